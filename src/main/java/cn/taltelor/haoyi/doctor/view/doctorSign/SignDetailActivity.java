/*
 * Shows a sign-detail screen of fourteen bound views under a title bar. init binds the views, and
 * initView then sets the title text and makes it visible, so init must run first. No code here
 * fills the name, ID card, phone, committee, contractor or doctor text views, so they show
 * whatever the layout defines.
 */
package cn.taltelor.haoyi.doctor.view.doctorSign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

/**
 * 签约详情
 */
public class SignDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {
    @BindView(R.id.common_back)
    RelativeLayout commonBack;
    @BindView(R.id.img_goBack)
    ImageView imgGoBack;
    @BindView(R.id.rightToolbarTtitle)
    TextView rightToolbarTtitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_residents_committees)
    TextView tvResidentsCommittees;
    @BindView(R.id.tv_contractor)
    TextView tvContractor;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_refused)
    TextView tvRefused;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Five views are routed here, but only img_goBack and common_back have a case; the others,
     * including tv_agree and tv_refused, do nothing.
     */
    @OnClick({R.id.img_goBack, R.id.common_back, R.id.img_right, R.id.tv_agree, R.id.tv_refused})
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
        return R.layout.activity_sign_detail;
    }

    @Override
    protected void init() {
        // ButterKnife binds against the window's decor view. Until this runs, commonTitle is null
        // and initView would fail.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The title view is made visible explicitly after its text is set, so it shows even if the
        // layout starts it hidden.
        commonTitle.setText("签约详情");
        commonTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
