/*
 * Covers a patient's tags and the doctor's own tags. It drives the screens with the inherited
 * open, click, tap, confirm and waitFor helpers, and reads the backend through api. The first test
 * chooses tags from the patient detail, saves them from the picker, and checks both the stored tag
 * list and the reopened detail. The other two add, rename and delete own tags on the management
 * screens. They compare the visible group sizes with the own-tag list the server returns.
 */
package cn.taltelor.haoyi.doctor.follow;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.follow.PatientDetailActivity;
import cn.taltelor.haoyi.doctor.view.healthmanage.EditHealthTagActivity;
import cn.taltelor.haoyi.doctor.view.healthmanage.HealthTagManageActivity;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tags: choosing a patient's tags, adding, renaming and deleting own tags. */
public class TagTest extends FollowTest {

    /**
     * Reads the patient's stored tags from the tagList array of the patient-home response. This
     * checks what was saved, not what the screen shows.
     */
    private JsonArray patientTags(String patientId) {
        return api("ih-plauser/ih/api/org/patientstaffrlat/patientHome", "patientId", patientId).getAsJsonArray("tagList");
    }

    /**
     * Returns the data array of the own-tag list. The seeded data holds two own tags, so it has 2
     * entries before a test adds or deletes one.
     */
    private JsonArray ownTags() {
        return api("ih-plauser/ih/api/org/staff/patient/tag/rec/self/define/list").getAsJsonArray("data");
    }

    @Test
    public void patientTagsAreChosenAndSaved() {
        Activity home = open(PatientDetailActivity.class, "PatientID", "p2003");
        // A filled name means the patient detail has loaded, so the tag hint is clicked on a
        // complete screen.
        waitFor(() -> !text(home, R.id.tv_name).isEmpty());
        click(home, R.id.tv_hint);
        Intent intent = Screens.awaitIntent(home);
        // The picker must be opened in choosing mode for its toolbar action to save tags for this
        // patient.
        assertTrue(intent.getBooleanExtra("choseTag", false));
        Activity tags = Screens.open(intent);
        // Both groups must be laid out before tap searches them by text: 3 system tags and 2 own
        // tags.
        waitFor(() -> ((ViewGroup) tags.findViewById(R.id.tag_system)).getChildCount() == 3
                && ((ViewGroup) tags.findViewById(R.id.tag_custom)).getChildCount() == 2);
        assertEquals("设置标签", text(tags, R.id.common_title));
        // One system tag and one own tag are chosen, so 2 tags are expected after saving.
        tap(tags, "糖尿病");
        tap(tags, "重点关注");
        click(tags, R.id.rightToolbarTtitle);
        // The picker finishes only after its save, so the server is read after this point.
        waitFor(tags::isFinishing);
        JsonArray chosen = patientTags("p2003");
        assertEquals(2, chosen.size());
        // The tag tapped first comes back first.
        assertEquals("糖尿病", chosen.get(0).getAsJsonObject().get("tagName").getAsString());

        // A fresh detail screen must render both saved tags in its tag flow.
        Activity again = open(PatientDetailActivity.class, "PatientID", "p2003");
        waitFor(() -> ((ViewGroup) again.findViewById(R.id.tf_tag)).getChildCount() == 2);
    }

    @Test
    public void ownTagIsAddedButNotEmpty() {
        Activity tags = open(HealthTagManageActivity.class);
        assertEquals("标签管理", text(tags, R.id.common_title));
        click(tags, R.id.tv_addTag);
        // A name of a single space is rejected with the empty-name toast, so blank input counts as
        // empty.
        confirm(" ");
        assertEquals("标签名称不能为空", ShadowToast.getTextOfLatestToast());
        confirm("随访重点");
        // Only the valid name is added, which takes the own group from 2 to 3.
        waitFor(() -> ((ViewGroup) tags.findViewById(R.id.tag_custom)).getChildCount() == 3);
        assertEquals(3, ownTags().size());
    }

    @Test
    public void ownTagsAreRenamedAndDeleted() {
        Activity tags = open(HealthTagManageActivity.class);
        // The toolbar action of the management screen starts the edit screen rather than editing
        // in place.
        click(tags, R.id.rightToolbarTtitle);
        Intent intent = Screens.awaitIntent(tags);
        assertEquals(EditHealthTagActivity.class.getName(), intent.getComponent().getClassName());
        Activity edit = Screens.open(intent);
        ViewGroup custom = edit.findViewById(R.id.tag_custom);
        waitFor(() -> custom.getChildCount() == 2);
        // Tapping an own tag opens the rename prompt that the next confirm answers.
        tap(custom, "术后复查");
        confirm("术后三月复查");
        waitFor(() -> Views.withText(custom, "术后三月复查") != null);
        // Deletes the tag in the first position. The final assertions show this is the tag that
        // was not renamed.
        custom.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // The delete prompt takes no text, so it is confirmed with null.
        confirm(null);
        waitFor(() -> custom.getChildCount() == 1);
        assertEquals("术后三月复查", ownTags().get(0).getAsJsonObject().get("tagName").getAsString());
        // The patient's tag list still holds one entry after the rename and the delete.
        assertEquals(1, patientTags("p2001").size());
    }
}
