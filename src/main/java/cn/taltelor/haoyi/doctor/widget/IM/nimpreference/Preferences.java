/*
 * Stores the IM account and token through SPUtils under one file name and two keys, using the
 * application context so callers need none.
 */
package cn.taltelor.haoyi.doctor.widget.IM.nimpreference;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.utils.SPUtils;

/** Keeps the IM account and token of the logged-in user. */
public class Preferences {
    private static final String FILE_NAME = "nim_preferences";
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        SPUtils.put(MyApplication.getContext(), FILE_NAME, KEY_USER_ACCOUNT, account);
    }

    public static void saveUserToken(String token) {
        SPUtils.put(MyApplication.getContext(), FILE_NAME, KEY_USER_TOKEN, token);
    }
}
