/*
 * Defines the contract between the authentication screen's view, data model and presenter. The
 * presenter fetches areas, hospitals, departments and stored authentication details through the
 * Model and uploads certificate photos. It pushes results back through the View's pickers, its
 * fill-in calls and its navigation call.
 */
package cn.taltelor.haoyi.doctor.modules.user.auth;

import cn.taltelor.haoyi.doctor.modules.bean.AuthInfo;
import cn.taltelor.haoyi.doctor.modules.bean.AuthReqInfo;
import cn.taltelor.haoyi.doctor.modules.bean.City;
import cn.taltelor.haoyi.doctor.modules.bean.DepartmentSuper;
import cn.taltelor.haoyi.doctor.modules.bean.HospitalSuper;

import com.yz.baseframe.base.BaseModel;
import com.yz.baseframe.base.BasePresenter;
import com.yz.baseframe.base.BaseView;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;

public interface AuthContract {

    interface View extends BaseView {
        void setIdCardNo(String idCardNo);
        <T> void showSingleOptionPicker(ArrayList<T> options);
        /**
         * The three lists are parallel: options2Items.get(i) holds the second-level choices under
         * options1Items.get(i), and options3Items.get(i).get(j) holds the third-level choices
         * under that second-level entry.
         */
        void showAreaPicker(ArrayList<City> options1Items, ArrayList<ArrayList<City>> options2Items, ArrayList<ArrayList<ArrayList<City>>> options3Items);

        /**
         * Called after a successful certificate submission or doctor-info update.
         */
        void gotoHomePage();
        void setAuthInfo(AuthInfo authInfo);
    }

    interface Model extends BaseModel {
        /**
         * 查询省、市（县）级
         */
        Observable<ArrayList<City>> getAreas();

        /**
         * 通过市级地区编码查询医院信息
         * @param cityCode
         */
        Observable<HospitalSuper> getHospitals(String cityCode);

        /**
         * 通过医院编码查询科室
         * @param hospitalCode
         */
        Observable<DepartmentSuper> getDepartments(String hospitalCode);

        /**
         * 保存认证信息
         * @param idcardfront 身份证正面，执业证，资格证等照片File集合
         * @param authInfo            认证信息
         * @return 如果isIdentifyCard==true: 身份证识别结果
         */
        Observable<Object> saveCertInfo(File[] idcardfront, AuthReqInfo authInfo, boolean isIdentifyCard);

        /**
         * Loads the doctor's current authentication details for a session id; AuthPresenter hands
         * any non-null result to View.setAuthInfo.
         */
        Observable<AuthInfo> getAuthInfo(String sessionId);

        /**
         * 修改医生信息
         * @param authInfo
         */
        Observable<Object> updateDoctorInfo(AuthReqInfo authInfo);
    }

    /**
     * Subclasses reach the bound view and model through the BasePresenter type parameters, as
     * mView and mModel in AuthPresenter; identifyIdcard and saveCertInfo both go through
     * Model.saveCertInfo and differ only in its boolean flag.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 查询省、市（县）级
         */
        public abstract void selectArea();

        /**
         * 获取医院信息
         */
        public abstract void selectHospital(String cityCode);

        /**
         * 获取科室信息
         */
        public abstract void selectDepartment(String hospitalNo);

        /**
         * 获取级别信息
         */
        public abstract void selectLevel();

        /**
         * 身份证照片识别
         * @param idCardfront 身份证正反面照片file组
         * @param authInfo
         */
        public abstract void identifyIdcard(File[] idCardfront, AuthReqInfo authInfo);

        /**
         * 保存认证信息
         * @param parameters 认证所需的全部照片
         */
        public abstract void saveCertInfo(File[] parameters, AuthReqInfo authInfo);

        /**
         * 查询认证信息
         */
        public abstract void getAuthInfo(String sessionId);

        /**
         * 修改医生信息
         */
        public abstract void updateDoctorInfo(AuthReqInfo authInfo);
    }

}
