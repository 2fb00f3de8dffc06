/*
 * Covers the admission notice form. It is opened from the chat, filled through pickers, kept as a
 * draft when left, and shown read-only after it is submitted. consultation logs in as the doctor
 * and seeds consultation q801. form builds the screen with the consultation id and an entry flag,
 * then waits for the defaults to load. pick drives each picker screen and hands its result back to
 * the form by hand. Robolectric does not carry a result between separately built activities.
 */
package cn.taltelor.haoyi.doctor.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.NoticeFormActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.home.HospitalNoticeActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The admission notice form of a consultation: opened from the chat, defaults, the department,
 * diagnosis and consulting-doctor pickers, the draft, the submit and the read-only view.
 */
public class NoticeFormTest extends AppTest {

    /** Opens the picker the form starts from this field, taps the row with this text and hands its answer back to the form. */
    private static void pick(Activity form, int field, String row, boolean confirm) {
        // The field click starts the picker. Its intent is kept as the request, so the result can
        // be matched to it later.
        click(form, field);
        Intent request = Screens.awaitIntent(form);
        Activity picker = Screens.open(request);
        // Waits for the picker's data, because its rows come from the server.
        waitFor(() -> Views.withText(picker, row) != null);
        View item = Views.withText(picker, row);
        // Climbs to the RecyclerView's direct child, the row whose click selects the entry.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        // The consulting-doctor picker needs its toolbar action to confirm. The other pickers
        // return on the row tap alone.
        if (confirm) {
            click(picker, R.id.rightToolbarTtitle);
        }
        // The picker's recorded result code and intent are delivered to the form as the answer to
        // the request.
        ShadowActivity shadow = Shadows.shadowOf(picker);
        Shadows.shadowOf(form).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    private Activity form(String inquiryRecId, String enterFlag) {
        Intent intent = new Intent(context, NoticeFormActivity.class).putExtra("mInquiryRecId", inquiryRecId);
        // A null entry flag opens the form for editing. "OnlyLook" opens it read-only.
        Activity form = Robolectric.buildActivity(NoticeFormActivity.class, intent.putExtra("EnterFlag", enterFlag)).setup().get();
        // The accepting doctor's name shows once the form has loaded its defaults, so tests start
        // from a complete form.
        waitFor(() -> "李明".equals(text(form, R.id.tv_accDoctor)));
        return form;
    }

    /**
     * Adds consultation q801 for staff u1001 and patient p2005 with gender code 2. The form shows
     * that code as text, and the saved notice stores the same text.
     */
    private void consultation() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        JsonObject inquiry = new JsonObject();
        inquiry.addProperty("id", "q801");
        inquiry.addProperty("staffId", "u1001");
        inquiry.addProperty("patientName", "刘芳");
        inquiry.addProperty("patientGender", 2);
        inquiry.addProperty("userId", "p2005");
        inquiry.addProperty("createTime", "2024-05-21 09:00:00");
        synchronized (server.store()) {
            server.store().list("inquiries").add(inquiry);
        }
    }

    @Test
    public void theChatsNoticeActionOpensTheForm() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        // Opens the chat of session p2001. settle lets its actions render before the notice action
        // is searched.
        Activity chat = Screens.open(new Intent(context, SingleChatTxActivity.class).putExtra("sessionId", "p2001"));
        settle();
        // The search starts from the decor view, so it also finds text outside the activity's
        // content layout.
        Views.anyText(chat.getWindow().getDecorView(), "住院通知单").performClick();
        Intent form = Screens.awaitIntent(chat);
        assertEquals(NoticeFormActivity.class.getName(), form.getComponent().getClassName());
        // The form is started with the consultation id extra it loads from.
        assertEquals(true, form.hasExtra("mInquiryRecId"));
    }

    @Test
    public void aFilledNoticeIsSubmittedListedAndReadOnlyAfterwards() {
        consultation();
        Activity form = form("q801", null);
        assertEquals("刘芳", text(form, R.id.et_name));
        assertEquals("女", text(form, R.id.tv_gender));
        // The three picks store codes rather than labels. The department becomes D02, the
        // diagnosis the code in the label's parentheses, and the doctor the staff id u1009.
        pick(form, R.id.tv_dept, "心内科", false);
        pick(form, R.id.tv_diagnosis, "高血压（I10.x00）", false);
        pick(form, R.id.tv_chkDoctor, "王强", true);
        assertEquals("心内科", text(form, R.id.tv_dept));
        assertEquals("王强", text(form, R.id.tv_chkDoctor));
        click(form, R.id.tv_submit);
        // The form finishes only after a successful submit, so the store is read after this point.
        waitFor(form::isFinishing);
        JsonObject saved = HomeSupport.item(server, "inpatientNotices", "inquiryRecId", "q801");
        assertEquals("D02", saved.get("inPatientDeptCode").getAsString());
        assertEquals("I10.x00", saved.get("diagnosisCode").getAsString());
        assertEquals("u1009", saved.get("checkStaff").getAsString());
        // Patient fields are copied from the consultation into the saved notice.
        assertEquals("p2005", saved.get("userId").getAsString());
        assertEquals("女", saved.get("patientGender").getAsString());
        Activity notices = Screens.open(new Intent(context, HospitalNoticeActivity.class));
        // The notice list names a row by patient name plus a fixed suffix.
        waitFor(() -> Views.withText(notices, "刘芳 住院通知单") != null);
        // Reopening with the read-only flag loads the submitted notice, shows it in view mode and
        // disables submit.
        Activity look = form("q801", "OnlyLook");
        assertEquals("心内科", text(look, R.id.tv_dept));
        assertEquals(View.VISIBLE, look.findViewById(R.id.tv_brokenView).getVisibility());
        assertFalse(look.findViewById(R.id.tv_submit).isEnabled());
    }

    @Test
    public void leavingKeepsADraftThatTheFormShowsAgain() {
        consultation();
        Activity form = form("q801", null);
        pick(form, R.id.tv_dept, "呼吸内科", false);
        type(form, R.id.et_contacts, "刘强");
        // Leaving through back keeps the entries as a draft. settle lets that finish before the
        // form is opened again.
        click(form, R.id.common_back);
        settle();
        Activity again = form("q801", null);
        assertEquals("呼吸内科", text(again, R.id.tv_dept));
        assertEquals("刘强", text(again, R.id.et_contacts));
        click(again, R.id.tv_submit);
        // A draft without a consulting doctor is refused with a toast, and the form stays open.
        waitFor(() -> "请选择会诊医生".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
