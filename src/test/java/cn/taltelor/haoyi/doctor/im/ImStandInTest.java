/*
 * Covers the IM server's side as the screens show it: received texts, unread counts, kick-off and
 * logout. Patient texts raise the message tab's unread count until the chat is opened. A kick-off
 * posts a sticky event, logs the IM out and shows the re-login dialog. Reopening home with the
 * saved login restores the unread conversation, while a full logout followed by a password login
 * leaves no conversations.
 */
package cn.taltelor.haoyi.doctor.im;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.DialogActivity;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.config.CommonMethod;
import cn.taltelor.haoyi.doctor.event.KickedOffEvent;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;

import com.tencent.imsdk.v2.IMHost;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import de.greenrobot.event.EventBus;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The IM stand-in's other side, as the app's screens see it. */
public class ImStandInTest extends ImTest {

    /**
     * The second child of the home tab bar is the message tab; its label gains the unread count in
     * parentheses.
     */
    private static String messageTab(HomeActivity home) {
        return ((TextView) ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(1)).getText().toString();
    }

    /**
     * The callback writes into a one-element array because an anonymous class cannot assign a
     * local. -1 means no answer yet, and waitFor polls until a count of 0 or more arrives. onError
     * leaves -1, so on an error the wait never succeeds.
     */
    private static long totalUnread() {
        long[] total = {-1};
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long count) {
                total[0] = count;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        waitFor(() -> total[0] >= 0);
        return total[0];
    }

    @Test
    public void aPatientsMessagesAreUnreadUntilTheirChatShowsThem() {
        HomeActivity home = signInDoctor();
        assertEquals("消息", messageTab(home));
        IMHost.receiveText("p2101", "赵敏", "医生您好");
        IMHost.receiveText("p2101", "赵敏", "头还是很痛");
        // The two received texts give an unread count of 2 on the tab.
        waitFor(() -> "消息(2)".equals(messageTab(home)));
        assertEquals(2, totalUnread());

        SingleChatTxActivity.start(home, "p2101");
        Activity chat = Screens.next(home);
        settle();
        assertNotNull(Views.anyText(chat.findViewById(R.id.chat_layout), "头还是很痛"));
        // Showing the chat marks its messages read.
        assertEquals(0, totalUnread());
        IMHost.receiveText("p2101", "赵敏", "好的，谢谢");
        settle();
        assertNotNull(Views.anyText(chat.findViewById(R.id.chat_layout), "好的，谢谢"));
        // A message that arrives while its chat is shown is not counted as unread.
        assertEquals(0, totalUnread());
    }

    @Test
    public void kickedOffLeadsToLoginAndLogoutForgetsTheConversations() {
        HomeActivity home = signInDoctor();
        IMHost.receiveText("p2101", "赵敏", "医生您好");
        settle();
        // Takes the intent already started from home, so that Screens.next below gets the one the
        // kick-off starts.
        Screens.started(home);
        IMHost.kickOffline();
        settle();
        KickedOffEvent kicked = EventBus.getDefault().getStickyEvent(KickedOffEvent.class);
        assertEquals("KickedOffline", kicked.code);
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
        // The user is led to log in again, as for an expired session: the dialog whose button signs out to login.
        Activity dialog = Screens.next(home);
        assertTrue(dialog instanceof DialogActivity);
        assertEquals("您的账号已在其他设备登录", text(dialog, R.id.tv_dialog_message));

        // The same doctor back (the splash opens home for a saved login) finds the conversation.
        HomeActivity again = (HomeActivity) Screens.open(new Intent(context, HomeActivity.class));
        waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        // Signing back in with the saved login keeps the one unread message.
        assertEquals(1, totalUnread());
        // Logs out fully and leads to the login screen.
        CommonMethod.LogoutNoToast(again, true);
        Activity login = Screens.next(again);
        Session.loginByPassword(login, Session.DOCTOR, "doctor123");
        HomeActivity third = (HomeActivity) Screens.next(login);
        waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        settle();
        // After the logout and a fresh password login nothing is unread, and the conversation list
        // has no first row.
        assertEquals(0, totalUnread());
        ((ViewGroup) third.findViewById(R.id.ll_home_tabs)).getChildAt(1).performClick();
        settle();
        RecyclerView list = third.findViewById(R.id.conversation_list);
        assertNull(Views.row(list, 0));
    }
}
