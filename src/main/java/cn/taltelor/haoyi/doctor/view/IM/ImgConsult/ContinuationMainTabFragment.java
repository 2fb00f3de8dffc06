/*
 * Hosts a four-tab pager of order lists whose child fragments are each created once with the flag
 * "1", and reacts to app-wide EventBus events. onViewCreated runs init, initView, initData and
 * initListener in that order: init fills the fragment and title lists, initView hands them to the
 * pager adapter and binds the TabLayout to the pager, and initData then swaps each tab for a
 * custom view. The inflated root is cached in mView and detached from its parent when the view is
 * destroyed, so the same view can be returned again. A FixImgContinueInquiryEvent selects a tab
 * and reloads that child's data.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.FragmentViewPagerAdapter;
import cn.taltelor.haoyi.doctor.event.FixImgContinueInquiryEvent;
import cn.taltelor.haoyi.doctor.event.LoginStatusChangeEvent;
import cn.taltelor.haoyi.doctor.event.OrderNewChangeEvent;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;
import cn.taltelor.haoyi.doctor.widget.NoScrollViewPager;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ContinuationMainTabFragment extends BaseFragment {
    /**
     * mView is the cached root view: it is inflated once and reused each time the fragment's view
     * is recreated.
     */
    private View mView, mCommonBack;
    /**
     * mFragmentsList and mTitleList are index-aligned: the title at index i labels the page at
     * index i, both for the adapter and for the custom tab views.
     */
    private List<Fragment> mFragmentsList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private TabLayout mTabLayout;

    /**
     * 第一个Tab上的未读红点
     */
    private View mTabUnreadView;
    private NoScrollViewPager mViewPager;

    /**
     * The children are kept in fields so that a recreated view reuses the same instances and the
     * event handlers can reach each page directly.
     */
    private WaitServeFragment mWaitServeFragment;
    private ServingFragment mServingFragment;
    private HasFinishFragment mHasFinishFragment;
    private CancelFragment mCancelFragment;

    /**
     * Left empty: this host fetches no data of its own.
     */
    @Override
    public void onLazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only on the first call, so later calls return the view that
        // onDestroyView detached.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_consult_status_main_list, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: initView needs the lists built by init, and setupTabIcons in initData
        // needs the tabs that setupWithViewPager creates in initView.
        init();
        initView();
        initData();
        initListener();

        // Sticky registration also delivers events posted before this fragment registered, now
        // that the pager and the child lists exist.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void init() {
        // Both lists are cleared first because init runs on every onViewCreated, and without this
        // they would grow to eight entries on the second pass.
        mFragmentsList.clear();
        mTitleList.clear();

        // A child is created only while its field is null, so recreating the view keeps the
        // existing child and its state.
        if (mWaitServeFragment == null) {
            mWaitServeFragment = WaitServeFragment.newInstance("1");
            mWaitServeFragment.setContinuationFlag("1");
        }
        mFragmentsList.add(mWaitServeFragment);

        if (mServingFragment == null) {
            mServingFragment = ServingFragment.newInstance("1");
            mServingFragment.setContinuationFlag("1");
        }
        mFragmentsList.add(mServingFragment);

        if (mHasFinishFragment == null) {
            mHasFinishFragment = HasFinishFragment.newInstance("1");
            mHasFinishFragment.setContinuationFlag("1");
        }
        mFragmentsList.add(mHasFinishFragment);

        if (mCancelFragment == null) {
            mCancelFragment = CancelFragment.newInstance("1");
            mCancelFragment.setContinuationFlag("1");
        }
        mFragmentsList.add(mCancelFragment);

        // Titles are added in the same order as the fragments above, so the list order must change
        // together with the fragment order.
        mTitleList.add("待服务 ");
        mTitleList.add("服务中");
        mTitleList.add("已完成");
        mTitleList.add("已取消");
    }

    @Override
    public void initView() {
        TextView mCommonTilte = mView.findViewById(R.id.common_title);
        mCommonTilte.setVisibility(View.VISIBLE);
        mCommonTilte.setText("续方");
        mCommonBack = mView.findViewById(R.id.common_back);

        mTabLayout = mView.findViewById(R.id.tabLayout);
        mViewPager = mView.findViewById(R.id.viewPager_main);
        mViewPager.setNoScroll(false);

        // The child fragment manager is used because the pages are nested inside this fragment.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(
                getChildFragmentManager(), mFragmentsList,mTitleList);
        // With a limit of 1, only pages next to the current one keep their views, which is why the
        // event handlers check getView() before reloading a child.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initData() {
        setupTabIcons();
    }

    @Override
    public void initListener() {
        mCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(getActivity()).finish();
            }
        });
    }

    /**
     * Each of the four tabs must already exist, or requireNonNull throws. Only tab 0's view keeps
     * a reference to its unread dot.
     */
    private void setupTabIcons() {
        View tab0View = getTabView(0);
        mTabUnreadView = tab0View.findViewById(R.id.tab_unreadDot);
        Objects.requireNonNull(mTabLayout.getTabAt(0)).setCustomView(tab0View);

        Objects.requireNonNull(mTabLayout.getTabAt(1)).setCustomView(getTabView(1));
        Objects.requireNonNull(mTabLayout.getTabAt(2)).setCustomView(getTabView(2));
        Objects.requireNonNull(mTabLayout.getTabAt(3)).setCustomView(getTabView(3));


    }

    /**
     * Inflates with no parent, so the layout's root params take effect only once TabLayout adds
     * the view. The position must be below the size of mTitleList, or get throws.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_tab_consult, null);
        TextView titles = v.findViewById(R.id.tv_TabTitle);
        titles.setText(mTitleList.get(position));
        return v;
    }

    /**
     * Uses reflection to reach the TabLayout's private "slidingTabIndicator" strip, then gives
     * every tab an equal share of the width with the given side margins in dip.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // When the field is not found, the exception is only printed and tabStrip stays null.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip != null) {
            tabStrip.setAccessible(true);
        }

        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display metrics and truncates the result; for
        // example, 10 dip at density 3.0 gives 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        if (llTab == null) {
            return;
        }
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 makes each tab take an equal share of the strip's width,
            // whatever its text length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);

            child.invalidate();
        }
    }

    @Override
    public void onDestroyView() {
        // The cached view must leave its old parent, because adding a view that still has a parent
        // throws IllegalStateException when onCreateView returns it again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }

        // This pairs with the registerSticky in onViewCreated, so a recreated view can register
        // again without a duplicate subscription.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }



    /**
     * Only logs the event and clears its sticky copy; nothing on this screen is refreshed.
     */
    public void onEventMainThread(LoginStatusChangeEvent event) {
        LogUtil.e("---ConsultStatusMainListFragment咨询Tab主页 -- 收到已经变更登录状态的LoginStatusChangeEvent通知--刷新数据");
        // Removing the sticky copy stops the next registerSticky from delivering this event again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEventMainThread(OrderNewChangeEvent event) {
        LogUtil.e("---ConsultStatusMainListFragment -- 收到信鸽推送-- 待服务订单页新消息");
        // The waiting page is reloaded only while its view exists, since a page outside the
        // offscreen limit may have none.
        if (mWaitServeFragment != null && mWaitServeFragment.getView() != null) {
            mWaitServeFragment.initData();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Moves the pager to the tab named by event.position and reloads that page, as long as the
     * pager exists and the position is a non-empty string.
     */
    public void onEventMainThread(FixImgContinueInquiryEvent event) {

        LogUtil.e("---ContinuationMainTabFragment -- 收到H5点击跳转到图文问诊（续方）页并定位的动作消息-----");

        if (mViewPager != null) {
            String pos = event.position; //0：待服务 1：服务中 2： 已完成 3：取消
            if (!StringUtils.isEmptyWithNullStr(pos)) {
                int int_pos = -1;
                // Maps the string to a tab index, and any value other than "0" to "3" leaves -1,
                // which the next switch ignores. For example, "2" gives 2, so item 2 is selected
                // and mHasFinishFragment reloads if it has a view.
                switch (pos) {
                    case "0":
                        int_pos = 0;
                        break;
                    case "1":
                        int_pos = 1;
                        break;
                    case "2":
                        int_pos = 2;
                        break;
                    case "3":
                        int_pos = 3;
                        break;
                    default:
                        break;
                }

                switch (int_pos) {
                    case 0:
                        mViewPager.setCurrentItem(0);
                        if (mWaitServeFragment != null && mWaitServeFragment.getView() != null) {
                            mWaitServeFragment.initData();
                        }
                        break;
                    case 1:
                        mViewPager.setCurrentItem(1);
                        if (mServingFragment != null && mServingFragment.getView() != null) {
                            mServingFragment.initData();
                        }
                        break;
                    case 2:
                        mViewPager.setCurrentItem(2);
                        if (mHasFinishFragment != null && mHasFinishFragment.getView() != null) {
                            mHasFinishFragment.initData();
                        }
                        break;
                    case 3:
                        mViewPager.setCurrentItem(3);
                        if (mCancelFragment != null && mCancelFragment.getView() != null) {
                            mCancelFragment.initData();
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // The sticky event is cleared in every case, even when the pager is null or the position
        // is not recognised, so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
