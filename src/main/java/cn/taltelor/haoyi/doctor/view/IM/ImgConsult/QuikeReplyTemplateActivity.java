/*
 * Lists the doctor's quick-reply templates in pages of 8, with pull-to-refresh and load-more.
 * Tapping a template posts its text as a sticky EventBus event and closes the page. Edit opens
 * EditQuikeReplyActivity with the template, and delete asks for confirmation, then deletes and
 * reloads from page 1. mPageNum, hasNoMoreData and mDataList are shared by the request callback,
 * setHasdataView, setNoDataView and the refresh listeners. Every reload path sets mPageNum to 1
 * and clears hasNoMoreData before calling initData. A RefreshReplyPageEvent from EventBus triggers
 * the same page-1 reload.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.QuikeReplyListAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ReplyCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.IMChooseReplyTemplateMsgEvent;
import cn.taltelor.haoyi.doctor.event.RefreshReplyPageEvent;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.im.ReplytemplateListBean;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.SwipeRecycler;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QuikeReplyTemplateActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecycler mRecyclerview;
    private TextView mTv_noData;
    private TextView mTvAddData;

    private QuikeReplyListAdapter mAdapter;
    private List<ReplytemplateListBean> mDataList = new ArrayList<>();
    /**
     * One-based page index. Load-more increments it, while refresh, delete success and
     * RefreshReplyPageEvent reset it to 1.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string for the request and parsed in setHasdataView to compare against the number
     * of rows returned.
     */
    private String mPageSize = "8";
    /**
     * Becomes true when a page returns fewer rows than the page size, or returns nothing or fails.
     * Load-more then only stops its spinner.
     */
    private boolean hasNoMoreData;// 是否没有更多的数据

    private QuikeReplyListAdapter.ItemClickInterface mItemClickListenser = new QuikeReplyListAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ReplytemplateListBean dataInfo, int pos, int functionCode) {
            // The function code is the id of the tapped view. lay_itemView falls through to the
            // same template-choosing branch as the content text.
            switch (functionCode) {
                case R.id.lay_itemView:
                    //选择模板消息
                case R.id.tv_templateContent:
                    // Posted sticky so that a subscriber which registers after this page has
                    // finished still receives the chosen text.
                    EventBus.getDefault().postSticky(new IMChooseReplyTemplateMsgEvent(dataInfo.getTemplateContent()));
                    finish();
                    break;
                //修改
                case R.id.tv_edit:
                    Intent intent = new Intent(QuikeReplyTemplateActivity.this, EditQuikeReplyActivity.class);
                    // The template object itself goes in the extra, so ReplytemplateListBean must
                    // be Serializable or Parcelable.
                    intent.putExtra("defaultIntentKey", dataInfo);
                    startActivity(intent);
                    break;
                //删除
                case R.id.tv_delete:
                    toDelete(dataInfo);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_quike_reply_template;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView mTv_title = (TextView) findViewById(R.id.common_title);
        mTv_title.setVisibility(View.VISIBLE);
        mTv_title.setText("快捷回复");

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        mRecyclerview = (SwipeRecycler) findViewById(R.id.recyclerview);
        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mTvAddData = (TextView) findViewById(R.id.tv_addData);

        mAdapter = new QuikeReplyListAdapter(this, mDataList, mItemClickListenser, mRecyclerview);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getImTemplate(mPageNum, mPageSize);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTvAddData.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- HistoryConsultListActivity -- 下拉刷新 ---");
                // Resetting the page to 1 before reloading makes setHasdataView replace the list
                // instead of appending to it.
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载更多
                LogUtil.e("--- HistoryConsultListActivity -- 上拉加载更多 ---");
                // With no more data, the spinner is stopped at once and the page number stays
                // where it is.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                // Incremented before the request, so setHasdataView sees mPageNum > 1 and appends
                // the new rows.
                mPageNum = mPageNum + 1;
                initData();
            }
        });
        // Registration is guarded so a repeat call does not register twice. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * 获取我的 快捷回复列表
     */
    private void getImTemplate(int mPageNum, String mPageSize) {
        // The parameters shadow the fields, but setHasdataView and setNoDataView read the field
        // mPageNum. Every caller passes the fields through initData.
        ReplyCtrl.getImTemplate(mPageNum, mPageSize, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("---QuikeReplyTemplateActivity获取快捷回复模板list数据 -- 成功----data = " + data);
                CommonOutPageModel pageModel = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                // A missing page model, an empty list string and an empty parsed list all end in
                // setNoDataView.
                if (null != pageModel && !StringUtils.isEmpty(pageModel.getList())) {
                    List<ReplytemplateListBean> list = FastJsonUtil.getListObjects(pageModel.getList(), ReplytemplateListBean.class);
                    if (null != list && list.size() > 0) {
                        setHasdataView(list);
                    } else {
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String errMsg) {
                LogUtil.e("----QuikeReplyTemplateActivity获取快捷回复模板list数据--失败,msg = " + errMsg);
                ToastUtil.showMessage(errMsg, SConstant.LongToastTime);
                // A failed request also marks the list as having no more data, so load-more does
                // nothing until a refresh.
                setNoDataView();
            }
        });
    }

    private void toDelete(ReplytemplateListBean data) {
        final CustomDialog mCustomDialog = new CustomDialog(this, "", "确定删除该快捷回复?", "确定", "取消", false, false);
        if (!isFinishing() || !mCustomDialog.isShowing()) {
            mCustomDialog.show();
        }
        // The dialog cannot be cancelled with back. Confirm dismisses it before sending the delete
        // request for the template's id.
        mCustomDialog.setCancelable(false);
        mCustomDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // 删除模板
                if (null != mCustomDialog) {
                    mCustomDialog.dismiss();
                    deleteTemplate(data.getId());
                }
            }

            @Override
            public void doCancel() {
                if (null != mCustomDialog) {
                    mCustomDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取我的 快捷回复删除
     *
     * @param id 模板ID
     */
    private void deleteTemplate(String id) {
        ReplyCtrl.deleteImTemplate(id, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("---QuikeReplyTemplateActivity-- 删除 快捷回复模板list数据 --成功----data = " + data);
                // 刷新页面
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }

            @Override
            protected void onAPIFailure(String errMsg) {
                LogUtil.e("---QuikeReplyTemplateActivity-- 删除 快捷回复模板list数据--失败,msg = " + errMsg);
                ToastUtil.showMessage(errMsg, SConstant.LongToastTime);
            }
        });
    }

    private void setHasdataView(List<ReplytemplateListBean> data) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (mPageNum > 1) {
            // 不是首页，分页获取不为空，添加到已有数据list
            if (Integer.valueOf(mPageSize) > data.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(data);
        } else {
            // 是首页
            mDataList = data;
            if (Integer.valueOf(mPageSize) > data.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
    }

    /**
     * Page 1 with no data shows the empty-state text. A later page with no data keeps the existing
     * rows visible and only ends loading.
     */
    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        // 没有更多数据了
        if (mPageNum == 1) {
            // 首页没数据了
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            // 非首页数据没有了
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_addData:
                Intent intent = new Intent(this, EditQuikeReplyActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 关闭控件的刷新
     */
    public void closeLoading() {
        // Both are finished so that whichever gesture is active, refresh or load-more, stops its
        // indicator.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().finishActivity(this);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread. The handler reloads from
     * page 1, then removes the sticky event so a later registration does not receive it again.
     */
    public void onEventMainThread(RefreshReplyPageEvent event) {
        mPageNum = 1;
        hasNoMoreData = false;
        initData();
        EventBus.getDefault().removeStickyEvent(event);
    }
}
