/*
 * Walks a logged-in doctor from the Me tab to the prescription e-signature screen and reads the
 * toast each row raises, so the certificate, seal and password state is checked only through what
 * the user sees. The taps depend on one another: downloading, setting the seal and clearing each
 * change what the next existence check reports, so the steps must stay in this order.
 */
package cn.taltelor.haoyi.doctor.me;

import android.app.Activity;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.view.me.PrescribeManageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The prescription e-signature rows on the signature SDK's stand-in. */
public class PrescribeSignTest extends AppTest {

    /**
     * Resetting the recorded toasts first means the returned text comes from this tap, not from an
     * earlier one.
     */
    private static String toastAfter(Activity screen, int row) {
        ShadowToast.reset();
        MeSupport.tap(screen.findViewById(row));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void certificateIsDownloadedStampedAndCleared() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity home = MeSupport.meTab();
        // The signature row is tapped only after the Me tab shows the certified status.
        waitFor(() -> "已认证".equals(MeSupport.meText(home, R.id.tv_qualifyauthStatus)));
        MeSupport.tap(MeSupport.meView(home, R.id.lay_chufang));
        Activity sign = Screens.next(home);
        assertTrue(sign instanceof PrescribeManageActivity);
        assertEquals("本地证书不存在，可以选择下载证书", toastAfter(sign, R.id.lay_ifExistZhengshu));
        assertEquals("本地证书不存在，请先下载证书(001x001)", toastAfter(sign, R.id.lay_lookCert));
        // The download's own toast is not checked; the next existence check is what proves the
        // certificate is now stored.
        toastAfter(sign, R.id.lay_downloadCert);
        assertEquals("本地证书已存在", toastAfter(sign, R.id.lay_ifExistZhengshu));
        assertEquals("本地签章未设置，可以选择签章设置", toastAfter(sign, R.id.lay_ifExistSign));
        toastAfter(sign, R.id.lay_signSetting);
        assertEquals("签章已存在", toastAfter(sign, R.id.lay_ifExistSign));
        // Clearing twice: the first tap removes the saved password and the second finds none, so
        // these two asserts rely on their order.
        assertEquals("密码已清除", toastAfter(sign, R.id.lay_clearpwd));
        assertEquals("本地没有保存的密码", toastAfter(sign, R.id.lay_clearpwd));
        // The password was cleared just above, so enabling password-free signing asks for a
        // password first.
        assertEquals("请先设置证书密码(001x003)", toastAfter(sign, R.id.lay_openMianMi));
        toastAfter(sign, R.id.lay_rebornPwd);
        // Same pattern as the password rows: the first clear removes the certificate and the
        // second reports it missing.
        assertEquals("本地证书已清除", toastAfter(sign, R.id.lay_clearZhengshu));
        assertEquals("本地证书不存在", toastAfter(sign, R.id.lay_clearZhengshu));
    }
}
