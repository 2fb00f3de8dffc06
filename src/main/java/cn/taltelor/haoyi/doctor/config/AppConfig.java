/*
 * Constant SharedPreferences file and key names, storage folder segments and HTTP timeouts.
 */
package cn.taltelor.haoyi.doctor.config;

/**
 * 一些应用相关常量
 * <p>
 */

public class AppConfig {

    public static final String SP_FILE_NAME = "config";
    public static final String SP_KEY_USER_ID = "userId";
    public static final String SP_KEY_USER_NAME = "userName";
    public static final String SP_KEY_TOKEN = "token";



    /**
     * Each folder array holds path segments that already start with a slash, so joining them in
     * order gives the nested path.
     */
    public static final String[] IMAGE_FILE_FOLDER = {"/.Hbxkyysoft", "/manage", "/image"};//存储图片的文件夹名称
    public static final String[] DOWNLOAD_FILE_FOLDER = {"/.Hbxkyysoft", "/manage", "/download"};//下载文件的文件夹名称
    /**
     * 25 * 1000 is 25 seconds if read as milliseconds; uploads get twice that.
     */
    public static final int HTTP_CONNECT_TIMEOUT = 25 * 1000;// http连接超时常量
    public static final int HTTP_REQUEST_TIMEOUT = 25 * 1000;// http请求超时常量
    public static final int HTTP_UPLOAD_TIMEOUT = 50 * 1000;//图片上传超时常量
}
