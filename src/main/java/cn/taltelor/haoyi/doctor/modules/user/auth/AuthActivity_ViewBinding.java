/*
 * Connects the views of an AuthActivity's layout to the activity's fields and sends clicks on
 * thirteen of them to the activity's single onClick method. Fourteen activity fields are filled
 * from the layout. Each clickable view is also kept in a field of its own here, so that unbind can
 * later detach its listener. All binding happens in the constructor. unbind reverses it by
 * clearing the activity's fields and the listeners, and it may be called only once.
 */
package cn.taltelor.haoyi.doctor.modules.user.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.user.compositeview.AuthPicImageView;

public class AuthActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private AuthActivity target;

  /**
   * Each view field below holds a clickable view found during binding and is kept only so unbind
   * can remove that view's click listener.
   */
  private View view7f090266;

  private View view7f090265;

  private View view7f090246;

  private View view7f090247;

  private View view7f090248;

  private View view7f09063b;

  private View view7f0906c7;

  private View view7f090685;

  private View view7f0906e0;

  private View view7f090762;

  private View view7f090376;

  private View view7f090377;

  private View view7f090378;

  public AuthActivity_ViewBinding(AuthActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's whole window
    // can be found; the content layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup throws when the id is absent, and the typed variants also throw when
   * the view has another type. The quoted description names the field or method in that error, so
   * a layout change that drops one of these ids breaks binding at once.
   */
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTv_title'", TextView.class);
    target.mLayout_back = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'mLayout_back'", RelativeLayout.class);
    target.mTv_rightTitle = Utils.findRequiredViewAsType(source, R.id.rightToolbarTtitle, "field 'mTv_rightTitle'", TextView.class);
    View view;
    // The view is looked up once and then used three ways: cast to the field's type, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.img_idcardfront, "field 'mImg_idcardfront' and method 'onClick'");
    target.mImg_idcardfront = Utils.castView(view, R.id.img_idcardfront, "field 'mImg_idcardfront'", AuthPicImageView.class);
    view7f090266 = view;
    // Every listener forwards the clicked view to the same target.onClick, so the activity tells
    // the sources apart by that view; the debouncing base class filters clicks that follow one
    // another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_idcardback, "field 'mImg_idcardback' and method 'onClick'");
    target.mImg_idcardback = Utils.castView(view, R.id.img_idcardback, "field 'mImg_idcardback'", AuthPicImageView.class);
    view7f090265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cert1, "field 'mImg_cert1' and method 'onClick'");
    target.mImg_cert1 = Utils.castView(view, R.id.img_cert1, "field 'mImg_cert1'", AuthPicImageView.class);
    view7f090246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cert2, "field 'mImg_cert2' and method 'onClick'");
    target.mImg_cert2 = Utils.castView(view, R.id.img_cert2, "field 'mImg_cert2'", AuthPicImageView.class);
    view7f090247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cert3, "field 'mImg_cert3' and method 'onClick'");
    target.mImg_cert3 = Utils.castView(view, R.id.img_cert3, "field 'mImg_cert3'", AuthPicImageView.class);
    view7f090248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The ID card number field is bound without a listener, so it gets no view field here and
    // unbind only nulls it.
    target.mEt_idcardNo = Utils.findRequiredViewAsType(source, R.id.et_idcardNo, "field 'mEt_idcardNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTv_area' and method 'onClick'");
    target.mTv_area = Utils.castView(view, R.id.tv_area, "field 'mTv_area'", TextView.class);
    view7f09063b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hospital, "field 'mTv_hospital' and method 'onClick'");
    target.mTv_hospital = Utils.castView(view, R.id.tv_hospital, "field 'mTv_hospital'", TextView.class);
    view7f0906c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'mTv_department' and method 'onClick'");
    target.mTv_department = Utils.castView(view, R.id.tv_department, "field 'mTv_department'", TextView.class);
    view7f090685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'mTv_level' and method 'onClick'");
    target.mTv_level = Utils.castView(view, R.id.tv_level, "field 'mTv_level'", TextView.class);
    view7f0906e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTv_submit' and method 'onClick'");
    target.mTv_submit = Utils.castView(view, R.id.tv_submit, "field 'mTv_submit'", TextView.class);
    view7f090762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three certificate header layouts are bound for clicks only: they get no activity field,
    // and their view fields exist just so unbind can clear the listeners.
    view = Utils.findRequiredView(source, R.id.layout_cert1_top, "method 'onClick'");
    view7f090376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cert2_top, "method 'onClick'");
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cert3_top, "method 'onClick'");
    view7f090378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // A second call finds the target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes that check fail on any later call, even if a
    // step below throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the views of the old layout.
    target.mTv_title = null;
    target.mLayout_back = null;
    target.mTv_rightTitle = null;
    target.mImg_idcardfront = null;
    target.mImg_idcardback = null;
    target.mImg_cert1 = null;
    target.mImg_cert2 = null;
    target.mImg_cert3 = null;
    target.mEt_idcardNo = null;
    target.mTv_area = null;
    target.mTv_hospital = null;
    target.mTv_department = null;
    target.mTv_level = null;
    target.mTv_submit = null;

    // Each listener must be removed because the anonymous listeners capture the activity; a view
    // that outlives the activity would otherwise keep it reachable.
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
    view7f090246.setOnClickListener(null);
    view7f090246 = null;
    view7f090247.setOnClickListener(null);
    view7f090247 = null;
    view7f090248.setOnClickListener(null);
    view7f090248 = null;
    view7f09063b.setOnClickListener(null);
    view7f09063b = null;
    view7f0906c7.setOnClickListener(null);
    view7f0906c7 = null;
    view7f090685.setOnClickListener(null);
    view7f090685 = null;
    view7f0906e0.setOnClickListener(null);
    view7f0906e0 = null;
    view7f090762.setOnClickListener(null);
    view7f090762 = null;
    view7f090376.setOnClickListener(null);
    view7f090376 = null;
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f090378.setOnClickListener(null);
    view7f090378 = null;
  }
}
