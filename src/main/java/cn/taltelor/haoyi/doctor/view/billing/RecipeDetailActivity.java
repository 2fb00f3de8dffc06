/*
 * Shows the detail of one prescription. initData reads the "RecipeNo" intent extra and, when it is
 * non-empty, requests that record through RecipeCtrl. A successful response is parsed into a
 * WaitCheckRecipeBean, kept in waitCheckRecipe, and handed to setShowDataView. That method fills
 * the header texts, the drug list adapter, the review-status badge, the rejection reason and the
 * signature images. It relies on the views and adapter found in initView. The toolbar action opens
 * a web page built from the stored record's inquiry id and inquiry status, and it is shown only
 * for status 8 with enabled flag 1.
 */
package cn.taltelor.haoyi.doctor.view.billing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.RecipeDetailAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.RecipeCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.billing.CaInfoModel;
import cn.taltelor.haoyi.doctor.model.billing.RecipeInfo;
import cn.taltelor.haoyi.doctor.model.billing.RefuseRemarkBean;
import cn.taltelor.haoyi.doctor.model.billing.WaitCheckRecipeBean;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 开单记录的处方详情
 */

public class RecipeDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TextView mTv_rightBarTitle;
    private TextView mTv_recipeNum;
    private TextView mTv_recipeType;
    private TextView mTv_middleTitle;
    private TextView mTv_deptName;
    private TextView mTv_menzhenNum;
    private TextView mTv_patientName;
    private TextView mTv_patientGender;
    private TextView mTv_patientAge;
    private TextView mTv_diganosise;
    private TextView tv_aIcdName;
    private TextView mTv_recipeDate;
    private RecyclerView mRecyclerview;
    /**
     * Starts empty and is handed to the adapter at creation; loaded rows later reach the adapter
     * through setDataList rather than through this list.
     */
    private List<RecipeInfo> mDataList = new ArrayList<>();
    private RecipeDetailAdapter mAdapter;
    private TextView mTv_fee;//费用
    /**
     * Once setShowDataView runs, this points to the same object as waitCheckRecipe.
     */
    private WaitCheckRecipeBean mRecipeDetailBean;
    private String mRecipeNo;//处方单号
    private ImageView ivState;

    private ImageView mImg_checkMan;//审核人
    private ImageView mImg_DoctorSign;//医生签名
    private TextView mTv_approvedReason;//审批理由

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recipe_detail;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView mCommonTitle = findViewById(R.id.common_title);
        mCommonTitle.setVisibility(View.VISIBLE);
        mCommonTitle.setText("处方详情");

        mTv_rightBarTitle = findViewById(R.id.rightToolbarTtitle);
        mTv_fee = findViewById(R.id.tv_fee);
        mTv_recipeNum = findViewById(R.id.tv_recipeNum);
        mTv_recipeType = findViewById(R.id.tv_recipeType);
        mTv_middleTitle = findViewById(R.id.tv_middleTitle);
        mTv_deptName = findViewById(R.id.tv_deptName);
        mTv_menzhenNum = findViewById(R.id.tv_menzhenNum);
        mTv_patientName = findViewById(R.id.tv_patientName);
        mTv_patientGender = findViewById(R.id.tv_patientGender);
        mTv_patientAge = findViewById(R.id.tv_patientAge);
        mTv_diganosise = findViewById(R.id.tv_diganosise);
        tv_aIcdName = findViewById(R.id.tv_aIcdName);
        mTv_recipeDate = findViewById(R.id.tv_recipeDate);
        ivState = findViewById(R.id.iv_state);
        mImg_DoctorSign = findViewById(R.id.img_DoctorSign);
        mTv_fayao = findViewById(R.id.tv_fayao);
        mImg_checkMan = findViewById(R.id.img_checkMan);
        mTv_approvedReason = findViewById(R.id.tv_approvedReason);
        //处方信息列表
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty mDataList, so the list shows no rows until
        // setShowDataView supplies the parsed drug entries.
        mAdapter = new RecipeDetailAdapter(this, mDataList, null);
        mRecyclerview.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        // The key must match the extra put by RefuseRecipeListFragment, which stores the row's id
        // there; when it is missing or empty, no request is made and the screen keeps its layout
        // defaults.
        mRecipeNo = getIntent().getStringExtra("RecipeNo");
        if (!TextUtils.isEmpty(mRecipeNo)) {
            getSingleRecipe(mRecipeNo);
        }
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_rightBarTitle.setOnClickListener(this);
    }

    public void getSingleRecipe(String recipeno) {
        RecipeCtrl.getSingleRecipe(recipeno, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("Home获取--员工信息和资讯数据--成功,data = " + data);
                // The parsed record is stored before it is checked, so onClick can use it; a null
                // record or one with a blank id goes to setNoDataView instead of being displayed.
                waitCheckRecipe = FastJsonUtil.getObject(data, WaitCheckRecipeBean.class);
                if (waitCheckRecipe != null && !TextUtils.isEmpty(waitCheckRecipe.getId())) {
                    setShowDataView(waitCheckRecipe);
                } else {
                    setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String message) {
                LogUtil.e("Home获取--员工信息和资讯数据----失败！" + message);
                setNoDataView();
                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }
        });
    }

    /**
     * Written only in the success callback, so it stays null until a response arrives, and the
     * toolbar click does nothing before then.
     */
    private WaitCheckRecipeBean waitCheckRecipe;

    private void setShowDataView(WaitCheckRecipeBean recipe) {
        // Both conditions must hold, e.g. status 8 with enabled flag 0 hides the action, and so
        // does status 6 with flag 1.
        if (recipe.getStatus() == 8 && 1 == recipe.getEnabledFlag()) {
            mTv_rightBarTitle.setVisibility(View.VISIBLE);
            mTv_rightBarTitle.setText("新开处方");
        } else {
            mTv_rightBarTitle.setVisibility(View.GONE);
        }
        mRecipeDetailBean = recipe;
        // An empty title gives empty text; otherwise the "处方笺" suffix is appended, e.g. title "X"
        // shows "X处方笺".
        mTv_middleTitle.setText(TextUtils.isEmpty(mRecipeDetailBean.getTitle()) ? "" : mRecipeDetailBean.getTitle() + "处方笺");
        mTv_recipeNum.setText(TextUtils.isEmpty(mRecipeDetailBean.getRecipeNo()) ? "" : mRecipeDetailBean.getRecipeNo());
        mTv_deptName.setText(TextUtils.isEmpty(mRecipeDetailBean.getVisitDeptName()) ? "" : mRecipeDetailBean.getVisitDeptName());
        mTv_menzhenNum.setText(TextUtils.isEmpty(mRecipeDetailBean.getVisitNo()) ? "" : mRecipeDetailBean.getVisitNo());
        mTv_patientName.setText(TextUtils.isEmpty(mRecipeDetailBean.getPatientName()) ? "" : mRecipeDetailBean.getPatientName());
        mTv_patientAge.setText(TextUtils.isEmpty(mRecipeDetailBean.getPatientAge()) ? "" : mRecipeDetailBean.getPatientAge());
        //性别
        if (2 == recipe.getPatientGender()) {
            mTv_patientGender.setText("女");
        } else {
            mTv_patientGender.setText("男");
        }

        //诊断疾病
        mTv_diganosise.setText(TextUtils.isEmpty(mRecipeDetailBean.getDiagnosisName()) ? "" : mRecipeDetailBean.getDiagnosisName());

        tv_aIcdName.setText(TextUtils.isEmpty(mRecipeDetailBean.getaIcdName()) ? "" : mRecipeDetailBean.getaIcdName());
        //日期
        String recipeTimeString = mRecipeDetailBean.getRecipeTime();
        // The date is formatted only when the string is longer than 17 characters; a shorter or
        // empty value leaves the view with whatever text it already had.
        if (!TextUtils.isEmpty(recipeTimeString) && recipeTimeString.length() > 17) {
            recipeTimeString = DateUtils.formatDefault4(recipeTimeString);
            mTv_recipeDate.setText(recipeTimeString);
        }
        String recipeInfo = recipe.getRecipeInfo();
        if (!TextUtils.isEmpty(recipeInfo)) {
            // recipeInfo holds a JSON list of drug rows; an empty or unparsable list leaves the
            // adapter as it was, while the fee is still shown as totalCost followed by "元"
            // whenever recipeInfo is non-empty.
            List<RecipeInfo> beanList = FastJsonUtil.getListObjects(recipeInfo, RecipeInfo.class);
            if (beanList != null && beanList.size() > 0) {
                mAdapter.setDataList(beanList);
                mAdapter.notifyDataSetChanged();
            }
            mTv_fee.setText(mRecipeDetailBean.getTotalCost() + "元");
        }

        // Statuses 1 to 7 all show the passed badge and hide the reason. Status 8 shows the
        // rejected badge and the reason. Status 61 shows the timeout badge and makes the reason
        // view visible without setting its text. Any other value hides both.
        switch (mRecipeDetailBean.getStatus()) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 2:
            case 4:
            case 6://通过
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.passed);
                mTv_approvedReason.setVisibility(View.GONE);
                break;
            case 8://未通过
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.approved);
                mTv_approvedReason.setVisibility(View.VISIBLE);
                String reason = mRecipeDetailBean.getCheckRemark();//未通过理由
                if (!StringUtils.isEmpty(reason)) {
                    // checkRemark is parsed as JSON holding a reason and a remark. A missing
                    // reason becomes "其他", and the remark is appended after a comma only when
                    // present, e.g. reason A with remark B gives "不通过原因:A,B". When parsing yields
                    // null, the text is "不通过原因:其他". An empty checkRemark leaves the visible view
                    // with its existing text.
                    RefuseRemarkBean refuseRemarkBean = FastJsonUtil.getObject(reason, RefuseRemarkBean.class);
                    if (refuseRemarkBean != null) {
                        String tempReason = StringUtils.isEmptyWithNullStr(refuseRemarkBean.getReason()) ? "其他" : refuseRemarkBean.getReason();
                        String tempReMark = StringUtils.isEmptyWithNullStr(refuseRemarkBean.getRemark()) ? "" : "," + refuseRemarkBean.getRemark();
                        mTv_approvedReason.setText("不通过原因:" + tempReason + tempReMark);
                    } else {
                        String reason1 = "不通过原因:其他";
                        mTv_approvedReason.setText(reason1);
                    }
                }
                break;

            case 61://审核超时
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.i_shenhechaoshi);
                mTv_approvedReason.setVisibility(View.VISIBLE);
                break;
            default:
                ivState.setVisibility(View.GONE);
                mTv_approvedReason.setVisibility(View.GONE);
                break;
        }
        if (mRecipeDetailBean.getCaInfo() != null) {
            //CA签章信息：R 为医生签名，其余为审核人
            List<CaInfoModel> caInfoList = FastJsonUtil.getListObjects(mRecipeDetailBean.getCaInfo(), CaInfoModel.class);
            // Entries without a stamp picture are skipped. Entries are applied in order, so a
            // later entry of the same kind replaces an earlier image in the same ImageView.
            if (caInfoList != null && caInfoList.size() > 0) {
                for (int i = 0; i < caInfoList.size(); i++) {
                    CaInfoModel bean = caInfoList.get(i);
                    if (bean != null && !TextUtils.isEmpty(bean.getStampPic())) {
                        if ("R".equals(bean.getUrType())) {
                            // The stamp is Base64 text decoded to bytes. Base64.decode throws
                            // IllegalArgumentException on malformed input, and decodeByteArray
                            // returns null for bytes that are not an image, which leaves the
                            // ImageView cleared.
                            byte[] decodedString = Base64.decode(bean.getStampPic(), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            mImg_DoctorSign.setImageBitmap(decodedByte);
                        } else {
                            byte[] decodedString = Base64.decode(bean.getStampPic(), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            mImg_checkMan.setImageBitmap(decodedByte);
                        }
                    }

                }
            }
        }
    }

    private TextView mTv_fayao;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;

            case R.id.rightToolbarTtitle://新开处方
                // The toolbar action is visible only after a record has loaded; the null check
                // still prevents a click from reading a missing record. The inquiry status is
                // passed as a string together with the inquiry id to build the page address.
                if (waitCheckRecipe != null) {
                    //打开网页，传入问诊的id和问诊的状态
                    MyIntentUtil.WebActivity(this, MyIntentUtil.getBinLiWebUrl(waitCheckRecipe.getInquiryRecId(),
                            String.valueOf(waitCheckRecipe.getInquiryStatus())), true);
                }
                break;

            default:
                break;
        }

    }

    /**
     * The body is empty, so failures and blank records leave every view in its layout state, apart
     * from the toast shown on failure.
     */
    private void setNoDataView() {

    }
}
