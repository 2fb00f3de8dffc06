/*
 * Shows a seven-day strip and, under it, the schedule entries for the selected day, which can be
 * swiped to delete. getWeekDate fills the strip with Monday selected, and weekKey is read from the
 * strip's first item, so it starts as "1". Every resume, tapping a day and successful delete calls
 * getListData with deptId, inquiryId from the launching intent and the current weekKey, which
 * swaps the list rows or shows the no-data text. The swipe menu opens a confirmation dialog, and
 * confirming sends a delete by the row's id and then reloads the same day. The add button, or the
 * "ArrangeListToAdd" entry flag, opens AddArrangeActivity with the same two ids.
 */
package cn.taltelor.haoyi.doctor.view.serviceManage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.ManageSourceAdapter;
import cn.taltelor.haoyi.doctor.adapter.ManageWeekAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ArrangeManageCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.KickedOffEvent;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.ManageArrModel;
import cn.taltelor.haoyi.doctor.model.WeekModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 排班管理
 */
public class ManageArrangeActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack;
    private TextView tv_addArrange;
    private RecyclerView rv_week;
    private SwipeRecyclerView rv_source;
    /**
     * deptId and inquiryId are read once from the intent and passed unchanged to every list
     * request and to the add screen; weekKey holds the selected day's key, "1" for Monday through
     * "7" for Sunday.
     */
    private String inquiryId, weekKey, deptId;
    /**
     * Holds the seven WeekModel cells; exactly one has its selected flag set after getWeekDate or
     * a day tap.
     */
    private ManageWeekAdapter mAdapter;
    /**
     * Rows for the selected day; swipe-menu positions are used directly as indexes into its data.
     */
    private ManageSourceAdapter mAdapterSource;
    private TextView tv_noData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_arrange;
    }


    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();

        mCommonBack = findViewById(R.id.common_back);
        TextView commonTitle = (TextView) findViewById(R.id.common_title);
        commonTitle.setVisibility(View.VISIBLE);
        commonTitle.setText("管理排班");

        tv_addArrange = findViewById(R.id.tv_addArrange);
        tv_noData = findViewById(R.id.tv_noData);

        rv_week = findViewById(R.id.rv_week);
        // Seven columns, so the seven day cells built in getWeekDate sit in one row.
        rv_week.setLayoutManager(new GridLayoutManager(this, 7));
        // Created with no data; getWeekDate fills it from initData.
        mAdapter = new ManageWeekAdapter(null);
        rv_week.setAdapter(mAdapter);

        rv_source = (SwipeRecyclerView) findViewById(R.id.rv_source);
        rv_source.setLayoutManager(new LinearLayoutManager(this));
        rv_source.setItemAnimator(new DefaultItemAnimator());

        // The swipe menu creator and its click listener are attached before the adapter is set
        // below.
        rv_source.setSwipeMenuCreator(swipeMenuCreator);
        rv_source.setOnItemMenuClickListener(menuItemClickListener);
        rv_source.smoothOpenRightMenu(0);

        mAdapterSource = new ManageSourceAdapter(null);
        rv_source.setAdapter(mAdapterSource);

    }

    @Override
    protected void initData() {
        deptId = getIntent().getStringExtra(SConstant.deptId);
        inquiryId = getIntent().getStringExtra(SConstant.inquiryId);
        // getWeekDate must run first: the next line reads item 0 of the week adapter, which would
        // fail on an empty list; after it weekKey is "1".
        getWeekDate();
        weekKey = mAdapter.getData().get(0).getWeekKey();

        // When launched with EnterFlag "ArrangeListToAdd", the add screen is opened automatically,
        // posted 700 ms later on the back button's view.
        if (getIntent().getStringExtra("EnterFlag") != null && getIntent().getStringExtra("EnterFlag").equals("ArrangeListToAdd")) {
            mCommonBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goAddArrange();
                }
            }, 700);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume with the current weekKey, so entries added in AddArrangeActivity
        // appear on return and the selected day is kept.
        getListData(deptId, inquiryId, weekKey);

    }

    /**
     * Shows the progress dialog and requests the day's entries; the response is a page object
     * whose list field is itself JSON text, parsed a second time into ManageArrModel rows.
     */
    private void getListData(String deptId, String inquiryId, String weekKey) {
        showProgressDialog();
        ArrangeManageCtrl.getList(deptId, inquiryId, weekKey, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String response) {
                dismissProgressDialog();
                CommonOutPageModel commonPage = FastJsonUtil.getObject(response, CommonOutPageModel.class);
                // When the response or its list text is empty, the previous rows are cleared and
                // the no-data view is shown.
                List<ManageArrModel> list = null;
                if (commonPage != null && !TextUtils.isEmpty(commonPage.getList())) {
                    list = FastJsonUtil.getListObjects(commonPage.getList(), ManageArrModel.class);
                }
                if (list != null && list.size() > 0) {
                    tv_noData.setVisibility(View.GONE);
                    rv_source.setVisibility(View.VISIBLE);
                    mAdapterSource.setNewData(list);
                    mAdapterSource.notifyDataSetChanged();
                } else {
                    tv_noData.setVisibility(View.VISIBLE);
                    rv_source.setVisibility(View.GONE);
                    mAdapterSource.setNewData(new ArrayList<ManageArrModel>());
                    mAdapterSource.notifyDataSetChanged();
                }

            }

            @Override
            protected void onAPIFailure(String message) {
                // On failure only a toast is shown; the rows and the no-data view keep their
                // previous state.
                ToastUtil.showMessage(message);
                dismissProgressDialog();
            }
        });

    }

    /**
     * Builds Monday to Sunday with keys "1" to "7" and only Monday selected, then replaces the
     * adapter data, so calling it again also resets the selection to Monday.
     */
    private void getWeekDate() {
        List<WeekModel> dataweek = new ArrayList<>();
        WeekModel model1 = new WeekModel();
        model1.setWeek("周一");
        model1.setWeekKey("1");
        model1.setSelected(true);
        dataweek.add(model1);
        WeekModel model2 = new WeekModel();
        model2.setWeek("周二");
        model2.setWeekKey("2");
        model2.setSelected(false);
        dataweek.add(model2);
        WeekModel model3 = new WeekModel();
        model3.setWeek("周三");
        model3.setWeekKey("3");
        model3.setSelected(false);
        dataweek.add(model3);
        WeekModel model4 = new WeekModel();
        model4.setWeek("周四");
        model4.setWeekKey("4");
        model4.setSelected(false);
        dataweek.add(model4);
        WeekModel model5 = new WeekModel();
        model5.setWeek("周五");
        model5.setWeekKey("5");
        model5.setSelected(false);
        dataweek.add(model5);
        WeekModel model6 = new WeekModel();
        model6.setWeek("周六");
        model6.setWeekKey("6");
        model6.setSelected(false);
        dataweek.add(model6);
        WeekModel model7 = new WeekModel();
        model7.setWeek("周日");
        model7.setWeekKey("7");
        model7.setSelected(false);
        dataweek.add(model7);

        mAdapter.setNewData(dataweek);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        tv_addArrange.setOnClickListener(this);

        // A day tap marks only that day selected, stores its key, reloads the list and closes any
        // open swipe menu; for example tapping the third cell sets weekKey to "3" and requests
        // Wednesday's entries.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null && adapter.getItem(position) != null) {
                    WeekModel model = (WeekModel) adapter.getItem(position);
                    if (model != null) {
                        List<WeekModel> modelList = adapter.getData();
                        for (int i = 0; i < modelList.size(); i++) {
                            // Cells are matched by weekKey, which is unique per day, so exactly
                            // one cell ends up selected.
                            if (modelList.get(i).getWeekKey().equals(model.getWeekKey())) {
                                modelList.get(i).setSelected(true);
                            } else {
                                modelList.get(i).setSelected(false);
                            }
                        }
                        mAdapter.setNewData(modelList);
                        mAdapter.notifyDataSetChanged();
                        // weekKey is stored before the request so later resumes and post-delete
                        // reloads use this day.
                        weekKey = model.getWeekKey();
                        getListData(deptId, inquiryId, weekKey);
                        rv_source.smoothCloseMenu();
                    }

                }
            }
        });


        // Sticky registration delivers a KickedOffEvent even if it was posted before this screen
        // registered; the isRegistered check skips a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_addArrange:
                goAddArrange();
                break;

        }
    }

    /**
     * Passes both ids on; the new entry shows up through the onResume reload when this screen
     * returns.
     */
    private void goAddArrange() {
        Intent intent = new Intent(this, AddArrangeActivity.class);
        intent.putExtra(SConstant.deptId, deptId);
        intent.putExtra(SConstant.inquiryId, inquiryId);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, pairing with the sticky registration in
        // initListener.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    /**
     * Removes the sticky event so it is not delivered again to later sticky subscribers; no other
     * action is taken here.
     */
    public void onEventMainThread(KickedOffEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Each row gets one red delete item on its right side, sized from the value_70 width and
     * value_50 height dimension resources.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int height = getResources().getDimensionPixelSize(R.dimen.value_50);
            int width = getResources().getDimensionPixelSize(R.dimen.value_70);

            SwipeMenuItem deleteItem = new SwipeMenuItem(ManageArrangeActivity.this)
                    .setBackgroundColor(ContextCompat.getColor(ManageArrangeActivity.this, R.color.red_f75940))
                    .setText("删除")
                    .setTextColor(ContextCompat.getColor(ManageArrangeActivity.this, R.color.white))
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);


        }
    };

    private OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();

            // Reads the row id before the dialog opens; the id is captured by the confirm handler
            // below.
            ManageArrModel arrModel = (ManageArrModel) mAdapterSource.getData().get(position);
            String id = arrModel.getId();

            // The dialog warns that deleting a schedule leaves already generated slots in place;
            // it is made non-cancelable, so only its two buttons close it.
            CustomDialog customDialog = new CustomDialog(ManageArrangeActivity.this, "", "删除排班后，不影响已生成的号源（如需对号源停诊可以在号源列表中操作），确认删除排班吗？", "删除", "取消", false, false);
            customDialog.show();
            customDialog.setCancelable(false);
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog != null) {
                        customDialog.dismiss();

                        ArrangeManageCtrl.deleteArrange(id, new BaseApiCallback() {
                            @Override
                            protected void onAPISuccess(String response) {
                                // A successful delete shows no message; the reload for the current
                                // weekKey brings up the progress dialog and refreshes the rows or
                                // the no-data view.
                                getListData(deptId, inquiryId, weekKey);

                            }

                            @Override
                            protected void onAPIFailure(String message) {
                                ToastUtil.showMessage(message);
                            }
                        });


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
    };

}
