/*
 * Shows a patient-selection screen: a refreshable patient list and a tag strip above it that can
 * expand and collapse. init binds the views and fills tagList and selectPatientList. initView sets
 * the title and attaches SelectPatientAdapter to selectPatientList. initData attaches a tag
 * adapter over tagList, and initListener registers handlers on the search box, tags, list and
 * refresh layout. Because these steps read the bound views, the lists and selectPatientAdapter,
 * init must come before initView and initData, and initView before initListener. onClick handles
 * going back, toggling the tag strip and opening HealthEducationActivity.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.healthEducation;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.SelectPatientAdapter;
import cn.taltelor.haoyi.doctor.model.patient.HealthTagListModel;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.DeletableEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PatientSelectActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private SelectPatientAdapter selectPatientAdapter;
    /**
     * Passed to SelectPatientAdapter in initView, with one entry per row shown.
     */
    private List<String> selectPatientList = new ArrayList<>();
    private TagAdapter<HealthTagListModel> mTabAdapter;
    /**
     * Passed to the TagAdapter in initData, so it must be filled before initData runs.
     */
    private List<HealthTagListModel> tagList = new ArrayList<>();
    /**
     * True while the tag strip is expanded. It starts false, so the first click on the tag area
     * expands it.
     */
    private boolean isOpen;
    /**
     * Holds the background llyTag had before expanding, so collapsing can put it back. It is null
     * until the first expand, and collapse only follows an expand.
     */
    private Drawable tagBackground;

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
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tag_fl)
    TagFlowLayout tagFl;
    @BindView(R.id.lly_tag)
    LinearLayout llyTag;
    @BindView(R.id.iv_down)
    ImageView ivDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_patients;
    }

    @Override
    protected void init() {
        // Must come first, because every later step reads the @BindView fields this assigns.
        ButterKnife.bind(this);
        // Builds eight tags. For i = 3 the id is "3" and the name is 标签3.
        for (int i = 0; i < 8; i++) {
            HealthTagListModel healthTagListModel = new HealthTagListModel();
            healthTagListModel.setId(i + "");
            healthTagListModel.setTagName("标签" + i);
            tagList.add(healthTagListModel);
        }

        // Adds ten empty strings, giving the adapter ten rows.
        for (int i = 0; i < 10; i++) {
            selectPatientList.add(new String());
        }
    }

    @Override
    protected void initView() {
        commonTitle.setVisibility(View.VISIBLE);
        commonTitle.setText("选择患者");
        // Only pull-down refresh is enabled here; load-more is switched off.
        srlList.setEnableLoadMore(false);
        srlList.setEnableRefresh(true); //是否启用下拉刷新功能

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        selectPatientAdapter = new SelectPatientAdapter(R.layout.adapter_patient, selectPatientList);
        recyclerview.setAdapter(selectPatientAdapter);
        selectPatientAdapter.setType(1);
    }

    @Override
    protected void initData() {
        // Picks a checked or unchecked layout for each tag from isCheck, so a tag's look is set
        // when its view is made. A null item gets the unchecked layout and no text.
        mTabAdapter = new TagAdapter<HealthTagListModel>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, HealthTagListModel s) {
                TextView tv;
                if (s != null && s.isCheck()) {
                    // Passing tagFl with attachToRoot false lets the inflated view's layout params
                    // come from the flow layout without adding it. The adapter's caller adds the
                    // returned view.
                    tv = (TextView) LayoutInflater.from(PatientSelectActivity.this).inflate(R.layout.tag_show_select_true,
                            tagFl, false);
                } else {
                    tv = (TextView) LayoutInflater.from(PatientSelectActivity.this).inflate(R.layout.tag_show_unselect,
                            tagFl, false);
                }
                if (s != null) {
                    tv.setText(s.getTagName());
                }
                return tv;
            }
        };

        tagFl.setAdapter(mTabAdapter);
    }

    @Override
    protected void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tagFl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });

        selectPatientAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // 刷新
        srlList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });

        srlList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
    }

    @OnClick({R.id.img_goBack, R.id.common_back,
            R.id.ll_all_select, R.id.tv_send, R.id.tag_fl, R.id.lly_tag})
    @Override
    public void onClick(View v) {
        // Both back views, and all three tag-area ids, share one branch each through case
        // fall-through.
        switch (v.getId()) {
            case R.id.common_back:
            case R.id.img_goBack:
                onBackPressed();
                break;
            case R.id.tag_fl:
            case R.id.lly_tag:
            case R.id.iv_down:
                // Edits llyTag's current params object in place. The cast requires llyTag's parent
                // to be a RelativeLayout, or it throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llyTag.getLayoutParams();
                // Collapsing sets a fixed height of 45 dp, converted by ScreenUtil.dip2px, and
                // puts back the background saved on expand.
                if (isOpen) {
                    //关闭
                    layoutParams.height = ScreenUtil.dip2px(45);
                    llyTag.setBackground(tagBackground);
                    isOpen = false;
                    ivDown.setImageResource(R.drawable.drawdown);
                } else {
                    //打开
                    isOpen = true;
                    ivDown.setImageResource(R.drawable.drawup);
                    // Expanding lets the strip take the parent's full height.
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Opening sets the translucent background; closing restores the saved one.
                    tagBackground = llyTag.getBackground();
                    llyTag.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent60));
                }
                // Applies the edited params for both branches; this call is what requests the new
                // layout.
                llyTag.setLayoutParams(layoutParams);
                break;
            case R.id.tv_send:
                // Opens HealthEducationActivity with no extras and leaves this screen on the back
                // stack.
                startActivity(new Intent(this, HealthEducationActivity.class));
                break;
            default:
                break;
        }
    }
}
