/*
 * Tests the account-security screens for a signed-in doctor against the in-process backend. It
 * covers changing the password, changing the phone number with SMS codes for the old and then the
 * new number, and changing it after a password check. The tests read codes and accounts from the
 * server store, both to fill the inputs as a user would and to confirm what changed. Rejected
 * input shows a toast and leaves the screen open.
 */
package cn.taltelor.haoyi.doctor.me;

import android.app.Activity;
import android.content.Intent;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.view.me.AccountSecurityActivity;
import cn.taltelor.haoyi.doctor.view.me.ChangeNewPhoneActivity;
import cn.taltelor.haoyi.doctor.view.me.ChangePhoneMenuActivity;
import cn.taltelor.haoyi.doctor.view.me.ModifyPasswordActivity;
import cn.taltelor.haoyi.doctor.view.me.ModifyPhoneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account security: the password and the phone number. */
public class AccountTest extends AppTest {

    /**
     * Starts the security screen directly, without going through the home screen.
     */
    private Activity security() {
        return Screens.open(new Intent(context, AccountSecurityActivity.class));
    }

    @Test
    public void passwordChangeRefusesAWrongOldPasswordThenTakesTheRightOne() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity security = security();
        click(security, R.id.lay_modifyPwd);
        Activity modify = Screens.next(security);
        assertTrue(modify instanceof ModifyPasswordActivity);
        // The password form comes filled with the signed-in phone number.
        assertEquals(Session.DOCTOR, text(modify, R.id.edit_phoneNum));
        type(modify, R.id.edit_password, "wrong-old");
        type(modify, R.id.edit_newPassword, "fresh777");
        click(modify, R.id.tv_save);
        // The server checks the old password, so the toast comes asynchronously and the test has
        // to wait for it.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        // Only the old password is retyped; the new password typed earlier is still in its field.
        type(modify, R.id.edit_password, "doctor123");
        click(modify, R.id.tv_save);
        waitFor(modify::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The store accepting the new password shows that the change reached the server.
        assertNotNull(server.store().loginByPassword(Session.DOCTOR, "fresh777", null));
    }

    @Test
    public void phoneChangesInThreeStepsBySms() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity security = security();
        click(security, R.id.lay_modifyPhone);
        Activity menu = Screens.next(security);
        assertTrue(menu instanceof ChangePhoneMenuActivity);
        click(menu, R.id.tv_msgToValid);
        Activity old = Screens.next(menu);
        assertTrue(old instanceof ModifyPhoneActivity);
        assertEquals(Session.DOCTOR, text(old, R.id.tv_phoneNum));
        click(old, R.id.tv_getIdentifyCode);
        // Asking for a code makes the store keep one for that number; the test reads it back, as a
        // user would read the SMS.
        waitFor(() -> server.store().smsCode(Session.DOCTOR) != null);
        type(old, R.id.edit_validationCode, server.store().smsCode(Session.DOCTOR));
        click(old, R.id.tv_sure);
        // A correct code opens the new-number step and finishes the old-number step.
        Activity fresh = Screens.next(old);
        assertTrue(fresh instanceof ChangeNewPhoneActivity);
        assertTrue(old.isFinishing());
        type(fresh, R.id.edit_phoneNum, "13900000031");
        click(fresh, R.id.tv_getIdentifyCode);
        waitFor(() -> server.store().smsCode("13900000031") != null);
        type(fresh, R.id.edit_validationCode, server.store().smsCode("13900000031"));
        click(fresh, R.id.tv_sure);
        waitFor(fresh::isFinishing);
        // The account moves from one key to another: the old number no longer has an account,
        // while the new number keeps user id u1001, and the locally saved staff info has the new
        // number too.
        assertNull(server.store().account(Session.DOCTOR));
        assertEquals("u1001", server.store().account("13900000031").getAsJsonObject("model").get("userId").getAsString());
        assertEquals("13900000031", MySpManger.getStaffInfoModel(context).getMobile());
        Activity home = MeSupport.meTab();
        // The Me tab masks the middle four digits: 13900000031 shows as 139****0031.
        assertEquals("139****0031", MeSupport.meText(home, R.id.tv_phoneName));
    }

    @Test
    public void phoneChangeByPasswordRefusesAnEmptyNewNumber() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        // With IsPasswordFlag set to true, the same screen checks the password instead of an SMS
        // code.
        Intent byPassword = new Intent(context, ModifyPhoneActivity.class).putExtra("IsPasswordFlag", true);
        Activity old = Screens.open(byPassword);
        type(old, R.id.edit_password, "not-mine");
        click(old, R.id.tv_sure);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password starts no screen.
        assertNull(Screens.started(old));
        type(old, R.id.edit_password, "doctor123");
        click(old, R.id.tv_sure);
        Activity fresh = Screens.next(old);
        // An empty new number is refused with a toast and the screen stays open; the account under
        // the old number is unchanged.
        click(fresh, R.id.tv_sure);
        assertEquals("请输入有效的11位中国大陆手机号码", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(fresh.isFinishing());
        assertNotNull(server.store().account(Session.DOCTOR));
    }
}
