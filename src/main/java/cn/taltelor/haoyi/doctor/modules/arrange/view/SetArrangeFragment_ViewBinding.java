/*
 * Binds the five views the fragment reads, by resource id, and routes clicks on the start, end,
 * add and copy views to the fragment's single onClick, which tells them apart by view id. Each
 * handler is wrapped in a DebouncingOnClickListener. The four clickable views are kept in fields
 * so that unbind can detach their listeners and clear every bound reference; calling unbind a
 * second time throws.
 */
package cn.taltelor.haoyi.doctor.modules.arrange.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

public class SetArrangeFragment_ViewBinding implements Unbinder {
    private SetArrangeFragment target;

    private View view7f0a00e3;
    private View view7f0a00f4;
    private View view7f09023a;
    private View view7f0a0137;

    public SetArrangeFragment_ViewBinding(final SetArrangeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has another type, naming the
        // field in its message, so the layout must contain all five views.
        target.recommendRecy = Utils.findRequiredViewAsType(source, R.id.recommend_RecyclerView, "field 'recommendRecy'", RecyclerView.class);
        target.customizeRecy = Utils.findRequiredViewAsType(source, R.id.customize_RecyclerView, "field 'customizeRecy'", RecyclerView.class);
        target.customizeLinearLayout = Utils.findRequiredViewAsType(source, R.id.customize_LinearLayout, "field 'customizeLinearLayout'", LinearLayout.class);
        target.startTextView = Utils.findRequiredViewAsType(source, R.id.start_TextView, "field 'startTextView'", TextView.class);
        target.endTextView = Utils.findRequiredViewAsType(source, R.id.end_TextView, "field 'endTextView'", TextView.class);
        // Every click target calls the same onClick, so a new target also needs its own id case
        // there.
        view7f0a00f4 =Utils.findRequiredView(source, R.id.start_LinearLayout, "method 'onClick'");
        view7f0a00f4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f0a00e3 = Utils.findRequiredView(source, R.id.end_LinearLayout, "method 'onClick'");
        view7f0a00e3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f09023a = Utils.findRequiredView(source, R.id.add_TextView, "method 'onClick'");
        view7f09023a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f0a0137   =  Utils.findRequiredView(source, R.id.copy_LinearLayout, "method 'onClick'");
        view7f0a0137.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
        });
    }

    /**
     * The target is cleared first, so a repeated call throws IllegalStateException instead of
     * touching views a second time.
     */
    @Override
    public void unbind() {
        SetArrangeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recommendRecy = null;
        target.customizeRecy = null;
        target.customizeLinearLayout = null;
        target.startTextView = null;
        target.endTextView = null;

        // Each listener is removed before its view reference is dropped, so these views stop
        // calling into the fragment.
        view7f0a00f4.setOnClickListener(null);
        view7f0a00f4 = null;
        view7f0a00e3.setOnClickListener(null);
        view7f0a00e3 = null;
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
        view7f0a0137.setOnClickListener(null);
        view7f0a0137= null;

    }
}
