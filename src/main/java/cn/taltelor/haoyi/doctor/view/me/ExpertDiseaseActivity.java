/*
 * Lets a staff member edit the free-text list of diseases they specialise in. The cached staff
 * model supplies the saved text, which fills the editor and sets the character count. Each edit
 * compares the text against that saved text to switch the save button on or off and to set
 * isModify. Saving sends the trimmed text through PersonalCtrl.staffSave and, on success, caches
 * the returned JSON and closes the screen. Both the toolbar back button and the hardware back key
 * go through showQuitSaveDialog so that unsaved edits can be kept or dropped.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.PersonalCtrl;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.AndroidBug5497Workaround;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

/**
 * @describe  擅长疾病
 */
public class ExpertDiseaseActivity extends BaseAppCompatActivity implements View.OnClickListener,View.OnLayoutChangeListener{

    private View mCommonBack;
    private TextView mTv_save;
    private EditText mEdit_content;
    private TextView mTv_contentSize;
    private View mLay_outview;

    /**
     * Id sent with the save request; it stays null when no usable cached staff model exists.
     */
    private String mUserId;
    private LoginStatusModel mStaffInfo;
    /**
     * Text last stored for this staff member, used as the baseline that decides whether the editor
     * content counts as modified.
     */
    private String mSkillContent = "";
    /**
     * True only while the editor holds text that is non-empty and differs from mSkillContent; it
     * decides whether leaving the screen shows the save prompt.
     */
    private boolean isModify;
    private int keyHeight = 0;//软件盘弹起后所占高度阀值

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expert_disease;
    }

    @Override
    protected void init() {
        mStaffInfo = MySpManger.getStaffInfoModel(this);
        // The skill text and id are loaded only when the cached model has a non-empty user id;
        // otherwise mSkillContent stays "" and mUserId stays null.
        if (mStaffInfo != null && !StringUtils.isEmpty(mStaffInfo.getUserId())) {
            mUserId = mStaffInfo.getId();
            mSkillContent = mStaffInfo.getSkill();
        }
    }

    @Override
    protected void initView() {
        //adjustResize建立一个 Helper Class 来解决软键盘挡住输入框的问题
        AndroidBug5497Workaround.assistActivity(this);
        setImmerseLayout();

        mCommonBack = findViewById(R.id.common_back);
        TextView tv_title = (TextView) findViewById(R.id.common_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("擅长疾病");
        mEdit_content = (EditText) findViewById(R.id.edit_content);
        mTv_save = (TextView) findViewById(R.id.rightToolbarTtitle);
        mTv_save.setText("保存");
        mTv_save.setVisibility(View.VISIBLE);
        mEdit_content.setCursorVisible(false); // 设置输入框中的光标不可见
        mTv_contentSize = (TextView) findViewById(R.id.contentSize);
        mLay_outview = findViewById(R.id.lay_outview);
    }

    @Override
    protected void initData() {
        //获取屏幕高度
        int height = getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/4
        keyHeight = height/4;
        setDataView();
    }

    /**
     * Starts with save disabled and sets the counter to the baseline text's length, or "0" when
     * there is no stored text.
     */
    private void setDataView(){
        setUnEnabled();
        if (!StringUtils.isEmpty(mSkillContent)){
            mEdit_content.setText(mSkillContent);
            mTv_contentSize.setText(String.valueOf(mSkillContent.length()));
        }else{
            mTv_contentSize.setText("0");
        }
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_save.setOnClickListener(this);
        mLay_outview.setOnClickListener(this);
        mLay_outview.addOnLayoutChangeListener(this);

        mEdit_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable edi) {
                // Text that StringUtils.isEmptyWithNullStr treats as empty always disables save.
                // Other text enables save only if it differs from the stored value. The comparison
                // uses the untrimmed text, so adding only a trailing space still enables save.
                if(!StringUtils.isEmptyWithNullStr(edi.toString())){
                    if (edi.toString().equals(mSkillContent)){
                        //没有经过编辑，保存按钮变灰色
                        isModify = false;
                        setUnEnabled();
                    }else{
                        isModify = true;
                        setEnabled();
                    }
                    mTv_contentSize.setText(String.valueOf(mEdit_content.getText().length()));
                }else{
                    mTv_contentSize.setText("0");
                    isModify = false;
                    setUnEnabled();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        // The cursor is hidden until the user taps the field; onClick and onLayoutChange hide it
        // again.
        mEdit_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdit_content.setCursorVisible(true);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View view) {
        // Runs for every registered view, including the outer layout, which has no case below. A
        // tap outside the editor therefore only hides the cursor and keyboard.
        mEdit_content.setCursorVisible(false);//失去光标
        //隐藏软键盘
        hintKbTwo(this);

        switch (view.getId()){
            case R.id.common_back:
                showQuitSaveDialog();
                break;
            case R.id.rightToolbarTtitle:
                // Trimmed before sending, so the stored value never carries leading or trailing
                // whitespace.
                String skillContent = mEdit_content.getText().toString().trim();
                savePersonalIntroduce(skillContent);
                break;
        }
    }



    /**
     * 修改用户资料 -- 擅长
     */
    private void savePersonalIntroduce(final String skillContent){
        // An empty string is passed for the second field, and the skill text is the third
        // argument.
        PersonalCtrl.staffSave(mUserId, "", skillContent, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String jsonString) {
                LogUtil.e("修改用户资料 -- 擅长疾病--成功");
                LoginStatusModel staffModel = FastJsonUtil.getObject(jsonString, LoginStatusModel.class);
                // The screen closes and the cache is overwritten only when the response parses
                // into a model with a non-empty user id. Any other success response leaves the
                // user on this screen with no message.
                if (staffModel != null && !StringUtils.isEmpty(staffModel.getUserId())) {
                    MySpManger.saveStaffInfoModel(ExpertDiseaseActivity.this,jsonString);
                    finish();
                }
            }

            @Override
            protected void onAPIFailure(String errMessage) {
                ToastUtil.showMessage("修改失败！"+errMessage);
            }
        });
    }

    /**
     * Without edits, the screen closes at once. With edits, a dialog asks whether to save first.
     */
    private void showQuitSaveDialog() {
        //隐藏软键盘
        hintKbTwo(this);
        if(isModify){
            final CustomDialog customDialog = new CustomDialog(this, "", "擅长疾病已编辑，是否保存？", "保存","取消", false, false);
            // Not cancelable, so the user must pick save or cancel rather than dismiss it with
            // back.
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog != null) {
                        customDialog.dismiss();
                        String skillContent = mEdit_content.getText().toString().trim();
                        // The screen closes only if this save succeeds. A failed save shows a
                        // toast and keeps the edits in place.
                        savePersonalIntroduce(skillContent);
                    }
                }

                @Override
                public void doCancel() {
                    if (customDialog != null) {
                        customDialog.dismiss();
                        finish();
                    }
                }
            });
            customDialog.show();
        }else {
            finish();
        }
    }

    /**
     *
     * 功能描述:屏蔽虚拟导航键的点击事件
     *
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the default finish never runs and leaving
            // always goes through the save prompt.
            case KeyEvent.KEYCODE_BACK:
                showQuitSaveDialog();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clearing both clickable and enabled stops the save listener from firing while the button is
     * greyed out.
     */
    private void setUnEnabled() {
        mTv_save.setTextColor(ContextCompat.getColor(this, R.color.white30));
        mTv_save.setClickable(false);
        mTv_save.setEnabled(false);
    }

    private void setEnabled() {
        mTv_save.setTextColor(ContextCompat.getColor(this, R.color.black));
        mTv_save.setClickable(true);
        mTv_save.setEnabled(true);
    }

    /***
     * 监听界面布局发生变化的＋软键盘
     * @param view
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param oldLeft
     * @param oldTop
     * @param oldRight
     * @param oldBottom
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Keyboard closing makes the layout's bottom jump down by more than a quarter of the
        // screen. For example, on a 2000 px screen keyHeight is 500; if the bottom moves from 1200
        // to 1800, the difference of 600 exceeds 500 and the cursor is hidden. The zero checks
        // skip the first layout pass, when there is no previous bottom.
        if (oldBottom != 0 && bottom != 0 && ( bottom -oldBottom) > keyHeight) {//软键盘收起
            LogUtil.e("监听到软件盘关闭...");
            mEdit_content.setCursorVisible(false);
        }
    }
}
