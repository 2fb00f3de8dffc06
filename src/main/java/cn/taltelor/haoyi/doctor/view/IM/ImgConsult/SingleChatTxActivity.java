/*
 * Hosts a one-to-one chat between the signed-in doctor and the patient whose id arrives as the
 * sessionId extra, built on the chat UI kit's ChatLayout. Setup adds more-menu actions to the
 * input panel for the case record, admission notice, quick replies, the diabetes evaluation form
 * and local videos. It also registers for sticky events that bring back a chosen reply, a chosen
 * video or a signed record. getOrderState asks the server whether a consultation is running, and
 * its answer fills the title and state, starts the end countdown and sets id. endOrder, the record
 * page and the notice page all rely on that id. When no consultation is running, the input bar and
 * header menu are hidden.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.api.ApiServiceManager;
import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.IMCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.IMChooseReplyTemplateMsgEvent;
import cn.taltelor.haoyi.doctor.model.im.VerifyBean;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IM.customMsg.CustomMessageDraw;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.yanzhenjie.permission.AndPermission;
import com.yz.baseframe.rxbase.RxHelper;
import com.yz.baseframe.rxbase.RxSubscriber;

import de.greenrobot.event.EventBus;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SingleChatTxActivity extends BaseAppCompatActivity {

    /**
     * Serves both as the IM conversation id and as the patient's user id (uId) in the verify
     * request.
     */
    private String sessionId;
    private InputLayout inputLayout;
    private TextView tvTitle, tvState, tvTime;
    private TextView tvRight;
    private HorizontalScrollView headMenu;
    private RelativeLayout layAppraised;

    /**
     * @param sessionId 对话id
     */
    public static void start(Context mContext,String sessionId) {
        Intent intent = new Intent();
        intent.putExtra("sessionId", sessionId);
        intent.setClass(mContext, SingleChatTxActivity.class);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, otherwise startActivity
        // throws; the sessionId extra is read back in init.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_chat;
    }

    @Override
    protected void init() {
        // Storage, camera, phone state, microphone and location are requested at runtime with no
        // result callback, so setup goes on whether or not the user grants them.
        String[] permissions = { "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
                "android.permission.RECORD_AUDIO",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION" };
        AndPermission.with(this).runtime().permission(permissions).start();
        // initView calls equals on sessionId directly, so the extra must be present.
        sessionId = getIntent().getStringExtra("sessionId");
    }

    @Override
    protected void initView() {
        findViewById(R.id.common_back).setOnClickListener(view -> finish());
        tvTitle = findViewById(R.id.common_title);
        tvState = findViewById(R.id.tv_state);
        tvTime = findViewById(R.id.tv_time);
        tvRight = findViewById(R.id.rightToolbarTtitle);
        headMenu = findViewById(R.id.lay_headMenuView);
        layAppraised = findViewById(R.id.lay_appraised);
        tvTitle.setVisibility(View.VISIBLE);

        // These two fixed conversation ids get a fixed title and hide the evaluation bar;
        // getOrderState can still replace the title if the verify call returns patient info.
        if (sessionId.equals("app_inquiry_service")) {
            tvTitle.setText("问诊订单");
            layAppraised.setVisibility(View.GONE);
        }

        if (sessionId.equals("system-doctor-audit-notify")) {
            tvTitle.setText("系统审核通知消息");
            layAppraised.setVisibility(View.GONE);
        }

        // The reply is asynchronous, so id stays null until it arrives and any record, notice or
        // end action used before then carries a null id.
        getOrderState();
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ending needs confirmation; setCancelable(false) keeps back presses from closing
                // the dialog, so only 是 or 否 closes it.
                final CustomDialog dialog = new CustomDialog(SingleChatTxActivity.this,
                        "", "您确定要结束问诊吗？", "是", "否", false,false);
                dialog.show();
                dialog.setCancelable(false);
                dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        dialog.dismiss();
                        endOrder();
                    }

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }
                });
            }
        });
        findViewById(R.id.lay_tianxiebinli).setOnClickListener(view -> gotoBlWeb());
        ChatLayout chatLayout =  findViewById(R.id.chat_layout);
        chatLayout.getTitleBar().setVisibility(View.GONE);
        ChatInfo chatInfo = new ChatInfo();
        // Type 1 selects a one-to-one conversation; its id is the same sessionId that videos are
        // sent to below.
        chatInfo.setType(1);//单聊
        chatInfo.setId(sessionId);
        chatLayout.setChatInfo(chatInfo);
        inputLayout = chatLayout.getInputLayout();
        inputLayout.disableSendFileAction(true);
        inputLayout.hideEmoji();
        InputMoreActionUnit action1 = new InputMoreActionUnit();
        action1.setIconResId(R.drawable.icon_more_bingli);
        action1.setTitleId(R.string.fill_bl);
        action1.setOnClickListener(view -> gotoBlWeb());
        inputLayout.addAction(action1);
        // Beside the case record: the admission notice of this consultation.
        InputMoreActionUnit noticeAction = new InputMoreActionUnit();
        noticeAction.setIconResId(R.drawable.icon_menu_inhospital);
        noticeAction.setTitleId(R.string.fill_notice);
        // The lambda reads the id field when tapped, not when set, so it picks up the value
        // getOrderState stores later.
        noticeAction.setOnClickListener(view -> startActivity(new Intent(this, NoticeFormActivity.class).putExtra("mInquiryRecId", id)));
        inputLayout.addAction(noticeAction);
        chatLayout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw(this));
        addReplyAndEvalActions();
    }

    /**
     * Quick replies (the chosen one comes back as IMChooseReplyTemplateMsgEvent) and the diabetes
     * evaluation form.
     */
    private void addReplyAndEvalActions() {
        InputMoreActionUnit replyAction = new InputMoreActionUnit();
        replyAction.setIconResId(R.drawable.icon_more_bingli);
        replyAction.setTitleId(R.string.quick_reply);
        replyAction.setOnClickListener(view -> startActivity(new Intent(this, QuikeReplyTemplateActivity.class)));
        inputLayout.addAction(replyAction);
        InputMoreActionUnit evalAction = new InputMoreActionUnit();
        evalAction.setIconResId(R.drawable.icon_msg_blood_sugar);
        evalAction.setTitleId(R.string.send_eval_form);
        evalAction.setOnClickListener(view -> sendEvalMessage());
        inputLayout.addAction(evalAction);
        // Sticky registration delivers any reply or video event posted before this point at once;
        // the guard prevents a second registration, since addVideoAction registers the same way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    public void onEventMainThread(IMChooseReplyTemplateMsgEvent event) {
        // The sticky copy is removed so a later registration does not replay the same template;
        // the text replaces what is typed rather than being appended.
        EventBus.getDefault().removeStickyEvent(event);
        inputLayout.getInputText().setText(event.chooseReplyTemplateContent);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps onFinish from calling endOrder after the screen is gone.
        if (countDownTimerSupport != null) {
            countDownTimerSupport.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        addVideoAction();
    }

    private String pName;
    private String gender;
    private String age;
    private String pid;
    private String uid;
    private CountDownTimerSupport countDownTimerSupport;
    /**
     * Calls verify with the doctor's id and the patient's sessionId; only a reply with info and
     * status 1 counts as running, while missing info, another status or a failed request all go to
     * orderFinish.
     */
    private void getOrderState(){
        Map<String,String> params = new HashMap<>();
        LoginStatusModel loginUserInfoModel = MySpManger.getLoginUserInfoModel(this);
        params.put("dId", loginUserInfoModel.getUserId());
        params.put("uId", sessionId);
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + "ih-inquiry/inquiry/i/verify", params, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                VerifyBean object = FastJsonUtil.getObject(data, VerifyBean.class);
                if(object!=null&&object.getInfo()!=null) {
                    pName = object.getInfo().getPname();
                    // Only 1 maps to 男; any other gender value is shown as 女.
                    gender = object.getInfo().getPgender()==1?"男":"女";
                    age = object.getInfo().getPage();
                    tvTitle.setText(pName + " " + gender + " " + age + "岁");
                    if(object.getStatus()==1){
                        tvState.setText("进行中");
                        pid = object.getInfo().getPid();
                        uid = object.getUid();
                        lastInquiryId = object.getInfo().getLastInquiryId();
                        // overTimestamp is in seconds, hence the ×1000; an end 90 s away gives
                        // time = 90000, a countdown ticking every 1000 ms, while a past end time
                        // starts no timer and leaves ending to the button.
                        long time = object.getInfo().getOverTimestamp() * 1000L - System.currentTimeMillis();
                        if(time>0){
                            final Date date = new Date();
                            countDownTimerSupport = new CountDownTimerSupport(time, 1000);
                            countDownTimerSupport.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                                @Override
                                public void onTick(long l) {
                                    Log.e("gsm", l + "");
                                    // Example: l = 3723000 ms gives ss = 3723 and mm = 62, then hh
                                    // = 1, mm = 2, ss = 3, shown as 1:2:3 with no zero padding.
                                    date.setTime(l);
                                    long ss = l / 1000;
                                    long mm = ss / 60;
                                    long hh = mm / 60 % 60;
                                    mm = mm % 60;
                                    ss = ss % 60;
                                    tvTime.setText("距结束时间：" + hh + ":" + mm + ":" + ss);
                                }

                                @Override
                                public void onFinish() {
                                    // Reaching zero ends the consultation on the server through
                                    // the same call as the confirm button.
                                    endOrder();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                            countDownTimerSupport.start();
                        }
                        tvRight.setVisibility(View.VISIBLE);
                        // id gets the same value as lastInquiryId; id is what endOrder, gotoBlWeb
                        // and the notice page send.
                        id = object.getInfo().getLastInquiryId();
                    }else{
                        orderFinish();
                    }
                }else{
                    orderFinish();
                }
            }

            @Override
            protected void onAPIFailure(String err) {
                orderFinish();
            }
        });
    }

    /**
     * Leaves the history readable but hides the input bar, header menu and countdown so nothing
     * more can be sent.
     */
    private void orderFinish(){
        tvState.setText("已完成");
        tvTime.setVisibility(View.GONE);
        inputLayout.setVisibility(View.GONE);
        headMenu.setVisibility(View.GONE);
    }

    private String id;
    private String lastInquiryId;
    private void endOrder() {
        // The other two arguments are empty strings; success closes the screen, while failure
        // keeps it open and shows the server's message as a long toast so the user can try again.
        IMCtrl.endInquiry(id, "", "", new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e(data + "输入结束对象中");
                ToastUtil.showMessage("问诊已结束");
                finish();
            }

            @Override
            protected void onAPIFailure(String err) {
                LogUtil.e("-----IM结束咨询 --- 失败:" + err);
                ToastUtil.showMessage(err, SConstant.LongToastTime);

            }
        });
    }

    private void gotoBlWeb(){
        LoginStatusModel loginUserInfoModel = MySpManger.getLoginUserInfoModel(this);
        // The doctor's user id is passed under this name with the patient and inquiry ids; id also
        // goes into the page URL's id query parameter.
        String sha1 = loginUserInfoModel.getUserId();
        MyIntentUtil.WebActivity(this, SConstant.Web_HOST + "pagesY/case/addCase?id="+id, true, true, sha1, sessionId, "门诊病历", pName, pid, id, lastInquiryId);
    }

    /**
     * The web shell posts this once the record page's prescriptions are signed: the outpatient record of
     * that inquiry is sent into this chat, as the shell's "发送病历" sends it.
     */
    public void onEventMainThread(cn.taltelor.haoyi.doctor.event.SendMenzhenBingliEvent event) {
        // Removing the sticky copy keeps the record from being sent again on a later registration.
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(event);
        // Uses the event's inquiryRecId rather than id, so the record sent is the one the page
        // signed.
        cn.taltelor.haoyi.doctor.web.WebOutShowBarActivity.sendMedicalRecord("门诊病历", pName, pid, event.inquiryRecId,
                MySpManger.getLoginUserInfoModel(this).getUserId(), sessionId, lastInquiryId);
    }

    private void sendEvalMessage(){
        // uid comes from the verify reply and is set only while a consultation is running; the
        // subscriber shows a 正在发送... loading dialog, and only errors reach the user, as a toast.
        ApiServiceManager.getInstance().sendEvalMessage("DIABETES",uid)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(null,this,true,"正在发送...") {
            @Override
            protected void _onError(String s) {
                ToastUtil.showMessage(s);
            }

            @Override
            protected void _onNext(Object o) {
            }
        });
    }

    /**
     * The device's videos: the one chosen there comes back as IMSendSelectVideoEvent and is sent
     * to the patient as a video message.
     */
    private void addVideoAction() {
        InputMoreActionUnit videoAction = new InputMoreActionUnit();
        videoAction.setIconResId(R.drawable.icon_more_bingli);
        videoAction.setTitleId(R.string.send_video);
        videoAction.setOnClickListener(view -> startActivity(new Intent(this, AllLocalVideoActivity.class)));
        inputLayout.addAction(videoAction);
        // Same guard as in addReplyAndEvalActions, so whichever method runs second does not
        // register twice.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().registerSticky(this);
        }
    }

    public void onEventMainThread(cn.taltelor.haoyi.doctor.event.IMSendSelectVideoEvent event) {
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(event);
        cn.taltelor.haoyi.doctor.model.im.LocalVideo video = event.chooseVideoItem;
        // An event without a video is dropped after its sticky copy has been removed.
        if (video == null) {
            return;
        }
        String path = video.getPath();
        // The format is the text after the last dot, so /x/a.mp4 gives mp4, and a path with no dot
        // yields the whole path; duration goes from ms to whole seconds, so 15500 gives 15.
        com.tencent.imsdk.v2.V2TIMMessage message = com.tencent.imsdk.v2.V2TIMManager.getMessageManager().createVideoMessage(
                path, path.substring(path.lastIndexOf('.') + 1), (int) (video.getDuration() / 1000), video.getThumbnail());
        // The message is sent straight through the IM SDK to the sessionId user rather than
        // through the chat layout, so on success it is added to the message list by hand to show
        // it.
        com.tencent.imsdk.v2.V2TIMManager.getMessageManager().sendMessage(message, sessionId, null,
                new com.tencent.imsdk.v2.V2TIMValueCallback<com.tencent.imsdk.v2.V2TIMMessage>() {
                    @Override
                    public void onSuccess(com.tencent.imsdk.v2.V2TIMMessage sent) {
                        ChatLayout chatLayout = findViewById(R.id.chat_layout);
                        chatLayout.getMessageLayout().addMessage(new com.tencent.qcloud.tim.uikit.modules.message.MessageInfo(sent));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.showMessage(desc);
                    }
                });
    }
}
