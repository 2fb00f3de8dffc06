/*
 * Walks the first run the way a user does and prints the visible text of each screen to standard
 * output: the splash, the agreement dialog, every guide page, the login screen and the home
 * screen. Between screens it taps agree, pages through the guide, and signs in by password as the
 * seeded doctor. print gathers each screen's text with collect, a depth-first walk that skips
 * views that are not visible and shows empty fields by their hint. The home screen is printed only
 * after its list holds more than one item, so that list content is in the output.
 */
package cn.taltelor.haoyi.doctor.start;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.view.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: launches the app against the backend stand-in and walks the first run
 * as a user would (agreement, guide, login with the seeded doctor, home), printing each screen.
 */
public class StartWalkthrough extends AppTest {

    @Test
    public void walkTheFirstRun() {
        // Prints the API address the app has been pointed at, so the output shows which backend it
        // talked to.
        System.out.println("Backend stand-in: " + server.apiUrl());
        WelcomeActivity welcome = Screens.launch();
        print("Splash", welcome.getWindow().getDecorView());
        Dialog agreement = ShadowDialog.getLatestDialog();
        print("Agreement dialog", agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.tv_agree).performClick();

        Activity guide = Screens.next(welcome);
        ViewPager pager = guide.findViewById(R.id.viewpager_guide);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Jumps to each page without smooth scrolling, and settle runs what the jump posted.
            pager.setCurrentItem(i, false);
            settle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                // Only the page whose left edge matches the pager's scroll offset is on screen;
                // with 1080-pixel pages, page 2 has left 1080 when scrollX is 1080.
                if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                    print("Guide page " + (i + 1), pager.getChildAt(c));
                }
            }
        }
        // The pager is left on its last page, and the search goes through the pager so it finds
        // the button on that page.
        pager.findViewById(R.id.tv_to_experience).performClick();

        Activity login = Screens.next(guide);
        print("Login", login.getWindow().getDecorView());
        System.out.println("-> signing in as 13800000001 with a password");
        Session.loginByPassword(login, Session.DOCTOR, "doctor123");

        Activity home = Screens.next(login);
        settle();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        // Waits for the list to hold more than one item, which shows the home data has arrived and
        // not only a single item.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        settle();
        print("Home", home.getWindow().getDecorView());
    }

    private static void print(String screen, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + screen + " ==");
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    /**
     * Recurses depth-first; an invisible view is skipped together with all of its children.
     */
    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            // An empty field is listed by its hint in brackets, for example "[phone]", so empty
            // inputs still show up in the output.
            if (text.isEmpty() && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            // Gives the list an exact width of 1080 and at most 5000 of height and lays it out, so
            // it creates its item views before its children are walked.
            recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            recyclerView.layout(0, 0, 1080, 5000);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
