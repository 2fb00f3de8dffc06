/*
 * Shows a scheduling screen, with a grid of day, morning and afternoon labels bound from the
 * layout. Its toolbar title and right-hand toolbar text are set up in init. Clicking the back
 * layout returns, and clicking the right-hand toolbar text opens MedicalRecordsActivity. init
 * binds the views itself before touching commonTitle and rightToolbarTtitle, so those fields are
 * usable only after init has bound them.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.outpatientScheduling;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import java.util.Date;

public class OutpatientSchedulingActivity extends BaseAppCompatActivity implements View.OnClickListener {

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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_day1)
    TextView tvDay1;
    @BindView(R.id.tv_day2)
    TextView tvDay2;
    @BindView(R.id.tv_day3)
    TextView tvDay3;
    @BindView(R.id.tv_day4)
    TextView tvDay4;
    @BindView(R.id.tv_day1AmView)
    TextView tvDay1AmView;
    @BindView(R.id.tv_day2AmView)
    TextView tvDay2AmView;
    @BindView(R.id.tv_day3AmView)
    TextView tvDay3AmView;
    @BindView(R.id.tv_day4AmView)
    TextView tvDay4AmView;
    @BindView(R.id.tv_day1PmView)
    TextView tvDay1PmView;
    @BindView(R.id.tv_day2PmView)
    TextView tvDay2PmView;
    @BindView(R.id.tv_day3PmView)
    TextView tvDay3PmView;
    @BindView(R.id.tv_day4PmView)
    TextView tvDay4PmView;
    @BindView(R.id.tv_day5)
    TextView tvDay5;
    @BindView(R.id.tv_day6)
    TextView tvDay6;
    @BindView(R.id.tv_day7)
    TextView tvDay7;
    @BindView(R.id.tv_day5AmView)
    TextView tvDay5AmView;
    @BindView(R.id.tv_day6AmView)
    TextView tvDay6AmView;
    @BindView(R.id.tv_day7AmView)
    TextView tvDay7AmView;
    @BindView(R.id.tv_day5PmView)
    TextView tvDay5PmView;
    @BindView(R.id.tv_day6PmView)
    TextView tvDay6PmView;
    @BindView(R.id.tv_day7PmView)
    TextView tvDay7PmView;
    /**
     * Today's date, formatted by DateUtils.DATE_FORMAT_DATE and assigned in initData.
     */
    private String getCurrentDay;


    @Override
    protected void init() {
        ButterKnife.bind(this);
        commonTitle.setVisibility(View.VISIBLE);
        commonTitle.setText("门诊排班");

        rightToolbarTtitle.setText("就诊记录");
        // The right toolbar text is made visible only here, and it is the click target that opens
        // the records screen.
        rightToolbarTtitle.setTextColor(Color.parseColor("#518BFF"));
        rightToolbarTtitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outpatient_scheduling;
    }

    @Override
    protected void initData() {
        getCurrentDay = DateUtils.DATE_FORMAT_DATE(new Date());

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Only the back layout and the right toolbar text reach this method; img_goBack is bound as a
     * field but has no click handler here.
     */
    @OnClick({R.id.common_back, R.id.rightToolbarTtitle
            })
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:

                intent = new Intent(OutpatientSchedulingActivity.this, MedicalRecordsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
