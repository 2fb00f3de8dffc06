/*
 * Holds the app's folders under external storage and the helpers that create, read, name, delete
 * and rename files in them. The path constants are built once, when the class loads, from
 * getExternalStorePath. If storage is not mounted at that moment, that value is null and the paths
 * begin with "null". initFileAccess makes every folder up front. Each get...PathName method checks
 * the mount and recreates its own folder on demand; on failure it shows a toast and returns null.
 */
package cn.taltelor.haoyi.doctor.config;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 文件工具类
 * <p>
 */
public class FileAccessor {
    public static final String TAG = FileAccessor.class.getName();

    //应用根目录
    public static final String APPS_ROOT_DIR = FileAccessor.getExternalStorePath() + "/ih/real";
    /**
     * IMESSAGE_IMAGE, IMESSAGE_VOICE and APPS_ROOT_DIR are the same folder, so image and voice
     * files share the root.
     */
    public static final String IMESSAGE_IMAGE = FileAccessor.getExternalStorePath() + "/ih/real";//用于聊天的图片
    public static final String IMESSAGE_IMAGE_Unvisible = FileAccessor.getExternalStorePath() + "/ih/real/.nomedia/";//用于聊天的图片 不可见
    public static final String IMESSAGE_VOICE = FileAccessor.getExternalStorePath() + "/ih/real";
    public static final String IMESSAGE_FILE = FileAccessor.getExternalStorePath() + "/ih/real/file";

    /**
     * The org code is read only once, when the class loads, so changing it later does not move
     * this folder.
     */
    public static final String CosPrivatePath = FileAccessor.getExternalStorePath() + "/ih/resource/" + SConstant.getOrgCode();//腾讯私有图片缓存

    /*所有手机存储图片的文件夹*/
    public static final String SYSTEM_PICTURE_PATH = Environment.getExternalStorageDirectory()
            + File.separator + Environment.DIRECTORY_DCIM;

    /**
     * 初始化应用文件夹
     */
    public static void initFileAccess() {
        // The root and the COS cache folder are made with their parents; the folders inside the
        // root follow it. Failures are ignored here.
        File file = new File(APPS_ROOT_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }

        // The voice and image paths equal the root just made above, so these two checks find the
        // folder already there. mkdir can make the hidden and file folders only because their
        // parent, the root, now exists.
        file = new File(IMESSAGE_VOICE);
        if (!file.exists()) {
            file.mkdir();
        }

        file = new File(IMESSAGE_IMAGE);
        if (!file.exists()) {
            file.mkdir();
        }
        file = new File(IMESSAGE_IMAGE_Unvisible);
        if (!file.exists()) {
            file.mkdir();
        }
        file = new File(IMESSAGE_FILE);
        if (!file.exists()) {
            file.mkdir();
        }
        file = new File(CosPrivatePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /***
     * 读取文件内容
     *
     * @param filePath
     * @return
     */
    public static String readContentByFile(String filePath) {
        BufferedReader br = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            // FileReader decodes with the platform default charset.
            br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                // Each line is trimmed and the lines are joined with no separator, so "a \n b"
                // reads back as "ab". The method returns null for a missing file or an
                // IOException.
                sb.append(line.trim());
            }
            return sb.toString().trim();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取语音路径
     *
     * @return
     */
    public static File getVoicePathName() {
        // The same storage-removed message is shown in all five path getters, whatever the folder
        // is for. mkdirs also makes any missing parent folders.
        if (!isExistExternalStore()) {
            ToastUtil.showMessage("储存卡已拔出，语音功能将暂时不可用");
            return null;
        }
        File file = new File(IMESSAGE_VOICE);
        if (!file.exists()) {
            if (file.mkdirs() == false) {
                ToastUtil.showMessage("Path to file could not be created");
                return null;
            }
        }
        return file;
    }

    /**
     * 文件路径
     *
     * @return
     */
    public static File getFilePathName() {
        if (!isExistExternalStore()) {
            ToastUtil.showMessage("储存卡已拔出，语音功能将暂时不可用");
            return null;
        }
        File file = new File(IMESSAGE_FILE);
        if (!file.exists()) {
            if (file.mkdirs() == false) {
                ToastUtil.showMessage("Path to file could not be created");
                return null;
            }
        }
        return file;
    }

    /**
     * 图片路径
     *
     * @return
     */
    public static File getImagePathName() {
        if (!isExistExternalStore()) {
            ToastUtil.showMessage("储存卡已拔出，语音功能将暂时不可用");
            return null;
        }
        File file = new File(IMESSAGE_IMAGE);
        if (!file.exists()) {
            if (file.mkdirs() == false) {
                ToastUtil.showMessage("Path to file could not be created");
                return null;
            }
        }
        return file;
    }

    /**
     * 图片路径 不可见
     *
     * @return
     */
    public static File getImagePathNameUnvisible() {
        if (!isExistExternalStore()) {
            ToastUtil.showMessage("储存卡已拔出，语音功能将暂时不可用");
            return null;
        }
        File file = new File(IMESSAGE_IMAGE_Unvisible);
        if (!file.exists()) {
            if (file.mkdirs() == false) {
                ToastUtil.showMessage("Path to file could not be created");
                return null;
            }
        }
        return file;
    }


    /**
     * 腾讯私有path路径
     *
     * @return
     */
    public static File getCosPrivatePathName() {
        if (!isExistExternalStore()) {
            ToastUtil.showMessage("储存卡已拔出，语音功能将暂时不可用");
            return null;
        }
        File file = new File(CosPrivatePath);
        if (!file.exists()) {
            if (file.mkdirs() == false) {
                ToastUtil.showMessage("Path to file could not be created");
                return null;
            }
        }
        return file;
    }

    /**
     * 获取文件名称
     *
     * @param url
     * @return
     */
    public static String getFileName(String url) {
        // Returns the text after the last slash, so "a/b/c.png" gives "c.png". A string with no
        // slash is returned whole, and one ending in a slash gives "". A null url throws.
        String filename = url;
        int filenamePos = filename.lastIndexOf("/");
        if (filenamePos != -1) {
            filename = filename.substring(filenamePos + 1, filename.length());
        }
        return filename;
    }

    /**
     * Returns null when storage is not mounted, and callers that join strings then get the text
     * "null".
     */
    public static String getExternalStorePath() {
        String sdpath = null;
        if (isExistExternalStore()) {
            sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return sdpath;
    }

    public static boolean isExistExternalStore() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }

    }

    public static String getAppContextPath() {
        return MyApplication.getInstance().getFilesDir().getAbsolutePath();
    }

    public static String getFileUrlByFileName(String fileName) {
        // "abcdef.jpg" maps to IMESSAGE_IMAGE/ab/cd/abcdef.jpg. A name shorter than 4 characters
        // gets "null" as its middle part, because getSecondLevelDirectory returns null.
        return IMESSAGE_IMAGE + File.separator
                + getSecondLevelDirectory(fileName) + File.separator
                + fileName;
    }

    // 删除文件
    public static void deleteFolder(File file) {
        // 判断所传file对象是否存在
        if (!file.exists())
            return;
        // 判断是否是一个目录
        if (file.isDirectory()) {
            // 若是目录则遍历下级
            File[] files = file.listFiles();
            // 如果当前目录下不存在文件或文件夹，则该文件夹为空文件夹，直接删除即可。
            // for不能遍历空数组，则不会执行for循环内语句
            for (int i = 0; i < files.length; i++) {
                // The children go first because File.delete removes a directory only once it is
                // empty.
                deleteFolder(files[i]);
            }
        }
        // 删除
        file.delete();
    }

    // 删除应用程序数据文件及文件夹，调用FileAccessor的deleteFolder方法
    public static void deleteAppDate(Activity context) {
        // The parent of the files folder is the app's private data folder. The shared_prefs and
        // databases folders sit next to it.
        String sp_path = context.getFilesDir().getParent();
        // 删除/data/data/[package]/shared_prefs文件夹下的所有文件
        deleteFolder(new File(sp_path + "/shared_prefs"));
        // 删除/data/data/[package]/cache文件夹
        deleteFolder(context.getCacheDir());
        // 删除/data/data/[package]/files文件夹
        deleteFolder(context.getFilesDir());
        // 删除/data/data/[package]/databases文件夹
        deleteFolder(new File(sp_path + "/databases"));
    }

    /*删除列表中的本地文件*/
    public static void delFiles(ArrayList<String> bitmaps) {
        // Null and empty entries are skipped, but a null list throws. The per-file result from
        // delFile is ignored.
        for (String path : bitmaps) {
            if (!TextUtils.isEmpty(path)) {
                delFile(path);
            }
        }
    }

    public static boolean delFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            // A file that is already missing counts as deleted. false comes only from a delete
            // that fails.
            return true;
        } else {
            return file.delete();
        }
    }

    /**
     * 获取二级目录 例如xx/xx/abcdef 生成 ab/cd
     *
     * @param fileName
     * @return
     */
    public static String getSecondLevelDirectory(String fileName) {
        // Names shorter than 4 characters, and empty names, give null.
        if (!TextUtils.isEmpty(fileName) && fileName.length() >= 4) {
            String h = fileName.substring(0, 2);
            String e = fileName.substring(2, 4);
            return h + File.separator + e;
        }
        return null;
    }

    public static void renameTo(String parent, String oldName, String newName) {
        if (!TextUtils.isEmpty(parent) && !TextUtils.isEmpty(oldName)
                && !TextUtils.isEmpty(newName)) {
            // parent is joined to each name directly, so it must end with a separator. With "/a/"
            // and "x" the path is "/a/x". The result of renameTo is ignored.
            File from = new File(parent + oldName);
            File to = new File(parent + newName);
            if (from.exists())
                from.renameTo(to);
        }
    }
}
