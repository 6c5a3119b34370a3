/*
 * Adds nothing to ViewPager; the two-argument constructor lets layouts inflate it.
 */
package com.jaltaren.jing.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the category screens.
 */
public class RollViewPager extends ViewPager {

    public RollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
