/*
 * Opens the doctor's QR card from the Me tab, checks the card's text and its generated QR image,
 * then shares it through the sheet's WeChat button. The WeChat API is replaced by
 * ShadowWXAPIFactory, whose SENT list records each request, so the test can check the scene and
 * the image bytes that would be sent.
 */
package cn.taltelor.haoyi.doctor.me;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.ShadowWXAPIFactory;
import cn.taltelor.haoyi.doctor.view.me.ShareActivity;
import cn.taltelor.haoyi.doctor.view.me.Type1Fragment;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The QR cards and their share to WeChat. */
@Config(shadows = ShadowWXAPIFactory.class)
public class QrShareTest extends AppTest {

    @Test
    public void cardShowsTheDoctorAndTheQrImageAndSharesToWeChat() {
        // SENT is static and keeps its entries across tests, so it is emptied first so that the
        // size check below counts only this share.
        ShadowWXAPIFactory.SENT.clear();
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity home = MeSupport.meTab();
        // The QR icon is tapped only after the Me tab shows the certified status.
        waitFor(() -> "已认证".equals(MeSupport.meText(home, R.id.tv_qualifyauthStatus)));
        MeSupport.tap(MeSupport.meView(home, R.id.iv_qrCode));
        Activity share = Screens.next(home);
        assertTrue(share instanceof ShareActivity);
        View card = null;
        // Finds the card's view among the screen's fragments; if several Type1Fragment instances
        // exist the last one wins, and if there are none `card` stays null and the next line
        // throws.
        for (androidx.fragment.app.Fragment fragment : ((FragmentActivity) share).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Type1Fragment) {
                card = fragment.getView();
            }
        }
        assertEquals("李明", ((TextView) card.findViewById(R.id.tv_doctorName)).getText().toString());
        assertEquals("主治医师 | 内分泌科", ((TextView) card.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("好医互联网医院", ((TextView) card.findViewById(R.id.tv_hospital)).getText().toString());
        assertEquals("医生介绍：糖尿病、甲状腺疾病的诊治", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        ImageView qr = card.findViewById(R.id.iv_qrCode);
        // The QR image is ready when the drawable is a bitmap that Robolectric reports as not
        // created from a resource id (-1), which rules out a drawable loaded from a resource.
        waitFor(() -> {
            Drawable image = qr.getDrawable();
            return image instanceof BitmapDrawable && Shadows.shadowOf(image).getCreatedFromResId() == -1;
        });
        MeSupport.tap(share.findViewById(R.id.rightToolbarTtitle));
        // The share sheet is a PopupWindow, so it is read from the application shadow's most
        // recent popup, not from the activity's views.
        PopupWindow sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        MeSupport.tap(sheet.getContentView().findViewById(R.id.iv_weixin));
        // Tapping WeChat must dismiss the sheet before the recorded request is checked.
        assertFalse(sheet.isShowing());
        assertEquals(1, ShadowWXAPIFactory.SENT.size());
        SendMessageToWX.Req request = ShadowWXAPIFactory.SENT.get(0);
        // WXSceneSession sends to a chat, not to the moments timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, request.scene);
        // The message carries the card as image bytes, which must be non-empty.
        assertTrue(((WXImageObject) request.message.mediaObject).imageData.length > 0);
    }
}
