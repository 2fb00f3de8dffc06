/*
 * Tests the web shell activity and the JS bridge it registers. shell() builds the activity with
 * Robolectric, runs posted main-thread work, and keeps the controller for lifecycle steps. web()
 * and bridge() reach the first WebView's shadow and the bridge object behind "andInvokeObj". Each
 * test then calls a bridge method, runs the main looper, and checks what came of it: the URL or
 * javascript last loaded, a dialog, a started intent with its extras, a sticky EventBus event, or
 * state on the test server. The signing tests depend on order: a certificate and stamp are set up
 * before signing, and a login as another account changes the outcome.
 */
package cn.taltelor.haoyi.doctor.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.PopShareMenuListActivity;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.FixBillingRecordEvent;
import cn.taltelor.haoyi.doctor.event.FixVideoInquiryPosEvent;
import cn.taltelor.haoyi.doctor.event.OrderNewChangeEvent;
import cn.taltelor.haoyi.doctor.event.RefreshPageEvent;
import cn.taltelor.haoyi.doctor.event.SendMenzhenBingliEvent;
import cn.taltelor.haoyi.doctor.model.ImageBean;
import cn.taltelor.haoyi.doctor.model.im.ParseVideoBean;
import cn.taltelor.haoyi.doctor.modules.user.login.LoginActivity;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.ShadowWXAPIFactory;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.ContinuationMainTabActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.ImgConsultMainActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.PlayVideoActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.PreConsultMsgActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.IM.hotClinics.HotClinicsActivity;
import cn.taltelor.haoyi.doctor.view.IM.hotClinics.OnlineClinicsActivity;
import cn.taltelor.haoyi.doctor.view.billing.BillingRecordMainActivity;
import cn.taltelor.haoyi.doctor.view.billing.RecipeDetailActivity;
import cn.taltelor.haoyi.doctor.view.follow.PatientDetailActivity;
import cn.taltelor.haoyi.doctor.view.me.PrescribeManageActivity;
import cn.taltelor.haoyi.doctor.view.video.VideoConsultActivity;
import cn.taltelor.haoyi.doctor.web.KeyboardAccessoryActivity;
import cn.taltelor.haoyi.doctor.web.WebInnerFragment;
import cn.taltelor.haoyi.doctor.web.WebOutShowBarActivity;
import cn.taltelor.haoyi.doctor.widget.ScanImageListActivity;

import cn.org.bjca.sdk.core.kit.BJCASDK;

import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web shell and the page's JS bridge "andInvokeObj". No page script runs here, so each test calls the
 * bridge as a page would and answers what the page would answer.
 */
public class WebContainerTest extends ToolTest {
    /**
     * Replaced by each shell() call. The first test uses it to pause and resume the same shell.
     */
    private ActivityController<WebOutShowBarActivity> controller;

    /** The shell as MyIntentUtil.WebActivity(context, url, true) starts it. */
    private WebOutShowBarActivity shell(String url) {
        // The toolbar is shown, so the shell starts with the title bar's alpha at 1.
        return shell(new Intent(context, WebOutShowBarActivity.class).putExtra("Intent_URl", url).putExtra("isShowToolBar", true));
    }

    private WebOutShowBarActivity shell(Intent intent) {
        // setup runs create, start and resume. The idle that follows runs work posted during them,
        // such as the first page load, so the shadow already holds it when the test reads it.
        controller = Robolectric.buildActivity(WebOutShowBarActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    private static ShadowWebView web(Activity shell) {
        // The first WebView in the window's view tree. Its shadow records loaded URLs, extra
        // headers, evaluated javascript with its callback, and goBack calls.
        return shadowOf(views(shell.getWindow().getDecorView(), WebView.class).get(0));
    }

    private static WebInnerFragment.MyAndroidJavaScript bridge(Activity shell) {
        // The object the page's script would call. Tests call its methods directly with the JSON
        // strings a page would pass.
        return (WebInnerFragment.MyAndroidJavaScript) web(shell).getJavascriptInterface("andInvokeObj");
    }

    private static String startedScreen(Activity from) {
        // Gives the class name of the intent Screens.started returns, or null when it returns
        // none.
        Intent intent = Screens.started(from);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Fetches the page from the test server and returns the text between the title tags. The + 7
     * skips the seven characters of "<title>".
     */
    private String page(String url) throws IOException {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            String html = scanner.useDelimiter("\\A").next();
            return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        }
    }

    @Test
    public void aPageOpensInTheShellWithOneSessionHeaderAndGoesBack() throws IOException {
        // The shell loads the path under the server's web URL, not under Web_HOST. It sends the
        // current session id as the "Commons-Session" header.
        WebOutShowBarActivity shell = shell(SConstant.Web_HOST + SConstant.ABOUT_US);
        ShadowWebView web = web(shell);
        String address = server.webUrl() + SConstant.ABOUT_US;
        assertEquals(address, web.getLastLoadedUrl());
        assertEquals(AppSPUtils.getCurrentUID(), web.getLastAdditionalHttpHeaders().get("Commons-Session"));
        assertEquals(1.0f, shell.findViewById(R.id.toolbar_webview).getAlpha(), 0f);
        // The WebView reports the title of the page the stand-in serves.
        String title = page(address);
        // Passing that title to the chrome client is what sets the shell's title bar.
        web.getWebChromeClient().onReceivedTitle(views(shell.getWindow().getDecorView(), WebView.class).get(0), title);
        assertEquals(title, text(shell, R.id.common_title));

        // After a new login, pause and resume reload the page with the new session under
        // "Commons-Session" only. The lower-case "commons-session-id" key is absent.
        relogin();
        controller.pause().resume();
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals(AppSPUtils.getCurrentUID(), headers.get("Commons-Session"));
        assertFalse(headers.containsKey("commons-session-id"));

        // Back first asks the page through javascript:canGoback(). When the page answers true and
        // the WebView can go back, the shell goes back once.
        web.setCanGoBack(true);
        click(shell.findViewById(R.id.common_back));
        assertEquals("javascript:canGoback()", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertEquals(1, web.getGoBackInvocations());
        // When the WebView cannot go back, the same answer makes the shell call
        // window.getSocialize() and finish.
        web.setCanGoBack(false);
        click(shell.findViewById(R.id.common_back));
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertEquals("javascript:window.getSocialize()", web.getLastEvaluatedJavascript());
        assertTrue(shell.isFinishing());
    }

    @Test
    public void alertsAnswerThePageWithTheButtonTapped() {
        WebOutShowBarActivity shell = shell(SConstant.Web_HOST + "pagesY/case/addCase");
        ShadowWebView web = web(shell);
        // The # in callbacks is replaced by the tapped button's index: 0 for cancelBtn, then 1, 2
        // and so on for each otherBtn entry. With two otherBtn entries and no cancelBtn, the
        // cancel-side view is the second one, so tapping it loads onAlert(2). The dialog also
        // closes.
        bridge(shell).showAlertView("{\"title\":\"提示\",\"message\":\"保存病历？\",\"callbacks\":\"onAlert(#)\",\"otherBtn\":[\"保存\",\"不保存\"]}");
        shadowOf(getMainLooper()).idle();
        Dialog two = ShadowDialog.getLatestDialog();
        assertEquals("保存病历？", ((TextView) two.findViewById(R.id.tv_widget_dialog_message)).getText().toString());
        click(two.findViewById(R.id.tv_widget_dialog_cancel));
        assertEquals("javascript:onAlert(2)", web.getLastLoadedUrl());
        assertFalse(two.isShowing());

        // A message wrapped in html is accepted. When cancelBtn is given, it takes the cancel-side
        // view and answers index 0.
        bridge(shell).showAlertView("{\"message\":\"<html>确定<b>提交</b>？</html>\",\"callbacks\":\"onAlert(#)\",\"otherBtn\":[\"提交\"],\"cancelBtn\":\"取消\"}");
        shadowOf(getMainLooper()).idle();
        Dialog withCancel = ShadowDialog.getLatestDialog();
        assertEquals("取消", ((TextView) withCancel.findViewById(R.id.tv_widget_dialog_cancel)).getText().toString());
        click(withCancel.findViewById(R.id.tv_widget_dialog_cancel));
        assertEquals("javascript:onAlert(0)", web.getLastLoadedUrl());

        // A later alert without a cancel button is shown with its own two buttons.
        bridge(shell).showAlertView("{\"message\":\"删除病历？\",\"callbacks\":\"onAlert(#)\",\"otherBtn\":[\"删除\",\"保留\"]}");
        shadowOf(getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("删除病历？", ((TextView) again.findViewById(R.id.tv_widget_dialog_message)).getText().toString());
        // The confirm-side view is otherBtn[0], so it answers 1.
        click(again.findViewById(R.id.tv_widget_dialog_confirm));
        assertEquals("javascript:onAlert(1)", web.getLastLoadedUrl());

        // Two buttons and a cancel button are more than the dialog holds: only the default button is shown.
        bridge(shell).showAlertView("{\"message\":\"退出编辑？\",\"callbacks\":\"onAlert(#)\",\"otherBtn\":[\"保存\",\"不保存\"],\"cancelBtn\":\"取消\"}");
        shadowOf(getMainLooper()).idle();
        Dialog three = ShadowDialog.getLatestDialog();
        assertEquals("退出编辑？", ((TextView) three.findViewById(R.id.tv_widget_dialog_message)).getText().toString());
        // Three buttons in all fall back to the single default confirm button.
        assertEquals("我知道了", ((TextView) three.findViewById(R.id.tv_widget_dialog_confirm)).getText().toString());
    }

    @Test
    public void nativeRoutesStartTheirScreensWithTheExtrasTheyRead() {
        WebOutShowBarActivity shell = shell(SConstant.Web_HOST + "pagesY/workbench");
        WebInnerFragment.MyAndroidJavaScript bridge = bridge(shell);
        // Each row gives a nativeVC name, its parameters, and the activity expected. The
        // parameters are a JSON string inside the outer JSON, so their quotes carry an extra level
        // of escaping. ZJConsultVC picks its screen by dispType: 1 continuation tabs, 2 hot
        // clinics, 3 online clinics, 0 image consult.
        String[][] routes = {
                {"ZJDispInfoVC", "{\\\"inquiryRecId\\\":\\\"iq7001\\\"}", PreConsultMsgActivity.class.getName()},
                {"ZJPatientDispHomeVC", "{\\\"patientId\\\":\\\"p2001\\\"}", PatientDetailActivity.class.getName()},
                {"ZJRecipeDetialVC", "{\\\"recipeId\\\":\\\"r3001\\\"}", RecipeDetailActivity.class.getName()},
                {"ZJMyBillingVC", "{\\\"index\\\":\\\"1\\\"}", BillingRecordMainActivity.class.getName()},
                {"ZJConsultVC", "{\\\"dispType\\\":\\\"1\\\",\\\"index\\\":\\\"0\\\"}", ContinuationMainTabActivity.class.getName()},
                {"ZJConsultVC", "{\\\"dispType\\\":\\\"2\\\"}", HotClinicsActivity.class.getName()},
                {"ZJConsultVC", "{\\\"dispType\\\":\\\"3\\\"}", OnlineClinicsActivity.class.getName()},
                {"ZJConsultVC", "{\\\"dispType\\\":\\\"0\\\",\\\"index\\\":\\\"2\\\"}", ImgConsultMainActivity.class.getName()},
                {"ZJVideoInquiryNavVC", "{\\\"index\\\":\\\"1\\\"}", VideoConsultActivity.class.getName()}};
        List<Intent> started = new ArrayList<>();
        for (String[] route : routes) {
            // route[1] is inserted between the escaped quotes of the parameters value, so the
            // outer string stays valid JSON.
            bridge.pushViewController("{\"nativeVC\":\"" + route[0] + "\",\"parameters\":\"" + route[1] + "\"}");
            shadowOf(getMainLooper()).idle();
            // The intent is read after each push, before the next route runs, so the list keeps
            // each route's intent in the same order.
            Intent intent = Screens.started(shell);
            assertEquals(route[2], intent.getComponent().getClassName());
            started.add(intent);
        }
        // The ids go out as the extras inquiry, PatientID and RecipeNo.
        assertEquals("iq7001", started.get(0).getStringExtra("inquiry"));
        assertEquals("p2001", started.get(1).getStringExtra("PatientID"));
        assertEquals("r3001", started.get(2).getStringExtra("RecipeNo"));
        // The billing index travels as a sticky FixBillingRecordEvent position. The consult and
        // video routes leave their own sticky events.
        assertEquals("1", EventBus.getDefault().getStickyEvent(FixBillingRecordEvent.class).position);
        assertNotNull(EventBus.getDefault().getStickyEvent(OrderNewChangeEvent.class));
        assertNotNull(EventBus.getDefault().getStickyEvent(FixVideoInquiryPosEvent.class));

        // presentViewController opens the video player and wraps the URL in a ParseVideoBean under
        // "LookVideo".
        bridge.presentViewController("{\"nativeVC\":\"UKSChatVideoPlayerVC\",\"parameters\":\"{\\\"url\\\":\\\"" + server.webUrl() + "video/1.mp4\\\"}\"}");
        shadowOf(getMainLooper()).idle();
        Intent video = Screens.started(shell);
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.webUrl() + "video/1.mp4", ((ParseVideoBean) video.getParcelableExtra("LookVideo")).getUrl());

        // A webUrl instead of nativeVC opens another shell. The relative path is resolved against
        // the server's web URL, and with isLucency false the toolbar is shown.
        bridge.pushViewController("{\"webUrl\":\"pagesY/recipe/list\",\"isLucency\":false}");
        shadowOf(getMainLooper()).idle();
        Intent page = Screens.started(shell);
        assertEquals(WebOutShowBarActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.webUrl() + "pagesY/recipe/list", page.getStringExtra("Intent_URl"));
        assertTrue(page.getBooleanExtra("isShowToolBar", false));
    }

    @Test
    public void titleBarAndMenusFollowThePage() {
        // With isShowToolBar false the title bar starts fully transparent.
        WebOutShowBarActivity shell = shell(new Intent(context, WebOutShowBarActivity.class)
                .putExtra("Intent_URl", SConstant.Web_HOST + "pagesY/case/addCase").putExtra("isShowToolBar", false));
        assertEquals(0f, shell.findViewById(R.id.toolbar_webview).getAlpha(), 0f);
        ShadowWebView web = web(shell);
        WebInnerFragment.MyAndroidJavaScript bridge = bridge(shell);
        // isShowBackItem "false" makes back INVISIBLE rather than GONE. alpha sets the bar's
        // transparency, and the right item gets its text and a callback loaded as javascript when
        // tapped.
        bridge.configNavigation("{\"title\":\"门诊病历\",\"isShowBackItem\":\"false\",\"alpha\":0.5,\"rightItemText\":\"保存\",\"rightCallback\":\"save()\"}");
        shadowOf(getMainLooper()).idle();
        assertEquals("门诊病历", text(shell, R.id.common_title));
        assertEquals(View.INVISIBLE, shell.findViewById(R.id.common_back).getVisibility());
        assertEquals(0.5f, shell.findViewById(R.id.toolbar_webview).getAlpha(), 0.001f);
        assertEquals("保存", text(shell, R.id.rightToolbarTtitle));
        click(shell.findViewById(R.id.rightToolbarTtitle));
        assertEquals("javascript:save()", web.getLastLoadedUrl());

        // Share panel.
        bridge.showMenuView("{\"menuType\":\"ShareView\",\"parameters\":\"{\\\"title\\\":\\\"健康讲座\\\",\\\"detailText\\\":\\\"本周六\\\",\\\"contentUrl\\\":\\\""
                + server.webUrl() + "pagesA/lecture\\\"}\"}");
        shadowOf(getMainLooper()).idle();
        // ShareView opens the share list screen. Its weixin entry sends contentUrl as the webpage
        // URL.
        Intent shareIntent = Screens.started(shell);
        assertEquals(PopShareMenuListActivity.class.getName(), shareIntent.getComponent().getClassName());
        Activity share = Screens.open(shareIntent);
        click(share.findViewById(R.id.tv_share_weixin));
        assertEquals(server.webUrl() + "pagesA/lecture", ((WXWebpageObject) ShadowWXAPIFactory.SENT.get(0).message.mediaObject).webpageUrl);

        // Text entry.
        bridge.showMenuView("{\"menuType\":\"KeyboardAccessoryView\",\"parameters\":\"{\\\"maxLength\\\":\\\"200\\\",\\\"placeholder\\\":\\\"主诉\\\",\\\"text\\\":\\\"头痛\\\"}\",\"callbacks\":\"setText('#')\"}");
        shadowOf(getMainLooper()).idle();
        Intent asked = Screens.started(shell);
        Activity keyboard = Screens.open(asked);
        assertTrue(keyboard instanceof KeyboardAccessoryActivity);
        assertEquals("头痛", text(keyboard, R.id.edit_content));
        type(keyboard, R.id.edit_content, "头痛三天，伴'发热'");
        click(keyboard.findViewById(R.id.tv_sure));
        shadowOf(shell).receiveResult(asked, shadowOf(keyboard).getResultCode(), shadowOf(keyboard).getResultIntent());
        // The typed text replaces #, and each single quote becomes \' so the string literal inside
        // setText('…') is not broken.
        assertEquals("javascript:setText('头痛三天，伴\\'发热\\'')", web.getLastLoadedUrl());

        // Two dates picked in turn.
        String[] picked = new String[2];
        // Two runs, each with a fresh dialog and different values. They check that each pick is
        // reported on its own and that the date is zero-padded: year 2020, month 3, day 4 gives
        // '2020-03-04'.
        for (int i = 0; i < 2; i++) {
            bridge.showMenuView("{\"menuType\":\"PickView\",\"parameters\":\"{\\\"title\\\":\\\"就诊日期\\\"}\",\"callbacks\":\"setDate(#)\"}");
            shadowOf(getMainLooper()).idle();
            Dialog picker = ShadowDialog.getLatestDialog();
            assertNotNull(Views.anyText(picker.getWindow().getDecorView(), "就诊日期"));
            List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
            // Wheels in layout order are year, month and day.
            wheels.get(0).setValue(2020 + i);
            wheels.get(1).setValue(3 + i);
            wheels.get(2).setValue(4 + i);
            click(Views.anyText(picker.getWindow().getDecorView(), "确定"));
            picked[i] = web.getLastLoadedUrl();
        }
        assertEquals("javascript:setDate('2020-03-04')", picked[0]);
        assertEquals("javascript:setDate('2021-04-05')", picked[1]);

        // Photo browser.
        bridge.photoBrowser("{\"imageArray\":[\"" + server.webUrl() + "img/1.png\",\"" + server.webUrl() + "img/2.png\"],\"currentIndex\":1}");
        shadowOf(getMainLooper()).idle();
        Intent photos = Screens.started(shell);
        assertEquals(ScanImageListActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(1, photos.getIntExtra("LookPos", 0));
        ArrayList<ImageBean> images = photos.getParcelableArrayListExtra("ScanImageList");
        assertEquals(server.webUrl() + "img/2.png", images.get(1).getPath());
    }

    @Test
    public void signingAsksForTheCertificateLoginAndRefreshAndTheRecordIsSentToTheChat() {
        // These extras open the shell for an inquiry's outpatient record. With them the right item
        // reads "send record".
        WebOutShowBarActivity shell = shell(new Intent(context, WebOutShowBarActivity.class)
                .putExtra("Intent_URl", SConstant.Web_HOST + "pagesY/case/addCase?id=iq7001").putExtra("isShowToolBar", true)
                .putExtra("bl", true).putExtra("from", "u1001").putExtra("to", "s-iq7001").putExtra("msg", "门诊病历")
                .putExtra("pName", "张伟").putExtra("pid", "p2001").putExtra("id", "iq7001").putExtra("lastInquiryId", "iq7001"));
        WebInnerFragment.MyAndroidJavaScript bridge = bridge(shell);

        // The doctor is logged in: the device's CA certificate is checked before anything is signed.
        bridge.ywq_batchsignaAutoCheckList("{\"inquiryRecId\":\"iq7001\",\"recipeIds\":\"r8001,r8002\",\"errorCallback\":\"caError(#)\"}");
        shadowOf(getMainLooper()).idle();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("本地证书不存在，是否去设置？", ((TextView) hint.findViewById(R.id.tv_widget_dialog_message)).getText().toString());
        // The dialog says no local certificate exists. Choosing cancel leaves the shell open.
        click(hint.findViewById(R.id.tv_widget_dialog_cancel));
        assertFalse(shell.isFinishing());

        // "发送病历" sends the outpatient record card into the inquiry's chat.
        assertEquals("发送病历", text(shell, R.id.rightToolbarTtitle));
        click(shell.findViewById(R.id.rightToolbarTtitle));
        // Sending the record is confirmed by a toast that arrives after a server call, hence the
        // wait.
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        bridge.refreshNativePage("{\"refreshNames\":[\"DrugAdverseEvent\"]}");
        shadowOf(getMainLooper()).idle();
        // refreshNativePage posts a sticky RefreshPageEvent.
        assertNotNull(EventBus.getDefault().getStickyEvent(RefreshPageEvent.class));

        // The "New" variant starts the login screen at once. The older one first shows a
        // session-expired dialog and starts login only when it is confirmed.
        bridge.pushToLoginViewControllerNew();
        shadowOf(getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), startedScreen(shell));
        bridge.pushToLoginViewController();
        shadowOf(getMainLooper()).idle();
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("登录身份过期，请重新登录", ((TextView) expired.findViewById(R.id.tv_widget_dialog_message)).getText().toString());
        assertNull(startedScreen(shell));
        click(expired.findViewById(R.id.tv_widget_dialog_confirm));
        assertEquals(LoginActivity.class.getName(), startedScreen(shell));
    }

    @Test
    public void batchSigningWithTheDoctorsCertificateSignsTheInquirysRecipes() {
        // The doctor downloads a certificate and sets a stamp in the e-signature rows.
        Activity sign = Screens.open(new Intent(context, PrescribeManageActivity.class));
        click(sign, R.id.lay_downloadCert);
        click(sign, R.id.lay_signSetting);

        String signing = "{\"inquiryRecId\":\"iq7001\",\"recipeIds\":\"r8001,r8002\",\"errorCallback\":\"caError(#)\"}";

        // On this device the pharmacist signed in next: the certificate is not hers.
        MySpManger.saveLoginUserInfoModel(context, server.store().loginByPassword("13800000002", "pharma123", AppSPUtils.getNewUUID()).toString());
        WebOutShowBarActivity other = shell(SConstant.Web_HOST + "pagesY/case/addCase?id=iq7001");
        bridge(other).ywq_batchsignaAutoCheckList(signing);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("本地CA证书与当前登录账号不匹配，是否重新下载证书？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_message)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_cancel));

        // Logged in as the doctor again, signing succeeds.
        relogin();
        WebOutShowBarActivity shell = shell(SConstant.Web_HOST + "pagesY/case/addCase?id=iq7001");
        ShadowWebView web = web(shell);
        String page = web.getLastLoadedUrl();
        bridge(shell).ywq_batchsignaAutoCheckList(signing);
        waitFor(shell::isFinishing);
        // The page is not called back with an error: the shell closes and the record goes on to the chat.
        assertEquals(page, web.getLastLoadedUrl());
        assertEquals("iq7001", EventBus.getDefault().getStickyEvent(SendMenzhenBingliEvent.class).inquiryRecId);
        // Both recipes of the inquiry are signed (caSuccess had "r8001,r8002"); the other inquiry's stays unsigned.
        assertEquals(0, api("ih-plauser/pres/SyncDataToCA?inquiryRecId=iq7001").getAsJsonObject().size());
        assertTrue(api("ih-plauser/pres/SyncDataToCA?inquiryRecId=iq7002").getAsJsonObject().has("r8003"));
        // The device's stamp was uploaded to the account, which had none.
        waitFor(() -> server.store().account("u1001").has("stampPic"));
        assertEquals(BJCASDK.getInstance().getStampPic(context), server.store().account("u1001").get("stampPic").getAsString());
    }

    @Test
    public void theChatSendsTheOutpatientRecordWhenTheShellHasSigned() {
        // The chat screen for the inquiry's session picks up the sticky event the shell would
        // post, sends the record, and shows the success toast.
        Activity chat = Screens.open(new Intent(context, SingleChatTxActivity.class).putExtra("sessionId", "s-iq7001"));
        EventBus.getDefault().postSticky(new SendMenzhenBingliEvent("iq7001"));
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once handled, the sticky event is gone and the chat stays open.
        assertNull(EventBus.getDefault().getStickyEvent(SendMenzhenBingliEvent.class));
        assertFalse(chat.isFinishing());
    }
}
