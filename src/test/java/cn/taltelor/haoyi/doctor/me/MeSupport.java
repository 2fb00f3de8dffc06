package cn.taltelor.haoyi.doctor.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.backend.BackendServer;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;
import cn.taltelor.haoyi.doctor.view.me.MeFragment;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;

/** Steps the Me tests share: a new doctor's login, the Me tab, dialogs, pulls. */
class MeSupport {
    /** Registers a new, uncertified doctor and stores its login. */
    static JsonObject registerDoctor(BackendServer server, Context context, String mobile) {
        String code = server.store().sendCode(mobile);
        return Session.save(context, server.store().register(mobile, "secret66", code, AppSPUtils.getNewUUID()));
    }

    /** The home screen with its Me tab shown. */
    static HomeActivity meTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Shadows.shadowOf(getMainLooper()).idle();
        ((android.view.ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(2).performClick();
        Shadows.shadowOf(getMainLooper()).idle();
        return home;
    }

    static MeFragment me(Activity home) {
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                return (MeFragment) fragment;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** A view of the Me tab (other tabs hold views with the same ids). */
    static View meView(Activity home, int id) {
        return me(home).getView().findViewById(id);
    }

    static String meText(Activity home, int id) {
        return ((TextView) meView(home, id)).getText().toString();
    }

    /** Taps a view of a screen that has no double-tap guard. */
    static void tap(View view) {
        view.performClick();
        Shadows.shadowOf(getMainLooper()).idle();
    }

    /** Taps a button of the app's CustomDialog now showing. */
    static void dialog(boolean confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(confirm ? R.id.tv_widget_dialog_confirm : R.id.tv_widget_dialog_cancel));
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Drags the refresh layout up (load more) or down (refresh) as a finger does. */
    static void pull(View layout, boolean up) {
        long t = SystemClock.uptimeMillis();
        float from = 800, to = up ? 100 : 1500;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, to, 0));
        Shadows.shadowOf(getMainLooper()).idle();
    }
}
