/*
 * Covers the home tabs of a doctor and a pharmacist and the news list they open. Each test logs in
 * through Session and may change the shared store under its lock. It then builds the home screen
 * through HomeSupport and waits for loaded text before asserting. The message centre badge behaves
 * as the sum of the user's unread counts across categories. The last test changes those counts and
 * posts sticky EventBus events to show the tab and badge following them.
 */
package cn.taltelor.haoyi.doctor.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.constant.SType;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.home.HomeNewsActivity;
import cn.taltelor.haoyi.doctor.view.home.PrescriptionAuditActivity;
import cn.taltelor.haoyi.doctor.view.message.MsgCenterListActivity;
import cn.taltelor.haoyi.doctor.web.WebOutShowBarActivity;

import cn.taltelor.haoyi.doctor.event.HasChangeIMDataStatusEvent;
import cn.taltelor.haoyi.doctor.event.HasUnreadIMMsgEvent;
import cn.taltelor.haoyi.doctor.event.ReceiverMsgEvent;
import cn.taltelor.haoyi.doctor.event.RefleshMsgcenterListEvent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;

import org.junit.Test;

import java.time.LocalDate;
import java.time.LocalDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The home tabs of a doctor and a pharmacist, and the news list they open.
 */
public class HomeTest extends AppTest {

    /**
     * Builds a minimal consultation record. The id joins "t", the staff id and the ISO date
     * (year-month-day), so each staff and day pair gets its own id. The creation time is nine
     * o'clock on that day.
     */
    private static JsonObject inquiry(String staffId, LocalDate day) {
        JsonObject inquiry = new JsonObject();
        inquiry.addProperty("id", "t" + staffId + day);
        inquiry.addProperty("staffId", staffId);
        inquiry.addProperty("createTime", day + " 09:00:00");
        return inquiry;
    }

    @Test
    public void doctorHomeCountsTheDaysConsultationsAndBadgesTheMessageCentre() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        synchronized (server.store()) {
            JsonArray inquiries = server.store().list("inquiries");
            // Only this test's consultations: the other areas' seeds date theirs as they need.
            while (inquiries.size() > 0) {
                inquiries.remove(0);
            }
            // Only the logged-in doctor's consultation of today counts. The u1009 record belongs
            // to another staff id, and the 40-day-old one falls outside the month. So the day,
            // week and month counts all read 1.
            inquiries.add(inquiry("u1001", LocalDate.now()));
            inquiries.add(inquiry("u1001", LocalDate.now().minusDays(40)));
            inquiries.add(inquiry("u1009", LocalDate.now()));
        }
        Activity home = HomeSupport.home();
        waitFor(() -> "1".equals(text(home, R.id.tv_day_num)));
        assertEquals("1", text(home, R.id.tv_week_num));
        assertEquals("1", text(home, R.id.tv_mon_num));
        // The badge shows 3, the seeded 1 unread consultation message plus 2 unread system
        // notices.
        View tile = Views.menuTile(home, "消息中心");
        TextView badge = tile.findViewById(R.id.badview_imgType);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        // The consultation tile has no unread count, so its badge stays hidden.
        assertEquals(View.GONE, Views.menuTile(home, "图文问诊").findViewById(R.id.badview_imgType).getVisibility());
        Views.menuTile(home, "消息中心").findViewById(R.id.img_menu).performClick();
        // awaitIntent returns the intent the tile click started, which is checked by class name
        // only.
        assertEquals(MsgCenterListActivity.class.getName(), Screens.awaitIntent(home).getComponent().getClassName());
        RecyclerView news = home.findViewById(R.id.recyclerview);
        // The footer with the view-more text is bound only once the list has scrolled to its end.
        news.scrollToPosition(news.getAdapter().getItemCount() - 1);
        settle();
        Views.withText(home, "查看更多").performClick();
        assertEquals(HomeNewsActivity.class.getName(), Screens.awaitIntent(home).getComponent().getClassName());
    }

    @Test
    public void pharmacistHomeCountsThisWeeksAuditsAndOpensTheAudit() {
        Session.login(server, context, Session.PHARMACIST, "pharma123");
        synchronized (server.store()) {
            // Marks recipe 3003 as audited now. LocalDateTime prints a 'T' between date and time,
            // which is replaced by a space to match the space-separated times the store uses.
            HomeSupport.item(server, "recipes", "id", "3003").addProperty("auditTime", LocalDateTime.now().toString().replace('T', ' '));
        }
        Activity home = HomeSupport.home();
        // Waits for both the weekly count and the pharmacist's name, so neither assertion races
        // the loading.
        waitFor(() -> "1".equals(text(home, R.id.tv_prescriptions)) && "陈静".equals(text(home, R.id.tv_name)));
        assertEquals("好医互联网医院", text(home, R.id.tv_hospital));
        click(home, R.id.ll_prescription_audit);
        assertEquals(PrescriptionAuditActivity.class.getName(), Screens.awaitIntent(home).getComponent().getClassName());
    }

    @Test
    public void newsPagesRefreshesAndOpensAnArticle() {
        Session.login(server, context, Session.PHARMACIST, "pharma123");
        Activity news = Screens.open(new Intent(context, HomeNewsActivity.class));
        RecyclerView list = news.findViewById(R.id.recyclerview);
        // The first page holds 10 articles.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = news.findViewById(R.id.lay_refleshlayout);
        // The pull-up loads the next page, which adds 2 and gives 12.
        HomeSupport.pullUp(list, refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // A refresh reloads the first page in place of the loaded ones, so the count falls back to
        // 10.
        refresh.autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Scrolls back to the top so the first article's row is bound before it is searched by
        // text.
        list.scrollToPosition(0);
        settle();
        TextView first = Views.withText(news, "糖尿病患者的日常饮食建议");
        assertNotNull(first);
        View row = first;
        // Climbs from the title to the list's direct child, the row that carries the click
        // handler.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent article = Screens.awaitIntent(news);
        assertEquals(WebOutShowBarActivity.class.getName(), article.getComponent().getClassName());
        // The article link is the web base URL plus the detail path, with the article id and the
        // logged-in pharmacist's id u1002 as owner.
        assertEquals(server.webUrl() + "pagesY/healthy/detail?hid=a01&ownerId=u1002", article.getStringExtra(SType.Intent_URl));
    }

    @Test
    public void emptyNewsShowsTheNoDataText() {
        // Empties the articles before the screen opens, so the first load returns no page.
        synchronized (server.store()) {
            JsonArray articles = server.store().list("articles");
            while (articles.size() > 0) {
                articles.remove(0);
            }
        }
        Session.login(server, context, Session.PHARMACIST, "pharma123");
        Activity news = Screens.open(new Intent(context, HomeNewsActivity.class));
        View noData = news.findViewById(R.id.tv_noData);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        // With no data, the list itself is hidden and only the no-data text shows.
        assertEquals(View.GONE, news.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void tabsFollowTheUnreadAndMessageCentreEvents() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity home = HomeSupport.home();
        settle();
        TextView messageTab = Views.withText(home, "消息");
        // Sticky posts reach subscribers that register later too. The tab label gains the unread
        // count in parentheses.
        EventBus.getDefault().postSticky(new HasUnreadIMMsgEvent(3));
        settle();
        assertEquals("消息(3)", messageTab.getText().toString());
        // After the status-change event the app recounts. With no unread conversations left, the
        // label drops its count.
        EventBus.getDefault().postSticky(new HasChangeIMDataStatusEvent());
        waitFor(() -> "消息".equals(messageTab.getText().toString()));
        TextView badge = Views.menuTile(home, "消息中心").findViewById(R.id.badview_imgType);
        // The tab events leave the message centre badge at its server total of 3.
        assertEquals("3", badge.getText().toString());
        synchronized (server.store()) {
            // With the system count set to 0, the refresh event leaves only the 1 consultation
            // message on the badge.
            HomeSupport.item(server, "msgClassifies", "classify", "system").addProperty("notReadNum", 0);
        }
        EventBus.getDefault().postSticky(new RefleshMsgcenterListEvent());
        waitFor(() -> "1".equals(((TextView) Views.menuTile(home, "消息中心").findViewById(R.id.badview_imgType)).getText().toString()));
        synchronized (server.store()) {
            // Setting the system count to 4 and posting a received-message event makes the badge 4
            // + 1 = 5.
            HomeSupport.item(server, "msgClassifies", "classify", "system").addProperty("notReadNum", 4);
        }
        EventBus.getDefault().postSticky(new ReceiverMsgEvent("system"));
        waitFor(() -> "5".equals(((TextView) Views.menuTile(home, "消息中心").findViewById(R.id.badview_imgType)).getText().toString()));
    }
}
