/*
 * Checks the Me tab against the backend for three users: a pharmacist, a certified doctor and a
 * newly registered uncertified doctor. It also checks the fans list, including its paging and
 * empty state. Header fields come from separate answers, so tests wait for specific text before
 * asserting the rest. opens taps a Me tab row and returns the class name of the screen that tap
 * asks to start. row binds a fans-list item by itself, so any position can be read.
 */
package cn.taltelor.haoyi.doctor.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.service_manage.view.ServiceManageActivity;
import cn.taltelor.haoyi.doctor.modules.user.auth.AuthActivity;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.view.IM.histroy.MyOrderActivity;
import cn.taltelor.haoyi.doctor.view.billing.BillingRecordMainActivity;
import cn.taltelor.haoyi.doctor.view.me.MyFansListActivity;
import cn.taltelor.haoyi.doctor.view.me.PrescribeManageActivity;
import cn.taltelor.haoyi.doctor.view.me.ShareActivity;

import org.junit.Test;

import static cn.taltelor.haoyi.doctor.me.MeSupport.meText;
import static cn.taltelor.haoyi.doctor.me.MeSupport.meView;
import static org.junit.Assert.assertEquals;

/** The Me tab: the profile and certification header, the fans list and the rows into other screens. */
public class MeTabTest extends AppTest {

    /**
     * The Me tab's own view is tapped, since other tabs reuse ids; awaitIntent waits for the start
     * the tap triggers.
     */
    private String opens(Activity home, int row) {
        MeSupport.tap(meView(home, row));
        return Screens.awaitIntent(home).getComponent().getClassName();
    }

    @Test
    public void pharmacistSeesNameAndCertificationFromThePharmacistHome() {
        Session.login(server, context, Session.PHARMACIST, "pharma123");
        Activity home = MeSupport.meTab();
        // The pharmacist's name and the certification state come from different answers, so each
        // is waited for.
        waitFor(() -> "陈静".equals(meText(home, R.id.tv_doctorName)));
        // The certification state is another answer, which may come after the name.
        waitFor(() -> "已认证".equals(meText(home, R.id.tv_idcardauthStatus)));
        assertEquals("主管药师", meText(home, R.id.tv_position));
        assertEquals("好医互联网医院", meText(home, R.id.tv_hospital));
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0002", meText(home, R.id.tv_phoneName));
        assertEquals("已认证", meText(home, R.id.tv_qualifyauthStatus));
        // Pharmacists get no fans entry.
        assertEquals(View.GONE, meView(home, R.id.tv_fans).getVisibility());
    }

    @Test
    public void certifiedDoctorRowsOpenTheirScreens() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity home = MeSupport.meTab();
        waitFor(() -> "已认证".equals(meText(home, R.id.tv_qualifyauthStatus)));
        // A count of 12 matches the fans list tested below: a first page of 10, then 2 more.
        waitFor(() -> "12".equals(meText(home, R.id.tv_fans)));
        // Rows are tapped one after another on the same home screen; for a certified doctor each
        // row opens its own screen.
        assertEquals(ShareActivity.class.getName(), opens(home, R.id.iv_qrCode));
        assertEquals(ServiceManageActivity.class.getName(), opens(home, R.id.lay_serviceManage));
        assertEquals(PrescribeManageActivity.class.getName(), opens(home, R.id.lay_chufang));
        assertEquals(BillingRecordMainActivity.class.getName(), opens(home, R.id.lay_Billing));
        assertEquals(MyOrderActivity.class.getName(), opens(home, R.id.lay_Myorder));
        assertEquals(AuthActivity.class.getName(), opens(home, R.id.lay_idcardauth));
    }

    @Test
    public void uncertifiedDoctorRowsLeadToCertification() {
        MeSupport.registerDoctor(server, context, "13900000021");
        Activity home = MeSupport.meTab();
        waitFor(() -> "未认证".equals(meText(home, R.id.tv_idcardauthStatus)));
        // Settling after the status appears lets any work that follows it finish, so the taps
        // below see the uncertified state.
        settle();
        // For an uncertified doctor, both the QR code and service management lead to certification
        // instead.
        assertEquals(AuthActivity.class.getName(), opens(home, R.id.iv_qrCode));
        assertEquals(AuthActivity.class.getName(), opens(home, R.id.lay_serviceManage));
    }

    private static String row(RecyclerView list, int position, int id) {
        // Creates and binds a fresh holder rather than reading an attached row, so off-screen
        // positions such as 11 can be read; view type 0 is used for every position.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void fansListPagesByTenAndLoadsMore() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity home = MeSupport.meTab();
        MeSupport.tap(meView(home, R.id.tv_fans));
        Intent intent = Screens.awaitIntent(home);
        assertEquals(MyFansListActivity.class.getName(), intent.getComponent().getClassName());
        Activity fans = Screens.open(intent);
        RecyclerView list = fans.findViewById(R.id.recyclerview);
        // The first page holds 10 fans.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("张伟", row(list, 0, R.id.tv_patientName));
        assertEquals("男", row(list, 0, R.id.tv_patientGender));
        assertEquals("女", row(list, 1, R.id.tv_patientGender));
        assertEquals("43", row(list, 1, R.id.tv_patientAge));
        View refresh = fans.findViewById(R.id.lay_refleshlayout);
        // Scrolling to the last of the ten before dragging up makes the drag a load-more; the
        // second page adds 2, bringing the total to 12.
        list.scrollToPosition(9);
        settle();
        MeSupport.pull(refresh, true);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("卫东", row(list, 11, R.id.tv_patientName));
        // Back at the top, a downward drag refreshes, and the list drops back to the first page of
        // 10.
        list.scrollToPosition(0);
        settle();
        MeSupport.pull(refresh, false);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void noFansShowsTheEmptyState() {
        MeSupport.registerDoctor(server, context, "13900000022");
        // A newly registered doctor has no fans; the list screen is opened directly.
        Activity fans = Screens.open(new Intent(context, MyFansListActivity.class));
        View empty = fans.findViewById(R.id.tv_noData);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // With no data, the empty-state text shows and the list is hidden.
        assertEquals(View.GONE, fans.findViewById(R.id.recyclerview).getVisibility());
    }
}
