package cn.taltelor.haoyi.doctor.home;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.backend.BackendServer;
import cn.taltelor.haoyi.doctor.backend.Store;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.lang.reflect.Method;

import static android.os.Looper.getMainLooper;

/**
 * The home tests' steps: a login stored as the login screen stores it, the home screen, the
 * stand-in's stored lists, and finding and pulling views as a user sees them.
 */
final class HomeSupport {
    static final String DOCTOR = "13800000001";
    static final String PHARMACIST = "13800000002";

    private HomeSupport() {
    }

    /** Logs in by password on a new session, and saves the login as LoginPresenter does. */
    static JsonObject login(BackendServer server, Context context, String mobile, String password) {
        JsonObject model = server.store().loginByPassword(mobile, password, AppSPUtils.getNewUUID());
        MySpManger.saveLoginUserInfoModel(context, model.toString());
        MySpManger.saveStaffInfoModel(context, model.toString());
        MySpManger.saveOrgInfo(context, model.get("orgCode").getAsString());
        return model;
    }

    /** The home screen as the login screen starts it. */
    static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Shadows.shadowOf(getMainLooper()).idle();
        return home;
    }

    /** The stand-in's stored list of this name (callers synchronize on the store). */
    static JsonArray list(BackendServer server, String name) {
        try {
            Method list = Store.class.getDeclaredMethod("list", String.class);
            list.setAccessible(true);
            return (JsonArray) list.invoke(server.store(), name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The stored item of the list whose field has this value. */
    static JsonObject item(BackendServer server, String list, String field, String value) {
        synchronized (server.store()) {
            for (int i = 0; i < list(server, list).size(); i++) {
                JsonObject item = list(server, list).get(i).getAsJsonObject();
                if (value.equals(item.get(field).getAsString())) {
                    return item;
                }
            }
        }
        throw new AssertionError(value + " not in " + list);
    }

    /** The shown view under root whose text is this, or null. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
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
