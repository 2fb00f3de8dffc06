/*
 * Wires GroupChatActivity's annotated fields and click handler to the views of a layout. Each
 * field is looked up by id and cast to its type. The three clickable views (title, end-inquiry
 * text, back button) get debouncing listeners that all call target.onClick. unbind reverses this
 * by nulling the fields and detaching those listeners.
 */
package cn.taltelor.haoyi.doctor.modules.im.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class GroupChatActivity_ViewBinding implements Unbinder {
    private GroupChatActivity target;

    private View view7f0904e0;
    private View view7f090106;
    private View view7f090141;

    public GroupChatActivity_ViewBinding(GroupChatActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
        this.target = target;

        View view;
        // The title is both a field and a click target, so one lookup serves both, and the view is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.common_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.common_title, "field 'tvTitle'", TextView.class);
        view7f090141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Required lookups throw with the given description if the id is absent from the layout or
        // the view has another type.
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvTip'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rightToolbarTtitle, "field 'tvEndInquiry' and method 'onClick'");
        target.tvEndInquiry = Utils.castView(view, R.id.rightToolbarTtitle, "field 'tvEndInquiry'", TextView.class);
        view7f0904e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.lay_jiankandangan, "field 'mLinearLayout'", LinearLayout.class);
        target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatLayout'", ChatLayout.class);
        // The back button has no field; it is held only so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'onClick'");
        view7f090106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GroupChatActivity target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTip = null;
        target.tvTime = null;
        target.tvEndInquiry = null;
        target.mLinearLayout = null;
        target.mChatLayout = null;

        // The listeners are removed because each one holds the target activity.
        view7f0904e0.setOnClickListener(null);
        view7f0904e0 = null;
        view7f090106.setOnClickListener(null);
        view7f090106 = null;
        view7f090141.setOnClickListener(null);
        view7f090141 = null;
    }
}
