package cn.taltelor.haoyi.doctor.service;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.backend.BackendServer;
import cn.taltelor.haoyi.doctor.backend.Store;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;
import cn.taltelor.haoyi.doctor.utils.MySpManger;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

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
        Store store = server.store();
        try {
            Method list = Store.class.getDeclaredMethod("list", String.class);
            list.setAccessible(true);
            synchronized (store) {
                return ((JsonArray) list.invoke(store, name)).deepCopy();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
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
