/*
 * Signs in as the seeded doctor and opens the tag manager directly. It checks that the right
 * toolbar button switches the custom tags into an edit mode that shows their delete icons. The
 * same click also starts the tag editor, which the test opens from the captured intent.
 */
package cn.taltelor.haoyi.doctor.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.home.EditTagActivity;
import cn.taltelor.haoyi.doctor.view.home.TagManageActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The tag mock-ups: the tag manager and the tag editor its edit opens.
 */
public class TagTest extends AppTest {

    @Test
    public void editingTheTagsOpensTheTagEditor() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity tags = Screens.open(new Intent(context, TagManageActivity.class));
        assertNotNull(Views.withText(tags.findViewById(R.id.tag_custom), "11一个人"));
        // Outside edit mode the custom tag area hides its delete icon.
        assertEquals(View.GONE, tags.findViewById(R.id.tag_custom).findViewById(R.id.iv_delete).getVisibility());
        click(tags, R.id.rightToolbarTtitle);
        assertEquals("完成", text(tags, R.id.rightToolbarTtitle));
        assertEquals(View.VISIBLE, tags.findViewById(R.id.tag_custom).findViewById(R.id.iv_delete).getVisibility());
        // This intent is the one started by the toolbar click above; the editor is built from it.
        Intent edit = Screens.awaitIntent(tags);
        assertEquals(EditTagActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = Screens.open(edit);
        assertEquals("保存", text(editor, R.id.rightToolbarTtitle));
        assertNotNull(Views.withText(editor.findViewById(R.id.tag_custom), "0一个人"));
    }
}
