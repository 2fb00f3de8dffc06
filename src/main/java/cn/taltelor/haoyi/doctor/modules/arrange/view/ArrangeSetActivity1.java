/*
 * Shows the logged-in doctor's schedule for seven days. initData asks HomeCtrl.getStaffWork for
 * the stored user's schedule. The callback parses the JSON reply into ArrangeWorkBeanOut items,
 * and setBottomArrangeView writes the first seven into seven columns, each with a date label, a
 * morning mark and an afternoon mark. findViewWithArrange looks up the column TextViews once from
 * initView and keeps them as fields, so they must be bound before a reply is handled. A horizontal
 * list of ArrangeWorkBydept items is shown through ArrangeSetAdapter, and the title bar's back
 * view closes the screen.
 */
package cn.taltelor.haoyi.doctor.modules.arrange.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.ArrangeSetAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.HomeCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.arrange.ArrangeWorkBeanOut;
import cn.taltelor.haoyi.doctor.model.arrange.ArrangeWorkBydept;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.ParseLocalJsonUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArrangeSetActivity1 extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack;
    /**
     * Header cells for the seven columns. Column 1 shows the first entry's date over the word for
     * today; columns 2 to 7 show the entry's date over its week text.
     */
    private TextView mTv_day1;
    private TextView mTv_day2;
    private TextView mTv_day3;
    private TextView mTv_day4;
    private TextView mTv_day5;
    private TextView mTv_day6;
    private TextView mTv_day7;
    /**
     * Morning cells: a check mark when that day's getAmStatus() is 1, a dash for any other value.
     */
    private TextView mTv_day1AmView;
    private TextView mTv_day2AmView;
    private TextView mTv_day3AmView;
    private TextView mTv_day4AmView;
    private TextView mTv_day5AmView;
    private TextView mTv_day6AmView;
    private TextView mTv_day7AmView;
    /**
     * Afternoon cells, filled from getPmStatus() by the same rule as the morning cells.
     */
    private TextView mTv_day1PmView;
    private TextView mTv_day2PmView;
    private TextView mTv_day3PmView;
    private TextView mTv_day4PmView;
    private TextView mTv_day5PmView;
    private TextView mTv_day6PmView;
    private TextView mTv_day7PmView;
    private RecyclerView mRecyclerview;
    private ArrangeSetAdapter mAdapter;
    /**
     * Holds the department items; the adapter created in initView is given this list.
     */
    private List<ArrangeWorkBydept> mDataList = new ArrayList<>();
    /**
     * Today's date as formatted by DateUtils.DATE_FORMAT_DATE, set in initData.
     */
    private String getCurrentDay;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_arrange1;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();

        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("门诊排班");

        findViewWithArrange();//排班TextView

        // Must run after the column cells are found, which the line above does.
        mRecyclerview = findViewById(R.id.recycler_dept);//科室
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Departments are laid out in a single row that scrolls sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerview.setLayoutManager(manager);
        // mItemClickListenser is set by a field initializer, so it already exists when initView
        // runs.
        mAdapter = new ArrangeSetAdapter(this, mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getCurrentDay = DateUtils.DATE_FORMAT_DATE(new Date());
        // The request is asynchronous; the cells are filled later from its callback.
        getStaffWork();
    }

    private void setArrangeWork(ArrangeWorkBeanOut arrangeWorkBeanOut) {

    }

    private void setNoArrangeData() {
    }

    //获取医生排班数据
    public void getStaffWork(){
        // Requests the schedule for the id of the login user stored by MySpManger; success and
        // failure both come back through this callback.
        HomeCtrl.getStaffWork(MySpManger.getLoginUserInfoModel(this).getId(), new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("ArrangeSetActivity" + "获取--"  + "医生排班数据--" + "成功,data = " + data);
                // Parses the reply as a JSON array of day entries; the check below covers a null
                // result.
                List<ArrangeWorkBeanOut> arrangeWorkBeanOuts = FastJsonUtil.getListObjects(data, ArrangeWorkBeanOut.class);
                // A null parse result or a list with fewer than seven days counts as no data. Only
                // a list of at least seven days goes to setBottomArrangeView.
                if (arrangeWorkBeanOuts != null && arrangeWorkBeanOuts.size() >= 7) {
                    setBottomArrangeView(arrangeWorkBeanOuts);
                } else {
                    setNoArrangeData();
                }
            }
            @Override
            protected void onAPIFailure(String errorMessage) {
                // On failure the error is logged, the no-data path runs, and the server's message
                // is shown as a long toast.
                LogUtil.e("ArrangeSetActivity" + "获取--"  + "医生排班数据-----"+ "失败！"+errorMessage );
                setNoArrangeData();
                ToastUtil.showMessage(errorMessage, SConstant.LongToastTime);
            }
        });
    }

    /**
     * Maps entry n to column n+1 and ignores entries after the seventh. It indexes 0 to 6
     * directly, so a list with fewer than seven entries would throw; getStaffWork only calls it
     * with seven or more. Example: an entry with amStatus 1 and pmStatus 0 shows √ in the morning
     * cell and - in the afternoon cell.
     */
    private void setBottomArrangeView(List<ArrangeWorkBeanOut> arrangeWorkBeanOuts) {
        {
            String date = arrangeWorkBeanOuts.get(0).getDate();
            // The first column always shows the today label and does not show the entry's week
            // text.
            mTv_day1.setText(date + "\n" + "今天");
            mTv_day1AmView.setText(arrangeWorkBeanOuts.get(0).getAmStatus() == 1 ? "√" : "-");
            mTv_day1PmView.setText(arrangeWorkBeanOuts.get(0).getPmStatus() == 1 ? "√" : "-");
        }


        {
            // Columns 2 to 7 take both the date and the week label from the reply, so their
            // wording comes from the server.
            String week = arrangeWorkBeanOuts.get(1).getWeek();
            String date = arrangeWorkBeanOuts.get(1).getDate();
            mTv_day2.setText(date + "\n" + week);
            mTv_day2AmView.setText(arrangeWorkBeanOuts.get(1).getAmStatus() == 1 ? "√" : "-");
            mTv_day2PmView.setText(arrangeWorkBeanOuts.get(1).getPmStatus() == 1 ? "√" : "-");
        }

        {
            String week = arrangeWorkBeanOuts.get(2).getWeek();
            String date = arrangeWorkBeanOuts.get(2).getDate();
            mTv_day3.setText(date + "\n" + week);
            mTv_day3AmView.setText(arrangeWorkBeanOuts.get(2).getAmStatus() == 1 ? "√" : "-");
            mTv_day3PmView.setText(arrangeWorkBeanOuts.get(2).getPmStatus() == 1 ? "√" : "-");
        }

        {
            String week = arrangeWorkBeanOuts.get(3).getWeek();
            String date = arrangeWorkBeanOuts.get(3).getDate();
            mTv_day4.setText(date + "\n" + week);
            mTv_day4AmView.setText(arrangeWorkBeanOuts.get(3).getAmStatus() == 1 ? "√" : "-");
            mTv_day4PmView.setText(arrangeWorkBeanOuts.get(3).getPmStatus() == 1 ? "√" : "-");
        }

        {
            String week = arrangeWorkBeanOuts.get(4).getWeek();
            String date = arrangeWorkBeanOuts.get(4).getDate();
            mTv_day5.setText(date + "\n" + week);
            mTv_day5AmView.setText(arrangeWorkBeanOuts.get(4).getAmStatus() == 1 ? "√" : "-");
            mTv_day5PmView.setText(arrangeWorkBeanOuts.get(4).getPmStatus() == 1 ? "√" : "-");
        }

        {
            String week = arrangeWorkBeanOuts.get(5).getWeek();
            String date = arrangeWorkBeanOuts.get(5).getDate();
            mTv_day6.setText(date + "\n" + week);
            mTv_day6AmView.setText(arrangeWorkBeanOuts.get(5).getAmStatus() == 1 ? "√" : "-");
            mTv_day6PmView.setText(arrangeWorkBeanOuts.get(5).getPmStatus() == 1 ? "√" : "-");
        }

        {
            String week = arrangeWorkBeanOuts.get(6).getWeek();
            String date = arrangeWorkBeanOuts.get(6).getDate();
            mTv_day7.setText(date + "\n" + week);
            mTv_day7AmView.setText(arrangeWorkBeanOuts.get(6).getAmStatus() == 1 ? "√" : "-");
            mTv_day7PmView.setText(arrangeWorkBeanOuts.get(6).getPmStatus() == 1 ? "√" : "-");
        }

    }


    /**
     * Binds all 21 schedule cells; setBottomArrangeView writes to these fields and needs this to
     * have run first.
     */
    private void findViewWithArrange() {//排班区操作【底部显示】
        //一系列-->周/日期
        mTv_day1 = findViewById(R.id.tv_day1);
        mTv_day2 = findViewById(R.id.tv_day2);
        mTv_day3 = findViewById(R.id.tv_day3);
        mTv_day4 = findViewById(R.id.tv_day4);
        mTv_day5 = findViewById(R.id.tv_day5);
        mTv_day6 = findViewById(R.id.tv_day6);
        mTv_day7 = findViewById(R.id.tv_day7);

        mTv_day1AmView = findViewById(R.id.tv_day1AmView);
        mTv_day2AmView = findViewById(R.id.tv_day2AmView);
        mTv_day3AmView = findViewById(R.id.tv_day3AmView);
        mTv_day4AmView = findViewById(R.id.tv_day4AmView);
        mTv_day5AmView = findViewById(R.id.tv_day5AmView);
        mTv_day6AmView = findViewById(R.id.tv_day6AmView);
        mTv_day7AmView = findViewById(R.id.tv_day7AmView);

        mTv_day1PmView = findViewById(R.id.tv_day1PmView);
        mTv_day2PmView = findViewById(R.id.tv_day2PmView);
        mTv_day3PmView = findViewById(R.id.tv_day3PmView);
        mTv_day4PmView = findViewById(R.id.tv_day4PmView);
        mTv_day5PmView = findViewById(R.id.tv_day5PmView);
        mTv_day6PmView = findViewById(R.id.tv_day6PmView);
        mTv_day7PmView = findViewById(R.id.tv_day7PmView);
    }


    private List<ArrangeWorkBydept> getLocalTestArrangeList() {
        String data = ParseLocalJsonUtils.getJson("testarrangemsg.json", this);
        LogUtil.e("获取本地模拟排班本地数据-" + "成功,data = " + data);
        List<ArrangeWorkBydept> arrangeWorkBydepts = FastJsonUtil.getListObjects(data, ArrangeWorkBydept.class);
        return arrangeWorkBydepts;
    }


    @Override
    protected void initListener() {
        // Only the back view gets a listener here, so onClick handles only that id.
        mCommonBack.setOnClickListener(this);
    }


    /**
     * Passed to ArrangeSetAdapter; tapping a department hands the item and its adapter position to
     * resetChooseArrange.
     */
    private ArrangeSetAdapter.ItemClickInterface mItemClickListenser = new ArrangeSetAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ArrangeWorkBydept bydept, int position) {
            resetChooseArrange(bydept, position);
        }
    };

    private void resetChooseArrange(ArrangeWorkBydept bydept, int position) {

    }

    @Override
    public void onClick(View v) {
        // The id check lets this activity act as the listener for more views; any other id is
        // ignored.
        if (v.getId() == R.id.common_back) {
            onBackPressed();
        }
    }

}
