/*
 * Looks up each of PatientsFollowActivity's views by id, casts it to its field's type and stores
 * it in that field. Six of the views also get a debouncing click listener that forwards to the
 * activity's single onClick. Those six views are also kept in this object's own fields, so unbind
 * can remove their listeners after clearing every target field. unbind may run only once.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds PatientsFollowActivity's fields and sends clicks on its @OnClick views to onClick.
 */
public class PatientsFollowActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is what makes a second unbind
   * throw.
   */
  private PatientsFollowActivity target;

  /**
   * These view references exist only so unbind can detach the click listeners; the target's own
   * fields are cleared separately.
   */
  private View imgGoBackView;
  private View tagFlView;
  private View tvMangerView;
  private View llTagView;
  private View tvAddFollowView;
  private View tvHealthRecordsView;

  public PatientsFollowActivity_ViewBinding(PatientsFollowActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public PatientsFollowActivity_ViewBinding(final PatientsFollowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from this text.
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_goBack, "field 'imgGoBack' and method 'onClick'");
    target.imgGoBack = Utils.castView(view, R.id.img_goBack, "field 'imgGoBack'", ImageView.class);
    imgGoBackView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one step, and no reference to them is
    // kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // This view and the four click-bound views that follow all call the same target.onClick, which
    // has to tell them apart by v.getId().
    view = Utils.findRequiredView(source, R.id.tag_fl, "field 'tagFl' and method 'onClick'");
    target.tagFl = Utils.castView(view, R.id.tag_fl, "field 'tagFl'", TagFlowLayout.class);
    tagFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_manger, "field 'tvManger' and method 'onClick'");
    target.tvManger = Utils.castView(view, R.id.tv_manger, "field 'tvManger'", TextView.class);
    tvMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag, "field 'llTag' and method 'onClick'");
    target.llTag = Utils.castView(view, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    llTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_follow, "field 'tvAddFollow' and method 'onClick'");
    target.tvAddFollow = Utils.castView(view, R.id.tv_add_follow, "field 'tvAddFollow'", TextView.class);
    tvAddFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_health_records, "field 'tvHealthRecords' and method 'onClick'");
    target.tvHealthRecords = Utils.castView(view, R.id.tv_health_records, "field 'tvHealthRecords'", TextView.class);
    tvHealthRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PatientsFollowActivity target = this.target;
    // The target is nulled just below, so a repeated unbind fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views from the unbound layout.
    target.imgGoBack = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvPhone = null;
    target.tagFl = null;
    target.llInfo = null;
    target.tvManger = null;
    target.llTag = null;
    target.tvAddFollow = null;
    target.llTitle = null;
    target.tvHealthRecords = null;
    target.tvText = null;
    target.rvData = null;

    // The anonymous listeners capture target, so removing them from the views drops the views'
    // last path back to the activity.
    imgGoBackView.setOnClickListener(null);
    imgGoBackView = null;
    tagFlView.setOnClickListener(null);
    tagFlView = null;
    tvMangerView.setOnClickListener(null);
    tvMangerView = null;
    llTagView.setOnClickListener(null);
    llTagView = null;
    tvAddFollowView.setOnClickListener(null);
    tvAddFollowView = null;
    tvHealthRecordsView.setOnClickListener(null);
    tvHealthRecordsView = null;
  }
}
