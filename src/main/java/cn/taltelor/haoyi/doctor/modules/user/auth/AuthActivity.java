/*
 * Runs a doctor's identity and qualification verification screen. It takes photos of both ID-card
 * faces and three certificates with the system camera. It lets the user choose area, hospital,
 * department and title through chained pickers, then sends everything through the presenter. On
 * load, saved verification data is fetched and written back into the views and code fields by
 * setAuthInfo. Once both ID images exist they are sent for recognition, and the number comes back
 * through setIdCardNo. Selected codes live in the mCurrent fields and are copied into the shared
 * reqInfo only on submit, together with the doctorId set in initPresenter.
 */
package cn.taltelor.haoyi.doctor.modules.user.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.bean.AuthInfo;
import cn.taltelor.haoyi.doctor.modules.bean.AuthReqInfo;
import cn.taltelor.haoyi.doctor.modules.bean.City;
import cn.taltelor.haoyi.doctor.modules.bean.DepartmentSuper;
import cn.taltelor.haoyi.doctor.modules.bean.DoctorLevel;
import cn.taltelor.haoyi.doctor.modules.bean.HospitalSuper;
import cn.taltelor.haoyi.doctor.modules.user.compositeview.AuthPicImageView;
import cn.taltelor.haoyi.doctor.modules.utils.ViewUtils;
import cn.taltelor.haoyi.doctor.modules.widget.pickerview.OptionsPickerView;
import cn.taltelor.haoyi.doctor.utils.MyAppUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;

import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yz.baseframe.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class AuthActivity extends BaseActivity<AuthPresenter, AuthModel> implements AuthContract.View {

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to route each
     * photo to one of the five image views, so they must stay distinct.
     */
    private final static int REQUEST_IDCARDFRONT = 0;
    private final static int REQUEST_IDCARDBACK = 1;
    private final static int REQUEST_CERT1 = 2;
    private final static int REQUEST_CERT2 = 3;
    private final static int REQUEST_CERT3 = 4;


    @BindView(R.id.common_back)
    RelativeLayout mLayout_back;

    @BindView(R.id.common_title)
    TextView mTv_title;

    @BindView(R.id.rightToolbarTtitle)
    TextView mTv_rightTitle;

    @BindView(R.id.img_idcardfront)
    AuthPicImageView mImg_idcardfront;

    @BindView(R.id.img_idcardback)
    AuthPicImageView mImg_idcardback;

    @BindView(R.id.img_cert1)
    AuthPicImageView mImg_cert1;

    @BindView(R.id.img_cert2)
    AuthPicImageView mImg_cert2;

    @BindView(R.id.img_cert3)
    AuthPicImageView mImg_cert3;

    @BindView(R.id.et_idcardNo)
    EditText mEt_idcardNo;

    @BindView(R.id.tv_submit)
    TextView mTv_submit;

    @BindView(R.id.tv_area)
    TextView mTv_area;

    @BindView(R.id.tv_hospital)
    TextView mTv_hospital;

    @BindView(R.id.tv_department)
    TextView mTv_department;

    @BindView(R.id.tv_level)
    TextView mTv_level;

    /**
     * Codes of the current picker selections. Choosing an area clears the hospital and department
     * codes, and choosing a hospital clears the department code, so a child code never outlives a
     * change of its parent.
     */
    private String mCurrentAreaCode;
    private String mCurrentHospitalCode;
    private String mCurrentDepartmentCode;
    private String mCurrentTitleCode;
    /**
     * Filled only by setIdCardNo and setAuthInfo, not by typing in mEt_idcardNo, so checkIdCardNo
     * tests the recognized or saved number.
     */
    private String mCurrentIdCardNo;
    /**
     * One request object serves both ID recognition and the final submit. Fields set by an earlier
     * call, such as the ID file names, are still present on later calls.
     */
    private AuthReqInfo reqInfo;



    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // The null check keeps the existing request object if this runs again, so values already
        // gathered are not dropped.
        if(reqInfo == null)reqInfo = new AuthReqInfo();
        reqInfo.doctorId = MySpManger.getUseId(MyApplication.getContext());
        // Asks for storage and camera permissions at runtime. This does not wait for the answer,
        // so takePicture checks the camera permission again before each capture.
        AndPermission.with(this).runtime().permission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).start();
    }
    public static final String EXTRA_KEY_DISABLERETURN = "DisableReturn";
    @Override
    public void initView(Bundle savedInstanceState) {
        // The reply arrives asynchronously through setAuthInfo, which overwrites the form fields
        // set up below.
        mPresenter.getAuthInfo(MySpManger.getUseId(MyApplication.getContext()));
        mTv_title.setText("实名认证");
        mTv_title.setVisibility(View.VISIBLE);
        mLayout_back.setOnClickListener(v -> finish());
        mTv_rightTitle.setText("稍后补充");
        mTv_rightTitle.setTextColor(getColor(R.color.highlight_text));
        // The right-hand toolbar action skips verification and goes to the home screen.
        mTv_rightTitle.setOnClickListener(v ->gotoHomePage());
        mTv_rightTitle.setVisibility(View.VISIBLE);
        mTv_submit.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if(intent != null){
            // A caller can pass EXTRA_KEY_DISABLERETURN as true to hide the back button. INVISIBLE
            // keeps its space in the toolbar layout.
            boolean disableReturn = intent.getBooleanExtra(EXTRA_KEY_DISABLERETURN,
                    false);
            if(disableReturn){
                mLayout_back.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_auth;
    }

    @OnClick({R.id.img_idcardfront, R.id.img_idcardback, R.id.img_cert1, R.id.img_cert2, R.id.img_cert3,
            R.id.tv_submit, R.id.tv_area, R.id.tv_hospital, R.id.tv_department, R.id.tv_level,
            R.id.layout_cert1_top, R.id.layout_cert2_top, R.id.layout_cert3_top})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_idcardfront:
                takePicture(REQUEST_IDCARDFRONT, mImg_idcardfront);
                break;
            case R.id.img_idcardback:
                takePicture(REQUEST_IDCARDBACK, mImg_idcardback);
                break;
            case R.id.img_cert1:
                takePicture(REQUEST_CERT1, mImg_cert1);
                break;
            case R.id.img_cert2:
                takePicture(REQUEST_CERT2, mImg_cert2);
                break;
            case R.id.img_cert3:
                takePicture(REQUEST_CERT3, mImg_cert3);
                break;
            // Checks run in order: ID images, recognized ID number, the three certificates, then
            // department and title. The first failure shows its own toast and stops submission, so
            // only one problem is reported per tap. Area and hospital are not checked here.
            case R.id.tv_submit:
                // check params first
                // 实名认证
                if(!mImg_idcardfront.checkImage("身份证人像面")
                        || !mImg_idcardback.checkImage("身份证国徽面")
                        || !checkIdCardNo()){
                    return;
                }
                // 资质认证
                if(!mImg_cert1.checkImage("医师执业证书")
                        || !mImg_cert2.checkImage("医师资格证书")
                        || !mImg_cert3.checkImage("医师职称证书")){
                    return;
                }
                if(!checkEmpty(mTv_department, "科室")
                        || !checkEmpty(mTv_level, "职称"))return;

                // A certificate file and its name are added only when its view is enabled. For a
                // disabled view, the matching reqInfo field keeps whatever value it already had.
                ArrayList<File> files = new ArrayList<>();
                if(mImg_cert1.isEnabled()){
                    File f = new File(mImg_cert1.getImageFilePath());
                    reqInfo.practiceCertFname = f.getName();
                    files.add(f);
                }
                if(mImg_cert2.isEnabled()){
                    File f = new File(mImg_cert2.getImageFilePath());
                    reqInfo.qualifyCertFname = f.getName();
                    files.add(f);
                }
                if(mImg_cert3.isEnabled()){
                    File f = new File(mImg_cert3.getImageFilePath());
                    reqInfo.professionCertFname = f.getName();
                    files.add(f);
                }
                reqInfo.orgRegName = ViewUtils.getTextViewStr(mTv_hospital);
                reqInfo.orgCode = mCurrentHospitalCode;
                reqInfo.deptId = mCurrentDepartmentCode;
                reqInfo.titleCode = mCurrentTitleCode;
                // ID-card images are not in this array; they were uploaded separately by
                // identifyIdCard.
                mPresenter.saveCertInfo(files.toArray(new File[files.size()]), reqInfo);
                break;
            case R.id.tv_area:
                mPresenter.selectArea();
                break;
            case R.id.tv_hospital:
                // The hospital list depends on the area, so an area code that is null or empty
                // shows a toast instead of opening the picker.
                if(mCurrentAreaCode == null || mCurrentAreaCode.length() <= 0){
                    ToastUtil.toastLongMessage("请选择地区");
                    return;
                }
                mPresenter.selectHospital(mCurrentAreaCode);
                break;
            case R.id.tv_department:
                // clearHospitalPicker resets the hospital code to an empty string rather than
                // null. The length check therefore covers both a hospital never chosen and one
                // cleared by a new area.
                if(mCurrentHospitalCode == null || mCurrentHospitalCode.length() <= 0){
                    ToastUtil.toastLongMessage("请选择医疗机构");
                    return;
                }
                mPresenter.selectDepartment(mCurrentHospitalCode);
                break;
            case R.id.tv_level:
                  mPresenter.selectLevel();
                break;
            // The header taps open sample pictures of each certificate rather than the camera.
            case R.id.layout_cert1_top:
                showSampleCertImage(R.drawable.img_cert_sample_job);
            break;
            case R.id.layout_cert2_top:
                showSampleCertImage(R.drawable.img_cert_sample_qualified);
                break;
            case R.id.layout_cert3_top:
                showSampleCertImage(R.drawable.img_cert_sample_level);
                break;

        }
    }

    /**
     * check that the text of the view is not empty
     */
    public boolean checkEmpty(TextView tv, String name){
        // Null or zero-length text counts as empty; text made only of spaces passes.
        if(tv.getText() == null || tv.getText().length() <= 0){
            ToastUtil.toastShortMessage("请选择" + name);
            return false;
        }else{
            return true;
        }
    }

    public boolean checkIdCardNo(){
        // Only the trimmed length is checked, which must be exactly 18; the characters themselves
        // are not validated. A number with 17 characters fails, and 18 characters with surrounding
        // spaces passes.
        if(mCurrentIdCardNo != null && mCurrentIdCardNo.trim().length() == 18){
            return true;
        }
        ToastUtil.toastShortMessage("身份证识别有误,请重新认证");
        return false;
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * The three lists are parallel. options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(j) holds the districts of city j in that province.
     */
    @Override
    public void showAreaPicker(final ArrayList<City> options1Items, final ArrayList<ArrayList<City>> options2Items, final ArrayList<ArrayList<ArrayList<City>>> options3Items) {
        OptionsPickerView pvOptions = new OptionsPickerView(this);
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setCyclic(false);
        pvOptions.setOnoptionsSelectListener((options1, option2, options3) -> {
            String sheng = "";
            String shi = "";
            String quhuo = "";
            // Each level is read only when its list has entries. A province with no cities
            // therefore gives just the province name and an empty city.
            if (options1Items.size() > 0) {
                sheng = options1Items.get(options1).areaName;
            }
            if (options2Items.size() > 0
                    && options2Items.get(options1).size() > 0) {
                shi = options2Items.get(options1).get(option2).areaName;
            }
            if (options2Items.size() > 0
                    && options3Items.get(options1).size() > 0
                    && options3Items.get(options1).get(option2).size() > 0) {
                quhuo = options3Items.get(options1).get(option2).get(options3).areaName;
            }


            // The stored area code becomes the deepest named level among province and city; a
            // district's name is shown but its code is never stored. For example, picking province
            // P, city C and district D shows "P C D" and keeps C's areaCode.
            StringBuilder sb = new StringBuilder();
            if(sheng != null && sheng.length() > 0){
                sb.append(sheng);
                mCurrentAreaCode = options1Items.get(options1).areaCode;
            }

            if(shi != null && shi.length() > 0){
                sb.append(" " + shi);
                mCurrentAreaCode = options2Items.get(options1).get(option2).areaCode;
            }

            if(quhuo != null && quhuo.length() > 0){
                sb.append(" " + quhuo);
            }
            mTv_area.setText(sb.toString());
            // A new area makes the previous hospital and department invalid, so both are cleared.
            // The title is independent and stays.
            clearHospitalPicker();
            clearDepartmentPicker();

                });
        pvOptions.show();

    }

    @Override
    public <T> void showSingleOptionPicker(ArrayList<T> items) {
        OptionsPickerView pvOptions = new OptionsPickerView(this);
        pvOptions.setPicker(items);
        pvOptions.setCyclic(false);
        pvOptions.setOnoptionsSelectListener((options1, option2, options3) -> {
            // Guards against an index past the end, for example when the list is empty.
            if(items.size() <= options1)return;
            if(items.get(options1) instanceof HospitalSuper.Hospital){
                mTv_hospital.setText(items.get(options1).toString());
                mCurrentHospitalCode = ((HospitalSuper.Hospital)items.get(options1)).orgCode;
                // Departments belong to a hospital, so a new hospital clears the department while
                // keeping the title.
                clearDepartmentPicker();
            }else if(items.get(options1) instanceof DepartmentSuper.Department){
                mTv_department.setText(items.get(options1).toString());
                mCurrentDepartmentCode = ((DepartmentSuper.Department)items.get(options1)).id;
            }else if(items.get(options1) instanceof DoctorLevel){
                mTv_level.setText(items.get(options1).toString());
                mCurrentTitleCode = ((DoctorLevel)items.get(options1)).code;
            }
        });
        pvOptions.show();
    }

    /**
     * when select area, reset
     */
    public void clearHospitalPicker() {
        // Set to an empty string rather than null; the length checks in onClick treat both the
        // same way.
        mCurrentHospitalCode = "";
        mTv_hospital.setText("");
    }

    public void clearDepartmentPicker(){
        mCurrentDepartmentCode = "";
        mTv_department.setText("");
    }

    @Override
    public void setIdCardNo(String idCardNo) {
        mCurrentIdCardNo = idCardNo;
        mEt_idcardNo.setText(idCardNo);
    }

    @Override
    public void setAuthInfo(final AuthInfo info) {
        // Restores saved names and codes, so a returning user can resubmit without choosing
        // everything again.
        mTv_area.setText(info.areaInfo);
        mCurrentAreaCode = info.getAreaCode();
        mTv_hospital.setText(info.orgName);
        mCurrentHospitalCode = info.orgCode;
        mTv_department.setText(info.deptName);
        mCurrentDepartmentCode = info.deptId;
        mTv_level.setText(info.titleName);
        mCurrentTitleCode = info.titleCode;


        mCurrentIdCardNo = info.ocrIdNumber;
        // Both ID views get the same idCardInfoDetail; only the last flag differs between front
        // and back.
        mImg_idcardfront.setImageAndVerifyStatus(info.idCardInfoDetail, true, false);
        mImg_idcardback.setImageAndVerifyStatus(info.idCardInfoDetail, true, true);
        mImg_cert1.setImageAndVerifyStatus(info.practiceInfoDetail, false, false);
        mImg_cert2.setImageAndVerifyStatus(info.qualificationInfoDetail, false, false);
        mImg_cert3.setImageAndVerifyStatus(info.professionalInfoDetail, false, false);
        setIdCardNo(info.ocrIdNumber);

        // 已认证过的
        if(info.isIdCardAuthSuccess() && info.isCertAuthSceess()){
            mTv_rightTitle.setVisibility(View.GONE);
            mTv_submit.setVisibility(View.GONE);
            mEt_idcardNo.setFocusable(false);
        }
    }

    public void showSampleCertImage(int resid){
        // The sample image is shown in a dialog fragment, added under the tag "dialog" with a fade
        // transition.
        AuthDialogFragment dlg = new AuthDialogFragment(resid);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dlg.show(ft, "dialog");
    }

    public void takePicture(int requestCode, AuthPicImageView target){
        // Without camera permission nothing happens; no prompt or message is shown here.
        if (PermissionUtils.checkPermission(this, Manifest.permission.CAMERA)) {
            Intent intent = new Intent();
            // 指定开启系统相机的Action
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full-size photo to the file path owned by the target view.
            // That is the same path identifyIdCard and submit read back later.
            File file = new File(target.getImageFilePath());
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this,
                        MyAppUtil.getPackageName(this) + ".fileProvider",
                        file);
            } else {
                uri = Uri.fromFile(file);
            }
            if (uri != null) {
                // 设置拍照结果保存的文件
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }

            startActivityForResult(intent, requestCode);

        }
    }

    public void identifyIdCard(){
        // Nothing is sent until both faces have an image. The first photo is only stored, the
        // second triggers recognition, and retaking either face runs it again.
        if(!mImg_idcardfront.isImageExist()||!mImg_idcardback.isImageExist())return;
        File f1 = new File(mImg_idcardfront.getImageFilePath());
        File f2 = new File(mImg_idcardback.getImageFilePath());
        File[] files = {f1,f2};
        reqInfo.IDfrontFname = files[0].getName();
        reqInfo.IDbackFname = files[1].getName();
        mPresenter.identifyIdcard(files,reqInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves the target view unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        //get bitmap
        Bitmap bitmap = null;
        if (data != null) {
            if (data.getExtras() != null) {
                //在相机界面选择确定拍照时，返回到当前界面data将会有返回值，
                //以缩略图的形式保存到Bitmap中,可以直接显示
               bitmap = (Bitmap) data.getExtras().get("data");
            }
        }

        switch (requestCode){
            case REQUEST_IDCARDFRONT:
                mImg_idcardfront.setImageBitmap(bitmap);
                identifyIdCard();
                break;
            case REQUEST_IDCARDBACK:
                mImg_idcardback.setImageBitmap(bitmap);
                identifyIdCard();
                break;
            case REQUEST_CERT1:
                mImg_cert1.setImageBitmap(bitmap);
                break;
            case REQUEST_CERT2:
                mImg_cert2.setImageBitmap(bitmap);
                break;
            case REQUEST_CERT3:
                mImg_cert3.setImageBitmap(bitmap);
                break;
        }
    }

    @Override
    public void gotoHomePage() {
        Intent intent = new Intent(this, HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing HomeActivity in the
        // task, and finish() then closes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        finish();
    }
}
