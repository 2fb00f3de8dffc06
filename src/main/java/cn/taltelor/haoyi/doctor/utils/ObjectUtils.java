package cn.taltelor.haoyi.doctor.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/** List and string helpers. */
public class ObjectUtils {

    /** True when the list has items. */
    public static boolean hasItems(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /** "" for null. */
    public static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }

    /** A copy made by serialization, so the elements must be Serializable. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(src);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (List<T>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("deepCopy needs Serializable elements", e);
        }
    }
}
