/*
 * Pager over views that the caller builds in advance. instantiateItem attaches the view for a
 * position and returns that same view as the page key, which is why isViewFromObject compares
 * identity. destroyItem detaches it again. The last page's tv_to_experience button, if present,
 * records the app version code in shared preferences. When the type is HomeInTo it then opens
 * LoginActivity without animation, and it finishes the host Activity in either case.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.user.login.LoginActivity;
import cn.taltelor.haoyi.doctor.utils.AppUtils;
import cn.taltelor.haoyi.doctor.utils.SPUtils;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<View> mDataList;
    private String mType;

    public GuideViewPagerAdapter(List<View> list, Context context, String type) {
        this.mContext = context;
        this.mDataList = list;
        this.mType = type;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With a null or empty list, null is returned and nothing is attached.
        View view = null;
        if (mDataList != null && mDataList.size() > 0) {
            view = mDataList.get(position);
            container.addView(view);
            if (position == mDataList.size() - 1) {
                TextView tvToExperience = view.findViewById(R.id.tv_to_experience);
                if (tvToExperience != null) {
                    tvToExperience.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Stores the current version code under sp_versionCode in the
                            // indexGuide preferences before leaving the guide.
                            SPUtils.put(mContext, "indexGuide", "sp_versionCode", AppUtils.getVerCode(mContext));
                            if ("HomeInTo".equals(mType)) {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                mContext.startActivity(intent);
                            }
                            ((Activity) mContext).finish();
                        }
                    });
                }
            }
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instance that instantiateItem added for this position.
        container.removeView(mDataList.get(position));
    }

}
