/*
 * Shows one prescription-renewal consultation so a doctor can act on it, looked up by the inquiry
 * id in the launching intent. Flags read from the intent in init decide which bottom bar is
 * visible: none when viewing history, the go-to-chat bar, or the refuse/accept bar. initData
 * requests the detail through RecipeCtrl, and on success the parsed InquiryBean fills the patient,
 * doctor, time and recipe-list views. Accepting calls ConsultCtrl.startInquiry, opens the chat and
 * swaps in the chat bar. The chat button calls RecipeCtrl.startInquiryForContinue, then opens
 * either the chat or a web page depending on the entry flag.
 */
package cn.taltelor.haoyi.doctor.view.continuation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.ContinuationCheckAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.common.localctrl.RecipeCtrl;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.OrderChangeStatusEvent;
import cn.taltelor.haoyi.doctor.event.RefleshHomeDataEvent;
import cn.taltelor.haoyi.doctor.model.ListByDoctorModel;
import cn.taltelor.haoyi.doctor.model.consult.InquiryBean;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.RefuseSetActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ContinuationCheckActivity extends BaseAppCompatActivity implements View.OnClickListener {


    private View mCommonBack;
    private ImageView mImg_headview;
    private TextView mTv_patientName;
    private TextView mTv_patientGender;
    private TextView mTv_patientAge;
    private TextView mTv_diagnose;
    private TextView mTv_jiuzhenMan;
    private TextView mTv_typeName;

    private TextView mTv_doctorName;
    private TextView mTv_position;
    private TextView mTv_deptName;
    private TextView mTv_refuse;
    private TextView mTv_agree;
    private TextView mTv_gotoChatRoom;
    private RecyclerView mRecyclerview;

    /**
     * The adapter receives this list when it is created. A successful load points the field at the
     * parsed list and hands that list to the adapter through setDataList.
     */
    private List<ListByDoctorModel> mDataList = new ArrayList<>();

    private ContinuationCheckAdapter mAdapter;

    private String mInquiryRecId;
    private String mShowButtonFlag;
    private String mHisFlag;        //查看历史记录

    private String mEnterFlag;      //进入页面的来源标记

    /**
     * init replaces this value with the "Status" extra, or 0 when that extra is absent. The result
     * is later passed as a string into the web page URL.
     */
    private int mStatus = 2;


    private TextView mTv_time;
    private boolean showEnterChatRoom;
    private TextView mDivider_line;
    private View mLay_bottom;
    private View mLay_bottomToChat;

    @Override
    protected void init() {
        // The detail request, refuse, accept and chat calls all use this id; the base adds the
        // screen to the app's stack.
        mInquiryRecId = getIntent().getStringExtra("inquiryRecId");

        mShowButtonFlag = getIntent().getStringExtra("showButtonFlag");
        mHisFlag = getIntent().getStringExtra("LookHisIM");      //查看历史记录

        mStatus = getIntent().getIntExtra("Status", 0);

        mEnterFlag = getIntent().getStringExtra("EnterFlag");

        // Calling equals on the literal also handles a missing extra: a null flag gives false, so
        // the refuse/accept bar becomes the default.
        if ("showEnterChatRoom".equals(mShowButtonFlag)) {
            showEnterChatRoom = true;
        } else {
            showEnterChatRoom = false;
        }
    }

    @Override
    protected void initView() {
        setImmerseLayout();

        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("续方咨询");

        mImg_headview = (ImageView) findViewById(R.id.img_headview);
        mTv_patientName = (TextView) findViewById(R.id.tv_patientName);
        mTv_patientGender = (TextView) findViewById(R.id.tv_patientGender);
        mTv_patientAge = (TextView) findViewById(R.id.tv_patientAge);
        mTv_diagnose = (TextView) findViewById(R.id.tv_diagnose);
        mTv_jiuzhenMan = (TextView) findViewById(R.id.tv_jiuzhenMan);
        mTv_typeName = (TextView) findViewById(R.id.tv_typeName);
        mTv_doctorName = (TextView) findViewById(R.id.tv_doctorName);
        mTv_position = (TextView) findViewById(R.id.tv_position);
        mTv_deptName = (TextView) findViewById(R.id.tv_deptName);
        mTv_refuse = (TextView) findViewById(R.id.tv_refuse);
        mTv_agree = (TextView) findViewById(R.id.tv_agree);
        mTv_gotoChatRoom = (TextView) findViewById(R.id.tv_gotoChatRoom);
        mTv_time = (TextView) findViewById(R.id.tv_time);
        mDivider_line = (TextView) findViewById(R.id.divider_line);
        mLay_bottom = findViewById(R.id.lay_bottom);
        mLay_bottomToChat = findViewById(R.id.lay_bottomToChat);

        // There are three bar states. History view hides both bars and the divider.
        // showEnterChatRoom shows only the chat bar. Otherwise only the refuse/accept bar is
        // shown.
        if ("LookHisIM".equals(mHisFlag)) {

            mLay_bottom.setVisibility(View.GONE);
            mLay_bottomToChat.setVisibility(View.GONE);
            mDivider_line.setVisibility(View.GONE);

        } else {

            mDivider_line.setVisibility(View.VISIBLE);

            if (showEnterChatRoom) {

                mLay_bottom.setVisibility(View.GONE);
                mLay_bottomToChat.setVisibility(View.VISIBLE);

            } else {

                mLay_bottom.setVisibility(View.VISIBLE);
                mLay_bottomToChat.setVisibility(View.GONE);


            }

        }


        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty and is filled only after the detail request succeeds.
        mAdapter = new ContinuationCheckAdapter(this, mDataList, null);
        mRecyclerview.setAdapter(mAdapter);

    }


    /**
     * 设置展示控件内容
     */
    private void setShowDataView(InquiryBean mInquiryBean) {


        // A null or empty field becomes "". Every field below except the name also gets a leading
        // space before its value.
        mTv_patientName.setText(TextUtils.isEmpty(mInquiryBean.getPatientName()) ? "" : mInquiryBean.getPatientName());

        //      年龄
        mTv_patientAge.setText(TextUtils.isEmpty(mInquiryBean.getPatientAge()) ? "" : " " + mInquiryBean.getPatientAge());

        //      诊断
        mTv_diagnose.setText(TextUtils.isEmpty(mInquiryBean.getIcdName()) ? "" : " " + mInquiryBean.getIcdName());

        // This view is filled with the patient name as well.
        mTv_jiuzhenMan.setText(TextUtils.isEmpty(mInquiryBean.getPatientName()) ? "" : " " + mInquiryBean.getPatientName());

        //      申请问诊
        mTv_typeName.setText(TextUtils.isEmpty(mInquiryBean.getInquiryName()) ? "" : " " + mInquiryBean.getInquiryName());

        mTv_doctorName.setText(TextUtils.isEmpty(mInquiryBean.getStaffName()) ? "" : " " + mInquiryBean.getStaffName());

        //      职位
        mTv_position.setText(TextUtils.isEmpty(mInquiryBean.getTitleName()) ? "" : " " + mInquiryBean.getTitleName());

        mTv_deptName.setText(TextUtils.isEmpty(mInquiryBean.getDeptName()) ? "" : " " + mInquiryBean.getDeptName());

        String startTime = mInquiryBean.getStartTime();
        // The length check keeps substring(0, 10) in range. A 19-character timestamp keeps its
        // first 10 characters. A value of 9 or fewer characters leaves the time view's existing
        // text unchanged.
        if (!TextUtils.isEmpty(startTime) && startTime.length() > 9) {

            mTv_time.setText(startTime.substring(0, 10));

        }

        //      性别显示判断
        if (2 == mInquiryBean.getPatientGender()) {

            mTv_patientGender.setText("女");

            Glide.with(this)
                    .load(R.drawable.defaulthead_girl)
                    .apply(GlideConfig.getOptionsWithCircleTransform(this))
                    .into(mImg_headview);
        } else {

            mTv_patientGender.setText("男");

            Glide.with(this)
                    .load(R.drawable.defaulthead_boy)
                    .apply(GlideConfig.getOptionsWithCircleTransform(this))
                    .into(mImg_headview);
        }


        //      处方数据
        String recipes = mInquiryBean.getRecipes();
        // The recipes arrive as a JSON array string. An empty string, a null parse result or an
        // empty list all leave the current list and adapter untouched.
        if (!TextUtils.isEmpty(recipes)) {

            List<ListByDoctorModel> listObjects = FastJsonUtil.getListObjects(recipes,
                    ListByDoctorModel.class);
            if (null != listObjects && listObjects.size() > 0) {

                mDataList = listObjects;
                mAdapter.setDataList(listObjects);
                mAdapter.notifyDataSetChanged();

            }

        }


    }


    @Override
    protected void initData() {

        getDetailForContinue(mInquiryRecId);

    }


    @Override
    protected void initListener() {

        mCommonBack.setOnClickListener(this);
        mTv_refuse.setOnClickListener(this);
        mTv_agree.setOnClickListener(this);
        mTv_gotoChatRoom.setOnClickListener(this);
    }


    /**
     * 获取续方详情
     */
    private void getDetailForContinue(String inquiryRecId) {

        RecipeCtrl.getDetailForContinue(inquiryRecId, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("ContinuationCheckActivity -- 获取续方咨询详情--成功,返回data = " + data);

                InquiryBean mInquiryBean = FastJsonUtil.getObject(data, InquiryBean.class);
                // A parsed bean only counts as valid when it has a non-empty id. Otherwise a
                // failure toast is shown and every view keeps its layout text.
                if (null != mInquiryBean && !TextUtils.isEmpty(mInquiryBean.getId())) {

                    setShowDataView(mInquiryBean);

                } else {
                    ToastUtil.showMessage("获取续方咨询详情数据失败");
                }

            }

            @Override
            protected void onAPIFailure(String data) {
                LogUtil.e("ContinuationCheckActivity -- 获取续方咨询详情--失败！" + data);
                // The failure text itself is shown to the doctor, in a long toast.
                ToastUtil.showMessage(data, SConstant.LongToastTime);
            }
        });

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.common_back:

                onBackPressed();

                break;

            case R.id.tv_refuse:
                // The inquiry id travels under "defaultIntentKey", and the new screen slides up
                // from the bottom. This screen stays open on the back stack.
                Intent refuseIntent = new Intent(this, RefuseSetActivity.class);
                refuseIntent.putExtra("defaultIntentKey", mInquiryRecId);
                startActivity(refuseIntent);
                overridePendingTransition(R.anim.in_bottomtoup, 0);
                break;

            case R.id.tv_agree:     //   同意
                // The accept button starts the consultation here. The chat bar's button calls
                // startInquiryForContinue instead.
                startInquiry(mInquiryRecId);
                break;


            case R.id.tv_gotoChatRoom:

                startInquiryForContinue(mInquiryRecId);

                break;

            default:
                break;

        }

    }


    /**
     * 接诊
     */
    public void startInquiry(final String inquiryRecId) {

        // On success this opens the chat, posts two sticky events and swaps the refuse/accept bar
        // for the chat bar. Returning to this screen then offers the chat button in place of
        // accept/refuse.
        ConsultCtrl.startInquiry(inquiryRecId, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data) {

                LogUtil.e("接诊--成功,data = " + data);

                SingleChatTxActivity.start(ContinuationCheckActivity.this, inquiryRecId);


                //      通知订单状态变化，并刷新首页数据
                EventBus.getDefault().postSticky(new OrderChangeStatusEvent(true));

                EventBus.getDefault().postSticky(new RefleshHomeDataEvent());

                mLay_bottom.setVisibility(View.GONE);
                mLay_bottomToChat.setVisibility(View.VISIBLE);

            }

            @Override
            protected void onAPIFailure(String data) {

                LogUtil.e("接诊----失败！" + data);
                ToastUtil.showMessage(data, SConstant.LongToastTime);
            }
        });

    }


    /**
     * 同意续方
     */
    public void startInquiryForContinue(final String inquiryRecId) {

        RecipeCtrl.startInquiryForContinue(inquiryRecId, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data) {

                LogUtil.e("同意续方操作成功,data = " + data);

                // When entered with the "AgreeToContinueInquiry" flag, success opens the chat. Any
                // other flag, null included, opens a web page instead.
                if ("AgreeToContinueInquiry".equals(mEnterFlag)) {

                    SingleChatTxActivity.start(ContinuationCheckActivity.this, inquiryRecId);

                } else {


                    // The URL is built from the inquiry id and mStatus as text. A launch without a
                    // "Status" extra passes "0".
                    String binLiWebUrl = MyIntentUtil.getBinLiWebUrl(inquiryRecId, String.valueOf(mStatus));
                    LogUtil.e("--新开web(病历页)页面的url ： " + binLiWebUrl);
                    MyIntentUtil.WebActivity(ContinuationCheckActivity.this, binLiWebUrl, true);

                }


            }


            @Override
            protected void onAPIFailure(String data) {

                LogUtil.e("同意续方操作成功 ----失败！" + data);
                // The server's failure text is shown in a long toast, and the bottom bars stay as
                // they were.
                ToastUtil.showMessage(data, SConstant.LongToastTime);
            }


        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_continuation_check;
    }


}
