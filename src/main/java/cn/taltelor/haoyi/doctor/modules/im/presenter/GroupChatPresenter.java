/*
 * Runs the group chat's two requests through the model and reports the outcome to the view. The
 * group-info result goes to setFamilyDoctorGroupInfo, a finished end-inquiry call goes to
 * endInquirySuccess, and either failure goes to showErrorTip. Each subscription passes this
 * presenter, mContext, true and a loading text to RxSubscriber.
 */
package cn.taltelor.haoyi.doctor.modules.im.presenter;

import cn.taltelor.haoyi.doctor.modules.bean.FamilyDoctorGroupInfo;
import cn.taltelor.haoyi.doctor.modules.im.contract.GroupChatContract;

import com.yz.baseframe.rxbase.RxSubscriber;

public class GroupChatPresenter extends GroupChatContract.Presenter{

    @Override
    public void getFamilyDoctorGroupInfo(String groupId) {
        mModel.getFamilyDoctorGroupInfo(groupId)
                .subscribe(new RxSubscriber<FamilyDoctorGroupInfo>(this,mContext,true,"加载中...") {
                    @Override
                    protected void _onNext(FamilyDoctorGroupInfo familyDoctorGroupInfo) {
                        mView.setFamilyDoctorGroupInfo(familyDoctorGroupInfo);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                });
    }

    @Override
    public void groupInquiryEnd(String groupId) {
        // Only the arrival of a value matters here; its content is ignored.
        mModel.groupInquiryEnd(groupId).subscribe(new RxSubscriber<Object>(this,mContext,true,"加载中...") {
            @Override
            protected void _onNext(Object o) {
                mView.endInquirySuccess();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        });
    }
}
