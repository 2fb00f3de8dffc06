/*
 * Shows a read-only template detail page. The toolbar title comes from the launching Intent's
 * "title" extra and falls back to a fixed string, while the body is fixed local text. init must
 * bind the views before initView uses them, and only the two back controls respond to clicks.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

public class TemplateDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {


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
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_detail;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // A mock-up like its siblings: the template chosen in SelectTemplateActivity, with local text.
        commonTitle.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        // A missing extra yields null, which selects the default title.
        commonTitle.setText(title == null ? "模板详情" : title);
        tvContent.setText("低盐低脂饮食，每日食盐不超过6克；每周运动3至5次，每次30分钟；保证每晚7至8小时睡眠。");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.common_back, R.id.img_goBack})
    public void onClick(View v) {
        // Both back controls share one path, and any other id is ignored.
        switch (v.getId()) {
            case R.id.common_back:
            case R.id.img_goBack:
                onBackPressed();
                break;
        }
    }
}
