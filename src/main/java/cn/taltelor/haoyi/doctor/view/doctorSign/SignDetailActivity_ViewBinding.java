/*
 * Connects SignDetailActivity's fourteen annotated fields to views under a root and routes clicks
 * on five of them to the activity's onClick. For each clickable view, the constructor finds it
 * once, casts it into the typed field, keeps its own reference and sets a debouncing listener. The
 * other views need only a typed lookup. unbind nulls every field, removes the five listeners and
 * may be called only once.
 */
package cn.taltelor.haoyi.doctor.view.doctorSign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

public class SignDetailActivity_ViewBinding implements Unbinder {
  private SignDetailActivity target;

  /**
   * This reference and the four below exist only so unbind can remove the listeners set in the
   * constructor. They are separate from the activity's typed fields, which unbind nulls on their
   * own.
   */
  private View imgGoBackView;

  private View commonBackView;

  private View imgRightView;

  private View tvAgreeView;

  private View tvRefusedView;

  @UiThread
  public SignDetailActivity_ViewBinding(SignDetailActivity target) {
    // With no root given, the lookup searches the window's decor view, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignDetailActivity_ViewBinding(final SignDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and onClick, because the missing-view exception is
    // about both the field and the click routing that depend on this id.
    view = Utils.findRequiredView(source, R.id.img_goBack, "field 'imgGoBack' and method 'onClick'");
    // The found view is cast to the declared type. A layout view of another type makes this throw
    // instead of assigning the field.
    target.imgGoBack = Utils.castView(view, R.id.img_goBack, "field 'imgGoBack'", ImageView.class);
    imgGoBackView = view;
    // Clicks are debounced before reaching onClick, so repeated fast taps on back collapse into
    // one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", RelativeLayout.class);
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views have no click handler, so each needs only a typed lookup. A missing id still
    // throws.
    target.rightToolbarTtitle = Utils.findRequiredViewAsType(source, R.id.rightToolbarTtitle, "field 'rightToolbarTtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvResidentsCommittees = Utils.findRequiredViewAsType(source, R.id.tv_residents_committees, "field 'tvResidentsCommittees'", TextView.class);
    target.tvContractor = Utils.findRequiredViewAsType(source, R.id.tv_contractor, "field 'tvContractor'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    // tv_agree and tv_refused get listeners like the back buttons, but onClick has no case for
    // their ids, so their clicks reach the activity and end there.
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    // Like the other click targets, this goes through the activity's single onClick, which
    // switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refused, "field 'tvRefused' and method 'onClick'");
    target.tvRefused = Utils.castView(view, R.id.tv_refused, "field 'tvRefused'", TextView.class);
    tvRefusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The bottom bar is bound but not clickable, so a typed lookup is enough.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDetailActivity target = this.target;
    // Reading the target and nulling it first makes any second unbind call fail fast with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen typed fields are cleared, so code that touches them after unbind gets a null
    // instead of a stale view.
    target.imgGoBack = null;
    target.commonBack = null;
    target.rightToolbarTtitle = null;
    target.imgRight = null;
    target.commonTitle = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.tvPhone = null;
    target.tvResidentsCommittees = null;
    target.tvContractor = null;
    target.tvDoctorName = null;
    target.tvAgree = null;
    target.tvRefused = null;
    target.llBottom = null;

    // Each of the five listeners is removed before its reference is dropped, so the views can no
    // longer call onClick on the unbound activity.
    imgGoBackView.setOnClickListener(null);
    imgGoBackView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvRefusedView.setOnClickListener(null);
    tvRefusedView = null;
  }
}
