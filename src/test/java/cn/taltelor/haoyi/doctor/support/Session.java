package cn.taltelor.haoyi.doctor.support;

import android.app.Activity;
import android.content.Context;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.backend.BackendServer;
import cn.taltelor.haoyi.doctor.modules.user.compositeview.CheckableImageView;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;
import cn.taltelor.haoyi.doctor.utils.MySpManger;

import com.google.gson.JsonObject;

/** The seeded doctor's and pharmacist's logins: stored as the login screen stores them, or typed into it. */
public final class Session {
    public static final String DOCTOR = "13800000001";
    public static final String PHARMACIST = "13800000002";

    private Session() {
    }

    /** Logs in by password on a new session id and stores the login as the login screen (LoginPresenter) does. */
    public static JsonObject login(BackendServer server, Context context, String mobile, String password) {
        return login(server, context, mobile, password, AppSPUtils.getNewUUID());
    }

    public static JsonObject login(BackendServer server, Context context, String mobile, String password, String session) {
        return save(context, server.store().loginByPassword(mobile, password, session));
    }

    /** Stores a login's model as the login screen does. */
    public static JsonObject save(Context context, JsonObject model) {
        MySpManger.saveLoginUserInfoModel(context, model.toString());
        MySpManger.saveStaffInfoModel(context, model.toString());
        MySpManger.saveOrgInfo(context, model.get("orgCode").getAsString());
        return model;
    }

    /** Types the phone and password into the login screen, agrees and taps login, as a user does. */
    public static void loginByPassword(Activity login, String phone, String password) {
        AppTest.click(login, R.id.tv_changeLoginType);
        AppTest.type(login, R.id.edit_phone, phone);
        AppTest.type(login, R.id.edit_password, password);
        ((CheckableImageView) login.findViewById(R.id.img_checkagreement)).setChecked(true);
        AppTest.click(login, R.id.tv_login);
    }

    /** Logs in from the app's start through the login screen; returns the screen it opens (the home screen). */
    public static Activity signIn(String phone, String password) {
        Activity login = Screens.agreeAndPassGuide(Screens.launch());
        loginByPassword(login, phone, password);
        return Screens.next(login);
    }
}
