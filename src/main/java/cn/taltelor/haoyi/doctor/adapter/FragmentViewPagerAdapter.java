/*
 * Serves tab pages from two parallel lists. Position n gives the n-th fragment and the n-th title.
 * The page count comes from the fragment list alone, so the title list needs at least as many
 * entries.
 */
package cn.taltelor.haoyi.doctor.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页的 Fragment 适配器，页标题供 TabLayout 使用；沿用 setUserVisibleHint 通知可见性（BaseFragment.onVisible 依赖它）。
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // In this mode off-screen pages are resumed as well, so only the visibility hint tells the
        // shown page apart.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
