/*
 * Loads one hospital's inpatient department list through ConsultCtrl, gives each department an
 * uppercase spell name and an index letter, then hands the attached view a filtered and
 * pinyin-sorted list. getData stores the prepared list in dataList and calls filterData("") to
 * show every department. Later calls to filterData narrow showData by department name or by spell
 * code. attachView must run first because it sets the view and the comparator, and filterData
 * expects getData to have succeeded so that dataList is filled.
 */
package cn.taltelor.haoyi.doctor.presenter;

import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.DeptModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IView.IChoseDeptView;
import cn.taltelor.haoyi.doctor.widget.CharacterParser;
import cn.taltelor.haoyi.doctor.widget.recyclerView.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoseDeptPresenter implements Presenter<IChoseDeptView>{
    private IChoseDeptView iView;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private List<DeptModel> dataList;
    /**
     * One list is reused for every filter: it is cleared and refilled in place, and the same
     * instance goes to the view each time.
     */
    private List<DeptModel> showData = new ArrayList<>();

    @Override
    public void attachView(IChoseDeptView iView) {
        this.iView = iView;
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
    }

    @Override
    public void detachView() {
        this.iView = null;
    }

    public void getData(final String hospitalCode){
        iView.showProgress();
        ConsultCtrl.getInpatientDeptList(SConstant.getOrgCode(), hospitalCode, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                // A response can arrive after detachView; returning here drops it without touching
                // the view.
                if (iView == null) {
                    return;
                }
                // filledData skips null entries and sets the spell name and index letter before
                // filtering and sorting use them.
                dataList = filledData(FastJsonUtil.getListObjects(data,DeptModel.class));
                filterData("");
                iView.dismissProgress();
            }

            @Override
            protected void onAPIFailure(String data) {
                if (iView == null) {
                    return;
                }
                iView.dismissProgress();
                ToastUtil.showMessage(data);
            }
        });
    }

    public void filterData(String filterStr) {
        if (TextUtils.isEmpty(filterStr)) {
            showData.clear();
            showData.addAll(dataList);
        } else {
            showData.clear();
            for (DeptModel deptModel : dataList) {
                String name = StringUtils.processNullStr(deptModel.getDeptName());
                String spellCode = StringUtils.processNullStr(deptModel.getSpellCode());
                // The name is matched against the query as typed, the spell code against the
                // uppercased query; for example the query "nk" becomes "NK" and matches the spell
                // code "NKYB".
                if (name.contains(filterStr) || spellCode.contains(filterStr.toUpperCase())) {
                    showData.add(deptModel);
                }
            }
        }
        // Sorting runs after filtering, so the shown order comes from PinyinComparator whatever
        // order the server used.
        Collections.sort(showData, pinyinComparator);
        iView.resetDataToRecycler(showData);
    }

    /**
     * 填充拼音及首字母，供排序和索引使用
     */
    private ArrayList<DeptModel> filledData(List<DeptModel> list) {
        ArrayList<DeptModel> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DeptModel department = list.get(i);
            if (null != department) {
                String spellName = StringUtils.processNullStr(department.getSpellCode());
                department.setSpellName(spellName.toUpperCase());
                // Only the first letter is taken, uppercased; a null or empty spell code gives "",
                // which then falls to "#".
                String sA = spellName.isEmpty() ? "" : spellName.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sA.matches("[A-Z]")) {
                    // For example, a spell code "nkyb" gives "N", while one starting with a digit
                    // or a non-Latin letter gets "#".
                    department.setsA(sA.toUpperCase());
                } else {
                    department.setsA("#");
                }
                newList.add(department);
            }
        }
        return newList;
    }
}
