/*
 * Connects SlowDiseaseFollowActivity's annotated fields to views found under a root view, and
 * routes clicks on six of them to the activity's onClick; this is how ButterKnife.bind carries out
 * the annotations. The constructor looks up each view by id and fails at once if a view is absent
 * or of the wrong type. It keeps the six clickable views in fields so that unbind can detach their
 * listeners. unbind clears the activity's view fields and those listeners, and may run only once.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class SlowDiseaseFollowActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
	 * call is detected.
	 */
	private SlowDiseaseFollowActivity target;

	/**
	 * Clickable views kept only so unbind can remove their listeners, one for each id listed in
	 * the activity's OnClick annotation.
	 */
	private View view7f0800db;
	private View view7f080304;
	private View view7f0805af;
	private View view7f080062;
	private View view7f0804ce;
	private View view7f080061;

	public SlowDiseaseFollowActivity_ViewBinding(SlowDiseaseFollowActivity target) {
		// Without an explicit root, the search covers the activity's window decor view, which
		// contains all the content the activity set.
		this(target, target.getWindow().getDecorView());
	}

	public SlowDiseaseFollowActivity_ViewBinding(final SlowDiseaseFollowActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws IllegalStateException naming the field and method when the id is
		// missing from the layout, and castView throws when the view is not the declared type.
		// Either way a layout mismatch fails here rather than later.
		view = Utils.findRequiredView(source, R.id.img_goBack, "field 'imgGoBack' and method 'onClick'");
		target.imgGoBack = Utils.castView(view, R.id.img_goBack, "field 'imgGoBack'", ImageView.class);
		view7f0800db = view;
		// DebouncingOnClickListener ignores a click that arrives before the previous click's reset
		// has run on the main thread, so rapid repeat taps collapse into one call.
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
		view = Utils.findRequiredView(source, R.id.rightToolbarTtitle, "field 'rightToolbarTtitle' and method 'onClick'");
		target.rightToolbarTtitle = Utils.castView(view, R.id.rightToolbarTtitle, "field 'rightToolbarTtitle'", TextView.class);
		view7f0805af = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Views with no click handler are found and cast in one call and are not kept for unbind.
		target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
		target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", DeletableEditText.class);
		target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
		target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
		target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
		// The flow layout itself also gets a click listener, so a tap on it reaches the panel
		// toggle in onClick.
		view = Utils.findRequiredView(source, R.id.tag_fl, "field 'tagFl' and method 'onClick'");
		target.tagFl = Utils.castView(view, R.id.tag_fl, "field 'tagFl'", TagFlowLayout.class);
		view7f0804ce = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.lly_tag, "field 'llyTag' and method 'onClick'");
		target.llyTag = Utils.castView(view, R.id.lly_tag, "field 'llyTag'", LinearLayout.class);
		view7f080062 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onClick'");
		target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
		view7f080061 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		SlowDiseaseFollowActivity target = this.target;
		// A second call finds target already null and throws, so unbind must run exactly once per
		// binding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this, any use of these fields in the activity throws NullPointerException, so no
		// view code may run after unbind.
		target.imgGoBack = null;
		target.commonBack = null;
		target.rightToolbarTtitle = null;
		target.imgRight = null;
		target.commonTitle = null;
		target.etSearch = null;
		target.llEdit = null;
		target.recyclerview = null;
		target.tvNoData = null;
		target.rlList = null;
		target.srlList = null;
		target.tagFl = null;
		target.llyTag = null;
		target.ivDown = null;

		// Each listener holds the activity through target; removing the listeners breaks that link
		// from the views back to the activity.
		view7f0800db.setOnClickListener(null);
		view7f0800db = null;
		view7f080304.setOnClickListener(null);
		view7f080304 = null;
		view7f0805af.setOnClickListener(null);
		view7f0805af = null;
		view7f0804ce.setOnClickListener(null);
		view7f0804ce = null;
		view7f080062.setOnClickListener(null);
		view7f080062 = null;
		view7f080061.setOnClickListener(null);
		view7f080061 = null;
	}
}
