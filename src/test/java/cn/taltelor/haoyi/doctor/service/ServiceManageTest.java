/*
 * Checks the service list screen against the server's inquiryServices records: switch toggles and
 * price edits are read back by inquiryId. The list holds four services; the assertions tie row 0
 * to inquiryId 1 and row 2 to inquiryId 3, and the server refuses service 3 in both the switch
 * test and the price test. Prices are edited on a separate screen opened from a row, and the
 * result appears in the reloaded list.
 */
package cn.taltelor.haoyi.doctor.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.ServiceManageChildAdapter;
import cn.taltelor.haoyi.doctor.model.setting.ServeManageBean;
import cn.taltelor.haoyi.doctor.modules.service_manage.view.ServiceManageActivity;
import cn.taltelor.haoyi.doctor.modules.service_manage.view.SetServicePriceActivity;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;

import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Service management, opened as the Me tab's row opens it: prices, schedule state and switches. */
public class ServiceManageTest extends AppTest {

    /**
     * Reads one service's stored status; the tests expect 1 for on and 0 for off.
     */
    private int status(String inquiryId) {
        return Doctor.find(server, "inquiryServices", "inquiryId", inquiryId).get("status").getAsInt();
    }

    @Test
    public void switchesReachTheStandInAndARefusedOneGoesBack() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity screen = Screens.open(new Intent(context, ServiceManageActivity.class));
        RecyclerView list = screen.findViewById(R.id.recy);
        // The schedule state label is filled by a later load, so its text is part of the wait.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && Views.row(list, 1) != null
                && "已设置".equals(((TextView) Views.row(list, 1).findViewById(R.id.arrangeStatus_TextView)).getText().toString()));
        View video = Views.row(list, 1);
        assertEquals("视频问诊", ((TextView) video.findViewById(R.id.tv_serviceType)).getText().toString());
        assertEquals("50.00", ((TextView) video.findViewById(R.id.tv_price)).getText().toString());

        ((SwitchButton) Views.row(list, 0).findViewById(R.id.sb_service)).setChecked(false);
        waitFor(() -> status("1") == 0);

        SwitchButton phone = Views.row(list, 2).findViewById(R.id.sb_service);
        phone.setChecked(true);
        // The server refuses turning on service 3, so the switch must be set back and the stored
        // status must stay 0.
        waitFor(() -> "医院未开通该服务".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(phone.isChecked());
        assertEquals(0, status("3"));
    }

    @Test
    public void aRecycledRowSendsNoSwitchForAnotherService() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity screen = Screens.open(new Intent(context, ServiceManageActivity.class));
        RecyclerView list = screen.findViewById(R.id.recy);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        settle();
        ServiceManageChildAdapter adapter = (ServiceManageChildAdapter) list.getAdapter();
        // Reversing the data rebinds each row to a different service; if rebinding fired the
        // switch listener, statuses would flip, so all four must keep their values.
        List<ServeManageBean> reversed = new ArrayList<>(adapter.getData());
        Collections.reverse(reversed);
        adapter.setNewData(reversed);
        Views.row(list, 0);
        settle();
        assertEquals(1, status("1"));
        assertEquals(1, status("2"));
        assertEquals(1, status("4"));
        assertEquals(0, status("3"));
    }

    private Activity priceScreen(Activity services, RecyclerView list, int position) {
        Views.row(list, position).findViewById(R.id.price_LinearLayout).performClick();
        Intent intent = Screens.awaitIntent(services);
        assertEquals(SetServicePriceActivity.class.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    @Test
    public void aChosenPriceIsSavedAndTheListReloads() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity services = Screens.open(new Intent(context, ServiceManageActivity.class));
        RecyclerView list = services.findViewById(R.id.recy);
        waitFor(() -> list.getAdapter().getItemCount() == 4 && Views.row(list, 0) != null);
        Activity price = priceScreen(services, list, 0);
        // With an empty field, add and sure are each refused with their own toast.
        click(price, R.id.add_TextView);
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        click(price, R.id.sure_TextView);
        assertEquals("请选择价格", ShadowToast.getTextOfLatestToast());
        // Typing 30 and adding makes it the chosen price; a price shown as 30.00 is stored as
        // 30000.
        type(price, R.id.price_EditText, "30");
        click(price, R.id.add_TextView);
        click(price, R.id.sure_TextView);
        waitFor(price::isFinishing);
        assertEquals(30000, Doctor.find(server, "inquiryServices", "inquiryId", "1").get("price").getAsInt());
        waitFor(() -> "30.00".equals(((TextView) Views.row(list, 0).findViewById(R.id.tv_price)).getText().toString()));
    }

    @Test
    public void aRefusedPriceShowsItsError() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity services = Screens.open(new Intent(context, ServiceManageActivity.class));
        RecyclerView list = services.findViewById(R.id.recy);
        waitFor(() -> list.getAdapter().getItemCount() == 4 && Views.row(list, 2) != null);
        Activity price = priceScreen(services, list, 2);
        RecyclerView presets = price.findViewById(R.id.recy);
        // Picks the second preset price instead of typing one.
        Views.row(presets, 1).findViewById(R.id.text).performClick();
        click(price, R.id.sure_TextView);
        waitFor(() -> "医院未开通该服务".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the price screen stays open and the stored price is unchanged.
        assertFalse(price.isFinishing());
        assertEquals(30000, Doctor.find(server, "inquiryServices", "inquiryId", "3").get("price").getAsInt());
    }
}
