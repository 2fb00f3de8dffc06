package cn.taltelor.haoyi.doctor.consult;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.IM.histroy.HistoryCaseActivity;
import cn.taltelor.haoyi.doctor.view.IM.histroy.HistoryConsultListActivity;
import cn.taltelor.haoyi.doctor.view.IM.histroy.MyOrderActivity;
import cn.taltelor.haoyi.doctor.view.follow.PatientDetailActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A patient's consultation and case history from the patient's home page, and the doctor's orders.
 */
public class HistoryTest extends ConsultTest {

    private Activity patientHome(String patientId) {
        return Screens.open(new Intent(context, PatientDetailActivity.class).putExtra("PatientID", patientId));
    }

    @Test
    public void consultationHistoryRowOpensThePatientsChat() {
        Activity patient = patientHome("p2001");
        click(patient, R.id.tv_hisConsult);
        Intent intent = Screens.awaitIntent(patient);
        assertEquals(HistoryConsultListActivity.class.getName(), intent.getComponent().getClassName());
        Activity history = Screens.open(intent);
        RecyclerView list = history.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        Views.row(list, 1).findViewById(R.id.lay_historyConsult).performClick();
        Intent chat = Screens.awaitIntent(history);
        assertEquals(SingleChatTxActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("p2001", chat.getStringExtra("sessionId"));
    }

    @Test
    public void caseHistoryListsFinishedConsultationsAndOpensTheCasePage() {
        Activity patient = patientHome("p2002");
        click(patient, R.id.tv_hisCase);
        Activity cases = Screens.open(Screens.awaitIntent(patient));
        assertTrue(cases instanceof HistoryCaseActivity);
        RecyclerView list = cases.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("甲状腺功能减退"), column(list, R.id.tv_bingzhong));
        assertEquals(Collections.singletonList("续方"), column(list, R.id.tv_typeName));
        Views.row(list, 0).findViewById(R.id.lay_item_simpleForm).performClick();
        Intent page = Screens.awaitIntent(cases);
        String extras = String.valueOf(page.getExtras().keySet().stream().map(page.getExtras()::get).collect(java.util.stream.Collectors.toList()));
        assertTrue(extras, extras.contains("inquiryRecId=q6013"));
    }

    @Test
    public void myOrdersListWaitingServingAndFinishedOrders() {
        Activity orders = Screens.open(new Intent(context, MyOrderActivity.class));
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertEquals(Arrays.asList("待服务", "待服务", "服务中", "已完成", "待服务", "服务中", "已完成", "待服务"),
                column(list, R.id.tv_passStates));
        Views.row(list, 2).findViewById(R.id.lay_itemView).performClick();
        assertEquals("p2003", Screens.awaitIntent(orders).getStringExtra("sessionId"));
    }
}
