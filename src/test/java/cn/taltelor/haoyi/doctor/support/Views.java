package cn.taltelor.haoyi.doctor.support;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.taltelor.haoyi.doctor.R;

/** Finds views as a user sees them: by their text, a list's rows, the home menu's tiles. */
public final class Views {

    private Views() {
    }

    /** The first shown view under root whose text is exactly this, or null. */
    public static TextView withText(View root, String text) {
        return find(root, text, true);
    }

    public static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** The first view under root whose text is exactly this, shown or not, or null. */
    public static TextView anyText(View root, String text) {
        return find(root, text, false);
    }

    private static TextView find(View root, String text, boolean shown) {
        if (root instanceof TextView && (!shown || root.isShown()) && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text, shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Row i of a list, after laying the list out on a tall phone-sized screen, or null when it has none. */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /** The home menu's tile of this title, on whichever page of the menu it is, once the menu has come. */
    public static View menuTile(Activity home, String title) {
        ViewPager pager = home.findViewById(R.id.vp_home_menu);
        View[] tile = new View[1];
        AppTest.waitFor(() -> (tile[0] = shownTile(pager, title)) != null);
        return tile[0];
    }

    private static View shownTile(ViewPager pager, String title) {
        for (int page = 0; pager.getAdapter() != null && page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            AppTest.settle();
            TextView name = withText(pager, title);
            if (name != null) {
                return (View) name.getParent();
            }
        }
        return null;
    }

    /** Taps the home menu's tile of this title and returns the screen it starts. */
    public static Intent openMenu(Activity home, String title) {
        menuTile(home, title).findViewById(R.id.img_menu).performClick();
        return Screens.awaitIntent(home);
    }
}
