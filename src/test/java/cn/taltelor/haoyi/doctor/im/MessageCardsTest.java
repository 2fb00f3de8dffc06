/*
 * Fills chat p2102 with one custom message of each card type, one unknown type and a plain text,
 * then taps each card. The tap helper scrolls the message list row by row until a view shows the
 * text, then climbs to the clickable ancestor and clicks it. It returns the intent the chat
 * started, so each card's target screen and extras can be checked. The system tip's HTML link is
 * checked through its ClickableSpan.
 */
package cn.taltelor.haoyi.doctor.im;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.constant.SType;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.view.DiabetesTestToolActivity;
import cn.taltelor.haoyi.doctor.modules.user.auth.AuthActivity;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.PreConsultMsgActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.IM.customMsg.CustomAttachmentType;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;
import cn.taltelor.haoyi.doctor.web.WebOutShowBarActivity;

import com.tencent.imsdk.v2.IMHost;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The chat's message cards and the screens they open. */
public class MessageCardsTest extends ImTest {
    /**
     * The chat under test; the test sets it before calling tap or shown.
     */
    private Activity chat;

    /** The card showing this text, tapped; the screen it starts. */
    private Intent tap(String text) {
        // The view showing the text may be nested inside the card, so the loop below climbs to the
        // first ancestor with a listener.
        View view = shown(text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Returns the intent that the click started from the chat.
        return Screens.started(chat);
    }

    /** The message list scrolled to the row showing this text: the view showing it. */
    private TextView shown(String text) {
        RecyclerView list = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
        // Scrolls each position into view so the list lays that row out; a row that is still not
        // laid out comes back null and is skipped. Returns the first match, or null if no row
        // shows the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            View row = Views.row(list, i);
            TextView found = row == null ? null : Views.anyText(row, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void eachCardShowsItsContentAndOpensItsScreen() {
        HomeActivity home = signInDoctor();
        SingleChatTxActivity.start(home, "p2102");
        chat = Screens.next(home);
        // Each custom message is JSON whose code picks the card type and whose values or content
        // hold the card's fields.
        IMHost.receiveCustom("p2102", "孙强", "{\"code\":\"" + CustomAttachmentType.VisitInfo + "\",\"msgTitle\":\"诊前信息\",\"values\":"
                + "{\"pName\":\"孙强\",\"pAge\":\"52\",\"pGender\":\"男\",\"pState\":\"餐后血糖偏高\",\"inquiryId\":\"im-7002\"}}");
        IMHost.receiveCustom("p2102", "孙强", "{\"code\":\"" + CustomAttachmentType.MedicalCase + "\",\"msgTitle\":\"病历\",\"values\":"
                + "{\"pName\":\"孙强的门诊病历\",\"msg\":\"2型糖尿病\",\"inquiryId\":\"im-7002\"}}");
        IMHost.receiveCustom("p2102", "孙强", "{\"code\":\"" + CustomAttachmentType.ServeInfo + "\",\"msgTitle\":\"服务提醒\",\"values\":"
                + "{\"title\":\"图文问诊\",\"content\":\"患者已付款，请及时接诊\",\"inquiryId\":\"im-7002\"}}");
        IMHost.receiveCustom("p2102", "系统", "{\"code\":\"DoctorAuditNotification\",\"msgTitle\":\"审核通知\",\"content\":{\"text\":\"您的资质审核已通过\"}}");
        IMHost.receiveCustom("p2102", "系统", "{\"code\":\"SystemTips\",\"content\":{\"key\":\"INFO\","
                + "\"desc\":\"问诊已开始，<a href='" + server.webUrl() + "notice'>查看须知</a>，去问诊\"}}");
        IMHost.receiveCustom("p2102", "孙强", "{\"code\":\"EvaluatingForm\",\"msgTitle\":\"评估表\",\"content\":"
                + "{\"title\":\"糖尿病风险评估\",\"message\":\"评估已完成\",\"evaluatingFormId\":\"ef-9\"}}");
        // An unknown code; the plain text after it still shows, so an unknown card does not stop
        // later messages from rendering.
        IMHost.receiveCustom("p2102", "孙强", "{\"code\":\"NoSuchCard\",\"msgTitle\":\"新消息\"}");
        IMHost.receiveText("p2102", "孙强", "最后一条");
        settle();
        assertNotNull(Views.anyText(chat.findViewById(R.id.chat_layout), "最后一条"));

        // The visit card shows its four fields as labelled lines joined by newlines.
        Intent visit = tap("姓名：孙强\n年龄：52\n性别：男\n病情描述：餐后血糖偏高");
        assertEquals(PreConsultMsgActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals("im-7002", visit.getStringExtra("inquiry"));
        Intent medicalCase = tap("孙强的门诊病历");
        assertEquals(WebOutShowBarActivity.class.getName(), medicalCase.getComponent().getClassName());
        assertEquals(server.webUrl() + "pagesY/case/addCase?id=im-7002", medicalCase.getStringExtra(SType.Intent_URl));
        assertEquals("im-7002", tap("患者已付款，请及时接诊").getStringExtra("inquiry"));
        assertEquals(AuthActivity.class.getName(), tap("您的资质审核已通过").getComponent().getClassName());
        Intent tool = tap("糖尿病风险评估");
        assertEquals(DiabetesTestToolActivity.class.getName(), tool.getComponent().getClassName());
        assertEquals("ef-9", tool.getStringExtra("record_id"));

        // The tip's anchor is shown as plain text without its tag, and the link is carried by a
        // ClickableSpan.
        TextView tip = shown("问诊已开始，查看须知");
        ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
        assertTrue(links.length > 0);
        // Clicking the first span opens a web page at the anchor's href.
        links[0].onClick(tip);
        Intent page = Screens.started(chat);
        assertEquals(server.webUrl() + "notice", page.getStringExtra(SType.Intent_URl));
    }
}
