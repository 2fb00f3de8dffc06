package cn.taltelor.haoyi.doctor.follow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.healthmanage.HealthManageActivity;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;
import cn.taltelor.haoyi.doctor.view.poormedication.PoorMedicationListActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.healthEducation.PatientSelectActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.outpatientReport.SelectPatientActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.outpatientScheduling.OutpatientSchedulingActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseContinue.SlowDiseaseContinueActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.SlowDiseaseFollowActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The home menu's entries of health management, adverse events and the slow-disease screens. */
public class FollowMenuTest extends FollowTest {

    @Test
    public void menuEntriesOpenTheirScreens() {
        Activity home = Screens.open(new Intent(context, HomeActivity.class));
        waitFor(() -> home.findViewById(R.id.vp_home_menu).getVisibility() == View.VISIBLE);
        String[][] entries = {
                {"健康管理", HealthManageActivity.class.getName()},
                {"不良反应", PoorMedicationListActivity.class.getName()},
                {"慢病随访", SlowDiseaseFollowActivity.class.getName()},
                {"慢病续方", SlowDiseaseContinueActivity.class.getName()},
                {"健康教育", PatientSelectActivity.class.getName()},
                {"门诊排班", OutpatientSchedulingActivity.class.getName()},
                {"门诊报告", SelectPatientActivity.class.getName()},
        };
        for (String[] entry : entries) {
            assertEquals(entry[1], Views.openMenu(home, entry[0]).getComponent().getClassName());
        }
    }
}
