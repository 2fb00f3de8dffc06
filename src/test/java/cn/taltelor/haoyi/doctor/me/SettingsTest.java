/*
 * Opens Settings from the Me tab and drives its rows: clearing the cache, the cancellation notice,
 * feedback, logout, the message settings' do-not-disturb switch, and the About us links. Links
 * that leave the app are checked through the intent they start, and each intent's URL is the
 * server's web base plus an SConstant path. Logout is checked on every side: the server session,
 * the locally stored models and UID, and the call service.
 */
package cn.taltelor.haoyi.doctor.me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.taltelor.haoyi.doctor.PopShareMenuListActivity;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.constant.SType;
import cn.taltelor.haoyi.doctor.model.ShareModel;
import cn.taltelor.haoyi.doctor.modules.user.login.LoginActivity;
import cn.taltelor.haoyi.doctor.service.CallService;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.view.me.AboutUsActivity;
import cn.taltelor.haoyi.doctor.view.me.MessageSettingActivity;
import cn.taltelor.haoyi.doctor.view.me.SettingActivity;
import cn.taltelor.haoyi.doctor.web.WebOutShowBarActivity;

import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings: cache, feedback, cancellation notice, logout, message settings and About us. */
public class SettingsTest extends AppTest {

    /**
     * Taps the Me-tab settings row and returns the screen that tap started.
     */
    private Activity settings() {
        Activity home = MeSupport.meTab();
        MeSupport.tap(MeSupport.meView(home, R.id.lay_setting));
        return Screens.next(home);
    }

    @Test
    public void cacheIsClearedAndFeedbackAndNoticeOpen() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity settings = settings();
        assertTrue(settings instanceof SettingActivity);
        MeSupport.tap(settings.findViewById(R.id.lay_clearCache));
        // Confirming the clear dialog updates the size label synchronously, so it is read without
        // waiting.
        MeSupport.dialog(true);
        assertEquals("0.0M", text(settings, R.id.tv_cacheSize));
        // The cancellation row only shows a notice dialog; confirming it dismisses the dialog so
        // that the feedback row can be tapped next.
        MeSupport.tap(settings.findViewById(R.id.lay_logOff));
        assertEquals("注销说明", MeSupport.dialogText(R.id.tv_widget_dialog_title));
        MeSupport.dialog(true);
        MeSupport.tap(settings.findViewById(R.id.lay_feedback));
        // Feedback opens the in-app web screen on the server's web base plus the feedback path.
        Intent feedback = Screens.awaitIntent(settings);
        assertEquals(WebOutShowBarActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(server.webUrl() + SConstant.FEED_BACK, feedback.getStringExtra(SType.Intent_URl));
    }

    @Test
    public void logoutEndsTheSessionAndForgetsTheAccount() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        // The UID is read before logout because logout blanks it, and the server session is looked
        // up by this value afterwards.
        String session = AppSPUtils.getCurrentUID();
        Activity settings = settings();
        MeSupport.tap(settings.findViewById(R.id.tv_loginOut));
        assertEquals("是否退出当前账号？", MeSupport.dialogText(R.id.tv_widget_dialog_message));
        MeSupport.dialog(true);
        Intent login = Screens.awaitIntent(settings);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // A null user for the old session id means the server ended that session.
        assertNull(server.store().sessionUser(session, null));
        assertNull(MySpManger.getStaffInfoModel(context));
        assertNull(MySpManger.getLoginUserInfoModel(context));
        assertEquals("", AppSPUtils.getCurrentUID());
        Application app = RuntimeEnvironment.getApplication();
        // Logout also stops CallService, which is seen as the next service stopped on the
        // application.
        assertEquals(CallService.class.getName(), Shadows.shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void doNotDisturbLoadsAndSaves() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity settings = settings();
        MeSupport.tap(settings.findViewById(R.id.lay_MsgSetting));
        Activity messages = Screens.next(settings);
        assertTrue(messages instanceof MessageSettingActivity);
        // settle lets the screen apply the settings it loaded before the switch's initial state is
        // read.
        settle();
        SwitchButton noDisturb = messages.findViewById(R.id.swith_NoDisturb);
        assertFalse(noDisturb.isChecked());
        // Flipping the switch saves it, so the wait checks the server's account settings until
        // pushNoDisturb becomes 1.
        noDisturb.setChecked(true);
        waitFor(() -> server.store().account(Session.DOCTOR).getAsJsonObject("settings").get("pushNoDisturb").getAsInt() == 1);
        // A fresh instance must load the saved value, and the switch turns on only after that
        // load, hence the wait.
        Activity again = Screens.open(new Intent(context, MessageSettingActivity.class));
        SwitchButton reloaded = again.findViewById(R.id.swith_NoDisturb);
        waitFor(reloaded::isChecked);
    }

    @Test
    public void aboutUsLinksUpdateCheckAndShare() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity settings = settings();
        MeSupport.tap(settings.findViewById(R.id.lay_aboutUs));
        Activity about = Screens.next(settings);
        assertTrue(about instanceof AboutUsActivity);
        MeSupport.tap(about.findViewById(R.id.lay_agreeProtocol));
        assertEquals(server.webUrl() + SConstant.USER_AGREEMENT, Screens.awaitIntent(about).getStringExtra(SType.Intent_URl));
        MeSupport.tap(about.findViewById(R.id.lay_privacyPolicy));
        assertEquals(server.webUrl() + SConstant.PRIVATE_AGREEMENT, Screens.awaitIntent(about).getStringExtra(SType.Intent_URl));
        MeSupport.tap(about.findViewById(R.id.lay_commenQuestion));
        Intent share = Screens.awaitIntent(about);
        assertEquals(PopShareMenuListActivity.class.getName(), share.getComponent().getClassName());
        // About us's common-questions row starts the share menu, which carries a ShareModel under
        // "defaultIntentKey" pointing at the about-us page.
        ShareModel model = (ShareModel) share.getSerializableExtra("defaultIntentKey");
        assertEquals(server.webUrl() + SConstant.ABOUT_US, model.getContentUrl());
        MeSupport.tap(about.findViewById(R.id.lay_version_update));
        // The update check answers asynchronously; each condition guards the next, so dialogText
        // is reached only when a showing dialog with a title view exists.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_title) != null
                && MeSupport.dialogText(R.id.tv_widget_dialog_title).contains("发现新版本"));
    }
}
