/*
 * Hosts three list fragments in a tabbed pager and gives the toolbar a back control. init creates
 * the fragments and their tab labels in matching order. initView passes both lists to a
 * FragmentViewPagerAdapter and links the TabLayout to the pager. initView reads the bound views
 * and the filled lists, so init must have run before it.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseContinue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.FragmentViewPagerAdapter;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.NoScrollViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面功能描述：慢病续方
 */
public class SlowDiseaseContinueActivity extends BaseAppCompatActivity implements View.OnClickListener{

    @BindView(R.id.img_goBack)
    ImageView imgGoBack;
    @BindView(R.id.common_back)
    RelativeLayout commonBack;
    @BindView(R.id.rightToolbarTtitle)
    TextView rightToolbarTtitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager_main)
    NoScrollViewPager viewPagerMain;

    /**
     * Tab labels, kept the same length and order as fragmentList because the adapter receives both
     * lists together.
     */
    private List<String> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_slow_disease_continue;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        // Added in the same order as the labels below, so index 0 pairs SlowForServiceFragment
        // with the first label, and so on for all three.
        fragmentList.add(new SlowForServiceFragment());
        fragmentList.add(new SlowHadDoneFragment());
        fragmentList.add(new SlowHadCancelFragment());
        tabList.add("待服务");
        tabList.add("已完成");
        tabList.add("已取消");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        commonTitle.setText("慢病续方");
        commonTitle.setVisibility(View.VISIBLE);
        viewPagerMain.setNoScroll(false);
        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),fragmentList,tabList);
        // With three pages and a limit of 2, every other page is within two places of the current
        // one, so all three fragments stay created while the user switches tabs.
        viewPagerMain.setOffscreenPageLimit(2);
        viewPagerMain.setAdapter(fragmentViewPagerAdapter);
        // Runs after setAdapter so that the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPagerMain);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.common_back,R.id.img_goBack})
    @Override
    public void onClick(View v) {
        // Both back views lead to onBackPressed; any other id matches no case and does nothing.
        switch (v.getId()){
            case R.id.common_back:
            case R.id.img_goBack:
                onBackPressed();
                break;
        }
    }
}
