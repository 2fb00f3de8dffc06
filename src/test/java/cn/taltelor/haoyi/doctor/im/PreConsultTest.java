/*
 * Opens the pre-consultation page as a consultation card would, passing only an inquiry id, and
 * waits for the details to arrive. It then checks the patient fields and the picture viewer, and
 * what refusing and agreeing lead to. Agreeing swaps the bottom bar for a go-to-chat bar and,
 * after a delay, starts the patient's single chat. Opening the same inquiry again shows it already
 * accepted.
 */
package cn.taltelor.haoyi.doctor.im;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.PreConsultMsgActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.RefuseSetActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.widget.ScanImageListActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;

/** The pre-consultation page of a consultation, opened as its chat card opens it. */
public class PreConsultTest extends ImTest {

    private Activity open(Activity from, String inquiryId) {
        // The inquiry id travels under the "inquiry" extra; Screens.open starts the page from that
        // intent.
        return Screens.open(new Intent(from, PreConsultMsgActivity.class).putExtra("inquiry", inquiryId));
    }

    @Test
    public void aWaitingConsultationShowsThePatientAndIsTakenOrRefused() {
        Activity home = signInDoctor();
        Activity page = open(home, "im-7002");
        // The details load asynchronously, so the test waits for the name first; the remaining
        // fields are asserted directly after it.
        waitFor(() -> "孙强".equals(text(page, R.id.tv_patientName)));
        assertEquals("男", text(page, R.id.tv_patientGender));
        assertEquals("52岁", text(page, R.id.tv_patientAge));
        assertEquals("餐后血糖偏高，想调整用药", text(page, R.id.tv_content));
        assertEquals("预约时间：2026-12-17", text(page, R.id.tv_appTime));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_hasPic).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.lay_bottom).getVisibility());

        // Clicking the second picture opens the viewer at index 1 with the whole list of two
        // pictures.
        Views.row(page.<RecyclerView>findViewById(R.id.recyclerview), 1).findViewById(R.id.lay_itemView).performClick();
        Intent pictures = Screens.started(page);
        assertEquals(ScanImageListActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(1, pictures.getIntExtra("LookPos", -1));
        assertEquals(2, ((java.util.List<?>) pictures.getSerializableExtra("ScanImageList")).size());

        click(page, R.id.tv_refuse);
        Intent refuse = Screens.started(page);
        assertEquals(RefuseSetActivity.class.getName(), refuse.getComponent().getClassName());
        // The refuse screen gets the inquiry id under the defaultIntentKey extra.
        assertEquals("im-7002", refuse.getStringExtra("defaultIntentKey"));

        click(page, R.id.tv_agree);
        waitFor(() -> page.findViewById(R.id.lay_bottomToChat).getVisibility() == View.VISIBLE);
        // Moving the main looper two seconds ahead lets the delayed jump into the chat run;
        // without it no chat intent would be found yet.
        Shadows.shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent chat = Screens.started(page);
        assertEquals(SingleChatTxActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("p2102", chat.getStringExtra("sessionId"));

        // After agreeing, the inquiry loads as accepted: the take/refuse bar is gone, and the
        // go-to-chat button opens the same patient's chat.
        Activity again = open(home, "im-7002");
        waitFor(() -> again.findViewById(R.id.lay_bottomToChat).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.lay_bottom).getVisibility());
        click(again, R.id.tv_gotoChatRoom);
        assertEquals("p2102", Screens.started(again).getStringExtra("sessionId"));
    }
}
