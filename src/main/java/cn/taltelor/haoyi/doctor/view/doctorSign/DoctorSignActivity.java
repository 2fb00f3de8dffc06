/*
 * Hosts three sign-list fragments in a tabbed view pager under a shared title bar. init binds the
 * views, then fills fragmentList and tabList in matching order, so the title at index i belongs to
 * the fragment at index i. initView builds the pager adapter from both lists and connects the
 * TabLayout to the pager, so it needs the views bound and both lists filled before it runs. Only
 * the back buttons react to clicks.
 */
package cn.taltelor.haoyi.doctor.view.doctorSign;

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
 * @Description 医生签约
 */
public class DoctorSignActivity extends BaseAppCompatActivity implements View.OnClickListener {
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
     * These are the tab titles, matched by index to fragmentList. Adding a fragment without a
     * title at the same position puts the two lists out of step.
     */
    private List<String> tabList=new ArrayList<>();
    private List<Fragment> fragmentList=new ArrayList<>();

    /**
     * img_right is routed here as well but matches no case; img_goBack and common_back go back.
     */
    @OnClick({R.id.img_goBack, R.id.common_back, R.id.img_right})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_goBack:
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_sign;
    }

    @Override
    protected void init() {
        // ButterKnife binds the activity against its window's decor view. The fields above stay
        // null until this call, so it has to run before anything in initView.
        ButterKnife.bind(this);
        fragmentList.add(new ToSignUpFragment());
        fragmentList.add(new HadDoneFragment());
        fragmentList.add(new CancelFragment());
        tabList.add("待签约");
        tabList.add("已完成");
        tabList.add("已取消");
    }

    @Override
    protected void initView() {
        commonTitle.setText("医生签约");
        commonTitle.setVisibility(View.VISIBLE);
        viewPagerMain.setNoScroll(false);
        // The adapter gets the fragment manager and both lists, which are already filled by init
        // at this point.
        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),fragmentList,tabList);
        // With three pages and a limit of 2, even page 0 keeps pages 1 and 2 alive, because each
        // is at most two pages away. As a result none of the three fragments has its view torn
        // down while the user switches tabs.
        viewPagerMain.setOffscreenPageLimit(2);
        viewPagerMain.setAdapter(fragmentViewPagerAdapter);
        // TabLayout builds one tab per adapter page and takes each tab title from the adapter.
        // Setting the adapter first is what lets the tabs exist at all.
        tabLayout.setupWithViewPager(viewPagerMain);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
