/*
 * Tabbed screen with three WaitCheckNoticeFragment pages, created with the status arguments "0",
 * "1" and "9", under matching titles. init fills the fragment and title lists. initView builds the
 * adapter from them and links the TabLayout to the ViewPager. initData then gives each tab a
 * custom view from getTabView. setIndicator can restyle the tab strip through reflection.
 */
package cn.taltelor.haoyi.doctor.view.home;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.FragmentViewPagerAdapter;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.NoScrollViewPager;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HospitalNoticeActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack;
    private NoScrollViewPager mViewPager;
    private TabLayout mTabLayout;

    /**
     * The two lists line up by index: the fragment at index i is shown under the title at index i.
     */
    private List<Fragment> mFragmentsList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    @Override
    protected void init() {
        mFragmentsList.add(WaitCheckNoticeFragment.newInstance("0")); //待审核 0
        mFragmentsList.add(WaitCheckNoticeFragment.newInstance("1")); //审核通过 1
        mFragmentsList.add(WaitCheckNoticeFragment.newInstance("9")); //审核不通过 9

        mTitleList.add("待审核");
        mTitleList.add("审核通过");
        mTitleList.add("审核不通过");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("住院通知单");

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager_main);
        // Passing false leaves swiping between pages enabled.
        mViewPager.setNoScroll(false); //滑动

        //设置adapter
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragmentsList, mTitleList);
        // A limit of 2 with three pages keeps every page alive once it is created, so switching
        // tabs does not rebuild the fragments.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        //关联TabLayout
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        //设置TabLayout自定义View
        setupTabIcons();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back: // 返回上一个页面
                HospitalNoticeActivity.this.onBackPressed();
                break;
        }
    }

    /**
     * 设置TabLayout自定义view
     */
    private void setupTabIcons() {
        // setupWithViewPager rebuilds the tabs, so custom views must be set after it has run. All
        // three tabs get a custom view. requireNonNull throws if a tab is missing.
        Objects.requireNonNull(mTabLayout.getTabAt(0)).setCustomView(getTabView(0));
        Objects.requireNonNull(mTabLayout.getTabAt(1)).setCustomView(getTabView(1));
        Objects.requireNonNull(mTabLayout.getTabAt(2)).setCustomView(getTabView(2));
    }

    /**
     * @return Tab的View
     */
    public View getTabView(int position) {
        // The view is inflated without a parent. The TabLayout becomes its container once it is
        // set as the custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.listitem_tab_consult, null);
        TextView textView = view.findViewById(R.id.tv_TabTitle);
        // position indexes mTitleList, so a value outside 0 to 2 throws.
        textView.setText(mTitleList.get(position));
        return view;
    }

    /**
     * 设置tablayout下划线的样式
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The TabLayout's private field slidingTabIndicator is read through reflection. If the
        // field is missing or cannot be read, the stack trace is printed, llTab stays null and
        // nothing is changed.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout llTab = null;
        if (tabStrip != null) {
            tabStrip.setAccessible(true);
            try {
                llTab = (LinearLayout) tabStrip.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // The dip values are converted with the system display metrics; for example, 10 dip at
        // density 3.0 gives 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        if (llTab != null) {
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 makes every tab share the strip width equally, and the
                // margins then inset each tab by the given amounts.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // hintKbTwo is called before the default back handling.
        hintKbTwo(this);
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital_notice;
    }
}
