/*
 * Shows a three-page swipeable guide built from three inflated layouts, which are handed to
 * GuideViewPagerAdapter together with the "Type" extra of the launching intent. The activity
 * registers itself as the page-change listener so that onPageSelected can restyle three indicator
 * dots. The current page's dot gets the solid drawable and the other two get the half drawable. On
 * the last page all three dots are hidden. onCreate must run initView before initData and
 * initListener, because both use the mViewPager found there.
 */
package cn.taltelor.haoyi.doctor.view.welcome;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.GuideViewPagerAdapter;

import java.util.ArrayList;

public class IndexGuideActivity extends Activity implements ViewPager.OnPageChangeListener{
	
	private ViewPager mViewPager;
	private GuideViewPagerAdapter mViewPagerAdapter;
	/**
	 * Page views in display order; the index of each matches the position passed to
	 * onPageSelected, so adding a page also needs a new case there.
	 */
	private ArrayList<View> mDataList = new ArrayList<>();
	private ImageView ivLeft;
	private ImageView ivCenter;
	private ImageView ivRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_guide);
		initView();
		initData();
		initListener();
	}

	public void initView() {
		mViewPager = findViewById(R.id.viewpager_guide);
		ivLeft = findViewById(R.id.guide_point_left);
		ivCenter = findViewById(R.id.guide_point_center);
		ivRight = findViewById(R.id.guide_point_right);
		
	}

	public void initData() {
		// WelcomeActivity passes "HomeInTo" here; when the extra is absent this is null and still
		// goes to the adapter unchanged.
		String action = getIntent().getStringExtra("Type");
		LayoutInflater inflater = LayoutInflater.from(this);
		mDataList.add(inflater.inflate(R.layout.fragment_guide_1, null, false));
		mDataList.add(inflater.inflate(R.layout.fragment_guide_2, null, false));
		mDataList.add(inflater.inflate(R.layout.fragment_guide_3, null, false));
		mViewPagerAdapter = new GuideViewPagerAdapter(mDataList, this, action);
		mViewPager.setAdapter(mViewPagerAdapter);
	}

	public void initListener() {
		mViewPager.addOnPageChangeListener(this);
	}

	@Override
	public void finish() {
		super.finish();
		// Passing 0, 0 removes the default window transition; the fade loaded next is attached to
		// the pager after finish has already been requested.
		overridePendingTransition(0, 0);
		Animation customAlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out_slowly);
		customAlphaAnimation.setFillAfter(true);
		mViewPager.setAnimation(customAlphaAnimation);
	}
	

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}
	@Override
	public void onPageSelected(int position) {
		// onPageSelected is not called for the initial page, so until the first swipe the dots
		// look as the layout defines them.
		switch (position) {
		case 0:
			ivLeft.setVisibility(View.VISIBLE);
			ivCenter.setVisibility(View.VISIBLE);
			ivRight.setVisibility(View.VISIBLE);
			ivLeft.setImageResource(R.drawable.shape_blue_cicledot);
			ivCenter.setImageResource(R.drawable.shape_halfblue_cicledot);
			ivRight.setImageResource(R.drawable.shape_halfblue_cicledot);
			break;
		case 1:
			ivLeft.setVisibility(View.VISIBLE);
			ivCenter.setVisibility(View.VISIBLE);
			ivRight.setVisibility(View.VISIBLE);
			ivLeft.setImageResource(R.drawable.shape_halfblue_cicledot);
			ivCenter.setImageResource(R.drawable.shape_blue_cicledot);
			ivRight.setImageResource(R.drawable.shape_halfblue_cicledot);
			break;
		case 2:
			// The third page hides the dots instead of highlighting the right one, so ivRight is
			// never given the solid drawable.
			ivLeft.setVisibility(View.INVISIBLE);
			ivCenter.setVisibility(View.INVISIBLE);
			ivRight.setVisibility(View.INVISIBLE);
			break;

		default:
			break;
		}

	}

}
