/*
 * Contract for the paged evaluation record list. The model returns one page for a page number and
 * size, and the presenter's getEvalList takes the same arguments. The view receives that page's
 * items together with the total page count and the total record count.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.contract;

import cn.taltelor.haoyi.doctor.modules.bean.EvalRecordItem;
import cn.taltelor.haoyi.doctor.modules.bean.PageModel;

import com.yz.baseframe.base.BaseModel;
import com.yz.baseframe.base.BasePresenter;
import com.yz.baseframe.base.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface EvalRecordContract {
    interface Model extends BaseModel {
        Observable<PageModel<EvalRecordItem>> getEvalRecord(int pageNum, int pageSize);
    }

    interface Views extends BaseView {
        /**
         * The item list is one page only. totalPage and total let the view decide whether more
         * pages can still be loaded.
         */
        void setEvalList(List<EvalRecordItem> list, int totalPage, int total);
    }

    public abstract class Presenter extends BasePresenter<Views, Model> {
        public abstract void getEvalList(int pageNum, int pageSize);
    }
}
