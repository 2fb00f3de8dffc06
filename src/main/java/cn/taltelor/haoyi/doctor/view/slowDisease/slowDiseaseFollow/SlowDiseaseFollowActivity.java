/*
 * Shows a patient list and a collapsible panel of health tags, with toolbar links to tag
 * management and, per patient, to a follow-up screen. init fills the two backing lists. initView
 * attaches the patient adapter to one of them, and initData gives the tag flow layout an adapter
 * over the other. initListener hooks clicks onto the adapter that initView created, so initView
 * has to run before initListener. Whether the tag panel is open is held in isOpen and
 * tagBackground, and only onClick changes them.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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
import cn.taltelor.haoyi.doctor.view.home.TagManageActivity;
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

/**
 * 慢病随访
 */

public class SlowDiseaseFollowActivity extends BaseAppCompatActivity implements View.OnClickListener {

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
    @BindView(R.id.tag_fl)
    TagFlowLayout tagFl;
    @BindView(R.id.lly_tag)
    LinearLayout llyTag;
    @BindView(R.id.iv_down)
    ImageView ivDown;


    /**
     * True while the tag panel is expanded to full height; it starts false, so the first toggle
     * click expands the panel.
     */
    private boolean isOpen;
    /**
     * Background the tag panel had before it was expanded, saved so that collapsing can put it
     * back. It stays null until the first expand, and the collapse branch only runs after an
     * expand.
     */
    private Drawable tagBackground;
    /**
     * Backing list handed to SelectPatientAdapter; its size sets how many patient rows appear.
     */
    private List<String> selectPatientList = new ArrayList<>();
    private TagAdapter<HealthTagListModel> mTabAdapter;
    /**
     * Tags shown in the flow layout; each model's isCheck flag decides which layout its chip is
     * inflated from.
     */
    private List<HealthTagListModel> tagList = new ArrayList<>();
    private SelectPatientAdapter selectPatientAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_slow_disease_follow;
    }

    @Override
    protected void init() {
        // Fields annotated with BindView must be bound here before initView touches any of them;
        // binding also registers onClick on every id listed in the OnClick annotation.
        ButterKnife.bind(this);

        // Builds eight tags with ids "0" to "7" and names 标签0 to 标签7.
        for (int i = 0; i < 8; i++) {
            HealthTagListModel model = new HealthTagListModel();
            model.setId(i + "");
            model.setTagName("标签" + i);
            tagList.add(model);
        }

        // Ten empty strings give the patient list ten rows.
        for (int i = 0; i < 10; i++) {
            selectPatientList.add(new String());
        }
    }

    @Override
    protected void initView() {
        commonTitle.setText("慢病随访");
        commonTitle.setVisibility(View.VISIBLE);
        rightToolbarTtitle.setText("标签管理");
        rightToolbarTtitle.setTextColor(Color.parseColor("#518BFF"));
        rightToolbarTtitle.setVisibility(View.VISIBLE);

        // This list allows pull-to-refresh but not load-more.
        srlList.setEnableLoadMore(false);
        srlList.setEnableRefresh(true);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        selectPatientAdapter = new SelectPatientAdapter(R.layout.adapter_patient, selectPatientList);
        recyclerview.setAdapter(selectPatientAdapter);
        // The type is set after the adapter is already attached; what value 0 selects is decided
        // inside SelectPatientAdapter.
        selectPatientAdapter.setType(0);
    }

    @Override
    protected void initData() {
        // Each chip is a TextView inflated from one of two layouts: the selected layout when the
        // model is non-null and checked, the unselected layout otherwise. Inflating with the flow
        // layout as parent but without attaching lets the layout params resolve, while the flow
        // layout adds the view itself.
        mTabAdapter = new TagAdapter<HealthTagListModel>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, HealthTagListModel tabsModel) {
                TextView tv;
                if (tabsModel!=null&&tabsModel.isCheck()) {
                    tv = (TextView) LayoutInflater.from(SlowDiseaseFollowActivity.this).inflate(R.layout.tag_show_select_true,
                            tagFl, false);
                } else {
                    tv = (TextView) LayoutInflater.from(SlowDiseaseFollowActivity.this).inflate(R.layout.tag_show_unselect,
                            tagFl, false);
                }
                // A null model still gets an unselected chip, only without text.
                if (tabsModel != null)
                    tv.setText(tabsModel.getTagName());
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
                // Every row opens PatientsFollowActivity without extras, so the same screen opens
                // whichever position is tapped.
                startActivity(new Intent(SlowDiseaseFollowActivity.this,PatientsFollowActivity.class));
            }
        });

        srlList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });

        srlList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * Both back controls share one branch. The panel, its flow layout and the arrow icon share
     * another, so tapping any of those three toggles the tag panel.
     */
    @OnClick({R.id.common_back, R.id.img_goBack, R.id.tag_fl,R.id.rightToolbarTtitle,R.id.iv_down,R.id.lly_tag})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_goBack:
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.lly_tag:
            case R.id.tag_fl:
            case R.id.iv_down:
                // The cast means the panel must sit directly inside a RelativeLayout; any other
                // parent would make it throw ClassCastException.
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) llyTag.getLayoutParams();
                if (isOpen) {
                    // Collapsing sets the height back to 45dp converted to pixels (on a 3x density
                    // screen, 45 becomes 135 px), restores the saved background and turns the
                    // arrow back down.
                    linearParams.height = ScreenUtil.dip2px(45);
                    llyTag.setBackground(tagBackground);
                    isOpen = false;
                    ivDown.setImageResource(R.drawable.drawdown);
                } else {
                    // Expanding makes the panel fill its parent and points the arrow up. The
                    // current background is saved first, before the transparent60 colour replaces
                    // it.
                    isOpen = true;
                    ivDown.setImageResource(R.drawable.drawup);
                    linearParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    tagBackground = llyTag.getBackground();
                    llyTag.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.transparent60)));
                }
                // Writing the params back is what requests a new layout; changing the height field
                // alone would not resize the panel.
                llyTag.setLayoutParams(linearParams);
                break;
            case R.id.rightToolbarTtitle:
                // The toolbar's right-hand text opens TagManageActivity.
                startActivity(new Intent(SlowDiseaseFollowActivity.this,TagManageActivity.class));
                break;
            default:
                break;
        }
    }
}
