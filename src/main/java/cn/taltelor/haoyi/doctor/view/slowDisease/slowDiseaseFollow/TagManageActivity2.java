/*
 * Shows a tag-management screen that lays out eight sample tags as chips in a flow layout. Each
 * chip is styled by whether its model reports itself checked. init binds the views and fills
 * tagList, initView sets the title, and initData wraps tagList in an adapter for the flow layout.
 * The views must be bound before initView and initData touch them. The back controls leave through
 * onBackPressed, while the confirm button returns RESULT_OK with no data and closes the screen.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.patient.HealthTagListModel;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TagManageActivity2 extends BaseAppCompatActivity implements View.OnClickListener {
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
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tag_custom)
    TagFlowLayout tagCustom;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Adapter given to tagCustom in initData; it builds one chip view for each entry of tagList.
     */
    private TagAdapter<HealthTagListModel> mTabAdapter;

    private List<HealthTagListModel> tagList = new ArrayList<>();

    @Override
    protected void init() {
        ButterKnife.bind(this);
        // Fills in sample tags whose ids and name suffixes follow the loop index; for example, i =
        // 3 gives id "3" and a name ending in 3, and i runs from 0 to 7.
        for (int i = 0;i <8;i++){
            HealthTagListModel healthTagListModel = new HealthTagListModel();
            healthTagListModel.setId(i+"");
            healthTagListModel.setTagName("标签"+i);
            tagList.add(healthTagListModel);
        }
    }

    @Override
    protected void initView() {
        commonTitle.setText("标签管理");
        commonTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mTabAdapter = new TagAdapter<HealthTagListModel>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, HealthTagListModel s) {
                TextView tv;
                // A null model falls through to the unselected layout and, below, keeps whatever
                // text that layout already has.
                if (s!= null&&s.isCheck()) {
                    //选择状态
                    tv = (TextView) LayoutInflater.from(TagManageActivity2.this).inflate(R.layout.tag_show_select_true, tagCustom, false);
                } else {
                    // Both tag layouts must have a TextView as their root or this cast throws;
                    // passing false leaves attaching the chip to the flow layout itself.
                    tv = (TextView) LayoutInflater.from(TagManageActivity2.this).inflate(R.layout.tag_show_unselect, tagCustom, false);
                }
                if (s!= null) {
                    tv.setText(s.getTagName());
                }
                return tv;
            }
        };
        // Needs tagCustom bound and tagList filled, which is why init has to run before this.
        tagCustom.setAdapter(mTabAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag_manage2;
    }

    @Override
    @OnClick({R.id.common_back, R.id.img_goBack, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
            case R.id.img_goBack:
                onBackPressed();
                break;
            case R.id.tv_sure:
                // No result Intent is set, so the caller only learns that the screen was
                // confirmed, not which tags were chosen.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
