package cn.taltelor.haoyi.doctor.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.backend.BackendServer;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static android.os.Looper.getMainLooper;

/**
 * The home tests' steps: the home screen, the stand-in's stored items, and pulling lists as a user does.
 */
final class HomeSupport {
    private HomeSupport() {
    }

    /** The home screen as the login screen starts it. */
    static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Shadows.shadowOf(getMainLooper()).idle();
        return home;
    }

    /** The stored item of the list whose field has this value. */
    static JsonObject item(BackendServer server, String list, String field, String value) {
        synchronized (server.store()) {
            for (int i = 0; i < server.store().list(list).size(); i++) {
                JsonObject item = server.store().list(list).get(i).getAsJsonObject();
                if (value.equals(item.get(field).getAsString())) {
                    return item;
                }
            }
        }
        throw new AssertionError(value + " not in " + list);
    }

    /** Scrolls a list to its end and pulls it up past the refresh layout's trigger distance. */
    static void pullUp(RecyclerView list, View refreshLayout) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() - 10f;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y - 150, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, y - 400, 0));
        Shadows.shadowOf(getMainLooper()).idle();
    }
}
