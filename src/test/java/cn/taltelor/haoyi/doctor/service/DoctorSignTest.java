/*
 * Opens family-doctor signing from the home menu by its label and checks the three tabs, the row
 * counts of the pending and done tabs, and that a pending row opens its detail. The counts are
 * read at once, with no wait for the server, so the rows are already present when the screen
 * opens.
 */
package cn.taltelor.haoyi.doctor.service;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.doctorSign.DoctorSignActivity;
import cn.taltelor.haoyi.doctor.view.doctorSign.HadDoneFragment;
import cn.taltelor.haoyi.doctor.view.doctorSign.SignDetailActivity;
import cn.taltelor.haoyi.doctor.view.doctorSign.ToSignUpFragment;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Family-doctor signing, a placeholder with local rows, from its home-menu key. */
public class DoctorSignTest extends AppTest {

    @Test
    public void theMenuKeyOpensTheSigningTabsAndARowOpensItsDetail() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity home = Screens.open(new Intent(context, HomeActivity.class));
        // Views.openMenu taps the home-menu item with this label and returns the intent it
        // started.
        Intent intent = Views.openMenu(home, "家庭医生签约");
        assertEquals(DoctorSignActivity.class.getName(), intent.getComponent().getClassName());
        Activity sign = Screens.open(intent);
        assertEquals("医生签约", text(sign, R.id.common_title));
        TabLayout tabs = sign.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        // The third tab (index 2) is the cancelled list.
        assertEquals("已取消", tabs.getTabAt(2).getText().toString());
        RecyclerView pending = BillingTest.tab(sign, ToSignUpFragment.class).findViewById(R.id.recyclerview);
        // 30 pending rows and 6 done rows, read without waiting.
        assertEquals(30, pending.getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) BillingTest.tab(sign, HadDoneFragment.class).findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        Views.row(pending, 0).performClick();
        Intent detail = Screens.awaitIntent(sign);
        assertEquals(SignDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening the detail checks that it starts from the row's intent.
        Screens.open(detail);
    }
}
