/*
 * Defines the invite-doctor screen's roles. The model loads a group's members as section entries
 * and sends an invitation with an array of user ids. The presenter's inViteDoctor takes the whole
 * displayed list, so it picks the ids itself. The view gets the member list and a success call.
 */
package cn.taltelor.haoyi.doctor.modules.im.contract;

import cn.taltelor.haoyi.doctor.modules.bean.DoctorSectionEntity;

import com.yz.baseframe.base.BaseModel;
import com.yz.baseframe.base.BasePresenter;
import com.yz.baseframe.base.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface InviteDoctorContract {

    interface Model extends BaseModel {
        Observable<List<DoctorSectionEntity>> getGroupMembers(String groupId);
        Observable<Object> inViteDoctor(String sessionId,String[] userIds);
    }

    interface Views extends BaseView {
        void setGroupMembers(List<DoctorSectionEntity> list);
        void inViteSuccess();
    }

    abstract class  Presenter extends BasePresenter<Views,Model> {
        public abstract void getGroupMembers(String groupId);
        public abstract void inViteDoctor(String sessionId,List<DoctorSectionEntity> allList);
    }
}
