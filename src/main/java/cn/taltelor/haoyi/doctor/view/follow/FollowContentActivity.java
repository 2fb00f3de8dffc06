/*
 * Lets the user pick one question from a paged, searchable list filtered by a type dropdown, and
 * returns the pick to the caller as an activity result. initData loads the type list first and
 * only then requests page one of questions. After that, the type dropdown, the search box and
 * load-more each call getQuestionListByStaff, which reads the shared filter fields questionName
 * and questionTypeId and the page counter mPageNum. Filter changes clear the shown list and reset
 * mPageNum to 1 before requesting, while load-more advances it. Responses end in
 * setHisDataShowView or setNoDataView, which set hasNoMoreData and stop the loading animation and
 * progress dialog.
 */
package cn.taltelor.haoyi.doctor.view.follow;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.ChoseQuestionAdapter;
import cn.taltelor.haoyi.doctor.adapter.FollowAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.FollowCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.follow.ChoseQuestionModel;
import cn.taltelor.haoyi.doctor.model.follow.PlanTypeModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.DeletableEditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择题库
 */
public class FollowContentActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private DeletableEditText editText;
    private TextView tv_type;
    private RecyclerView mRecyclerview;
    private ChoseQuestionAdapter mAdapter;
    private TextView mTv_noData;
    private RelativeLayout rel_cover;
    private ImageView iv_status;
    /**
     * These hold the current search text and selected type id. Every question request sends both,
     * so they must be updated before the request that should use them.
     */
    private String questionName = "";
    private String questionTypeId = "";
    private List<PlanTypeModel> mDataList = new ArrayList<>();
    private RecyclerView mRecyclerview_plan;
    private SmartRefreshLayout mRefreshLayout;
    private FollowAdapter mAdapter_plan;
    /**
     * This is the 1-based page of the question list. Each filter change sets it to 1 and load-more
     * raises it, and setHisDataShowView and setNoDataView read it to choose between replacing and
     * appending.
     */
    private int mPageNum = 1;
    /**
     * It is kept as a string because it goes straight into the request, and setHisDataShowView
     * parses it to compare against the returned row count.
     */
    private String mPageSize = "20";
    private List<ChoseQuestionModel> mDataList_plan = new ArrayList<>();


    /**
     * This is set once a page comes back shorter than mPageSize or empty. While it is true,
     * load-more only stops its animation and sends no request.
     */
    private boolean hasNoMoreData;

    /**
     * Counts question list requests. Only the response of the latest one is applied.
     */
    private int mRequestSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_content;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();//设置底部导航栏的颜色的
        mCommonBack = findViewById(R.id.common_back);
        TextView title = findViewById(R.id.common_title);
        title.setVisibility(View.VISIBLE);
        title.setText("随访内容");
        rel_cover = findViewById(R.id.rel_cover);
        iv_status = findViewById(R.id.iv_status);
        tv_type = findViewById(R.id.tv_type);
        editText = findViewById(R.id.et_search);
        mTv_noData = findViewById(R.id.tv_noData);
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The type dropdown adapter starts without data; initData supplies the list once the type
        // request returns.
        mAdapter = new ChoseQuestionAdapter(this, null, mItemClickListener);
        mRecyclerview.setAdapter(mAdapter);
        mTv_noData = findViewById(R.id.tv_noData);
        mRefreshLayout = findViewById(R.id.lay_refleshlayout);
        mRecyclerview_plan = findViewById(R.id.recyclerview_plan);
        mRecyclerview_plan.setLayoutManager(new LinearLayoutManager(this));
        mAdapter_plan = new FollowAdapter(this, mDataList_plan, mItemClickListener_plan);
        mRecyclerview_plan.setAdapter(mAdapter_plan);
        // Pull-to-refresh is disabled here, so further pages arrive only through load-more.
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        // This requests the type dictionary for the dropdown. The question list is first requested
        // only from inside this success callback, so the type list is in place before any results
        // appear.
        FollowCtrl.getListType("100", new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String response) {
                CommonOutPageModel outPageModel = FastJsonUtil.getObject(response, CommonOutPageModel.class);
                if (outPageModel != null && !StringUtils.isEmpty(outPageModel.getList())) {
                    List<PlanTypeModel> list = FastJsonUtil.getListObjects(outPageModel.getList(), PlanTypeModel.class);
                    if (list != null && list.size() > 0) {
                        // Both branches put an "all types" entry first. Its id is the empty
                        // string, the same value questionTypeId starts with, so picking it
                        // restores the starting filter.
                        PlanTypeModel model = new PlanTypeModel();
                        model.setId("");
                        model.setDictValue("全部类型");
                        mDataList.add(model);
                        mDataList.addAll(list);
                    } else {
                        PlanTypeModel model = new PlanTypeModel();
                        model.setId("");
                        model.setDictValue("全部类型");
                        mDataList.add(model);
                    }
                    mAdapter.setDataList(mDataList);
                    mAdapter.notifyDataSetChanged();
                    getQuestionListByStaff(mPageNum,mPageSize);
                }
            }

            @Override
            protected void onAPIFailure(String msg) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageNum = 1;
                hasNoMoreData = false;
                getQuestionListByStaff(mPageNum,mPageSize);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // This check stops a short last page from triggering another request for a page
                // past the end.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                // The page is advanced before the request. On failure the callback steps it back,
                // so the same page is retried next time.
                mPageNum++;
                getQuestionListByStaff(mPageNum,mPageSize);
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This runs on both gaining and losing focus and collapses the type dropdown and
                // its cover either way.
                mRecyclerview.setVisibility(View.GONE);
                iv_status.setImageResource(R.drawable.drawdown);
                rel_cover.setVisibility(View.GONE);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new page-1 request. The sequence check in
                // getQuestionListByStaff discards replies to the earlier ones, so only results for
                // the newest text are shown.
                questionName = s.toString();
                // The list is cleared at once so rows from the previous search are not shown while
                // the new request runs.
                mDataList_plan.clear();
                mAdapter_plan.notifyDataSetChanged();
                mPageNum = 1;
                getQuestionListByStaff(mPageNum,mPageSize);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private ChoseQuestionAdapter.ItemClickInterface mItemClickListener = new ChoseQuestionAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(PlanTypeModel model, int position, int id) {
            if (model != null) {
                switch (id) {
                    case R.id.lay_item_simpleForm:
                        // Selecting a type collapses the dropdown, stores the type's id as the
                        // filter and restarts the question list from page 1.
                        tv_type.setText(model.getDictValue());
                        mRecyclerview.setVisibility(View.GONE);
                        iv_status.setImageResource(R.drawable.drawdown);
                        rel_cover.setVisibility(View.GONE);
                        questionTypeId = model.getId();
                        mDataList_plan.clear();
                        mAdapter_plan.notifyDataSetChanged();
                        mPageNum=1;
                        getQuestionListByStaff(mPageNum,mPageSize);
                        break;
                }
            }
        }
    };

    private FollowAdapter.ItemClickInterface mItemClickListener_plan = new FollowAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ChoseQuestionModel model, int position, int id) {
            if (model != null) {
                switch (id) {
                    case R.id.chk_item:
                        // Ticking a question returns its id and name to the caller under result
                        // code 101 and closes this screen.
                        Intent intent = new Intent();
                        intent.putExtra("q_id", model.getId());
                        intent.putExtra("q_name", model.getQuestionName());
                        setResult(101, intent);
                        finish();
                        break;
                    case R.id.lay_itemView:
                        // Tapping the row body instead previews the question in a web page without
                        // leaving the picker.
                        String url = MyIntentUtil.web_question(model.getId(), "1");
                        MyIntentUtil.WebActivity(FollowContentActivity.this, url, true);
                        break;
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                hintKbTwo(this);
                onBackPressed();
                break;
            case R.id.tv_type:
                hintKbTwo(this);
                // tv_type toggles the dropdown. The list, the arrow image (drawup when open,
                // drawdown when closed) and the cover view always change together.
                if (mRecyclerview.getVisibility() == View.GONE) {
                    mRecyclerview.setVisibility(View.VISIBLE);
                    iv_status.setImageResource(R.drawable.drawup);
                    rel_cover.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerview.setVisibility(View.GONE);
                    iv_status.setImageResource(R.drawable.drawdown);
                    rel_cover.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Opens the progress dialog. The outcome of the latest request closes it.
     */
    public void getQuestionListByStaff(int pageNum,String pageSize) {
        showProgressDialog();
        // Each request captures its own sequence number. A reply whose number is no longer
        // mRequestSeq belongs to a superseded request and is ignored without touching the list.
        final int seq = ++mRequestSeq;
        FollowCtrl.getQuestionListByStaff(String.valueOf(pageNum), pageSize, questionName, questionTypeId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String response) {
                if (seq != mRequestSeq) {
                    return;
                }
                CommonOutPageModel outPageModel = FastJsonUtil.getObject(response, CommonOutPageModel.class);
                // An unparseable body, an empty list field and an empty parsed list all end in
                // setNoDataView.
                if (outPageModel != null && !StringUtils.isEmpty(outPageModel.getList())) {
                    List<ChoseQuestionModel> list = FastJsonUtil.getListObjects(outPageModel.getList(), ChoseQuestionModel.class);
                    if (list != null && list.size() > 0) {
                        setHisDataShowView(list);
                    }else {
                        setNoDataView();
                    }
                }else {
                    setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String msg) {
                if (seq != mRequestSeq) {
                    return;
                }
                dismissProgressDialog();
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
                // A failed later page rolls mPageNum back and keeps the rows already shown. For
                // example, if load-more from page 2 to page 3 fails, mPageNum returns to 2. Only a
                // failed first page shows the empty view.
                if (mPageNum > 1) {
                    mPageNum--;
                    closeLoading();
                    return;
                }
                setNoDataView();
            }
        });
    }


    private void setHisDataShowView(List<ChoseQuestionModel> list) {
        mRecyclerview_plan.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // Later pages append to the rows already shown. Page 1 replaces the field with the
        // response list itself, and later clear calls empty that list.
        if (mPageNum > 1) {
            // A page shorter than mPageSize ends paging. With a page size of 20, a page of 13 rows
            // sets hasNoMoreData to true, while exactly 20 rows leaves it false so one more page
            // is tried.
            if (Integer.valueOf(mPageSize) > list.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList_plan.addAll(list);
        } else {
            mDataList_plan = list;
            if (Integer.valueOf(mPageSize) > list.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        mAdapter_plan.setDataList(mDataList_plan);
        mAdapter_plan.notifyDataSetChanged();
        // Both the success path and the no-data path stop the refresh and load-more animations and
        // close the progress dialog.
        closeLoading();
        dismissProgressDialog();
    }

    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        // An empty later page only means the end of the list, so the rows already loaded stay
        // visible. The empty message appears only for page 1.
        if (mPageNum == 1) {
            mRecyclerview_plan.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview_plan.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    //关闭下拉刷新和加载更多动画
    public void closeLoading() {
        // This stops both animations, whichever one is running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


}
