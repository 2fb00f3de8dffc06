/*
 * Exercises the video consultation screen from login onward. It reaches VideoConsultActivity
 * through the home menu, or directly with a sticky EventBus event, finds each tab's fragment by
 * type and waits for its RecyclerView to hold the expected rows. It then checks the row text
 * against the server's data. Row buttons are clicked and the intent they start is caught with
 * Screens.awaitIntent, then inspected or opened: accepting calls a Patient, refusing goes through
 * RefuseSetActivity and its confirm dialog, and the serving and finished rows open the call or the
 * chat. As the tests select them, pager items 1 to 3 show the serving, finished and cancelled
 * tabs, with the waiting tab shown on entry.
 */
package cn.taltelor.haoyi.doctor.video;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.event.FixVideoInquiryPosEvent;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.RefuseSetActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.IM.videocall.TRTCVideoCallActivity;
import cn.taltelor.haoyi.doctor.view.video.ServiceCancelFragment;
import cn.taltelor.haoyi.doctor.view.video.ServiceFinishFragment;
import cn.taltelor.haoyi.doctor.view.video.ServicingFragment;
import cn.taltelor.haoyi.doctor.view.video.VideoConsultActivity;
import cn.taltelor.haoyi.doctor.view.video.WaitServiceFragment;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4: the video consultation list, reached from its home menu item, and its rows' actions. */
public class VideoConsultTest extends VideoTest {

    /** Logs in and taps the home menu's 视频问诊 item, on whichever page of the menu it is. */
    Activity openFromHomeMenu() {
        Activity home = loginDoctor();
        return open(Views.openMenu(home, "视频问诊"));
    }

    static <T extends Fragment> T tab(Activity activity, Class<T> type) {
        // Searches every fragment the support manager holds, not only the visible page, and
        // returns the first of the wanted type; if none matches, the test fails with the type in
        // the message.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** The rows of the tab once its list has arrived. */
    static RecyclerView rows(Fragment tab, int count) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        // Both counts must match, since getChildAt indexes are only usable once the rows are laid
        // out as child views, which the adapter count alone does not show.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    static String text(View row, int id) {
        // The id must name a TextView inside the row, or the cast fails with a ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeMenuOpensTheWaitingVideoOrders() {
        Activity consult = openFromHomeMenu();
        assertTrue(consult instanceof VideoConsultActivity);
        assertEquals("视频问诊", ((TextView) consult.findViewById(R.id.common_title)).getText().toString());
        RecyclerView list = rows(tab(consult, WaitServiceFragment.class), 2);
        View row = list.getChildAt(0);
        assertEquals("2030-06-18 09:00", text(row, R.id.tv_appTime));
        assertEquals("张伟", text(row, R.id.tv_name));
        assertEquals("男", text(row, R.id.tv_sex));
        assertEquals("56岁", text(row, R.id.tv_age));
        assertEquals("诊前信息：复诊：调整降糖方案", text(row, R.id.tv_preInfo));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_accept).getVisibility());
        assertEquals("王芳", text(list.getChildAt(1), R.id.tv_name));
    }

    /** The device grants what the video call asks for. */
    void grantCallPermissions() {
        // Granted before the row is tapped, so any check against these permissions succeeds when
        // the row starts the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void acceptingAWaitingOrderTakesItAndCallsThePatientOnce() {
        Activity consult = openFromHomeMenu();
        WaitServiceFragment waiting = tab(consult, WaitServiceFragment.class);
        RecyclerView list = rows(waiting, 2);
        grantCallPermissions();
        // The patient is registered before the tap so that the invitation the call screen sends
        // reaches a listener for p2002.
        Patient patient = patient("p2002");
        // Row 1 is the second waiting order; the call intent carries that row's patient name as
        // peer_name.
        click(list.getChildAt(1).findViewById(R.id.tv_accept));
        Intent call = Screens.awaitIntent(consult);
        assertEquals(TRTCVideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("王芳", call.getStringExtra("peer_name"));
        open(call);
        settle();
        assertEquals(Collections.singletonList("invited by u1001"), patient.events);
        // Nothing further was started after the call screen, which backs the test's claim that the
        // patient is called once.
        assertNull(Screens.started(consult));
        // The taken order leaves the waiting list, so it drops to one row, the other order.
        rows(waiting, 1);
        assertEquals("张伟", text(list.getChildAt(0), R.id.tv_name));
        ServicingFragment servicing = tab(consult, ServicingFragment.class);
        // onResume is called by hand to reload the serving tab, which then lists two rows with the
        // taken order first.
        servicing.onResume();
        View taken = rows(servicing, 2).getChildAt(0);
        assertEquals("王芳", text(taken, R.id.tv_name));
    }

    @Test
    public void refusingAnOrderMoreThanHalfAnHourAheadAsksFirst() {
        Activity consult = openFromHomeMenu();
        WaitServiceFragment waiting = tab(consult, WaitServiceFragment.class);
        RecyclerView list = rows(waiting, 2);
        // Per the test's name, the second order is within half an hour, so its refusal intent
        // carries hasRefuse "true". The first, further ahead, goes to RefuseSetActivity with
        // hasRefuse "false" and its order id as defaultIntentKey.
        click(list.getChildAt(1).findViewById(R.id.tv_refuse));
        Intent soon = Screens.awaitIntent(consult);
        assertEquals("true", soon.getStringExtra("hasRefuse"));
        click(list.getChildAt(0).findViewById(R.id.tv_refuse));
        Intent ahead = Screens.awaitIntent(consult);
        assertEquals(RefuseSetActivity.class.getName(), ahead.getComponent().getClassName());
        assertEquals("v7001", ahead.getStringExtra("defaultIntentKey"));
        assertEquals("VideoConsult", ahead.getStringExtra("fromVideo"));
        assertEquals("false", ahead.getStringExtra("hasRefuse"));
        Activity refuse = open(ahead);
        // Picks a preset reason and sends; because the order is not yet due, a confirm dialog
        // appears, and the refusal only goes through once its confirm button is clicked.
        click(refuse, R.id.lay_check4);
        click(refuse, R.id.tv_send);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("还未到接诊时间，是否拒绝？", ((TextView) confirm.findViewById(R.id.tv_widget_dialog_message)).getText().toString());
        confirm.findViewById(R.id.tv_widget_dialog_confirm).performClick();
        waitFor(refuse::isFinishing);
        // The refuse screen finishing shows the refusal was handled; onResume then reloads the
        // waiting tab, which keeps only the other order.
        waiting.onResume();
        assertEquals("王芳", text(rows(waiting, 1).getChildAt(0), R.id.tv_name));
        ((ViewPager) consult.findViewById(R.id.viewPager_main)).setCurrentItem(3);
        // Idling the main looper lets the pager attach the cancelled tab's fragment before tab()
        // looks for it.
        shadowOf(getMainLooper()).idle();
        // The refused order is now the first cancelled row, showing the doctor-refusal type and
        // the reason chosen above.
        View row = rows(tab(consult, ServiceCancelFragment.class), 2).getChildAt(0);
        assertEquals("取消类型：医生拒绝", text(row, R.id.tv_preInfo));
        assertEquals("取消理由：医生当前工作繁忙，暂时无法接诊，请谅解", text(row, R.id.tv_cancelReason));
    }

    @Test
    public void inServiceRowsCallOrChatAndFinishedRowsOpenTheChat() {
        Activity consult = openFromHomeMenu();
        ViewPager pager = consult.findViewById(R.id.viewPager_main);
        pager.setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        View serving = rows(tab(consult, ServicingFragment.class), 1).getChildAt(0);
        assertEquals("刘洋", text(serving, R.id.tv_name));
        // The expected end time is built with the app's own DateUtils formatter, so the test
        // follows that method's format rather than fixing one.
        assertEquals("服务截止：" + DateUtils.formatTimeHHMM("2026-12-17 15:00:00"), text(serving, R.id.tv_endTime));
        grantCallPermissions();
        Patient patient = patient("p2003");
        click(serving.findViewById(R.id.tv_goRoom));
        Intent call = Screens.awaitIntent(consult);
        assertEquals("刘洋", call.getStringExtra("peer_name"));
        open(call);
        settle();
        assertEquals(Collections.singletonList("invited by u1001"), patient.events);
        // The chat button on the same row opens SingleChatTxActivity with the patient's id as
        // sessionId.
        click(serving.findViewById(R.id.tv_goChat));
        Intent chat = Screens.awaitIntent(consult);
        assertEquals(SingleChatTxActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("p2003", chat.getStringExtra("sessionId"));
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        View finished = rows(tab(consult, ServiceFinishFragment.class), 1).getChildAt(0);
        assertEquals("2026-12-10 09:30", text(finished, R.id.tv_appTime));
        assertEquals("诊断：2型糖尿病", text(finished, R.id.tv_preInfo));
        click(finished.findViewById(R.id.tv_lookDetail));
        // The finished row's detail button opens the chat for that row's patient, identified by
        // sessionId.
        assertEquals("p2001", Screens.awaitIntent(consult).getStringExtra("sessionId"));
    }

    @Test
    public void theWebBridgeEventPicksTheCancelledTab() {
        Activity home = loginDoctor();
        // A sticky post is kept by EventBus and delivered when the activity registers later, so
        // "3" already picks the cancelled tab when the screen opens.
        EventBus.getDefault().postSticky(new FixVideoInquiryPosEvent("3"));
        Activity consult = open(new Intent(home, VideoConsultActivity.class));
        assertEquals(3, ((ViewPager) consult.findViewById(R.id.viewPager_main)).getCurrentItem());
        // With nothing refused in this test, the cancelled tab holds only the fixture's single
        // user-cancelled order.
        View row = rows(tab(consult, ServiceCancelFragment.class), 1).getChildAt(0);
        assertEquals("取消类型：用户取消", text(row, R.id.tv_preInfo));
        assertEquals("取消理由：时间冲突，改约", text(row, R.id.tv_cancelReason));
        assertEquals("取消时间：2026-12-12 18:20:00", text(row, R.id.tv_endTime));
    }

}
