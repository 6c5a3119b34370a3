/*
 * Serves ready-made fragments to a ViewPager and titles page i with titles[i].
 */
package com.jaltaren.jing.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A pager of the given fragments, each titled by the title at its position.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;
    public final String[] titles;

    /**
     * titles needs at least as many entries as there are fragments, or getPageTitle throws for the
     * later pages.
     */
    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments, String... titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the instance that was passed in, so each position always has the same fragment
        // object.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
