/*
 * Connects SetServicePriceActivity to its layout. The constructor assigns the price field and the
 * grid into the activity, and attaches a debouncing click listener to both the add button and the
 * confirm button, each calling the activity's onClick. unbind undoes all of it and throws if the
 * binding was already cleared.
 */
package cn.taltelor.haoyi.doctor.modules.service_manage.view;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;

public class SetServicePriceActivity_ViewBinding implements Unbinder {
  private SetServicePriceActivity target;

  private View view2131296346;

  private View view2131297641;

  public SetServicePriceActivity_ViewBinding(SetServicePriceActivity target) {
    // Without a source view, the lookups search the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetServicePriceActivity_ViewBinding(final SetServicePriceActivity target, View source) {
    this.target = target;

    View view;
    target.priceEditText = Utils
        .findRequiredViewAsType(source, R.id.price_EditText, "field 'priceEditText'",
            EditText.class
        );
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'",
        RecyclerView.class
    );
    // Both buttons share onClick, which tells them apart by view id. The view is kept in a field
    // so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.add_TextView, "method 'onClick'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_TextView, "method 'onClick'");
    view2131297641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SetServicePriceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping target first makes a second unbind fail at the guard instead of clearing the fields
    // twice.
    this.target = null;

    target.priceEditText = null;
    target.recy = null;

    // Detaching the listeners keeps later taps from reaching an activity whose view fields are now
    // null.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
  }
}
