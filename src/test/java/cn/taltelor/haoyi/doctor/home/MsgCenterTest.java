/*
 * Covers the message centre for the logged-in user. A test lists categories with unread badges,
 * opens one, and checks that both the server count and the local greenDAO records become read. The
 * database singleton is reset around every test, so each test's application opens its own
 * database. Server counts are read from the shared store under its lock by user id and category.
 */
package cn.taltelor.haoyi.doctor.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.greendao.gen.ConsultationModelDao;
import cn.taltelor.haoyi.doctor.greendaomanage.GreenDaoManager;
import cn.taltelor.haoyi.doctor.model.im.ConsultationModel;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.message.MsgCenterListActivity;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The message centre: categories with unread badges, read marking on the server and in the local
 * store.
 */
public class MsgCenterTest extends AppTest {

    /** Each test's application has its own database: the app opens it again on first use, and no later test gets this one. */
    @Before
    @After
    public void freshDatabase() throws ReflectiveOperationException {
        // Clears the static singleton field by reflection. A null target is used because the field
        // is static.
        Field instance = GreenDaoManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Climbs from the category label to its item container. It returns null while the label is
     * absent, so waitFor can poll on it.
     */
    private static View row(Activity centre, String category) {
        View row = Views.withText(centre, category);
        while (row != null && row.getId() != R.id.lay_itemView) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Finds the one category entry for this user and classify, and fails the test if none exists.
     */
    private int unread(String userId, String classify) {
        synchronized (server.store()) {
            JsonArray list = server.store().list("msgClassifies");
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAsJsonObject().get("userId").getAsString().equals(userId)
                        && list.get(i).getAsJsonObject().get("classify").getAsString().equals(classify)) {
                    return list.get(i).getAsJsonObject().get("notReadNum").getAsInt();
                }
            }
        }
        throw new AssertionError(classify);
    }

    @Test
    public void openingACategoryMarksItReadOnTheServerAndInTheLocalStore() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        // A local consultation is stored before the screen opens. insert assigns its id, which is
        // used later to load it again.
        ConsultationModelDao dao = GreenDaoManager.getInstance().getDaoSession().getConsultationModelDao();
        ConsultationModel local = new ConsultationModel();
        local.setInquiryRecId("inquiry");
        dao.insert(local);
        Activity centre = Screens.open(new Intent(context, MsgCenterListActivity.class));
        // Waits until the categories have loaded and been rendered.
        waitFor(() -> row(centre, "问诊消息") != null);
        TextView badge = row(centre, "问诊消息").findViewById(R.id.badview_unRead);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The seeds give this doctor 1 unread consultation message and 2 unread system notices.
        assertEquals("1", badge.getText().toString());
        assertEquals("2", ((TextView) row(centre, "系统通知").findViewById(R.id.badview_unRead)).getText().toString());
        row(centre, "问诊消息").performClick();
        settle();
        // After opening, the badge becomes INVISIBLE rather than GONE, so the row keeps its
        // layout.
        assertEquals(View.INVISIBLE, row(centre, "问诊消息").findViewById(R.id.badview_unRead).getVisibility());
        // The server is updated asynchronously, so this is polled rather than asserted once.
        waitFor(() -> unread("u1001", "inquiry") == 0);
        // Opening one category leaves the other category's count unchanged.
        assertEquals(2, unread("u1001", "system"));
        // Clears greenDAO's identity cache, so load reads the row from the database rather than
        // returning the cached object.
        dao.detachAll();
        // Opening the consultation category also marks the local consultation records as read.
        assertTrue(dao.load(local.getId()).getIsRead());
    }

    @Test
    public void aUserWithoutMessagesSeesTheEmptyText() {
        Session.login(server, context, Session.PHARMACIST, "pharma123");
        synchronized (server.store()) {
            JsonArray list = server.store().list("msgClassifies");
            // Walks backwards so that removing an entry does not skip the one after it.
            for (int i = list.size() - 1; i >= 0; i--) {
                if ("u1002".equals(list.get(i).getAsJsonObject().get("userId").getAsString())) {
                    list.remove(i);
                }
            }
        }
        Activity centre = Screens.open(new Intent(context, MsgCenterListActivity.class));
        View noData = centre.findViewById(R.id.tv_noData);
        // With no categories for this user, the screen shows its no-data text.
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
    }
}
