/*
 * Binds consultation entries for one status tab, where the status fixed at construction picks the
 * fields and buttons each row shows: 1 pending, 2 accepted, 3 ended, 4 cancelled. Taps on the
 * accept, refuse, room and detail views go to BaseQuickAdapter's child-click listener, which the
 * hosting screen sets. In status 2, the room and chat views also get direct listeners. Going to
 * the room asks for storage, camera, phone-state and audio permissions. Once they are granted, it
 * fetches the patient's profile and starts a video call from the logged-in user to that patient.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.Manifest;
import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.ImageConsulModel;
import cn.taltelor.haoyi.doctor.model.im.UserInfoBean;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.IM.videocall.TRTCVideoCallActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitServiceChildAdapter extends BaseQuickAdapter<ImageConsulModel, BaseViewHolder> {

    /**
     * Set once by the constructor; a value outside 1 to 4 shows only the common fields.
     */
    private int status = 0;

    public WaitServiceChildAdapter(List<ImageConsulModel> dataList, int status) {
        super(R.layout.wait_service_child_item, dataList);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageConsulModel item) {
        if (item != null) {
            // The reservation date needs at least 11 characters, since its first 11 are joined
            // directly to the reservation time. Gender 1 shows male and any other value shows
            // female.
            helper.setText(R.id.tv_appTime, item.getReservationDate().substring(0, 11) + item.getReservationTime())
                    .setText(R.id.tv_name, StringUtils.processNullStr(item.getPatientName()))
                    .setText(R.id.tv_sex, item.getPatientGender() == 1 ? "男" : "女")
                    .setText(R.id.tv_age, StringUtils.processNullStr(item.getPatientAge() + "岁"))
                    .addOnClickListener(R.id.tv_accept)
                    .addOnClickListener(R.id.tv_refuse)
                    .addOnClickListener(R.id.tv_goRoom)
                    .addOnClickListener(R.id.tv_lookDetail);
            // Every row in one adapter shares the same status, so each bind touches the same set
            // of views.
            switch (status) {
                case 1: //待接诊
                    helper.setText(R.id.tv_endTime, "订单截止：" + StringUtils.processNullStr(item.getReceiptEndTime()));
                    // In BaseViewHolder, setGone(id, true) makes a view visible. Pending rows
                    // therefore show the refuse and accept buttons and hide the unread marker.
                    helper.setText(R.id.tv_preInfo, "诊前信息：" + item.getIllState())
                            .setVisible(R.id.tv_preInfo, true)
                            .setGone(R.id.tv_refuse, true)
                            .setGone(R.id.tv_accept, true)
                            .setVisible(R.id.iv_unRead, false);
                    break;
                case 2: //已接诊

                    String orderOverTime = "";
                    if (!TextUtils.isEmpty(item.getOrderOverTime())) {
                        // DateUtils reduces the order end time to hours and minutes; an empty or
                        // null value leaves orderOverTime as an empty string.
                        orderOverTime = DateUtils.formatTimeHHMM(item.getOrderOverTime());
                    }

                    helper.setText(R.id.tv_preInfo, "诊前信息：" + item.getIllState())
                            .setGone(R.id.tv_preInfo, true)
                            .setGone(R.id.tv_goRoom, true)
                            .setText(R.id.tv_endTime, "服务截止：" + StringUtils.processNullStr(orderOverTime))
                            .setGone(R.id.tv_goChat, true);

                    // The lambdas capture the current item, so rebinding a recycled row replaces
                    // its listeners with ones for the new patient's user id.
                    helper.getView(R.id.tv_goRoom).setOnClickListener(view -> {
                        call(item.getUserId());
                    });

                    helper.getView(R.id.tv_goChat).setOnClickListener(view -> {
                        SingleChatTxActivity.start(mContext, item.getUserId());
                    });
                    break;
                case 3: //已结束
                    helper.setVisible(R.id.tv_lookDetail, true)
                            .setText(R.id.tv_endTime, "问诊结束时间：" + item.getEndTime());
                    break;
                case 4: //已取消
                    String cancelType = "取消类型：";
                    String cancelReason = "取消理由：";
                    // A refuse reason takes priority over a cancel reason; with neither, both
                    // labels stay without a value.
                    if (!TextUtils.isEmpty(item.getRefuseReason())) {
                        cancelType += "医生拒绝";
                        cancelReason += item.getRefuseReason();
                    } else if (!TextUtils.isEmpty(item.getCancelReason())) {
                        cancelType += "用户取消";
                        cancelReason += item.getCancelReason();
                    }

                    String time = "";
                    // Only a null refuse time falls back to the cancel time, so an empty refuse
                    // time is kept.
                    if (item.getRefuseTime() != null) {
                        time = item.getRefuseTime();
                    } else {
                        time = item.getCancelTime();
                    }

                    helper.setText(R.id.tv_preInfo, cancelType)
                            .setVisible(R.id.tv_preInfo, true)
                            .setText(R.id.tv_cancelReason, cancelReason)
                            .setVisible(R.id.tv_cancelReason, true)
                            .setText(R.id.tv_endTime, "取消时间：" + time);
                    break;
            }
        }
    }

    private void call(String userId) {
        // The request chain goes on only from onGranted; no step here handles a denial.
        AndPermission.with(mContext)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,//读写存储卡
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, //照相
                        Manifest.permission.READ_PHONE_STATE,//读取手机信息
                        Manifest.permission.RECORD_AUDIO
                )
                .onGranted(permissions -> {
                    Map<String, String> params = new HashMap<>();
                    // The patient's user id is appended to the URL as a path segment, and the
                    // parameter map stays empty.
                    ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + "ih-platuser/user/p/getUserById/" + userId, params
                            , new BaseApiCallback() {
                                @Override
                                protected void onAPISuccess(String data) {
                                    UserInfoBean userInfoBean = FastJsonUtil.getObject(data, UserInfoBean.class);
                                    TRTCVideoCallActivity.UserInfo selfInfo = new TRTCVideoCallActivity.UserInfo();
                                    LoginStatusModel loginUserInfoModel = MySpManger.getLoginUserInfoModel(mContext);
                                    // Without a saved login model, the profile is fetched but no
                                    // call is started.
                                    if (loginUserInfoModel != null) {
                                        selfInfo.userId = loginUserInfoModel.getUserId();
                                        selfInfo.userAvatar = loginUserInfoModel.getPhoto();
                                        selfInfo.userName = loginUserInfoModel.getStaffName();

                                        List<TRTCVideoCallActivity.UserInfo> userInfos = new ArrayList<>();
                                        TRTCVideoCallActivity.UserInfo info1 = new TRTCVideoCallActivity.UserInfo();
                                        // If the profile does not parse, the callee entry is still
                                        // added with its fields unset.
                                        if (userInfoBean != null) {
                                            info1.userId = userInfoBean.getId();
                                            info1.userAvatar = userInfoBean.getId();
                                            info1.userName = userInfoBean.getName();
                                        }
                                        userInfos.add(info1);
                                        // The callee list holds only the patient, so this starts a
                                        // one-to-one call.
                                        TRTCVideoCallActivity.startCallSomeone(mContext, selfInfo, userInfos);
                                    }
                                }

                                @Override
                                protected void onAPIFailure(String data) {
                                    // The failure text returned by the API is shown as a long
                                    // toast.
                                    ToastUtil.showMessage(data, SConstant.LongToastTime);
                                }
                            });

                }).start();

    }
}
