/*
 * Runs the diabetes and nephropathy risk tools from input to result. It checks the colour each
 * value or level is drawn in, the form the server stores, reopening a form by its id, and sharing
 * a nephropathy result to the WeChat timeline. newestForm() asks the server for page 1 with page
 * size 1, which gives the form just saved and its id. input() fills the composite input widgets:
 * each holds its own EditText with the id input, so the text view is looked up inside the widget
 * instead of by the widget's id.
 */
package cn.taltelor.haoyi.doctor.tools;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.view.DiabetesTestToolActivity;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.view.NephrosisTestToolActivity;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.ShadowWXAPIFactory;
import cn.taltelor.haoyi.doctor.support.Views;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The diabetes and nephropathy risk evaluations, and sharing a result.
 */
public class RiskToolsTest extends ToolTest {

    /** The newest evaluation form in the doctor's records. */
    private JsonObject newestForm() {
        return api("evaluating-service/evaluating/form?page=1&pageSize=1").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /**
     * The composite id alone would not find the text field; the inner view with id input is the
     * one written to.
     */
    private static void input(Activity activity, int compositeId, String value) {
        ((TextView) activity.findViewById(compositeId).findViewById(R.id.input)).setText(value);
    }

    @Test
    public void diabetesReadingsGiveIndexResultsAndAdviceAndTheChatCardOpensTheRecord() {
        Activity tool = Screens.open(new Intent(context, DiabetesTestToolActivity.class));
        type(tool, R.id.input_userinfo_name, "吴红");
        type(tool, R.id.input_userinfo_age, "47");
        click(tool.findViewById(R.id.input_userinfo_sex_female));
        type(tool, R.id.input_userinfo_waist, "88");
        type(tool, R.id.input_userinfo_mobile, "13922223333");
        // The glucose slots are the EditTexts under layout_records in layout order: slot 0 takes
        // fasting 7.4 and slot 1 takes the after-breakfast value 7.0.
        List<EditText> slots = views(tool.findViewById(R.id.layout_records), EditText.class);
        slots.get(0).setText("7.4");
        slots.get(1).setText("7.0");
        click(tool.findViewById(R.id.btn_test));
        View results = tool.findViewById(R.id.layout_results);
        waitFor(() -> results.getVisibility() == View.VISIBLE);
        // anyText matches the label whether or not it is shown. The value sits beside the label,
        // under the same parent.
        TextView fasting = (TextView) ((View) Views.anyText(results, "空腹血糖").getParent()).findViewById(R.id.tv_value);
        assertEquals("7.4 mmol/L", fasting.getText().toString());
        // Fasting 7.4 is drawn in the high-glucose colour, while after-breakfast 7.0 stays in the
        // normal light text colour.
        assertEquals(ContextCompat.getColor(context, com.pelrerel.haoyi.healthtool.R.color.blood_sugar_height), fasting.getCurrentTextColor());
        TextView afterBreakfast = (TextView) ((View) Views.anyText(results, "早餐后2小时血糖").getParent()).findViewById(R.id.tv_value);
        assertEquals(ContextCompat.getColor(context, com.pelrerel.haoyi.healthtool.R.color.light_text), afterBreakfast.getCurrentTextColor());
        assertNotNull(Views.anyText(results, "腰围"));
        // Some result text starts with the advice that glucose has reached the diagnostic range
        // for diabetes.
        assertTrue(views(results, TextView.class).stream().anyMatch(v -> v.getText().toString().startsWith("血糖达到糖尿病诊断范围")));
        // After evaluating, the patient fields can no longer be edited.
        assertFalse(tool.findViewById(R.id.input_userinfo_name).isEnabled());

        JsonObject saved = newestForm();
        // The newest stored form is of type DIABETES, so the evaluation was saved on the server.
        assertEquals("DIABETES", saved.get("evaluatingType").getAsString());
        // The evaluation-form card of the chat opens the tool with the form's id.
        Intent card = new Intent(context, DiabetesTestToolActivity.class).putExtra("record_id", saved.get("id").getAsString());
        // Reopened with the id, the tool refills the name and the first slot and shows the results
        // straight away. The name arrives after loading, hence the wait.
        Activity again = Screens.open(card);
        waitFor(() -> "吴红".equals(text(again, R.id.input_userinfo_name)));
        assertEquals("7.4", views(again.findViewById(R.id.layout_records), EditText.class).get(0).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_results).getVisibility());
    }

    @Test
    public void nephropathyValuesGiveARiskLevelInItsColourAndTheResultIsSharedWithItsAddress() {
        Activity tool = Screens.open(new Intent(context, NephrosisTestToolActivity.class));
        input(tool, R.id.input_userinfo_name, "郑刚");
        input(tool, R.id.input_userinfo_age, "60");
        click(tool.findViewById(R.id.input_userinfo_sex_male));
        input(tool, R.id.input_userinfo_mobile, "13933334444");
        // The serum creatinine of 180 and urine albumin of 0.3 are the values behind the estimated
        // filtration rate checked below.
        input(tool, R.id.input_xuejigan, "180");
        input(tool, R.id.input_niaodanbai, "0.3");
        click(tool.findViewById(R.id.btn_test));
        View result = tool.findViewById(R.id.layout_result);
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        TextView level = tool.findViewById(R.id.tv_riskLevel);
        // The risk level shows "very high risk" in the dark orange level colour.
        assertEquals("很高风险", level.getText().toString());
        assertEquals(ContextCompat.getColor(context, R.color.level_color_darkenorange), level.getCurrentTextColor());
        assertTrue(text(tool, R.id.tv_advice).contains("估算肾小球滤过率 34.5"));

        // The id is read before sharing because the shared link must carry it.
        String id = newestForm().get("id").getAsString();
        click(tool.findViewById(R.id.btn_result_share));
        // The share panel appears only after the tap is handled, so the test waits for a popup to
        // exist.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(panel.getContentView().findViewById(R.id.iv_friend));
        SendMessageToWX.Req request = ShadowWXAPIFactory.SENT.get(0);
        // iv_friend shares to the timeline, not to a chat session.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, request.scene);
        assertEquals(server.webUrl() + "pagesA/evaluating/result?type=NEPHROPATHY&id=" + id, ((WXWebpageObject) request.message.mediaObject).webpageUrl);
        // The title is built from the patient's name followed by the tool's result name, and the
        // description starts with the evaluation time.
        assertEquals("郑刚的肾病风险评估结果", request.message.title);
        assertTrue(request.message.description.startsWith("评估时间 "));

        // Opening by id restores the risk level and the input_xuejigan value.
        Activity saved = Screens.open(new Intent(context, NephrosisTestToolActivity.class).putExtra("record_id", id));
        waitFor(() -> "很高风险".equals(text(saved, R.id.tv_riskLevel)));
        assertEquals("180", ((TextView) saved.findViewById(R.id.input_xuejigan).findViewById(R.id.input)).getText().toString());
    }
}
