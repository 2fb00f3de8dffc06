/*
 * Hosts the prescription list fragment and RefuseRecipeListFragment as two tabbed pages in a
 * pager, titled "全部处方" and "未过审", each tab using a custom view. init must fill the fragment and
 * title lists before initView builds the pager adapter from them. setupTabIcons needs the two tabs
 * that setupWithViewPager creates. A sticky EventBus registration in initListener lets a
 * FixBillingRecordEvent, even one posted before the activity started, pick the page. onDestroy
 * drops that registration.
 */
package cn.taltelor.haoyi.doctor.view.billing;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.FragmentViewPagerAdapter;
import cn.taltelor.haoyi.doctor.event.FixBillingRecordEvent;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.NoScrollViewPager;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 *  Function: 开方记录主页面，包含全部处方和未过审处方两个子页面。
 */
public class BillingRecordMainActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack;
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;

    private BillingRecordListFragment mBillingRecordListFragment;
    private RefuseRecipeListFragment mRefuseRecipeListFragment;

    /**
     * Paired by index with mTitleList: fragment 0 goes with title 0 and fragment 1 with title 1.
     */
    private List<Fragment> mFragmentsList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billing_record_list;
    }

    @Override
    protected void init() {
        mBillingRecordListFragment = new BillingRecordListFragment();
        mFragmentsList.add(mBillingRecordListFragment);

        mRefuseRecipeListFragment = new RefuseRecipeListFragment();
        mFragmentsList.add(mRefuseRecipeListFragment);
        mTitleList.add("全部处方");
        mTitleList.add("未过审");
    }

    @Override
    protected void initView() {
        // 设置沉浸式状态栏
        setImmerseLayout();
        //解决底部导航栏遮挡部分屏幕问题
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView mTitle = findViewById(R.id.common_title);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("我的处方");


        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager_main);
        mViewPager.setNoScroll(false);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragmentsList, mTitleList);
        //设置缓存大小，默认是左右各一个的长度
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(adapter);
        // This creates the tabs from the adapter's titles, so setupTabIcons can only set custom
        // views after this call.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        setupTabIcons();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            // registerSticky also delivers the last sticky FixBillingRecordEvent posted before
            // registration; the isRegistered check avoids registering twice, which EventBus
            // rejects with an exception.
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                //点击返回
                onBackPressed();
                break;

            default:
                break;
        }

    }

    /**
     * 设置tab页面自定义view
     */
    private void setupTabIcons() {
        // requireNonNull fails fast if fewer than two tabs exist; there is one tab per fragment
        // added in init.
        Objects.requireNonNull(mTabLayout.getTabAt(0)).setCustomView(getTabView(0));
        Objects.requireNonNull(mTabLayout.getTabAt(1)).setCustomView(getTabView(1));
    }

    /**
     * 自定义tabview
     */
    public View getTabView(int index) {
        // With a null root, the layout_ attributes on the inflated root are ignored and the tab
        // sizes the view itself.
        View v = LayoutInflater.from(this).inflate(R.layout.listitem_tab_consult, null);
        TextView tv = v.findViewById(R.id.tv_TabTitle);
        tv.setText(mTitleList.get(index));
        return v;
    }


    /**
     * 通过反射设置各个tab的左右间距
     *
     * @param leftDip 向左偏移量
     * @param rightDip 向右偏移量
     */
    public void setIndicator(TabLayout mTabLayout, int leftDip,int rightDip) {
        // Reads TabLayout's private field holding the strip of tab views and lays each child out
        // with equal weight, no padding and the given margins.
        Class<?> tabLayout = mTabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip != null) {
            tabStrip.setAccessible(true);
        }

        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(mTabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // dp values are converted with the system display metrics, for example 10 dp at density
        // 2.0 gives 20 px.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 splits the strip evenly; with two tabs each gets half the
            // width, less its margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onBackPressed() {
        //隐藏软键盘
        hintKbTwo(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     *  Function: 接收H5发过来的点击跳转到我的处方页面并定位的动作消息
     *
     */
    public void onEventMainThread(FixBillingRecordEvent event) {
        LogUtil.e("---BillingRecordMainActivity -- 收到H5点击跳转到我的处方页并定位的动作消息-----");
        if (mViewPager != null) {
            String position = event.position;
            if (!StringUtils.isEmptyWithNullStr(position)) {
                int reqIndex = -1;
                switch (position) {
                    case "1":
                        //未过审处方
                        reqIndex = 1;
                        break;
                }

                if (reqIndex != -1) {
                    mViewPager.setCurrentItem(reqIndex);
                } else {
                    mViewPager.setCurrentItem(0);
                }
            }
        }
        // The sticky event is removed in every case, even when the pager is not ready, so a later
        // registration does not deliver it again.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
