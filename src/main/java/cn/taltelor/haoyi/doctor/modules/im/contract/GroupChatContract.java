/*
 * Defines the group chat screen's three roles. The model fetches a group's info and ends a group
 * inquiry, each as an Observable. The presenter exposes the same two actions. The view receives
 * the group info and is told when ending an inquiry succeeded.
 */
package cn.taltelor.haoyi.doctor.modules.im.contract;

import cn.taltelor.haoyi.doctor.modules.bean.FamilyDoctorGroupInfo;

import com.yz.baseframe.base.BaseModel;
import com.yz.baseframe.base.BasePresenter;
import com.yz.baseframe.base.BaseView;

import io.reactivex.Observable;

public interface GroupChatContract {

    interface Model extends BaseModel {
        Observable<FamilyDoctorGroupInfo> getFamilyDoctorGroupInfo(String groupId);
        Observable<Object> groupInquiryEnd(String groupId);
    }

    interface Views extends BaseView {
        void setFamilyDoctorGroupInfo(FamilyDoctorGroupInfo familyDoctorInfo);
        void endInquirySuccess();
    }

    abstract class Presenter extends BasePresenter<Views, Model> {
        public abstract void getFamilyDoctorGroupInfo(String groupId);
        public abstract void groupInquiryEnd(String groupId);
    }




}
