/*
 * Edits the doctor's introduction and expertise from the Me tab and checks that a saved edit
 * reaches both the server's account record and the model stored on the device. Two tests also
 * press back on an edited screen: a dialog must appear instead of leaving. Confirming it saves
 * before the screen finishes, and declining it finishes the screen and leaves the server
 * unchanged.
 */
package cn.taltelor.haoyi.doctor.me;

import android.app.Activity;
import android.view.KeyEvent;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.view.me.EditIntroduceActivity;
import cn.taltelor.haoyi.doctor.view.me.ExpertDiseaseActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The introduction and the expertise, edited from the Me tab. */
public class ProfileTest extends AppTest {

    /**
     * Taps the given Me-tab row and returns the screen that the tap started.
     */
    private Activity open(int row) {
        Activity home = MeSupport.meTab();
        MeSupport.tap(MeSupport.meView(home, row));
        return Screens.next(home);
    }

    /**
     * Reads one field of account u1001's "model" object from the server store; a missing key makes
     * Gson return null, and the chained getAsString then throws.
     */
    private String stored(String key) {
        return server.store().account("u1001").getAsJsonObject("model").get(key).getAsString();
    }

    @Test
    public void introductionIsSavedOnTheServerAndInTheStoredModel() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity edit = open(R.id.lay_EditIntroduce);
        assertTrue(edit instanceof EditIntroduceActivity);
        // The editor opens pre-filled with the introduction held by the server.
        assertEquals("从事内分泌临床工作十年。", text(edit, R.id.edit_content));
        type(edit, R.id.edit_content, "主任医师，擅长糖尿病管理。");
        // The right toolbar title saves; the save is awaited through the screen finishing, and
        // only then are the server and local copies compared.
        click(edit, R.id.rightToolbarTtitle);
        waitFor(edit::isFinishing);
        assertEquals("主任医师，擅长糖尿病管理。", stored("intro"));
        assertEquals("主任医师，擅长糖尿病管理。", MySpManger.getStaffInfoModel(context).getIntro());
    }

    @Test
    public void expertiseIsSavedAndAnUnsavedEditAsksBeforeLeaving() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity edit = open(R.id.lay_shanchang);
        assertTrue(edit instanceof ExpertDiseaseActivity);
        type(edit, R.id.edit_content, "高血压、冠心病");
        // onKeyDown is called directly with a back key event, so the screen's own back handling
        // decides whether to ask or to leave.
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("擅长疾病已编辑，是否保存？", MeSupport.dialogText(R.id.tv_widget_dialog_message));
        assertFalse(edit.isFinishing());
        // Confirming saves the edit; finishing is awaited because it follows the save rather than
        // the tap.
        MeSupport.dialog(true);
        waitFor(edit::isFinishing);
        assertEquals("高血压、冠心病", stored("skill"));
        assertEquals("高血压、冠心病", MySpManger.getStaffInfoModel(context).getSkill());
    }

    @Test
    public void backOnAnEditedIntroductionKeepsTheScreenOpen() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        // Opens the introduction editor directly, without going through the Me tab.
        Activity edit = Screens.open(new android.content.Intent(context, EditIntroduceActivity.class));
        type(edit, R.id.edit_content, "新的简介");
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("个人简介已编辑，是否保存？", MeSupport.dialogText(R.id.tv_widget_dialog_message));
        assertFalse(edit.isFinishing());
        // Declining leaves the screen at once, with no wait, and the server keeps the introduction
        // it had at login.
        MeSupport.dialog(false);
        assertTrue(edit.isFinishing());
        assertEquals("从事内分泌临床工作十年。", stored("intro"));
    }
}
