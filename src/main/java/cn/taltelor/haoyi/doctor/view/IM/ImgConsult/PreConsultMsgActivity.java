/*
 * Shows a patient's pre-consultation details and lets the doctor accept or refuse the inquiry, or
 * go on to chat. The inquiry id comes from the "inquiry" intent extra in initView. initData then
 * calls getStatus, which loads the record. From it getStatus fills the patient fields and the
 * 4-column image grid, keeps the patient's userId for opening the chat, and picks the bottom bar
 * through setShowView. Accepting goes through ConsultCtrl and then opens the chat after a delay.
 * Refusing hands the id to RefuseSetActivity. Tapping an image opens a full-screen viewer over
 * every image in the grid.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.PreConsultAdapter;
import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.ImageBean;
import cn.taltelor.haoyi.doctor.view.IM.entity.InquiryEntity;
import cn.taltelor.haoyi.doctor.utils.AndroidWorkaround;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;
import cn.taltelor.haoyi.doctor.widget.ScanImageListActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreConsultMsgActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private ImageView mImg_headview;
    private TextView mTv_patientName;
    private TextView mTv_patientGender;
    private TextView mTv_patientAge;
    private TextView mTv_content;
    private TextView mTv_refuse;
    private TextView mTv_agree;
    private RecyclerView mRecyclerview;
    private TextView mTv_gotoChatRoom;
    private TextView mDivider_line;
    private View mLay_bottom;
    private View mLay_bottomToChat;

    private PreConsultAdapter mAdapter;
    /**
     * Image URLs for the grid. getStatus replaces this with the comma-split illData values, and
     * the click listener reads it to build the viewer's list.
     */
    private List<String> mDataList = new ArrayList<>();
    private TextView tv_appTime;
    private View view_appTime;
    private TextView tv_hasPic;
    /**
     * Set only when getStatus succeeds, so it is null until then. Both routes that open the chat
     * pass it to SingleChatTxActivity.
     */
    private String userId;
    private String reservationTime;
    private String inquiryId;

    /**
     * Builds one ImageBean per URL in mDataList order, so the viewer's list index matches the grid
     * position. lookPos makes the viewer open at the tapped image, and the URL in data is only
     * logged.
     */
    private PreConsultAdapter.ItemClickInterface mItemClickListenser = new PreConsultAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(String data, int lookPos) {
            LogUtil.e("点击的图片地址是：" + data);
            ArrayList<ImageBean> imageBeen = new ArrayList<>();
            if (mDataList != null && mDataList.size() > 0){
                for (int i = 0; i < mDataList.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.setPath(mDataList.get(i));
                    imageBeen.add(i, imageBean);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("LookPos", lookPos);
            intent.putExtra("ScanImageList", imageBeen);
            intent.setClass(PreConsultMsgActivity.this, ScanImageListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_consult_msg;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // The navigation-bar adjustment is applied only when the device reports having a
        // navigation bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)){
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        setImmerseLayout();
        tv_appTime = (TextView) findViewById(R.id.tv_appTime);
        view_appTime = findViewById(R.id.view_appTime);
        tv_hasPic = (TextView) findViewById(R.id.tv_hasPic);
        mCommonBack = findViewById(R.id.common_back);
        TextView mTv_title = (TextView) findViewById(R.id.common_title);
        mTv_title.setVisibility(View.VISIBLE);
        mTv_title.setText("诊前信息");
        mImg_headview = (ImageView) findViewById(R.id.img_headview);
        mTv_patientName = (TextView) findViewById(R.id.tv_patientName);
        mTv_patientGender = (TextView) findViewById(R.id.tv_patientGender);
        mTv_patientAge = (TextView) findViewById(R.id.tv_patientAge);
        mTv_content = (TextView) findViewById(R.id.tv_content);
        mTv_refuse = (TextView) findViewById(R.id.tv_refuse);
        mTv_agree = (TextView) findViewById(R.id.tv_agree);
        mTv_gotoChatRoom = (TextView) findViewById(R.id.tv_gotoChatRoom);
        mDivider_line = (TextView) findViewById(R.id.divider_line);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mLay_bottom = findViewById(R.id.lay_bottom);
        mLay_bottomToChat = findViewById(R.id.lay_bottomToChat);
        // Four spans per row, so for example 6 images lay out as one row of 4 and one row of 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerview.setLayoutManager(gridLayoutManager);
        mAdapter = new PreConsultAdapter(this, mDataList, 4, mItemClickListenser,false,0);
        mRecyclerview.setAdapter(mAdapter);
        // Read here and used later by getStatus, refuse and startInquiry. It is null if the extra
        // was not supplied.
        inquiryId = getIntent().getStringExtra("inquiry");
    }

    @Override
    protected void initData() {
        getStatus();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_refuse.setOnClickListener(this);
        mTv_agree.setOnClickListener(this);
        mTv_gotoChatRoom.setOnClickListener(this);
    }

    /**
     * Chooses the bottom bar from the inquiry status: the accept/refuse bar, the go-to-chat bar,
     * or neither.
     */
    private void setShowView(int state) {
        switch (state) {
            case 40009://本人接诊操作
                mLay_bottom.setVisibility(View.VISIBLE);
                mLay_bottomToChat.setVisibility(View.GONE);
                break;
            case 40004://已接诊
                mLay_bottom.setVisibility(View.GONE);
                mLay_bottomToChat.setVisibility(View.VISIBLE);
                break;
            // Any other status hides both bars and the divider too, leaving the page read-only.
            // The two handled codes leave the divider as laid out.
            default:
                mLay_bottom.setVisibility(View.GONE);
                mLay_bottomToChat.setVisibility(View.GONE);
                mDivider_line.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_refuse:
                refuse(inquiryId);
                break;

            case R.id.tv_agree:
                startInquiry(inquiryId);
                break;
            case R.id.tv_gotoChatRoom:
                SingleChatTxActivity.start(this,userId);
                break;
            default:
                break;
        }
    }

    private void getStatus() {
        // The inquiry id is appended to the path, so an id of "123" requests
        // ".../ih-inquiry/inquiry/get/123".
        String urlname = SConstant.Internet_HOST + "ih-inquiry/inquiry/get/";
        ApiRequest.getAPI(urlname + inquiryId, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data) {
                InquiryEntity preInfoModel = FastJsonUtil.getObject(data, InquiryEntity.class);
                mTv_patientName.setText(preInfoModel.getPatientName());
                // Only 1 maps to 男, and every other value, including 0, shows 女.
                mTv_patientGender.setText(preInfoModel.getPatientGender() == 1 ? "男" : "女");
                mTv_patientAge.setText(preInfoModel.getPatientAge() + "岁");
                mTv_content.setText(preInfoModel.getIllState());
                String illData = preInfoModel.getIllData();
                tv_appTime.setText("预约时间：" + preInfoModel.getReservationDate());
                // illData is a comma-separated list, so "a.jpg,b.jpg" gives two grid cells. A null
                // or empty value leaves the grid and the has-pictures label unchanged, and this
                // code never hides the label again.
                if (!TextUtils.isEmpty(illData)) {
                    String[] split = illData.split(",");
                    mDataList = Arrays.asList(split);
                    mAdapter.setDataList(mDataList);
                    mAdapter.notifyDataSetChanged();
                    if (mDataList.size() > 0){
                        tv_hasPic.setVisibility(View.VISIBLE);
                    }
                }
                userId = preInfoModel.getUserId();
                // userId is stored before the bar is chosen, so the chat button it may reveal
                // already has an id to use.
                setShowView(preInfoModel.getStatus());
            }

            @Override
            protected void onAPIFailure(String errMsg) {
                ToastUtil.showMessage(errMsg);
            }
        });
    }


    /**
     * 发起会诊或接诊
     */
    public void startInquiry(String objectId) {
        showProgressDialog();
        ConsultCtrl.startInquiry(objectId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("接诊--成功,data = " + data);
                // On success, the accept/refuse bar is swapped for the go-to-chat bar straight
                // away.
                mLay_bottom.setVisibility(View.GONE);
                mLay_bottomToChat.setVisibility(View.VISIBLE);

                // Posted to the main looper. The progress dialog stays up for the 2000 ms delay
                // and is dismissed only when the chat screen is launched.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    SingleChatTxActivity.start(PreConsultMsgActivity.this,userId);
                    dismissProgressDialog();
                }, 2000);
            }

            @Override
            protected void onAPIFailure(String errMsg) {
                LogUtil.e("接诊----失败！" + errMsg);
                // On failure, the dialog closes at once and the error shows in a long toast, with
                // the bars left as they were.
                dismissProgressDialog();
                ToastUtil.showMessage(errMsg, SConstant.LongToastTime);
            }
        });
    }

    /**
     * 拒绝会诊或者接诊: the reason is chosen on RefuseSetActivity, which refuses and closes this page.
     */
    public void refuse(String objectId) {
        // The inquiry id travels under "defaultIntentKey". The enter animation slides up from the
        // bottom, and 0 gives this page no exit animation.
        Intent intent = new Intent(this, RefuseSetActivity.class);
        intent.putExtra("defaultIntentKey", objectId);
        startActivity(intent);
        overridePendingTransition(R.anim.in_bottomtoup, 0);
    }


    /**
     * A one-button notice: it cannot be cancelled with back or by touching outside, so only the
     * dialog's callbacks close it, and both of them just dismiss.
     */
    public void showDialog() {
        final CustomDialog customDialog = new CustomDialog(this, "", "视频问诊最早可以提前30分钟接诊，您还未到接诊时间。", "确定", false, false);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null)
                    customDialog.dismiss();
            }

            @Override
            public void doCancel() {
                if (customDialog != null)
                    customDialog.dismiss();
            }
        });
    }
}
