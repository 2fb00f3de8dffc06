package cn.taltelor.haoyi.doctor.consult;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.ImgConsultMainActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.RefuseSetActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Refusing a waiting order with a reason, from the waiting list and from a video order.
 */
public class RefuseTest extends ConsultTest {

    @Test
    public void aChosenReasonRefusesTheOrderAndTheWaitingListDropsIt() {
        Activity consult = Screens.open(new Intent(context, ImgConsultMainActivity.class));
        RecyclerView waiting = tab(consult, 0);
        Views.row(waiting, 0).findViewById(R.id.tv_refuse).performClick();
        Intent intent = Screens.awaitIntent(consult);
        assertEquals(RefuseSetActivity.class.getName(), intent.getComponent().getClassName());
        Activity refuse = Screens.open(intent);
        assertEquals(View.GONE, refuse.findViewById(R.id.lay_check4).getVisibility());
        click(refuse, R.id.lay_check2);
        click(refuse, R.id.tv_send);
        waitFor(refuse::isFinishing);
        JsonObject order = order("q6001");
        assertEquals("4", order.get("status").getAsString());
        assertEquals(context.getString(R.string.refuseReason2), order.get("refuseReason").getAsString());
        settle();
        assertEquals(Collections.singletonList("王芳"), column(waiting, R.id.tv_patientName));
    }

    @Test
    public void anOtherReasonLeftEmptyIsRefusedUntilWritten() {
        Activity refuse = Screens.open(new Intent(context, RefuseSetActivity.class).putExtra("defaultIntentKey", "q6002"));
        click(refuse, R.id.tvCheck5);
        click(refuse, R.id.tv_send);
        assertEquals("请填写其他原因", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("1", order("q6002").get("status").getAsString());
        assertFalse(refuse.isFinishing());
        type(refuse, R.id.edit_other, "  近期停诊  ");
        click(refuse, R.id.tv_send);
        waitFor(refuse::isFinishing);
        assertEquals("近期停诊", order("q6002").get("refuseReason").getAsString());
    }

    @Test
    public void anEarlyVideoRefusalIsConfirmedFirst() {
        JsonObject video = order("q6001").deepCopy();
        video.addProperty("id", "q6901");
        video.addProperty("inquiryType", "2");
        server.store().list("inquiries").add(video);
        Activity refuse = Screens.open(new Intent(context, RefuseSetActivity.class).putExtra("defaultIntentKey", "q6901")
                .putExtra("fromVideo", "VideoConsult").putExtra("hasRefuse", "false"));
        assertEquals(View.VISIBLE, refuse.findViewById(R.id.lay_check4).getVisibility());
        click(refuse, R.id.lay_check4);
        click(refuse, R.id.tv_send);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settle();
        assertEquals("1", order("q6901").get("status").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_confirm).performClick();
        waitFor(refuse::isFinishing);
        assertEquals(context.getString(R.string.refuseReason4), order("q6901").get("refuseReason").getAsString());
    }
}
