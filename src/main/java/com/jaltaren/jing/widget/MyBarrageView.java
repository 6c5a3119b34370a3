/*
 * setBarrageInfos replaces any earlier lines with one white TextView on a translucent background
 * per item. Each line is parked one screen width to the right and slides linearly to one width
 * left of its start over 6 s.
 */
package com.jaltaren.jing.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltaren.jing.bean.BarrageInfo;

import java.util.List;

/**
 * Runs each barrage line once from the right edge to the left, a line every 1.5 s, in three rows.
 */
public class MyBarrageView extends FrameLayout {

    public MyBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarrageInfos(List<BarrageInfo> barrageInfos) {
        // The previous lines are removed, so each call replaces the set rather than adding to it.
        removeAllViews();
        int width = getResources().getDisplayMetrics().widthPixels;
        float rowHeight = 28 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < barrageInfos.size(); i++) {
            TextView line = new TextView(getContext());
            line.setText(barrageInfos.get(i).content);
            line.setTextColor(Color.WHITE);
            line.setBackgroundColor(0x66000000);
            line.setTranslationX(width);
            // Line i takes row i % 3, each row 28 dp tall, so the fourth line (i = 3) shares the
            // first row.
            line.setTranslationY(i % 3 * rowHeight);
            addView(line, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Each line starts i × 1.5 s after the call: i = 3 starts at 4.5 s and ends at 10.5 s.
            line.animate().translationX(-width).setStartDelay(i * 1500L).setDuration(6000)
                    .setInterpolator(new LinearInterpolator()).start();
        }
    }
}
