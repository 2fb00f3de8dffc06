/*
 * Signs in a doctor and feeds three incoming messages through IMHost: a one-to-one text, a
 * one-to-one custom visit-info card and a group text. It then opens the message tab and checks
 * each conversation row's title, preview and unread count, and their order. Clicking a row should
 * start the matching chat screen with the conversation id as the sessionId extra. A later message
 * to an existing conversation must reorder the shown list and raise its unread count.
 */
package cn.taltelor.haoyi.doctor.im;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.im.view.GroupChatActivity;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.IM.customMsg.CustomAttachmentType;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;

import com.tencent.imsdk.v2.IMHost;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The message tab's rows and where they lead. */
public class MessageTabTest extends ImTest {

    /**
     * Looks the view up by id and casts it to TextView, so an id that names another kind of view
     * fails with a ClassCastException.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTitlePreviewAndUnreadAndOpenTheirChat() {
        HomeActivity home = signInDoctor();
        IMHost.receiveText("p2101", "赵敏", "医生您好");
        // The payload is JSON whose code field picks the VisitInfo custom type; its msgTitle is
        // what the list shows as the preview, in brackets (row 1 below).
        IMHost.receiveCustom("p2102", "孙强", "{\"code\":\"" + CustomAttachmentType.VisitInfo + "\",\"msgTitle\":\"诊前信息\","
                + "\"values\":{\"pName\":\"孙强\",\"pAge\":\"52\",\"pGender\":\"男\",\"pState\":\"餐后血糖偏高\",\"inquiryId\":\"im-7002\"}}");
        // A group message comes from a member, but its row is titled with the group's name, not
        // the sender's.
        IMHost.receive(V2TIMManager.getMessageManager().createTextMessage("大家好"), "u1011", "王建国", "g3001", "孙强的家庭医生团队");
        settle();
        ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(1).performClick();
        settle();
        // Three conversations, each with one unread message, give the tab label a count of 3.
        assertEquals("消息(3)", ((android.widget.TextView) ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(1)).getText().toString());
        RecyclerView list = home.findViewById(R.id.conversation_list);

        // Rows run newest first: the group message, received last, is row 0, and the first text
        // received is row 2.
        View group = Views.row(list, 0);
        assertEquals("孙强的家庭医生团队", text(group, R.id.conversation_title));
        assertEquals("大家好", text(group, R.id.conversation_last_msg));
        assertEquals("1", text(group, R.id.conversation_unread));
        assertEquals("[诊前信息]", text(Views.row(list, 1), R.id.conversation_last_msg));
        assertEquals("孙强", text(Views.row(list, 1), R.id.conversation_title));
        assertEquals("赵敏", text(Views.row(list, 2), R.id.conversation_title));
        // Views.row gives null past the last row, so there are exactly three conversations.
        assertNull(Views.row(list, 3));

        group.performClick();
        // The group chat receives both the group id and the group's name as extras; the single
        // chat checked next receives the patient's id.
        Intent groupChat = Screens.started(home);
        assertEquals(GroupChatActivity.class.getName(), groupChat.getComponent().getClassName());
        assertEquals("g3001", groupChat.getStringExtra("sessionId"));
        assertEquals("孙强的家庭医生团队", groupChat.getStringExtra("title"));
        Views.row(list, 2).performClick();
        Intent single = Screens.started(home);
        assertEquals(SingleChatTxActivity.class.getName(), single.getComponent().getClassName());
        assertEquals("p2101", single.getStringExtra("sessionId"));

        // A new message moves its conversation up while the tab is shown.
        IMHost.receiveText("p2101", "赵敏", "还在吗");
        settle();
        // Only an intent was recorded when the single chat was clicked, so its first message is
        // still unread: the count goes from 1 to 2, and the row moves from position 2 to position
        // 0.
        assertEquals("还在吗", text(Views.row(list, 0), R.id.conversation_last_msg));
        assertEquals("2", text(Views.row(list, 0), R.id.conversation_unread));
    }
}
