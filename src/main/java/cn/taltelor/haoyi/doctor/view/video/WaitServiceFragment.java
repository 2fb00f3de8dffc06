/*
 * Shows the logged-in doctor the list of video consultations waiting for service and lets the
 * doctor accept or refuse each one. getListByStaff fetches one page, and setHasDataShowView or
 * setNoDataView updates mDataList, hasNoMoreData and the visible views from it. The list reloads
 * on pull-to-refresh, on visibility, on resume and on three EventBus events. Accepting first
 * requests runtime permissions, then calls startInquiry, removes the row, looks up the patient and
 * starts a video call. Refusing opens RefuseSetActivity with a flag chosen from how many minutes
 * the reservation is away.
 */
package cn.taltelor.haoyi.doctor.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.WaitServiceChildAdapter;
import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.HasChangeServeStatusEvent;
import cn.taltelor.haoyi.doctor.event.OrderChangeStatusEvent;
import cn.taltelor.haoyi.doctor.event.RefleshHomeDataEvent;
import cn.taltelor.haoyi.doctor.event.RefuseJiezhenEvent;
import cn.taltelor.haoyi.doctor.event.VideoOrderSuccessEvent;
import cn.taltelor.haoyi.doctor.model.ImageConsulModel;
import cn.taltelor.haoyi.doctor.model.im.UserInfoBean;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.NoDoubleClickUtils;
import cn.taltelor.haoyi.doctor.utils.PermissionUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.RefuseSetActivity;
import cn.taltelor.haoyi.doctor.view.IM.videocall.TRTCVideoCallActivity;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Reads and writes the shared fields mDataList, mPageNum and hasNoMoreData from the list callbacks
 * and from the click handlers.
 */
public class WaitServiceFragment extends BaseFragment {
    /**
     * Inflated once and kept across view recreation; onDestroyView detaches it from its parent so
     * it can be returned again.
     */
    private View mView;
    private WaitServiceChildAdapter mAdapter;
    private List<ImageConsulModel> mDataList = new ArrayList<>();
    // 是否已加载完全部数据
    private boolean hasNoMoreData;
    /**
     * Passed as the status argument of every list request, so only rows in that status are
     * fetched.
     */
    private String STATUS_WAIT = "1";
    /**
     * Selects between replacing the list (1) and appending to it (above 1) in setHasDataShowView
     * and setNoDataView; every reset path sets it back to 1.
     */
    private int mPageNum = 1;
    /**
     * Sent as a string in the request and parsed with Integer.valueOf to decide hasNoMoreData.
     */
    private String mPageSize = "50";
    private View mLay_outView;
    private RecyclerView mRecyclerView;
    private TextView mTv_noData;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated view reuses the earlier inflation instead of inflating a fresh layout.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_wait_service, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initListener, because the listeners are attached to
        // mRefreshLayout and mAdapter, which initView creates.
        init();
        initView();
        initData();
        initListener();
        // registerSticky delivers sticky events posted before this point, such as a pending
        // RefuseJiezhenEvent. The isRegistered check prevents a second registration when the
        // cached view is created again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.e("待服务");
        // onVisible and onResume both reload, so one return to this screen can send two requests,
        // each showing the progress dialog.
        getListByStaff();
    }

    @Override
    public void onResume() {
        super.onResume();
        getListByStaff();
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.lay_refleshlayout);
        // Load-more is turned off, so pull-to-refresh is the only gesture that pages.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mLay_outView = (View) mView.findViewById(R.id.lay_outview);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutmanager);
        // The adapter starts with no rows; data arrives later through setNewData.
        mAdapter = new WaitServiceChildAdapter(null, 1);
        mRecyclerView.setAdapter(mAdapter);
        mTv_noData = mView.findViewById(R.id.tv_noData);
    }

    @Override
    public void initData() {

    }

    public void getListByStaff() {
        showProgressDialog();
        LoginStatusModel acountInfo = MySpManger.getLoginUserInfoModel(MyApplication.getContext());
        // The arguments are "2", the status, the staff user id, the page number and the page size,
        // all as strings.
        ConsultCtrl.getListByStaff("2", STATUS_WAIT, acountInfo.getUserId(), String.valueOf(mPageNum), mPageSize, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String jsonString) {
                LogUtil.e("获取服务管理浏览（待服务） --数据成功  = " + jsonString);
                // The empty-state text is hidden up front; setNoDataView shows it again on page 1.
                mTv_noData.setVisibility(View.GONE);
                List<ImageConsulModel> imgConList = FastJsonUtil.getListObjects(jsonString, ImageConsulModel.class);
                // An unparseable response (null list) and an empty list both end in setNoDataView.
                if (imgConList != null) {
                    if (imgConList.size() > 0) {
                        setHasDataShowView(imgConList);
                    } else {
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }
                // Both callbacks stop the progress dialog and the refresh animation, so neither
                // stays on after a response.
                dismissProgressDialog();
                closeLoading();
            }

            @Override
            protected void onAPIFailure(String errorMsg) {
                LogUtil.e("获取服务管理浏览（待服务） --数据失败！" + errorMsg);
                // On failure with page 1, setNoDataView also clears the rows already shown.
                setNoDataView();
                closeLoading();
                dismissProgressDialog();
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);
            }
        });
    }

    private void setHasDataShowView(List<ImageConsulModel> imgConList) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // The views are switched before this check, but a detached fragment keeps its old list and
        // adapter data.
        if (getActivity() == null) {
            return;
        }
        mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        // With a page size of 50, a response of 12 rows sets hasNoMoreData to true and one of 50
        // rows sets it to false. Later pages append, while page 1 replaces the list.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > imgConList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(imgConList);
        } else {
            // mDataList becomes the parsed list object itself, so the later clear() and remove()
            // calls act on that list.
            mDataList = imgConList;
            if (Integer.valueOf(mPageSize) > imgConList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // The adapter gets the list reference, so later changes to mDataList show after a notify
        // call.
        mAdapter.setNewData(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
    }

    private void setNoDataView() {
        // 无数据
        hasNoMoreData = true;
        closeLoading();
        if (getActivity() == null) {
            return;
        }
        // Page 1 with no rows clears the list and shows the empty text on a white background. A
        // later empty page keeps the rows already shown.
        if (mPageNum == 1) {
            if (mDataList != null) {
                mDataList.clear();
            }
            mRecyclerView.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
            mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else {//加载更多无数据
            mRecyclerView.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
            mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        }
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            LogUtil.e("--- WaitServeFragment -- 下拉刷新 ---");
            mPageNum = 1;
            // Clearing and notifying before the request removes the stale rows at once instead of
            // leaving them until the response.
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
            hasNoMoreData = false;
            getListByStaff();
        });
        // Tapping the row itself does nothing; only the accept and refuse child views act.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The model is read by position from the adapter's current data.
            ImageConsulModel model = (ImageConsulModel) adapter.getData().get(position);
            if (model != null) {
                // The row's reservation date and time read in this pattern for getMinuteCount.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                // The current time uses the same pattern as the reservation string, so
                // getMinuteCount compares like with like.
                String dateCurrentTime = DateUtils.getCurrentTimeInString(simpleDateFormat);
                String dateReservationTime = model.getReservationTime();
                if (view.getId() == R.id.tv_accept) {// 接诊
                    // Accepting needs a reservation time; a row without one ignores the tap.
                    if (!StringUtils.isEmpty(dateReservationTime)) {
                        // A repeated tap within NoDoubleClickUtils' window only shows a toast.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            ToastUtil.showMessage(R.string.NoDoubleClick);
                        } else {
                            // All five permissions are requested; accept runs only from onGranted,
                            // using the id, user id and position captured from this row.
                            AndPermission.with(this)
                                    .runtime()
                                    .permission("android.permission.WRITE_EXTERNAL_STORAGE",
                                            "android.permission.READ_EXTERNAL_STORAGE",
                                            "android.permission.CAMERA",
                                            "android.permission.READ_PHONE_STATE",
                                            "android.permission.RECORD_AUDIO")
                                    .onGranted(data -> {
                                        accept(model.getId(), model.getUserId(), position);
                                    })
                                    .start();
                            // Runtime permissions exist from API 23; AndPermission's onGranted above
                            // accepts, so this request only explains a refusal.
                            if (Build.VERSION.SDK_INT >= 23) {
                                // Kept in a field so the rationale callback can build its message
                                // from it.
                                mPermissionDescribe = "发起视频";
                                PermissionUtil.dexterMultipleCheck(getActivity(), new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                        LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
                                        // The token is handed on, so PermissionUtil decides
                                        // whether the request continues or is cancelled.
                                        PermissionUtil.onPermissionRationaleShouldBeShown(getActivity(), token, "应用需要" + mPermissionDescribe + "权限,请开启");
                                    }
                                        }, mPermissionDescribe, "android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.CAMERA",
                                        "android.permission.READ_PHONE_STATE",
                                        "android.permission.RECORD_AUDIO");
                            }
                        }
                    }
                } else if (view.getId() == R.id.tv_refuse) {
                    // Refusing has the same repeated-tap guard as accepting.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        ToastUtil.showMessage(R.string.NoDoubleClick);
                    } else {
                        String id = model.getId();
                        // A row with no id or no reservation time does nothing on refuse.
                        if (!TextUtils.isEmpty(id)) {
                            if (!StringUtils.isEmpty(dateReservationTime)) {
                                // The row's time: the date part of reservationDate, then reservationTime.
                                long minuteCount = DateUtils.getMinuteCount(dateCurrentTime, model.getReservationDate().substring(0, 11) + dateReservationTime, simpleDateFormat);
                                // A result of 45 sends "false" and a result of 30 or less sends
                                // "true".
                                String refuse = minuteCount > 30 ? "false" : "true";
                                refuse(getActivity(), id, refuse);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows a message with a single confirm button; both callbacks only dismiss it.
     */
    public void showDialog() {
        final CustomDialog customDialog = new CustomDialog(getActivity(), "", "视频问诊最早可以提前30分钟接诊，您还未到接诊时间。", "确定", false, false);
        customDialog.show();
        // Back presses and outside touches are disabled, so the button is the only way to close
        // it.
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }

            @Override
            public void doCancel() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        });
    }

    /**
     * Holds the permission label that the rationale text is built from.
     */
    String mPermissionDescribe = "";

    // 拒绝
    public void refuse(Context context, String id, String isOutTime) {
        // The receiving activity gets the inquiry id, a marker saying the request comes from video
        // consultation, and the "true"/"false" flag as a string.
        Intent intent = new Intent(context, RefuseSetActivity.class);
        intent.putExtra("defaultIntentKey", id);
        intent.putExtra("fromVideo", "VideoConsult");
        intent.putExtra("hasRefuse", isOutTime);
        // context must be an Activity, because the next line casts it to set the bottom-up enter
        // animation; the only call passes getActivity().
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_bottomtoup, 0);
    }

    //接诊
    public void accept(String id, String userId, int pos) {
        // Everything after a successful startInquiry runs in its callback, so a failed start
        // leaves the row in place and only shows the error.
        ConsultCtrl.startInquiry(id, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String jsonString) {
                // The row is looked up by inquiry id in the current list, since the list may
                // have been reloaded before this response arrived.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (Objects.equals(id, mDataList.get(i).getId())) {
                        mDataList.remove(i);
                        // The row removal is animated, and the rows after it are rebound so their
                        // positions match the shortened list.
                        mAdapter.notifyItemRemoved(i);
                        mAdapter.notifyItemRangeChanged(i, mDataList.size());
                        break;
                    }
                }
                // Fetches the patient by user id with no query parameters; the call starts only
                // when this lookup succeeds.
                ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + "ih-platuser/user/p/getUserById/" + userId, new HashMap<>(), new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String jsonString) {
                        // If parsing fails, the callee entry keeps its default fields and is still
                        // added to the list.
                        UserInfoBean userInoModel = FastJsonUtil.getObject(jsonString, UserInfoBean.class);
                        TRTCVideoCallActivity.UserInfo userInfo = new TRTCVideoCallActivity.UserInfo();
                        // Without stored login info, no call is started, though the events below
                        // are still posted.
                        LoginStatusModel acountInfo = MySpManger.getLoginUserInfoModel(getActivity());
                        if (acountInfo != null) {
                            userInfo.userId = acountInfo.getUserId();
                            userInfo.userAvatar = acountInfo.getPhoto();
                            userInfo.userName = acountInfo.getStaffName();
                            TRTCVideoCallActivity.UserInfo userInfo2 = new TRTCVideoCallActivity.UserInfo();
                            if (userInoModel != null) {
                                userInfo2.userId = userInoModel.getId();
                                userInfo2.userAvatar = userInoModel.getId();
                                userInfo2.userName = userInoModel.getName();
                            }
                            List<TRTCVideoCallActivity.UserInfo> userList = new ArrayList<>();
                            userList.add(userInfo2);
                            // The doctor is the caller and the patient is the single callee.
                            TRTCVideoCallActivity.startCallSomeone(getActivity(), userInfo, userList);
                        }
                    }

                    @Override
                    protected void onAPIFailure(String errorMsg) {
                        LogUtil.e("获取患者信息----失败！" + errorMsg);
                        ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);
                    }
                });
                // 接诊成功
                EventBus.getDefault().post(new VideoOrderSuccessEvent());
                // Sticky posts stay available, so subscribers that register later still receive
                // them.
                EventBus.getDefault().postSticky(new OrderChangeStatusEvent(true));
                EventBus.getDefault().postSticky(new RefleshHomeDataEvent());
            }

            @Override
            protected void onAPIFailure(String errorMsg) {
                LogUtil.e("接诊----失败！" + errorMsg);
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);
            }
        });
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {

        // Detaching the cached view lets onCreateView hand it to a new container; a view that
        // still has a parent cannot be added again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (null != parent) {
                parent.removeView(mView);
            }
        }
        // Pairs with the registration in onViewCreated, so events do not reach a fragment without
        // a view.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    public void closeLoading() {
        // Both animations are ended so no indicator stays running, whichever gesture started the
        // load.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /********
     * 拒绝接诊
     **************/
    public void onEventMainThread(RefuseJiezhenEvent event) {
        // Reloads from page 1, then removes the sticky event so the next registerSticky does not
        // deliver it again.
        LogUtil.e("---WaitServeFragment -- 收到拒绝接诊的通知--刷新数据");
        mPageNum = 1;
        getListByStaff();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /*****HasChangeServeStatusEvent*****/
    public void onEventMainThread(HasChangeServeStatusEvent event) {
        // Same reset and reload as for a refusal; removing the sticky event stops it from being
        // delivered twice.
        LogUtil.e("---WaitServeFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        mPageNum = 1;
        getListByStaff();
        EventBus.getDefault().removeStickyEvent(event);
    }

    // 视频下单成功，刷新数据
    public void onEventMainThread(VideoOrderSuccessEvent event) {
        // This event arrives through a plain post, so there is no sticky copy to remove; a null
        // event is ignored.
        LogUtil.e("---VideoOrderSuccessEvent-301-刷新数据");
        if (event != null) {
            mPageNum = 1;
            getListByStaff();
        }
    }
}
