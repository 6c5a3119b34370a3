/*
 * Decides what a click on a home item leads to, using the fragment's clickCount: the first click
 * shows the buy-or-watch dialog, the second opens the VIP page, and later clicks pick one of the
 * two by clock parity.
 */
package app.listener;

import android.view.View;

import com.jaltaren.jing.fragment.HomeChildFragment;

import app.wallpaper.core.util.JsonUtil;

public final class HomeChildClickListener implements View.OnClickListener {
    public final HomeChildFragment fragment;

    public HomeChildClickListener(HomeChildFragment homeChildFragment) {
        this.fragment = homeChildFragment;
    }

    @Override
    public final void onClick(View view) {
        int count = fragment.clickCount;
        int i = count + 1;
        fragment.clickCount = i;
        if (count == 0) {
            fragment.showBuyOrSeeDialog();
        } else {
            // After the first click the counter moves by two per click, so count 1 is seen only
            // once. Trace: 0→1 gives the dialog, 1→3 gives VIP, 3→5 and later go by the
            // millisecond clock's parity.
            fragment.clickCount = i + 1;
            if (count == 1) {
                JsonUtil.openVipPage(fragment.getActivity(), 1);
            } else if (System.currentTimeMillis() % 2 == 0) {
                JsonUtil.openVipPage(fragment.getActivity(), 1);
            } else {
                fragment.showBuyOrSeeDialog();
            }
        }
    }
}
