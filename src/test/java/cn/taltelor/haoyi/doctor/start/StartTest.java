/*
 * Drives the app from its launcher under Robolectric and checks the screens it opens, the intents
 * it starts, the login data it stores and what the local backend recorded. AppTest resets the
 * backend store and points the app at the backend before each test, so a test sees the first-run
 * agreement dialog unless it writes the "firstIn" preference first. Most tests reach the login
 * screen through loginScreen. They then use click, type, waitFor and settle so that network
 * answers, which arrive on other threads, are run on the main looper before anything is asserted.
 * homeTab tells which home tab a given staff type lands on.
 */
package cn.taltelor.haoyi.doctor.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.taltelor.haoyi.doctor.DialogActivity;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.constant.SType;
import cn.taltelor.haoyi.doctor.modules.im.view.MessageFragment;
import cn.taltelor.haoyi.doctor.modules.user.auth.AuthActivity;
import cn.taltelor.haoyi.doctor.modules.user.compositeview.CheckableImageView;
import cn.taltelor.haoyi.doctor.modules.user.login.ForgetPasswordActivity;
import cn.taltelor.haoyi.doctor.modules.user.login.LoginActivity;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.SPUtils;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;
import cn.taltelor.haoyi.doctor.view.home.HomeFragment;
import cn.taltelor.haoyi.doctor.view.home.HomePraFragment;
import cn.taltelor.haoyi.doctor.view.me.MeFragment;
import cn.taltelor.haoyi.doctor.view.welcome.IndexGuideActivity;
import cn.taltelor.haoyi.doctor.view.welcome.WelcomeActivity;
import cn.taltelor.haoyi.doctor.web.WebOutShowBarActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The start jobs, each from the launcher: agreement, guide, login, registration, password reset,
 * session expiry and the home screen for each kind of staff.
 */
public class StartTest extends AppTest {

    /**
     * Works only on a first run: agreeAndPassGuide taps agree on the latest dialog and then waits
     * for the guide screen to be started.
     */
    private Activity loginScreen() {
        return Screens.agreeAndPassGuide(Screens.launch());
    }

    /**
     * Ticks the agreement box directly instead of through click, so no one-second pacing delay is
     * spent; the login flows tick it before tapping login.
     */
    private static void agree(Activity login) {
        ((CheckableImageView) login.findViewById(R.id.img_checkagreement)).setChecked(true);
    }

    /** The tab the user sees. */
    private static Fragment homeTab(Activity home) {
        // Returns the first visible fragment of the support fragment manager, or null if none is
        // visible, in which case the instanceof checks of the callers fail.
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void firstRunShowsAgreementThenGuideThenLogin() {
        WelcomeActivity welcome = Screens.launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.tv_agree).performClick();
        assertTrue(welcome.isFinishing());
        Activity guide = Screens.next(welcome);
        assertTrue(guide instanceof IndexGuideActivity);
        Activity login = Screens.agreeAndPassGuideFrom(guide);
        assertTrue(login instanceof LoginActivity);
        // This title shows the login screen opens in SMS-code mode; the password flows switch
        // modes through tv_changeLoginType.
        assertEquals("手机号验证码登录", text(login, R.id.tv_loginTitle));
    }

    @Test
    public void agreementLinksOpenTheAgreementPages() {
        WelcomeActivity welcome = Screens.launch();
        TextView agreement = ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement);
        // The text must hold exactly two clickable spans, the user agreement and the privacy
        // agreement.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        Spanned text = (Spanned) agreement.getText();
        // getSpans does not promise text order, so the spans are sorted by start offset; links[0]
        // is then the first link in the text.
        Arrays.sort(links, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(agreement);
        // started drains every intent queued so far, so the second call sees only the intent the
        // privacy link started.
        Intent user = Screens.started(welcome);
        links[1].onClick(agreement);
        Intent privacy = Screens.started(welcome);
        assertEquals(WebOutShowBarActivity.class.getName(), user.getComponent().getClassName());
        // The page URL is the web base that AppTest saved plus the agreement path, which shows the
        // app builds it from the saved setting.
        assertEquals(server.webUrl() + SConstant.USER_AGREEMENT, user.getStringExtra(SType.Intent_URl));
        assertEquals(server.webUrl() + SConstant.PRIVATE_AGREEMENT, privacy.getStringExtra(SType.Intent_URl));
    }

    @Test
    public void laterRunsGoToLoginOrToHomeAfterTwoSeconds() {
        // With "firstIn" false the agreement dialog is skipped and the splash only schedules its
        // next screen.
        SPUtils.put(context, "firstIn", "sp_versionCode", false);
        WelcomeActivity welcome = Screens.launch();
        // Nothing is started before the delay has run.
        assertNull(Screens.started(welcome));
        // The main looper is paused, so its clock is advanced by two seconds to run the delayed
        // post.
        Shadows.shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), Screens.started(welcome).getComponent().getClassName());
        // A stored login model with a userId such as u1001 makes the next launch go to
        // HomeActivity instead of LoginActivity.
        MySpManger.saveLoginUserInfoModel(context, "{\"userId\":\"u1001\"}");
        WelcomeActivity again = Screens.launch();
        Shadows.shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), Screens.started(again).getComponent().getClassName());
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        WelcomeActivity welcome = Screens.launch();
        // Refusing finishes the splash without starting any screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_user).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(Screens.started(welcome));
    }

    @Test
    public void codeLoginReachesTheDoctorHome() {
        Activity login = loginScreen();
        type(login, R.id.edit_phone, Session.DOCTOR);
        click(login, R.id.tv_getIdentifyCode);
        // The code request runs on a network thread, so the test polls the backend store until it
        // holds a code for that phone.
        waitFor(() -> server.store().smsCode(Session.DOCTOR) != null);
        type(login, R.id.edit_idengtifyCode, server.store().smsCode(Session.DOCTOR));
        agree(login);
        click(login, R.id.tv_login);
        Activity home = Screens.next(login);
        assertTrue(home instanceof HomeActivity);
        // The seeded doctor's id is stored both in the login model and as the staff id.
        assertEquals("u1001", MySpManger.getLoginUserInfoModel(context).getUserId());
        assertEquals("u1001", MySpManger.getStaffID(context));
        // Lets the home screen's requests finish before its tabs are inspected.
        settle();
        assertTrue(homeTab(home) instanceof HomeFragment);
        ViewGroup tabs = home.findViewById(R.id.ll_home_tabs);
        // Tab children 0, 1 and 2 show the home, message and me fragments, in that order.
        tabs.getChildAt(1).performClick();
        assertTrue(homeTab(home) instanceof MessageFragment);
        tabs.getChildAt(2).performClick();
        assertTrue(homeTab(home) instanceof MeFragment);
    }

    @Test
    public void passwordLoginOfAPharmacistReachesThePharmacistHome() {
        Activity login = loginScreen();
        // Switches to password mode, types the pharmacist's phone and password, ticks the
        // agreement and taps login.
        Session.loginByPassword(login, Session.PHARMACIST, "pharma123");
        Activity home = Screens.next(login);
        settle();
        // A pharmacist gets HomePraFragment where a doctor gets HomeFragment, and the stored staff
        // type is "PHARMACIST".
        assertTrue(homeTab(home) instanceof HomePraFragment);
        assertEquals("PHARMACIST", MySpManger.getStaffInfoModel(context).getType());
    }

    @Test
    public void wrongPasswordIsShownInTheErrorTips() {
        Activity login = loginScreen();
        Session.loginByPassword(login, Session.DOCTOR, "wrong-password");
        View tips = login.findViewById(R.id.tv_errorTips);
        // The error answer arrives asynchronously, so the test waits for the tips view to become
        // visible.
        waitFor(() -> tips.getVisibility() == View.VISIBLE);
        assertEquals("用户名或密码错误", text(login, R.id.tv_errorTips));
        // A failed login stores no login model.
        assertNull(MySpManger.getLoginUserInfoModel(context));
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() {
        Activity login = loginScreen();
        type(login, R.id.edit_phone, "");
        click(login, R.id.tv_getIdentifyCode);
        // The empty phone is caught on the device with a toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // settle gives any request time to reach the backend, so the null code that follows shows
        // that none was sent.
        settle();
        assertNull(server.store().smsCode(""));
    }

    @Test
    public void theAgreementDialogComesBackWhenTheLoginScreenIsRecreated() {
        Activity login = loginScreen();
        // Opens the agreement as a DialogFragment tagged "agreement"; the screen is then recreated
        // the way a rotation does it.
        click(login, R.id.tv_agreeProtocol);
        Activity again = Screens.recreate(login);
        // The fragment manager restores the dialog fragment on the new activity under the same
        // tag.
        DialogFragment agreement = (DialogFragment) ((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("agreement");
        Dialog shown = agreement.getDialog();
        assertTrue(shown.isShowing());
        WebView page = agreement.getView().findViewById(R.id.webv_agreement);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().contains("health_information_detail"));
        agreement.getView().findViewById(R.id.tv_btn_agree).performClick();
        // Agreeing dismisses the restored dialog.
        assertFalse(shown.isShowing());
    }

    @Test
    public void registrationOpensCertificationWhoseLaterLeadsHome() {
        Activity login = loginScreen();
        // Registration is a mode of the same login activity, which shows in its changed title.
        click(login, R.id.tv_register);
        assertEquals("注册医生账号", text(login, R.id.tv_loginTitle));
        type(login, R.id.edit_phone, "13900000009");
        click(login, R.id.tv_getIdentifyCode);
        waitFor(() -> server.store().smsCode("13900000009") != null);
        type(login, R.id.edit_idengtifyCode, server.store().smsCode("13900000009"));
        type(login, R.id.edit_password, "secret66");
        agree(login);
        click(login, R.id.tv_login);
        // awaitIntent is used instead of next, so the intent's extras can be checked before the
        // screen is opened.
        Intent next = Screens.awaitIntent(login);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("DisableReturn", false));
        // The backend has created an account for the new phone.
        assertNotNull(server.store().account("13900000009"));
        Activity auth = Screens.open(next);
        assertEquals("实名认证", text(auth, R.id.common_title));
        // The toolbar's right action skips the certification and starts the home screen.
        click(auth, R.id.rightToolbarTtitle);
        assertEquals(HomeActivity.class.getName(), Screens.awaitIntent(auth).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        Activity login = loginScreen();
        // Password mode shows the forgotten-password link.
        click(login, R.id.tv_changeLoginType);
        click(login, R.id.tv_forgetPwd);
        Activity forget = Screens.next(login);
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.edit_phone, Session.DOCTOR);
        click(forget, R.id.tv_getIdentifyCode);
        waitFor(() -> server.store().smsCode(Session.DOCTOR) != null);
        type(forget, R.id.edit_idengtifyCode, server.store().smsCode(Session.DOCTOR));
        type(forget, R.id.edit_password, "newpass88");
        type(forget, R.id.edit_password2, "newpass88");
        click(forget, R.id.tv_submit);
        // The reset screen finishes once the backend accepts the new password.
        waitFor(forget::isFinishing);
        Activity again = loginScreen();
        // Logging in with the new password reaching home proves the reset was stored.
        Session.loginByPassword(again, Session.DOCTOR, "newpass88");
        assertTrue(Screens.next(again) instanceof HomeActivity);
    }

    @Test
    public void expiredSessionLeadsBackToLogin() {
        Activity login = loginScreen();
        Session.loginByPassword(login, Session.DOCTOR, "doctor123");
        Activity home = Screens.next(login);
        settle();
        // Resetting the backend store drops the logged-in session, so the next home request is
        // answered as expired.
        server.store().reset();
        ((HomeFragment) homeTab(home)).initData();
        Activity dialog = Screens.next(home);
        assertTrue(dialog instanceof DialogActivity);
        assertEquals("您的账号信息已过期，请重新登录", text(dialog, R.id.tv_dialog_message));
        click(dialog, R.id.tv_dialog_confirm);
        assertTrue(Screens.next(dialog) instanceof LoginActivity);
        // Confirming the expiry dialog clears the stored login model.
        assertNull(MySpManger.getLoginUserInfoModel(context));
    }
}
