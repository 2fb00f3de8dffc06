/*
 * Shows one inpatient notice form, fetched by the id passed in the launching intent, and lets the
 * current staff member approve or reject it. initView binds the views, initData reads the id and
 * starts the fetch, and the success callback parses the JSON into NoticeFormModel. It then fills
 * the text fields and uses the form's status to pick which status stamp and whether the review bar
 * are shown. The pass and reject buttons in that bar send the review through InHospitalNoticeCtrl
 * with status "1" or "9" and close the screen on success. The id and staffId fields are shared
 * between loading and reviewing.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.InHospitalNoticeCtrl;
import cn.taltelor.haoyi.doctor.model.NoticeFormModel;
import cn.taltelor.haoyi.doctor.utils.AndroidWorkaround;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import java.text.DecimalFormat;

/**
 * @Description: 住院申请单详情界面
 */

public class NoticeFormDetailActivity extends BaseAppCompatActivity implements View.OnClickListener{

    private View mCommonBack;

    /**
     * Holds the pass and reject buttons; it is made visible only when a review is still open and
     * the current staff member is not the applicant.
     */
    private LinearLayout lly_chk;
    private TextView tv_unPass;
    private TextView tv_pass;
    /**
     * Status stamps; for statuses 0, 1, 2, 8 and 9, getLocalJsonToText leaves at most one of
     * iv_pass, iv_unPass, iv_cancel and iv_somePass visible.
     */
    private ImageView iv_unPass;
    private ImageView iv_pass;
    private ImageView iv_cancel;
    private ImageView iv_somePass;

    private TextView tv_sex;
    private TextView tv_fromSource;
    private TextView tv_danger1;
    private TextView tv_name;
    private TextView tv_birth;
    private TextView tv_cn;
    private TextView tv_nation;
    private TextView tv_marry;
    private TextView tv_work;
    private TextView tv_cbType;
    private TextView tv_identity;
    private TextView tv_Address;
    private TextView tv_hkAddress;
    private TextView tv_relation;
    private TextView tv_contacts;
    private TextView tv_contactsMobile;
    private TextView tv_contactsAddress;
    private TextView tv_target;
    private TextView tv_dept;
    private TextView tv_mode;
    private TextView tv_time;
    private TextView tv_accTime;
    private TextView tv_diagnosis;
    private TextView tv_birthAddress;
    private TextView tv_workAddress;
    private TextView tv_money;
    private TextView tv_idCard;

    private TextView tv_accDoctor;
    private TextView tv_chkDoctor;

    /**
     * Overwritten in initData with the intent extra, so it is null when the extra is missing; the
     * review call reuses it.
     */
    private String id = "";
    /**
     * Result chosen by the last pressed review button: "1" for pass, "9" for reject.
     */
    private String status = "";
    /**
     * Read once when the activity is constructed; it is compared with the form's applicant id to
     * decide whether the review bar appears, and for reviewable forms an empty value always hides
     * it.
     */
    private String staffId = MySpManger.getStaffID(MyApplication.getContext()); // 当前用户id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_form_detail;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // Adjusts the content view only on devices that report a navigation bar, before the
        // immersive layout is applied.
        if(AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        setImmerseLayout();

        lly_chk = (LinearLayout)findViewById(R.id.lly_chk);
        iv_unPass = (ImageView)findViewById(R.id.iv_unPass);
        iv_pass = (ImageView)findViewById(R.id.iv_pass);
        iv_cancel = (ImageView)findViewById(R.id.iv_cancel);
        tv_unPass = (TextView)findViewById(R.id.tv_unPass);
        tv_pass = (TextView)findViewById(R.id.tv_pass);
        iv_somePass = (ImageView)findViewById(R.id.iv_somePass);

        mCommonBack = findViewById(R.id.common_back);
        TextView title = (TextView) findViewById(R.id.common_title);
        title.setVisibility(View.VISIBLE);
        title.setText("住院通知单");

        tv_sex = (TextView)findViewById(R.id.tv_sex);
        tv_fromSource = (TextView)findViewById(R.id.tv_fromSource);
        tv_danger1 = (TextView)findViewById(R.id.tv_danger1);
        tv_name = (TextView)findViewById(R.id.tv_name);
        tv_birthAddress = (TextView)findViewById(R.id.tv_birthAddress);
        tv_workAddress = (TextView)findViewById(R.id.tv_workAddress);
        tv_money = (TextView)findViewById(R.id.tv_money);
        tv_Address = (TextView)findViewById(R.id.tv_Address);
        tv_idCard = (TextView)findViewById(R.id.tv_idCard);
        tv_hkAddress = (TextView)findViewById(R.id.tv_hkAddress);
        tv_contacts = (TextView)findViewById(R.id.tv_contacts);
        tv_contactsAddress = (TextView)findViewById(R.id.tv_contactsAddress);

        tv_birth = (TextView)findViewById(R.id.tv_birth);
        tv_cn = (TextView)findViewById(R.id.tv_cn);
        tv_contactsMobile = (TextView)findViewById(R.id.tv_contactsMobile);
        tv_nation = (TextView)findViewById(R.id.tv_nation);
        tv_marry = (TextView)findViewById(R.id.tv_marry);
        tv_work = (TextView)findViewById(R.id.tv_work);
        tv_cbType = (TextView)findViewById(R.id.tv_cbType);
        tv_identity = (TextView)findViewById(R.id.tv_identity);

        tv_relation = (TextView)findViewById(R.id.tv_relation);

        tv_target = (TextView)findViewById(R.id.tv_target);
        tv_dept = (TextView)findViewById(R.id.tv_dept);
        tv_mode = (TextView)findViewById(R.id.tv_mode);
        tv_time = (TextView)findViewById(R.id.tv_time);
        tv_accTime = (TextView)findViewById(R.id.tv_accTime);
        tv_diagnosis = (TextView)findViewById(R.id.tv_diagnosis);

        tv_accDoctor = (TextView)findViewById(R.id.tv_accDoctor);
        tv_chkDoctor = (TextView)findViewById(R.id.tv_chkDoctor);
    }

    @Override
    protected void initData() {
        // Without an id no request is made, and every field keeps its layout text.
        String noticeDetail_Id = getIntent().getStringExtra("id");
        id  = noticeDetail_Id;
        if(noticeDetail_Id != null){
            getNoticeDetail(noticeDetail_Id);
        }
    }

    @Override
    protected void initListener() {
        // Relies on initView having bound these views first; only the back button and the two
        // review buttons react to clicks, all routed to onClick.
        mCommonBack.setOnClickListener(this);

        tv_unPass.setOnClickListener(this);
        tv_pass.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;

            case R.id.tv_unPass:
                // Reject sends "9" and pass sends "1", the same codes the detail status uses for
                // these outcomes.
                status = "9";
                checkNoticeDetail(id,status);
                break;

            case R.id.tv_pass:
                status = "1";
                checkNoticeDetail(id,status);
                break;
        }
    }

    /**
     * 申请单审核
     */
    private void checkNoticeDetail(String id,final String status) {
        // Dismissed in both callbacks, so the dialog never outlives the request.
        showProgressDialog();
        InHospitalNoticeCtrl.checkNoticeDetail(id, status,new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String successMessage) {
                // Reads the final parameter, not the status field. Only "1" gets the approval
                // toast; any other value, including an empty one, gets the generic success toast.
                if(!StringUtils.isEmptyWithNullStr(status)){
                    if("1".equals(status)){
                        ToastUtil.showMessage("审核通过");
                    }else{
                        ToastUtil.showMessage("操作成功");
                    }
                }else{
                    ToastUtil.showMessage("操作成功");
                }

                dismissProgressDialog();
                // A successful review closes the screen; a failure leaves it open with the
                // server's message so the review can be sent again.
                finish();
            }

            @Override
            protected void onAPIFailure(String failureMessage) {
                dismissProgressDialog();
                ToastUtil.showMessage(failureMessage);
            }
        });
    }

    /**
     * 获取申请单详情
     */
    private void getNoticeDetail(String noticeDetail_Id) {

        // Stays up until a callback runs; on success the views are filled before it is dismissed.
        showProgressDialog();

        InHospitalNoticeCtrl.getNoticeDetail(noticeDetail_Id, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("--- NoticeFormDetailActivity --获取住院申请单 成功，data = " + data);
                getLocalJsonToText(data);
                dismissProgressDialog();
            }

            @Override
            protected void onAPIFailure(String failureMessage) {
                dismissProgressDialog();
                // On failure the server message is shown and the fields keep their layout text.
                ToastUtil.showMessage(failureMessage);
            }
        });
    }

    /**
     * 解析json返回数据
     */
    private void getLocalJsonToText(String data) {
        // If parsing yields null, no view is changed and no message is shown.
        NoticeFormModel detailModel = FastJsonUtil.getObject(data, NoticeFormModel.class);
        if (detailModel != null) {
            //患者姓名
            tv_name.setText(StringUtils.processNullStr(detailModel.getPatientName()));
            //患者性别
            tv_sex.setText(StringUtils.processNullStr(detailModel.getPatientGender()));
            //患者出生日期
            if (!StringUtils.isEmptyWithNullStr(detailModel.getPatientBirthday()) && detailModel.getPatientBirthday().length()>11) {
                // Values longer than 11 characters are reformatted by DateUtils.formatDefault3;
                // shorter ones are shown as received through processNullStr.
                tv_birth.setText(StringUtils.isEmptyWithNullStr(detailModel.getPatientBirthday()) ? "" : DateUtils.formatDefault3(detailModel.getPatientBirthday()));
            }else{
                tv_birth.setText(StringUtils.processNullStr(detailModel.getPatientBirthday()));
            }
            //会诊申请时间
            if (!StringUtils.isEmptyWithNullStr(detailModel.getConsultingDate()) && detailModel.getConsultingDate().length()>11) {
                // Same length rule as the birthday: more than 11 characters goes through
                // formatDefault3, anything shorter is shown as received.
                tv_accTime.setText(StringUtils.isEmptyWithNullStr(detailModel.getConsultingDate()) ? "" : DateUtils.formatDefault3(detailModel.getConsultingDate()));
            }else{
                tv_accTime.setText(StringUtils.processNullStr(detailModel.getConsultingDate()));
            }
            //入院病情
            tv_danger1.setText(StringUtils.processNullStr(detailModel.getPatAdmConditionName()));
            //联系人姓名
            tv_contacts.setText(StringUtils.processNullStr(detailModel.getContactsName()));
            //医保支付地
            tv_Address.setText(StringUtils.processNullStr(detailModel.getPatientInsuranceArea()));
            //入院病情来源
            tv_fromSource.setText(StringUtils.processNullStr(detailModel.getSourceOfAdmissionName()));
            //患者和联系人关系
            tv_relation.setText(StringUtils.processNullStr(detailModel.getContactsRelationShipName()));
            //身份证号
            tv_idCard.setText(StringUtils.processNullStr(detailModel.getPatientIdCard()));
            //会诊申请医生
            tv_accDoctor.setText(StringUtils.processNullStr(detailModel.getApplyStaffName()));

            // The prepayment is divided by 1000 and always shown with two decimals, so 123450
            // becomes "123.45", 1500 becomes "1.50" and 1234 becomes "1.23".
            DecimalFormat df = new DecimalFormat("0.00");
            String str = df.format(detailModel.getAdvicePrepayment() / 1000f);
            tv_money.setText(str);

            //国籍
            tv_cn.setText(StringUtils.processNullStr(detailModel.getPatientCitizenship()));
            //手机号
            tv_contactsMobile.setText(StringUtils.processNullStr(detailModel.getContactsMobile()));
            //出生地
            tv_birthAddress.setText(StringUtils.processNullStr(detailModel.getPatientBirthplace()));
            //民族
            tv_nation.setText(StringUtils.processNullStr(detailModel.getPatientNation()));
            //婚姻状况
            tv_marry.setText(StringUtils.processNullStr(detailModel.getPatientMarital()));
            //职业
            tv_work.setText(StringUtils.processNullStr(detailModel.getPatientOccupationName()));
            //工作单位
            tv_workAddress.setText(StringUtils.processNullStr(detailModel.getPatientServiceAgency()));

            //医保参保类型
            tv_cbType.setText(StringUtils.processNullStr(detailModel.getInsuranceType()));
            //身份标识码
            tv_identity.setText(StringUtils.processNullStr(detailModel.getPatientIdentity()));
            //通讯地址
            tv_hkAddress.setText(StringUtils.processNullStr(detailModel.getPatientMailingAddress()));
            //联系人地址
            tv_contactsAddress.setText(StringUtils.processNullStr(detailModel.getContactsAddress()));
            //入院条件
            tv_target.setText(StringUtils.processNullStr(detailModel.getAdmissionClause()));
            //科室
            tv_dept.setText(StringUtils.processNullStr(detailModel.getInPatientDeptName()));
            //入院方式
            tv_mode.setText(StringUtils.processNullStr(detailModel.getInPatientTypeName()));
            //住院时间
            tv_time.setText(StringUtils.processNullStr(detailModel.getInPatientTime()));
            //入院诊断
            tv_diagnosis.setText(StringUtils.processNullStr(detailModel.getDiagnosisName()));
            //审核医生
            tv_chkDoctor.setText(StringUtils.processNullStr(detailModel.getCheckStaffName()));

            // Only statuses 0, 2, 1, 9 and 8 change any visibility; for any other value the bar
            // and stamps keep whatever state the layout gave them.
            final String applyStaffId = detailModel.getApplyStaffId();
            if(0 == detailModel.getStatus()){
                // The review bar needs a known current staff id that differs from the applicant's,
                // so the applicant cannot review their own form; staffId "A" with applicant "B"
                // shows the bar, while "A" with "A" hides it.
                if(!StringUtils.isEmptyWithNullStr(staffId)){
                    if(!staffId.equals(applyStaffId)){
                        lly_chk.setVisibility(View.VISIBLE);

                    }else{
                        lly_chk.setVisibility(View.GONE);
                    }
                }else{
                    lly_chk.setVisibility(View.GONE);
                }
                // A form that is still waiting for review shows no stamp.
                iv_pass.setVisibility(View.GONE);
                iv_unPass.setVisibility(View.GONE);
                iv_cancel.setVisibility(View.GONE);

                iv_somePass.setVisibility(View.GONE);

            }else if(2 == detailModel.getStatus()){
                //部分通过 0:待审核 1:通过 9:未通过 2：部分通过

                int isCheckStaffStatus = detailModel.getCheckStaffStatus();

                // The partial stamp is shown whatever checkStaffStatus holds; that field only
                // decides whether the review bar may still appear.
                iv_somePass.setVisibility(View.VISIBLE);

                // A value of 0 repeats the pending-form applicant check; any other value hides the
                // bar along with the other stamps.
                if(isCheckStaffStatus == 0){
                    iv_pass.setVisibility(View.GONE);
                    iv_unPass.setVisibility(View.GONE);
                    iv_cancel.setVisibility(View.GONE);
                    if(!StringUtils.isEmptyWithNullStr(staffId)){
                        if(!staffId.equals(applyStaffId)){
                            lly_chk.setVisibility(View.VISIBLE);

                        }else{
                            lly_chk.setVisibility(View.GONE);
                        }
                    }else{
                        lly_chk.setVisibility(View.GONE);
                    }

                }else{
                    iv_pass.setVisibility(View.GONE);
                    iv_unPass.setVisibility(View.GONE);
                    iv_cancel.setVisibility(View.GONE);

                    lly_chk.setVisibility(View.GONE);
                }

            }else if(1 == detailModel.getStatus()){
                // Finished states never show the review bar, only their own stamp.
                lly_chk.setVisibility(View.GONE);

                iv_pass.setVisibility(View.VISIBLE);
                iv_unPass.setVisibility(View.GONE);
                iv_cancel.setVisibility(View.GONE);

                iv_somePass.setVisibility(View.GONE);
            }else if(9 == detailModel.getStatus()){
                lly_chk.setVisibility(View.GONE);

                iv_pass.setVisibility(View.GONE);
                iv_unPass.setVisibility(View.VISIBLE);
                iv_cancel.setVisibility(View.GONE);

                iv_somePass.setVisibility(View.GONE);
            }else if(8 == detailModel.getStatus()){
                lly_chk.setVisibility(View.GONE);

                iv_pass.setVisibility(View.GONE);
                iv_unPass.setVisibility(View.GONE);
                iv_cancel.setVisibility(View.VISIBLE);

                iv_somePass.setVisibility(View.GONE);
            }

        }
    }

}
