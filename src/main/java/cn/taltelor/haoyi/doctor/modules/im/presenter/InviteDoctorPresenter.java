/*
 * Loads a group's doctors already sorted by first letter and turns them into a sectioned list,
 * with a header entry before each new letter. It also sends invitations for the doctors the user
 * checked. Requests go through the model; results go to setGroupMembers or inViteSuccess, and
 * failures to showErrorTip.
 */
package cn.taltelor.haoyi.doctor.modules.im.presenter;

import cn.taltelor.haoyi.doctor.modules.bean.DoctorSectionEntity;
import cn.taltelor.haoyi.doctor.modules.im.contract.InviteDoctorContract;

import com.yz.baseframe.rxbase.RxSubscriber;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class InviteDoctorPresenter extends InviteDoctorContract.Presenter {
    @Override
    public void getGroupMembers(String groupId) {
        mModel.getGroupMembers(groupId).subscribe(new RxSubscriber<List<DoctorSectionEntity>>(this,mContext,true,"加载中...") {
            @Override
            protected void _onNext(List<DoctorSectionEntity> list) {
                mView.setGroupMembers(zipMember(list));
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        });
    }

    /**
     * Expects equal letters to be adjacent, as the model's sort ensures. For example, letters A,
     * A, B become header A, doctor, doctor, header B, doctor. Headers use the (true, letter)
     * constructor, and an empty input gives an empty list.
     */
    public List<DoctorSectionEntity> zipMember(List<DoctorSectionEntity> allList) {
        List<DoctorSectionEntity> infos = new ArrayList<>();
        String oldString = "";
        for (DoctorSectionEntity info:allList) {
            if (!oldString.equals(info.getFirstLetter())) {
                infos.add(new DoctorSectionEntity(true,info.getFirstLetter()));
                oldString = info.getFirstLetter();
            }
            infos.add(info);
        }
        return infos;
    }

    @Override
    public void inViteDoctor(String sessionId, List<DoctorSectionEntity> allList) {

        // Header entries are skipped; only doctor entries whose wrapped info is checked add their
        // user ids.
        List<String> userIds = new LinkedList<>();
        for (DoctorSectionEntity info:allList) {
            if (!info.isHeader && info.t.isChecked()) {
                userIds.add(info.t.getUserId());
            }
        }

        // With nothing selected, the view gets a tip asking for at least one family doctor and no
        // request is sent.
        if (userIds.size() == 0) {
            mView.showErrorTip("请至少选择一位家庭医生");
            return;
        }

        mModel.inViteDoctor(sessionId,userIds.toArray(new String[userIds.size()])).subscribe(new RxSubscriber<Object>(this,mContext,true,"加载中...") {
            @Override
            protected void _onNext(Object o) {
                mView.inViteSuccess();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        });

    }
}
