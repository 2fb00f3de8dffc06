package cn.taltelor.haoyi.doctor.view.slowDisease.outpatientReport;

import android.view.View;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

/**
 * 门诊报告. Its callers pass no patient and the app has no report source, so it shows the empty state.
 */
public class OutpatientReportActivity extends BaseAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_data;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        TextView commonTitle = findViewById(R.id.common_title);
        commonTitle.setText("门诊报告");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
