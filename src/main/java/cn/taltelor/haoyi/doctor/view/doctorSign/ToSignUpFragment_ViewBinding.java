/*
 * Looks up the fragment's four views by id in a given root view, checks their types and stores
 * them in the fragment's fields. unbind later clears those fields again. The constructor must run
 * before the fragment touches any of these views, and unbind can succeed only once per binding.
 */
package cn.taltelor.haoyi.doctor.view.doctorSign;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToSignUpFragment_ViewBinding implements Unbinder {
    private ToSignUpFragment target;
    @UiThread
    public ToSignUpFragment_ViewBinding(ToSignUpFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the expected
        // class, and the string names the field in that error.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
        target.layOutview = Utils.findRequiredViewAsType(source, R.id.lay_outview, "field 'layOutview'", RelativeLayout.class);
        target.layRefleshlayout = Utils.findRequiredViewAsType(source, R.id.lay_refleshlayout, "field 'layRefleshlayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToSignUpFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.tvNoData = null;
        target.layOutview = null;
        target.layRefleshlayout = null;
    }
}
