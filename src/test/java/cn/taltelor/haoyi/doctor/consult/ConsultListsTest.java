package cn.taltelor.haoyi.doctor.consult;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.event.FixImgContinueInquiryEvent;
import cn.taltelor.haoyi.doctor.event.OrderNewChangeEvent;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.ContinuationMainTabActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.ImgConsultMainActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.IM.hotClinics.HotClinicsActivity;
import cn.taltelor.haoyi.doctor.view.IM.hotClinics.OnlineClinicsActivity;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;

import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * The consultation lists: image-text home, renewal tabs, hot and online clinics, each asking for its
 * own kind and status; taking an order; the invite from the hot clinics' finished list.
 */
public class ConsultListsTest extends ConsultTest {

    private Activity open(Class<? extends Activity> type) {
        return Screens.open(new Intent(context, type));
    }

    @Test
    public void homeMenuOpensTheImageTextListsOfEachStatus() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent intent = Views.openMenu(home, "图文问诊");
        assertEquals(ImgConsultMainActivity.class.getName(), intent.getComponent().getClassName());
        Activity consult = Screens.open(intent);
        assertEquals(Arrays.asList("张伟", "王芳"), column(tab(consult, 0), R.id.tv_patientName));
        assertEquals(Collections.singletonList("刘洋"), column(tab(consult, 1), R.id.tv_patientName));
        assertEquals(Collections.singletonList("二甲双胍用量咨询"), column(tab(consult, 2), R.id.tv_contentDetail));
        assertEquals(Collections.singletonList("患者取消问诊"), column(tab(consult, 3), R.id.tv_cancelReason));
    }

    @Test
    public void renewalTabsOpenOnThePostedTabWithRenewalsOnly() {
        Intent intent = new Intent(context, ContinuationMainTabActivity.class);
        // As the web bridge does: start the screen, then post the tab and the new-order notice.
        EventBus.getDefault().postSticky(new FixImgContinueInquiryEvent("1"));
        EventBus.getDefault().postSticky(new OrderNewChangeEvent(true));
        Activity renewal = Screens.open(intent);
        settle();
        ViewPager pager = renewal.findViewById(R.id.viewPager_main);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Collections.singletonList("续方：盐酸二甲双胍片"), column(tab(renewal, 1), R.id.tv_contentDetail));
        assertEquals(Collections.singletonList("续方：苯磺酸氨氯地平片"), column(tab(renewal, 0), R.id.tv_contentDetail));
        RecyclerView cancelled = tab(renewal, 3);
        assertEquals(0, cancelled.getAdapter().getItemCount());
        View page = (View) cancelled.getParent();
        while (page.findViewById(R.id.tv_noData) == null) {
            page = (View) page.getParent();
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_noData).getVisibility());
    }

    @Test
    public void aWaitingListAsksForOnePageAtATime() {
        for (int i = 0; i < 9; i++) {
            JsonObject more = order("q6001").deepCopy();
            more.addProperty("id", "q69" + i);
            more.addProperty("patientName", "患者" + i);
            server.store().list("inquiries").add(more);
        }
        Activity online = open(OnlineClinicsActivity.class);
        assertEquals(8, column(tab(online, 0), R.id.tv_patientName).size());
    }

    @Test
    public void takingAWaitingOrderStartsServiceAndOpensItsChat() {
        Activity consult = open(ImgConsultMainActivity.class);
        RecyclerView waiting = tab(consult, 0);
        Views.row(waiting, 1).findViewById(R.id.tv_jiezhen).performClick();
        Intent chat = Screens.awaitIntent(consult);
        assertEquals(SingleChatTxActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("p2002", chat.getStringExtra("sessionId"));
        assertEquals("2", order("q6002").get("status").getAsString());
        assertEquals(Collections.singletonList("张伟"), column(waiting, R.id.tv_patientName));
    }

    @Test
    public void hotClinicsListTheirOwnOrdersAndARowOpensTheChat() {
        Activity hot = open(HotClinicsActivity.class);
        assertEquals(Collections.singletonList("热门门诊：颈部肿大"), column(tab(hot, 0), R.id.tv_contentDetail));
        RecyclerView serving = tab(hot, 1);
        assertEquals(Collections.singletonList("热门门诊：足部麻木"), column(serving, R.id.tv_contentDetail));
        Views.row(serving, 0).performClick();
        Intent chat = Screens.awaitIntent(hot);
        assertEquals("p2001", chat.getStringExtra("sessionId"));
    }

    @Test
    public void aFinishedHotClinicPatientIsInvited() {
        Activity hot = open(HotClinicsActivity.class);
        RecyclerView finished = tab(hot, 2);
        assertEquals(Collections.singletonList("刘洋"), column(finished, R.id.tv_patientName));
        Views.row(finished, 0).findViewById(R.id.tv_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_confirm).performClick();
        waitFor(() -> server.store().list("patientStaffApplyRecs").size() == 1);
        JsonObject invite = server.store().list("patientStaffApplyRecs").get(0).getAsJsonObject();
        assertEquals("p2003", invite.get("patientId").getAsString());
        assertEquals("u1001", invite.get("staffId").getAsString());
    }
}
