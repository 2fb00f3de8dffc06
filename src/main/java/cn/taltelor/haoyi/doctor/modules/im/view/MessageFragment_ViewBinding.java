/*
 * Generated binder that fills the fragment's three view fields from the given root view and sends
 * clicks on the back view to the fragment's onClick. The back view is looked up once and used both
 * as the mBackView field and as the click target, and it is kept so unbind can remove its
 * listener. unbind clears the fields and the listener, and throws if called twice.
 */
package cn.taltelor.haoyi.doctor.modules.im.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View view7f090106;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    // castView checks the found view is a RelativeLayout, failing with the field name in the
    // message otherwise.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'mBackView' and method 'onClick'");
    target.mBackView = Utils.castView(view, R.id.common_back, "field 'mBackView'", RelativeLayout.class);
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mConversationListView = Utils.findRequiredViewAsType(source, R.id.conversation_list, "field 'mConversationListView'", ConversationListLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBackView = null;
    target.mConversationListView = null;

    view7f090106.setOnClickListener(null);
    view7f090106 = null;
  }
}
