package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow;

import android.view.View;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

/**
 * 选择模板 for the diet, exercise and sleep parts of a management plan. The app has no template
 * source, so it shows the empty state.
 */
public class SelectTemplateActivity extends BaseAppCompatActivity {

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
        commonTitle.setText("选择模板");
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
