/*
 * Registers a global-layout listener on a content view and, on each layout pass, sets that view's
 * height to the bottom edge of the window's visible frame, so the view shrinks when something
 * covers the bottom of the window. Call assistActivity once per view; the instance stays alive
 * through the listener, which holds it. checkDeviceHasNavigationBar stands alone.
 */
package cn.taltelor.haoyi.doctor.utils;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/** Keeps a full-screen layout above the navigation bar by sizing it to the visible frame. */
public class AndroidWorkaround {

    private final View mChildOfContent;
    /**
     * Last height applied; it starts at 0, so the first pass resizes unless the frame bottom is 0.
     */
    private int usableHeightPrevious;

    public static void assistActivity(View content) {
        new AndroidWorkaround(content);
    }

    private AndroidWorkaround(View content) {
        mChildOfContent = content;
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
        // Uses the frame's bottom coordinate, not its height, so space above the frame stays
        // counted: a frame from 72 to 1800 gives 1800.
        int usableHeightNow = r.bottom;
        // requestLayout triggers another layout pass and so another call here; only a changed
        // value is applied, which ends that cycle.
        if (usableHeightNow != usableHeightPrevious) {
            ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
            params.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /** True when the real display is taller or wider than the app's area, i.e. a navigation bar takes space. */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y != size.y || realSize.x != size.x;
    }
}
