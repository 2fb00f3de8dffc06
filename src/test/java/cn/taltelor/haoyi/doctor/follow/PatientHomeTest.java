/*
 * Checks the patient home screen, opened with a PatientID extra. It covers the header, the tag
 * chips, the plan list with progress and status, deleting a plan that has not started, ending a
 * running plan, and the chat button. home() waits until the header's name is filled before any
 * test reads the screen. Changes are checked on the server through plans() and plan(), and through
 * the latest toast. The chat test signs in to IM and receives a message first, so the patient has
 * a conversation for the chat screen to open.
 */
package cn.taltelor.haoyi.doctor.follow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.follow.PatientDetailActivity;

import com.tencent.imsdk.v2.IMHost;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The patient home: header, tags, paged plans, deleting and ending plans, the chat button. */
public class PatientHomeTest extends FollowTest {

    private Activity home(String patientId) {
        Activity home = open(PatientDetailActivity.class, "PatientID", patientId);
        // An empty name means the patient record has not been shown yet; waiting on it keeps
        // header assertions from reading blank fields.
        waitFor(() -> !text(home, R.id.tv_name).isEmpty());
        return home;
    }

    @Test
    public void homeShowsHeaderTagsAndPlans() {
        Activity home = home("p2001");
        assertEquals("张伟", text(home, R.id.tv_name));
        assertEquals("男", text(home, R.id.tv_sex));
        assertEquals("13900002001", text(home, R.id.tv_phone));
        TagFlowLayout tags = home.findViewById(R.id.tf_tag);
        assertEquals(View.VISIBLE, tags.getVisibility());
        assertEquals(2, tags.getChildCount());
        waitFor(() -> rows(home, R.id.recyclerview) == 3);
        RecyclerView list = home.findViewById(R.id.recyclerview);
        // The plan name carries its progress in brackets; for a newly saved two-node plan the same
        // field reads (0/2), so the second number follows the node count.
        assertEquals("糖尿病随访(1/3)", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("进行中", Views.withText(list.getChildAt(0), "进行中").getText().toString());
        assertEquals("2026-11-01", Views.withText(list.getChildAt(0), "2026-11-01").getText().toString());
        // Rows come in the order running, not started, done; the later tests rely on row 0 being
        // the running plan and row 1 the not-started one.
        Views.withText(list.getChildAt(1), "未开始");
        Views.withText(list.getChildAt(2), "已完成");

        // A patient without tags has the chip row hidden and the hint shown instead; with no
        // plans, the empty-state view appears.
        Activity untagged = home("p2003");
        assertEquals(View.GONE, untagged.findViewById(R.id.tf_tag).getVisibility());
        assertEquals("请为患者设置标签", ((android.widget.TextView) untagged.findViewById(R.id.tv_hint)).getHint().toString());
        waitFor(() -> untagged.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void notStartedPlanIsDeletedAfterConfirm() {
        Activity home = home("p2001");
        waitFor(() -> rows(home, R.id.recyclerview) == 3);
        RecyclerView list = home.findViewById(R.id.recyclerview);
        // Row 1 is the not-started plan, the row that offers 删除; afterwards the server holds two
        // plans and the list shows two rows.
        tap(list.getChildAt(1), "删除");
        confirm(null);
        waitFor(() -> rows(home, R.id.recyclerview) == 2);
        assertEquals(2, plans("p2001").size());
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void runningPlanEndsOnlyWithAReason() {
        Activity home = home("p2001");
        waitFor(() -> rows(home, R.id.recyclerview) == 3);
        RecyclerView list = home.findViewById(R.id.recyclerview);
        tap(list.getChildAt(0), "结束计划");
        // An empty reason is refused with a toast, and the plan's status on the server stays 1.
        confirm("");
        assertEquals("请输入原因", ShadowToast.getTextOfLatestToast());
        assertEquals(1, plan("fp301").get("status").getAsInt());
        // With a reason, fp301's status moves from 1 to 9 and the reason is stored as endReason.
        confirm("患者血糖已稳定");
        waitFor(() -> plan("fp301").get("status").getAsInt() == 9);
        assertEquals("患者血糖已稳定", plan("fp301").get("endReason").getAsString());
        // Both conditions must hold: the ended plan is still the first row, and its status label
        // now reads 已完成.
        waitFor(() -> Views.withText(home.findViewById(R.id.recyclerview), "已完成") != null
                && ((android.widget.TextView) ((RecyclerView) home.findViewById(R.id.recyclerview)).getChildAt(0)
                .findViewById(R.id.tv_status)).getText().toString().equals("已完成"));
    }

    @Test
    public void chatOpensWithTheManageIdOnceItArrived() {
        Activity signedIn = Session.signIn(Session.DOCTOR, "doctor123");
        // The message is delivered only once the IM login has finished, so it reaches the
        // conversation for p2001 before the home screen looks for it.
        waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        IMHost.receiveText("p2001", "张伟", "医生，今天空腹血糖8.2");
        settle();
        Screens.started(signedIn);
        // This home is not waited on, so the patient's details have not arrived; the chat button
        // then starts nothing and only shows the waiting toast.
        Activity stranger = open(PatientDetailActivity.class, "PatientID", "p9999");
        click(stranger, R.id.img_right);
        assertNull(Screens.started(stranger));
        assertEquals("正在获取患者信息，请稍候", ShadowToast.getTextOfLatestToast());

        Activity home = home("p2001");
        click(home, R.id.img_right);
        Intent intent = Screens.awaitIntent(home);
        assertEquals(SingleChatTxActivity.class.getName(), intent.getComponent().getClassName());
        // The manageId is the patient's IM session with this doctor: the chat opens the consultation in service.
        Activity chat = Screens.open(intent);
        waitFor(() -> "进行中".equals(text(chat, R.id.tv_state)));
        // The title joins the patient's name, sex and age with spaces.
        assertEquals("张伟 男 56岁", text(chat, R.id.common_title));
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        assertEquals(View.VISIBLE, chatLayout.getInputLayout().getVisibility());
        // The message received before the home screen opened appears in the chat's message list.
        assertNotNull(Views.anyText(chatLayout.getMessageLayout(), "医生，今天空腹血糖8.2"));
    }
}
