/*
 * Measures and empties the app's internal and external cache folders by walking each tree
 * recursively. getTotalCacheSize adds both byte counts and shows the total in megabytes.
 * clearAllCache deletes everything inside both folders but keeps the folders themselves.
 */
package cn.taltelor.haoyi.doctor.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/** Size and clearing of the app's internal and external cache folders. */
public class CacheUtil {

    /** Total size in megabytes, e.g. "1.5M". */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        // For example, 1572864 bytes / 1024 / 1024 = 1.5, which formats as "1.5M"; very small
        // totals show as "0.0M".
        return new DecimalFormat("0.0").format(size / 1024.0 / 1024.0) + "M";
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // getExternalCacheDir can return null, and a null or absent path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // File.delete removes only empty directories, so a directory's contents are cleared
            // before the directory itself.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
