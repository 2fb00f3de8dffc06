/*
 * Exercises the family-doctor group chat for two seeded groups. g3001 is managed by the signed-in
 * doctor and g3002 already has an inquiry running. One test starts a group inquiry through the API
 * and then delivers an IM tip that carries a StatusRefresh element. It checks that the end button
 * appears, that the invite button is not duplicated, and that ending clears the server's inquiry.
 * The others check the invited doctor's view and the members screen that the title opens.
 */
package cn.taltelor.haoyi.doctor.im;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.api.ApiServiceManager;
import cn.taltelor.haoyi.doctor.modules.im.view.GroupChatActivity;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.IM.DiscussGroupmanActivity;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;

import com.tencent.imsdk.v2.IMHost;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The family-doctor group chat. */
public class GroupChatTest extends ImTest {

    /**
     * start fires from home, Screens.next takes the activity it started, and settle lets the
     * group's requests finish.
     */
    static Activity openGroup(HomeActivity home, String id, String title) {
        GroupChatActivity.start(home, id, title);
        Activity group = Screens.next(home);
        settle();
        return group;
    }

    /**
     * Counts TextViews in the tree whose text equals the given text. A TextView root yields 0 or 1
     * without looking further, and any other non-group view yields 0.
     */
    static int count(View root, String text) {
        if (root instanceof TextView) {
            return text.equals(((TextView) root).getText().toString()) ? 1 : 0;
        }
        int found = 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found += count(((ViewGroup) root).getChildAt(i), text);
            }
        }
        return found;
    }

    @Test
    public void theManagerSeesTheDaysLeftRefreshesOnStatusRefreshAndEndsTheInquiry() {
        HomeActivity home = signInDoctor();
        Activity group = openGroup(home, "g3001", "孙强的家庭医生团队");
        waitFor(() -> "距离套餐结束还剩120天".equals(text(group, R.id.tv_state)));
        assertEquals("孙强的家庭医生团队", text(group, R.id.common_title));
        assertEquals(View.GONE, group.findViewById(R.id.rightToolbarTtitle).getVisibility());
        ChatLayout chat = group.findViewById(R.id.chat_layout);
        assertEquals(1, count(chat.getInputLayout(), "邀请医生"));

        // The group inquiry starts elsewhere; the IM server then sends a tip whose next element is StatusRefresh.
        ApiServiceManager.getInstance().inViteDoctor("g3001", new String[]{"u1012"}).blockingFirst();
        V2TIMMessage notice = V2TIMManager.getMessageManager().createCustomMessage(
                "{\"code\":\"SystemTips\",\"content\":{\"key\":\"INFO\",\"desc\":\"问诊状态已更新\"}}".getBytes(StandardCharsets.UTF_8));
        V2TIMCustomElem refresh = new V2TIMCustomElem();
        refresh.setData("{\"code\":\"StatusRefresh\"}".getBytes(StandardCharsets.UTF_8));
        // The StatusRefresh element follows the tip element in the same custom message.
        notice.getCustomElem().appendElem(refresh);
        IMHost.receive(notice, "u1011", "王建国", "g3001", "孙强的家庭医生团队");
        waitFor(() -> group.findViewById(R.id.rightToolbarTtitle).getVisibility() == View.VISIBLE);
        assertNotNull(Views.anyText(chat.getMessageLayout(), "问诊状态已更新"));
        // Still exactly one invite button after the refresh rebuilt the inquiry state.
        assertEquals(1, count(chat.getInputLayout(), "邀请医生"));

        click(group, R.id.rightToolbarTtitle);
        waitFor(() -> group.findViewById(R.id.rightToolbarTtitle).getVisibility() == View.GONE);
        // Ending the inquiry leaves the server's group info without inquiry data.
        assertNull(ApiServiceManager.getInstance().getFamilyDoctorGroupInfo("g3001").blockingFirst().getData().getGroupInquiryInfo());
    }

    @Test
    public void anInvitedDoctorSeesTheRunningInquiry() {
        HomeActivity home = signInDoctor();
        Activity group = openGroup(home, "g3002", "赵敏的家庭医生团队");
        waitFor(() -> "进行中".equals(text(group, R.id.tv_state)));
        assertTrue(text(group, R.id.tv_time).startsWith("距离结束时间还剩 "));
        assertEquals(View.GONE, group.findViewById(R.id.rightToolbarTtitle).getVisibility());
        // In g3002 no view anywhere in the chat layout shows the invite label.
        assertEquals(0, count(group.findViewById(R.id.chat_layout), "邀请医生"));
    }

    /** The title opens the discussion group's doctors, as the group-members request returns them. */
    @Test
    public void theTitleShowsTheGroupsDoctors() {
        HomeActivity home = signInDoctor();
        Activity group = openGroup(home, "g3001", "孙强的家庭医生团队");
        waitFor(() -> "距离套餐结束还剩120天".equals(text(group, R.id.tv_state)));
        // Takes the pending permission request so that Screens.next below gets the members screen.
        Screens.started(group); // AndPermission's request screen
        click(group, R.id.common_title);
        Activity members = Screens.next(group);
        settle();
        assertTrue(members instanceof DiscussGroupmanActivity);
        assertEquals("孙强的家庭医生团队", text(members, R.id.tv_patientMsg));
        RecyclerView grid = members.findViewById(R.id.recyclerview);
        // The grid has one item for each of the four doctors the group-members request returns.
        assertEquals(4, grid.getAdapter().getItemCount());
        for (String doctor : new String[]{"王建国", "陈静", "韩梅", "吴磊"}) {
            assertNotNull(doctor, Views.anyText(grid, doctor));
        }
    }
}
