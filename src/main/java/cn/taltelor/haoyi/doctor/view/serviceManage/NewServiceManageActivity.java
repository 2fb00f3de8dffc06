/*
 * Lists the service settings of the logged-in user and lets each one be switched on or off. Every
 * resume, getCfgByStaff requests the list by the user's id, shows the first item's department name
 * and replaces the adapter rows. A toggle reported by the adapter reaches switchService, which
 * sends the user id, 1 or 0 and the inquiry id as path segments and puts the switch back without
 * firing its listener if the call fails. closeService asks for a reason in a dialog and then calls
 * activeInquiry with active 0; both static methods undo the toggle on cancel or failure by
 * detaching the listener, flipping the switch and reattaching it. The single progressDialog made
 * in init is shared by the list load and the toggle request.
 */
package cn.taltelor.haoyi.doctor.view.serviceManage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.ServiceManageChildAdapter;
import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ServeManageCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.model.setting.ServeManageBean;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.CustomProgressDialog;
import cn.taltelor.haoyi.doctor.widget.ServiceChoseEditDialog;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务管理列表
 */
public class NewServiceManageActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Appended to the host and followed by userId, status and inquiryId; for status 1 and inquiry
     * "12" the tail is ".../{userId}/1/12".
     */
    private static final String SERVICE_SWITCH = "ih-inquiry//inquiry/c/upda/id/";

    private TextView tvDeptName;
    private RecyclerView mRecyclerview;
    private ServiceManageChildAdapter mAdapter;
    /**
     * Starts empty and is replaced wholesale by each non-empty list response.
     */
    private List<ServeManageBean> mDataList = new ArrayList<>();
    /**
     * Every method here shows and dismisses the instance created by this activity's init().
     */
    private CustomProgressDialog progressDialog;

    private View mCommonBack;
    private TextView tv_save;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_service_manage;
    }

    @Override
    protected void init() {
        //新建ProgressDialog对象
        progressDialog = new CustomProgressDialog(this, "加载中...", R.drawable.customprogress_dialog_anim);
        // Alpha 0, so the dialog window's own background is fully transparent and only its content
        // is drawn.
        ColorDrawable dw = new ColorDrawable(Color.argb(00, 00, 00, 00));
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(dw);
        }
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        mCommonBack = findViewById(R.id.common_back);
        TextView commonTitle = (TextView) findViewById(R.id.common_title);
        commonTitle.setVisibility(View.VISIBLE);
        commonTitle.setText("服务管理");
        tv_save = (TextView) findViewById(R.id.rightToolbarTtitle);
        tv_save.setText("保存");

        tvDeptName = (TextView) findViewById(R.id.tv_deptName);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview_out);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports switch changes only through itemClickInterface.
        mAdapter = new ServiceManageChildAdapter(null, itemClickInterface);
        mRecyclerview.setAdapter(mAdapter);
        // Shown while the adapter has no rows, such as before the first load finishes or after an
        // empty response.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(emptyView);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so settings changed elsewhere show up on return.
        getCfgByStaff();

    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        tv_save.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);


        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        });
    }

    /*
    服务列表接口
     */
    public void getCfgByStaff() {
        // The isShowing check avoids calling show on a dialog already visible from a pending
        // toggle request.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

        ServeManageCtrl.getCfgByStaff(MySpManger.getLoginUserInfoModel(this).getId(), new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String response) {
                LogUtil.e("获取服务管理浏览 --数据成功  = " + response);
                List<ServeManageBean> beanList = FastJsonUtil.getListObjects(response, ServeManageBean.class);
                // An empty or unparseable response keeps the previous rows and department name;
                // the dialog is still dismissed below.
                if (beanList != null && beanList.size() > 0) {
                    mDataList = beanList;
                    tvDeptName.setText(mDataList.get(0).getDeptName());
                    mAdapter.setNewData(mDataList);
                    mAdapter.notifyDataSetChanged();
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            protected void onAPIFailure(String message) {
                LogUtil.e("获取服务管理浏览 --数据失败！" + message);
                // A failed load shows a long toast and leaves the list unchanged.
                ToastUtil.showMessage(message, SConstant.LongToastTime);

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /*
   开启关闭服务
    */
    private ServiceManageChildAdapter.ItemClickInterface itemClickInterface = (bean, isChecked, switchButton, tv_cover, tv_manage_source, onCheckedChangeListener) -> {
        // Only bean, isChecked and switchButton are used here: checked sends status 1, unchecked
        // sends 0.
        switchService(isChecked ? 1 : 0, bean.getInquiryId(), switchButton);


    };


    private void switchService(int status, String inquiryId, SwitchButton switchButton) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        LoginStatusModel mUserModel = MySpManger.getLoginUserInfoModel(this);
        // The request carries everything in the URL path and sends an empty parameter map.
        String url = SConstant.Internet_HOST + SERVICE_SWITCH + mUserModel.getId() + "/" + status + "/" + inquiryId;

        //三个参数：url、输入参数和接口回调
        ApiRequest.getParamsNormalAPI(url, new HashMap<>(), new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String response) {
                // Success only dismisses the dialog; the switch keeps the state the user set.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


            }

            @Override
            protected void onAPIFailure(String message) {
                // Failure puts the switch back to its previous state without firing its listener,
                // so switchService is not called again; no message is shown.
                switchButton.setCheckedNoEvent(!switchButton.isChecked());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * 关闭服务 停诊
     */
    public static void closeService(final Context context, SwitchButton switchButton, TextView tv_cover, TextView tv_manage_source, String deptId, String inquiryId, String canClose, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // canClose "1" picks the shorter warning; any other value adds that existing schedules and
        // slots will be suspended.
        String message = "";
        if (canClose.equals("1")) {
            message = "关闭服务后，不影响服务中的订单，待服务的订单将失效并自动退费给患者，请告知患者原因：";
        } else {
            message = "关闭服务后，不影响服务中的订单，待服务的订单将失效并自动退费给患者，原有的排班、号源将进行停诊，请告知患者停诊原因：";
        }
        ServiceChoseEditDialog customDialog = new ServiceChoseEditDialog(context, "关闭服务", message, "提交", "取消");
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        // The hint marks the reason as required with a red asterisk, and an empty reason is
        // refused below.
        customDialog.setHint("<font color='#F75940'>*</font>请输入就诊原因");
        customDialog.setClicklistener(new ServiceChoseEditDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String reason) {
                if (customDialog != null) {
                    // An empty reason keeps the dialog open with a toast; otherwise the cover is
                    // shown, the manage-source button disabled and the service closed with active
                    // 0 and an empty cancelRegisterUrl.
                    if (TextUtils.isEmpty(reason)) {
                        ToastUtil.showMessage("请输入停诊原因");
                    } else {
                        customDialog.dismiss();
                        tv_cover.setVisibility(View.VISIBLE);
                        tv_manage_source.setEnabled(false);
                        activeInquiry(deptId, inquiryId, reason, 0, "", switchButton, onCheckedChangeListener);
                    }


                }
            }

            @Override
            public void doCancel() {
                if (customDialog != null) {
                    customDialog.dismiss();
                    // The listener is detached before the switch is flipped back so the undo does
                    // not trigger the close flow again, then restored.
                    switchButton.setOnCheckedChangeListener(null);
                    switchButton.setChecked(!switchButton.isChecked());
                    switchButton.setOnCheckedChangeListener(onCheckedChangeListener);
                }


            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only the back button is handled here.
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }

    }


    /*
    开启关闭服务
    */
    public static void activeInquiry(String deptId, String inquiryId, String reason, int active, String cancelRegisterUrl, SwitchButton switchButton, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {

        // Static and given the switch and listener as arguments, so it uses no activity state;
        // active is sent as its decimal string. On success only the response is logged, and on
        // failure a long toast is shown and the switch is flipped back with its listener detached,
        // as in the cancel path of closeService.
        ServeManageCtrl.activeInquiry(deptId, inquiryId, reason, String.valueOf(active), cancelRegisterUrl, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String response) {
                LogUtil.e("=== 服务管理===开通关闭服务 --操作成功  = " + response);
            }

            @Override
            protected void onAPIFailure(String message) {
                LogUtil.e("设置失败!" + message);
                ToastUtil.showMessage(message, SConstant.LongToastTime);
                switchButton.setOnCheckedChangeListener(null);
                switchButton.setChecked(!switchButton.isChecked());
                switchButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });

    }


}
