/*
 * Opens My prescriptions as the Me tab does and drives the all-prescriptions tab through date
 * ranges and paging, then the refused tab and the prescription detail. Paging is driven by real
 * touch drags on the SmartRefreshLayout. The spinner's state is read through the library's private
 * fields, so each step can wait until paging has finished before counting rows. Date ranges are
 * chosen through the picker dialog with Doctor.pick. Row counts show the page size: a range with
 * 12 rows shows 10 first and 12 after one load-more.
 */
package cn.taltelor.haoyi.doctor.service;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.billing.BillingRecordListFragment;
import cn.taltelor.haoyi.doctor.view.billing.BillingRecordMainActivity;
import cn.taltelor.haoyi.doctor.view.billing.RecipeDetailActivity;
import cn.taltelor.haoyi.doctor.view.billing.RefuseRecipeListFragment;
import cn.taltelor.haoyi.doctor.web.WebOutShowBarActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My prescriptions, opened as the Me tab's row opens it: the date range, paging, the refused tab, the detail. */
public class BillingTest extends AppTest {

    /**
     * Returns the view of the first fragment of the given type on the screen, or fails the test;
     * DoctorSignTest uses it too.
     */
    static View tab(Activity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** Drags the list down (refresh) or up (load more) past the trigger distance and lets go. */
    private static void pull(SmartRefreshLayout layout, float dy) {
        RecyclerView list = layout.findViewById(R.id.recyclerview);
        // Load-more (negative dy) needs the list at its last item, and refresh needs it at the
        // top, or the layout would scroll the list instead of pulling.
        list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        // settle applies the scroll before the drag starts.
        settle();
        long time = SystemClock.uptimeMillis();
        // Down at y 1000, a move by dy and up, 10 ms apart; dy -600 drags up to y 400, which
        // triggers load-more.
        layout.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        layout.onTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 0, 1000 + dy, 0));
        layout.onTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 0, 1000 + dy, 0));
    }

    /**
     * Reads the layout's private refreshing and loadingMore flags; if either field name does not
     * exist the lookup fails and the test fails with an AssertionError.
     */
    private static boolean spinning(SmartRefreshLayout layout) {
        try {
            Field refreshing = SmartRefreshLayout.class.getDeclaredField("refreshing");
            Field loading = SmartRefreshLayout.class.getDeclaredField("loadingMore");
            refreshing.setAccessible(true);
            loading.setAccessible(true);
            return refreshing.getBoolean(layout) || loading.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Tapping the date field opens the picker, and Doctor.pick turns its year, month and day
     * wheels (month 1-12 from LocalDate) and confirms.
     */
    private static void pickDate(View tab, int id, LocalDate date) {
        tab.findViewById(id).performClick();
        Doctor.pick(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    private Activity billing() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        return Screens.open(new Intent(context, BillingRecordMainActivity.class));
    }

    @Test
    public void allPrescriptionsPageRefreshAndEmptyByTheRangeShown() {
        Activity screen = billing();
        View all = tab(screen, BillingRecordListFragment.class);
        RecyclerView list = all.findViewById(R.id.recyclerview);
        SmartRefreshLayout refresh = all.findViewById(R.id.lay_refleshlayout);
        LocalDate today = LocalDate.now();
        // The default range starts six days before today.
        assertEquals(today.minusDays(6).toString(), ((TextView) all.findViewById(R.id.tv_StartTime)).getText().toString());
        // The first page holds 10 rows; one load-more brings the default range to all 12.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pull(refresh, -600);
        waitFor(() -> list.getAdapter().getItemCount() == 12 && !spinning(refresh));

        // Widening the start to 25 days ago reloads from the first page (10 rows), and one
        // load-more then shows 14.
        pickDate(all, R.id.tv_StartTime, today.minusDays(25));
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pull(refresh, -600);
        waitFor(() -> list.getAdapter().getItemCount() == 14 && !spinning(refresh));

        // Ending 8 days ago leaves 2 rows; a load-more must stop spinning without adding any, and
        // settle checks that no late page arrives.
        pickDate(all, R.id.tv_EndTime, today.minusDays(8));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        pull(refresh, 600);
        waitFor(() -> !spinning(refresh));
        settle();
        assertEquals(2, list.getAdapter().getItemCount());

        // The range 100 to 90 days ago has no rows: the empty view replaces the list and no
        // spinner is left running.
        pickDate(all, R.id.tv_StartTime, today.minusDays(100));
        pickDate(all, R.id.tv_EndTime, today.minusDays(90));
        waitFor(() -> all.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(spinning(refresh));
    }

    @Test
    public void theRefusedTabListsRejectedPrescriptionsAndOpensOne() {
        Activity screen = billing();
        View refused = tab(screen, RefuseRecipeListFragment.class);
        RecyclerView list = refused.findViewById(R.id.recyclerview);
        // The refused tab lists 3 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View first = Views.row(list, 0);
        assertEquals("审方不通过", ((TextView) first.findViewById(R.id.tv_passStates)).getText().toString());
        // The click goes to the row's inner item view, which starts the detail with the row's
        // recipe number.
        first.findViewById(R.id.lay_itemView).performClick();
        Intent detail = Screens.awaitIntent(screen);
        assertEquals(RecipeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("rp4004", detail.getStringExtra("RecipeNo"));

        Activity recipe = Screens.open(detail);
        // The detail loads asynchronously, so the recipe number is awaited before the other fields
        // are read.
        waitFor(() -> "CF20244004".equals(text(recipe, R.id.tv_recipeNum)));
        assertEquals("好医互联网医院处方笺", text(recipe, R.id.tv_middleTitle));
        assertEquals("张伟", text(recipe, R.id.tv_patientName));
        assertEquals("男", text(recipe, R.id.tv_patientGender));
        assertEquals("2型糖尿病", text(recipe, R.id.tv_diganosise));
        assertEquals("28.00元", text(recipe, R.id.tv_fee));
        assertEquals("不通过原因:用药剂量不当,请调整剂量", text(recipe, R.id.tv_approvedReason));
        assertEquals(View.VISIBLE, recipe.findViewById(R.id.iv_state).getVisibility());
        assertNotNull(((ImageView) recipe.findViewById(R.id.img_DoctorSign)).getDrawable());
        assertNotNull(((ImageView) recipe.findViewById(R.id.img_checkMan)).getDrawable());
        RecyclerView drugs = recipe.findViewById(R.id.recyclerview);
        assertEquals("左甲状腺素钠片", ((TextView) Views.row(drugs, 0).findViewById(R.id.tv_medicineName)).getText().toString());
        assertEquals("新开处方", text(recipe, R.id.rightToolbarTtitle));
        // A refused prescription offers New prescription, which opens the web page for its inquiry
        // record.
        click(recipe, R.id.rightToolbarTtitle);
        Intent web = Screens.awaitIntent(recipe);
        assertEquals(WebOutShowBarActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("Intent_URl").contains("inquiryRecId=iq6004"));
    }

    /**
     * A passed prescription hides both the New prescription button and the refusal reason but
     * still shows its state stamp.
     */
    @Test
    public void aPassedPrescriptionHasNoNewPrescriptionButton() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity recipe = Screens.open(new Intent(context, RecipeDetailActivity.class).putExtra("RecipeNo", "rp4002"));
        waitFor(() -> "CF20244002".equals(text(recipe, R.id.tv_recipeNum)));
        assertEquals(View.GONE, recipe.findViewById(R.id.rightToolbarTtitle).getVisibility());
        assertEquals(View.GONE, recipe.findViewById(R.id.tv_approvedReason).getVisibility());
        assertEquals(View.VISIBLE, recipe.findViewById(R.id.iv_state).getVisibility());
    }
}
