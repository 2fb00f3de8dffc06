/*
 * Fetches a group's doctors and returns them as section entries sorted by first letter. The API
 * result is unwrapped by RxHelper.handleResult and split into single doctors. Each doctor is
 * wrapped in a DoctorSectionEntity and given its first letter, then all are collected into one
 * sorted list that is emitted once. inViteDoctor sends the chosen user ids for a session through
 * the same unwrapping.
 */
package cn.taltelor.haoyi.doctor.modules.im.model;

import cn.taltelor.haoyi.doctor.api.ApiServiceManager;
import cn.taltelor.haoyi.doctor.modules.bean.DoctorSectionEntity;
import cn.taltelor.haoyi.doctor.modules.bean.FamilyDoctorInfo;
import cn.taltelor.haoyi.doctor.modules.im.contract.InviteDoctorContract;

import com.yz.baseframe.rxbase.RxHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Comparator;
import java.util.List;

public class InviteDoctorModel implements InviteDoctorContract.Model{

    @Override
    public Observable<List<DoctorSectionEntity>> getGroupMembers(String groupId) {
        return ApiServiceManager.getInstance().getGroupMembers(groupId).compose(RxHelper.handleResult())
                .flatMap(new Function<List<FamilyDoctorInfo>, ObservableSource<FamilyDoctorInfo>>() {
                    @Override
                    public ObservableSource<FamilyDoctorInfo> apply(List<FamilyDoctorInfo> familyDoctorInfos) throws Exception {
                        return Observable.fromIterable(familyDoctorInfos);
                    }
                })
                .map(new Function<FamilyDoctorInfo, DoctorSectionEntity>() {
                    @Override
                    public DoctorSectionEntity apply(FamilyDoctorInfo familyDoctorInfo) throws Exception {
                        return new DoctorSectionEntity(familyDoctorInfo).initFirstLetter();
                    }
                }).toSortedList(new Comparator<DoctorSectionEntity>() {
                    @Override
                    public int compare(DoctorSectionEntity o1, DoctorSectionEntity o2) {
                        return o1.getFirstLetter().compareTo(o2.getFirstLetter());
                    }
                }).flatMapObservable(new Function<List<DoctorSectionEntity>, ObservableSource<List<DoctorSectionEntity>>>() {
                    @Override
                    public ObservableSource<List<DoctorSectionEntity>> apply(List<DoctorSectionEntity> list) throws Exception {
                        return Observable.just(list);
                    }
                });

    }

    @Override
    public Observable<Object> inViteDoctor(String sessionId, String[] userIds) {
        return ApiServiceManager.getInstance().inViteDoctor(sessionId,userIds)
                .compose(RxHelper.handleResult());
    }
}
