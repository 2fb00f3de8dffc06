package cn.taltelor.haoyi.doctor.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Stores a Serializable object in SharedPreferences as Base64 of its serialized form. */
public class SharedPreferencesUtils {

    public static void saveObj2SP(Context context, Object obj, String fileName, String key) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            out.close();
            String value = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        } catch (Exception e) {
            LogUtil.e("saveObj2SP: " + e);
        }
    }

    /** Null when nothing is stored or the stored value can't be read back. */
    public static Object getObjFromSp(Context context, String fileName, String key) {
        String value = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            Object obj = in.readObject();
            in.close();
            return obj;
        } catch (Exception e) {
            LogUtil.e("getObjFromSp: " + e);
            return null;
        }
    }
}
