/*
 * Drives the one-to-one consultation chat of seeded session p2101. The chat is started from home,
 * captured as an intent and built through a Robolectric controller. The tests send text, drive the
 * private countdown timer by hand through reflection, send an assessment form and open the case
 * page. They end the consultation either through the toolbar's confirm dialog or through the timer
 * finishing. Each test then reopens the same session to check that it now shows as completed.
 */
package cn.taltelor.haoyi.doctor.im;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.constant.SType;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.view.DiabetesTestToolActivity;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.view.EvalRecordActivity;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;
import cn.taltelor.haoyi.doctor.web.WebOutShowBarActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCountDownTimer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The image-text chat of a consultation. */
public class ChatTest extends ImTest {

    /**
     * start only fires the intent from home; the intent is captured and built with setup(), then
     * settle lets pending work finish. The controller is returned so a test can later pause, stop
     * and destroy the activity itself.
     */
    private ActivityController<SingleChatTxActivity> openChat(HomeActivity home, String sessionId) {
        SingleChatTxActivity.start(home, sessionId);
        Intent intent = cn.taltelor.haoyi.doctor.support.Screens.awaitIntent(home);
        ActivityController<SingleChatTxActivity> controller = Robolectric.buildActivity(SingleChatTxActivity.class, intent).setup();
        settle();
        return controller;
    }

    /**
     * Reads the activity's private countDownTimerSupport field, then that object's private timer
     * field, and returns the Robolectric shadow of the timer. Tests can then tick and finish it by
     * hand. A rename of either field makes getDeclaredField throw.
     */
    private static ShadowCountDownTimer countdown(Activity chat) throws ReflectiveOperationException {
        Field support = SingleChatTxActivity.class.getDeclaredField("countDownTimerSupport");
        support.setAccessible(true);
        Object timerSupport = support.get(chat);
        Field timer = timerSupport.getClass().getDeclaredField("timer");
        timer.setAccessible(true);
        return Shadow.extract((CountDownTimer) timer.get(timerSupport));
    }

    @Test
    public void anInServiceConsultationChatsCountsDownAndIsEnded() throws ReflectiveOperationException {
        HomeActivity home = signInDoctor();
        ActivityController<SingleChatTxActivity> controller = openChat(home, "p2101");
        SingleChatTxActivity chat = controller.get();
        waitFor(() -> "进行中".equals(text(chat, R.id.tv_state)));
        assertEquals("赵敏 女 38岁", text(chat, R.id.common_title));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rightToolbarTtitle).getVisibility());
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        InputLayout input = chatLayout.getInputLayout();
        assertEquals(View.VISIBLE, input.getVisibility());

        input.getInputText().setText("请描述一下头痛的部位");
        Views.anyText(input, "发送").performClick();
        settle();
        assertNotNull(Views.anyText(chatLayout.getMessageLayout(), "请描述一下头痛的部位"));

        ShadowCountDownTimer timer = countdown(chat);
        // 3723000 ms is 1 h + 2 min + 3 s (3600000 + 120000 + 3000), which the chat shows unpadded
        // as 1:2:3.
        timer.invokeTick(3723000);
        assertEquals("距结束时间：1:2:3", text(chat, R.id.tv_time));

        Views.anyText(input, "评估表").performClick();
        waitFor(() -> Views.anyText(chatLayout.getMessageLayout(), "糖尿病风险评估") != null);
        assertNotNull(Views.anyText(chatLayout.getMessageLayout(), "请填写糖尿病风险评估表，医生将根据结果给出建议"));
        View card = Views.anyText(chatLayout.getMessageLayout(), "糖尿病风险评估");
        // The card's title view has no listener itself, so the loop climbs the parents to the
        // first view that has one.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        // The form waits for the patient: it opens without results, and the doctor's tool records list it.
        Activity form = cn.taltelor.haoyi.doctor.support.Screens.next(chat);
        assertTrue(form instanceof DiabetesTestToolActivity);
        // The form opens read-only: the name input becomes disabled once the record loads, and the
        // results section stays hidden.
        waitFor(() -> !form.findViewById(R.id.input_userinfo_name).isEnabled());
        assertEquals(View.GONE, form.findViewById(R.id.layout_results).getVisibility());
        Activity records = cn.taltelor.haoyi.doctor.support.Screens.open(new Intent(context, EvalRecordActivity.class));
        waitFor(() -> Views.withText(records, "赵敏  女  38岁") != null);

        chat.findViewById(R.id.lay_tianxiebinli).performClick();
        Intent casePage = cn.taltelor.haoyi.doctor.support.Screens.started(chat);
        assertEquals(WebOutShowBarActivity.class.getName(), casePage.getComponent().getClassName());
        // The case page URL is the server's web URL, the case path and this session's inquiry id.
        assertEquals(server.webUrl() + "pagesY/case/addCase?id=im-7001", casePage.getStringExtra(SType.Intent_URl));

        click(chat, R.id.rightToolbarTtitle);
        // Confirms ending with the dialog's yes button.
        Views.anyText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();
        waitFor(chat::isFinishing);
        assertEquals("问诊已结束", ShadowToast.getTextOfLatestToast());
        // Taking the activity through destroy is what the cancelled-timer check depends on.
        controller.pause().stop().destroy();
        assertTrue(timer.isCancelled());

        SingleChatTxActivity again = openChat(home, "p2101").get();
        waitFor(() -> "已完成".equals(text(again, R.id.tv_state)));
        assertEquals(View.GONE, ((ChatLayout) again.findViewById(R.id.chat_layout)).getInputLayout().getVisibility());
    }

    @Test
    public void theCountdownEndsTheConsultationWhenItRunsOut() throws ReflectiveOperationException {
        HomeActivity home = signInDoctor();
        SingleChatTxActivity chat = openChat(home, "p2101").get();
        waitFor(() -> "进行中".equals(text(chat, R.id.tv_state)));
        // invokeFinish makes the countdown reach zero at once, with no ticks.
        countdown(chat).invokeFinish();
        waitFor(chat::isFinishing);
        SingleChatTxActivity again = openChat(home, "p2101").get();
        waitFor(() -> "已完成".equals(text(again, R.id.tv_state)));
    }
}
