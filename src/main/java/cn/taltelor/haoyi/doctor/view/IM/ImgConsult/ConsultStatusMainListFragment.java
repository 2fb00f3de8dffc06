package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.FragmentViewPagerAdapter;
import cn.taltelor.haoyi.doctor.event.FixImgInquiryPosEvent;
import cn.taltelor.haoyi.doctor.event.OrderNewChangeEvent;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;
import cn.taltelor.haoyi.doctor.widget.NoScrollViewPager;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文问诊 home: the four status lists of image-text consultations as tabs, in the order 0 待服务,
 * 1 服务中, 2 已完成, 3 已取消, which FixImgInquiryPosEvent positions refer to.
 */
public class ConsultStatusMainListFragment extends BaseFragment {
    private View mView;
    private final List<Fragment> mFragmentsList = new ArrayList<>();
    private final List<String> mTitleList = new ArrayList<>();
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private WaitServeFragment mWaitServeFragment;

    @Override
    public void onLazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_consult_status_main_list, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mFragmentsList.isEmpty()) {
            init();
            initView();
            initData();
            initListener();
        }
        // Registered once the pager exists, so a sticky position posted before opening is applied.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void init() {
        mWaitServeFragment = WaitServeFragment.newInstance("1");
        mFragmentsList.add(mWaitServeFragment);
        mFragmentsList.add(ServingFragment.newInstance("1"));
        mFragmentsList.add(HasFinishFragment.newInstance("1"));
        mFragmentsList.add(CancelFragment.newInstance("1"));

        mTitleList.add("待服务");
        mTitleList.add("服务中");
        mTitleList.add("已完成");
        mTitleList.add("已取消");
    }

    @Override
    public void initView() {
        TextView mCommonTitle = mView.findViewById(R.id.common_title);
        mCommonTitle.setVisibility(View.VISIBLE);
        mCommonTitle.setText("图文问诊");

        mTabLayout = mView.findViewById(R.id.tabLayout);
        mViewPager = mView.findViewById(R.id.viewPager_main);
        mViewPager.setNoScroll(false);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), mFragmentsList, mTitleList));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initData() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_tab_consult, null);
            TextView title = tabView.findViewById(R.id.tv_TabTitle);
            title.setText(mTitleList.get(i));
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
    }

    @Override
    public void initListener() {
        mView.findViewById(R.id.common_back).setOnClickListener(v -> requireActivity().finish());
    }

    @Override
    public void onDestroyView() {
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Switches to the tab given as "0" to "3"; any other value leaves the page unchanged.
     */
    public void onEventMainThread(FixImgInquiryPosEvent event) {
        LogUtil.e("---ConsultStatusMainListFragment -- 收到H5点击跳转到图文问诊页并定位的动作消息-----");
        EventBus.getDefault().removeStickyEvent(event);
        if (event.position == null) {
            return;
        }
        switch (event.position) {
            case "0":
            case "1":
            case "2":
            case "3":
                mViewPager.setCurrentItem(Integer.parseInt(event.position));
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(OrderNewChangeEvent event) {
        LogUtil.e("---ConsultStatusMainListFragment -- 收到信鸽推送-- 待服务订单页新消息");
        // A list not shown yet loads by itself when it appears.
        if (mWaitServeFragment.isResumed()) {
            mWaitServeFragment.initData();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }
}
