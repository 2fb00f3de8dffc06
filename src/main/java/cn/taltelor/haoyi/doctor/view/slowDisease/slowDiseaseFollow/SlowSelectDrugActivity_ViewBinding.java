/*
 * Binds SlowSelectDrugActivity's annotated fields to views found under a root view, and sends
 * clicks on the back arrow and its container to the activity's onClick. A missing or mistyped view
 * fails during construction. unbind, allowed once, clears the fields and the two click listeners.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.widget.DeletableEditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SlowSelectDrugActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; a null value marks the binding as already released.
	 */
	private SlowSelectDrugActivity target;

	/**
	 * The two clickable views are kept so unbind can detach their listeners.
	 */
	private View view7f0800db;
	private View view7f080304;

	public SlowSelectDrugActivity_ViewBinding(SlowSelectDrugActivity target) {
		// With no root given, the search starts from the window decor view.
		this(target, target.getWindow().getDecorView());
	}

	public SlowSelectDrugActivity_ViewBinding(final SlowSelectDrugActivity target, View source) {
		this.target = target;

		View view;
		// A missing id or a view of the wrong type throws IllegalStateException here, before any
		// field is used.
		view = Utils.findRequiredView(source, R.id.img_goBack, "field 'imgGoBack' and method 'onClick'");
		target.imgGoBack = Utils.castView(view, R.id.img_goBack, "field 'imgGoBack'", ImageView.class);
		view7f0800db = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
		target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", RelativeLayout.class);
		view7f080304 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// rightToolbarTtitle is bound here without a listener, unlike in
		// SlowDiseaseFollowActivity_ViewBinding.
		target.rightToolbarTtitle = Utils.findRequiredViewAsType(source, R.id.rightToolbarTtitle, "field 'rightToolbarTtitle'", TextView.class);
		target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
		target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", DeletableEditText.class);
		target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		SlowSelectDrugActivity target = this.target;
		// Calling unbind a second time throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imgGoBack = null;
		target.commonBack = null;
		target.rightToolbarTtitle = null;
		target.imgRight = null;
		target.commonTitle = null;
		target.etSearch = null;
		target.llEdit = null;
		target.recyclerview = null;
		target.srlList = null;

		// Removing the listeners drops the views' references back to the activity through target.
		view7f0800db.setOnClickListener(null);
		view7f0800db = null;
		view7f080304.setOnClickListener(null);
		view7f080304 = null;
	}
}
