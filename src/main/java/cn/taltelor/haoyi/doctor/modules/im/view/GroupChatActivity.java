/*
 * Shows a family-doctor group chat with the chat widget bound to the group id from the intent. The
 * group's state is fetched through the presenter on open, whenever a custom message with code
 * StatusRefresh arrives, and whenever the invite screen returns. Each result lands in
 * setFamilyDoctorGroupInfo, which decides what the header shows and which input action exists.
 * That choice depends on whether the logged-in user is the managing doctor and whether an inquiry
 * is running. The end-inquiry and title clicks act only once a state has arrived, and the message
 * listener added in initView is removed in onDestroy.
 */
package cn.taltelor.haoyi.doctor.modules.im.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.api.ApiServiceManager;
import cn.taltelor.haoyi.doctor.model.im.InPatientCheckStaffModel;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.modules.bean.FamilyDoctorGroupInfo;
import cn.taltelor.haoyi.doctor.modules.bean.FamilyDoctorInfo;
import cn.taltelor.haoyi.doctor.modules.bean.MessageCusBody;
import cn.taltelor.haoyi.doctor.modules.im.contract.GroupChatContract;
import cn.taltelor.haoyi.doctor.modules.im.model.GroupChatModel;
import cn.taltelor.haoyi.doctor.modules.im.presenter.GroupChatPresenter;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IM.DiscussGroupmanActivity;
import cn.taltelor.haoyi.doctor.view.IM.customMsg.CustomMessageDraw;
import cn.org.bjca.sdk.core.utils.JsonUtils;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.yanzhenjie.permission.AndPermission;
import com.yz.baseframe.base.BaseActivity;
import com.yz.baseframe.rxbase.RxHelper;
import com.yz.baseframe.rxbase.RxSubscriber;

import java.util.ArrayList;

public class GroupChatActivity extends BaseActivity<GroupChatPresenter, GroupChatModel> implements GroupChatContract.Views {

    /**
     * Requested at runtime when the screen opens. No result callback is registered, so the chat is
     * set up whether or not these permissions are granted.
     */
    private static final String[] BASIC_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @BindView(R.id.chat_layout)
    ChatLayout mChatLayout;
    @BindView(R.id.common_title)
    TextView tvTitle;
    @BindView(R.id.tv_state)
    TextView tvTip;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rightToolbarTtitle)
    TextView tvEndInquiry;
    @BindView(R.id.lay_jiankandangan)
    LinearLayout mLinearLayout;
    /**
     * Group id from the sessionId extra, used as the chat id and for the group-info, members and
     * invite requests.
     */
    private String userFamilyDoctorGroupId;
    private LoginStatusModel loginUserInfoModel;
    /**
     * Null until the first group-info response; the end-inquiry and title clicks do nothing while
     * it is null.
     */
    private FamilyDoctorGroupInfo mFamilyDoctorGroupInfo;
    /**
     * Kept from the chat layout so setFamilyDoctorGroupInfo can add its action later.
     */
    private InputLayout mInputLayout;

    /**
     * Held so onDestroy can remove the same instance that was registered.
     */
    private V2TIMAdvancedMsgListener mMsgListener;
    private boolean mActionAdded;

    @Override
    public int getLayoutId() {
        // Shares the single-chat layout; initView hides the parts this group screen does not use.
        return R.layout.activity_single_chat;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this activity as its view together with the model, which its mView
        // and mModel calls use.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AndPermission.with(this)
                .runtime()
                .permission(BASIC_PERMISSIONS)
                .start();
        // These extra keys match the ones written by start().
        userFamilyDoctorGroupId = getIntent().getStringExtra("sessionId");
        String titleStr = getIntent().getStringExtra("title");
        loginUserInfoModel = MySpManger.getLoginUserInfoModel(this);
        // The shared layout's extra panels are hidden here and below, along with the chat widget's
        // own title bar. tvTime starts blank until an inquiry's remaining time is known.
        mLinearLayout.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(titleStr);
        tvTime.setText("");

        findViewById(R.id.lay_tianxiebinli).setVisibility(View.GONE);
        mChatLayout.getTitleBar().setVisibility(View.GONE);

        // Binds the chat widget to the group conversation with the id from the intent; the group
        // type makes it load group messages rather than one-to-one messages.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        chatInfo.setId(userFamilyDoctorGroupId);
        mChatLayout.setChatInfo(chatInfo);
        mInputLayout = mChatLayout.getInputLayout();
        // File sending and emoji input are turned off, and custom message types are drawn by
        // CustomMessageDraw.
        mInputLayout.disableSendFileAction(true);
        mInputLayout.hideEmoji();
        mChatLayout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw(this));

        // Registered before the first fetch, so a StatusRefresh arriving during that request still
        // triggers another fetch.
        initListener();

        mPresenter.getFamilyDoctorGroupInfo(userFamilyDoctorGroupId);
    }

    /**
     * Registers a listener with the message manager for all incoming messages, not only this
     * group's. Any custom message whose next element is a custom element with code StatusRefresh
     * re-fetches this group's state.
     */
    public void initListener() {
        mMsgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    // Only a following element that is itself a custom element is read for the
                    // payload.
                    V2TIMElem elem = msg.getCustomElem().getNextElem();
                    if (elem instanceof V2TIMCustomElem) {
                        // The bytes are decoded with the platform default charset, then parsed as
                        // JSON into MessageCusBody.
                        String result = new String(((V2TIMCustomElem)elem).getData());
                        MessageCusBody messageCusBody = JsonUtils.fromJson(result, MessageCusBody.class);
                        // The constant comes first so a null code does not throw. The refresh uses
                        // the stored group id, not the message's group.
                        if ("StatusRefresh".equals(messageCusBody.getCode())) {
                            mPresenter.getFamilyDoctorGroupInfo(userFamilyDoctorGroupId);
                        }
                    }
                }
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMsgListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is global to the message manager, so without this removal it would keep
        // calling into a destroyed activity's presenter.
        if (mMsgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(mMsgListener);
        }
    }

    /**
     * Empty, so errors the presenter reports through the view are not shown on this screen; the
     * loading calls below are ignored too.
     */
    @Override
    public void showErrorTip(String msg) {}

    @Override
    public void showLoading(String msg) {}

    @Override
    public void stopLoading() {}

    @OnClick({R.id.common_back, R.id.rightToolbarTtitle, R.id.common_title})
    public void onClick(View view) {
        // Handles the back button, the end-inquiry text in the toolbar, and the title.
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.rightToolbarTtitle:
                // Ends the running inquiry by its own id, not the group id; on success
                // endInquirySuccess hides this button.
                if (mFamilyDoctorGroupInfo != null && mFamilyDoctorGroupInfo.getGroupInquiryInfo() != null) {
                    mPresenter.groupInquiryEnd(mFamilyDoctorGroupInfo.getGroupInquiryInfo().getId());
                }
                break;
            case R.id.common_title:
                // The group's doctors, as the group-members request returns them.
                if (mFamilyDoctorGroupInfo != null) {
                    // Calls the API directly instead of going through the presenter. Only each
                    // doctor's name is copied into the staff entries passed to
                    // DiscussGroupmanActivity, with the group name as its title. Errors appear as
                    // a toast, since showErrorTip is empty here.
                    ApiServiceManager.getInstance().getGroupMembers(userFamilyDoctorGroupId).compose(RxHelper.handleResult())
                            .subscribe(new RxSubscriber<ArrayList<FamilyDoctorInfo>>(mPresenter, this, true, "加载中...") {
                                @Override
                                protected void _onNext(ArrayList<FamilyDoctorInfo> doctors) {
                                    ArrayList<InPatientCheckStaffModel> staff = new ArrayList<>();
                                    for (FamilyDoctorInfo doctor : doctors) {
                                        InPatientCheckStaffModel member = new InPatientCheckStaffModel();
                                        member.setStaffName(doctor.getName());
                                        staff.add(member);
                                    }
                                    Intent intent = new Intent(GroupChatActivity.this, DiscussGroupmanActivity.class);
                                    intent.putParcelableArrayListExtra("InPatientCheckStaffList", staff);
                                    intent.putExtra("ShowTitle", mFamilyDoctorGroupInfo.getGroupName());
                                    startActivity(intent);
                                }

                                @Override
                                protected void _onError(String message) {
                                    ToastUtil.showMessage(message);
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void setFamilyDoctorGroupInfo(FamilyDoctorGroupInfo familyDoctorGroupInfo) {
        // Stored first so the click handlers can use it. The branch is chosen by comparing the
        // manager doctor's user id with the logged-in user's.
        mFamilyDoctorGroupInfo = familyDoctorGroupInfo;
        InputMoreActionUnit action = new InputMoreActionUnit();
        if (TextUtils.equals(familyDoctorGroupInfo.getManagerDoctor().getUserId(), loginUserInfoModel.getUserId())) {
            // Managing doctor: shows the end-inquiry button and the days left in the package. The
            // invite action opens InviteDoctorActivity for a result, so onActivityResult can
            // re-fetch afterwards.
            tvEndInquiry.setVisibility(View.VISIBLE);
            tvTip.setText("距离套餐结束还剩"+familyDoctorGroupInfo.getRemainingValidDays()+"天");
            action.setIconResId(R.drawable.icon_invite_doctor);
            action.setTitleId(R.string.invite_doctor);
            action.setOnClickListener(view -> {
                // 邀请医生
                Bundle bundle = new Bundle();
                bundle.putString("sessionId", userFamilyDoctorGroupId);
                startActivityForResult(InviteDoctorActivity.class, bundle, InviteDoctorActivity.INVITE_DOCTOR_REQUEST_CODE);
            });

        } else {
            // Other doctors: the end button is hidden. With a running inquiry, the header shows an
            // in-progress tip and tvTime shows the remaining inquiry time formatted by DateUtils.
            // Their action gets no icon or title set.
            if (familyDoctorGroupInfo.getGroupInquiryInfo() != null) {
                tvEndInquiry.setVisibility(View.GONE);
                tvTip.setText("进行中");
                tvTime.setText("距离结束时间还剩 "+ DateUtils.mmTransformTime(familyDoctorGroupInfo.getGroupInquiryInfo().getRemainingInquiryTime()));
            }
            action.setOnClickListener(view -> {
                // 不显示后面的弹框
            });
        }
        // The group state arrives on open, on StatusRefresh and after inviting; the action is
        // added the first time only.
        if (!mActionAdded) {
            // A new action is built on every call but only the first is added. The state from the
            // first response therefore decides the icon, title and click behaviour the action
            // keeps.
            mInputLayout.addAction(action);
            mActionAdded = true;
        }
        // Runs after both branches, so the end button stays visible only for the managing doctor
        // while an inquiry exists. For example, a manager with no inquiry has the button shown by
        // the manager branch and hidden again here.
        if (familyDoctorGroupInfo.getGroupInquiryInfo() == null){
            tvEndInquiry.setVisibility(View.GONE);
        }
    }

    @Override
    public void endInquirySuccess() {
        // Only hides the button; the group state is not re-fetched here.
        tvEndInquiry.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == InviteDoctorActivity.INVITE_DOCTOR_REQUEST_CODE) {
            // Re-fetches whatever the result code is, so returning from the invite screen without
            // inviting also sends a request.
            mPresenter.getFamilyDoctorGroupInfo(userFamilyDoctorGroupId);
        }
    }

    public static void start(Context context, String sessionId, String title) {
        // Writes the sessionId and title extras that initView reads back.
        Intent intent = new Intent();
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("title", title);
        intent.setClass(context, GroupChatActivity.class);
        context.startActivity(intent);
    }
}
