/*
 * Shows one patient's follow-up screen: profile fields, a flow of tag chips and a list of
 * follow-up plans, with links to tag management, the management plan and plan selection. init
 * binds views and fills followList, and initData builds the tag adapter. initView creates the plan
 * adapter over followList, and initListener then attaches the row handler, which needs that
 * adapter to exist first. Clicks go through one onClick that launches the matching screen.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.FollowPlanAdapter;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.addFollow.FollowLookActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.addFollow.SelectFollowPlanActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PatientsFollowActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Ten empty strings are added in init, before initView hands the list to FollowPlanAdapter.
     */
    private List<String> followList = new ArrayList<>();
    private FollowPlanAdapter followPlanAdapter;
    private TagAdapter<String> mTabAdapter;
    @BindView(R.id.img_goBack)
    ImageView imgGoBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tag_fl)
    TagFlowLayout tagFl;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_manger)
    TextView tvManger;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.tv_add_follow)
    TextView tvAddFollow;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_health_records)
    TextView tvHealthRecords;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_follow;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        for (int i = 0; i < 10; i++) {
            followList.add(new String());
        }
    }

    @Override
    protected void initData() {
        List<String> dataset = new ArrayList<>();
        // Twelve labels, each the index followed by fixed text, so the first starts with 0 and the
        // last with 11.
        for (int i = 0; i < 12; i++) {
            dataset.add(i + "一个人");
        }
        mTabAdapter = new TagAdapter<String>(dataset) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against tagFl to get its layout params but not attached, because
                // TagFlowLayout adds the returned view itself.
                View view = LayoutInflater.from(PatientsFollowActivity.this).inflate(R.layout.text_tag_show, tagFl, false);
                TextView tvTag = view.findViewById(R.id.tv_title);
                tvTag.setText(s);
                return view;
            }
        };
        tagFl.setAdapter(mTabAdapter);
    }

    @Override
    protected void initView() {
        tvTitle.setText("患者随访");
        followPlanAdapter = new FollowPlanAdapter(R.layout.adapter_follow_plan, followList);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(followPlanAdapter);
    }

    @Override
    protected void initListener() {
        // Every row, whatever its position, opens FollowLookActivity with a bare intent.
        followPlanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(PatientsFollowActivity.this, FollowLookActivity.class));
            }
        });

    }

    @Override
    @OnClick({R.id.img_goBack, R.id.tag_fl, R.id.tv_manger, R.id.ll_tag, R.id.tv_add_follow, R.id.tv_health_records})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping either the tag flow or its container opens TagManageActivity2 with request
            // code 1. This is the only request this activity makes for a result.
            case R.id.tag_fl:
            case R.id.ll_tag:
                startActivityForResult(new Intent(this, TagManageActivity2.class), 1);
                break;
            case R.id.img_goBack:
                onBackPressed();
                break;
            case R.id.tv_manger:
                startActivity(new Intent(this, ManagementSchemeActivity.class));
                break;
            case R.id.tv_add_follow:
                startActivity(new Intent(this, SelectFollowPlanActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        // Reapplied on every resume, including each return from a screen launched here.
        super.onResume();
        //状态栏白色文字
        setStatusBarTextColor_White();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
