/*
 * Lets the user build a follow-up plan as a list of DetailListBean rows shown through
 * FollowPlanListAdapter. Each row holds an interval (a count plus DAY, WEEK, MONTH or YEAR),
 * reminder or questionnaire entries, and a remark. init fills the picker data and seeds one blank
 * row. initView attaches the adapter with a footer that appends rows, and initListener wires the
 * pickers and row clicks. mOutPosition is set by the last row child click; the interval picker,
 * the reminder picker, row insertion and the questionnaire result all act on the row it names.
 * Picking a start date writes it into rows with no interval type, and other rows are chained by
 * adding their interval to the previous row's date.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow.addFollow;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.FollowPlanListAdapter;
import cn.taltelor.haoyi.doctor.model.follow.SaveFollowDetailModel;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.KeyboardUtils;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.view.follow.FollowContentActivity;
import cn.taltelor.haoyi.doctor.widget.EditDialog;
import cn.taltelor.haoyi.doctor.widget.EmptyView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EditFollowPlanActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @BindView(R.id.img_goBack)
    ImageView imgGoBack;
    @BindView(R.id.common_back)
    RelativeLayout commonBack;
    @BindView(R.id.rightToolbarTtitle)
    TextView rightToolbarTtitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.edit_followName)
    EditText editFollowName;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_followTime)
    TextView tvFollowTime;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private FollowPlanListAdapter followPlanListAdapter;
    /**
     * 选择日期
     */
    private TimePickerView mStartTimePicker;
    /**
     * Backing list shared with followPlanListAdapter. It is handed to the adapter in initView and
     * changed in place, so each edit is followed by a notify call for the row it touched.
     */
    private List<SaveFollowDetailModel.DetailListBean> mDataList = new ArrayList<>();//计划列表

    /**
     * Adapter position of the row whose child view was tapped last. It starts at 0, which is the
     * seeded row, and is read later by the picker callbacks, onActivityResult and setDownRow.
     */
    private int mOutPosition = 0;
    private int mInnerPosition = 0;
    private int outStatus = 0;

    /**
     * Two-column picker: a count from day_s and a unit from unit. The indices it reports index
     * straight back into those two lists in its select callback.
     */
    private OptionsPickerView dayPick;//计划间隔日期
    private ArrayList<String> unit = new ArrayList<>();
    private ArrayList<String> day_s = new ArrayList<>();


    /**
     * Single-column picker over remind. The picked index plus one becomes the reminder type, and
     * the last entry opens the questionnaire screen instead.
     */
    private OptionsPickerView remindPick;
    private ArrayList<String> remind = new ArrayList<>();

    private View mFootView;

    /**
     * 当前日期
     */
    private String mCurrentDay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_follow_plan;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        // Today's date in the same DATE_FORMAT_DATE form that the date picker's result is
        // converted to, so the select callback can compare the two as strings with equals.
        mCurrentDay = DateUtils.DATE_FORMAT_DATE(new Date());

        // Year-month-day picker for the plan start date, spanning 1900 to 2070 and opened on
        // today. Past dates are not blocked by this range; they are rejected in its listener.
        mStartTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        mStartTimePicker.setRange(1900, 2070);
        mStartTimePicker.setTime(new Date());
        mStartTimePicker.setCyclic(true);
        mStartTimePicker.setCancelable(true);

        // The loop runs once, seeding a single blank row so the plan starts with one entry for
        // mOutPosition 0 to point at.
        for (int i = 0; i < 1; i++) {
            mDataList.add(new SaveFollowDetailModel.DetailListBean());
        }

        // Interval counts 1 through 50; a count's position in day_s is the picker's first-column
        // index, so index 0 means 1.
        for (int i = 1; i <= 50; i++) {
            day_s.add(String.valueOf(i));
        }

        // Unit labels, in the order the interval select callback maps to DAY, WEEK, MONTH and
        // YEAR.
        unit.add("天");
        unit.add("周");
        unit.add("月");
        unit.add("年");

        // The second column's data is a list of lists; here it holds only the one unit list.
        ArrayList<ArrayList<String>> units = new ArrayList<>();
        units.add(unit);

        dayPick = new OptionsPickerView(this);
        dayPick.setPicker(day_s, units, false);
        dayPick.setSelectOptions(0);
        dayPick.setCyclic(false);


        // Reminder kinds. Their order fixes the type numbers 1 to 4 assigned in the select
        // callback, and the questionnaire entry must stay last because the callback treats the
        // last index as the questionnaire choice.
        remind.add("复诊提醒");
        remind.add("用药提醒");
        remind.add("换药提醒");
        remind.add("手术提醒");
        remind.add("问卷宣教");

        remindPick = new OptionsPickerView(this);
        // No second column is given, so only options1 carries meaning in this picker's callback.
        remindPick.setPicker(remind, null, false);
        remindPick.setSelectOptions(0);
        remindPick.setCyclic(false);


    }

    @Override
    protected void initView() {
        commonTitle.setVisibility(View.VISIBLE);
        commonTitle.setText("编辑随访计划");

        // The adapter is built over mDataList itself, so later in-place changes to that list
        // appear once the adapter is notified.
        followPlanListAdapter = new FollowPlanListAdapter(R.layout.item_fill_plan, mDataList);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        // The footer is inflated once and kept in mFootView. initListener reads mFootView and
        // followPlanListAdapter, so it relies on initView having run first.
        mFootView = LayoutInflater.from(this).inflate(R.layout.layout_plan_footview, null);
        followPlanListAdapter.addFooterView(mFootView);
        rvData.setAdapter(followPlanListAdapter);
        EmptyView emptyView = new EmptyView(this);
        followPlanListAdapter.setEmptyView(emptyView);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        editFollowName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Handles the start date. Today or any date that diffSmall does not flag is shown and
        // pushed into the rows; a flagged date other than today only raises a toast.
        mStartTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String selectDate = DateUtils.DATE_FORMAT_DATE(date);
                if (StringUtils.isEmptyWithNullStr(selectDate)) {
                    return;
                }
                // When diffSmall is true, the equals check still lets today itself through, and
                // only the remaining dates on this branch are refused.
                if (DateUtils.diffSmall(selectDate, mCurrentDay, DateUtils.DATE_FORMAT_DATE)) {
                    if (selectDate.equals(mCurrentDay)) {
                        tvFollowTime.setText(selectDate);
                        setFollowPlanDate(selectDate);
                    } else {
                        ToastUtil.showMessage("不能选择过去的时间");
                    }

                } else {
                    tvFollowTime.setText(selectDate);
                    setFollowPlanDate(selectDate);
                }
            }
        });

        // The footer click appends a row at the end through setDownRow(2).
        mFootView.findViewById(R.id.lay_FootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDownRow(2);
            }
        });

        // A row child click first records the row in mOutPosition for the pickers and the
        // questionnaire result to read, then opens the editor that matches the tapped child.
        followPlanListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                mOutPosition = position;
                switch (view.getId()) {
                    case R.id.iv_addQuestion://问题选择
                        remindPick.show();
                        break;

                    case R.id.rel_remark://备注
                        // The existing remark prefills the dialog, so saving edits it rather than
                        // starting blank.
                        String mark = mDataList.get(mOutPosition).getRemark();
                        final EditDialog editDialog = new EditDialog(EditFollowPlanActivity.this, "备注", "", "保存", "取消", 20);
                        editDialog.show();
                        editDialog.setEdit_content(mark);
                        // Back and outside touches cannot dismiss the dialog, so only its save or
                        // cancel buttons close it, and each of those also hides the keyboard.
                        editDialog.setCancelable(false);
                        editDialog.setCanceledOnTouchOutside(false);
                        editDialog.setHint("请输入备注");
                        editDialog.setClicklistener(new EditDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm(String content) {
                                if (editDialog != null) {

                                    editDialog.dismiss();
                                    // The remark is stored on the position captured when the
                                    // dialog was opened for this row.
                                    mDataList.get(position).setRemark(content);
                                    followPlanListAdapter.notifyItemChanged(mOutPosition);

                                    // The keyboard is hidden 400 ms after the dismiss, posted
                                    // through commonBack's message queue.
                                    commonBack.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            KeyboardUtils.HideKeyboard(commonBack);
                                        }
                                    }, 400);
                                }
                            }

                            @Override
                            public void doCancel() {
                                if (editDialog != null) {
                                    editDialog.dismiss();
                                    commonBack.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            KeyboardUtils.HideKeyboard(commonBack);
                                        }
                                    }, 400);
                                }
                            }
                        });
                        break;

                    case R.id.tv_lastTime://日期
                        dayPick.show();
                        break;
                }
            }
        });

        /**
         * 日期选择
         */
        dayPick.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                LogUtil.e(day_s.get(options1) + "-----" + unit.get(option2));
                // Maps the unit label to the timeType code stored on the row; a label other than
                // the four leaves timeType empty. For example, options1 4 and option2 1 give count
                // 5 and WEEK.
                String tempDate = unit.get(option2);
                String timeType = "";
                if (tempDate.equals("天")) {
                    timeType = "DAY";
                } else if (tempDate.equals("周")) {
                    timeType = "WEEK";
                } else if (tempDate.equals("月")) {
                    timeType = "MONTH";
                } else if (tempDate.equals("年")) {
                    timeType = "YEAR";
                }
                // The current row's interval is replaced by the picked count and unit.
                if (mDataList.size() > 0) {
                    SaveFollowDetailModel.DetailListBean bean = mDataList.get(mOutPosition);
                    if (bean != null) {
                        bean.setTimeLong(Integer.parseInt(day_s.get(options1)));
                        bean.setTimeType(timeType);
                        followPlanListAdapter.notifyItemChanged(mOutPosition);
                    }
                }
                // Re-chains dates from the edited row down. Row 0 is skipped because chaining
                // reads the row before, and row 0 has none.
                if (mOutPosition >= 1) {
                    setFollowPlanDate_middle(mOutPosition);//重新设置时间
                }
            }
        });

        /**
         * 问题选择
         */
        remindPick.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                LogUtil.e(remind.get(options1));
                // The last remind entry launches FollowContentActivity with request code 1; the
                // chosen questionnaire comes back in onActivityResult and goes to the row in
                // mOutPosition.
                if (options1 == remind.size() - 1) {//问卷宣教
                    Intent intent = new Intent(EditFollowPlanActivity.this, FollowContentActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    if (mDataList.size() > 0) {
                        SaveFollowDetailModel.DetailListBean bean = mDataList.get(mOutPosition);
                        if (bean != null) {
                            int type = 0;
                            String content = "";
                            // The index plus one gives the type. For example, index 1 (the second
                            // entry) gives type 2 with the medication reminder text.
                            type = options1 + 1;//1.复诊、复查提醒、2.用药提醒、3.换药提醒、4.手术提醒
                            if (type == 1) content = "请于近日来院复诊、复查";
                            else if (type == 2) content = "请遵医嘱按时按量服药";
                            else if (type == 3) content = "请于近日返院换药";
                            else if (type == 4) content = "请于近日至医院手术（手术当天请空腹）";
                            //设置问卷信息
                            SaveFollowDetailModel.DetailListBean.QuestionListBean questBean = new SaveFollowDetailModel.DetailListBean.QuestionListBean();
                            questBean.setType(type);
                            questBean.setRemindContent(content);

                            List<SaveFollowDetailModel.DetailListBean.QuestionListBean> questionList = bean.getQuestionList();

                            // This callback adds a reminder type only if the row has no entry of
                            // that type yet; if the type is already there, the row is left
                            // untouched.
                            boolean flag = false;
                            if (questionList != null) {
                                for (int i = 0; i < questionList.size(); i++) {
                                    if (questionList.get(i).getType() == type) {
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                            if (!flag) {
                                // A null or empty list is replaced by a fresh list holding only
                                // the new entry, while a non-empty list is appended in place.
                                if (questionList != null && questionList.size() > 0) {
                                    questionList.add(questBean);
                                } else {
                                    questionList = new ArrayList<>();
                                    questionList.add(questBean);
                                }
                                // The list is set back on the row so that the fresh-list case
                                // reaches the bean.
                                mDataList.get(mOutPosition).setQuestionList(questionList);
                                followPlanListAdapter.notifyItemChanged(mOutPosition);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * The back views leave the screen. The date field hides the soft keyboard, then opens the
     * start-date picker.
     */
    @OnClick({R.id.img_goBack, R.id.common_back, R.id.tv_followTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
            case R.id.img_goBack:
                onBackPressed();
                break;

            case R.id.tv_followTime:
                KeyboardUtils.HideKeyboard(view);
                mStartTimePicker.show();
                break;
        }
    }

    /**
     * The questionnaire chosen in FollowContentActivity (result 101, "q_id" and "q_name") joins the
     * row whose add button was tapped, once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, result code, missing intent or empty plan is ignored.
        if (requestCode != 1 || resultCode != 101 || data == null || mDataList.size() == 0) {
            return;
        }
        String qId = data.getStringExtra("q_id");
        SaveFollowDetailModel.DetailListBean bean = mDataList.get(mOutPosition);
        List<SaveFollowDetailModel.DetailListBean.QuestionListBean> questionList = bean.getQuestionList();
        if (questionList == null) {
            questionList = new ArrayList<>();
        }
        // Duplicates are matched on the template id. A null id never matches an existing entry, so
        // it is added.
        for (SaveFollowDetailModel.DetailListBean.QuestionListBean question : questionList) {
            if (qId != null && qId.equals(question.getQuestionTemplateId())) {
                return;
            }
        }
        SaveFollowDetailModel.DetailListBean.QuestionListBean questBean = new SaveFollowDetailModel.DetailListBean.QuestionListBean();
        questBean.setQuestionTemplateId(qId);
        questBean.setQuestionTemplateName(data.getStringExtra("q_name"));
        questionList.add(questBean);
        // Set back on the bean so that a newly created list is stored on the row.
        bean.setQuestionList(questionList);
        followPlanListAdapter.notifyItemChanged(mOutPosition);
    }

    /**
     * @param type 0-上方插入，1-下方插入，2-末尾添加
     */
    private void setDownRow(int type) {
        // New rows default to a one-week interval, so once chained their date is one week after
        // the previous row's date.
        SaveFollowDetailModel.DetailListBean bean = new SaveFollowDetailModel.DetailListBean();
        bean.setTimeLong(1);
        bean.setTimeType("WEEK");
        // Type 0 inserts at the current row and pushes it down, type 1 inserts after it, and type
        // 2 appends. For example, with three rows and mOutPosition 1, type 0 puts the new row at
        // index 1 and type 1 puts it at index 2.
        if (type == 0) {
            mDataList.add(mOutPosition, bean);
        } else if (type == 1) {
            mDataList.add(mOutPosition + 1, bean);
        } else if (type == 2) {
            mDataList.add(mDataList.size(), bean);
        }
        // Re-chains dates from the current row to the end, which takes in the inserted row.
        setFollowPlanDate_middle(mOutPosition);
        followPlanListAdapter.setNewData(mDataList);
        followPlanListAdapter.notifyDataSetChanged();
    }

    /**
     * 重置后面的时间
     */
    public void setFollowPlanDate_middle(int position) {
        // Walks from position to the end and sets each row that has a timeType to the previous
        // row's date plus its own interval. It reads row i - 1, so position needs to be at least
        // 1. Rows updated earlier in the loop feed later ones, so a change cascades down. For
        // example, if row 1 lands on day D and row 2 has 3 DAY, row 2 lands on D plus 3 days, and
        // row 3 then builds on that.
        for (int i = position; i < mDataList.size(); i++) {
            SaveFollowDetailModel.DetailListBean bean = mDataList.get(i);
            if (bean != null) {
                //计算时间
                if (!StringUtils.isEmptyWithNullStr(bean.getTimeType())) {
                    bean.setPlanFollowUpDate(getNewFollowPlanDate(mDataList.get(i - 1).getPlanFollowUpDate(), bean.getTimeType(), bean.getTimeLong()));
                }
                followPlanListAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * 设置随访计划时间
     */
    public void setFollowPlanDate(String selectDate) {

        // Rows with no timeType take the picked date itself. Rows with one are chained off the row
        // above, which the top-down loop has already filled.
        for (int i = 0; i < mDataList.size(); i++) {
            SaveFollowDetailModel.DetailListBean bean = mDataList.get(i);
            if (bean != null) {
                //计算时间
                if (!StringUtils.isEmptyWithNullStr(bean.getTimeType())) {
                    bean.setPlanFollowUpDate(getNewFollowPlanDate(mDataList.get(i - 1).getPlanFollowUpDate(), bean.getTimeType(), bean.getTimeLong()));
                } else {
                    bean.setPlanFollowUpDate(selectDate);
                }
                followPlanListAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * 根据时间与时间类型，计算选择时间
     *
     * @param date     时间
     * @param timeType 时间类型
     * @param timeLong 时间长度
     */
    public String getNewFollowPlanDate(String date, String timeType, int timeLong) {
        // An empty date or type yields an empty string, so a row after an undated row also stays
        // undated, and the gap carries down the chain.
        if (StringUtils.isEmptyWithNullStr(date) || StringUtils.isEmptyWithNullStr(timeType)) {
            return "";
        }
        // The previous row's stored date is parsed, then passed with the unit code and count to
        // DateUtils.addInterval, whose string result becomes the new row date.
        Date startDate = DateUtils.stringYYYYMMDDToDate(date);
        // addInterval is called twice, once only for the log.
        LogUtil.e(DateUtils.addInterval(startDate, timeType, timeLong));
        return DateUtils.addInterval(startDate, timeType, timeLong);
    }
}
