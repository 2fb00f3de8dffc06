/*
 * Screen where the doctor picks one of five refusal reasons for a consultation record and sends
 * the refusal. initData reads the record id and an optional source marker from the launching
 * intent, and the "VideoConsult" marker reveals the fourth reason row. Each check tap stores its
 * index in mChooseFlag and repaints all five check backgrounds. The send button turns that index
 * into reason text, may ask for confirmation, and then calls refuseInquiry. On success the request
 * closes two other screens, posts two sticky events and finishes this screen, which slides out
 * downward.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.RefleshHomeDataEvent;
import cn.taltelor.haoyi.doctor.event.RefuseJiezhenEvent;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.view.continuation.ContinuationCheckActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

import de.greenrobot.event.EventBus;

/**
 * 接诊-设置拒绝接诊原因
 */
public class RefuseSetActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private TextView mTv_cancel;
    private TextView mTv_send;
    /**
     * Record id read from the intent extra "defaultIntentKey" in initData and passed unchanged to
     * ConsultCtrl.refuseInquiry.
     */
    private String mInquiryRecId;
    /**
     * Reason text sent with the refusal. It is rebuilt from mChooseFlag on every send tap, so it
     * only ever holds the last chosen reason.
     */
    private String mSendStr = "";
    /**
     * 选中的哪个条拒绝的原因(12345)
     */
    private int mChooseFlag = -1;
    private TextView mTvCheck1;
    private TextView mTvCheck2;
    private TextView mTvCheck3;
    private TextView mTvCheck4;
    private TextView mTvCheck5;
    private View mLay_check1;
    private View mLay_check2;
    private View mLay_check3;
    private View mLay_check4;
    private View mLay_check5;
    /**
     * Free-text field read only when the fifth reason is chosen; its trimmed text becomes the sent
     * reason.
     */
    private EditText mEdit_other;
    /**
     * Value of the "fromVideo" extra. Only the exact string "VideoConsult" changes behaviour. A
     * missing extra leaves this null, which the equals checks treat as not video.
     */
    private String fromVideo;
    /**
     * Text shown together with the fourth reason row for video consultations.
     */
    private TextView content4;


    @Override
    protected int getLayoutId() {

        return R.layout.activity_refuse_set;

    }

    @Override
    protected void init() {


    }

    @Override
    protected void initView() {

        setImmerseLayout();
        mTv_cancel = findViewById(R.id.tv_cancel);
        mTv_send = findViewById(R.id.tv_send);
        mTvCheck1 = findViewById(R.id.tvCheck1);
        mTvCheck2 = findViewById(R.id.tvCheck2);
        mTvCheck3 = findViewById(R.id.tvCheck3);
        mTvCheck4 = findViewById(R.id.tvCheck4);
        mTvCheck5 = findViewById(R.id.tvCheck5);
        mLay_check1 = findViewById(R.id.lay_check1);
        mLay_check2 = findViewById(R.id.lay_check2);
        mLay_check3 = findViewById(R.id.lay_check3);
        mLay_check4 = findViewById(R.id.lay_check4);
        mLay_check5 = findViewById(R.id.lay_check5);
        mEdit_other = findViewById(R.id.edit_other);
        content4 = findViewById(R.id.content4);

    }
    /**
     * Every close path goes through here, including cancel and a successful refusal. The animation
     * is set after super.finish so the downward slide replaces the default exit transition.
     */
    @Override
    public void finish(){
        super.finish();
        this.overridePendingTransition(0,R.anim.out_uptobottom);
    }

    @Override
    protected void initData() {

        mInquiryRecId = getIntent().getStringExtra("defaultIntentKey");
        fromVideo=getIntent().getStringExtra("fromVideo");
        // Row 4 and its text are made visible only for video consultations; otherwise they keep
        // the visibility the layout gives them.
        if("VideoConsult".equals(fromVideo)){
            mLay_check4.setVisibility(View.VISIBLE);
            content4.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

        // Both the small check view and its whole row get the listener, so a tap on either selects
        // the same reason; onClick groups each pair into one case.
        mTv_cancel.setOnClickListener(this);
        mTv_send.setOnClickListener(this);
        mTvCheck1.setOnClickListener(this);
        mTvCheck2.setOnClickListener(this);
        mTvCheck3.setOnClickListener(this);
        mTvCheck4.setOnClickListener(this);
        mTvCheck5.setOnClickListener(this);
        mLay_check1.setOnClickListener(this);
        mLay_check2.setOnClickListener(this);
        mLay_check3.setOnClickListener(this);
        mLay_check4.setOnClickListener(this);
        mLay_check5.setOnClickListener(this);
    }


    /**
     * 网络请求-拒绝接诊-
     */
    public void refuseInquiry(String mSendStr) {

        // The record id comes from the field set in initData and the reason from the parameter. On
        // success, the application is asked to finish the two listed activities.
        // RefuseJiezhenEvent and RefleshHomeDataEvent are posted sticky, so subscribers registered
        // later still receive them, and then this screen finishes. On failure the error text is
        // shown as a long toast and the screen stays open for another try.
        ConsultCtrl.refuseInquiry(mInquiryRecId, mSendStr, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {

                LogUtil.e("拒绝接诊--成功,data = " + data);
                ToastUtil.showMessage("拒绝成功");
                MyApplication.getInstance().finishActivity(ContinuationCheckActivity.class);
                MyApplication.getInstance().finishActivity(PreConsultMsgActivity.class);
                EventBus.getDefault().postSticky(new RefuseJiezhenEvent());
                //通知首页刷新数据
                EventBus.getDefault().postSticky(new RefleshHomeDataEvent());
                RefuseSetActivity.this.finish();
            }

            @Override
            protected void onAPIFailure(String errormsg) {

                LogUtil.e("拒绝接诊----失败！" + errormsg);
                ToastUtil.showMessage(errormsg, SConstant.LongToastTime);

            }

        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_cancel:

                finish();
                break;

            case R.id.tv_send:
                // -1 means no reason has been picked yet, so a toast asks for one and nothing is
                // sent.
                if (mChooseFlag == -1) {
                    ToastUtil.showMessage("请勾选原因");
                } else {

                    switch (mChooseFlag) {

                        case 1:
                            mSendStr = getResources().getString(R.string.refuseReason1);
                            break;
                        case 2:
                            mSendStr = getResources().getString(R.string.refuseReason2);
                            break;
                        case 3:
                            mSendStr = getResources().getString(R.string.refuseReason3);
                            break;
                        case 4:
                            mSendStr = getResources().getString(R.string.refuseReason4);
                            break;
                        case 5:
                            // Example: choosing the fifth reason with only spaces typed trims to
                            // an empty string, so a toast asks for the other reason and onClick
                            // returns before any request.
                            mSendStr = mEdit_other.getText().toString().trim();
                            if (TextUtils.isEmpty(mSendStr)) {
                                ToastUtil.showMessage("请填写其他原因");
                                return;
                            }
                            break;
                    }
                    // Confirmation is asked only when three things hold: the screen is for a video
                    // consultation, the launching intent carries hasRefuse equal to the string
                    // "false", and the reason is 4 or 5. Every other combination sends at once. A
                    // missing hasRefuse extra does not count as "false".
                    if("VideoConsult".equals(fromVideo)&& "false".equals(getIntent().getStringExtra("hasRefuse"))){
                        if(mChooseFlag==4||mChooseFlag==5){
                            // The confirm button dismisses the dialog and sends the reason already
                            // captured in mSendStr. The cancel button only dismisses it, leaving
                            // the selection in place for another try.
                            CustomDialog customDialog = new CustomDialog(this, "","还未到接诊时间，是否拒绝？", "是", "否", false, false);
                            customDialog.setCancelable(false);
                            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    if (customDialog != null) {
                                        customDialog.dismiss();
                                        refuseInquiry(mSendStr);
                                    }
                                }

                                @Override
                                public void doCancel() {
                                    if (customDialog != null) {
                                        customDialog.dismiss();
                                    }
                                }
                            });
                            customDialog.show();
                        }else{
                            refuseInquiry(mSendStr);
                        }

                    }else{
                        refuseInquiry(mSendStr);
                    }
                }

                break;

            case R.id.lay_check1:
            case R.id.tvCheck1:
                // Each selection case stores its index and gives only the tapped check the
                // check_yes background, resetting the other four to check_no. So exactly one check
                // looks selected at a time, and the last tap wins.
                mChooseFlag = 1;
                mTvCheck1.setBackground(ContextCompat.getDrawable(this, R.drawable.check_yes));
                mTvCheck2.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck3.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck4.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck5.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                break;

            case R.id.lay_check2:
            case R.id.tvCheck2:
                mChooseFlag = 2;
                mTvCheck2.setBackground(ContextCompat.getDrawable(this, R.drawable.check_yes));
                mTvCheck1.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck3.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck4.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck5.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                break;

            case R.id.lay_check3:
            case R.id.tvCheck3:
                mChooseFlag = 3;
                mTvCheck3.setBackground(ContextCompat.getDrawable(this, R.drawable.check_yes));
                mTvCheck1.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck2.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck4.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck5.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                break;

            case R.id.lay_check4:
            case R.id.tvCheck4:
                mChooseFlag = 4;
                mTvCheck4.setBackground(ContextCompat.getDrawable(this, R.drawable.check_yes));
                mTvCheck1.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck2.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck3.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck5.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                break;
            case R.id.lay_check5:
            case R.id.tvCheck5:
                mChooseFlag = 5;
                mTvCheck5.setBackground(ContextCompat.getDrawable(this, R.drawable.check_yes));
                mTvCheck1.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck2.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck3.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck4.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                break;

        }

    }

}
