/*
 * Shows one page of a weekly visit-time editor: a grid of sixteen fixed recommended slots and a
 * grid of user-built slots, where tapping an item toggles whether it is chosen. The hosting
 * SetArrangeActivity pushes server data in through setData, which marks matching slots chosen and
 * appends unknown times to the custom grid. The activity later pulls request maps out through
 * getAddFinalTime or getUpdateFinalTime. Custom times are saved through AppSPUtils on each add or
 * delete and reloaded in initView, and a new custom time is also forwarded to the activity so its
 * other pages can show it. The two adapters' item lists are the shared state every method reads
 * and changes.
 */
package cn.taltelor.haoyi.doctor.modules.arrange.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.bean.SchedulingDetails;
import cn.taltelor.haoyi.doctor.modules.bean.SignalSourceData;
import cn.taltelor.haoyi.doctor.modules.utils.PickerViewUtil;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.GridDividerItemDecoration;
import cn.taltelor.haoyi.doctor.utils.ObjectUtils;
import cn.taltelor.haoyi.doctor.utils.ScreenUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yz.baseframe.base.BaseFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance is one page identified by fragmentPosition; the copy action treats index 6 of the
 * activity's fragmentList as the page before index 0.
 */
public class SetArrangeFragment extends BaseFragment {
    @BindView(R.id.recommend_RecyclerView)
    RecyclerView recommendRecy;
    @BindView(R.id.customize_RecyclerView)
    RecyclerView customizeRecy;
    @BindView(R.id.customize_LinearLayout)
    LinearLayout customizeLinearLayout;
    @BindView(R.id.start_TextView)
    TextView startTextView;
    @BindView(R.id.end_TextView)
    TextView endTextView;

    /**
     * Set in initView by casting mContext, so the hosting context must be a SetArrangeActivity; it
     * is used to reach sibling pages and to pass on new custom times.
     */
    SetArrangeActivity activity;

    /**
     * Zero-based page index, sent to the server as week = position + 1, so page 0 becomes week 1.
     */
    private int fragmentPosition;
    /**
     * Baseline of the slots loaded from the server, replaced only when setData runs with isReset
     * true; getUpdateFinalTime compares the current choices against it.
     */
    private SchedulingDetails mschedulingDetails;

    /**
     * The position goes into the arguments Bundle as well as the field because initView reads it
     * back from the arguments, which a page rebuilt through the empty constructor still has.
     */
    public SetArrangeFragment(int position) {
        this.fragmentPosition = position;
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
    }

    /** The framework recreates the page through this constructor; initView reads the position back. */
    public SetArrangeFragment() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.arrange_fragment_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // requireArguments throws if no Bundle was ever set, so every page must be created through
        // the one-argument constructor first.
        fragmentPosition = requireArguments().getInt("position");

        activity =(SetArrangeActivity)mContext;

        //推荐时间
        recommendRecy.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Only the recommended grid gets spacing, from a transparent divider ScreenUtils.mm2px(10)
        // wide.
        recommendRecy.addItemDecoration(new GridDividerItemDecoration(ScreenUtils.mm2px(mContext, 10.0F), ContextCompat.getColor(mContext, R.color.transparent)));
        recommendRecy.setAdapter(recommendAdapter);
        //自建时间
        customizeRecy.setLayoutManager(new GridLayoutManager(mContext, 4));
        customizeRecy.setAdapter(customizeAdapter);

        // The recommended slots are this fixed list of sixteen time strings, all unchosen and with
        // empty ids; setData matching and the duplicate check when adding compare against these
        // exact strings.
        List<SignalSourceData> recommendList = new ArrayList<>();
        recommendList.add(new SignalSourceData("","08:00-08:30",false));
        recommendList.add(new SignalSourceData("","08:30-09:00",false));
        recommendList.add(new SignalSourceData("","09:00-09:30",false));
        recommendList.add(new SignalSourceData("","09:30-10:00",false));
        recommendList.add(new SignalSourceData("","10:30-11:00",false));
        recommendList.add(new SignalSourceData("","11:30-12:00",false));
        recommendList.add(new SignalSourceData("","13:00-13:30",false));
        recommendList.add(new SignalSourceData("","13:30-14:00",false));
        recommendList.add(new SignalSourceData("","14:30-15:00",false));
        recommendList.add(new SignalSourceData("","15:30-16:00",false));
        recommendList.add(new SignalSourceData("","16:00-16:30",false));
        recommendList.add(new SignalSourceData("","16:30-17:00",false));
        recommendList.add(new SignalSourceData("","17:00-17:30",false));
        recommendList.add(new SignalSourceData("","17:30-18:00",false));
        recommendList.add(new SignalSourceData("","18:00-18:30",false));
        recommendList.add(new SignalSourceData("","18:30-19:00",false));
        recommendAdapter.setNewData(recommendList);

        List<SignalSourceData> addlist = new ArrayList<>();
        // Restores the custom times written by saveTime; they come back unchosen, and the custom
        // section stays hidden when nothing was saved.
        List<String> saveAddTimes = AppSPUtils.getArrangeCustomizeTime();
        if (ObjectUtils.hasItems(saveAddTimes)) {
            for (String time : saveAddTimes) {
                addlist.add(new SignalSourceData("",time, false));
            }
            customizeLinearLayout.setVisibility(View.VISIBLE);
        } else {
            customizeLinearLayout.setVisibility(View.GONE);
        }
        customizeAdapter.setNewData(addlist);
    }

    /**
     * Marks the times in schedulingDetails as chosen. Each incoming time that equals a recommended
     * or custom slot's string sets that slot chosen and copies the incoming id onto it, and items
     * still left in copyList afterwards are appended to the custom grid already chosen. Matching
     * needs initView to have filled the recommended list. Example: incoming 08:00-08:30 and
     * 07:00-07:30 choose the existing 08:00-08:30 slot and add 07:00-07:30 as a new chosen custom
     * slot. Any exception is printed and swallowed.
     */
    public void setData(SchedulingDetails schedulingDetails, boolean isReset) {
        try {
            // The copy action passes false, so the server baseline is kept while another day's
            // times are merged in.
            if (isReset) {
                mschedulingDetails = schedulingDetails;
            }
            List<SignalSourceData> signalSourceData = schedulingDetails.getSignalSourceData();
            if (ObjectUtils.hasItems(signalSourceData)) {
                List<SignalSourceData> recommendData = recommendAdapter.getData();
                if (recommendData == null) recommendData = new ArrayList<>();
                List<SignalSourceData> customizeData = customizeAdapter.getData();
                if (customizeData == null) customizeData = new ArrayList<>();
                // Matched items are dropped from this copy while the original list is the one
                // being iterated.
                List<SignalSourceData> copyList = ObjectUtils.deepCopy(signalSourceData);
                for (SignalSourceData data : signalSourceData) {
                    for (SignalSourceData recommendData1 : recommendData) {
                        // Matching is by exact time string; the break stops at the first equal
                        // slot in each list, but one time is checked against both lists.
                        if (data.getSignalSourceTime().equals(recommendData1.getSignalSourceTime())) {
                            recommendData1.setChoose(true);
                            recommendData1.setId(data.getId());
                            copyList.remove(data);
                            break;
                        }
                    }
                    for (SignalSourceData customizeData1 : customizeData) {
                        if (data.getSignalSourceTime().equals(customizeData1.getSignalSourceTime())) {
                            customizeData1.setChoose(true);
                            customizeData1.setId(data.getId());
                            copyList.remove(data);
                            break;
                        }
                    }
                }
                // The setChoose and setId calls above do not refresh the views by themselves, so
                // both grids are redrawn here.
                recommendAdapter.notifyDataSetChanged();
                customizeAdapter.notifyDataSetChanged();
                //判断是否有自定义时间
                if (ObjectUtils.hasItems(copyList)) {
                    for (SignalSourceData addTime : copyList) {
                        addTime.setChoose(true);
                        customizeAdapter.addData(addTime);
                    }
                }

            }
            // Runs even when the incoming list is empty, so the section's visibility always
            // follows the final custom list.
            customizeLinearLayout.setVisibility(ObjectUtils.hasItems(customizeAdapter.getData()) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the strings of every custom slot, chosen or not, in list order, and shows or hides the
     * section to match; an empty list is saved too, which clears earlier times.
     */
    private void saveTime() {
        List<SignalSourceData> data = customizeAdapter.getData();
        List<String> list = new ArrayList<>();
        if (ObjectUtils.hasItems(data)) {
            for (SignalSourceData d : data) {
                list.add(d.getSignalSourceTime());
            }
            customizeLinearLayout.setVisibility(View.VISIBLE);
        } else {
            customizeLinearLayout.setVisibility(View.GONE);
        }
        AppSPUtils.setArrangeCustomizeTime(list);
    }

    /**
     * Draws a fixed slot with the chosen or unchosen background and text colour; a tap flips its
     * chosen flag and redraws the whole grid. Its only state is the chosen flag, plus the server
     * id that setData may copy onto it.
     */
    BaseQuickAdapter<SignalSourceData, BaseViewHolder> recommendAdapter = new BaseQuickAdapter<SignalSourceData, BaseViewHolder>(R.layout.arrange_recommend_time_tem) {
        @Override
        protected void convert(BaseViewHolder holder, SignalSourceData item) {
            TextView view = holder.getView(R.id.text);
            view.setText(ObjectUtils.emptyIfNull(item.getSignalSourceTime()));
            if (item.isChoose()) {
                view.setBackgroundResource(R.drawable.shape_r4_51_bg);
                view.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                view.setBackgroundResource(R.drawable.shape_r4_ea_bg);
                view.setTextColor(ContextCompat.getColor(mContext, R.color.color4C));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setChoose(!item.isChoose());
                    getData();
                    notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * Same drawing and tap toggle as the recommended grid, plus a delete icon that removes the row
     * and then saves the remaining custom times through saveTime.
     */
    BaseQuickAdapter<SignalSourceData, BaseViewHolder> customizeAdapter = new BaseQuickAdapter<SignalSourceData, BaseViewHolder>(R.layout.arrange_customize_time_tem) {
        @Override
        protected void convert(BaseViewHolder helper, SignalSourceData item) {
            TextView view = helper.getView(R.id.text);
            view.setText(ObjectUtils.emptyIfNull(item.getSignalSourceTime()));
            if (item.isChoose()) {
                view.setBackgroundResource(R.drawable.shape_r4_51_bg);
                view.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                view.setBackgroundResource(R.drawable.shape_r4_ea_bg);
                view.setTextColor(ContextCompat.getColor(mContext, R.color.color4C));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setChoose(!item.isChoose());
                    notifyDataSetChanged();
                }
            });
            //删除
            helper.getView(R.id.delele_ImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row is bound, so
                    // it still points at the right row after earlier rows were removed.
                    int layoutPosition = helper.getLayoutPosition();
                    remove(layoutPosition);
                    saveTime();
                }
            });
        }
    };

    /**
     * Handles the four bound click targets: the start and end pickers, adding a custom time, and
     * copying the previous page's choices.
     */
    @OnClick({R.id.start_LinearLayout, R.id.end_LinearLayout, R.id.add_TextView, R.id.copy_LinearLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_LinearLayout:
                // The picked Date is written into the start field as DateUtils.formatHH_mm text,
                // which the add branch reads back.
                PickerViewUtil.showHMtime(mContext, new PickerViewUtil.MyOnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startTextView.setText(DateUtils.formatHH_mm(date));
                    }
                });
                break;
            case R.id.end_LinearLayout:
                PickerViewUtil.showHMtime(mContext, new PickerViewUtil.MyOnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endTextView.setText(DateUtils.formatHH_mm(date));
                    }
                });
                break;
            case R.id.add_TextView:
                // Both fields must be non-empty, and the field's hint is used in the message.
                // After that, compareTwoTimes results 0 and 2 reject the pair, while a null result
                // lets it through.
                String s = startTextView.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showMessage("请" + startTextView.getHint().toString());
                    return;
                }
                String s2 = endTextView.getText().toString().trim();
                if (TextUtils.isEmpty(s2)) {
                    ToastUtil.showMessage("请" + endTextView.getHint().toString());
                    return;
                } else {
                    Integer compareTime = DateUtils.compareTwoTimes(s, s2, DateUtils.TIME_FORMAT_DATE2);
                    if (null != compareTime && (compareTime == 0 || compareTime == 2)) {
                        ToastUtil.showMessage("结束时间不能小于或者等于选择开始时间");
                        return;
                    }
                }
                // At most 12 custom slots: the add is refused when 12 are already present.
                if (customizeAdapter.getItemCount() >= 12) {
                    ToastUtil.showMessage("自建快捷时间最多添加12个");
                    return;
                }
                // Joins the two times into the slot string, e.g. 07:00 and 07:30 give 07:00-07:30,
                // the same shape as the recommended strings.
                s = s + "-" + s2;
                //判断是否是系统快捷时间，需不能重复
                List<SignalSourceData> recommendData = recommendAdapter.getData();
               boolean flag = false;
                if (ObjectUtils.hasItems(recommendData)) {
                    for (SignalSourceData recommendData1 : recommendData) {
                        if (recommendData1.getSignalSourceTime().equals(s)) {
                            flag = true;
                        }
                    }
                }
                if (flag) {
                    ToastUtil.showMessage("该时间在系统快捷时间里已存在");
                    return;
                }

                //自建时间
                List<SignalSourceData> customizeData = customizeAdapter.getData();
               flag = false;
                if (ObjectUtils.hasItems(customizeData)) {
                    for (SignalSourceData customizeData1 : customizeData) {
                        if (customizeData1.getSignalSourceTime().equals(s)) {
                            flag = true;
                        }
                    }
                }
                // Refused in the same way as a clash with a recommended slot.
                if (flag) {
                    ToastUtil.showMessage("该时间在自建快捷时间里已存在");
                    return;
                }
                // The new slot starts chosen and has an empty id, which getUpdateFinalTime treats
                // as an addition; after it is added, both inputs are cleared and the custom list
                // is saved.
                SignalSourceData signalSourceData = new SignalSourceData("",s, true);
                customizeAdapter.addData(signalSourceData);
                ToastUtil.showMessage("添加接诊时间成功");
                startTextView.setText("");
                endTextView.setText("");
                saveTime();
                //往其他fragment添加
                 activity.setOtherFragmentCustomizeTime(fragmentPosition,s);
                break;
            case R.id.copy_LinearLayout:
                //复制上一天
                SetArrangeFragment lastfragment = null;
                // Page 0 wraps to index 6, so fragmentList must hold at least seven
                // SetArrangeFragment pages.
                if (fragmentPosition == 0) {
                    lastfragment = (SetArrangeFragment) activity. fragmentList.get(6);
                } else {
                    lastfragment = (SetArrangeFragment) activity. fragmentList.get(fragmentPosition - 1);
                }
                //获取到上一天被选中的数据
                List<SignalSourceData> lastChooseList = lastfragment.getChooseList();
                if (ObjectUtils.hasItems(lastChooseList)) {
                    List<SignalSourceData> nowChooseList = getChooseList();
                    //去除之前已经选中的数据
                    List<SignalSourceData> copyLastChooseList = new ArrayList<>();
                    for (SignalSourceData signalSourceData1 : lastChooseList) {
                        // Only times not already chosen on this page are copied, each rebuilt from
                        // its time string alone; contains relies on how SignalSourceData compares.
                        if (!nowChooseList.contains(signalSourceData1))
                            copyLastChooseList.add(new SignalSourceData(signalSourceData1.getSignalSourceTime()));
                    }
                    SchedulingDetails copySchedulingDetails = new SchedulingDetails();
                    copySchedulingDetails.setSignalSourceData(copyLastChooseList);
                    // Merged through setData with isReset false, so this page's baseline stays as
                    // it was loaded.
                    setData(copySchedulingDetails, false);
                } else {
                    ToastUtil.showMessage("上一天没有设置接诊时间");
                    return;
                }
                break;
        }
    }

    /**
     * Takes a time added on another page: it is added unchosen unless an equal item is already in
     * the custom list, and the section is shown either way. Nothing is saved here.
     */
    public void addcustomizeTime(String time) {
        customizeLinearLayout.setVisibility(View.VISIBLE);
        List<SignalSourceData> data = customizeAdapter.getData();
        if (data == null) data = new ArrayList<>();
        SignalSourceData newTime = new SignalSourceData("",time, false);
        if (!data.contains(newTime)) {
            customizeAdapter.addData(newTime);
        }
    }

    @Override
    public void initPresenter() {

    }


    /**
     * Request data for a new schedule: all chosen times, recommended ones first and then custom,
     * under signalSourceTimes, with week set to position + 1.
     */
    public HashMap<String, Object> getAddFinalTime() {
        HashMap<String, Object> map = new HashMap<>();
        List<String> select = new ArrayList<>();
        List<SignalSourceData> recommendData = recommendAdapter.getData();
        if (ObjectUtils.hasItems(recommendData)) {
            for (SignalSourceData flag : recommendData) {
                if (flag.isChoose()) {
                    select.add(flag.getSignalSourceTime());
                }
            }
        }

        List<SignalSourceData> customizeData = customizeAdapter.getData();
        if (ObjectUtils.hasItems(customizeData)) {
            for (SignalSourceData flag : customizeData) {
                if (flag.isChoose()) {
                    select.add(flag.getSignalSourceTime());
                }
            }
        }

        map.put("signalSourceTimes", select);
        map.put("week", fragmentPosition + 1);
        return map;
    }

    /**
     * Builds the change list for an existing schedule. The baseline and the current choices go
     * into one map keyed by time string, with choices added last so they win for a shared time.
     * Entries with an empty id become additions (operationStatus 1), entries with an id that are
     * not currently chosen become deletions (-1), and chosen entries with an id are left out.
     * Example: baseline A(id 5) and B(id 9), with A and a new C chosen, give B as -1 and C as 1.
     * The output follows HashMap order, not slot order.
     */
    public HashMap<String, Object> getUpdateFinalTime() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("week", fragmentPosition + 1);
        List<SignalSourceData> signalSourceData = new ArrayList<>();
        if (mschedulingDetails != null && mschedulingDetails.getSignalSourceData() != null) {
            signalSourceData.addAll(mschedulingDetails.getSignalSourceData());
        }
        List<SignalSourceData> chooseList = getChooseList();
        // The chosen list is appended to a copy, so the loaded baseline stays as the server holds it.
        signalSourceData.addAll(chooseList);
        //去重，互相被选中的只需要添加一次
        Map<String, SignalSourceData> objectObjectHashMap = new HashMap<>();
        for (SignalSourceData source : signalSourceData) {
            objectObjectHashMap.put(source.getSignalSourceTime(), source);
        }
        List<Map<String, Object>> sourceList = new ArrayList<>();
        for (SignalSourceData source : objectObjectHashMap.values()) {
            Map<String, Object> item = new HashMap<>();
            if (TextUtils.isEmpty(source.getId())) {
                item.put("operationStatus", 1);
                item.put("signalSourceTime", source.getSignalSourceTime());
                sourceList.add(item);
            } else {
                if (!chooseList.contains(source)) {//当前未被选中的才标记删除，仍被选中的已创建过，无需处理
                    item.put("operationStatus", -1);
                    item.put("id", source.getId());
                    item.put("signalSourceTime", source.getSignalSourceTime());
                    sourceList.add(item);
                }
            }
        }
        result.put("signalSources", sourceList);
        return result;
    }

    /**
     * Returns the live slot objects whose chosen flag is set, not copies, with recommended ones
     * first; callers test other lists against them with contains.
     */
    private List<SignalSourceData> getChooseList() {
        List<SignalSourceData> list = new ArrayList<>();
        List<SignalSourceData> flags = recommendAdapter.getData();
        for (SignalSourceData flag : flags) {
            if (flag.isChoose())
                list.add(flag);
        }
        List<SignalSourceData> customizeData = customizeAdapter.getData();
        if (customizeData == null) customizeData = new ArrayList<>();
        for (SignalSourceData flag : customizeData) {
            if (flag.isChoose())
                list.add(flag);
        }
        return list;
    }
}
