/*
 * Exercises creating and editing follow-up plans: choosing a template by category or by search,
 * filling the form, changing node intervals and dates, attaching questionnaires and saving. Each
 * saved plan is then read back from the server through plans() and plan(). fill() opens the form
 * for a template and patient p2003, and waits for the template's name to arrive. pick() drives the
 * wheel dialog, and popupView() with byId() reaches the per-node popup menu, which lives in a
 * window of its own. Node dates form a chain: each node's date is the one before it plus its
 * interval, starting from the plan's start date. The tests check that chain after changing the
 * start date and an interval, after inserting a node and after deleting one.
 */
package cn.taltelor.haoyi.doctor.follow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.follow.ChoseFollowActivity;
import cn.taltelor.haoyi.doctor.view.follow.FillPlanActivity;
import cn.taltelor.haoyi.doctor.view.follow.FollowContentActivity;
import cn.taltelor.haoyi.doctor.view.follow.LookFollowActivity;
import cn.taltelor.haoyi.doctor.view.follow.PatientDetailActivity;
import cn.taltelor.haoyi.doctor.view.follow.SearchFollowActivity;
import cn.taltelor.haoyi.doctor.web.WebOutShowBarActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Plans: choosing and searching templates, filling, editing and saving, questionnaires, progress and reminders. */
public class PlanTest extends FollowTest {

    private Activity fill(String templateId) {
        // Patient p2003 starts with no plans, so after one save the new plan is always index 0 of
        // plans("p2003").
        Activity fill = open(FillPlanActivity.class, "id", templateId, "patientId", "p2003");
        waitFor(() -> !text(fill, R.id.edit_followName).isEmpty());
        return fill;
    }

    /** Turns each wheel of the picker on top to the given position and confirms it. */
    private static void pick(int... values) {
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheels are reached by position: the first child of the dialog's content, then that
        // child's second child, holds the pickers in order.
        android.view.ViewGroup wheels = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        android.view.ViewGroup row = (android.view.ViewGroup) wheels.getChildAt(1);
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) row.getChildAt(i)).setValue(values[i]);
        }
        // The confirm button is found by its text anywhere in the dialog's decor view.
        tap(picker.getWindow().getDecorView(), "确定");
    }

    @Test
    public void chosenTemplateIsFilledSavedAndListed() {
        Activity home = open(PatientDetailActivity.class, "PatientID", "p2003");
        click(home, R.id.tv_addFollow);
        Activity chose = Screens.next(home);
        assertTrue(chose instanceof ChoseFollowActivity);
        // The first load shows three categories and one template; tapping 慢病随访 then lists two
        // templates.
        waitFor(() -> rows(chose, R.id.recyclerview) == 3 && rows(chose, R.id.recyclerview_plan) == 1);
        Views.withText(chose.findViewById(R.id.recyclerview), "其他");
        tap(chose, "慢病随访");
        waitFor(() -> rows(chose, R.id.recyclerview_plan) == 2);
        tap(chose, "糖尿病随访");
        Activity fill = Screens.next(chose);
        waitFor(() -> text(fill, R.id.edit_followName).equals("糖尿病随访"));
        // The start date defaults to today's date in ISO form.
        assertEquals(LocalDate.now().toString(), text(fill, R.id.tv_followTime));
        // The node list holds one row more than the template's nodes, hence the minus one; tp2 has
        // two nodes.
        assertEquals(2, rows(fill, R.id.recyclerview) - 1);
        type(fill, R.id.edit_followName, "刘洋的糖尿病随访");
        click(fill, R.id.tv_save);
        waitFor(fill::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save closes the form and also the chooser that opened it.
        assertTrue(chose.isFinishing());
        JsonArray plans = plans("p2003");
        assertEquals(1, plans.size());
        // The plans list entry gives the id; the full plan, with detailList, is fetched by that
        // id.
        JsonObject saved = plan(plans.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("刘洋的糖尿病随访", saved.get("followUpName").getAsString());
        assertEquals("tp2", saved.get("templateId").getAsString());
        assertEquals(1, saved.get("status").getAsInt());
        assertEquals(2, saved.getAsJsonArray("detailList").size());

        Activity again = open(PatientDetailActivity.class, "PatientID", "p2003");
        waitFor(() -> rows(again, R.id.recyclerview) == 1);
        // A fresh plan's name shows its progress as (0/2): none of its two nodes done yet.
        assertNotNull(Views.withText(again.findViewById(R.id.recyclerview), "刘洋的糖尿病随访(0/2)"));
    }

    @Test
    public void searchFindsTemplatesByName() {
        Activity chose = open(ChoseFollowActivity.class, "patientId", "p2003");
        click(chose, R.id.tv_toSearch);
        Activity search = Screens.next(chose);
        assertTrue(search instanceof SearchFollowActivity);
        type(search, R.id.et_search, "糖尿");
        waitFor(() -> rows(search, R.id.recyclerview_plan) == 1);
        tap(search, "糖尿病随访");
        Intent fill = Screens.awaitIntent(search);
        assertEquals(FillPlanActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals("tp2", fill.getStringExtra("id"));
        assertEquals("p2003", fill.getStringExtra("patientId"));
    }

    @Test
    public void planWithoutNameIsRefused() {
        Activity fill = fill("tp1");
        type(fill, R.id.edit_followName, "");
        click(fill, R.id.tv_save);
        assertEquals("请填写随访计划名称", ShadowToast.getTextOfLatestToast());
        // Settling lets any pending request finish before checking that the refused save stored
        // nothing.
        settle();
        assertEquals(0, plans("p2003").size());
    }

    @Test
    public void templatesWithoutNodesOrNodeTypesOpenAndSave() {
        Activity empty = fill("tp3");
        assertEquals("高血压随访", text(empty, R.id.edit_followName));
        click(empty, R.id.tv_save);
        waitFor(empty::isFinishing);
        // tp3 has no nodes, yet it opens and saves, and the stored plan counts zero details.
        assertEquals(0, plans("p2003").get(0).getAsJsonObject().get("totalDetailCount").getAsInt());

        Activity untyped = fill("tp4");
        RecyclerView nodes = untyped.findViewById(R.id.recyclerview);
        // tp4's nodes carry no type, so the row falls back to the label 距上次 and the interval 1.
        assertEquals("距上次", ((android.widget.TextView) nodes.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1", ((android.widget.TextView) nodes.getChildAt(1).findViewById(R.id.tv_lastTime)).getText().toString());
    }

    @Test
    public void editedPlanKeepsItsIdAndTemplate() {
        Activity look = open(LookFollowActivity.class, "id", "fp302", "patientId", "p2001");
        waitFor(() -> text(look, R.id.common_title).equals("骨折术后随访"));
        click(look, R.id.rightToolbarTtitle);
        Intent edit = Screens.awaitIntent(look);
        // The edit intent carries isEdit as the string "0", and the form opened from it titles
        // itself 编辑随访计划.
        assertEquals("0", edit.getStringExtra("isEdit"));
        Activity fill = Screens.open(edit);
        waitFor(() -> text(fill, R.id.edit_followName).equals("骨折术后随访"));
        assertEquals("编辑随访计划", text(fill, R.id.common_title));
        type(fill, R.id.edit_des, "第二次复查提前");
        click(fill, R.id.tv_save);
        waitFor(fill::isFinishing);
        JsonObject saved = plan("fp302");
        assertEquals("第二次复查提前", saved.get("intro").getAsString());
        assertEquals("tp1", saved.get("templateId").getAsString());
        // The template stays tp1 and p2001 still has three plans, so the save updated fp302 in
        // place instead of adding a plan.
        assertEquals(3, plans("p2001").size());
    }

    @Test
    public void questionnaireIsPickedPreviewedAndJoinsTheNode() {
        Activity fill = fill("tp1");
        RecyclerView nodes = fill.findViewById(R.id.recyclerview);
        nodes.getChildAt(0).findViewById(R.id.iv_addQuestion).performClick();
        // Wheel value 4 leads to the questionnaire chooser rather than filling the node directly,
        // unlike value 1 in the dates test.
        pick(4);
        Intent request = Screens.awaitIntent(fill);
        assertEquals(FollowContentActivity.class.getName(), request.getComponent().getClassName());

        Activity content = Screens.open(request);
        waitFor(() -> rows(content, R.id.recyclerview_plan) == 3);
        tap(content, "高血压饮食宣教");
        Intent preview = Screens.awaitIntent(content);
        assertEquals(WebOutShowBarActivity.class.getName(), preview.getComponent().getClassName());
        // The preview URL is the server's web base plus the question id q2 with isTemplate=1 and
        // open=2.
        assertEquals(server.webUrl() + "question?id=q2&isTemplate=1&open=2", preview.getStringExtra("Intent_URl"));
        RecyclerView list = content.findViewById(R.id.recyclerview_plan);
        // Checking row 1 picks that questionnaire; the chooser finishes at once with result code
        // 101.
        list.getChildAt(1).findViewById(R.id.chk_item).performClick();
        assertTrue(content.isFinishing());
        assertEquals(101, Shadows.shadowOf(content).getResultCode());

        // Robolectric does not pass a finished activity's result back by itself, so the test hands
        // the chooser's result intent to the form for the same request.
        Shadows.shadowOf(fill).receiveResult(request, 101, Shadows.shadowOf(content).getResultIntent());
        settle();
        assertNotNull(Views.withText(nodes.getChildAt(0), "高血压饮食宣教"));
        click(fill, R.id.tv_save);
        waitFor(fill::isFinishing);
        JsonObject saved = plan(plans("p2003").get(0).getAsJsonObject().get("id").getAsString());
        JsonArray first = saved.getAsJsonArray("detailList").get(0).getAsJsonObject().getAsJsonArray("questionList");
        // The picked questionnaire is the second entry of node 0's questionList, after the entry
        // the node already held.
        assertEquals("q2", first.get(1).getAsJsonObject().get("questionTemplateId").getAsString());
    }

    @Test
    public void progressShowsAndTheMissingAnswerIsReminded() {
        Activity look = open(LookFollowActivity.class, "id", "fp301", "patientId", "p2001");
        waitFor(() -> rows(look, R.id.recyclerview) == 3);
        RecyclerView nodes = look.findViewById(R.id.recyclerview);
        assertNotNull(Views.withText(nodes.getChildAt(0), "已完成"));
        RecyclerView due = nodes.getChildAt(1).findViewById(R.id.recyclerview_inner);
        // The fill button on node 1's first due item sends a reminder; the server's remindCount
        // for that item becomes 1, and the button text changes to 再次提醒.
        due.getChildAt(0).findViewById(R.id.tv_fill).performClick();
        waitFor(() -> "已提醒".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject item = plan("fp301").getAsJsonArray("detailList").get(1).getAsJsonObject()
                .getAsJsonArray("questionList").get(0).getAsJsonObject();
        assertEquals(1, item.get("remindCount").getAsInt());
        waitFor(() -> Views.withText(nodes.getChildAt(1), "再次提醒") != null);

        Activity ended = open(LookFollowActivity.class, "id", "fp303", "patientId", "p2001");
        waitFor(() -> rows(ended, R.id.recyclerview) == 1);
        assertNotNull(Views.withText(ended.findViewById(R.id.recyclerview), "已完成"));
        // The ended plan fp303 still shows its node as done, and its stored remindCount is 1.
        assertEquals(1, plan("fp303").getAsJsonArray("detailList").get(0).getAsJsonObject()
                .getAsJsonArray("questionList").get(0).getAsJsonObject().get("remindCount").getAsInt());
    }

    private static String nodeText(RecyclerView nodes, int position, int id) {
        return ((android.widget.TextView) nodes.getChildAt(position).findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search in child order; returns the first view with the id, or null when none in
     * the tree has it.
     */
    private static android.view.View byId(android.view.View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = byId(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of this id in the popup window on top (BasePopup shows its menu in a window of its own, whose root finds no ids). */
    private static android.view.View popupView(int id) throws ReflectiveOperationException {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        String[] names = (String[]) global.getClass().getMethod("getViewRootNames").invoke(global);
        // Window roots are walked from last to first, so the most recently added window, the open
        // popup, is searched before the activity beneath it.
        for (int i = names.length - 1; i >= 0; i--) {
            android.view.View root = (android.view.View) global.getClass().getMethod("getRootView", String.class).invoke(global, names[i]);
            if (root != null && byId(root, id) != null) {
                return byId(root, id);
            }
        }
        // Fails the test when no window holds the id, for example when the popup never opened.
        throw new AssertionError("no popup shows the view");
    }

    @Test
    public void deletingANodeChainsTheNextFromTheOneBefore() throws ReflectiveOperationException {
        Activity fill = fill("tp1");
        RecyclerView nodes = fill.findViewById(R.id.recyclerview);
        LocalDate today = LocalDate.now();
        // Node 1 of tp1 starts two weeks after today; inserting a one-week node above it makes the
        // new node 1 fall at today plus one week.
        nodes.getChildAt(1).findViewById(R.id.iv_insert_delete).performClick();
        settle();
        popupView(R.id.tv_upRow).performClick();
        settle();
        assertEquals(today.plusWeeks(1).toString(), nodeText(nodes, 1, R.id.tv_time));
        nodes.getChildAt(1).findViewById(R.id.iv_insert_delete).performClick();
        settle();
        // Deleting needs a second confirmation in a dialog, found by the 删除 text in its decor
        // view.
        popupView(R.id.tv_delete).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        settle();
        assertEquals(2, rows(fill, R.id.recyclerview) - 1);
        // With the inserted node gone, the original node chains again from node 0: today plus its
        // two weeks.
        assertEquals(today.plusWeeks(2).toString(), nodeText(nodes, 1, R.id.tv_time));
    }

    @Test
    public void startDateIntervalsAndInsertedNodesChainTheDates() throws ReflectiveOperationException {
        Activity fill = fill("tp1");
        RecyclerView nodes = fill.findViewById(R.id.recyclerview);
        LocalDate today = LocalDate.now();
        assertEquals(today.plusWeeks(2).toString(), nodeText(nodes, 1, R.id.tv_time));
        click(fill, R.id.tv_followTime);
        // Only the year wheel is moved; a year in the past is refused with a toast, and the start
        // date stays today.
        pick(today.getYear() - 1);
        assertEquals("不能选择过去的时间", ShadowToast.getTextOfLatestToast());
        assertEquals(today.toString(), text(fill, R.id.tv_followTime));
        click(fill, R.id.tv_followTime);
        // Year, month and day are set to 10 January of next year, and node 1 moves with the start
        // date to start plus two weeks.
        pick(today.getYear() + 1, 1, 10);
        LocalDate start = LocalDate.of(today.getYear() + 1, 1, 10);
        assertEquals(start.toString(), text(fill, R.id.tv_followTime));
        assertEquals(start.plusWeeks(2).toString(), nodeText(nodes, 1, R.id.tv_time));

        nodes.getChildAt(1).findViewById(R.id.tv_lastTime).performClick();
        // The two wheels set node 1's interval to 3月, so its date becomes start plus three months.
        pick(2, 2);
        settle();
        assertEquals("3月", nodeText(nodes, 1, R.id.tv_lastTime));
        assertEquals(start.plusMonths(3).toString(), nodeText(nodes, 1, R.id.tv_time));

        nodes.getChildAt(1).findViewById(R.id.iv_insert_delete).performClick();
        settle();
        popupView(R.id.tv_upRow).performClick();
        settle();
        assertEquals(3, rows(fill, R.id.recyclerview) - 1);
        // The inserted node takes the default 1周 and falls at start plus one week.
        assertEquals("1周", nodeText(nodes, 1, R.id.tv_lastTime));
        assertEquals(start.plusWeeks(1).toString(), nodeText(nodes, 1, R.id.tv_time));
        click(fill, R.id.tv_save);
        // The inserted node has no content yet, so the save is refused until a questionnaire is
        // added to it.
        assertEquals("随访内容不允许为空", ShadowToast.getTextOfLatestToast());
        nodes.getChildAt(1).findViewById(R.id.iv_addQuestion).performClick();
        pick(1);
        assertNotNull(Views.withText(nodes.getChildAt(1), "用药提醒：请遵医嘱按时按量服药"));
        click(fill, R.id.tv_save);
        waitFor(fill::isFinishing);
        JsonObject saved = plan(plans("p2003").get(0).getAsJsonObject().get("id").getAsString());
        // This plan starts next year and saves with status 0, while plans starting today saved
        // with status 1.
        assertEquals(0, saved.get("status").getAsInt());
        JsonArray saved_nodes = saved.getAsJsonArray("detailList");
        assertEquals(start.plusWeeks(1) + " 00:00:00", saved_nodes.get(1).getAsJsonObject().get("planFollowUpDate").getAsString());
        // The original node keeps its three-month interval and now chains from the inserted node:
        // start plus one week plus three months, stored with a 00:00:00 time.
        assertEquals(start.plusWeeks(1).plusMonths(3) + " 00:00:00", saved_nodes.get(2).getAsJsonObject().get("planFollowUpDate").getAsString());
    }
}
