/*
 * Shows the message categories fetched through MsgCenterListPresenter and keeps their unread
 * badges in step with what the user opens. initData asks the presenter for the list. The activity
 * implements IMsgCenterListView: getClassifyMsgList fills the adapter, and setNoMsgView swaps in
 * the empty-state text. A row tap goes through read. A sticky RefleshMsgcenterListEvent removes
 * itself and reloads the whole list. The presenter is attached in init and detached in onDestroy.
 */
package cn.taltelor.haoyi.doctor.view.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.MessageListAdapter;
import cn.taltelor.haoyi.doctor.event.RefleshMsgcenterListEvent;
import cn.taltelor.haoyi.doctor.model.message.ClassifyValueBean;
import cn.taltelor.haoyi.doctor.presenter.MsgCenterListPresenter;
import cn.taltelor.haoyi.doctor.view.IView.IMsgCenterListView;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: the message categories with their unread badges. Opening a category marks its messages
 * read on the server and in the local store.
 */
public class MsgCenterListActivity extends BaseAppCompatActivity implements IMsgCenterListView {
    /**
     * Holds this activity as its view from init until onDestroy; every server and local-store call
     * below goes through it.
     */
    private MsgCenterListPresenter mPresenter;
    private MessageListAdapter mAdapter;
    private RecyclerView mRecyclerview;
    private TextView mTvNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_center_list;
    }

    @Override
    protected void init() {
        mPresenter = new MsgCenterListPresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(this);
    }

    @Override
    protected void initView() {
        TextView title = findViewById(R.id.common_title);
        title.setVisibility(View.VISIBLE);
        title.setText("消息中心");
        mTvNoData = findViewById(R.id.tv_noData);
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and gets its rows from getClassifyMsgList; the
        // click callback ignores the position and passes only the tapped bean to read.
        mAdapter = new MessageListAdapter(this, new ArrayList<>(), (bean, position) -> read(bean));
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Runs at start-up and again from onEventMainThread, so each call re-fetches the full
        // category list rather than patching rows.
        mPresenter.getListForClassifyMsg("", "");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.common_back).setOnClickListener(v -> onBackPressed());
        // registerSticky also delivers a RefleshMsgcenterListEvent that was posted before this
        // screen registered, so such a refresh request still reaches it.
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * Marks the category read on the server and in the local store, then zeroes the badge at once
     * without waiting for either call, and redraws the list so the new count shows.
     */
    private void read(ClassifyValueBean bean) {
        mPresenter.readForClassifyMsg(bean.getClassify());
        mPresenter.setAllHasRead(bean.getClassify());
        bean.setNotReadNum(0);
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(RefleshMsgcenterListEvent event) {
        // The sticky event is removed before reloading; otherwise every later registerSticky would
        // deliver it again and trigger another reload.
        EventBus.getDefault().removeStickyEvent(event);
        initData();
    }

    @Override
    public void getClassifyMsgList(List<ClassifyValueBean> classifyValueBeans) {
        // A non-empty result undoes any earlier setNoMsgView by swapping visibility back before
        // the adapter's data is replaced.
        mTvNoData.setVisibility(View.GONE);
        mRecyclerview.setVisibility(View.VISIBLE);
        mAdapter.setDataList(classifyValueBeans);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNoMsgView() {
        mRecyclerview.setVisibility(View.GONE);
        mTvNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
