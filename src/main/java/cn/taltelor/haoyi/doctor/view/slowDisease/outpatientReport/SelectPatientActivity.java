/*
 * Shows a screen with a title, a search box, a collapsible strip of tags drawn in a flow layout,
 * and a pull-to-refresh list of rows, where tapping any row opens OutpatientReportActivity. The
 * base class hooks fill it in stages. init binds views and builds the two data lists, initView
 * creates the list adapter, initData attaches the tag adapter, and initListener registers
 * handlers. So init must run before initView, and initView before initListener, which uses the
 * adapter created there. The isOpen flag and the saved tagBackground carry the tag strip's
 * expanded or collapsed state between clicks in onClick.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.outpatientReport;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import androidx.core.view.ViewCompat;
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

public class SelectPatientActivity extends BaseAppCompatActivity implements View.OnClickListener {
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
    @BindView(R.id.tag_fl)
    TagFlowLayout tagFl;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.lly_tag)
    LinearLayout llyTag;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;

    /**
     * Backs the row list. Each entry becomes one row of adapter_patient.
     */
    private SelectPatientAdapter selectPatientAdapter;
    private List<String> selectPatientList = new ArrayList<>();
    /**
     * True while the tag strip is expanded; starts false, so the first toggle click expands.
     */
    private boolean isOpen;
    /**
     * Background the tag strip had before expanding. It is null until the first expand and is put
     * back on collapse.
     */
    private Drawable tagBackground;

    private TagAdapter<HealthTagListModel> mTabAdapter;
    private List<HealthTagListModel> tagList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_patient;
    }

    @Override
    protected void init() {
        // Must come before any use of the annotated view fields below, which stay null until
        // bound.
        ButterKnife.bind(this);

        // Fills eight tags with ids "0" to "7" and names "标签0" to "标签7".
        for (int i = 0; i < 8; i++) {
            HealthTagListModel model = new HealthTagListModel();
            model.setId("" + i);
            model.setTagName("标签" + i);
            tagList.add(model);
        }

        // Ten empty strings, so the list shows ten rows.
        for (int i = 0; i < 10; i++) {
            selectPatientList.add(new String());
        }
    }

    @Override
    protected void initView() {
        commonTitle.setText("门诊报告");
        commonTitle.setVisibility(View.VISIBLE);

        // Only pull-to-refresh is enabled; the load-more listener registered later is not
        // triggered while this is off.
        srlList.setEnableLoadMore(false);
        srlList.setEnableRefresh(true);

        //默认数据
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        selectPatientAdapter = new SelectPatientAdapter(R.layout.adapter_patient, selectPatientList);
        recyclerview.setAdapter(selectPatientAdapter);
        selectPatientAdapter.setType(0);
    }

    @Override
    protected void initData() {
        // Each tag is drawn with the selected or unselected layout according to isCheck. A null
        // model gets the unselected layout and no text. Inflating with attachToRoot false leaves
        // adding the view to the flow layout.
        mTabAdapter = new TagAdapter<HealthTagListModel>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, HealthTagListModel s) {
                TextView tv;
                if (s != null && s.isCheck()) {
                    tv = (TextView) LayoutInflater.from(SelectPatientActivity.this).inflate(R.layout.tag_show_select_true,
                            tagFl, false);
                } else {
                    tv = (TextView) LayoutInflater.from(SelectPatientActivity.this).inflate(R.layout.tag_show_unselect,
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

        //item点击
        selectPatientAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens the same screen with no extras, whatever the position.
                startActivity(new Intent(SelectPatientActivity.this, OutpatientReportActivity.class));

            }
        });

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


    /**
     * Receives clicks both through the bound click handlers and as the View.OnClickListener
     * interface. The two back ids leave the screen, and the three tag-area ids toggle the strip.
     */
    @Override
    @OnClick({R.id.common_back, R.id.img_goBack, R.id.tag_fl, R.id.iv_down, R.id.img_right, R.id.lly_tag})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
            case R.id.img_goBack:
                onBackPressed();
                break;
            case R.id.tag_fl:
            case R.id.iv_down:
            case R.id.lly_tag:

                // Toggles the strip. Collapsed means a fixed height of 45 dp converted to pixels;
                // expanded means filling the parent with a translucent overlay.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llyTag.getLayoutParams();
                if (isOpen) {
                    params.height = ScreenUtil.dip2px(45);
                    // Because isOpen starts false, an expand always runs before this branch, so
                    // tagBackground has been captured by the time it is restored here.
                    ViewCompat.setBackground(llyTag, tagBackground);
                    isOpen = false;
                    ivDown.setImageResource(R.drawable.drawdown);
                } else {
                    isOpen = true;
                    ivDown.setImageResource(R.drawable.drawup);
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Expanding sets the translucent background; collapsing restores the saved one.
                    tagBackground = llyTag.getBackground();
                    ViewCompat.setBackground(llyTag, new ColorDrawable(ContextCompat.getColor(this, R.color.transparent60)));
                }
                // Reassigning the params is what applies the new height; changing the height field
                // alone does not re-lay out the view.
                llyTag.setLayoutParams(params);


                break;


        }
    }


}
