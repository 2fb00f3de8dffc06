package cn.taltelor.haoyi.doctor.follow;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.event.RefreshPageEvent;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.poormedication.PoorMedicationListActivity;

import de.greenrobot.event.EventBus;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Adverse drug events: the reports, newest first, their pages, the report page and the refresh the web page asks for. */
public class AdverseEventTest extends FollowTest {

    @Test
    public void reportsOpenTheirPagesAndRefreshOnRequest() {
        Activity list = open(PoorMedicationListActivity.class);
        waitFor(() -> rows(list, R.id.recyclerview) == 3);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        assertNotNull(Views.withText(rows.getChildAt(0), "王芳"));
        assertNotNull(Views.withText(rows.getChildAt(0), "2026-12-12 15:05:00"));
        tap(rows.getChildAt(0), "王芳");
        Intent detail = Screens.awaitIntent(list);
        assertEquals(server.webUrl() + "drug/adverse?resultId=ar502", detail.getStringExtra("Intent_URl"));
        click(list, R.id.tv_gotoChatRoom);
        assertEquals(server.webUrl() + "drug/adverse", Screens.awaitIntent(list).getStringExtra("Intent_URl"));

        EventBus.getDefault().postSticky(new RefreshPageEvent());
        settle();
        assertNull(EventBus.getDefault().getStickyEvent(RefreshPageEvent.class));
        waitFor(() -> rows(list, R.id.recyclerview) == 3);
    }
}
