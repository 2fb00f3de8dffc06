package cn.taltelor.haoyi.doctor.consult;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;
import cn.taltelor.haoyi.doctor.utils.MySpManger;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the consultation tests: the seeded doctor is signed in as the login screen leaves it;
 * helpers read the rows the screens show and the records the backend stand-in holds.
 */
public abstract class ConsultTest extends AppTest {

    @Before
    public void signIn() {
        JsonObject model = server.store().loginByPassword("13800000001", "doctor123", AppSPUtils.getNewUUID());
        MySpManger.saveLoginUserInfoModel(context, model.toString());
        MySpManger.saveStaffInfoModel(context, model.toString());
        MySpManger.saveOrgInfo(context, model.get("orgCode").getAsString());
        // The lists below are those of this area's seed (other areas' seeds add orders of their own).
        JsonArray orders = stored("inquiries");
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (!orders.get(i).getAsJsonObject().get("id").getAsString().startsWith("q6")) {
                orders.remove(i);
            }
        }
    }

    /** A list of the stand-in's store (its accessor is the stand-in's own, package-private). */
    protected JsonArray stored(String name) {
        try {
            java.lang.reflect.Method list = server.store().getClass().getDeclaredMethod("list", String.class);
            list.setAccessible(true);
            return (JsonArray) list.invoke(server.store(), name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected JsonObject order(String id) {
        for (JsonElement e : stored("inquiries")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** Shows the pager's tab and returns the list on it once its answer has arrived. */
    protected static RecyclerView tab(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewPager_main);
        pager.setCurrentItem(index);
        settle();
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return page.findViewById(R.id.recyclerview);
    }

    /** The text of the given view in each row the list holds. */
    protected static List<String> column(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 10000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /** The first view under root showing this text. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
