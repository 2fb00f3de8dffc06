/*
 * Screen where a doctor fills in a new follow-up plan from a template, or edits a saved one, and
 * then saves it through FollowCtrl. The plan JSON is loaded by editTemplate or getNewTemplate,
 * parsed in setDataToRecyclerview into mDataList, and shown by FillPlanAdapter with a footer row
 * for appending nodes. Each item click stores mOutPosition and mInnerPosition, and the pickers,
 * dialogs, popup and onActivityResult later act on the node and entry those fields point at. Node
 * dates are chained: a node after the first that has a time type is dated as its predecessor's
 * date plus its own interval, so a new start date or a new interval re-dates the nodes after it.
 * The save button sends the header fields and mDataList as a map.
 */
package cn.taltelor.haoyi.doctor.view.follow;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.FillPlanAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.FollowCtrl;
import cn.taltelor.haoyi.doctor.config.CommonMethod;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.follow.SaveFollowDetailModel;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.KeyboardUtils;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.NoDoubleClickUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;
import cn.taltelor.haoyi.doctor.widget.EditDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class FillPlanActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Nodes of the plan in display order. The same list object is given to the adapter, edited in
     * place by every handler, and sent on save.
     */
    private List<SaveFollowDetailModel.DetailListBean> mDataList = new ArrayList<>();
    private EditText edit_des, edit_followName;
    private TextView tv_followTime;
    /**
     * mCurrentDay is today formatted with DateUtils.DATE_FORMAT_DATE and is compared with picked
     * start dates. templateId starts as the "id" extra and is sent on save.
     */
    private String mCurrentDay, templateId = "";
    private RecyclerView mRecyclerview;
    private TextView tv_edit, tv_save, mTitle, mTv_noData;
    private View mCommonBack, mFootView;
    private FillPlanAdapter mAdapter;
    /**
     * Left column of the interval picker: the strings "1" to "50", filled in init.
     */
    private ArrayList<String> day_s = new ArrayList<>();
    /**
     * Interval units. Their order must match the label-to-timeType checks in the dayPick listener.
     */
    private ArrayList<String> unit = new ArrayList<>();
    /**
     * Reminder choices. Index i becomes entry type i + 1, and the last choice opens questionnaire
     * selection instead.
     */
    private ArrayList<String> remind = new ArrayList<>();
    private OptionsPickerView dayPick, remindPick;
    private TimePickerView mStartTimePicker;
    /**
     * mOutPosition and mInnerPosition hold the node index and the entry index inside that node
     * from the last item click. outStatus is the status of the whole loaded plan; the value 9
     * blocks item edits.
     */
    private int mOutPosition = 0, mInnerPosition = 0, outStatus = 0;
    /**
     * isEdit equal to "0" selects edit mode. edit_id is the loaded plan's own id and is sent as id
     * only in that mode.
     */
    private String patientId = "", staffId = "", isEdit = "", edit_id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_plan;
    }


    /**
     * Reads the launch extras and the staff id, and builds the three pickers and their option
     * lists. Their listeners are attached later, in initListener.
     */
    @Override
    protected void init() {
        isEdit = getIntent().getStringExtra("isEdit");
        staffId = MySpManger.getStaffID(this);
        patientId = getIntent().getStringExtra("patientId");
        templateId = getIntent().getStringExtra("id");
        mCurrentDay = DateUtils.DATE_FORMAT_DATE(new Date());
        // 时间选择器
        mStartTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // The picker spans the years 1900 to 2070 and opens on today. Past dates are filtered out
        // in the select listener, not by this range.
        mStartTimePicker.setRange(1900, 2070);
        mStartTimePicker.setTime(new Date());
        mStartTimePicker.setCyclic(true);
        mStartTimePicker.setCancelable(true);

        //频率时间
        for (int i = 1; i <= 50; i++) {
            day_s.add(String.valueOf(i));
        }
        unit.add("天");
        unit.add("周");
        unit.add("月");
        unit.add("年");
        // The unit list is passed as the linked options for the day numbers. The listener reads
        // option2 as an index into unit.
        ArrayList<ArrayList<String>> linkOptions = new ArrayList<>();
        linkOptions.add(unit);
        dayPick = new OptionsPickerView(this);
        dayPick.setPicker(day_s, linkOptions, false);
        dayPick.setSelectOptions(0);
        dayPick.setCyclic(false);//循环
        //问卷提醒类型
        remind.add("复诊提醒");
        remind.add("用药提醒");
        remind.add("换药提醒");
        remind.add("手术提醒");
        remind.add("问卷宣教");
        remindPick = new OptionsPickerView(this);
        remindPick.setPicker(remind, null, false);
        remindPick.setSelectOptions(0);
        remindPick.setCyclic(false);//循环

    }

    /**
     * Binds the views and sets up the list. The footer is inflated without a parent and added to
     * the adapter before the adapter is attached. Its click listener is set in initListener.
     */
    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        tv_followTime = findViewById(R.id.tv_followTime);
        mTitle = findViewById(R.id.common_title);
        mTitle.setVisibility(View.VISIBLE);
        tv_edit = findViewById(R.id.rightToolbarTtitle);
        tv_save = findViewById(R.id.tv_save);
        tv_edit.setVisibility(View.GONE);
        mTv_noData = findViewById(R.id.tv_noData);
        edit_des = findViewById(R.id.edit_des);
        edit_followName = findViewById(R.id.edit_followName);
        mRecyclerview = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(layoutManager);
        // The adapter receives mDataList itself, so later edits to the list show after a notify
        // call.
        mAdapter = new FillPlanAdapter(this, mDataList, mItemClickListener);
        mFootView = LayoutInflater.from(this).inflate(R.layout.layout_plan_footview, null);
        mAdapter.addFooterView(mFootView);
        mRecyclerview.setAdapter(mAdapter);

    }

    /**
     * Chooses the mode from isEdit. "0" loads the existing plan by templateId and titles the
     * screen for editing. Any other value, null included, loads a fresh plan built from the
     * template.
     */
    @Override
    protected void initData() {
        if ("0".equals(isEdit)) {
            editTemplate();
            mTitle.setText("编辑随访计划");
        } else {
            getNewTemplate();
            mTitle.setText("填写随访计划");
        }
    }


    /**
     * Loads the saved plan whose id came in as the "id" extra. Success fills the screen; failure
     * only shows the server message and leaves the list empty.
     */
    private void editTemplate() {
        FollowCtrl.getPlanDetail_orEdit(templateId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("成功editTemplate");
                setDataToRecyclerview(data);
            }

            @Override
            protected void onAPIFailure(String message) {
                LogUtil.e("失败");
                ToastUtil.showMessage(message);
            }
        });
    }

    /**
     * Loads a new plan built from the template id. Success and failure are handled the same way as
     * in editTemplate.
     */
    private void getNewTemplate() {
        FollowCtrl.getNewTemplate(templateId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("成功getNewTemplate");
                setDataToRecyclerview(data);
            }

            @Override
            protected void onAPIFailure(String message) {
                LogUtil.e("失败");
                ToastUtil.showMessage(message);
            }
        });
    }

    /**
     * 设置数据到recyclerview
     *
     * @param data 随访计划详情的json
     */
    private void setDataToRecyclerview(String data) {
        SaveFollowDetailModel followDetailModel = FastJsonUtil.getObject(data, SaveFollowDetailModel.class);
        // A null parse result shows the no-data view and hides the list, the footer and the save
        // button, so nothing can be saved from this screen.
        if (followDetailModel != null) {
            edit_id = followDetailModel.getId();
            // An edited plan keeps the template it was made from; its own id goes as id.
            if ("0".equals(isEdit)) {
                templateId = followDetailModel.getTemplateId();
            }
            // Cached so the item click handlers can refuse edits once the plan has status 9.
            outStatus = followDetailModel.getStatus();
            // Only status 0 keeps the name, intro and start date editable. Any other status locks
            // them, and status 9 also hides the footer and the save button.
            if (followDetailModel.getStatus() == 0) {
                edit_followName.setEnabled(true);
                edit_des.setEnabled(true);
                tv_followTime.setEnabled(true);
            } else {
                edit_followName.setEnabled(false);
                edit_des.setEnabled(false);
                tv_followTime.setEnabled(false);
                if (followDetailModel.getStatus() == 9) {
                    mFootView.setVisibility(View.GONE);
                    tv_save.setVisibility(View.GONE);
                }
            }
            edit_followName.setText(followDetailModel.getFollowUpName());
            edit_des.setText(followDetailModel.getIntro());
            // A start date longer than ten characters keeps only its first ten, so a value with a
            // time part appended shows just the date. Shorter or empty values are shown unchanged.
            if (!TextUtils.isEmpty(followDetailModel.getStartDate()) && followDetailModel.getStartDate().length() > 10) {
                tv_followTime.setText(followDetailModel.getStartDate().substring(0, 10));
            } else {
                tv_followTime.setText(followDetailModel.getStartDate());
            }

            List<SaveFollowDetailModel.DetailListBean> detailList = followDetailModel.getDetailList();
            mTv_noData.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);
            // mDataList is the list that is edited, shown and later saved; a template may have no nodes.
            if (detailList != null) {
                // Nodes are appended to whatever mDataList already holds rather than replacing it.
                mDataList.addAll(detailList);
            }
            mAdapter.setDataList(mDataList);
            mAdapter.notifyDataSetChanged();
        } else {
            mTv_noData.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.GONE);
            mFootView.setVisibility(View.GONE);
            tv_save.setVisibility(View.GONE);
        }


    }

    /**
     * Wires the click targets and the picker callbacks. It must run after init and initView,
     * because it uses the pickers and views they create.
     */
    @Override
    protected void initListener() {
        tv_save.setOnClickListener(this);
        mFootView.setOnClickListener(this);
        tv_followTime.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        mStartTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String dateTime = DateUtils.DATE_FORMAT_DATE(date);
                if (!StringUtils.isEmptyWithNullStr(dateTime)) {
                    // When diffSmall reports true, the picked date is taken only if it equals
                    // mCurrentDay; otherwise a toast refuses it. When diffSmall reports false, the
                    // date is taken. A date that is taken is shown and becomes the first node's
                    // date through setFollowPlanDate.
                    boolean diffSmall = DateUtils.diffSmall(dateTime, mCurrentDay, DateUtils.DATE_FORMAT_DATE);
                    if (diffSmall) {
                        if (dateTime.equals(mCurrentDay)) {
                            tv_followTime.setText(dateTime);
                            setFollowPlanDate(dateTime);
                        } else {
                            ToastUtil.showMessage("不能选择过去的时间");
                        }
                    } else {
                        tv_followTime.setText(dateTime);
                        setFollowPlanDate(dateTime);
                    }
                }
            }
        });

        // Applies the picked interval to the node at mOutPosition.
        dayPick.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String s1 = day_s.get(options1);
                String s2 = unit.get(option2);
                LogUtil.e(s1 + "-----" + s2);
                // Maps the unit label to the timeType stored on the node, in the same order as the
                // unit list. An unmatched label would leave timeType empty.
                String timeType = "";
                if (s2.equals("天")) {
                    timeType = "DAY";
                } else if (s2.equals("周")) {
                    timeType = "WEEK";
                } else if (s2.equals("月")) {
                    timeType = "MONTH";
                } else if (s2.equals("年")) {
                    timeType = "YEAR";
                }
                if (mDataList.size() > 0) {
                    SaveFollowDetailModel.DetailListBean detailListBean = mDataList.get(mOutPosition);
                    if (detailListBean != null) {
                        // The day string is always one of "1" to "50", so parseInt cannot fail
                        // here. For example, picking "3" with the third unit sets timeLong 3 and
                        // timeType MONTH.
                        detailListBean.setTimeLong(Integer.parseInt(day_s.get(options1)));
                        detailListBean.setTimeType(timeType);
                        mAdapter.notifyItemChanged(mOutPosition);
                    }
                }
                // Only nodes after the first are re-dated. The first node's date is the start date
                // and no node's date depends on the first node's interval, so for index 0 nothing
                // needs recomputing.
                if (mOutPosition >= 1) {
                    setFollowPlanDate_middle(mOutPosition);
                }
            }
        });

        // Adds the chosen reminder to the node at mOutPosition. The last choice instead opens
        // FollowContentActivity with request code 1, and its result arrives in onActivityResult.
        remindPick.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String s1 = remind.get(options1);
                LogUtil.e(s1);
                int size = remind.size();
                if (options1 == size - 1) {
                    //问卷宣教
                    Intent intent = new Intent(FillPlanActivity.this, FollowContentActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    if (mDataList.size() > 0) {
                        SaveFollowDetailModel.DetailListBean detailListBean = mDataList.get(mOutPosition);
                        if (detailListBean != null) {
                            // Reminder types run from 1 to 4 in the order of the remind list. For
                            // example, choice index 1 gives type 2 with the medication default
                            // text. Index 4 never reaches this branch.
                            int type = options1 + 1;
                            String remarkContent = "";
                            if (type == 1) {
                                remarkContent = "请于近日来院复诊、复查";
                            } else if (type == 2) {
                                remarkContent = "请遵医嘱按时按量服药";
                            } else if (type == 3) {
                                remarkContent = "请于近日返院换药";
                            } else if (type == 4) {
                                remarkContent = "请于近日至医院手术（手术当天请空腹）";
                            }

                            SaveFollowDetailModel.DetailListBean.QuestionListBean listBean = new SaveFollowDetailModel.DetailListBean.QuestionListBean();
                            listBean.setType(type);
                            listBean.setRemindContent(remarkContent);
                            List<SaveFollowDetailModel.DetailListBean.QuestionListBean> question_list = detailListBean.getQuestionList();
                            // A node holds at most one reminder of each type. If an entry of the
                            // same type already exists, the pick changes nothing and shows no
                            // message.
                            boolean isHave = false;
                            if (question_list != null) {
                                for (int i = 0; i < question_list.size(); i++) {
                                    int questionType = question_list.get(i).getType();
                                    if (questionType == type) {
                                        isHave = true;
                                        break;
                                    }
                                }
                            }

                            if (!isHave) {
                                // A null or empty list is replaced by a new list that holds only
                                // the new entry. The list is then set back on the node, so the
                                // null case is stored too.
                                if (question_list != null && question_list.size() > 0) {
                                    question_list.add(listBean);
                                } else {
                                    question_list = new ArrayList<>();
                                    question_list.add(listBean);
                                }
                                mDataList.get(mOutPosition).setQuestionList(question_list);
                                mAdapter.notifyItemChanged(mOutPosition);
                            }

                        }

                    }
                }
            }
        });
    }

    /**
     * 当修改随访频率时，后面的时间更新
     */
    public void setFollowPlanDate_middle(int mOutPosition) {
        // Re-dates the nodes from the given index to the end. Each node is dated from the node
        // before it, as already updated earlier in this loop, so one change cascades down the
        // list. The parameter shadows the field of the same name, and every caller passes that
        // field. Example: at index 1, node 1 becomes addInterval(date0, type1, long1), then node 2
        // becomes addInterval(the new date1, type2, long2). Index 0 and nodes without a timeType
        // keep their dates but are still redrawn.
        for (int i = mOutPosition; i < mDataList.size(); i++) {
            SaveFollowDetailModel.DetailListBean bean1 = mDataList.get(i);
            if (bean1 != null) {

                if (i >= 1 && !StringUtils.isEmptyWithNullStr(bean1.getTimeType())) {
                    SaveFollowDetailModel.DetailListBean bean2 = mDataList.get(i - 1);
                    String planFollowUpDate = bean2.getPlanFollowUpDate();
                    // If the predecessor's date is empty, the result is an empty string, and that
                    // empty date then carries on to every later node with a timeType.
                    String newFollowPlanDate = getNewFollowPlanDate(planFollowUpDate, bean1.getTimeType(), bean1.getTimeLong());
                    bean1.setPlanFollowUpDate(newFollowPlanDate);
                }
                mAdapter.notifyItemChanged(i);

            }

        }
    }

    /**
     * 选中开始日期时，设置所有任务日期
     *
     * @param dateTime 开始日期
     */
    public void setFollowPlanDate(String dateTime) {
        // Sets the first node to the chosen start date and chains the rest. A later node with a
        // timeType gets its predecessor's new date plus its interval. A later node without a
        // timeType falls into the else branch and gets the start date itself. Example: with start
        // D, node 1 with 2 WEEK gets addInterval(D, "WEEK", 2), and node 2 with 1 MONTH gets one
        // month added to that result.
        for (int j = 0; j < mDataList.size(); j++) {
            SaveFollowDetailModel.DetailListBean bean = mDataList.get(j);
            if (bean != null) {
                if (j >= 1 && !StringUtils.isEmptyWithNullStr(bean.getTimeType())) {
                    SaveFollowDetailModel.DetailListBean bean3 = mDataList.get(j - 1);
                    String planFollowUpDate = bean3.getPlanFollowUpDate();
                    String newFollowPlanDate = getNewFollowPlanDate(planFollowUpDate, bean.getTimeType(), bean.getTimeLong());
                    bean.setPlanFollowUpDate(newFollowPlanDate);
                } else {
                    bean.setPlanFollowUpDate(dateTime);
                }
                mAdapter.notifyItemChanged(j);
            }
        }
    }

    /**
     * 通过选择的时间 计算出随访日期
     */
    public String getNewFollowPlanDate(String dateTime, String timeType, int time) {
        // Returns an empty string when either the base date or the time type is empty. Otherwise
        // it parses the base date with stringYYYYMMDDToDate and lets DateUtils.addInterval add
        // time units of timeType.
        String planDate = "";
        if (!StringUtils.isEmptyWithNullStr(dateTime) && !StringUtils.isEmptyWithNullStr(timeType)) {
            Date oldDate = DateUtils.stringYYYYMMDDToDate(dateTime);
            planDate = DateUtils.addInterval(oldDate, timeType, time);
            LogUtil.e(planDate);
        }

        return planDate;
    }

    /**
     * Handles clicks inside adapter rows. The adapter reports the node position, the entry index
     * inside that node, and the id of the clicked view. The stored positions are read later by the
     * pickers, dialogs and popup opened here.
     */
    private FillPlanAdapter.ItemClickInterface mItemClickListener = new FillPlanAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(SaveFollowDetailModel.DetailListBean bean, int position, int innerPosition, int id, View view) {
            // A negative position is ignored, and no field changes.
            if (position > -1) {
                mOutPosition = position;
                mInnerPosition = innerPosition;
                switch (id) {
                    case R.id.tv_lastTime:
                        // Plan status 9 blocks every editing branch with the same toast. Opening a
                        // type 0 entry in lay_itemView is the only action that is still allowed.
                        if (outStatus == 9) {
                            ToastUtil.showMessage("随访计划已提前结束");
                        } else {
                            dayPick.show();
                        }
                        break;
                    case R.id.iv_delete:
                        if (outStatus == 9) {
                            ToastUtil.showMessage("随访计划已提前结束");
                        } else {
                            // The prompt depends on the entry type: 0 for a questionnaire, any
                            // other type for a reminder. A node with no entries leaves the prompt
                            // empty, and confirming then removes nothing.
                            String deleteStr = "";
                            List<SaveFollowDetailModel.DetailListBean.QuestionListBean> questionList = mDataList.get(mOutPosition).getQuestionList();
                            if (questionList != null && questionList.size() > 0) {
                                if (questionList.get(innerPosition).getType() == 0) {
                                    deleteStr = "是否删除该随访内容";
                                } else {
                                    deleteStr = "是否删除该提醒";
                                }
                            }
                            final CustomDialog customDialog = new CustomDialog(FillPlanActivity.this, deleteStr, "", "删除", "取消", false, false);
                            customDialog.show();
                            customDialog.setCancelable(false);
                            customDialog.setCanceledOnTouchOutside(false);
                            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    if (customDialog != null) {
                                        customDialog.dismiss();
                                        List<SaveFollowDetailModel.DetailListBean.QuestionListBean> question_list = mDataList.get(mOutPosition).getQuestionList();
                                        if (question_list != null && question_list.size() > 0) {
                                            // Removal uses mOutPosition and mInnerPosition as they
                                            // stand when delete is confirmed. Removing an entry
                                            // does not change any node dates.
                                            question_list.remove(mInnerPosition);
                                            mDataList.get(mOutPosition).setQuestionList(question_list);
                                            mAdapter.notifyItemChanged(mOutPosition);
                                        }
                                    }
                                }

                                @Override
                                public void doCancel() {
                                    if (customDialog != null) {
                                        customDialog.dismiss();
                                    }
                                }
                            });
                        }
                        break;
                    case R.id.iv_addQuestion:
                        if (outStatus == 9) {
                            ToastUtil.showMessage("随访计划已提前结束");
                        } else {
                            // Adding an entry also needs node status 0, which is a separate check
                            // from the plan-level outStatus.
                            if (bean.getStatus() == 0) {
                                remindPick.show();
                            } else {
                                ToastUtil.showMessage("该随访已开始，不可编辑");
                            }

                        }
                        break;
                    case R.id.lay_itemView:

                        // Tapping an entry opens the questionnaire web page for a type 0 entry.
                        // Any other type opens a dialog to edit the reminder text.
                        List<SaveFollowDetailModel.DetailListBean.QuestionListBean> question_list = mDataList.get(position).getQuestionList();
                        if (question_list != null && question_list.size() > 0) {
                            if (question_list.get(innerPosition).getType() == 0) {
                                String url = "";
                                String id_s = question_list.get(innerPosition).getId();
                                String type = "";
                                // An entry with its own id opens that saved questionnaire with
                                // type "0". An entry without one opens its template with type "1".
                                // For example, an entry added in onActivityResult gets only a
                                // template id there and so takes the second path.
                                if (!StringUtils.isEmptyWithNullStr(id_s)) {
                                    url = question_list.get(innerPosition).getId();
                                    type = "0";
                                } else {
                                    url = question_list.get(innerPosition).getQuestionTemplateId();
                                    type = "1";
                                }
                                //问卷编辑
                                String web_q = MyIntentUtil.web_question(url, type);
                                MyIntentUtil.WebActivity(FillPlanActivity.this, web_q, true);
                            } else {
                                if (outStatus == 9) {
                                    ToastUtil.showMessage("随访计划已提前结束");
                                } else {
                                    if (bean.getStatus() == 0) {
                                        int remindType = question_list.get(innerPosition).getType();
                                        String remindContent = question_list.get(innerPosition).getRemindContent();
                                        String titleString = "";
                                        // The dialog title follows the reminder type, 1 to 4, in
                                        // the same order as the remind list. Any other type gets
                                        // an empty title.
                                        if (remindType == 1) {
                                            titleString = "复诊提醒";
                                        } else if (remindType == 2) {
                                            titleString = "用药提醒";
                                        } else if (remindType == 3) {
                                            titleString = "换药提醒";
                                        } else if (remindType == 4) {
                                            titleString = "手术提醒";
                                        }
                                        final String hint = "请输入" + titleString;
                                        final EditDialog editDialog = new EditDialog(FillPlanActivity.this, titleString, "", "保存", "取消", 20);
                                        editDialog.show();
                                        editDialog.setEdit_content(remindContent);
                                        editDialog.setCancelable(false);
                                        editDialog.setCanceledOnTouchOutside(false);
                                        editDialog.setHint(hint);
                                        editDialog.setClicklistener(new EditDialog.ClickListenerInterface() {
                                            @Override
                                            public void doConfirm(String content) {
                                                // An empty text is refused by showing the hint as a
                                                // toast, and the dialog stays open, so a reminder's
                                                // text cannot be cleared here.
                                                if (!StringUtils.isEmptyWithNullStr(content)) {
                                                    if (editDialog != null) {
                                                        editDialog.dismiss();
                                                        List<SaveFollowDetailModel.DetailListBean.QuestionListBean> question_list = mDataList.get(mOutPosition).getQuestionList();
                                                        if (question_list != null && question_list.size() > 0) {
                                                            question_list.get(mInnerPosition).setRemindContent(content);
                                                            mDataList.get(mOutPosition).setQuestionList(question_list);
                                                            mAdapter.notifyItemChanged(mOutPosition);
                                                        }
                                                        // After the dialog is dismissed, the soft keyboard
                                                        // is hidden 400 ms later through mCommonBack.
                                                        mCommonBack.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                KeyboardUtils.HideKeyboard(mCommonBack);
                                                            }
                                                        }, 400);
                                                    }
                                                } else {
                                                    ToastUtil.showMessage(hint);
                                                }
                                            }

                                            @Override
                                            public void doCancel() {
                                                if (editDialog != null) {
                                                    editDialog.dismiss();
                                                    mCommonBack.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            KeyboardUtils.HideKeyboard(mCommonBack);
                                                        }
                                                    }, 400);
                                                }
                                            }
                                        });
                                    } else {
                                        ToastUtil.showMessage("该随访已开始，不可编辑");
                                    }
                                }
                            }
                        }
                        break;
                    case R.id.rel_remark:
                        if (outStatus == 9) {
                            ToastUtil.showMessage("随访计划已提前结束");
                        } else {
                            if (bean.getStatus() == 0) {
                                String remark = mDataList.get(mOutPosition).getRemark();
                                final EditDialog editDialog = new EditDialog(FillPlanActivity.this, "备注", "", "保存", "取消", 20);
                                editDialog.show();
                                editDialog.setEdit_content(remark);
                                editDialog.setCancelable(false);
                                editDialog.setCanceledOnTouchOutside(false);
                                editDialog.setHint("请输入备注");
                                editDialog.setClicklistener(new EditDialog.ClickListenerInterface() {
                                    @Override
                                    public void doConfirm(String content) {
                                        if (editDialog != null) {
                                            editDialog.dismiss();
                                            // The remark is stored without an emptiness check, so
                                            // confirming an empty field clears it. Reminder text
                                            // works differently.
                                            mDataList.get(mOutPosition).setRemark(content);
                                            mAdapter.notifyItemChanged(mOutPosition);
                                            mCommonBack.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    KeyboardUtils.HideKeyboard(mCommonBack);
                                                }
                                            }, 400);
                                        }
                                    }

                                    @Override
                                    public void doCancel() {
                                        if (editDialog != null) {
                                            editDialog.dismiss();
                                            mCommonBack.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    KeyboardUtils.HideKeyboard(mCommonBack);
                                                }
                                            }, 400);
                                        }
                                    }
                                });
                            } else {
                                ToastUtil.showMessage("该随访已开始，不可编辑");
                            }
                        }
                        break;
                    case R.id.iv_insert_delete:
                        if (outStatus == 9) {
                            ToastUtil.showMessage("随访计划已提前结束");
                        } else {
                            // Opens the insert and delete popup anchored at the clicked view. Its
                            // actions use the mOutPosition stored above.
                            showPop(view);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    };


    /**
     * Handles the footer, back, save and start-date views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The footer appends a node at the end of the list.
            case R.id.lay_FootView:
                setDownRow(2);
                break;
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                // When NoDoubleClickUtils reports a double click, the save is skipped and only a
                // toast is shown.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                } else {
                    //保存
                    if (StringUtils.isEmptyWithNullStr(edit_followName.getText().toString())) {
                        ToastUtil.showMessage("请填写随访计划名称");
                        return;
                    }
                    if (StringUtils.isEmptyWithNullStr(tv_followTime.getText().toString())) {
                        ToastUtil.showMessage("请选择随访计划开始时间");
                        return;
                    }
                    SaveFollowDetailModel model = new SaveFollowDetailModel();
                    model.setOrgCode(SConstant.getOrgCode());
                    model.setFollowUpName(edit_followName.getText().toString());
                    model.setIntro(edit_des.getText().toString());
                    model.setStartDate(tv_followTime.getText().toString());
                    model.setPatientId(patientId);
                    model.setStaffId(staffId);
                    // Each node must have a question list. Only a null list blocks the save; a
                    // list that exists but is empty passes. With no nodes at all, detailList is
                    // left unset on the model.
                    if (mDataList.size() > 0) {
                        boolean isQuestoin = false;
                        for (int i = 0; i < mDataList.size(); i++) {
                            List<SaveFollowDetailModel.DetailListBean.QuestionListBean> questionList = mDataList.get(i).getQuestionList();
                            if (questionList == null) {
                                isQuestoin = true;
                                break;
                            }
                        }
                        if (isQuestoin) {
                            ToastUtil.showMessage("随访内容不允许为空");
                            return;
                        }

                        model.setDetailList(mDataList);
                    }
                    // templateId is sent in both modes, and id is added only in edit mode.
                    model.setTemplateId(templateId);
                    if ("0".equals(isEdit)) {
                        //编辑
                        model.setId(edit_id);
                    }
                    showProgressDialog();
                    // CommonMethod.objectToMap converts the model to a map before it is sent. The
                    // progress dialog is dismissed on both success and failure.
                    FollowCtrl.saveTemplate(CommonMethod.objectToMap(model), new BaseApiCallback() {
                        @Override
                        protected void onAPISuccess(String data) {
                            dismissProgressDialog();
                            ToastUtil.showMessage("保存成功");
                            finish();
                            // After a new plan is saved, SearchFollowActivity and
                            // ChoseFollowActivity are also finished through MyApplication. After
                            // an edit, only this screen closes.
                            if (!"0".equals(isEdit)) {
                                MyApplication.getInstance().finishActivity(SearchFollowActivity.class);
                                MyApplication.getInstance().finishActivity(ChoseFollowActivity.class);
                            }

                        }

                        @Override
                        protected void onAPIFailure(String message) {
                            dismissProgressDialog();
                            ToastUtil.showMessage(message);
                        }
                    });
                }
                break;
            case R.id.tv_followTime:
                // The keyboard is hidden before the date picker opens.
                KeyboardUtils.HideKeyboard(v);
                mStartTimePicker.show();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 显示popwindow
     */
    public void showPop(View ctrl) {
        // Popup that offers insert above, insert below and delete for the node at mOutPosition,
        // shown with gravity BOTTOM | LEFT against the clicked view.
        QuickPopupBuilder.with(this)
                .contentView(R.layout.pop_insert_item)
                .config(new QuickPopupConfig()
                        .gravity(Gravity.BOTTOM | Gravity.LEFT)
                        .withClick(R.id.tv_upRow, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setDownRow(0);
                            }
                        }, true)
                        .withClick(R.id.tv_downRow, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                setDownRow(1);
                            }
                        }, true)
                        .withClick(R.id.tv_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final CustomDialog customDialog = new CustomDialog(FillPlanActivity.this, "是否删除此次随访计划", "", "删除", "取消", false, false);
                                customDialog.show();
                                customDialog.setCancelable(false);
                                customDialog.setCanceledOnTouchOutside(false);
                                customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                                    @Override
                                    public void doConfirm() {
                                        if (customDialog != null) {
                                            customDialog.dismiss();
                                            // Removes the node and re-dates from the same index,
                                            // which now holds the node that followed it, so that
                                            // node is dated from the removed node's predecessor.
                                            // If the removed node was the last one, the index
                                            // equals the size and nothing is re-dated. A node that
                                            // moves to index 0 keeps the date it had.
                                            mDataList.remove(mOutPosition);
                                            setFollowPlanDate_middle(mOutPosition);
                                            mAdapter.setDataList(mDataList);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void doCancel() {
                                        if (customDialog != null) {
                                            customDialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }, true)
                ).show(ctrl);

    }

    /**
     * @param where 0 在当前随访任务上方添加，1 在下方添加，2 在底部添加
     */
    private void setDownRow(int where) {
        // Builds a new node with a one-week interval (timeLong 1, timeType WEEK). No question list
        // is set here, and save refuses any node whose list is null.
        SaveFollowDetailModel.DetailListBean listBean = new SaveFollowDetailModel.DetailListBean();
        listBean.setTimeLong(1);
        listBean.setTimeType("WEEK");
        if (where == 0) {
            //上
            mDataList.add(mOutPosition, listBean);
        } else if (where == 1) {
            //下
            mDataList.add(mOutPosition + 1, listBean);
        } else if (where == 2) {
            //底部
            mDataList.add(mDataList.size(), listBean);
        }
        // Re-dates from mOutPosition. Example with mOutPosition 2: where 0 puts the new node at
        // index 2 and moves the old node to 3, so index 2 is dated from index 1 plus one week and
        // index 3 from that. where 1 puts it at 3, dated from node 2. where 2 appends it after
        // every re-dated index. Any other where adds nothing but still re-dates.
        setFollowPlanDate_middle(mOutPosition);

        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Adds the questionnaire chosen in FollowContentActivity to the node at mOutPosition. Only
     * request code 1 with result code 101 and non-null data is handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //接收关联问卷的数据
        if (requestCode == 1) {
            if (data != null && resultCode == 101) {
                String q_id = data.getStringExtra("q_id");
                String q_name = data.getStringExtra("q_name");
                if (mDataList.size() > 0) {
                    SaveFollowDetailModel.DetailListBean detailListBean = mDataList.get(mOutPosition);
                    if (detailListBean != null) {

                        // The new entry gets only a template id and a name; neither id nor type is
                        // set here.
                        SaveFollowDetailModel.DetailListBean.QuestionListBean listBean = new SaveFollowDetailModel.DetailListBean.QuestionListBean();
                        listBean.setQuestionTemplateId(q_id);
                        listBean.setQuestionTemplateName(q_name);
                        List<SaveFollowDetailModel.DetailListBean.QuestionListBean> question_list = detailListBean.getQuestionList();
                        // The same questionnaire template is not added twice to one node, and a
                        // repeat is ignored with no message.
                        boolean isHave = false;
                        if (question_list != null) {
                            for (int i = 0; i < question_list.size(); i++) {
                                String questionId = question_list.get(i).getQuestionTemplateId();
                                if (q_id.equals(questionId)) {
                                    isHave = true;
                                    break;
                                }
                            }
                        }

                        if (!isHave) {
                            // A null or empty list is replaced by a new list that holds only this
                            // entry, and the list is set back on the node before the row is
                            // redrawn.
                            if (question_list != null && question_list.size() > 0) {
                                question_list.add(listBean);
                            } else {
                                question_list = new ArrayList<>();
                                question_list.add(listBean);
                            }

                            mDataList.get(mOutPosition).setQuestionList(question_list);
                            mAdapter.notifyItemChanged(mOutPosition);
                        }

                    }

                }
            }

        }

    }
}
