/*
 * Shows five QR-code card styles as pages under a tab strip, and lets the toolbar's share button
 * ask the visible page to share itself. init fills the fragment and title lists that initView
 * hands to the pager adapter, so init must run before initView. initData then restyles the tabs,
 * and initListener wires the clicks and registers with EventBus. Sharing works through a sticky
 * ShareEvent that carries the current page index; Type1Fragment acts on index 0.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.FragmentViewPagerAdapter;
import cn.taltelor.haoyi.doctor.event.FixVideoInquiryPosEvent;
import cn.taltelor.haoyi.doctor.event.ShareEvent;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.NoScrollViewPager;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShareActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Parallel lists: title i labels fragment i, and setCustomView walks mTitleList expecting a
     * tab for each entry.
     */
    private List<Fragment> mFragmentsList = new ArrayList<Fragment>();
    private List<String> mTitleList = new ArrayList<>();
    private View mCommonBack;
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private TextView share_qr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void init() {

        // The order pages are added here is the page index later sent in ShareEvent, so style one
        // is index 0; each page gets an empty argument.
        Type1Fragment type1Fragment = Type1Fragment.newInstance("");
        mFragmentsList.add(type1Fragment);

        Type2Fragment type2Fragment = Type2Fragment.newInstance("");
        mFragmentsList.add(type2Fragment);

        Type3Fragment type3Fragment = Type3Fragment.newInstance("");
        mFragmentsList.add(type3Fragment);

        Type4Fragment type4Fragment = Type4Fragment.newInstance("");
        mFragmentsList.add(type4Fragment);

        Type5Fragment type5Fragment = Type5Fragment.newInstance("");
        mFragmentsList.add(type5Fragment);

        mTitleList.add("样式一");
        mTitleList.add("样式二");
        mTitleList.add("样式三");
        mTitleList.add("样式四");
        mTitleList.add("样式五");

    }

    @Override
    protected void initView() {

        setImmerseLayout();
        setBottomBar();

        mCommonBack = findViewById(R.id.common_back);

        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("我的二维码");

        share_qr = (TextView) findViewById(R.id.rightToolbarTtitle);
        share_qr.setVisibility(View.VISIBLE);
        share_qr.setText("分享");
        //设置 TabLayout 和 ViewPage 联动关联
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager_main);
        mViewPager.setNoScroll(false);

        FragmentViewPagerAdapter mAdapter = new FragmentViewPagerAdapter(
                getSupportFragmentManager(), mFragmentsList, mTitleList);
        // Keeps one page on each side of the current one attached; with five pages, farther pages
        // may be taken down, and Type1Fragment unregisters from EventBus when its view goes.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);
        // Builds the tabs from the adapter's pages; setupTabIcons later replaces each tab's
        // content, so it has to run after this.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        // Posting defers the margin change to a later main-thread pass, after setupTabIcons below
        // has already installed the custom tab views.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 8, 8);
            }
        });
        setupTabIcons();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        share_qr.setOnClickListener(this);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // Sticky registration delivers the latest sticky event of each subscribed type at
            // once; the isRegistered check keeps a repeated initListener call from registering
            // twice.
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                //返回
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                // The index (0 to 4) is posted sticky so a page that registers after this still
                // gets it; on style one the event carries 0 and Type1Fragment opens its share
                // popup.
                int mPosition = mViewPager.getCurrentItem();
                EventBus.getDefault().postSticky(new ShareEvent(mPosition));
                break;
        }
    }

    private void setupTabIcons() {
        setCustomView();
    }

    /**
     * 修改默认的TabLayout，使其达到需要的效果
     */
    public void setCustomView() {
        // One custom tab per title, with only the first marked selected to match initial page 0;
        // requireNonNull throws NullPointerException if there are fewer tabs than titles.
        for (int i = 0; i < mTitleList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.
                    tablayout_cus, null);
            TextView tv_typeName = (TextView) view.findViewById
                    (R.id.tv_typeName);
            ImageView iv_select = (ImageView) view.findViewById
                    (R.id.iv_select);
            if (i == 0) {
                tv_typeName.setSelected(true);
            } else {
                tv_typeName.setSelected(false);
            }
            tv_typeName.setText(mTitleList.get(i));
            Objects.requireNonNull(mTabLayout.getTabAt(i)).setCustomView(view);
        }
    }


    /**
     * 设置指示器的间距
     *
     * @param tabLayout
     * @param leftDip
     * @param rightDip
     */
    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // getDeclaredField searches only the runtime class itself; if slidingTabIndicator is not
        // found there, the exception is printed, llTab stays null and no tab changes.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (tabStrip != null) {
            tabStrip.setAccessible(true);
        }
        LinearLayout llTab = null;
        try {
            if (tabStrip != null) {
                llTab = (LinearLayout) tabStrip.get(tabLayout);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display metrics and truncates: 8 dip at density
        // 2.0 gives 16 px, and at density 1.5 gives 12 px.
        int left = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources
                        .getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources
                        .getSystem().getDisplayMetrics()));
        if (llTab != null) {
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives every tab an equal share of the strip, and each tab
                // is then inset by the left and right margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the toolbar back button come here, so hintKbTwo runs before
        // the default back handling in either case.
        hintKbTwo(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initListener; the check skips unregistering an instance
        // that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * EventBus delivers FixVideoInquiryPosEvent posts here on the main thread; the handler only
     * logs.
     */
    public void onEventMainThread(FixVideoInquiryPosEvent event) {
        LogUtil.e("---FixVideoInquiryPosEvent -- 收到H5点击跳转到视频问诊页并定位的动作消息-----");
    }
}
