/*
 * Shows a list in a RecyclerView through FollowLookDetailAdapter under a fixed title, with back
 * navigation as its only interaction. init fills followList with ten empty strings, and initView
 * hands that list to the adapter, so the adapter's item layout renders ten rows; nothing else here
 * loads or changes the data.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.addFollow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.FollowLookDetailAdapter;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class FollowLookActivity extends BaseAppCompatActivity implements View.OnClickListener {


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
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    private FollowLookDetailAdapter followLookDetailAdapter;
    private List<String> followList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_look;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);

        // Ten empty-string items give the adapter ten rows, so the empty view set in initView is
        // not shown.
        for (int i = 0; i < 10; i++) {
            followList.add(new String());
        }
    }

    @Override
    protected void initView() {
        commonTitle.setText("骨结核随访问卷");
        commonTitle.setVisibility(View.VISIBLE);
        followLookDetailAdapter = new FollowLookDetailAdapter(R.layout.item_look_follow, followList);
        rvData.setLayoutManager(new LinearLayoutManager(this));

        EmptyView emptyView = new EmptyView(this);
        followLookDetailAdapter.setEmptyView(emptyView);
        rvData.setAdapter(followLookDetailAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Both back views lead to onBackPressed.
     */
    @OnClick({R.id.common_back, R.id.img_goBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_goBack:
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }
}
