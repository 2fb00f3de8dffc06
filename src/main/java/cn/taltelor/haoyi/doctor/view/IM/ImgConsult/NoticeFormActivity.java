/*
 * Shows and edits the inpatient admission notice for one inquiry record, whose ID arrives as the
 * mInquiryRecId intent extra. initData fetches the server's default form through
 * ConsultCtrl.getDefaultApply. getLocalJsonToText then parses either that JSON or a locally kept
 * draft into the views and locks or unlocks the form from the view-only flag, the form status and
 * whether the logged-in staff ID matches the applicant. Coded choices come from option pickers and
 * from three child screens (department, diagnosis and consulting doctors) whose results return
 * through onActivityResult. setNoticeFormJson turns the views back into NoticeFormModel JSON,
 * which leaving the screen stores as a draft through MySpManger and submitting sends through
 * InHospitalNoticeCtrl, dropping the draft on success.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.common.localctrl.InHospitalNoticeCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.ChkDoctorModel;
import cn.taltelor.haoyi.doctor.model.NoticeFormModel;
import cn.taltelor.haoyi.doctor.utils.AndroidWorkaround;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.KeyboardUtils;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.org.bjca.sdk.core.utils.JsonUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own click listener for every tappable field, and onClick dispatches on the
 * view ID; the pickers it opens are created in init, so initListener only works after init has
 * run.
 */
public class NoticeFormActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Disabled in view-only mode, after a failed fetch or when no form parsed; hidden rather than
     * disabled when status or ownership locks the form in getLocalJsonToText.
     */
    private TextView tv_submit ;
    private View mCommonBack;
    private TextView tv_birth ;
    private TextView tv_marry ;
    private TextView tv_target ;
    private TextView tv_time ;
    private TextView tv_dept ;
    private TextView tv_mode ;
    private TextView tv_diagnosis ;
    private TextView mTv_gender ;
    private TextView tv_work ;   //  职业
    private TextView tv_cbType ;   //  参保类型
    private TextView tv_identity ;   //  患者身份
    private TextView tv_relation ;   //  关系
    private TextView tv_accDoctor ;   //  申请医生
    private TextView tv_chkDoctor ;   //  会诊医生
    private TextView tv_accTime ;   // 申请时间
    private ImageView iv_pass;       //  审核的状态 通过
    private ImageView iv_somePass;          //  审核的状态 部分通过
    private ImageView iv_unPass;   //  审核的状态 不通过
    private ImageView iv_cancel;   //  审核的状态 作废
    //  基本信息
    private EditText et_name ;
    private EditText et_idCard ;
    private EditText et_nation ;
    private EditText et_hkAddress ;
    private EditText et_cn ;         //  国籍

    //  入院通知单信息
    private RadioGroup radio_danger ;
    private RadioGroup radio_inHospital ;
    private EditText et_workAddress ;
    private EditText et_money ;
    private RadioButton chk_local ;
    private RadioButton chk_outCity ;
    private RadioButton chk_danger1 ;
    private RadioButton chk_danger2 ;
    private RadioButton chk_danger3 ;
    private EditText et_Address ;
    private EditText et_birthAddress ;
    private EditText et_contacts ;
    private EditText et_contactsMobile ;
    private EditText et_contactsAddress ;
    //  记录selectID
    private String deptCode;
    /**
     * Paired with tv_diagnosis the same way deptCode is paired with tv_dept: both are set from the
     * diagnosis screen's result or from the loaded form.
     */
    private String diagnosisCode ;


    /**
     * Each plain list is both what its picker displays and what its listener indexes with
     * options1, so entries must stay in the order they were handed to the picker.
     */
    private ArrayList<String> marryList = new ArrayList<String>();      //  婚姻状态
    private ArrayList<String> zhiyeList = new ArrayList<String>();       //  职业状态
    private ArrayList<String> cbList = new ArrayList<String>();        //  参保状态
    private ArrayList<String> identityList = new ArrayList<String>();   //  患者身份
    private ArrayList<String> relationList = new ArrayList<String>();  //  关系
    private ArrayList<String> targetList = new ArrayList<String>();   //  入院目的
    private ArrayList<String> modeList = new ArrayList<String>();   //  入院方式

    /**
     * Each element is a one-entry map from code to label. The label lists built from them in
     * initPickerData follow the same order, so picker index i maps back to element i, and the
     * get...Key methods search these maps to turn a shown label back into its code on save.
     */
    private ArrayList<Map<String,String>> zyMap = new ArrayList<Map<String,String>>();
    private ArrayList<Map<String,String>> relationMap = new ArrayList<Map<String,String>>();
    private ArrayList<Map<String,String>> modeMap = new ArrayList<Map<String,String>>();

    /**
     * Created in initPickerData; initListener calls methods on each of these, so they are null
     * until init has run.
     */
    private OptionsPickerView marryPick ;
    private OptionsPickerView zyPick ;
    private OptionsPickerView cbPick ;
    private OptionsPickerView identityPick;
    private OptionsPickerView relationPick ;
    private OptionsPickerView targetPick ;
    private OptionsPickerView modePick ;
    private TimePickerView tv_birthPicker ;
    private TimePickerView tv_timePicker ;
    private TimePickerView tv_accTimePicker ;

    /**
     * Banner shown whenever the form cannot be edited: view-only entry, failed fetch, nothing
     * parsed, or a status or applicant that locks it.
     */
    private TextView mLav_brokenView ;

    /**
     * Key for both the server fetch and the draft store. initData overwrites it from the intent,
     * and getStringExtra gives null when the extra is absent, in which case no fetch is made.
     */
    private String mInquiryRecId = "" ;
    /**
     * Only the exact value "OnlyLook" is tested; any other value, including null, opens the form
     * for editing.
     */
    private String mEnterFlag ;

    /**
     * Comma-joined consulting doctor IDs sent as CheckStaff, for example "A,B"; rebuilt both from
     * the doctor screen's result and from the loaded form.
     */
    private String chkDoctorCode = "" ;

    /**
     * Read once when the activity object is created. getLocalJsonToText and getDefaultApply
     * compare it with the form's applicant ID to decide editability, and setNoticeFormJson writes
     * it as ApplyStaffId on every save.
     */
    private String staffId = MySpManger.getStaffID(MyApplication.getContext()) ;

    /**
     * Formatted with DateUtils.formatDefault2, the same formatter the admission-time picker uses,
     * so the two strings are comparable with diffSmall and with equals.
     */
    private String mCurrentTime ;   //   当前时间

    /**
     * Handed to ChkDoctorActivity as the current selection and replaced by its result. When
     * rebuilt from the loaded form its models carry only an ID.
     */
    private ArrayList<ChkDoctorModel> mChkDoctorList = new ArrayList<>() ;

    /**
     * Starts true and is set by initData before the fetch starts; when true, getLocalJsonToText
     * locks the form and getDefaultApply shows server data even if a draft exists.
     */
    private boolean onlyLook = true  ;



    @Override
    protected void init() {
        // Builds every picker and option table here, ahead of initListener, which attaches
        // listeners to them.
        initPickerData();
    }

    @Override
    protected void initView() {
        //软键盘占位蛋不占位问题
        if(AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }

        setImmerseLayout();
        tv_submit = (TextView)findViewById(R.id.tv_submit);
        mCommonBack = findViewById(R.id.common_back);
        TextView mCommonTitle = (TextView)findViewById(R.id.common_title);
        mCommonTitle.setVisibility(View.VISIBLE);
        mCommonTitle.setText("住院通知单");

        radio_danger = (RadioGroup)findViewById(R.id.radio_danger);
        radio_inHospital = (RadioGroup)findViewById(R.id.radio_inHospital);
        et_name = (EditText)findViewById(R.id.et_name);
        et_birthAddress = (EditText)findViewById(R.id.et_birthAddress);
        et_workAddress = (EditText)findViewById(R.id.et_workAddress);
        et_money = (EditText)findViewById(R.id.et_money);
        et_Address = (EditText)findViewById(R.id.et_Address);
        et_idCard = (EditText)findViewById(R.id.et_idCard);
        et_hkAddress = (EditText)findViewById(R.id.et_hkAddress);
        et_contacts = (EditText)findViewById(R.id.et_contacts);
        et_contactsAddress = (EditText)findViewById(R.id.et_contactsAddress);
        //  时间选择
        tv_birth = (TextView)findViewById(R.id.tv_birth);
        et_cn = (EditText)findViewById(R.id.et_cn);
        et_contactsMobile = (EditText)findViewById(R.id.et_contactsMobile);
        et_nation = (EditText)findViewById(R.id.et_nation);
        tv_marry = (TextView)findViewById(R.id.tv_marry);
        tv_work = (TextView)findViewById(R.id.tv_work);
        tv_cbType = (TextView)findViewById(R.id.tv_cbType);
        tv_identity = (TextView)findViewById(R.id.tv_identity);
        tv_relation = (TextView)findViewById(R.id.tv_relation);
        tv_target = (TextView)findViewById(R.id.tv_target);
        //  科室选择
        tv_dept = (TextView)findViewById(R.id.tv_dept);
        tv_mode = (TextView)findViewById(R.id.tv_mode);
        tv_time = (TextView)findViewById(R.id.tv_time);
        tv_accTime = (TextView)findViewById(R.id.tv_accTime);
        tv_diagnosis = (TextView)findViewById(R.id.tv_diagnosis);
        tv_accDoctor = (TextView)findViewById(R.id.tv_accDoctor);
        tv_chkDoctor = (TextView)findViewById(R.id.tv_chkDoctor);
        mTv_gender = (TextView)findViewById(R.id.tv_gender) ;
        chk_local = (RadioButton) findViewById(R.id.chk_local);
        chk_outCity = (RadioButton) findViewById(R.id.chk_outCity);
        chk_danger1 = (RadioButton) findViewById(R.id.chk_danger1);
        chk_danger2 = (RadioButton) findViewById(R.id.chk_danger2);
        chk_danger3 = (RadioButton) findViewById(R.id.chk_danger3);

        mLav_brokenView = (TextView)findViewById(R.id.tv_brokenView) ;  // 信息断掉
        iv_unPass = (ImageView)findViewById(R.id.iv_unPass) ;  //  不通过
        iv_somePass = (ImageView)findViewById(R.id.iv_somePass) ;  //  部分通过
        iv_pass = (ImageView)findViewById(R.id.iv_pass) ;  //  通过状态
        iv_cancel = (ImageView)findViewById(R.id.iv_cancel) ;  //  作废状态
    }

    @Override
    protected void initData() {
        // View-only mode is decided before the fetch starts, so the callback in getDefaultApply
        // already sees the final onlyLook.
        Intent intent = getIntent();
        mInquiryRecId = intent.getStringExtra("mInquiryRecId") ;
        mEnterFlag = intent.getStringExtra("EnterFlag") ;
        //  如果为只看
        if("OnlyLook".equals(mEnterFlag)){
            mLav_brokenView.setVisibility(View.VISIBLE);
            tv_submit.setEnabled(false);
            onlyLook = true ;
        }else{
            onlyLook = false ;
            mLav_brokenView.setVisibility(View.GONE);
            tv_submit.setEnabled(true);
        }
        // With a missing or empty inquiry ID nothing is fetched, no draft is read, and the views
        // keep their layout contents.
        if(!StringUtils.isEmptyWithNullStr(mInquiryRecId)){
            //  获取默认的住院申请单
            getDefaultApply(mInquiryRecId);
        }
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_birth.setOnClickListener(this);
        tv_accTime.setOnClickListener(this);
        tv_marry.setOnClickListener(this);
        tv_work.setOnClickListener(this);
        tv_cbType.setOnClickListener(this);
        tv_identity.setOnClickListener(this);
        tv_relation.setOnClickListener(this);
        tv_target.setOnClickListener(this);
        tv_mode.setOnClickListener(this);
        tv_dept.setOnClickListener(this);
        tv_diagnosis.setOnClickListener(this);
        tv_chkDoctor.setOnClickListener(this);
        //  时间选择器监听器
        tv_birthPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Time picker callbacks skip a date that DateUtils formats as empty, leaving the
                // field's current text unchanged.
                String time = DateUtils.DATE_FORMAT_DATE(date);
                if(!StringUtils.isEmptyWithNullStr(time)){
                    tv_birth.setText(time);
                }
            }
        });
        tv_timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String dateTime = DateUtils.formatDefault2(date) ;
                if(!StringUtils.isEmptyWithNullStr(dateTime)) {
                    //   判断选择的时间 是否早于当前时间
                    boolean timeJudge = DateUtils.diffSmall(dateTime, mCurrentTime, DateUtils.DEFAULT_DATE_FORMAT2) ;
                    // diffSmall gets the picked time first. When it reports true, the pick is
                    // accepted only if it equals mCurrentTime exactly; otherwise the toast shows
                    // and tv_time keeps its old text. A false result writes the pick. mCurrentTime
                    // is fixed when the pickers are built, so a form left open keeps comparing
                    // against the time it was opened.
                    if(timeJudge){
                        if(dateTime.equals(mCurrentTime)){
                            tv_time.setText(dateTime);
                        }else {
                            ToastUtil.showMessage("入院时间不能早于当前时间");
                        }
                    }else{
                        tv_time.setText(dateTime);
                    }
                }
            }
        });
        tv_accTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = DateUtils.DATE_FORMAT_DATE(date);
                if(!StringUtils.isEmptyWithNullStr(time)){
                    tv_accTime.setText(time);
                }
            }
        });
        //  监听器选项
        radio_inHospital.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        radio_danger.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });

        //  监听选项卡事件
        marryPick.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The label comes straight from the list given to marryPick, so the index options1
                // always fits it.
                tv_marry.setText(marryList.get(options1));
            }
        });
        zyPick.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Each map holds one entry, so values().toString() yields the label in brackets,
                // such as [教师], and removing both brackets leaves 教师; getWorkKey later maps that
                // label back to "24".
                tv_work.setText(zyMap.get(options1).values().toString().replace("[","").replace("]",""));
            }
        });
        cbPick.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tv_cbType.setText(cbList.get(options1));
            }
        });
        identityPick.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tv_identity.setText(identityList.get(options1));
            }
        });
        relationPick.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Same bracket stripping as the occupation picker; getRelationKey recovers the
                // code when the form is serialized.
                tv_relation.setText(relationMap.get(options1).values().toString().replace("[","").replace("]",""));
            }
        });
        targetPick.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tv_target.setText(targetList.get(options1));
            }
        });
        modePick.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Same bracket stripping again; getModeKey turns the shown label back into its
                // code on save.
                tv_mode.setText(modeMap.get(options1).values().toString().replace("[","").replace("]",""));
            }
        });

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tempStr = s.toString() ;
                // Only text containing a dot is checked, so whole numbers of any length pass
                // unchanged.
                if(tempStr.contains(".")){
                    //  最多保留两位小数
                    int index = tempStr.indexOf(".") + 3 ;
                    // index is the length the text would have with exactly two decimals. For
                    // "12.345" the dot is at 2, index is 5, the length 6 exceeds it and the text
                    // is cut to "12.34"; for "12.34" index equals the length and nothing changes.
                    if(index < tempStr.length()){
                        String subStr = tempStr.substring(0,index) ;
                        // setText fires this watcher again; that second pass finds at most two
                        // decimals and stops. setSelection then puts the cursor back at the end,
                        // where typing left it.
                        et_money.setText(subStr);
                        et_money.setSelection(subStr.length()) ;
                    } ;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_form;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stores the current fields as a draft under mInquiryRecId in every mode,
        // hides the keyboard and leaves; returning true keeps super.onKeyDown from also handling
        // the key. Whether that draft is ever shown is decided later in getDefaultApply.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            //  保存内容
            String noticeJson = setNoticeFormJson();
            MySpManger.saveNotice(NoticeFormActivity.this,mInquiryRecId,noticeJson);
            KeyboardUtils.HideKeyboard(tv_accTime);
            onBackPressed();
            return true;
        }else {
            return super.onKeyDown(keyCode, event) ;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The toolbar back button saves a draft exactly like the hardware back key, so either
            // way out keeps unsaved edits.
            case R.id.common_back:
                //  保存内容
                String noticeJson = setNoticeFormJson();
                MySpManger.saveNotice(NoticeFormActivity.this,mInquiryRecId,noticeJson);
                KeyboardUtils.HideKeyboard(v);
                onBackPressed();
                break ;
            case  R.id.tv_submit :      //  保存
                // Submission; the draft is removed only when the server accepts it.
                saveNotice();
                break;
            case R.id.tv_birth:         //  选择生辰日期
                tv_birthPicker.show();
                break;
            case R.id.tv_marry:
                marryPick.show();
                break;
            case R.id.tv_target:
                targetPick.show();
                break;
            case R.id.tv_time:
                tv_timePicker.show();
                break;
            case R.id.tv_dept:
                // All three child screens are started with request code 1; onActivityResult tells
                // their answers apart by result code.
                Intent intent = new Intent(this,DeptSearchActivity.class) ;
                startActivityForResult(intent,1);
                break;
            case R.id.tv_diagnosis:
                Intent intent2 = new Intent(this,IcdListActivity.class) ;
                startActivityForResult(intent2,1);
                break;
            case R.id.tv_mode:
                modePick.show();
                break;
            case R.id.tv_work:
                zyPick.show();
                break;
            case R.id.tv_cbType:
                cbPick.show();
                break;
            case R.id.tv_identity:
                identityPick.show();
                break;
            case R.id.tv_relation:
                relationPick.show();
                break;
            case R.id.tv_accTime:
                tv_accTimePicker.show();
                break;
            case R.id.tv_chkDoctor:
                Intent intent3 = new Intent(this,ChkDoctorActivity.class) ;
                // The current selection is passed along under "SelectDoctor" so ChkDoctorActivity
                // receives it.
                intent3.putParcelableArrayListExtra("SelectDoctor",mChkDoctorList) ;
                startActivityForResult(intent3,1) ;
                break;
        }
        // Runs after every case, including the back case that already hid the keyboard before
        // leaving.
        KeyboardUtils.HideKeyboard(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 covers the department, diagnosis and doctor screens; result codes 3, 4
        // and 5 choose which label and code to update. Without result data nothing changes.
        if((requestCode == 1)){
            if(data != null){
                String result = data.getStringExtra("result");
                if(resultCode == 3){
                    tv_dept.setText(result);
                    deptCode = data.getStringExtra("resultDeptCode") ;
                }else if(resultCode == 4){
                    tv_diagnosis.setText(result);
                    diagnosisCode = data.getStringExtra("resultDiagnosisCode") ;
                }else if(resultCode == 5){
                    // The returned list replaces the old selection outright. Names and IDs are
                    // joined in list order, skipping empty ones, so an entry with a name but no ID
                    // adds only to the name string and the two strings can differ in count.
                    mChkDoctorList = data.getParcelableArrayListExtra("resultChkList") ;
                    StringBuffer staffNameBuffer = new StringBuffer() ;
                    StringBuffer staffIdBuffer = new StringBuffer() ;
                    if((mChkDoctorList != null)&&(mChkDoctorList.size() > 0)){
                        for(int i=0;i<mChkDoctorList.size();i++){
                            ChkDoctorModel item = mChkDoctorList.get(i);
                            String staffName = item.getStaffName() ;
                            // This local staffId shadows the field of the same name; the field
                            // used for the applicant check is not changed here.
                            String staffId = item.getId() ;
                            if(!TextUtils.isEmpty(staffName)) {
                                staffNameBuffer.append(staffName);
                                staffNameBuffer.append(",") ;
                            }
                            if(!TextUtils.isEmpty(staffId)){
                                staffIdBuffer.append(staffId);
                                staffIdBuffer.append(",") ;
                            }
                        }
                        String resultStaffName = "" ;
                        // The loop leaves a trailing comma, as in "A,B,", which the substring
                        // trims to "A,B"; an all-empty list leaves both results as "".
                        if(staffNameBuffer.length() > 0) {
                            //   去除最后一个","
                            resultStaffName = staffNameBuffer.toString().substring(0, staffNameBuffer.toString().length() - 1);
                        }
                        String resultStaffId = "" ;
                        if(staffIdBuffer.length() > 0){
                            //   去除最后一个","
                            resultStaffId = staffIdBuffer.toString().substring(0,staffIdBuffer.toString().length() - 1);
                        }
                        tv_chkDoctor.setText(resultStaffName);
                        chkDoctorCode = resultStaffId ;
                    }else{
                        tv_chkDoctor.setText("");
                        chkDoctorCode = "" ;
                    }
                }
            }
        }
    }

    /**
     * 获取默认的住院申请单
     * @param inquiryRecId 问诊单id
     */
    private void getDefaultApply(String inquiryRecId){
        // The dialog shown here is closed by getLocalJsonToText on success and directly in
        // onAPIFailure.
        showProgressDialog();
        ConsultCtrl.getDefaultApply(inquiryRecId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("--- NoticeFormActivity --获取默认的住院申请单 成功，data = " + data) ;
                // getLocalJsonToText closes the progress dialog itself, including when parsing
                // gives null. A draft kept on leaving the form is shown instead of the defaults
                // while the form is still open to this applicant.
                String draft = MySpManger.getNotice(NoticeFormActivity.this, mInquiryRecId);
                NoticeFormModel serverForm = FastJsonUtil.getObject(data, NoticeFormModel.class);
                // These conditions match the branch of getLocalJsonToText that leaves the fields
                // enabled, so a draft is never parsed into a form that is then locked. A parse
                // failure of the server data also rules out the draft.
                boolean draftAllowed = serverForm != null && serverForm.getStatus() == 0
                        && !StringUtils.isEmptyWithNullStr(staffId) && staffId.equals(serverForm.getApplyStaffId());
                // View-only mode always shows the server data, whatever draft is stored.
                getLocalJsonToText(onlyLook || !draftAllowed || StringUtils.isEmptyWithNullStr(draft) ? data : draft) ;
            }

            @Override
            protected void onAPIFailure(String msg) {
                ToastUtil.showMessage(msg);
                dismissProgressDialog();
                LogUtil.e("--- NoticeFormActivity --获取默认的住院申请单 失败，msg = " + msg) ;
                // A failed fetch shows the banner and disables submit, but setEnableView is not
                // called, so the fields keep their current enabled state.
                mLav_brokenView.setVisibility(View.VISIBLE);
                tv_submit.setEnabled(false);
            }
        });
    }

    /**
     * 保存 当前页面
     */
    private void saveNotice(){
        // The JSON is built before the dialog appears; it carries the logged-in staff as
        // ApplyStaffId and CommitType "1".
        String localJson = setNoticeFormJson() ;
        showProgressDialog();
        InHospitalNoticeCtrl.saveNotice(localJson, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                ToastUtil.showMessage("保存成功");

                //  移除本地保存的内容
                MySpManger.removeNotice(NoticeFormActivity.this,mInquiryRecId);

                dismissProgressDialog();
                finish();
            }

            @Override
            protected void onAPIFailure(String msg) {
                // On failure the activity stays open with the edits in place, and the stored draft
                // is neither updated nor removed.
                ToastUtil.showMessage(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 转换json生成本地
     */
    private void getLocalJsonToText(String data) {
        // Parses either the server's default form or a stored draft; both are NoticeFormModel
        // JSON, the draft being what setNoticeFormJson wrote on an earlier exit.
        NoticeFormModel localNoticeForm = FastJsonUtil.getObject(data, NoticeFormModel.class);
        if(localNoticeForm != null){
            et_name.setText(StringUtils.processNullStr(localNoticeForm.getPatientName()));          //  姓名
            mTv_gender.setText(StringUtils.processNullStr(localNoticeForm.getPatientGender()));        //  性别
            //  判断日期是否存在
            if(!StringUtils.isEmptyWithNullStr(localNoticeForm.getPatientBirthday())){
                // A birthday longer than 11 characters is reformatted with
                // DateUtils.formatDefault3, while a shorter one is shown as stored. The outer
                // check already rules out empty values, so the inner test always takes the
                // formatting branch.
                if(localNoticeForm.getPatientBirthday().length() > 11){
                    tv_birth.setText(StringUtils.isEmptyWithNullStr(localNoticeForm.getPatientBirthday()) ? "" : DateUtils.formatDefault3(localNoticeForm.getPatientBirthday()));      //  出生日期
                }else {
                    tv_birth.setText(StringUtils.processNullStr(localNoticeForm.getPatientBirthday()));
                }
            }else{
                tv_birth.setText(StringUtils.processNullStr(localNoticeForm.getPatientBirthday()));
            }
            et_idCard.setText(StringUtils.processNullStr(localNoticeForm.getPatientIdCard()));     //  证件号码
            et_nation.setText(StringUtils.processNullStr(localNoticeForm.getPatientNation()));       //  民族
            tv_marry.setText(StringUtils.processNullStr(localNoticeForm.getPatientMarital()));  //  婚姻状况
            tv_cbType.setText(StringUtils.processNullStr(localNoticeForm.getInsuranceType()));      //  参保类型
            tv_work.setText(StringUtils.processNullStr(localNoticeForm.getPatientOccupationName()));       //  职业
            et_hkAddress.setText(StringUtils.processNullStr(localNoticeForm.getPatientMailingAddress()));  //  户籍地址
            et_birthAddress.setText(StringUtils.processNullStr(localNoticeForm.getPatientBirthplace()));  //  出生地
            et_contacts.setText(StringUtils.processNullStr(localNoticeForm.getContactsName()));      //  联系人
            et_contactsMobile.setText(StringUtils.processNullStr(localNoticeForm.getContactsMobile()));   //  联系人手机
            et_contactsAddress.setText(StringUtils.processNullStr(localNoticeForm.getContactsAddress()));  //  联系人地址
            tv_relation.setText(StringUtils.processNullStr(localNoticeForm.getContactsRelationShipName()));      //  关系
            et_cn.setText(StringUtils.processNullStr(localNoticeForm.getPatientCitizenship()));  //  国籍
            et_workAddress.setText(StringUtils.processNullStr(localNoticeForm.getPatientServiceAgency()));     //  工作地址
            DecimalFormat df = new DecimalFormat("0.00");
            // The stored prepayment is divided by 1000 and shown with two decimals: 12340 becomes
            // "12.34" and 0 becomes "0.00".
            String money = df.format(localNoticeForm.getAdvicePrepayment()/1000f);
            et_money.setText(money);
            //  判断日期是否存在
            if(!StringUtils.isEmptyWithNullStr(localNoticeForm.getConsultingDate())){
                // Same length rule as the birthday: longer than 11 characters is reformatted,
                // shorter is shown as stored.
                if(localNoticeForm.getConsultingDate().length() > 11){
                    tv_accTime.setText(StringUtils.isEmptyWithNullStr(localNoticeForm.getConsultingDate()) ? "" : DateUtils.formatDefault3(localNoticeForm.getConsultingDate()));      //  日期
                }else {
                    tv_accTime.setText(StringUtils.processNullStr(localNoticeForm.getConsultingDate()));
                }
            }else{
                tv_accTime.setText(StringUtils.processNullStr(localNoticeForm.getConsultingDate()));
            }
            //  住院者现状
            if("1".equals(localNoticeForm.getPatAdmCondition())){
                chk_danger1.setChecked(true);
            }else if("2".equals(localNoticeForm.getPatAdmCondition())){
                chk_danger2.setChecked(true);
            }else if("3".equals(localNoticeForm.getPatAdmCondition())){
                chk_danger3.setChecked(true);
            }
            et_Address.setText(StringUtils.processNullStr(localNoticeForm.getPatientInsuranceArea()));  //  参保地区
            //  入院来源
            if("1".equals(localNoticeForm.getSourceOfAdmission())){
                chk_local.setChecked(true);
            }else if("2".equals(localNoticeForm.getSourceOfAdmission())){
                chk_outCity.setChecked(true);
            }
            tv_accDoctor.setText(StringUtils.processNullStr(localNoticeForm.getApplyStaffName()));  //  申请医生
            tv_identity.setText(StringUtils.processNullStr(localNoticeForm.getPatientIdentity()));      //  患者身份
            tv_target.setText(StringUtils.processNullStr(localNoticeForm.getAdmissionClause()));  //  入院目的
            tv_dept.setText(StringUtils.processNullStr(localNoticeForm.getInPatientDeptName()));  //  入院科室
            // The code is copied even when null, replacing any earlier department code, while the
            // label goes through processNullStr.
            deptCode = localNoticeForm.getInPatientDeptCode() ;
            tv_mode.setText(StringUtils.processNullStr(localNoticeForm.getInPatientTypeName()));  //  入院方式
            //  入院时间
            //  判断日期是否存在
            if(!StringUtils.isEmptyWithNullStr(localNoticeForm.getInPatientTime())){
                //  含时分秒
                if(localNoticeForm.getInPatientTime().length() > 18){
                    // Only values of 19 or more characters are shown, cut to their first 19;
                    // shorter non-empty values leave tv_time untouched. setNoticeFormJson sends
                    // such 19-character text back unchanged.
                    tv_time.setText(StringUtils.processNullStr(localNoticeForm.getInPatientTime().substring(0,19)));
                }
            }
            tv_diagnosis.setText(StringUtils.processNullStr(localNoticeForm.getDiagnosisName()));  //  诊断
            diagnosisCode = localNoticeForm.getDiagnosisCode() ;
            //  会诊医生
            chkDoctorCode = localNoticeForm.getCheckStaff() ;
            // The stored IDs rebuild mChkDoctorList with one new model per comma-separated ID and
            // only the ID set, so the doctor screen receives the earlier selection without names.
            // A null or empty code leaves the list as it was.
            if(!StringUtils.isEmptyWithNullStr(chkDoctorCode)){
                String[] codeArray = chkDoctorCode.split(",") ;
                if((codeArray != null)&&(codeArray.length > 0)){
                    mChkDoctorList.clear();
                    for(int i=0;i<codeArray.length;i++){
                        ChkDoctorModel item = new ChkDoctorModel() ;
                        item.setId(codeArray[i]);
                        mChkDoctorList.add(item);
                    }
                }
            }
            tv_chkDoctor.setText(StringUtils.processNullStr(localNoticeForm.getCheckStaffName()));  //  会诊医生
            // This is the applicant recorded on the form, not the logged-in staff; the two are
            // compared below.
            String orderId = localNoticeForm.getApplyStaffId() ;
            // View-only mode locks the toggled fields and disables submit, and leaves the status
            // stamps as the layout has them.
            if(onlyLook){
                mLav_brokenView.setVisibility(View.VISIBLE);
                tv_submit.setEnabled(false);
                setEnableView(false);
            }else {
                mLav_brokenView.setVisibility(View.GONE);
                tv_submit.setEnabled(true);
                //  否则 为保存后的状态 ： 0 待审核状态 1 审核通过 9 审核未通过  可修改的只有信息卡片的未审核的状态
                if(localNoticeForm.getStatus() == 0){
                    // Status 0 clears every stamp. Only when the logged-in staffId is present and
                    // equals the form's applicant are submit shown and the fields enabled; any
                    // other staff, or no stored staff ID, gets the banner and locked fields.
                    iv_pass.setVisibility(View.GONE);
                    iv_unPass.setVisibility(View.GONE);
                    iv_cancel.setVisibility(View.GONE);
                    iv_somePass.setVisibility(View.GONE) ;
                    //  根据staffId判断 申请医生是否一样
                    if(!StringUtils.isEmptyWithNullStr(staffId)){
                        //  不是 申请医生
                        if (!staffId.equals(orderId)){
                            tv_submit.setVisibility(View.GONE);
                            mLav_brokenView.setVisibility(View.VISIBLE);
                            setEnableView(false);
                        }else{
                            tv_submit.setVisibility(View.VISIBLE);
                            mLav_brokenView.setVisibility(View.GONE);
                            setEnableView(true);
                        }
                    }else{
                        tv_submit.setVisibility(View.GONE);
                        mLav_brokenView.setVisibility(View.VISIBLE);
                        setEnableView(false);
                    }
                }else {
                    // Any status other than 0 locks the form and hides submit. Status 2 shows only
                    // the partly-passed stamp; 1, 9 and 8 each show their own stamp; any other
                    // value leaves the pass, fail and cancel stamps as they were.
                    iv_somePass.setVisibility(View.GONE) ;
                    if (2 == localNoticeForm.getStatus()) {
                        tv_submit.setVisibility(View.GONE);
                        mLav_brokenView.setVisibility(View.VISIBLE);
                        setEnableView(false);
                        iv_somePass.setVisibility(View.VISIBLE) ;
                        iv_pass.setVisibility(View.GONE);
                        iv_unPass.setVisibility(View.GONE);
                        iv_cancel.setVisibility(View.GONE);
                    }else {
                        mLav_brokenView.setVisibility(View.VISIBLE);
                        tv_submit.setVisibility(View.GONE);
                        setEnableView(false);
                        if (1 == localNoticeForm.getStatus()) {
                            iv_pass.setVisibility(View.VISIBLE);
                            iv_unPass.setVisibility(View.GONE);
                            iv_cancel.setVisibility(View.GONE);
                        } else if (9 == localNoticeForm.getStatus()) {
                            iv_pass.setVisibility(View.GONE);
                            iv_unPass.setVisibility(View.VISIBLE);
                            iv_cancel.setVisibility(View.GONE);
                        } else if (8 == localNoticeForm.getStatus()) {
                            iv_pass.setVisibility(View.GONE);
                            iv_unPass.setVisibility(View.GONE);
                            iv_cancel.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }else{
            // Reached when parsing gives null: the banner shows, submit is disabled and the user
            // is told the patient has not filled in the registration.
            mLav_brokenView.setVisibility(View.VISIBLE);
            tv_submit.setEnabled(false);
            ToastUtil.showMessage("患者未填写住院登记信息");
        }
        // Runs on both branches, closing the dialog that getDefaultApply opened.
        dismissProgressDialog();
    }

    /**
     * view 可编辑
     * @param isEnable
     */
    private void setEnableView(boolean isEnable){
        // Only these pickers and child-screen launchers are toggled; the text inputs, radio
        // buttons and the birth, marriage, occupation, insurance, identity and relation pickers
        // keep their state. A disabled view delivers no clicks, so its picker or screen cannot
        // open.
        tv_target.setEnabled(isEnable);
        tv_dept.setEnabled(isEnable);
        tv_mode.setEnabled(isEnable);
        tv_mode.setEnabled(isEnable);
        tv_accTime.setEnabled(isEnable);
        tv_time.setEnabled(isEnable);
        tv_diagnosis.setEnabled(isEnable);
        tv_chkDoctor.setEnabled(isEnable);
    }

    /**
     * Builds a fresh NoticeFormModel from the current views for both the draft saved on exit and
     * the submission. Labels chosen from code tables are sent together with codes found by reverse
     * lookup, and each radio group maps to a code from "1" to "3".
     */
    private String setNoticeFormJson(){
        NoticeFormModel localNoticeForm = new NoticeFormModel();
        // Only name and gender are trimmed; every other text goes out as typed.
        localNoticeForm.setPatientName(et_name.getText().toString().trim());          //  姓名
        localNoticeForm.setPatientGender(mTv_gender.getText().toString().trim());        //  性别
        localNoticeForm.setPatientBirthday(tv_birth.getText().toString());      //  出生日期
        localNoticeForm.setPatientBirthplace(et_birthAddress.getText().toString());  //  出生地
        localNoticeForm.setPatientCitizenship(et_cn.getText().toString());               //  国籍
        localNoticeForm.setPatientNation(et_nation.getText().toString());  //  民族
        localNoticeForm.setPatientMarital(tv_marry.getText().toString()); //  婚姻状况
        // getWorkKey gives "" when the shown label matches no table entry, such as an empty field
        // or an occupation name the table lacks.
        localNoticeForm.setPatientOccupation(getWorkKey(tv_work.getText().toString()));    //  职业代码
        localNoticeForm.setPatientOccupationName(tv_work.getText().toString());       //  职业
        localNoticeForm.setPatientServiceAgency(et_workAddress.getText().toString());  //  工作地址
        localNoticeForm.setInsuranceType(tv_cbType.getText().toString());       //  参保类型
        //   金额转换
        if(!StringUtils.isEmptyWithNullStr(et_money.getText().toString())){
            // Reverses the division in getLocalJsonToText, so "12.34" is sent as 12340. intValue
            // drops any fraction left after the multiply. An empty or unparsable field is sent as 0.
            Float tempMoney;
            try {
                tempMoney = Float.parseFloat(et_money.getText().toString());
            } catch (NumberFormatException e) {
                tempMoney = 0f;
            }
            Float money = tempMoney * 1000;
            localNoticeForm.setAdvicePrepayment(money.intValue());
        }else{
            localNoticeForm.setAdvicePrepayment(0);
        }
        localNoticeForm.setPatientIdentity(tv_identity.getText().toString());      //  患者身份
        localNoticeForm.setPatientInsuranceArea(et_Address.getText().toString());       //  参保地区
        localNoticeForm.setPatientIdCard(et_idCard.getText().toString());   //  证件号码
        localNoticeForm.setPatientMailingAddress(et_hkAddress.getText().toString());   //  户籍地址
        localNoticeForm.setContactsName(et_contacts.getText().toString());    //  联系人
        localNoticeForm.setContactsAddress(et_contactsAddress.getText().toString());    //  联系人地址
        localNoticeForm.setContactsRelationShip(getRelationKey(tv_relation.getText().toString()));     //  关系代码
        localNoticeForm.setContactsRelationShipName(tv_relation.getText().toString());   //  关系
        //  入院来源
        if(chk_local.isChecked()){
            localNoticeForm.setSourceOfAdmission("1");
            localNoticeForm.setSourceOfAdmissionName(chk_local.getText().toString());
        }else if(chk_outCity.isChecked()){
            localNoticeForm.setSourceOfAdmission("2");
            localNoticeForm.setSourceOfAdmissionName(chk_outCity.getText().toString());
        }
        //  住院者现状
        if(chk_danger1.isChecked()){
            localNoticeForm.setPatAdmCondition("1");
            localNoticeForm.setPatAdmConditionName(chk_danger1.getText().toString());
        }else if(chk_danger2.isChecked()){
            localNoticeForm.setPatAdmCondition("2");
            localNoticeForm.setPatAdmConditionName(chk_danger2.getText().toString());
        }else if(chk_danger3.isChecked()){
            localNoticeForm.setPatAdmCondition("3");
            localNoticeForm.setPatAdmConditionName(chk_danger3.getText().toString());
        }
        localNoticeForm.setAdmissionClause(tv_target.getText().toString());  //  入院目的
        localNoticeForm.setInPatientDeptCode(deptCode);  //  入院科室
        localNoticeForm.setInPatientDeptName(tv_dept.getText().toString());  //  入院科室
        localNoticeForm.setInPatientType(getModeKey(tv_mode.getText().toString()));  //  入院方式
        localNoticeForm.setInPatientTypeName(tv_mode.getText().toString());  //  入院方式
        //  时分秒
        if (tv_time.getText().toString().length() > 18){
            // Text of 19 or more characters is sent as is, empty text stays empty, and any other
            // text gets ":00" appended, so a 16-character pick becomes 19 characters, the length
            // getLocalJsonToText cuts to.
            localNoticeForm.setInPatientTime(tv_time.getText().toString());
        }else if (tv_time.getText().toString().isEmpty()){
            localNoticeForm.setInPatientTime("");
        }else {
            localNoticeForm.setInPatientTime(tv_time.getText().toString() + ":00");
        }
        localNoticeForm.setConsultingDate(tv_accTime.getText().toString());  //  日期
        localNoticeForm.setDiagnosisCode(diagnosisCode);  //  诊断
        localNoticeForm.setDiagnosisName(tv_diagnosis.getText().toString());  //  诊断
        //  保存员工id
        localNoticeForm.setApplyStaffId(staffId);  //  申请医生ID

        // The applicant ID above comes from the logged-in staff, while this name is whatever
        // tv_accDoctor shows from the loaded form.
        localNoticeForm.setApplyStaffName(tv_accDoctor.getText().toString());  //  申请医生
        localNoticeForm.setCheckStaff(chkDoctorCode);  //  会诊医生
        localNoticeForm.setCheckStaffName(tv_chkDoctor.getText().toString());  //  会诊医生
        localNoticeForm.setOrgCode(SConstant.getOrgCode());    //  机构代码
        localNoticeForm.setContactsMobile(et_contactsMobile.getText().toString());   //  联系人手机
        localNoticeForm.setInquiryRecId(mInquiryRecId);      //  问诊单id
        localNoticeForm.setCommitType("1") ;
        // Drafts are written with this JsonUtils but read back with FastJsonUtil, so both must map
        // NoticeFormModel's fields the same way for a draft to reload.
        String localJson = JsonUtils.toJson(localNoticeForm) ;
        return localJson ;
    }

    /**
     * Reverse lookup from a shown label to its code in zyMap, returning the first match: "教师"
     * gives "24". The break only leaves the one-entry map; the non-empty check then ends the
     * search. An unmatched label gives "".
     */
    private String getWorkKey(String zyText){
        String getZyKey = "" ;
        for(int i=0;i<zyMap.size();i++){
            Map<String,String> item = zyMap.get(i);
            for(String key : item.keySet()){
                if(zyText.equals(item.get(key))){
                    getZyKey = key ;
                    break;
                }
            }
            if(!StringUtils.isEmptyWithNullStr(getZyKey)){
               return getZyKey ;
            }
        }
        return getZyKey ;
    }

    /**
     * Same lookup over relationMap: "朋友" gives "8", and an unmatched or empty label gives "".
     */
    private String getRelationKey(String relationText){
        String getRelationKey = "" ;
        for(int i=0;i<relationMap.size();i++){
            Map<String,String> item = relationMap.get(i);
            for(String key : item.keySet()){
                if(relationText.equals(item.get(key))){
                    getRelationKey = key ;
                    break;
                }
            }
            if(!StringUtils.isEmptyWithNullStr(getRelationKey)){
                return getRelationKey ;
            }
        }
        return getRelationKey ;
    }

    /**
     * Same lookup over modeMap: "急诊" gives "2", and an unmatched or empty label gives "".
     */
    private String getModeKey(String modeText){
        String getModeKey = "" ;
        for(int i=0;i<modeMap.size();i++){
            Map<String,String> item = modeMap.get(i);
            for(String key : item.keySet()){
                if(modeText.equals(item.get(key))){
                    getModeKey = key ;
                    break;
                }
            }
            if(!StringUtils.isEmptyWithNullStr(getModeKey)){
                return getModeKey ;
            }
        }
        return getModeKey ;
    }


    /**
     * 初始化选择器
     */
    private void initPickerData(){
        // Captured once; the admission-time listener compares every pick against this fixed
        // string.
        mCurrentTime = DateUtils.formatDefault2(new Date()) ;
        // All three time pickers share the year range 1900 to 2070, open on the current moment and
        // wrap around; this one shows only year, month and day.
        tv_birthPicker = new TimePickerView(NoticeFormActivity.this, TimePickerView.Type.YEAR_MONTH_DAY) ;
        tv_birthPicker.setRange(1900,2070);
        tv_birthPicker.setTime(new Date());
        tv_birthPicker.setCyclic(true);
        tv_birthPicker.setCancelable(true);
        // TimePickerView.Type.ALL adds the time of day, and its result is formatted with
        // formatDefault2 to match mCurrentTime.
        tv_timePicker = new TimePickerView(NoticeFormActivity.this, TimePickerView.Type.ALL) ;
        tv_timePicker.setRange(1900,2070);
        tv_timePicker.setTime(new Date());
        tv_timePicker.setCyclic(true);
        tv_timePicker.setCancelable(true);
        tv_accTimePicker = new TimePickerView(NoticeFormActivity.this, TimePickerView.Type.YEAR_MONTH_DAY) ;
        tv_accTimePicker.setRange(1900,2070);
        tv_accTimePicker.setTime(new Date());
        tv_accTimePicker.setCyclic(true);
        tv_accTimePicker.setCancelable(true);

        //  婚姻状态
        marryList.add("未婚");
        marryList.add("已婚");
        marryList.add("丧偶");
        marryList.add("离婚");
        marryList.add("其他");
        // Items are shown in insertion order, so the index a listener receives is the index into
        // marryList.
        marryPick = new OptionsPickerView<>(NoticeFormActivity.this);
        marryPick.setPicker(marryList);
        marryPick.setSelectOptions(0);
        marryPick.setCyclic(false);

        //  职业状态
        Map<String,String> item1 = new HashMap<String,String>();
        // Each occupation is its own one-entry HashMap, so iterating a map's keys yields exactly
        // that entry, and zyMap's add order alone fixes the picker order.
        item1.put("29","技术人员") ;
        Map<String,String> item2 = new HashMap<String,String>();
        item2.put("31","机关人员") ;
        Map<String,String> item3 = new HashMap<String,String>();
        item3.put("39","办事人员") ;
        Map<String,String> item4 = new HashMap<String,String>();
        item4.put("41","商业人员") ;
        Map<String,String> item5 = new HashMap<String,String>();
        item5.put("49","服务性人员") ;
        Map<String,String> item6 = new HashMap<String,String>();
        item6.put("51","农民") ;
        Map<String,String> item7 = new HashMap<String,String>();
        item7.put("99","生产运输人员") ;
        Map<String,String> item8 = new HashMap<String,String>();
        item8.put("Y0","其他劳动者") ;
        Map<String,String> item9= new HashMap<String,String>();
        item9.put("Z0","学生") ;
        Map<String,String> item10 = new HashMap<String,String>();
        item10.put("24","教师") ;
        Map<String,String> item11 = new HashMap<String,String>();
        item11.put("21","企业管理人员") ;
        Map<String,String> item12 = new HashMap<String,String>();
        item12.put("37","现役军人") ;
        Map<String,String> item13 = new HashMap<String,String>();
        item13.put("54","个体经营者") ;
        Map<String,String> item14= new HashMap<String,String>();
        item14.put("70","无业人员") ;
        Map<String,String> item15 = new HashMap<String,String>();
        item15.put("80","退（离）人员") ;
        Map<String,String> item16 = new HashMap<String,String>();
        item16.put("90","工人") ;
        Map<String,String> item17 = new HashMap<String,String>();
        item17.put("91","接尘工人") ;

        zyMap.add(item1);
        zyMap.add(item2);
        zyMap.add(item3);
        zyMap.add(item4);
        zyMap.add(item5);
        zyMap.add(item6);
        zyMap.add(item7);
        zyMap.add(item8);
        zyMap.add(item9);
        zyMap.add(item10);
        zyMap.add(item11);
        zyMap.add(item12);
        zyMap.add(item13);
        zyMap.add(item14);
        zyMap.add(item15);
        zyMap.add(item16);
        zyMap.add(item17);

        // Flattening in zyMap order keeps zhiyeList index i equal to zyMap index i, which the
        // occupation listener relies on when it reads zyMap.get(options1).
        for(int i=0;i<zyMap.size();i++){
            Map<String,String> item = zyMap.get(i);
            for(String key : item.keySet()){
                String value = item.get(key) ;
                zhiyeList.add(value) ;
            }
        }

        zyPick = new OptionsPickerView<>(NoticeFormActivity.this);
        zyPick.setPicker(zhiyeList);
        zyPick.setSelectOptions(0);
        zyPick.setCyclic(false);

        //  参保类型
        cbList.add("省医保") ;
        cbList.add("市职工") ;
        cbList.add("市居民") ;
        cbList.add("县职工") ;
        cbList.add("县居民") ;
        cbList.add("异地职工") ;
        cbList.add("异地居民") ;
        cbList.add("意外伤害") ;
        cbList.add("生育保险") ;
        cbList.add("自费") ;
        cbList.add("其他") ;
        cbPick = new OptionsPickerView<>(NoticeFormActivity.this);
        cbPick.setPicker(cbList);
        cbPick.setSelectOptions(0);
        cbPick.setCyclic(false);

         //  患者身份
        identityList.add("本院职工") ;
        // Patient identities are plain labels sent as text, with no code lookup.
        identityList.add("一般人员") ;
        identityList.add("学生") ;
        identityList.add("家属") ;
        identityList.add("120急救") ;
        identityPick = new OptionsPickerView<>(NoticeFormActivity.this);
        identityPick.setPicker(identityList);
        identityPick.setSelectOptions(0);
        identityPick.setCyclic(false);

        //   关系
        Map<String,String> item18 = new HashMap<String,String>();
        // Relation codes are strings, so "10" and "11" are matched as text by getRelationKey,
        // never as numbers.
        item18.put("0","本人") ;
        Map<String,String> item19 = new HashMap<String,String>();
        item19.put("1","夫妻") ;
        Map<String,String> item20 = new HashMap<String,String>();
        item20.put("2","子") ;
        Map<String,String> item21 = new HashMap<String,String>();
        item21.put("3","（外）孙子女") ;
        Map<String,String> item22 = new HashMap<String,String>();
        item22.put("4","（岳）父母") ;
        Map<String,String> item23 = new HashMap<String,String>();
        item23.put("5","（外）祖父母") ;
        Map<String,String> item24 = new HashMap<String,String>();
        item24.put("6","兄弟姐妹") ;
        Map<String,String> item25 = new HashMap<String,String>();
        item25.put("7","亲属") ;
        Map<String,String> item26 = new HashMap<String,String>();
        item26.put("8","朋友") ;
        Map<String,String> item27 = new HashMap<String,String>();
        item27.put("9","同事") ;
        Map<String,String> item28 = new HashMap<String,String>();
        item28.put("10","其他") ;
        Map<String,String> item29 = new HashMap<String,String>();
        item29.put("11","女") ;
        relationMap.add(item18);
        relationMap.add(item19);
        relationMap.add(item20);
        relationMap.add(item21);
        relationMap.add(item22);
        relationMap.add(item23);
        relationMap.add(item24);
        relationMap.add(item25);
        relationMap.add(item26);
        relationMap.add(item27);
        relationMap.add(item28);
        relationMap.add(item29);

        // Same flattening as for occupations, keeping relationList index i equal to relationMap
        // index i.
        for(int i=0;i<relationMap.size();i++){
            Map<String,String> item = relationMap.get(i);
            for(String key : item.keySet()){
                String value = item.get(key) ;
                relationList.add(value) ;
            }
        }

        relationPick = new OptionsPickerView<>(NoticeFormActivity.this);
        relationPick.setPicker(relationList);
        relationPick.setSelectOptions(0);
        relationPick.setCyclic(false);

        //  入院目的
        targetList.add("治疗") ;
        // Admission purposes are plain labels sent as text only.
        targetList.add("查体") ;
        targetList.add("分娩") ;
        targetList.add("计划生育") ;
        targetPick = new OptionsPickerView<>(NoticeFormActivity.this);
        targetPick.setPicker(targetList);
        targetPick.setSelectOptions(0);
        targetPick.setCyclic(false);

        //  入院方式
        Map<String,String> item30 = new HashMap<String,String>();
        // Admission mode codes "1" to "5" are recovered from the shown label by getModeKey on
        // save.
        item30.put("1","门诊") ;
        Map<String,String> item31 = new HashMap<String,String>();
        item31.put("2","急诊") ;
        Map<String,String> item32 = new HashMap<String,String>();
        item32.put("3","病房") ;
        Map<String,String> item33 = new HashMap<String,String>();
        item33.put("4","外来") ;
        Map<String,String> item34 = new HashMap<String,String>();
        item34.put("5","转诊") ;
        modeMap.add(item30);
        modeMap.add(item31);
        modeMap.add(item32);
        modeMap.add(item33);
        modeMap.add(item34);

        // Same flattening again, so modeList and modeMap share indices for the mode listener.
        for(int i=0;i<modeMap.size();i++){
            Map<String,String> item = modeMap.get(i);
            for(String key : item.keySet()){
                String value = item.get(key) ;
                modeList.add(value) ;
            }
        }

        modePick = new OptionsPickerView<>(NoticeFormActivity.this);
        modePick.setPicker(modeList);
        modePick.setSelectOptions(0);
        modePick.setCyclic(false);

    }

}
