/*
 * Fills the four view fields of an AuthPicImageView from its child views and clears them again on
 * unbind. findRequiredViewAsType throws, naming the field, when an id is missing or the view has a
 * different type.
 */
package cn.taltelor.haoyi.doctor.modules.user.compositeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

public class AuthPicImageView_ViewBinding implements Unbinder {
  private AuthPicImageView target;

  public AuthPicImageView_ViewBinding(AuthPicImageView target) {
    // A custom view serves as both the object holding the fields and the tree searched for them.
    this(target, target);
  }

  public AuthPicImageView_ViewBinding(AuthPicImageView target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mUpdateView = Utils.findRequiredViewAsType(source, R.id.tv_updateView, "field 'mUpdateView'", TextView.class);
    target.mVerifyStatusView = Utils.findRequiredViewAsType(source, R.id.tv_verifystatus, "field 'mVerifyStatusView'", TextView.class);
    target.mVerifyStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_verifyStatus, "field 'mVerifyStatusLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthPicImageView target = this.target;
    // Bindings can be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mUpdateView = null;
    target.mVerifyStatusView = null;
    target.mVerifyStatusLayout = null;
  }
}
