/*
 * Attaches a global-layout listener to the first child of the activity's content frame and, on
 * each layout pass, compares the bottom of the visible window with the root view's height. When
 * they differ by more than a quarter of the root height, the child's height is set to the visible
 * part; otherwise it goes back to MATCH_PARENT. assistActivity must run after the content view is
 * set, because the constructor reads the frame's first child.
 */
package cn.taltelor.haoyi.doctor.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/** Shrinks a full-screen activity's content above the soft keyboard (adjustResize does not work there). */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        // Nothing keeps the instance except the listener it registers, so no reference needs to be
        // stored.
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Uses the bottom edge, not the height, so a status bar at the top is not counted as lost
        // space.
        int usableHeightNow = r.bottom;
        // Skipping unchanged values also keeps the requestLayout below from triggering endless
        // passes through this listener.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            // For example, a root of 2000 and a visible bottom of 1200 give 800, which is over
            // 500, so the child becomes 1200 tall; a bottom of 1900 gives 100 and restores
            // MATCH_PARENT.
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
            // A difference over a quarter of the screen means the keyboard is up.
            params.height = heightDifference > usableHeightSansKeyboard / 4
                    ? usableHeightSansKeyboard - heightDifference : ViewGroup.LayoutParams.MATCH_PARENT;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
