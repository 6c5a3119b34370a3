/*
 * Keeps four views of the dynamic category layout: its root, the top bar, a tab strip and a
 * RollViewPager. Each is fixed when the holder is constructed and never reassigned.
 */
package com.jaltaren.jing.databinding;

import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.jaltaren.jing.widget.RollViewPager;

/**
 * The views of layout_category_dynamic, as CategoryFragment looked them up.
 */
public class LayoutCategoryDynamicBinding {
    public final ConstraintLayout root;
    public final RelativeLayout rlTop;
    public final TabLayout tabLayoutOfDynamic;
    public final RollViewPager viewPagerOfDynamic;

    public LayoutCategoryDynamicBinding(ConstraintLayout root, RelativeLayout rlTop, TabLayout tabLayoutOfDynamic, RollViewPager viewPagerOfDynamic) {
        this.root = root;
        this.rlTop = rlTop;
        this.tabLayoutOfDynamic = tabLayoutOfDynamic;
        this.viewPagerOfDynamic = viewPagerOfDynamic;
    }
}
