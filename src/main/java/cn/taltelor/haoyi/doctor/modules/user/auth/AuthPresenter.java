/*
 * Drives the authentication screen. Each select method loads one kind of choice and hands it to a
 * view picker: levels are built locally, and areas are cached in a SoftReference that selectArea
 * reuses until the collector clears it. identifyIdcard and saveCertInfo run the model's upload
 * chain with different flags and report through toasts, the ID number field or navigation home.
 * Load failures for areas, hospitals and departments show nothing to the user.
 */
package cn.taltelor.haoyi.doctor.modules.user.auth;

import cn.taltelor.haoyi.doctor.modules.bean.AuthInfo;
import cn.taltelor.haoyi.doctor.modules.bean.AuthReqInfo;
import cn.taltelor.haoyi.doctor.modules.bean.City;
import cn.taltelor.haoyi.doctor.modules.bean.DepartmentSuper;
import cn.taltelor.haoyi.doctor.modules.bean.DoctorLevel;
import cn.taltelor.haoyi.doctor.modules.bean.HospitalSuper;
import cn.taltelor.haoyi.doctor.presenter.MePresenter;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;

import com.yz.baseframe.rxbase.RxSubscriber;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class AuthPresenter extends AuthContract.Presenter {
    /* 缓存省市县信息 */
    private SoftReference<ArrayList<City>> areaDatas;

    /**
     * 加载区域信息
     */
    @Override
    public void selectArea() {
        // handleAreaData shows the picker from the cache and returns true; only a false result,
        // meaning no usable cache, triggers a network load.
        if (!handleAreaData()) {
            mModel.getAreas().subscribe(new RxSubscriber<ArrayList<City>>(this, mContext) {
                @Override
                protected void _onNext(ArrayList<City> cities) {
                    // A soft reference lets the garbage collector drop the list under memory
                    // pressure, after which the next selectArea fetches it again.
                    areaDatas = new SoftReference<>(cities);
                    // If the server returns an empty list, nothing is shown; the cache then counts
                    // as empty, so every later call fetches again.
                    handleAreaData();
                }

                @Override
                protected void _onError(String message) {

                }
            });
        }
    }

    /**
     * 处理缓存的区域信息，并传递视图
     * @return 是否有缓存的区域信息
     *          true  已传递视图
     *          false 无缓存数据
     */
    private boolean handleAreaData() {
        // Builds the three parallel lists the area picker needs from top-level entries and their
        // lowerArea children. Only grades 0 and 1 add to areas and counties, so positions line up
        // with province only while every top-level entry has one of those grades.
        if (areaDatas != null && areaDatas.get() != null && areaDatas.get().size() > 0) {
            ArrayList<City> province = areaDatas.get();
            ArrayList<ArrayList<City>> areas = new ArrayList<>();
            ArrayList<ArrayList<ArrayList<City>>> counties = new ArrayList<>();
            for (City city:areaDatas.get()) {
                // For grade 0, lowerArea holds second-level cities, and each city adds its own
                // lowerArea as third-level choices, or a one-item list with an empty City when it
                // has none. No third-level list under this entry is empty, and lowerArea must not
                // be null. Example: cities X with three districts and Y with none give [X, Y] and
                // [[d1, d2, d3], [empty City]].
                if (city.grade == 0) {
                    // 没有下级区县的市使用一个空县选项
                    ArrayList<City> noAreaCity = new ArrayList<>();
                    // The same placeholder list is reused for every city without districts under
                    // this entry.
                    noAreaCity.add(new City());

                    ArrayList<ArrayList<City>> county = new ArrayList<>();
                    for (City areaCity:city.lowerArea) {
                        if (areaCity.lowerArea != null && areaCity.lowerArea.size() > 0) {
                            county.add(areaCity.lowerArea);
                        } else {
                            county.add(noAreaCity);
                        }
                    }
                    areas.add(city.lowerArea);
                    counties.add(county);
                } else if (city.grade == 1) {
                    // 该市本身作为二级选项，其下级区县作为三级选项
                    ArrayList<ArrayList<City>> county = new ArrayList<>();
                    county.add(city.lowerArea);
                    ArrayList<City> cityPart = new ArrayList<>();
                    cityPart.add(city);
                    areas.add(cityPart);
                    counties.add(county);
                }
            }

            mView.showAreaPicker(province, areas, counties);
            return true;
        }
        return false;
    }

    /**
     * 加载医院信息
     * @param cityCode 市级地区编码
     */
    @Override
    public void selectHospital(String cityCode) {
        mModel.getHospitals(cityCode).subscribe(new RxSubscriber<HospitalSuper>(this, mContext) {
            @Override
            protected void _onNext(HospitalSuper hs) {
                // The hospital list goes to the same generic single-option picker used for
                // departments and levels.
                if (hs != null && hs.data != null) mView.showSingleOptionPicker(hs.data);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * 加载科室信息
     * @param hospitalCode 医院编码
     */
    @Override
    public void selectDepartment(String hospitalCode) {
        mModel.getDepartments(hospitalCode).subscribe(new RxSubscriber<DepartmentSuper>(this, mContext) {
            @Override
            protected void _onNext(DepartmentSuper ds) {
                if (ds != null && ds.data != null) mView.showSingleOptionPicker(ds.data);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * 加载级别信息
     */
    @Override
    public void selectLevel() {
        // Fixed list of four levels, each pairing a code with a display name; no network call is
        // made.
        ArrayList<DoctorLevel> doctoLevelList = new ArrayList<>();
        doctoLevelList.add(new DoctorLevel("RESIDENT", "住院医师"));
        doctoLevelList.add(new DoctorLevel("VISITING", "主治医师"));
        doctoLevelList.add(new DoctorLevel("SEC_DIRECTOR", "副主任医师"));
        doctoLevelList.add(new DoctorLevel("DIRECTOR", "主任医师"));

        mView.showSingleOptionPicker(doctoLevelList);
    }

    /**
     * 身份证识别
     */
    @Override
    public void identifyIdcard(File[] idCardfront, AuthReqInfo authInfo) {
        mModel.saveCertInfo(idCardfront, authInfo, true).subscribe(new RxSubscriber<Object>(this, mContext) {
            @Override
            protected void _onNext(Object o) {
                // The recognition result is used only when it is a String; the success toast
                // appears either way.
                if (o != null && o instanceof String) {
                    mView.setIdCardNo((String) o);
                }
                ToastUtil.showMessage("身份证识别成功");
            }

            @Override
            protected void _onError(String message) {
                LogUtil.e("识别失败："+message);
                ToastUtil.showMessage("身份证识别失败,"+message);
            }
        });
    }

    /**
     * 上传图片并保存认证信息
     * @param parameters 图片文件
     */
    @Override
    public void saveCertInfo(File[] parameters, AuthReqInfo authInfo) {
        // _onNext runs only after the whole chain has finished, that is, after both the
        // certificates and the doctor info were saved.
        mModel.saveCertInfo(parameters, authInfo, false).subscribe(new RxSubscriber<Object>(this, mContext) {
            @Override
            protected void _onNext(Object o) {
                // The home's onNewIntent refreshes nothing: the Me tab gets the new state here.
                MePresenter.postAuthEvents(authInfo.doctorId);
                mView.gotoHomePage();
                ToastUtil.showMessage("认证已提交");
            }

            @Override
            protected void _onError(String message) {
                LogUtil.e("上传图片失败："+message.toString());
                ToastUtil.showMessage(message);
            }
        });
    }

    @Override
    public void getAuthInfo(String sessionId) {
        mModel.getAuthInfo(sessionId).subscribe(new RxSubscriber<AuthInfo>(this, mContext) {
            @Override
            protected void _onNext(AuthInfo authInfo) {
                if (authInfo != null) {
                    mView.setAuthInfo(authInfo);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showMessage(message);
            }
        });
    }

    /**
     * 添加或保存医生其他信息
     */
    @Override
    public void updateDoctorInfo(AuthReqInfo authInfo) {
        // Sends only the doctor's other details, with no photo upload, and goes home on success.
        mModel.updateDoctorInfo(authInfo).subscribe(new RxSubscriber<Object>(this, mContext) {
            @Override
            protected void _onNext(Object o) {
                mView.gotoHomePage();
            }

            @Override
            protected void _onError(String message) {
                LogUtil.e("保存医生信息失败："+message);
                ToastUtil.showMessage(message);
            }
        });
    }
}
