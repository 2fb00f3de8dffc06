/*
 * Builds a screen of four status lists shown as tabs. init fills the fragment and title lists,
 * initView binds both through a pager adapter to the tab strip, and initListener wires the back
 * button. Subclasses override init and getTitleText to reuse this layout and wiring with other
 * fragments and another title. Each title pairs with the fragment at the same index, so both lists
 * must keep the same length and order.
 */
package cn.taltelor.haoyi.doctor.view.IM.hotClinics;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.FragmentViewPagerAdapter;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.CancelFragment;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.HotHasFinishFragment;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.ServingFragment;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.WaitServeFragment;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.NoScrollViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门门诊：待服务/服务中/已完成/已取消 四个列表（问诊参数 "6"，即服务端类型 3）
 */
public class HotClinicsActivity extends BaseAppCompatActivity {
    /**
     * Filled in init before initView hands it to the pager adapter; protected so subclasses can
     * fill it with their own fragments.
     */
    protected List<Fragment> mFragmentsList = new ArrayList<>();
    protected List<String> mTitleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_consult;
    }

    @Override
    protected void init() {
        mFragmentsList.add(WaitServeFragment.newInstance("6"));
        mFragmentsList.add(ServingFragment.newInstance("6"));
        mFragmentsList.add(HotHasFinishFragment.newInstance("6"));
        mFragmentsList.add(CancelFragment.newInstance("6"));
        addTitles();
    }

    /**
     * Shared with subclasses so their four fragments get the same four titles in the same order as
     * the fragments.
     */
    protected void addTitles() {
        mTitleList.add("待服务");
        mTitleList.add("服务中");
        mTitleList.add("已完成");
        mTitleList.add("已取消");
    }

    protected String getTitleText() {
        return "热门门诊";
    }

    @Override
    protected void initView() {
        TextView commonTitle = findViewById(R.id.common_title);
        commonTitle.setVisibility(View.VISIBLE);
        commonTitle.setText(getTitleText());

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        NoScrollViewPager viewPager = findViewById(R.id.viewPager_main);
        viewPager.setNoScroll(false);
        // Keeps one page on each side of the current one alive, so switching to a neighbouring tab
        // does not rebuild its fragment.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragmentsList, mTitleList));
        // TabLayout builds its tabs from the pager adapter's page titles and keeps the selected
        // tab and the current page in step in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.common_back).setOnClickListener(v -> finish());
    }
}
