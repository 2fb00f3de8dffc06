/*
 * Pharmacist home tab: a RecyclerView of articles with a header that holds staff info, counts and
 * prescription shortcuts, and a footer that opens HomeNewsActivity. A HomeFragPraPresenter is
 * attached in onCreateView. initData runs on lazy load and on pull-to-refresh, and it asks the
 * presenter for staffHome and getRecipes. The presenter answers through the IHomePraView methods
 * setHomePageData, setNoHomeData and setPharmacist. Each of those answers goes through
 * setDataView, which also redraws the header from the staff model read in init. Load-more is
 * disabled, so refresh is the only gesture.
 */
package cn.taltelor.haoyi.doctor.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.HomeDocAdapter;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.ArticleModel;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.presenter.HomeFragPraPresenter;
import cn.taltelor.haoyi.doctor.presenter.MePresenter;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.NetUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.view.IView.IHomePraView;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomePraFragment extends BaseFragment implements IHomePraView, View.OnClickListener {

    private View mView;
    private LayoutInflater mLayoutInflater;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private HomeDocAdapter mAdapter;
    private List<ArticleModel.DataBean> mHomeDocList = new ArrayList<>();
    //根据数据动态添加或显示、隐藏View
    private View mOperatingDynamic;
    private View mLayTitle;
    private View viewInfo;
    private View viewNum;
    private View viewHomePrescription;
    private View mFootView;

    private ImageView ivHead;
    private TextView tvName;
    private TextView tvHospital;
    private TextView tvPrescriptions;
    private TextView tvConsulting;

    private LinearLayout llPrescriptionAudit;
    private LinearLayout llPrescriptionsRecord;

    private LoginStatusModel mStaffModel;
    private boolean isFirstLoad;
    private HomeFragPraPresenter mPresenter;
    private LoginStatusModel loginStatusModel; //用户登录信息


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // A new presenter is created and attached on every onCreateView, while the root view below
        // is inflated only the first time and then reused.
        mPresenter = new HomeFragPraPresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(getActivity());
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_pharmacist, parent, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: init supplies mLayoutInflater and mStaffModel for initView, and
        // initListener needs the views that initView finds.
        init();
        initView();
        initListener();
    }

    @Override
    public void onLazyLoad() {
        // Data is not requested in onViewCreated. Loading waits until BaseFragment calls
        // onLazyLoad.
        initData();
    }

    @Override
    public void init() {
        mLayoutInflater = LayoutInflater.from(getActivity());
        // The staff model is read only here, so the header shows what was stored when the view was
        // set up, even after a pull-to-refresh.
        mStaffModel = MySpManger.getStaffInfoModel(getActivity());

    }

    @Override
    public void initView() {
        mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.lay_refleshlayout);
        // Only pull-to-refresh is enabled; the whole article list comes from one presenter answer.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerview = (RecyclerView) mView.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HomeDocAdapter(getActivity(), mHomeDocList, mItemClickListenser, true);

        mLayTitle = mView.findViewById(R.id.lay_title);
        // The header and footer are inflated without a parent and added to the adapter as its
        // first and last items; their child views are looked up from these inflated roots.
        View headView = mLayoutInflater.inflate(R.layout.layout_headhome_pharmacist, null);
        mFootView = mLayoutInflater.inflate(R.layout.layout_home_footview, null);
        mAdapter.addHeaderView(headView);
        mAdapter.addFooterView(mFootView);//初始化添加头部、尾部
        mRecyclerview.setAdapter(mAdapter);

        mOperatingDynamic = headView.findViewById(R.id.lay_operating_dynamic);
        viewInfo = headView.findViewById(R.id.lay_info);
        viewNum = headView.findViewById(R.id.lay_home_num);
        viewHomePrescription = headView.findViewById(R.id.lay_home_prescription);

        ivHead = viewInfo.findViewById(R.id.iv_head);
        tvName = viewInfo.findViewById(R.id.tv_name);
        tvHospital = viewInfo.findViewById(R.id.tv_hospital);
        tvPrescriptions = viewNum.findViewById(R.id.tv_prescriptions);
        tvConsulting = viewNum.findViewById(R.id.tv_consulting);

        llPrescriptionAudit = viewHomePrescription.findViewById(R.id.ll_prescription_audit);
        llPrescriptionsRecord = viewHomePrescription.findViewById(R.id.ll_prescriptions_record);
    }

    @Override
    public void initData() {
        // The login model is read again on each load; its id goes to getRecipes here, and the
        // field is also used by the item-click URL.
        loginStatusModel = MySpManger.getLoginUserInfoModel(getContext());

        if (mPresenter != null) {
            mPresenter.staffHome();
            mPresenter.getRecipes(loginStatusModel.getId());
            // The Me tab's name and certification labels, as the doctor home posts them.
            MePresenter.postAuthEvents(loginStatusModel.getUserId());
        }
    }
    private void setDataView(List<ArticleModel.DataBean> homeDocList) {
        // setNoHomeData passes null, which skips the list update, so rows from an earlier load
        // stay on screen while the header is still redrawn.
        mHomeDocList = homeDocList;

        if (mHomeDocList != null && mHomeDocList.size() > 0) {
            // The footer link appears only for more than five articles: 6 items show it, and 5
            // items hide it.
            if (mHomeDocList.size() > 5) {
                mFootView.setVisibility(View.VISIBLE);
            } else {
                mFootView.setVisibility(View.GONE);
            }
            mAdapter.setDataList(mHomeDocList);
            mAdapter.notifyDataSetChanged();
        }

        if (mStaffModel != null) {
            //设置员工信息
            String staffOrgCode = mStaffModel.getOrgRegName();
            // Empty names or hospital names are shown as blank text.
            tvHospital.setText(StringUtils.isEmpty(staffOrgCode) ? "" : mStaffModel.getOrgRegName());
            String staffName = mStaffModel.getStaffName();
            tvName.setText(StringUtils.isEmpty(staffName) ? "" : mStaffModel.getStaffName());
            //医生头像
            if (getActivity() != null) {
                // With no stored photo the default avatar drawable is loaded; otherwise the path
                // goes through NetUtils.Judgeurl with SConstant.Internet_HOST. Both are drawn with
                // the circle options from GlideConfig.
                if (TextUtils.isEmpty(mStaffModel.getPhoto())) {
                    Glide.with(getActivity())
                        .load(R.drawable.defalut_doctorheadview)
                        .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                        .into(ivHead);
                } else {
                    Glide.with(getActivity())
                        .load(NetUtils.Judgeurl(mStaffModel.getPhoto(), SConstant.Internet_HOST))
                        .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                        .into(ivHead);
                }
            }
        }
    }

    //关闭上拉加载更多、下拉刷新
    public void closeLoading() {
        mRefreshLayout.finishRefresh();// 关闭下拉刷新
        mRefreshLayout.finishLoadMore();// 关闭上拉加载更多
    }

    @Override
    public void initListener() {
        llPrescriptionAudit.setOnClickListener(this);
        llPrescriptionsRecord.setOnClickListener(this);
        mFootView.setOnClickListener(this);

        //下拉刷新监听
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            LogUtil.e("--- HomeFragment -- 下拉刷新 ---");
            initData();
        });
    }

    @Override
    public void onClick(View v) {
        // The login model is read on each click; only the prescription-record URL uses it.
        LoginStatusModel loginStatusModel = MySpManger.getLoginUserInfoModel(getContext());
        switch (v.getId()) {

            case R.id.lay_homeFootView: // 获取更多内容--行业资讯页面
                startActivity(new Intent(getActivity(), HomeNewsActivity.class));
                break;

            case R.id.ll_prescription_audit: //处方审核
                startActivity(new Intent(getActivity(), PrescriptionAuditActivity.class));
                break;

            case R.id.ll_prescriptions_record: // 处方记录
                // doctorId takes getId and userId takes getUserId, and type and Inv are fixed
                // query values.
                String orgUrl = SConstant.Web_HOST + "pagesY/case/myPrescription?doctorId="+loginStatusModel.getId()+"&userId="+loginStatusModel.getUserId() + "&type=2&Inv=0";
                MyIntentUtil.WebActivity(getActivity(), orgUrl, true);
                break;

        }
    }

    @Override
    public void setHomePageData(List<ArticleModel.DataBean> homeDocList) {
        setDataView(homeDocList);
        closeLoading();
    }

    @Override
    public void setNoHomeData() {
        setDataView(null);
        closeLoading();
    }

    @Override
    public void setPharmacist(String num) {
        // An empty or null count leaves the previous text in place.
        if(!TextUtils.isEmpty(num)){
            tvPrescriptions.setText(num);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    ///////////////////////////////////////////////// Item点击事件 ////////////////////////////////////////////////////

    private HomeDocAdapter.ItemClickInterface mItemClickListenser = new HomeDocAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ArticleModel.DataBean itemData, int Position) {
            // This uses the loginStatusModel field set by initData, not a fresh read.
            String  url = SConstant.Web_HOST + "pagesY/healthy/detail?hid="+itemData.getId()+"&ownerId="+loginStatusModel.getUserId();
            LogUtil.e("--新开web页面的url ： " + url);
            MyIntentUtil.WebActivity(getActivity(), url, true);
        }
    };

}
