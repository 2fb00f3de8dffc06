/*
 * Shows a paged list of prescriptions awaiting audit and lets the doctor approve or reject them,
 * either one row at a time or in a batch while edit mode is on. initData pages through
 * HomeCtrl.getPrescriptionAudit, and setDocListView or setNoDataView put each response into
 * sectionList, the list the adapter draws. Pull-to-refresh, load-more and a successful status
 * change all go back through initData, driven by mPageNum and hasNoMoreData. Approval needs a
 * local BJCA certificate; the selected ids are sent as a JSON array through ApprovalDialog to
 * changePrescriptionStatus. The flags isEdit and isAllSelect decide each row's checkbox visibility
 * and selection, and each change is followed by notifyDataSetChanged.
 */
package cn.taltelor.haoyi.doctor.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.PrescriptionAuditAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.HomeCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.PrescriptionModel;
import cn.taltelor.haoyi.doctor.model.home.DrugEntity;
import cn.taltelor.haoyi.doctor.model.home.PrescriptionLisBean;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.org.bjca.sdk.core.kit.BJCASDK;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionAuditActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ImageView ivGoBack;
    private TextView tvTitle;
    private TextView rightToolbarTitle;
    private TextView tvNoData;

    private PrescriptionAuditAdapter prescriptionAuditAdapter;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    private LinearLayout llBottom,llAllSelect;
    private ImageView ivSelect;
    private TextView tvNoPass,tvPass;

    /**
     * Rows the adapter shows. Each row's show and select flags drive its checkbox. On a first-page
     * load this field is pointed at the response list, and setNewData hands that list to the
     * adapter.
     */
    private List<PrescriptionLisBean> sectionList = new ArrayList<>();
    private List<DrugEntity> drugEntityList = new ArrayList<>();

    /**
     * One-based page index. Load-more raises it before requesting; refresh and a successful
     * approval set it back to 1. setDocListView appends only when it is above 1.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;

    /**
     * Set when a page returns fewer than mPageSize rows, or none. Load-more then only stops the
     * spinner instead of requesting.
     */
    private boolean hasNoMoreData;

    //编辑状态
    private boolean isEdit;
    private LoginStatusModel loginUserInfoModel;

    /**
     * Overwritten with the same value on every getPrescription call, so only pending prescriptions
     * are ever requested.
     */
    private String status = "initial";
    private String ids = "";
    /**
     * Mirrors the header select-all checkbox; isAllSelect() pushes it onto every row.
     */
    private boolean isAllSelect;

    private View mTitleView;



    @Override
    public void onClick(View v) {
        // Checked on every click, back included, but only the two batch buttons read it.
        boolean haveCert = BJCASDK.getInstance().existsCert(PrescriptionAuditActivity.this);
        switch (v.getId()) {
            case R.id.img_goBack://返回
                onBackPressed();
                break;

            case R.id.ll_all_select:
                // Flip first, then apply, so one tap selects all rows and the next clears them
                // all.
                isAllSelect = !isAllSelect;
                isAllSelect();
                //全选

                break;
            case R.id.rightToolbarTtitle:


                // Leaving edit mode also clears every row's selection, so choices hidden from view
                // cannot be sent by a later batch action.
                isEdit = !isEdit;
                if (isEdit) {
                    rightToolbarTitle.setText("完成");
                    llBottom.setVisibility(View.VISIBLE);
                    if (sectionList != null && sectionList.size() > 0) {
                        for (int i = 0; i < sectionList.size(); i++) {
                            sectionList.get(i).setShow(true);
                        }
                    }
                } else {
                    rightToolbarTitle.setText("编辑");
                    llBottom.setVisibility(View.GONE);

                    if (sectionList != null && sectionList.size() > 0) {
                        for (int i = 0; i < sectionList.size(); i++) {
                            sectionList.get(i).setShow(false);
                            sectionList.get(i).setSelect(false);
                        }
                    }
                }
                // The header icon is reset to unselected both when entering and when leaving edit
                // mode.
                ivSelect.setImageResource(R.drawable.shape_no_select_gray);

                prescriptionAuditAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_no_pass://拒绝
                //判断是否存证书
                if (haveCert) {
                    // Collects the ids of selected rows in list order; rows loaded by load-more
                    // count too.
                    List<Integer> items = new ArrayList<>();
                    if (sectionList != null && sectionList.size() > 0) {
                        for (int i = 0; i < sectionList.size(); i++) {
                            if (sectionList.get(i).isSelect()) {
                                items.add(sectionList.get(i).getId());
                            }
                        }
                    }
                    // With no row selected the method returns here, so no dialog opens and no
                    // request is sent.
                    if (items.size() == 0) {
                        ToastUtil.showMessage("请至少选择一条记录！");
                        return;
                    }
                    // Gson turns the id list into a JSON array; ids 5 and 9 become "[5,9]". That
                    // string is the ids value sent to the server.
                    String strings = new Gson().toJson(items);
                    ApprovalDialog(items.size(), strings, "不通过");


                } else {
                    ToastUtil.showMessage("本地证书不存在，可以选择下载证书");
                }

                break;
            case R.id.tv_pass://通过
                //判断是否存证书
                if (haveCert) {

                    // Same collection as the reject branch; only the label passed to
                    // ApprovalDialog differs, and that label picks the status later.
                    List<Integer> items = new ArrayList<>();
                    if (sectionList != null && sectionList.size() > 0) {
                        for (int i = 0; i < sectionList.size(); i++) {
                            if (sectionList.get(i).isSelect()) {
                                items.add(sectionList.get(i).getId());
                            }
                        }
                    }


                    if (items.size() == 0) {
                        ToastUtil.showMessage("请至少选择一条记录！");
                        return;
                    }
                    String strings = new Gson().toJson(items);
                    ApprovalDialog(items.size(), strings, "通过");
                } else {
                    ToastUtil.showMessage("本地证书不存在，可以选择下载证书");
                }

                break;
        }

    }

    @Override
    protected void init() {
        // getPrescription and changePrescriptionStatus both read the user id from this model, so
        // it must be loaded before either one runs.
        loginUserInfoModel = MySpManger.getLoginUserInfoModel(PrescriptionAuditActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prescription_audit;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        ivGoBack = findViewById(R.id.img_goBack);
        tvTitle = findViewById(R.id.common_title);
        rightToolbarTitle = findViewById(R.id.rightToolbarTtitle);
        smartRefreshLayout = findViewById(R.id.lay_refleshlayout);
        recyclerView = findViewById(R.id.recyclerview);
        tvNoData = findViewById(R.id.tv_noData);
        llBottom = findViewById(R.id.ll_bottom);
        llAllSelect = findViewById(R.id.ll_all_select);
        ivSelect = findViewById(R.id.iv_select);
        tvNoPass = findViewById(R.id.tv_no_pass);
        tvPass = findViewById(R.id.tv_pass);

        tvTitle.setText("处方审核");
        tvTitle.setVisibility(View.VISIBLE);

        rightToolbarTitle.setText("编辑");
        rightToolbarTitle.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with the empty initial list; setDocListView later swaps in new lists
        // through setNewData.
        prescriptionAuditAdapter = new PrescriptionAuditAdapter(R.layout.adapter_prescription_audit, sectionList,this);

        recyclerView.setAdapter(prescriptionAuditAdapter);
    }

    /**
     * Always requests page mPageNum. Refresh, load-more and approval success re-run it after
     * adjusting that counter.
     */
    @Override
    protected void initData() {
        //获取处方-具体的信息
        getPrescription(mPageNum, mPageSize);

    }


    @Override
    protected void initListener() {


        ivGoBack.setOnClickListener(this);
        rightToolbarTitle.setOnClickListener(this);
        llAllSelect.setOnClickListener(this);
        tvNoPass.setOnClickListener(this);
        tvPass.setOnClickListener(this);



        // Handles taps on a row's header and on its own approve and reject buttons; position
        // indexes sectionList directly.
        prescriptionAuditAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_head:
                        if (isEdit) {
                            LogUtil.e("头部");
                            // Row selection only toggles in edit mode, when the checkboxes are
                            // shown; outside it, a header tap does nothing.
                            sectionList.get(position).setSelect(!sectionList.get(position).isSelect());
                            prescriptionAuditAdapter.notifyDataSetChanged();

                            //如果全都等于true 那么就全选，否则就不是
                            for(int i=0;i<sectionList.size();i++){
                                // Stops at the first unselected row and clears the select-all
                                // state; the flag ends true only when every row is selected. For
                                // rows [true, false, true] it ends false at index 1.
                                if(!sectionList.get(i).isSelect()){
                                    isAllSelect = false;
                                    ivSelect.setImageResource(R.drawable.shape_no_select_gray);
                                    break;
                                }else{
                                    isAllSelect = true;
                                    ivSelect.setImageResource(R.drawable.icon_select);
                                }

                            }

                        }
                        break;

                    case R.id.tv_pass:

                        // Unlike the batch buttons, a single-row action also needs a local stamp
                        // besides the certificate.
                        if (BJCASDK.getInstance().existsCert(PrescriptionAuditActivity.this)) {

                            if (BJCASDK.getInstance().existsStamp(PrescriptionAuditActivity.this)) {
                                List<Integer> items = new ArrayList<>();
                                // A one-element array such as "[42]", with count 1 passed on for
                                // the dialog text.
                                items.add(sectionList.get(position).getId());
                                String strings = new Gson().toJson(items);

                                ApprovalDialog(1, strings, "通过");
                            } else {
                                ToastUtil.showMessage("本地签章未设置，可以选择签章设置");
                            }


                        } else {
                            ToastUtil.showMessage("本地证书不存在，可以选择下载证书");
                        }


                        break;
                    case R.id.tv_no_pass:
                        if (BJCASDK.getInstance().existsCert(PrescriptionAuditActivity.this)) {
                            if (BJCASDK.getInstance().existsStamp(PrescriptionAuditActivity.this)) {
                                List<Integer> items = new ArrayList<>();
                                items.add(sectionList.get(position).getId());
                                String strings = new Gson().toJson(items);
                                LogUtil.e("gsm", strings);


                                ApprovalDialog(1, strings, "不通过");
                            } else {
                                ToastUtil.showMessage("本地签章未设置，可以选择签章设置");
                            }


                        } else {
                            ToastUtil.showMessage("本地证书不存在，可以选择下载证书");
                        }

                        break;

                }
            }
        });


        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("--- HomeNewsActivity -- 上拉加载更多 ---");

                // On the last page only the spinner is stopped; mPageNum stays unchanged.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                // The increment makes setDocListView append the response instead of replacing the
                // list.
                mPageNum++;
                initData();
                // Only the flag and header icon are reset here; the select state of rows already
                // loaded stays as it was.
                isAllSelect = false;
                ivSelect.setImageResource(R.drawable.shape_no_select_gray);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- HomeNewsActivity -- 下拉刷新 ---");
                // Resetting the page and the end flag makes the next response replace the list.
                // isAllSelect() with a false flag clears every row's selection at once, before
                // that response arrives.
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
                isAllSelect = false;
                isAllSelect();
            }
        });


    }
    //判断是不是全选
    private void isAllSelect() {
        // Applies the flag to every row and sets the header icon to match; an empty or null list
        // changes only the icon.
        if (isAllSelect) {

            if (sectionList != null && sectionList.size() > 0) {
                for (int i = 0; i < sectionList.size(); i++) {
                    sectionList.get(i).setSelect(true);
                }
            }
            ivSelect.setImageResource(R.drawable.icon_select);

        } else {
            if (sectionList != null && sectionList.size() > 0) {
                for (int i = 0; i < sectionList.size(); i++) {
                    sectionList.get(i).setSelect(false);
                }
            }
            ivSelect.setImageResource(R.drawable.shape_no_select_gray);
        }

        prescriptionAuditAdapter.notifyDataSetChanged();
    }
    //获取处方--处方审核
    public void getPrescription(int pageNum, int pageSize) {
        status = "initial";
        // The callback either fills the list or shows the empty state; on failure it also stops
        // the spinners and the progress dialog.
        HomeCtrl.getPrescriptionAudit(pageNum, pageSize, status, loginUserInfoModel.getUserId(), new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String dataStr) {

                LogUtil.e("Home获取--处方审核列表-成功,data = " + dataStr);

                PrescriptionModel prescriptionModel = FastJsonUtil.getObject(dataStr, PrescriptionModel.class);
                // A response that does not parse, or one with a missing or empty data list, goes
                // to setNoDataView just like an empty page.
                if (prescriptionModel != null) {
                    List<PrescriptionLisBean> dataList = prescriptionModel.getData();
                    if (dataList != null && dataList.size() > 0) {
                        setDocListView(dataList);
                    } else {
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }

            }

            @Override
            protected void onAPIFailure(String msg) {
                LogUtil.e("Home获取--员工信息和资讯数据----失败！" + msg);
                // setNoDataView treats the failure as an end of data, so load-more will not retry
                // until a refresh resets hasNoMoreData.
                setNoDataView();
                closeLoading();
                dismissProgressDialog();
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }

        });
    }

    /**
     * Sends the new status for every id in the JSON array and shows a progress dialog until either
     * callback returns.
     */
    private void changePrescriptionStatus(String status, String ids) {
        showProgressDialog();
        HomeCtrl.changePrescriptionStatus(ids, loginUserInfoModel.getUserId(), status, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String dataStr) {

                LogUtil.e("批量审核 成功");

                // After success the first page is fetched again, so approved rows drop out of the
                // pending list. The select-all state is reset because the reloaded rows replace
                // the old ones.
                mPageNum = 1;
                initData();
                isAllSelect = false;
                ivSelect.setImageResource(R.drawable.shape_no_select_gray);
                prescriptionAuditAdapter.notifyDataSetChanged();
                dismissProgressDialog();
            }

            @Override
            protected void onAPIFailure(String msg) {
                LogUtil.e("批量审核 失败");
                dismissProgressDialog();
                ToastUtil.showMessage(msg, SConstant.LongToastTime);

            }

        });
    }


    private void setDocListView(List<PrescriptionLisBean> dataList) {
        LogUtil.e("dataList.size()", "" + dataList.size());
        LogUtil.e("mPageNum", "" + mPageNum);
        recyclerView.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);


        // With mPageSize 10, a second page of 7 rows sets hasNoMoreData and grows the list to 17.
        // A full page of 10 leaves more to load.
        if (mPageNum > 1) {

            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            sectionList.addAll(dataList);
        } else {
            // The response list replaces the field by reference, so later appends go into this
            // list; setNewData below gives it to the adapter.
            sectionList = dataList;

            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // New rows come without the show flag, so it is set again on every row to match the
        // current edit mode.
        if (isEdit) {

            if (sectionList != null && sectionList.size() > 0) {
                for (int i = 0; i < sectionList.size(); i++) {
                    sectionList.get(i).setShow(true);
                }
            }
        } else {
            if (sectionList != null && sectionList.size() > 0) {
                for (int i = 0; i < sectionList.size(); i++) {
                    sectionList.get(i).setShow(false);
                }
            }
        }


        prescriptionAuditAdapter.setNewData(sectionList);

        prescriptionAuditAdapter.notifyDataSetChanged();
        closeLoading();
    }

    private void setNoDataView() {
        // An empty page marks the end, so further load-more gestures stop early.
        hasNoMoreData = true;
        closeLoading();
        // Only a first page with no rows clears the list and shows the no-data text; an empty
        // later page keeps the rows already shown.
        if (mPageNum == 1) {
            sectionList.clear();
            prescriptionAuditAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }
    }

    //关闭加载
    public void closeLoading() {
        // Both are finished because this method serves both refresh and load-more, and it is not
        // known which gesture started the load.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

    }

    private void isHaveCertificate() {


    }
    /**
     * Opens a confirmation built from the row count and the label s. Confirming maps the label to
     * a status code and sends it with the JSON id string, while cancelling does nothing.
     */
    private void ApprovalDialog(int size, String ids, String s) {
        ApprovalDialog approvalDialog = new ApprovalDialog(this);
        approvalDialog.setTvContent(size, s);
        approvalDialog.setOnClickBottomListener(new ApprovalDialog.OnClickBottomListener() {
            @Override
            public void onSure() {
                // Only the exact approve label maps to "pass"; any other label sends "no_pass".
                if (s.equals("通过")) {
                    changePrescriptionStatus("pass", ids);
                } else {
                    changePrescriptionStatus("no_pass", ids);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        approvalDialog.show();
    }

}
