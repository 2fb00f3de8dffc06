/*
 * Lists ten placeholder report rows in the shared local-list layout with MedicalRecordAdapter. The
 * only interaction is the back button.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.outpatientReport;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.MedicalRecordAdapter;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 门诊报告 of the patient picked in SelectPatientActivity: a mock-up like its siblings, whose rows
 * are local (the app has no report source), shown as MedicalRecordsActivity shows its records.
 */
public class OutpatientReportActivity extends BaseAppCompatActivity {
    /**
     * The same list instance is given to the adapter and read for the empty-state check.
     */
    private final List<String> reportList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_list;
    }

    @Override
    protected void init() {
        for (int i = 0; i < 10; i++) {
            // Every row is an empty string, so only the count of ten shapes the list.
            reportList.add(new String());
        }
    }

    @Override
    protected void initView() {
        TextView commonTitle = findViewById(R.id.common_title);
        commonTitle.setVisibility(View.VISIBLE);
        commonTitle.setText("门诊报告");
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(new MedicalRecordAdapter(R.layout.adapter_medical_records, reportList));
    }

    @Override
    protected void initData() {
        // Hidden here, since init always adds ten rows.
        findViewById(R.id.tv_noData).setVisibility(reportList.isEmpty() ? View.VISIBLE : View.GONE);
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
