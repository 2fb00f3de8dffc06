/*
 * Passes the group chat's two requests to the shared API service and applies RxHelper.handleResult
 * to each. The presenter then gets either the unwrapped group info or a plain result for an ended
 * inquiry.
 */
package cn.taltelor.haoyi.doctor.modules.im.model;

import cn.taltelor.haoyi.doctor.api.ApiServiceManager;
import cn.taltelor.haoyi.doctor.modules.bean.FamilyDoctorGroupInfo;
import cn.taltelor.haoyi.doctor.modules.im.contract.GroupChatContract;

import com.yz.baseframe.rxbase.RxHelper;

import io.reactivex.Observable;

public class GroupChatModel implements GroupChatContract.Model{
    @Override
    public Observable<FamilyDoctorGroupInfo> getFamilyDoctorGroupInfo(String groupId) {
        return ApiServiceManager.getInstance().getFamilyDoctorGroupInfo(groupId).compose(RxHelper.<FamilyDoctorGroupInfo>handleResult());
    }

    @Override
    public Observable<Object> groupInquiryEnd(String groupId) {
        return ApiServiceManager.getInstance().groupInquiryEnd(groupId).compose(RxHelper.handleResult());
    }
}
