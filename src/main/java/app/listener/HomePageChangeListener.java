/*
 * Keeps HomeFragment's currentPage in step with its ViewPager and refreshes the home child page
 * that becomes selected. Only onPageSelected does work; scroll-state changes are printed to
 * standard output.
 */
package app.listener;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.jaltaren.jing.fragment.HomeChildFragment;
import com.jaltaren.jing.fragment.HomeFragment;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeFragment fragment;

    public HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
        // The playing video pauses only when page 1 becomes selected.
        if (position == 1) {
            Jzvd.goOnPlayOnPause();
        }
        // The cast requires that every fragment in the pager adapter is a HomeChildFragment. A
        // null entry, such as one not yet created, skips the refresh.
        HomeChildFragment curHomeChildFragment = (HomeChildFragment) fragment.pagerAdapter.fragments.get(position);
        if (curHomeChildFragment != null) {
            curHomeChildFragment.refresh();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        System.out.println("viewPager onPageScrollStateChanged" + state);
    }
}
