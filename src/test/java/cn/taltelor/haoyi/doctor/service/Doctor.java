package cn.taltelor.haoyi.doctor.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.backend.BackendServer;
import cn.taltelor.haoyi.doctor.backend.Store;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.utils.MySpManger;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The seeded doctor's login, stored as the login screen stores it, and a look at the stand-in's lists. */
final class Doctor {
    private Doctor() {
    }

    static JsonObject login(Context context, BackendServer server) {
        JsonObject model = server.store().loginByPassword("13800000001", "doctor123", AppSPUtils.getNewUUID());
        MySpManger.saveLoginUserInfoModel(context, model.toString());
        MySpManger.saveStaffInfoModel(context, model.toString());
        MySpManger.saveOrgInfo(context, model.get("orgCode").getAsString());
        return model;
    }

    /** A copy of the stand-in's list of this name. */
    static JsonArray list(BackendServer server, String name) {
        synchronized (server.store()) {
            return stored(server, name).deepCopy();
        }
    }

    /** Empties the stand-in's list of this name. */
    static void clear(BackendServer server, String name) {
        synchronized (server.store()) {
            JsonArray list = stored(server, name);
            while (list.size() > 0) {
                list.remove(0);
            }
        }
    }

    private static JsonArray stored(BackendServer server, String name) {
        try {
            Method list = Store.class.getDeclaredMethod("list", String.class);
            list.setAccessible(true);
            return (JsonArray) list.invoke(server.store(), name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the home menu item with this title, once the menu has come, and returns the screen it starts. */
    static Intent menu(Activity home, String title) {
        View[] item = new View[1];
        AppTest.waitFor(() -> (item[0] = menuItem(home, title)) != null);
        item[0].performClick();
        return Screens.awaitIntent(home);
    }

    private static View menuItem(Activity home, String title) {
        ViewPager pager = home.findViewById(R.id.vp_home_menu);
        if (pager == null || pager.getAdapter() == null) {
            return null;
        }
        try {
            Field pagesField = pager.getAdapter().getClass().getDeclaredField("mDataList");
            pagesField.setAccessible(true);
            for (View page : (List<View>) pagesField.get(pager.getAdapter())) {
                page.measure(0, 0);
                page.layout(0, 0, 1080, 2000);
                for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
                    View item = ((ViewGroup) page).getChildAt(i);
                    TextView name = item.findViewById(R.id.tv_name);
                    if (name != null && title.contentEquals(name.getText())) {
                        return item.findViewById(R.id.img_menu);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    /** Turns the wheels to the item indexes as a user does; the last turn is the one the screen hears. */
    static void turn(NumberPicker[] wheels, int... values) {
        for (int i = 0; i < wheels.length; i++) {
            int old = wheels[i].getValue();
            wheels[i].setValue(values[i]);
            if (i == wheels.length - 1) {
                Shadows.shadowOf(wheels[i]).getOnValueChangeListener().onValueChange(wheels[i], old, values[i]);
            }
        }
    }

    /** The first record of the list whose field has the value. */
    static JsonObject find(BackendServer server, String name, String field, String value) {
        for (JsonElement e : list(server, name)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Turns the wheels of the picker on screen to the values, in order, and confirms. */
    static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        int wheel = 0;
        for (View view : views) {
            if (view instanceof NumberPicker && wheel < values.length) {
                ((NumberPicker) view).setValue(values[wheel++]);
            }
        }
        for (View view : views) {
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
    }

    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }
}
