/*
 * Shows the doctor's prescription records for a date range as a paged list, loading more pages on
 * pull-up and reloading on pull-down or when a date is picked. onViewCreated runs init, initView,
 * initData and initListener in that order: initView reads mCurrentDay from init, and initListener
 * needs the pickers from init and the text views from initView. Every load goes through getData,
 * which sends orgCode, the two dates, an empty status, the page index and the page size to
 * RecipeCtrl.getListByDoctor. A successful page goes to setHasDataShowView, and an empty page or a
 * failure goes to setNoDataView. Those two methods share mPageNum, hasNoMoreData and mDataList
 * with the refresh and load-more listeners. Tapping a row opens RecipeDetailActivity with the
 * record's id.
 */
package cn.taltelor.haoyi.doctor.view.billing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.BillingRecordListAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.RecipeCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.ListByDoctorModel;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;

import com.bigkoo.pickerview.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desscription: Function: 开方记录列表的Fragment，全部处方时使用这个
 */
public class BillingRecordListFragment extends BaseFragment
        implements View.OnClickListener {

    //开始时间和结束时间的选择弹框
    private TimePickerView mStartTimePicker;
    private TimePickerView mEndTimePicker;

    /**
     * Today's date formatted by DateUtils.DATE_FORMAT_DATE, set in init and shown as the default
     * end date by initView.
     */
    private String mCurrentDay;
    /**
     * mSetStartTime and mSetEndTime hold the current range that each picker checks a new choice
     * against; the two text views always show the same strings, and refresh and load-more read the
     * range from there.
     */
    private String mSetStartTime;
    private String mSetEndTime;

    private SmartRefreshLayout mRefreshLayout;

    //当前页面（起始为1），是否还有后续页面
    private int mPageNum = 1;
    /**
     * Kept as a String because it is sent as a request parameter; setHasDataShowView parses it
     * with Integer.valueOf to detect the last page.
     */
    private String mPageSize = "10";
    /**
     * Set true by a short page, an empty page or a failed request; load-more then only stops the
     * spinner until a pull-to-refresh clears it.
     */
    private boolean hasNoMoreData;

    private RecyclerView mRecyclerview;
    /**
     * On page 1 this field is replaced by the parsed list rather than refilled, so every update
     * passes it to the adapter again through setDataList.
     */
    private List<ListByDoctorModel> mDataList = new ArrayList<>();
    private BillingRecordListAdapter mAdapter;

    private TextView mTv_startTime;
    private TextView mTv_endTime;
    private String startTime;
    private String endTime;
    private View mView;
    private TextView mTv_noData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused when the fragment's view is recreated;
        // onDestroyView detaches it from its old parent so it can be returned again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_billing_record_list, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        mCurrentDay = DateUtils.DATE_FORMAT_DATE(new Date());
        //默认最开始的时间为前推7天
        mSetStartTime = DateUtils.getAddDate(-6);
        mSetEndTime = mCurrentDay;

        mStartTimePicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        // Limits the year wheel to 1900–2070; setCyclic lets the wheels wrap around.
        mStartTimePicker.setRange(1900, 2070);
        mStartTimePicker.setTime(DateUtils.stringYYYYMMDDToDate(DateUtils.getAddDate(-6)));
        mStartTimePicker.setCyclic(true);
        mStartTimePicker.setCancelable(true);

        mEndTimePicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        mEndTimePicker.setRange(1900, 2070);
        mEndTimePicker.setTime(new Date());
        mEndTimePicker.setCyclic(true);
        mEndTimePicker.setCancelable(true);
    }

    @Override
    public void initView() {
        mTv_startTime = mView.findViewById(R.id.tv_StartTime);
        mTv_endTime = mView.findViewById(R.id.tv_EndTime);
        //默认最开始的时间为前推7天
        mTv_startTime.setText(DateUtils.getAddDate(-6));
        mTv_endTime.setText(mCurrentDay);

        mTv_noData = mView.findViewById(R.id.tv_noData);

        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
        mRecyclerview = mView.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the same list reference and the click listener, which is a field
        // initializer and so is already set when initView runs.
        mAdapter = new BillingRecordListAdapter(getActivity(), mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        mPageNum = 1;
        // The first load builds the dates itself instead of reading the text views, giving the
        // same values that initView has just shown.
        getData(String.valueOf(mPageNum), mPageSize, "", DateUtils.getAddDate(-6), DateUtils.DATE_FORMAT_DATE(new Date()));

    }

    @Override
    public void initListener() {
        mTv_startTime.setOnClickListener(this);
        mTv_endTime.setOnClickListener(this);

        // Refresh and load-more read the range from the text views, which the picker callbacks
        // update together with mSetStartTime and mSetEndTime.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LogUtil.e("--- BillingRecordListFragment -- 下拉刷新 ---");
                // Refresh restarts from page 1 of the range shown.
                mPageNum = 1;//刷新从第一页开始查询
                hasNoMoreData = false;//刷新重置数据是否有下一页
                getData(String.valueOf(mPageNum), mPageSize, "", mTv_startTime.getText().toString(), mTv_endTime.getText().toString());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.e("--- BillingRecordListFragment -- 上拉加载更多 ---");
                // Without this guard the page counter would keep advancing past the last page; the
                // spinner still has to be stopped.
                if (hasNoMoreData) {//没有更多数据了
                    //表示全部加载完成
                    closeLoading();
                } else {
                    // mPageNum is raised before the request, and setHasDataShowView relies on
                    // mPageNum > 1 to append rather than replace.
                    mPageNum++;
                    // The next page of the range shown.
                    getData(String.valueOf(mPageNum), mPageSize, "", mTv_startTime.getText().toString(), mTv_endTime.getText().toString());
                }
            }
        });

        //time选择回调
        mStartTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String setTime = DateUtils.DATE_FORMAT_DATE(date);
                // The first branch takes a start that diffSmall accepts against the current end,
                // the second takes a start equal to the end (a one-day range). Both reload from
                // page 1, and any other choice keeps the old range and only shows a toast.
                if (!StringUtils.isEmptyWithNullStr(setTime)) {
                    if (DateUtils.diffSmall(setTime, mSetEndTime, DateUtils.DATE_FORMAT_DATE)) {
                        mSetStartTime = setTime;
                        mTv_startTime.setText(mSetStartTime);
                        startTime = mTv_startTime.getText().toString();
                        endTime = mTv_endTime.getText().toString();
                        mPageNum = 1;
                        getData(String.valueOf(mPageNum), mPageSize, "", startTime, endTime);
                    }else if (setTime.equals(mSetEndTime)){
                        mSetStartTime = setTime;
                        mTv_startTime.setText(mSetStartTime);
                        startTime = mTv_startTime.getText().toString();
                        endTime = mTv_endTime.getText().toString();
                        mPageNum = 1;
                        getData(String.valueOf(mPageNum), mPageSize, "", startTime, endTime);
                    } else {
                        ToastUtil.showMessage("开始日期不能大于结束日期哦");
                    }

                }
            }
        });

        mEndTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String setTime = DateUtils.DATE_FORMAT_DATE(date);
                if (!StringUtils.isEmptyWithNullStr(setTime)) {
                    // Mirrors the start picker: the new end is checked against the current start,
                    // and only an accepted or equal date changes the range and reloads page 1.
                    if (DateUtils.diffSmall(mSetStartTime, setTime, DateUtils.DATE_FORMAT_DATE)) {
                        mSetEndTime = setTime;
                        mTv_endTime.setText(mSetEndTime);
                        startTime = mTv_startTime.getText().toString();
                        endTime = mTv_endTime.getText().toString();
                        mPageNum = 1;
                        getData(String.valueOf(mPageNum), mPageSize, "", startTime, endTime);
                    }else if (setTime.equals(mSetStartTime)){
                        mSetEndTime = setTime;
                        mTv_endTime.setText(mSetEndTime);
                        startTime = mTv_startTime.getText().toString();
                        endTime = mTv_endTime.getText().toString();
                        mPageNum = 1;
                        getData(String.valueOf(mPageNum), mPageSize, "", startTime, endTime);
                    } else {
                        ToastUtil.showMessage("开始日期不能大于结束日期哦");
                    }

                }
            }
        });
    }

    /**
     * Only the model's id is passed on, as the "RecipeNo" extra; the positions and item type are
     * not used.
     */
    private BillingRecordListAdapter.ItemClickInterface mItemClickListenser
            = new BillingRecordListAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ListByDoctorModel model, int groupPosition, int childPosition,int itemType) {
            //跳转至处方详情page
            Intent intentDetail = new Intent(getActivity(), RecipeDetailActivity.class);
            intentDetail.putExtra("RecipeNo", model.getId());
            startActivity(intentDetail);
        }
    };

    /**
     * 根据查询状态查询数据
     */
    public void getData(String pageNum, String pageSize, String status, String startTime, String endTime) {
        Map<String, String> map = new HashMap<>();
        //医院code，
        map.put("orgCode", SConstant.getOrgCode());
        map.put("startDate", startTime);
        map.put("endDate", endTime);
        //状态，如果前端不传则代表全部
        map.put("status", status);
        //页⾯
        map.put("pageIndex", pageNum);
        //每页显示条数
        map.put("pageSize", pageSize);
        RecipeCtrl.getListByDoctor(map, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("--- 处方记录 获取成功 data = " + data);
                // A null outer model gives a null list, which takes the no-data path just like a
                // list with zero rows.
                CommonOutPageModel commonOutPageModel = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                //如果list不为空，获取数据实体
                List<ListByDoctorModel> dataList = commonOutPageModel == null ? null
                        : FastJsonUtil.getListObjects(commonOutPageModel.getList(), ListByDoctorModel.class);
                // A page without rows, or without a list, is handled like the end of the data.
                if (dataList != null && dataList.size() > 0) {
                    //有数据展示的时候
                    setHasDataShowView(dataList);
                } else {
                    //没有更多数据了
                    setNoDataView();
                }
                //如果要接着获取下一页数据了，通知刷新关闭
                closeLoading();
            }

            @Override
            protected void onAPIFailure(String errorMessage) {
                LogUtil.e("获取全部开单记录数据失败！" + errorMessage);
                // A failure is treated like an empty page, so load-more stops until a
                // pull-to-refresh; the error text is also shown as a long toast.
                setNoDataView();
                closeLoading();
                ToastUtil.showMessage(errorMessage, SConstant.LongToastTime);
            }
        });
    }

    private void setHasDataShowView(List<ListByDoctorModel> dataList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);

        // Example with page size 10: page 1 with 10 rows sets hasNoMoreData false; page 2 with 4
        // rows is appended to make 14 rows and sets it true. Both branches set the flag the same
        // way; they differ only in appending versus replacing the list.
        if (mPageNum > 1) {
            //如果返回的数据规定的每页数据的个数，那么表示还有下一页数据，如果小于算作最后一页了
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            //不是第一页的数据
            mDataList.addAll(dataList);
        } else {
            //如果是第一页，对原有数据进行赋值
            mDataList = dataList;
            //如果返回的数据规定的每页数据的个数，那么表示还有下一页数据，如果小于算作最后一页了
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        //通知更新一下列表数据
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
    }

    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        // An empty first page shows the no-data text; an empty later page keeps the rows already
        // loaded on screen.
        if (mPageNum == 1) {
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);

        }
    }

    /**
     * Left empty; loading starts from onViewCreated instead.
     */
    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_StartTime:
                //开始时间
                mStartTimePicker.show();
                break;

            case R.id.tv_EndTime:
                mEndTimePicker.show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the reused view from its parent avoids Android rejecting it for already having
        // a parent when onCreateView returns it again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        super.onDestroyView();
    }

    /**
     * Called on every response path, so the spinner stops whether the page loaded, came back empty
     * or failed.
     */
    public void closeLoading() {
        //结束下拉刷新和上拉加载的loading
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

}
