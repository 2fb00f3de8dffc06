/*
 * Screen that lists doctors in sections, lets the user tick doctors one by one or all at once, and
 * sends the ticked state to the presenter as an invitation for a group. On start it reads the
 * group id from the intent, wires the list and the select-all box, then asks the presenter for
 * members. The presenter answers through setGroupMembers, which replaces the shared doctorList
 * that the row clicks, the select-all box and the invite button all read. A successful invitation
 * sets a result and closes the screen.
 */
package cn.taltelor.haoyi.doctor.modules.im.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.bean.DoctorSectionEntity;
import cn.taltelor.haoyi.doctor.modules.im.adapter.DoctorSectionAdapter;
import cn.taltelor.haoyi.doctor.modules.im.contract.InviteDoctorContract;
import cn.taltelor.haoyi.doctor.modules.im.model.InviteDoctorModel;
import cn.taltelor.haoyi.doctor.modules.im.presenter.InviteDoctorPresenter;
import cn.taltelor.haoyi.doctor.utils.LogUtil;

import com.yz.baseframe.base.BaseActivity;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class InviteDoctorActivity extends BaseActivity<InviteDoctorPresenter, InviteDoctorModel>implements InviteDoctorContract.Views{

    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.rv_doctor)
    RecyclerView mRecyclerView;
    @BindView(R.id.cb_all)
    CheckBox mCheckBoxAll;
    /**
     * Group id read from the "sessionId" intent extra and passed to both presenter calls.
     */
    String userFamilyDoctorGroupId;
    DoctorSectionAdapter adapter;
    /**
     * Shared by the adapter, row clicks, the select-all box and the invite button; it stays null
     * until the first non-null member list arrives.
     */
    List<DoctorSectionEntity> doctorList;
    /**
     * Passed to setResult on success, so the calling screen receives 101 as the result code.
     */
    public static final int INVITE_DOCTOR_REQUEST_CODE = 101;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        userFamilyDoctorGroupId = getIntent().getStringExtra("sessionId");
        mTitle.setText("邀请家医");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // doctorList is still null here, so rows appear only after setGroupMembers hands the
        // loaded list to the adapter.
        adapter = new DoctorSectionAdapter(doctorList);
        adapter.setOnItemClickListener((adapter, view, position) ->{
            // Header rows carry no check state, so taps on them are ignored; a tapped doctor row
            // flips its state, for example from unchecked to checked, and only that row is
            // redrawn.
            if(!doctorList.get(position).isHeader){
                doctorList.get(position).t.setChecked(!doctorList.get(position).t.isChecked());
                adapter.notifyItemChanged(position);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mCheckBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The box can be toggled before members load, and with no list there is nothing to
                // tick.
                if(doctorList == null){
                    return;
                }
                // Sets every doctor row to the box's new state, skipping headers, then redraws the
                // whole list once after the stream completes; errors are only logged, and the
                // subscription is registered with the rx manager.
                getRxManager().add(Observable.fromIterable(doctorList).map(entity -> {
                    if(!entity.isHeader){
                        entity.t.setChecked(isChecked);
                    }
                    return entity;
                }).toList()
                        .subscribe((data) -> adapter.notifyDataSetChanged(),e -> LogUtil.e(e.getMessage())));
            }
        });

        // Starts the load whose answer comes back through setGroupMembers.
        mPresenter.getGroupMembers(userFamilyDoctorGroupId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_doctor;
    }
    @OnClick({R.id.add_doctor})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.add_doctor:
                // Sends the whole list, headers included, with each row's current check state.
                // Before the members load, an empty list is sent.
                mPresenter.inViteDoctor(userFamilyDoctorGroupId,doctorList == null ? Collections.emptyList() : doctorList);
                break;
        }
    }

    @Override
    public void showErrorTip(String msg) {
        showCustomToast(msg);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }


    @Override
    public void setGroupMembers(List<DoctorSectionEntity> responses) {
        // A null response keeps the current list and its check states.
        if(responses!=null){
            doctorList = responses;
            adapter.setNewData(doctorList);
        }
    }

    @Override
    public void inViteSuccess() {
        setResult(INVITE_DOCTOR_REQUEST_CODE);
        finish();
    }
}
