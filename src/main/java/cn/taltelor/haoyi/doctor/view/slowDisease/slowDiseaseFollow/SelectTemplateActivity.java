/*
 * Lists ten local template names in the shared local-list layout. Tapping a row opens
 * TemplateDetailActivity with that row's name as its title. The back button closes the screen.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择模板 for the diet, exercise and sleep parts of a management plan: a mock-up with local
 * templates, like its siblings; a row opens the template's TemplateDetailActivity.
 */
public class SelectTemplateActivity extends BaseAppCompatActivity {
    /**
     * Holds "模板0" to "模板9"; the same list feeds the adapter and the click lookup, so positions
     * match.
     */
    private final List<String> templateList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_list;
    }

    @Override
    protected void init() {
        for (int i = 0; i < 10; i++) {
            templateList.add("模板" + i);
        }
    }

    @Override
    protected void initView() {
        TextView commonTitle = findViewById(R.id.common_title);
        commonTitle.setVisibility(View.VISIBLE);
        commonTitle.setText("选择模板");
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the health-education row layout and sets only its tv_name text to the template
        // name.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_health_education, templateList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SelectTemplateActivity.this, TemplateDetailActivity.class);
                // The position indexes templateList directly, since the adapter shows exactly that
                // list and no header is added here. Tapping the fourth row sends "模板3".
                intent.putExtra("title", templateList.get(position));
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Hidden here, since init always adds ten templates.
        findViewById(R.id.tv_noData).setVisibility(templateList.isEmpty() ? View.VISIBLE : View.GONE);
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
