/*
 * Shows follow-up types in one list and follow-up entries in another, keeps exactly one type
 * selected, and opens EditFollowPlanActivity when an entry is tapped. init fills both backing
 * lists with five items and selects the first type, initView wraps those same list objects in
 * adapters, and initListener attaches handlers to those adapters. The hooks therefore depend on
 * running in the order init, initView, initListener, or the adapter fields are still null. Both
 * back views route through onClick to onBackPressed.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.addFollow;

import android.content.Intent;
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
import cn.taltelor.haoyi.doctor.adapter.FollowListAdapter;
import cn.taltelor.haoyi.doctor.adapter.FollowTypeAdapter;
import cn.taltelor.haoyi.doctor.model.follow.FollowType;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SelectFollowPlanActivity extends BaseAppCompatActivity implements View.OnClickListener {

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
    @BindView(R.id.rv_title_data)
    RecyclerView rvTitleData;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;

    /**
     * Shared with followTypeAdapter: selection flags are changed on these objects, then the
     * adapter is told to redraw.
     */
    private List<FollowType> typeList = new ArrayList<>();
    /**
     * Backs followListAdapter directly, so edits only show after a notify call.
     */
    private List<String> followList = new ArrayList<>();
    private FollowTypeAdapter followTypeAdapter;
    private FollowListAdapter followListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_follow_plan;
    }

    @Override
    protected void init() {
        // Fills the @BindView fields through SelectFollowPlanActivity_ViewBinding; initView reads
        // them, so this must run before it.
        ButterKnife.bind(this);

        for (int i=0;i<5;i++){
            typeList.add(new FollowType());
        }

        for (int i=0;i<5;i++){
            followList.add(new String());
        }

        // Highlights the first type at start; with an empty list no type is selected.
        if (typeList!=null && typeList.size() > 0){
            typeList.get(0).setSelected(true);
        }

    }

    @Override
    protected void initView() {
        //设置标题
        commonTitle.setText("\u9009\u62e9\u968f\u8bbf\u8ba1\u5212");
        commonTitle.setVisibility(View.VISIBLE);

        // The adapter holds followList itself rather than a copy of its items.
        followListAdapter = new FollowListAdapter(R.layout.adapter_follow_list,followList);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(followListAdapter);
        //设置为空时显示的页面
        EmptyView emptyView = new EmptyView(this);
        // Shown in place of rows whenever followList has no items.
        followListAdapter.setEmptyView(emptyView);

        followTypeAdapter = new FollowTypeAdapter(R.layout.adapter_follow_type,typeList);
        // A plain LinearLayoutManager stacks the type rows vertically.
        rvTitleData.setLayoutManager(new LinearLayoutManager(this));
        rvTitleData.setAdapter(followTypeAdapter);

}

    @Override
    protected void initListener() {
        srlList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        srlList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        followListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens the same screen; neither position nor item data goes into the
                // Intent.
                startActivity(new Intent(SelectFollowPlanActivity.this,EditFollowPlanActivity.class));
            }
        });
        followTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps exactly one selection, e.g. tapping position 3
                // after 0 leaves only item 3 marked.
                for (int i = 0;i<typeList.size();i++){
                    typeList.get(i).setSelected(false);
                }
                typeList.get(position).setSelected(true);
                // A full refresh is used because both the old and the new selected rows changed.
                followTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.common_back, R.id.img_goBack})
    @Override
    public void onClick(View v) {
        // Both ids fall through to the same back action; any other id does nothing.
        switch (v.getId()) {
            case R.id.common_back:
            case R.id.img_goBack:
                onBackPressed();
                break;
        }
    }
}
