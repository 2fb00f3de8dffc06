package cn.taltelor.haoyi.doctor.view.serviceManage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.constant.SConstant;

/**
 * Dialog-styled hint shown over the source list when no schedule is set: leads to adding a
 * schedule, to a temporary source for the chosen date, or just closes.
 */
public class HintNoArrangeDialogActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint_no_arrange);
        findViewById(R.id.tv_toArrange).setOnClickListener(this);
        findViewById(R.id.tv_toAddSourceNum).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra(SConstant.deptId, getIntent().getStringExtra(SConstant.deptId));
        intent.putExtra(SConstant.inquiryId, getIntent().getStringExtra(SConstant.inquiryId));
        switch (v.getId()) {
            case R.id.tv_toArrange:
                // ManageArrangeActivity goes straight on to the add page for this flag.
                intent.setClass(this, ManageArrangeActivity.class);
                intent.putExtra("EnterFlag", "ArrangeListToAdd");
                startActivity(intent);
                break;
            case R.id.tv_toAddSourceNum:
                intent.setClass(this, AddSourceNumActivity.class);
                intent.putExtra("SourceDate", getIntent().getStringExtra("SourceDate"));
                startActivity(intent);
                break;
            default:
                break;
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
