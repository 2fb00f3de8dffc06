/*
 * Walks the slow-disease screens, which work from local data: it follows each link from screen to
 * screen and checks the list sizes and texts the placeholder screens show. It also opens a renewal
 * row's chat, and checks the follow-plan editor's questionnaire result and back arrow. next() is
 * the shared step: it reads the intent the last screen started, checks the target class and opens
 * that activity so the walk can go on. row() clicks a list item and settles before the started
 * intent is read.
 */
package cn.taltelor.haoyi.doctor.follow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.follow.FollowContentActivity;
import cn.taltelor.haoyi.doctor.view.home.TagManageActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.healthEducation.HealthEducationActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.healthEducation.PatientSelectActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.outpatientReport.OutpatientReportActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.outpatientReport.SelectPatientActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.outpatientScheduling.MedicalRecordsActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.outpatientScheduling.OutpatientSchedulingActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseContinue.SlowDiseaseContinueActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.ManagementSchemeActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.PatientsFollowActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.SelectTemplateActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.SlowAddDrugActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.SlowDiseaseFollowActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.TagManageActivity2;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.TemplateDetailActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.addFollow.EditFollowPlanActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.addFollow.FollowLookActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.addFollow.SelectFollowPlanActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The slow-disease mock-ups: each screen is reached, the placeholders hold their local data, the plan editor's back arrow and questionnaire. */
public class SlowDiseaseTest extends FollowTest {

    private static Activity next(Activity from, Class<?> expected) {
        // Any mismatch in the target class fails the test here, naming the expected screen.
        Intent intent = Screens.awaitIntent(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    private static void row(Activity activity, int listId, int position) {
        ((RecyclerView) activity.findViewById(listId)).getChildAt(position).performClick();
        settle();
    }

    @Test
    public void slowFollowReachesEachScreen() {
        Activity patients = open(SlowDiseaseFollowActivity.class);
        click(patients, R.id.rightToolbarTtitle);
        // Where next()'s result is unused, the walk goes on from the same screen, and only the
        // destination is checked.
        next(patients, TagManageActivity.class);
        row(patients, R.id.recyclerview, 0);
        Activity patient = next(patients, PatientsFollowActivity.class);
        click(patient, R.id.ll_tag);
        next(patient, TagManageActivity2.class);
        row(patient, R.id.rv_data, 0);
        next(patient, FollowLookActivity.class);
        click(patient, R.id.tv_add_follow);
        Activity plans = next(patient, SelectFollowPlanActivity.class);
        row(plans, R.id.rv_data, 0);
        next(plans, EditFollowPlanActivity.class);
        // The walk goes back to the patient screen for its other links; each click is followed by
        // next(), so every started intent is read in order.
        click(patient, R.id.tv_manger);
        Activity scheme = next(patient, ManagementSchemeActivity.class);
        click(scheme, R.id.ll_use_drug);
        next(scheme, SlowAddDrugActivity.class);
        click(scheme, R.id.ll_foot);
        Activity templates = next(scheme, SelectTemplateActivity.class);
        assertEquals(10, rows(templates, R.id.recyclerview));
        row(templates, R.id.recyclerview, 2);
        Activity detail = next(templates, TemplateDetailActivity.class);
        // Row 2 opens the template titled 模板2, so the placeholder titles count from 0.
        assertEquals("模板2", text(detail, R.id.common_title));
        assertTrue(text(detail, R.id.tv_content).startsWith("低盐低脂饮食"));
    }

    @Test
    public void renewalRowOpensItsChat() {
        FragmentActivity renewals = (FragmentActivity) open(SlowDiseaseContinueActivity.class);
        // The renewal list lives inside the activity's first fragment, so its RecyclerView is
        // found through that fragment's view.
        Fragment waiting = renewals.getSupportFragmentManager().getFragments().get(0);
        ((RecyclerView) waiting.getView().findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        Intent chat = Screens.awaitIntent(renewals);
        assertEquals(SingleChatTxActivity.class.getName(), chat.getComponent().getClassName());
        // Only the presence of a session id is checked, not its value.
        assertNotNull(chat.getStringExtra("sessionId"));
    }

    @Test
    public void outpatientScreensAndHealthEducationHoldTheirData() {
        Activity schedule = open(OutpatientSchedulingActivity.class);
        click(schedule, R.id.rightToolbarTtitle);
        next(schedule, MedicalRecordsActivity.class);

        Activity select = open(SelectPatientActivity.class);
        row(select, R.id.recyclerview, 0);
        Activity report = next(select, OutpatientReportActivity.class);
        assertEquals("门诊报告", text(report, R.id.common_title));
        assertEquals(10, rows(report, R.id.recyclerview));

        Activity pick = open(PatientSelectActivity.class);
        click(pick, R.id.tv_send);
        Activity education = next(pick, HealthEducationActivity.class);
        // The placeholder health-education screen fills eight tag chips and ten rows, the first
        // titled 健康教育资料0, and keeps the empty-state view hidden.
        assertEquals(8, ((ViewGroup) education.findViewById(R.id.tag_fl)).getChildCount());
        assertEquals(10, rows(education, R.id.recyclerview));
        assertNotNull(Views.withText(education.findViewById(R.id.recyclerview), "健康教育资料0"));
        assertEquals(android.view.View.GONE, education.findViewById(R.id.tv_noData).getVisibility());
    }

    @Test
    public void planEditorGoesBackAndKeepsTheChosenQuestionnaire() {
        Activity editor = open(EditFollowPlanActivity.class);
        RecyclerView nodes = editor.findViewById(R.id.rv_data);
        nodes.getChildAt(0).findViewById(R.id.iv_addQuestion).performClick();
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The same wheel layout as in PlanTest: the dialog content's first child, then its second
        // child, holds the pickers; the first is set to 4.
        ViewGroup bar = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) bar.getChildAt(1)).getChildAt(0)).setValue(4);
        tap(picker.getWindow().getDecorView(), "确定");
        Intent request = Screens.awaitIntent(editor);
        assertEquals(FollowContentActivity.class.getName(), request.getComponent().getClassName());
        // The result intent is built here with q_id and q_name extras and delivered with code 101;
        // the node then shows the q_name text.
        Intent chosen = new Intent().putExtra("q_id", "q1").putExtra("q_name", "糖尿病随访问卷");
        Shadows.shadowOf(editor).receiveResult(request, 101, chosen);
        settle();
        assertNotNull(Views.withText(nodes.getChildAt(0), "糖尿病随访问卷"));

        click(editor, R.id.img_goBack);
        // The back arrow finishes the editor directly, with no confirmation step.
        assertTrue(editor.isFinishing());
    }
}
