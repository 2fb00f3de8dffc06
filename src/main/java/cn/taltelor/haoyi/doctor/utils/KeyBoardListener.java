package cn.taltelor.haoyi.doctor.utils;

import android.app.Activity;

/** Keeps a full-screen activity's content above the soft keyboard. */
public class KeyBoardListener {

    private static final KeyBoardListener instance = new KeyBoardListener();

    public static KeyBoardListener getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        AndroidBug5497Workaround.assistActivity(activity);
    }
}
