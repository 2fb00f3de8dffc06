/*
 * Shows a fixed list of materials with a row of tags above it. init binds the views with
 * ButterKnife and fills both lists. initView hands the material list to HealthEducationAdapter.
 * initData sets the empty-state text and gives the tags to the flow layout. Back taps reach
 * onClick through ButterKnife's @OnClick.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.healthEducation;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.HealthEducationAdapter;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.DeletableEditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康教育 material list, opened by PatientSelectActivity's 发送: a mock-up like its siblings, with
 * local tags and materials (the app has no material source).
 */
public class HealthEducationActivity extends BaseAppCompatActivity implements View.OnClickListener {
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
    @BindView(R.id.et_search)
    DeletableEditText etSearch;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.tag_fl)
    TagFlowLayout tagFl;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;

    /**
     * Filled once in init; the adapter is given this same list instance.
     */
    private List<String> educationList = new ArrayList<>();
    private List<String> tagList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_education;
    }

    @Override
    protected void init() {
        // Binding comes first because every @BindView field is null until this call.
        ButterKnife.bind(this);
        // Adds eight tags, "标签0" to "标签7", and ten material titles; nothing is loaded from
        // elsewhere.
        for (int i = 0; i < 8; i++) {
            tagList.add("标签" + i);
        }
        for (int i = 0; i < 10; i++) {
            educationList.add("健康教育资料" + i);
        }
    }

    @Override
    protected void initView() {
        commonTitle.setText("健康教育");
        commonTitle.setVisibility(View.VISIBLE);
        // Load-more is switched off because the whole list already exists locally.
        srlList.setEnableLoadMore(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(new HealthEducationAdapter(R.layout.adapter_health_education, educationList));
    }

    @Override
    protected void initData() {
        // With the ten titles added in init, the empty-state text is hidden.
        tvNoData.setVisibility(educationList.isEmpty() ? View.VISIBLE : View.GONE);
        tagFl.setAdapter(new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                // Each tag is inflated from the unselected-style layout with tagFl as its parent,
                // but not attached (false), because TagFlowLayout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(HealthEducationActivity.this).inflate(R.layout.tag_show_unselect, tagFl, false);
                tv.setText(tag);
                return tv;
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Both back views route here through ButterKnife, and both close the screen; other ids fall
     * through the switch untouched.
     */
    @OnClick({R.id.img_goBack, R.id.common_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
            case R.id.img_goBack:
                onBackPressed();
                break;
        }
    }
}
