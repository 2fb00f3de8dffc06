package cn.taltelor.haoyi.doctor.service;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** A look at the stand-in's lists, and the pickers' wheels turned as a user turns them. */
final class Doctor {
    private Doctor() {
    }

    /** A copy of the stand-in's list of this name. */
    static JsonArray list(BackendServer server, String name) {
        synchronized (server.store()) {
            return server.store().list(name).deepCopy();
        }
    }

    /** Empties the stand-in's list of this name. */
    static void clear(BackendServer server, String name) {
        synchronized (server.store()) {
            JsonArray list = server.store().list(name);
            while (list.size() > 0) {
                list.remove(0);
            }
        }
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
