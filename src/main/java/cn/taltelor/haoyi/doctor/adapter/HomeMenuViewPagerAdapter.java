/*
 * Pages through a fixed list of ready-made Views in a ViewPager. The key object for each page is
 * the View itself: it is added to the container when instantiated and removed when destroyed.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class HomeMenuViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> mDataList;

    public HomeMenuViewPagerAdapter(List<View> mDataList, Context mContext) {
        this.mContext=mContext;
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
       return mDataList==null?0:mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the very View it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // With a null or empty list, nothing is added and null is returned as the page key.
        if(mDataList!=null&&mDataList.size()>0){
          view=mDataList.get(position);
          container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The View to remove is found again by position rather than taken from the key object.
        container.removeView(mDataList.get(position));
    }

}
