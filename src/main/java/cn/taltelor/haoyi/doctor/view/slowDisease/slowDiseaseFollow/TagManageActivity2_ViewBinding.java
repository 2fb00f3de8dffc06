/*
 * Connects TagManageActivity2's annotated view fields and its onClick handler to the views of an
 * inflated layout, and later takes them apart again. The constructor looks up each required id
 * under the source view, casts it to the field's type and stores it on the target. The three
 * clickable views also get a debounced listener that forwards to target.onClick, and they are kept
 * here so unbind can detach them. unbind may run only once: it clears the target's fields and the
 * listeners, and a second call throws.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class TagManageActivity2_ViewBinding implements Unbinder {
  private TagManageActivity2 target;

  private View imgGoBackView;
  private View commonBackView;
  private View tvSureView;

  public TagManageActivity2_ViewBinding(TagManageActivity2 target) {
    // With no explicit root, the activity's decor view is searched, so the content layout must
    // already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public TagManageActivity2_ViewBinding(final TagManageActivity2 target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_goBack, "field 'imgGoBack' and method 'onClick'");
    target.imgGoBack = Utils.castView(view, R.id.img_goBack, "field 'imgGoBack'", ImageView.class);
    imgGoBackView = view;
    // The anonymous listener captures target, which is why unbind later removes it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", RelativeLayout.class);
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click binding are only looked up and cast; nothing about them is kept here
    // besides the target's field.
    target.rightToolbarTtitle = Utils.findRequiredViewAsType(source, R.id.rightToolbarTtitle, "field 'rightToolbarTtitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tagCustom = Utils.findRequiredViewAsType(source, R.id.tag_custom, "field 'tagCustom'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TagManageActivity2 target = this.target;
    // Because this.target is nulled right after this check, any later call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGoBack = null;
    target.commonBack = null;
    target.rightToolbarTtitle = null;
    target.imgRight = null;
    target.commonTitle = null;
    target.tvTitle1 = null;
    target.tagCustom = null;
    target.tvSure = null;

    // Removing the listeners drops the views' references to the activity that were held through
    // the captured target.
    imgGoBackView.setOnClickListener(null);
    imgGoBackView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
