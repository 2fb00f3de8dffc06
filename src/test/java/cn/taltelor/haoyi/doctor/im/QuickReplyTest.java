/*
 * Tests quick-reply templates from two entry points. From the home menu, the template list lets
 * the doctor add, edit and delete replies. From the chat input, picking a reply closes the list
 * and puts its text into the input box. The server starts with two templates, and each change goes
 * to the server before the list reloads, so the tests wait on the item count rather than asserting
 * at once.
 */
package cn.taltelor.haoyi.doctor.im;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.EditQuikeReplyActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.QuikeReplyTemplateActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Quick replies, from the home menu and from the chat. */
public class QuickReplyTest extends ImTest {

    /**
     * Returns null instead of failing when the row does not exist, so a removed last row can be
     * asserted.
     */
    private static String reply(RecyclerView list, int i) {
        View row = Views.row(list, i);
        return row == null ? null : ((android.widget.TextView) row.findViewById(R.id.tv_templateContent)).getText().toString();
    }

    @Test
    public void repliesAreListedAddedEditedAndDeletedAndAnEmptyOneIsRefused() {
        HomeActivity home = signInDoctor();
        // The menu entry is found by its label; Screens.open then starts the screen that entry
        // asks for.
        Activity replies = Screens.open(Views.openMenu(home, "快捷回复"));
        assertTrue(replies instanceof QuikeReplyTemplateActivity);
        RecyclerView list = replies.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("您好，请描述一下您的症状和持续时间。", reply(list, 0));
        assertEquals("请按时服药，如有不适及时复诊。", reply(list, 1));

        click(replies, R.id.tv_addData);
        Activity add = Screens.next(replies);
        assertEquals(View.GONE, add.findViewById(R.id.rightToolbarTtitle).getVisibility());
        // Content of only spaces counts as empty: saving shows a toast, and the screen stays open.
        type(add, R.id.edit_content, "   ");
        click(add, R.id.tv_save);
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        // Settling before the isFinishing check gives a delayed finish the chance to show up.
        settle();
        assertFalse(add.isFinishing());
        type(add, R.id.edit_content, "多喝水，注意休息");
        click(add, R.id.tv_save);
        waitFor(add::isFinishing);
        // A new reply is appended, so it becomes the third row, index 2.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("多喝水，注意休息", reply(list, 2));

        // The edit screen opens filled with that row's text; saving replaces row 0 in place and
        // keeps its position.
        Views.row(list, 0).findViewById(R.id.tv_edit).performClick();
        Activity edit = Screens.next(replies);
        assertTrue(edit instanceof EditQuikeReplyActivity);
        assertEquals("您好，请描述一下您的症状和持续时间。", text(edit, R.id.edit_content));
        type(edit, R.id.edit_content, "您好，请上传近期的检查报告。");
        click(edit, R.id.tv_save);
        waitFor(() -> "您好，请上传近期的检查报告。".equals(reply(list, 0)));

        Views.row(list, 1).findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation first; confirming the dialog removes row 1, and the added
        // reply moves up from index 2 to 1.
        Views.anyText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("多喝水，注意休息", reply(list, 1));
        assertNull(reply(list, 2));
    }

    @Test
    public void theChosenReplyGoesIntoTheChatInput() {
        HomeActivity home = signInDoctor();
        SingleChatTxActivity.start(home, "p2101");
        Activity chat = Screens.next(home);
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        // The quick-reply entry sits inside the chat's input layout and is found by its label; it
        // starts the template list as a chooser.
        Views.anyText(chatLayout.getInputLayout(), "快捷回复").performClick();
        Intent choose = Screens.started(chat);
        Activity replies = Screens.open(choose);
        RecyclerView list = replies.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // In chooser mode, tapping a reply's text picks it: the list finishes at once, and the
        // text reaches the chat input only after settling delivers the result.
        Views.row(list, 1).findViewById(R.id.tv_templateContent).performClick();
        assertTrue(replies.isFinishing());
        settle();
        assertEquals("请按时服药，如有不适及时复诊。", chatLayout.getInputLayout().getInputText().getText().toString());
    }
}
