/*
 * Hosts four order-list fragments in a ViewPager, with one tab per page. init fills mFragmentsList
 * and mTitleList in matching order. initView binds them to the pager and builds the tabs. initData
 * replaces each tab with a custom title view. This needs tabs to exist and titles to be filled
 * before it runs. initListener registers as a sticky EventBus subscriber, so a
 * FixVideoInquiryPosEvent can switch the visible page, including one posted before the activity
 * started.
 */
package cn.taltelor.haoyi.doctor.view.video;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.FragmentViewPagerAdapter;
import cn.taltelor.haoyi.doctor.event.FixVideoInquiryPosEvent;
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
 * 视频问诊
 */
public class VideoConsultActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private View mCommonBack;
    /**
     * Index i of this list and of mTitleList describe the same page, so the two lists must stay
     * the same length and in the same order.
     */
    private List<Fragment> mFragmentsList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_consult;
    }

    @Override
    protected void init() {
        // This order fixes pages 0 to 3, which onEventMainThread maps its position strings onto.
        mFragmentsList.add(new WaitServiceFragment());
        mFragmentsList.add(new ServicingFragment());
        mFragmentsList.add(new ServiceFinishFragment());
        mFragmentsList.add(new ServiceCancelFragment());

        mTitleList.add("待服务");
        mTitleList.add("服务中");
        mTitleList.add("已完成");
        mTitleList.add("已取消");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("视频问诊");

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager_main);
        mViewPager.setNoScroll(false);
        //绑定顶部tab的fragment数据
        FragmentViewPagerAdapter mAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragmentsList, mTitleList);
        // Keeps one page on each side alive; fragments further away lose their views and rebuild
        // them when shown again.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);
        // Creates one tab per adapter page; setupTabIcons depends on these tabs existing.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    protected void initData() {
        setupTabIcons();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        //订阅----收到H5点击跳转到视频问诊页并定位的动作消息通知
        if (!EventBus.getDefault().isRegistered(this)) {
            //订阅EventBus  粘性事件
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    private void setupTabIcons() {
        // getTabAt returns null when there are fewer than four tabs, so requireNonNull throws a
        // NullPointerException instead of failing later.
        Objects.requireNonNull(mTabLayout.getTabAt(0)).setCustomView(getTabView(0));
        Objects.requireNonNull(mTabLayout.getTabAt(1)).setCustomView(getTabView(1));
        Objects.requireNonNull(mTabLayout.getTabAt(2)).setCustomView(getTabView(2));
        Objects.requireNonNull(mTabLayout.getTabAt(3)).setCustomView(getTabView(3));
    }

    public View getTabView(int position) {
        // Inflated with no parent, so the tab view's own layout parameters come from the TabLayout
        // when the tab attaches it.
        View view = LayoutInflater.from(this).inflate(R.layout.listitem_tab_consult, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_TabTitle);
        tv.setText(mTitleList.get(position));

        return view;
    }

    /**
     * 设置tabLayout下划线的宽度
     *
     * @param tabs
     * @param leftDip
     * @param rightDip
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads the private field "slidingTabIndicator" by reflection. getDeclaredField searches
        // only the exact runtime class, so a missing field or an access failure is printed, leaves
        // llTab null and changes nothing.
        Class<?> tabLayout = tabs.getClass();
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
            if (tabStrip != null) {
                llTab = (LinearLayout) tabStrip.get(tabs);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts dp to pixels with the system display metrics, truncated by the int cast: for
        // example, 10 dp at density 2.5 gives 25 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        if (llTab != null) {
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives every tab an equal share of the strip, at full
                // height, with the converted margins on each side.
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
        hintKbTwo(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        //解除订阅
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    /**
     * 收到H5点击跳转到视频问诊页并定位的动作消息通知
     *
     * @param event 收到H5点击跳转到视频问诊页并定位的消息通知
     */
    public void onEventMainThread(FixVideoInquiryPosEvent event) {
        // Runs on the main thread by its name; the sticky event is removed at the end even when
        // mViewPager is still null, so each event is used at most once.
        LogUtil.e("---VideoConsultActivity -- 收到H5点击跳转到视频问诊页并定位的动作消息通知-----");
        if (mViewPager != null) {
            // Only "0" to "3" select a page; any other string leaves currentTabPos at -1 and the
            // page unchanged, and a null or empty value skips the switch entirely.
            String position = event.position;
            if (!StringUtils.isEmptyWithNullStr(position)) {
                int currentTabPos = -1;
                switch (position) {
                    case "0":
                        //待服务
                        currentTabPos = 0;
                        break;
                    case "1":
                        //服务中
                        currentTabPos = 1;
                        break;
                    case "2":
                        //已完成
                        currentTabPos = 2;
                        break;
                    case "3":
                        //已取消
                        currentTabPos = 3;
                        break;
                }
                // Each position 0 to 3 moves the pager to the page with the same index, and -1
                // matches no case.
                switch (currentTabPos) {
                    case 0:
                        mViewPager.setCurrentItem(0);//待服务
                        break;
                    case 1:
                        mViewPager.setCurrentItem(1);//服务中
                        break;
                    case 2:
                        mViewPager.setCurrentItem(2);//已完成
                        break;
                    case 3:
                        mViewPager.setCurrentItem(3);//已取消
                        break;
                }
            }
        }
        //将粘性事件移除
        EventBus.getDefault().removeStickyEvent(event);
    }

}
