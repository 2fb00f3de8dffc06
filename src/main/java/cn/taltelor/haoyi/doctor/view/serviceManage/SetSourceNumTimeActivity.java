/*
 * Lets the user view and change the source time interval for one department and inquiry, in
 * minutes going by the ten-minute messages. initData reads deptId and inquiryId from the launching
 * intent and fetches the current interval. The value fills the edit box, or the box is cleared
 * when the response does not parse or the call fails. A text watcher and the save button both
 * check the entry before saveInquirySourceTimeInterval sends the trimmed text. On success a sticky
 * RefreshSourceTimeIntervalEvent is posted, the keyboard is hidden and the screen closes.
 */
package cn.taltelor.haoyi.doctor.view.serviceManage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.WorkSourceCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.RefreshSourceTimeIntervalEvent;
import cn.taltelor.haoyi.doctor.model.arrange.ArrangeWorkDayModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.NoDoubleClickUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import de.greenrobot.event.EventBus;

/**
 * 名 称：设置号源时长Activity
 */
public class SetSourceNumTimeActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TextView mTv_save;
    private EditText mEditTime;

    /**
     * Both ids are read from the launching intent in initData and are sent unchanged with both the
     * load and the save.
     */
    private String mDeptId;
    private String mInquiryId;

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_source_num;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();

        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("设置号源时间");
        mTv_save = findViewById(R.id.rightToolbarTtitle);
        mTv_save.setVisibility(View.VISIBLE);
        mTv_save.setText("保存");

        mEditTime = findViewById(R.id.edit_time);
    }

    @Override
    protected void initData() {
        mDeptId = getIntent().getStringExtra(SConstant.deptId);
        mInquiryId = getIntent().getStringExtra(SConstant.inquiryId);
        // The stored interval is requested as soon as the ids are known; the edit box keeps its
        // layout content until a callback fills or clears it.
        getInquirySourceTimeInterval(mDeptId, mInquiryId);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_save.setOnClickListener(this);

        mEditTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString().trim();
                // Only entries of exactly two characters are checked. "09" parses to 9, which is
                // below 10, so the toast shows and the box is cleared; "15" is kept. A single
                // digit passes while the user is still typing, and three or more characters are
                // not checked here.
                if (!StringUtils.isEmptyWithNullStr(input) && input.length() == 2 && 10 > Integer.valueOf(input)) {
                    ToastUtil.showMessage("号源时长不能少于10分钟");
                    // Clearing the text runs this watcher again with an empty string, which the
                    // emptiness check lets through without a second toast.
                    mEditTime.setText("");
                }
            }
        });
    }


    /**
     * The server value fills the box and the cursor is placed after the last character so editing
     * starts from the end. Setting the text also runs the watcher above.
     */
    private void setSourceNumTime(ArrangeWorkDayModel arrangeWorkDayModel) {
        mEditTime.setText(String.valueOf(arrangeWorkDayModel.getTimeInterval()));
        mEditTime.setSelection(mEditTime.getText().toString().trim().length());
    }

    private void setNoSourceNumTime() {
        mEditTime.setText("");
    }

    /**
     * 获取号源时长
     */
    public void getInquirySourceTimeInterval(String deptId, String inquiryId) {
        // A parsed model fills the box. A null parse or a failed call leaves it empty, and only
        // the failure shows a toast.
        WorkSourceCtrl.getInquirySourceTimeInterval(deptId, inquiryId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String response) {
                LogUtil.e("SetSourceNumTimeActivity--获取号源时长--成功,data = " + response);
                ArrangeWorkDayModel arrangeWorkDayModel = FastJsonUtil.getObject(response, ArrangeWorkDayModel.class);
                if (arrangeWorkDayModel != null) {
                    setSourceNumTime(arrangeWorkDayModel);
                } else {
                    setNoSourceNumTime();
                }
            }

            @Override
            protected void onAPIFailure(String message) {
                LogUtil.e("SetSourceNumTimeActivity--获取号源时长-----失败！" + message);
                setNoSourceNumTime();
                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }
        });
    }

    /**
     * 设置号源时长
     */
    public void saveInquirySourceTimeInterval(String deptId, String inquiryId, String timeInterval) {
        WorkSourceCtrl.saveInquirySourceTimeInterval(deptId, inquiryId, timeInterval, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String response) {
                LogUtil.e("SetSourceNumTimeActivity--设置号源时长--成功,data = " + response);
                RefreshSourceTimeIntervalEvent refreshSourceTimeIntervalEvent = new RefreshSourceTimeIntervalEvent();
                // The event is posted sticky so a subscriber registered later can still receive
                // it. SourceNumManageActivity reloads its interval on this event and then removes
                // it.
                EventBus.getDefault().postSticky(refreshSourceTimeIntervalEvent);
                hintKbTwo(SetSourceNumTimeActivity.this);
                // The screen closes only after the server accepts the value. On failure it stays
                // open with the entry intact.
                finish();
            }

            @Override
            protected void onAPIFailure(String message) {
                LogUtil.e("SetSourceNumTimeActivity--设置号源时长-----失败！" + message);
                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                hintKbTwo(this);
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                // A tap too soon after the previous one only shows a notice and sends nothing.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                } else {
                    // The trimmed text goes to the server unparsed. A single digit is below the
                    // ten-minute minimum and is refused here; two characters follow the watcher's rule.
                    String sourceTime = mEditTime.getText().toString().trim();
                    if (StringUtils.isEmptyWithNullStr(sourceTime)) {
                        ToastUtil.showMessage("请设置号源时长");
                    } else if (sourceTime.length() < 2) {
                        ToastUtil.showMessage("号源时长不能少于10分钟");
                    } else {
                        saveInquirySourceTimeInterval(mDeptId, mInquiryId, sourceTime);
                    }
                }
                break;
        }
    }
}
