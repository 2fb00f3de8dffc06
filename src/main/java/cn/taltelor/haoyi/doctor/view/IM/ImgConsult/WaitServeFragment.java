/*
 * Lists the signed-in doctor's consultations that wait to be served, and lets the doctor accept,
 * refuse or open each one. Rows come from ConsultCtrl.getListByStaff with status 1, an inquiry
 * type taken from the inquiryId argument and the continuation flag. The list reloads on data init,
 * resume, becoming visible, pull-to-refresh and sticky refresh events. Accepting removes the row
 * locally and posts events, then polls the verify endpoint until the consultation appears before
 * opening SingleChatTxActivity. Refusing hands off to RefuseSetActivity, and RefuseJiezhenEvent
 * then triggers a reload.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.WaitServeAdapter;
import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.HasChangeServeStatusEvent;
import cn.taltelor.haoyi.doctor.event.OrderChangeStatusEvent;
import cn.taltelor.haoyi.doctor.event.RefleshHomeDataEvent;
import cn.taltelor.haoyi.doctor.event.RefuseJiezhenEvent;
import cn.taltelor.haoyi.doctor.model.ImageConsulModel;
import cn.taltelor.haoyi.doctor.model.im.VerifyBean;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WaitServeFragment extends BaseFragment {


    private View mView;
    private TextView mTv_noData;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mRefreshLayout;
    private WaitServeAdapter mAdapter;
    private List<ImageConsulModel> mDataList = new ArrayList<>();
    private String STATUS_WAIT = "1";//待服务
    private String inquiryType = "1";
    private int mPageNum = 1;
    /**
     * Sent as a string; a returned page shorter than this sets hasNoMoreData.
     */
    private String mPageSize = "8";
    private View mLay_outview;
    /**
     * Overwritten by the inquiryId argument in initView.
     */
    private String mInquiryId = "1";
    /**
     * Sent with every list request; "1" also makes a row tap open the renewal review.
     */
    private String mContinuationFlag = "0";
    private int mTotalCount;
    private boolean hasNoMoreData;
    /**
     * Counts verify retries after an accept; toChatActivity resets it.
     */
    private int count = 0;

    /**
     * initView reads this bundle with no null check, so the fragment needs these arguments to
     * work.
     */
    public static WaitServeFragment newInstance(String iId) {

        WaitServeFragment fragment = new WaitServeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("inquiryId", iId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused; onDestroyView detaches it from its old parent so
        // returning it again does not throw for a view that already has a parent.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_wait_serve, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        initListener();
        // Registration comes after the views are ready, because registerSticky delivers pending
        // sticky events right away and their handlers reload the list into those views.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        mInquiryId = getArguments().getString("inquiryId");
        // inquiryId 1 maps to type 1 and 6 maps to type 3; any other id keeps the current type,
        // "1" by default.
        if ("1".equals(mInquiryId)) {
            this.inquiryType = "1";
        } else if ("6".equals(mInquiryId)) {
            this.inquiryType = "3";
        }

        mTv_noData = (TextView) mView.findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.lay_refleshlayout);
        // Only pull-to-refresh is enabled; the load-more gesture is off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mLay_outview = mView.findViewById(R.id.lay_outview);
        mRecyclerview = (RecyclerView) mView.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WaitServeAdapter(getActivity(), mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }


    @Override
    public void initData() {
        getListByStaff();
    }

    @Override
    public void onLazyLoad() {

    }


    public void setContinuationFlag(String continuationFlag) {
        mContinuationFlag = continuationFlag;
    }

    /**
     * Sends the type, waiting status, doctor id, page, size and flag; a non-empty list fills the
     * view, while null, an empty list or a failure all show the empty view, and refresh indicators
     * stop in every case.
     */
    private void getListByStaff() {
        LoginStatusModel loginUserInfoModel = MySpManger.getLoginUserInfoModel(MyApplication.getContext());
        ConsultCtrl.getListByStaff(inquiryType, STATUS_WAIT, loginUserInfoModel.getUserId(), String.valueOf(mPageNum), mPageSize, mContinuationFlag, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("获取服务管理浏览（待服务） --数据成功  = " + data);
                mRecyclerview.setVisibility(View.VISIBLE);
                mTv_noData.setVisibility(View.GONE);
                List<ImageConsulModel> list = FastJsonUtil.getListObjects(data, ImageConsulModel.class);
                if (list != null) {
                    if (list.size() > 0) {
                        setHasDataShowView(list);
                    } else {
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }
                closeLoading();
            }

            @Override
            protected void onAPIFailure(String err) {
                LogUtil.e("获取服务管理浏览（待服务） --数据失败！" + err);
                setNoDataView();
                closeLoading();
                ToastUtil.showMessage(err, SConstant.LongToastTime);
            }
        });

    }

    private void setHasDataShowView(List<ImageConsulModel> list) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // Skipped when the fragment is detached, since getActivity is then null and the colour
        // lookup needs a context.
        if (getActivity() != null) {
            mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
            // Later pages append, while page one replaces the list reference and hands the new
            // list to the adapter; with size 8, a page of 5 rows sets hasNoMoreData true and one
            // of 8 sets it false.
            if (mPageNum > 1) {
                if (Integer.valueOf(mPageSize) > list.size()) {
                    hasNoMoreData = true;
                } else {
                    hasNoMoreData = false;
                }
                mDataList.addAll(list);
            } else {
                mDataList = list;
                if (Integer.valueOf(mPageSize) > list.size()) {
                    hasNoMoreData = true;
                } else {
                    hasNoMoreData = false;
                }
            }
            mAdapter.setDataList(mDataList);
            mAdapter.notifyDataSetChanged();
            closeLoading();
        }
    }

    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        if (getActivity() != null) {
            // An empty first page clears the rows and shows the no-data text on white; an empty
            // later page keeps the rows already shown.
            if (mPageNum == 1) {
                if (mDataList != null) mDataList.clear();
                mRecyclerview.setVisibility(View.GONE);
                mTv_noData.setVisibility(View.VISIBLE);
                mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            } else {
                mRecyclerview.setVisibility(View.VISIBLE);
                mTv_noData.setVisibility(View.GONE);
                mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
            }
        }
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            LogUtil.e("--- WaitServeFragment -- 下拉刷新 ---");
            // Paging and the end flag are reset so the reload replaces page one.
            mPageNum = 1;
            hasNoMoreData = false;
            initData();
        });

    }


    //接诊
    public void startInquiry(String id, final String sessionId, final int pos) {
        // The progress dialog stays up through the verify polling; only a failure here or
        // toChatActivity dismisses it.
        showProgressDialog();
        ConsultCtrl.startInquiry(id, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("接诊--成功,data = " + data);
                // The row is looked up by inquiry id in the current list and removed locally
                // instead of reloading the list.
                for (int i = 0; i < mDataList.size(); i++) {
                    // Objects.equals tolerates null ids, and the loop stops at the first match so
                    // the removed index stays valid.
                    if (Objects.equals(id, mDataList.get(i).getId())) {
                        mDataList.remove(i);
                        mAdapter.notifyItemRemoved(i);
                        break;
                    }
                }
                // With false, this fragment's own handler, also a subscriber, neither reloads nor
                // removes the event.
                EventBus.getDefault().postSticky(new OrderChangeStatusEvent(false));
                EventBus.getDefault().postSticky(new RefleshHomeDataEvent());
                // The chat opens only once verify confirms the consultation or the retries run
                // out.
                getOrderState(sessionId);
            }
            @Override
            protected void onAPIFailure(String err) {
                LogUtil.e("接诊----失败！" + err);
                ToastUtil.showMessage(err, SConstant.LongToastTime);
                dismissProgressDialog();
            }
        });
    }

    //item点击事件
    private WaitServeAdapter.ItemClickInterface mItemClickListenser =
            new WaitServeAdapter.ItemClickInterface() {
                @Override
                public void onItemClick(ImageConsulModel item, int pos, int id) {
                    // pos -1 or a null item means the tap cannot be matched to a row.
                    if (-1 == pos || item == null) return;
                    String iId = item.getId();
                    // The patient's user id becomes the IM conversation id of the chat.
                    String sessionId = item.getUserId();
                    switch (id) {
                        case R.id.tv_jiezhen:
                            //接诊
                            startInquiry(iId, sessionId, pos);
                            break;
                        case R.id.tv_refuse:
                            //拒绝接诊
                            Intent intent = new Intent(getActivity(), RefuseSetActivity.class);
                            intent.putExtra("defaultIntentKey", iId);
                            startActivity(intent);
                            // requireNonNull throws if the fragment is detached when the tap
                            // arrives.
                            Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.in_bottomtoup,0);
                            break;
                        case R.id.lay_itemView:
                            // A renewal request opens its review, keyed by the inquiry id.
                            if ("1".equals(mContinuationFlag)) {
                                startActivity(new Intent(getActivity(), cn.taltelor.haoyi.doctor.view.continuation.ContinuationCheckActivity.class).putExtra("inquiryRecId", iId));
                            }
                            break;
                    }
                }
            };

    /**
     * Retries immediately, with no delay, after each reply without info or failure while count <
     * 5: counts 0 to 4 retry and count 5 opens the chat anyway, so at most six requests are made.
     */
    private void getOrderState(final String sessionId){
        Map<String,String> params = new HashMap<>();
        LoginStatusModel loginUserInfoModel = MySpManger.getLoginUserInfoModel(getContext());
        params.put("dId", loginUserInfoModel.getUserId());
        params.put("uId", sessionId);
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + "ih-inquiry/inquiry/i/verify", params, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                VerifyBean object = FastJsonUtil.getObject(data, VerifyBean.class);
                if(object!=null&&object.getInfo()!=null){
                    toChatActivity(sessionId);
                } else {
                    if(count<5){
                        count++;
                        getOrderState(sessionId);
                    }else{
                        toChatActivity(sessionId);
                    }
                }
            }

            @Override
            protected void onAPIFailure(String err) {
                if(count<5){
                    count++;
                    getOrderState(sessionId);
                }else{
                    toChatActivity(sessionId);
                }
            }
        });
    }

    private void toChatActivity(String sessionId){
        // Reset so the next accept gets the full five retries.
        count = 0;
        dismissProgressDialog();
        SingleChatTxActivity.start(getActivity(), sessionId);
    }

    @Override
    public void onDestroyView() {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Unregistering here stops event handlers from touching views after they are gone;
        // onViewCreated registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads each time the fragment becomes visible, as onResume also does.
        getListByStaff();

    }

    public void closeLoading() {
        // Stops both the refresh and the load-more indicators, whichever one is running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * 拒绝 接诊  ---通知后重新请求数据
     */
    public void onEventMainThread(RefuseJiezhenEvent event) {
        LogUtil.e("---WaitServeFragment -- 收到拒绝接诊的通知--刷新数据");
        // Reloads from page one; the sticky copy is removed afterwards so it is not delivered
        // again on the next registration.
        mPageNum = 1;
        initData();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 有服务状态改变  ---通知后重新请求数据
     */
    public void onEventMainThread(HasChangeServeStatusEvent event) {
        LogUtil.e("---WaitServeFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        mPageNum = 1;
        initData();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 待服务订单状态改变  ---通知后重新请求数据
     */
    public void onEventMainThread(OrderChangeStatusEvent event) {
        LogUtil.e("---WaitServeFragment -- 收到待服务订单状态改变的OrderChangeStatusEvent消息通知--刷新数据");
        if (event != null) {
            // Only events with isReflesh true reload the list and are removed; any other event
            // stays sticky.
            if (event.isReflesh) {
                mPageNum = 1;
                initData();
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getListByStaff();
    }

}
