/*
 * Opens group g3001's invite screen from the chat's invite button and checks its seven-row list of
 * letter headers and doctors. It checks that inviting with no doctor checked is refused with a
 * toast. It then checks that select-all and clearing it reach the rows, and that a rebound row
 * keeps each doctor's own check state. With the doctors at rows 1 and 6 checked, the screen
 * finishes with the request code as its result. That result is delivered to the group by hand, and
 * the test checks that the join notice names only those two.
 */
package cn.taltelor.haoyi.doctor.im;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.im.view.InviteDoctorActivity;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Inviting the team's doctors into a group inquiry. */
public class InviteDoctorTest extends ImTest {

    /**
     * A row is either a letter header (tv_header) or a doctor (tv_name); the name is read from
     * whichever the row has.
     */
    private static String name(RecyclerView list, int i) {
        View row = Views.row(list, i);
        return text(row, row.findViewById(R.id.tv_header) != null ? R.id.tv_header : R.id.tv_name);
    }

    /**
     * Reads text from a view inside a row, unlike AppTest's version, which looks inside an
     * activity.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void checkedDoctorsAreInvitedAndTheGroupShowsThem() {
        HomeActivity home = signInDoctor();
        Activity group = GroupChatTest.openGroup(home, "g3001", "孙强的家庭医生团队");
        waitFor(() -> "距离套餐结束还剩120天".equals(text(group, R.id.tv_state)));
        Views.anyText(((ChatLayout) group.findViewById(R.id.chat_layout)).getInputLayout(), "邀请医生").performClick();
        Intent request = Screens.awaitIntent(group);
        assertEquals("g3001", request.getStringExtra("sessionId"));
        Activity invite = Screens.open(request);
        assertTrue(invite instanceof InviteDoctorActivity);
        RecyclerView list = invite.findViewById(R.id.rv_doctor);
        // Seven rows: three initial-letter headers, each followed by its doctors, with four
        // doctors in all.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        String[] rows = {"C", "陈静", "H", "韩梅", "W", "王建国", "吴磊"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], name(list, i));
        }

        click(invite, R.id.add_doctor);
        assertEquals("请至少选择一位家庭医生", ShadowToast.getTextOfLatestToast());
        // With no doctor checked the screen only shows the toast and stays open.
        assertFalse(invite.isFinishing());

        CheckBox all = invite.findViewById(R.id.cb_all);
        // Checking select-all checks the doctor rows, including row 5, and unchecking it clears
        // them again before the single picks below.
        all.setChecked(true);
        settle();
        assertTrue(((CheckBox) Views.row(list, 5).findViewById(R.id.cb_doctor)).isChecked());
        all.setChecked(false);
        settle();
        ((CheckBox) Views.row(list, 1).findViewById(R.id.cb_doctor)).performClick();
        // A row bound again to another doctor keeps each doctor's own choice.
        RecyclerView.ViewHolder chen = list.findViewHolderForAdapterPosition(1);
        // Binding the holder to row 3 and back to row 1 shows that the check state follows the
        // doctor, not the reused view.
        list.getAdapter().bindViewHolder(chen, 3);
        list.getAdapter().bindViewHolder(chen, 1);
        assertTrue(((CheckBox) chen.itemView.findViewById(R.id.cb_doctor)).isChecked());
        ((CheckBox) Views.row(list, 6).findViewById(R.id.cb_doctor)).performClick();

        click(invite, R.id.add_doctor);
        waitFor(invite::isFinishing);
        assertEquals(InviteDoctorActivity.INVITE_DOCTOR_REQUEST_CODE, Shadows.shadowOf(invite).getResultCode());
        // The result is handed to the group screen by hand with the captured request, which
        // triggers its refresh.
        Shadows.shadowOf(group).receiveResult(request, InviteDoctorActivity.INVITE_DOCTOR_REQUEST_CODE, null);
        waitFor(() -> group.findViewById(R.id.rightToolbarTtitle).getVisibility() == View.VISIBLE);
        ChatLayout chat = group.findViewById(R.id.chat_layout);
        assertNotNull(Views.anyText(chat.getMessageLayout(), "陈静、吴磊加入了问诊"));
        // Only the two checked doctors join; the doctor at row 3, used in the rebinding, does not
        // appear.
        assertNull(Views.anyText(chat.getMessageLayout(), "陈静、韩梅、吴磊加入了问诊"));
    }
}
