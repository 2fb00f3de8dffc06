/*
 * Covers the common tools list opened from the home menu, sharing a tool to WeChat, the
 * face-to-face QR card, and the evaluation records list. ShadowWXAPIFactory collects every WeChat
 * request in SENT, which ToolTest empties before each test. tools() opens the list and waits for
 * its three rows, because the rows arrive from the server after the screen starts. The records
 * test also makes a paging request fail on an expired session, logs in again and pages on.
 */
package cn.taltelor.haoyi.doctor.tools;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.view.BloodPressureTestToolActivity;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.view.CommonToolsActivity;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.view.DiabetesTestToolActivity;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.view.EvalRecordActivity;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.ShadowWXAPIFactory;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Common tools from the home menu, sharing a tool, and the evaluation records.
 */
public class CommonToolsTest extends ToolTest {

    private Activity tools() {
        Activity tools = Screens.open(new Intent(context, CommonToolsActivity.class));
        RecyclerView list = tools.findViewById(R.id.rv);
        // count reads the adapter's item count, so it can reach 3 before any row is laid out.
        waitFor(() -> count(list) == 3);
        return tools;
    }

    @Test
    public void homeMenuOpensTheToolsWhoseRowsAndRecordLinkOpenTheirScreens() {
        // The full home screen is built. openMenu pages through the menu pager until the tile with
        // this title appears, taps it, and returns the intent it started.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Activity tools = Screens.open(Views.openMenu(home, "常用工具"));
        assertTrue(tools instanceof CommonToolsActivity);
        assertEquals("常用工具", text(tools, R.id.common_title));
        RecyclerView list = tools.findViewById(R.id.rv);
        waitFor(() -> count(list) == 3);
        // Row 1 is the blood pressure tool. Row 0 is the diabetes tool, as the share tests show.
        assertEquals("7天血压评估", ((TextView) Views.row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        TextView unread = tools.findViewById(R.id.tv_unread);
        // The badge shows the server's unread count with a plus sign. It arrives after the list,
        // so the test waits for it to become visible.
        waitFor(() -> unread.getVisibility() == View.VISIBLE);
        assertEquals("+3", unread.getText().toString());

        click(Views.row(list, 1));
        // Tapping a row or the record link only starts an intent, and its target class is what is
        // checked.
        assertEquals(BloodPressureTestToolActivity.class.getName(), Screens.awaitIntent(tools).getComponent().getClassName());
        click(tools, R.id.tv_record);
        assertEquals(EvalRecordActivity.class.getName(), Screens.awaitIntent(tools).getComponent().getClassName());
    }

    @Test
    public void sharingAToolGivesWeChatItsLinkAndDescription() {
        Activity tools = tools();
        RecyclerView list = tools.findViewById(R.id.rv);
        click(Views.row(list, 0).findViewById(R.id.tv_share));
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        click(panel.getContentView().findViewById(R.id.iv_weixin));
        // Exactly one request is sent, to a chat session rather than to the timeline.
        assertEquals(1, ShadowWXAPIFactory.SENT.size());
        SendMessageToWX.Req request = ShadowWXAPIFactory.SENT.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, request.scene);
        // The shared link is the tool's web page under the server's web URL, carrying the tool's
        // id as toolId.
        assertEquals(server.webUrl() + "pagesA/evaluating/diabetes?toolId=t101", ((WXWebpageObject) request.message.mediaObject).webpageUrl);
        assertEquals("记录一天各时段血糖，评估糖尿病风险", request.message.description);
        assertEquals("糖尿病风险评估", request.message.title);

        // Picking a share target dismisses the panel.
        assertFalse(panel.isShowing());
    }

    @Test
    public void faceToFaceShareShowsTheToolsQrCard() {
        Activity tools = tools();
        RecyclerView list = tools.findViewById(R.id.rv);
        click(Views.row(list, 0).findViewById(R.id.tv_share));
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(panel.getContentView().findViewById(R.id.iv_face));
        // The QR card is added to the activity's window later, so the test waits until its
        // tool-name view exists.
        waitFor(() -> tools.getWindow().getDecorView().findViewById(R.id.tv_tool_name) != null);
        assertEquals("糖尿病风险评估", ((TextView) tools.getWindow().getDecorView().findViewById(R.id.tv_tool_name)).getText().toString());
    }

    @Test
    public void recordsPageOnAndAFailedPageIsAskedForAgain() {
        Activity records = Screens.open(new Intent(context, EvalRecordActivity.class));
        RecyclerView list = records.findViewById(R.id.rv_assess_record);
        waitFor(() -> count(list) == 20);
        View first = Views.row(list, 0);
        assertEquals("糖尿病风险评估", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("陈静  女  38岁", ((TextView) first.findViewById(R.id.tv_info)).getText().toString());

        SmartRefreshLayout refresh = records.findViewById(R.id.refreshLayout);
        // Resetting the server store makes the session the app holds invalid. The load-more drag
        // then fails with the login-expired toast instead of adding rows.
        server.store().reset();
        drag(refresh, 0, -400);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // After a new login, the same upward drag loads the two remaining forms: 20 + 2 = 22.
        relogin();
        drag(refresh, 0, -400);
        waitFor(() -> count(list) == 22);
        // The last row, index 21, is the oldest form.
        assertEquals("2024-06-01 09:10:00", ((TextView) Views.row(list, 21).findViewById(R.id.tv_time)).getText().toString());

        // A diabetes record opens its tool with the form id under "record_id".
        click(Views.row(list, 0));
        Intent open = Screens.awaitIntent(records);
        assertEquals(DiabetesTestToolActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("ef4022", open.getStringExtra("record_id"));
        Screens.open(open);
        // Opening the unread record lowers the server's unread count from 3 to 2.
        waitFor(() -> api("evaluating-service/evaluating/form/unread").getAsInt() == 2);
    }
}
