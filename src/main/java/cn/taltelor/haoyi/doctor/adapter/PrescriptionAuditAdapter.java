/*
 * Lists prescriptions awaiting audit (PrescriptionLisBean), each row holding its own nested drug
 * list. convert writes the patient, doctor, department, diagnosis and time text, and maps the
 * gender code to a label. It registers child-click ids for the header and the pass and reject
 * views, which BaseQuickAdapter reports to the caller's child click listener. It builds a
 * DrugAdapter from the item's detail data and shows and styles the selection icon from isShow and
 * isSelect.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.home.PrescriptionLisBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PrescriptionAuditAdapter extends BaseQuickAdapter<PrescriptionLisBean, BaseViewHolder> {
    private Context mContext;
    public PrescriptionAuditAdapter(int layoutResId, List<PrescriptionLisBean> data,Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrescriptionLisBean item) {
        // These ids are reported through BaseQuickAdapter's item child click listener, which the
        // caller sets to handle header, pass and reject taps.
        helper.addOnClickListener(R.id.ll_head);
        helper.addOnClickListener(R.id.tv_pass);
        helper.addOnClickListener(R.id.tv_no_pass);
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getPatientName())?"":item.getPatientName());
        // Gender 0 is unknown and 1 is male, and any other value shows female; for example, 2
        // gives "女".
        if (item.getPatientGender() == 0) {
            helper.setText(R.id.tv_sex, "未知");
        } else if (item.getPatientGender() == 1) {
            helper.setText(R.id.tv_sex, "男");
        } else {
            helper.setText(R.id.tv_sex, "女");
        }
        // The age is concatenated with the unit, so 35 shows as "35岁".
        helper.setText(R.id.tv_age, item.getPatientAge() + "岁");
        helper.setText(R.id.tv_time, TextUtils.isEmpty( item.getRecipeTime())?"": item.getRecipeTime());
        helper.setText(R.id.tv_doctorName,TextUtils.isEmpty(item.getDoctorName())?"":item.getDoctorName());
        helper.setText(R.id.tv_department,TextUtils.isEmpty(item.getVisitDeptName())?"":item.getVisitDeptName());
        helper.setText(R.id.tv_cause,TextUtils.isEmpty(item.getDiagnosisName())?"":item.getDiagnosisName());
        RecyclerView recyclerView = helper.getView(R.id.rl_drug_list);
        // A new layout manager and a new DrugAdapter are created on every bind, so the nested list
        // is rebuilt each time a row is bound.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DrugAdapter drugAdapter = new DrugAdapter(R.layout.item_drug,item.getDetailData());
        recyclerView.setAdapter(drugAdapter);

        // setGone's flag means visible, so isShow true shows the selection icon and false removes
        // it from the layout.
        if (item.isShow()){
            helper.setGone(R.id.iv_select,true);
        }else {
            helper.setGone(R.id.iv_select,false);
        }
        // The selected state uses icon_select as the background, and the unselected state uses
        // shape_no_select_white.
        if (item.isSelect()){
            helper.setBackgroundRes(R.id.iv_select, R.drawable.icon_select);
        }else {
            helper.setBackgroundRes(R.id.iv_select, R.drawable.shape_no_select_white);
        }
    }
}
