/*
 * Drives the home tab as the view side of HomeFragPresenter. initData asks the presenter for the
 * service counts, the menu and the news list, and for the doctor's auth status and info when a
 * login record exists; the answers come back through the IHomeView setters. A header holds the
 * auth label, three service counts and the paged menu, and a footer opens the news screen. Sticky
 * EventBus events trigger reloads and are removed once handled, and auth status and info are
 * posted as sticky events so that later readers, including openMenu, can get them.
 */
package cn.taltelor.haoyi.doctor.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.HomeDocAdapter;
import cn.taltelor.haoyi.doctor.adapter.HomeMenuViewPagerAdapter;
import cn.taltelor.haoyi.doctor.adapter.MenuHomeAdapter;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.constant.SType;
import cn.taltelor.haoyi.doctor.event.ReceiverMsgEvent;
import cn.taltelor.haoyi.doctor.event.RefleshHomeDataEvent;
import cn.taltelor.haoyi.doctor.event.RefleshMsgcenterListEvent;
import cn.taltelor.haoyi.doctor.event.RefreshAuthInfoEvent;
import cn.taltelor.haoyi.doctor.event.RefreshAuthStatusEvent;
import cn.taltelor.haoyi.doctor.model.ArticleModel;
import cn.taltelor.haoyi.doctor.model.home.HomeMenuModel;
import cn.taltelor.haoyi.doctor.model.home.HomeServiceBean;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.model.menu.MenuModel;
import cn.taltelor.haoyi.doctor.modules.bean.AuthInfo;
import cn.taltelor.haoyi.doctor.modules.bean.AuthStatus;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.view.CommonToolsActivity;
import cn.taltelor.haoyi.doctor.modules.user.auth.AuthActivity;
import cn.taltelor.haoyi.doctor.presenter.HomeFragPresenter;
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.ImgConsultMainActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.QuikeReplyTemplateActivity;
import cn.taltelor.haoyi.doctor.view.IView.IHomeView;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;
import cn.taltelor.haoyi.doctor.view.doctorSign.DoctorSignActivity;
import cn.taltelor.haoyi.doctor.view.healthmanage.HealthManageActivity;
import cn.taltelor.haoyi.doctor.view.message.MsgCenterListActivity;
import cn.taltelor.haoyi.doctor.view.poormedication.PoorMedicationListActivity;
import cn.taltelor.haoyi.doctor.view.serviceManage.SourceNumManageActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.healthEducation.PatientSelectActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.outpatientReport.SelectPatientActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.outpatientScheduling.OutpatientSchedulingActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseContinue.SlowDiseaseContinueActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.SlowDiseaseFollowActivity;
import cn.taltelor.haoyi.doctor.view.video.VideoConsultActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The doctor's home tab: certification state, service counts, the menu and the news list.
 */
public class HomeFragment extends BaseFragment implements IHomeView {
    /**
     * Screens the home menu opens, by menu key (SType).
     */
    private static final Map<String, Class<?>> MENU_TARGETS = new HashMap<>();

    static {
        // A menu whose key is missing from this map does nothing when tapped, so each new menu key
        // needs an entry here.
        MENU_TARGETS.put(SType.menu_pic, ImgConsultMainActivity.class);
        MENU_TARGETS.put(SType.menu_reply, QuikeReplyTemplateActivity.class);
        MENU_TARGETS.put(SType.menu_inhospital, HospitalNoticeActivity.class);
        MENU_TARGETS.put(SType.menu_adr, PoorMedicationListActivity.class);
        MENU_TARGETS.put(SType.menu_tools, CommonToolsActivity.class);
        MENU_TARGETS.put(SType.menu_video, VideoConsultActivity.class);
        MENU_TARGETS.put(SType.menu_msgcenter, MsgCenterListActivity.class);
        MENU_TARGETS.put(SType.menu_source, SourceNumManageActivity.class);
        MENU_TARGETS.put(SType.menu_sign, DoctorSignActivity.class);
        MENU_TARGETS.put(SType.menu_health, HealthManageActivity.class);
        MENU_TARGETS.put(SType.menu_slow_follow, SlowDiseaseFollowActivity.class);
        MENU_TARGETS.put(SType.menu_slow_continue, SlowDiseaseContinueActivity.class);
        MENU_TARGETS.put(SType.menu_health_education, PatientSelectActivity.class);
        MENU_TARGETS.put(SType.menu_outpatient_scheduling, OutpatientSchedulingActivity.class);
        MENU_TARGETS.put(SType.menu_outpatient_report, SelectPatientActivity.class);
    }

    /**
     * Inflated only once and returned again on later onCreateView calls, while initView still runs
     * each time and builds a new adapter and header.
     */
    private View mView;
    private SmartRefreshLayout mRefreshLayout;
    private HomeDocAdapter mAdapter;
    private ViewPager mMenuPager;
    private TextView tvAuthStatus, tvDayNum, tvWeekNum, tvMonNum, tvNoData;
    private HomeFragPresenter mPresenter;
    /**
     * Read in init; when it is null the auth requests in initData are skipped.
     */
    private LoginStatusModel loginStatusModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // A new presenter is created and attached on every onCreateView and detached in
        // onDestroyView, so its lifetime follows the view rather than the fragment.
        mPresenter = new HomeFragPresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(getActivity());
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_doctor, parent, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        initListener();
        // A sticky registration also delivers sticky events posted before it, such as a pending
        // RefleshHomeDataEvent. The matching unregister is in onDestroyView.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void init() {
        loginStatusModel = MySpManger.getLoginUserInfoModel(getActivity());
    }

    @Override
    public void initView() {
        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
        // Only pull-to-refresh is used; closeLoading ends it.
        mRefreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HomeDocAdapter(getActivity(), new ArrayList<>(), (itemData, position) -> {
            // Detail page URL for a news item: an item id 12 and a user id 34 give Web_HOST +
            // "pagesY/healthy/detail?hid=12&ownerId=34".
            String url = SConstant.Web_HOST + "pagesY/healthy/detail?hid=" + itemData.getId() + "&ownerId=" + loginStatusModel.getUserId();
            MyIntentUtil.WebActivity(getActivity(), url, true);
        }, false);
        // The header is inflated without a parent and then given to the adapter, so its views are
        // found through headView, not mView.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_headhome_doctor, null);
        mAdapter.addHeaderView(headView);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_footview, null);
        footView.setOnClickListener(v -> startActivity(new Intent(getActivity(), HomeNewsActivity.class)));
        mAdapter.addFooterView(footView);
        recyclerView.setAdapter(mAdapter);
        tvAuthStatus = headView.findViewById(R.id.tv_auth_status);
        tvDayNum = headView.findViewById(R.id.tv_day_num);
        tvWeekNum = headView.findViewById(R.id.tv_week_num);
        tvMonNum = headView.findViewById(R.id.tv_mon_num);
        tvNoData = headView.findViewById(R.id.tv_noData);
        mMenuPager = headView.findViewById(R.id.vp_home_menu);
    }

    @Override
    public void initListener() {
        // Pull-to-refresh runs initData again; the spinner stops when a news result or an empty
        // result arrives, or when the presenter calls dismissProgress.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> initData());
        tvAuthStatus.setOnClickListener(v -> startActivity(new Intent(getActivity(), AuthActivity.class)));
        // Each count opens the same report screen with its period key in "service_type".
        tvDayNum.setOnClickListener(v -> openServiceReport(SType.todayService));
        tvWeekNum.setOnClickListener(v -> openServiceReport(SType.weekService));
        tvMonNum.setOnClickListener(v -> openServiceReport(SType.monthService));
    }

    private void openServiceReport(String serviceType) {
        Intent intent = new Intent(getActivity(), ServiceReportActivity.class);
        intent.putExtra("service_type", serviceType);
        startActivity(intent);
    }

    /**
     * The base fragment calls this hook to start the first load; onViewCreated only builds the
     * views.
     */
    @Override
    public void onLazyLoad() {
        initData();
    }

    @Override
    public void initData() {
        // The requests are sent without waiting for each other, and each answer fills only its own
        // part of the header or the list.
        mPresenter.staffHome();
        mPresenter.getHomeMenu();
        mPresenter.getRecCountByDate(false);
        if (loginStatusModel != null) {
            mPresenter.getDoctorAuthStatus(loginStatusModel.getUserId());
            mPresenter.getDoctorInfo(loginStatusModel.getUserId());
        }
    }

    public void onEventMainThread(RefleshHomeDataEvent event) {
        // Removing the sticky event after handling it stops registerSticky from delivering it
        // again, and reloading again, when the view is rebuilt.
        EventBus.getDefault().removeStickyEvent(event);
        initData();
    }

    /** The message centre's unread counts changed: its menu badge is reloaded. */
    public void onEventMainThread(RefleshMsgcenterListEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        mPresenter.getHomeMenu();
    }

    /** A pushed message arrived: the menu's unread badges are reloaded. */
    public void onEventMainThread(ReceiverMsgEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        mPresenter.getHomeMenu();
    }

    @Override
    public void setHomeMenuView(List<HomeMenuModel> homeMenuModels) {
        // One pager page per menu group, each a four-column grid; for example, two groups of six
        // menus give two pages, each with a row of four and a row of two.
        List<View> pages = new ArrayList<>();
        for (HomeMenuModel group : homeMenuModels) {
            RecyclerView page = new RecyclerView(getActivity());
            page.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            // A group with a null menu list still gets an empty page.
            List<MenuModel> menus = group.getMenuList() == null ? new ArrayList<>() : group.getMenuList();
            page.setAdapter(new MenuHomeAdapter(getActivity(), menus, (bean, position) -> openMenu(bean)));
            pages.add(page);
        }
        // A new pager adapter is set on every reload, so the pages and their badges are rebuilt
        // from the latest menu data.
        mMenuPager.setAdapter(new HomeMenuViewPagerAdapter(pages, getActivity()));
        mMenuPager.setVisibility(View.VISIBLE);
    }

    private void openMenu(MenuModel menu) {
        // An unknown key gives null here, so the tap is ignored.
        Class<?> target = MENU_TARGETS.get(menu.getKey());
        if (target != null) {
            Intent intent = new Intent(getActivity(), target);
            if (SType.menu_source.equals(menu.getKey())) {
                // The sources of the doctor's own department (by clinic, not by consult); the screen hints when none are arranged.
                RefreshAuthInfoEvent auth = EventBus.getDefault().getStickyEvent(RefreshAuthInfoEvent.class);
                // If no auth info has been posted yet, or it has no deptId, an empty department id
                // is passed on.
                intent.putExtra(SConstant.deptId, auth == null || auth.authInfo == null || auth.authInfo.deptId == null ? "" : auth.authInfo.deptId);
                intent.putExtra(SConstant.inquiryId, "");
                // hasArrange is sent as the string "true", not as a boolean extra, so the target
                // has to read it with getStringExtra.
                intent.putExtra("hasArrange", "true");
            }
            startActivity(intent);
        }
    }

    @Override
    public void setNoHomeMenu() {
        mMenuPager.setVisibility(View.GONE);
    }

    @Override
    public void setHomePageData(List<ArticleModel.DataBean> dataList) {
        // A news result also ends a running pull-to-refresh.
        closeLoading();
        tvNoData.setVisibility(View.GONE);
        // The whole list is replaced and fully redrawn; the header and footer stay in the adapter.
        mAdapter.setDataList(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNoHomeData() {
        closeLoading();
        tvNoData.setVisibility(View.VISIBLE);
        mAdapter.setDataList(new ArrayList<>());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateAuthStatus(AuthStatus authStatus) {
        // Once the doctor is authed the label is disabled, so tapping it no longer opens
        // AuthActivity; while unauthed it stays clickable.
        tvAuthStatus.setText(authStatus.isUserAuthed() ? "已认证" : "未完成实名认证，去认证");
        tvAuthStatus.setEnabled(!authStatus.isUserAuthed());
        // Posted sticky so that screens opened later still get the latest status.
        EventBus.getDefault().postSticky(new RefreshAuthStatusEvent(authStatus));
    }

    @Override
    public void updateAuthInfo(AuthInfo authInfo) {
        // openMenu reads this sticky event to fill in the department id for the source screen.
        EventBus.getDefault().postSticky(new RefreshAuthInfoEvent(authInfo));
    }

    @Override
    public void setNoHomeServe() {
        // A "-" placeholder stands in for each count when the counts cannot be loaded.
        tvDayNum.setText("-");
        tvWeekNum.setText("-");
        tvMonNum.setText("-");
    }

    @Override
    public void setHomeServeView(HomeServiceBean homeServeModels) {
        // String.valueOf turns each count into text; a bare int passed to setText would be taken
        // as a string resource id.
        tvDayNum.setText(String.valueOf(homeServeModels.getDayNum()));
        tvWeekNum.setText(String.valueOf(homeServeModels.getWeekNum()));
        tvMonNum.setText(String.valueOf(homeServeModels.getMonNum()));
    }

    private void closeLoading() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
        closeLoading();
    }

    @Override
    public void onDestroyView() {
        // unregister pairs with registerSticky in onViewCreated, and detachView pairs with
        // attachView in onCreateView.
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
        super.onDestroyView();
    }
}
