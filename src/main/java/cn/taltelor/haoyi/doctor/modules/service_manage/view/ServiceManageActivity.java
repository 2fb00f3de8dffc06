/*
 * Lists the logged-in user's services, each with an on/off switch, and keeps them in step with the
 * server. On start it requests the list. Each non-empty result replaces the adapter data and then
 * asks whether an arrangement exists, which sets a flag on the adapter. Toggling a switch sends
 * one request and reloads the whole list on success. A price saved in SetServicePriceActivity
 * arrives as an RxManager event and also triggers a reload.
 */
package cn.taltelor.haoyi.doctor.modules.service_manage.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.ServiceManageChildAdapter;
import cn.taltelor.haoyi.doctor.model.setting.ServeManageBean;
import cn.taltelor.haoyi.doctor.modules.bean.SchedulingData;
import cn.taltelor.haoyi.doctor.modules.service_manage.contract.ServiceManageContract;
import cn.taltelor.haoyi.doctor.modules.service_manage.model.ServiceManageModel;
import cn.taltelor.haoyi.doctor.modules.service_manage.presenter.ServiceManagePresenter;

import com.kyleduo.switchbutton.SwitchButton;
import com.yz.baseframe.base.BaseActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ServiceManageActivity extends BaseActivity<ServiceManagePresenter, ServiceManageModel>
        implements ServiceManageContract.Views {

    @BindView(R.id.recy)
    RecyclerView mRecyclerview;
    /**
     * Holds the last non-empty list received; the adapter is given the same list.
     */
    private List<ServeManageBean> mDataList = new ArrayList<>();
    private ServiceManageChildAdapter mAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_service_manage;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fullScreen();
        setTitle("服务开启");

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Of the callback's arguments, only the bean, the checked state and the button are used.
        // Checked maps to state 1 and unchecked to 0, and the bean's inquiry id is sent as the
        // service list.
        mAdapter = new ServiceManageChildAdapter(mContext, (bean, isChecked, switchButton, tvType, position, isQueryArrangeTime) -> {
            mPresenter.switchService(isChecked ? 1 : 0, bean.getInquiryId(), switchButton);
        });
        mRecyclerview.setAdapter(mAdapter);
        // Inflated with no parent; the adapter shows it while it has no data.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(view);
        // Reload the service list after a price has been changed elsewhere
        getRxManager().on("set_service_price_succeed_key", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                mPresenter.getCfgByStaff();
            }
        });
        // First load; its result arrives in returnServeManageList.
        mPresenter.getCfgByStaff();
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        showCustomToast(msg);
    }


    @Override
    public void returnServeManageList(List<ServeManageBean> serveManageList) {
        // A null or empty result is ignored. The rows from the last load stay, and queryArrange is
        // not called; before any successful load the empty view shows.
        if (serveManageList != null && serveManageList.size() > 0) {
            mDataList = serveManageList;
            mAdapter.setNewData(serveManageList);
            // Runs only after the new data is set, so the arrangement flag applies to the current
            // rows.
            mPresenter.queryArrange();
        }
    }

    @Override
    public void switchServiceSuccess(SwitchButton switchButton) {
        // The rows take the states the server now holds.
        mPresenter.getCfgByStaff();
    }

    @Override
    public void queryArrange(SchedulingData schedulingData) {
        // Any SchedulingData object counts as an arrangement; only null means none.
        if (schedulingData != null) {
            mAdapter.setArrangeStatus(true);
        } else {
            mAdapter.setArrangeStatus(false);
        }
        // A full refresh is needed because only the adapter's flag changed, not its data list.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void setServicePriceSuccess() {

    }
}
