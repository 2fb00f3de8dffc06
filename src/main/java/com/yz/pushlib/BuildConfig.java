package com.yz.pushlib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.yz.pushlib";
  public static final String BUILD_TYPE = "release";
  public static final String VIVOPUSH_APPID = "YOUR_VIVO_APP_ID";
  public static final String VIVOPUSH_APPKEY = "YOUR_VIVO_APP_KEY";
  public static final String XIAOMIPUSH_APPID = "YOUR_XIAOMI_APP_ID";
  public static final String XIAOMIPUSH_APPKEY = "YOUR_XIAOMI_APP_KEY";
  public static final String OPPOPUSH_APPID = "YOUR_OPPO_APP_ID";
  public static final String OPPOPUSH_APPKEY = "YOUR_OPPO_APP_KEY";
  public static final String OPPOPUSH_APPSECRET = "YOUR_OPPO_APP_SECRET";
  public static final String HUAWEIPUSH_APPID = "YOUR_HUAWEI_APP_ID";
  public static final String MEIZUPUSH_APPID = "";
  public static final String MEIZUPUSH_APPKEY = "";
  public static final String JPUSH_APPKEY = "";
  public static final String JPUSH_CHANNEL = "";
  public static final String PUSHRECEIVESERVICE = "cn.taltelor.haoyi.doctor.broadcast.YZPushMessageReceiver";
  public static final String PUSHRECEIVE_MODE = "";
  public static final String MAIN_PACKAGENAME = "";
  // Fields from default config.
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
