/*
 * Connects ManagementSchemeActivity's annotated fields to views in a layout and routes eleven
 * clickable views to the activity's onClick. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the target. For each clickable view it also keeps
 * the view in a private field and installs a debouncing listener. unbind reverses all of this: it
 * clears the target's fields and detaches every listener, and it may run only once.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

public class ManagementSchemeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here means the bindings were already cleared.
   */
  private ManagementSchemeActivity target;

  /**
   * Each click-view field keeps the same view object that was assigned to the target, so unbind
   * can still remove its listener after the target's field has been nulled.
   */
  private View imgGoBackClickView;
  private View commonBackClickView;
  private View llFootClickView;
  private View llSportClickView;
  private View llSleepClickView;
  private View llUseDrugClickView;
  private View tvCommitClickView;
  private View tvFoodOpenClickView;
  private View tvSportOpenClickView;
  private View tvSleepOpenClickView;
  private View tvDrugOpenClickView;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must already be present in
   * the activity's content when this runs.
   */
  public ManagementSchemeActivity_ViewBinding(ManagementSchemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManagementSchemeActivity_ViewBinding(final ManagementSchemeActivity target,
      View source) {
    this.target = target;

    // A single local carries each lookup result into castView and into the click field, so each id
    // is searched only once.
    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_goBack, "field 'imgGoBack' and method 'onClick'");
    target.imgGoBack = Utils.castView(view, R.id.img_goBack, "field 'imgGoBack'", ImageView.class);
    imgGoBackClickView = view;
    // DebouncingOnClickListener forwards to onClick but drops a repeat click that arrives before
    // its posted re-enable runs, so a fast double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", RelativeLayout.class);
    commonBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call. They get no click field,
    // because unbind has no listener to remove from them.
    target.rightToolbarTtitle = Utils.findRequiredViewAsType(source, R.id.rightToolbarTtitle, "field 'rightToolbarTtitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_foot, "field 'llFoot' and method 'onClick'");
    target.llFoot = Utils.castView(view, R.id.ll_foot, "field 'llFoot'", LinearLayout.class);
    llFootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sport, "field 'llSport' and method 'onClick'");
    target.llSport = Utils.castView(view, R.id.ll_sport, "field 'llSport'", LinearLayout.class);
    llSportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sleep, "field 'llSleep' and method 'onClick'");
    target.llSleep = Utils.castView(view, R.id.ll_sleep, "field 'llSleep'", LinearLayout.class);
    llSleepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_drug, "field 'llUseDrug' and method 'onClick'");
    target.llUseDrug = Utils.castView(view, R.id.ll_use_drug, "field 'llUseDrug'", LinearLayout.class);
    llUseDrugClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etFood = Utils.findRequiredViewAsType(source, R.id.et_food, "field 'etFood'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_food_open, "field 'tvFoodOpen' and method 'onClick'");
    target.tvFoodOpen = Utils.castView(view, R.id.tv_food_open, "field 'tvFoodOpen'", TextView.class);
    tvFoodOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSport = Utils.findRequiredViewAsType(source, R.id.et_sport, "field 'etSport'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sport_open, "field 'tvSportOpen' and method 'onClick'");
    target.tvSportOpen = Utils.castView(view, R.id.tv_sport_open, "field 'tvSportOpen'", TextView.class);
    tvSportOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSleep = Utils.findRequiredViewAsType(source, R.id.et_sleep, "field 'etSleep'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sleep_open, "field 'tvSleepOpen' and method 'onClick'");
    target.tvSleepOpen = Utils.castView(view, R.id.tv_sleep_open, "field 'tvSleepOpen'", TextView.class);
    tvSleepOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_drug_open, "field 'tvDrugOpen' and method 'onClick'");
    target.tvDrugOpen = Utils.castView(view, R.id.tv_drug_open, "field 'tvDrugOpen'", TextView.class);
    tvDrugOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before nulling the field, so the clearing below can still reach
    // it.
    ManagementSchemeActivity target = this.target;
    // A second unbind finds null here and throws IllegalStateException instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eighteen view fields, so any activity code that reaches them after unbind gets a
    // NullPointerException.
    target.imgGoBack = null;
    target.commonBack = null;
    target.rightToolbarTtitle = null;
    target.imgRight = null;
    target.commonTitle = null;
    target.llFoot = null;
    target.llSport = null;
    target.llSleep = null;
    target.llUseDrug = null;
    target.tvCommit = null;
    target.etFood = null;
    target.tvFoodOpen = null;
    target.etSport = null;
    target.tvSportOpen = null;
    target.etSleep = null;
    target.tvSleepOpen = null;
    target.rvData = null;
    target.tvDrugOpen = null;

    // Listeners are removed through the stored views because the target's fields are now null.
    // This drops each view's reference to its listener, and that listener captures the activity.
    imgGoBackClickView.setOnClickListener(null);
    imgGoBackClickView = null;
    commonBackClickView.setOnClickListener(null);
    commonBackClickView = null;
    llFootClickView.setOnClickListener(null);
    llFootClickView = null;
    llSportClickView.setOnClickListener(null);
    llSportClickView = null;
    llSleepClickView.setOnClickListener(null);
    llSleepClickView = null;
    llUseDrugClickView.setOnClickListener(null);
    llUseDrugClickView = null;
    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;
    tvFoodOpenClickView.setOnClickListener(null);
    tvFoodOpenClickView = null;
    tvSportOpenClickView.setOnClickListener(null);
    tvSportOpenClickView = null;
    tvSleepOpenClickView.setOnClickListener(null);
    tvSleepOpenClickView = null;
    tvDrugOpenClickView.setOnClickListener(null);
    tvDrugOpenClickView = null;
  }
}
