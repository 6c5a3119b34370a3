/*
 * Keeps a ViewPager and a TabLayout in step: a tab's position is used directly as the page index,
 * and each tab's custom view carries its own selection mark.
 */
package app.listener;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hh.wallpaper.xiongmao.R;

/**
 * Turns the pager to the selected category tab and shows only that tab's mark.
 */
public class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager viewPager;

    public ViewPagerTabListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position n opens page n, so tabs and pages must be added in the same order.
        viewPager.setCurrentItem(tab.getPosition());
        tab.getCustomView().findViewById(R.id.img_selected).setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.img_selected).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
