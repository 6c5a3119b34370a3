/*
 * Opens the VIP page from the home child fragment's activity when the attached view is clicked.
 */
package app.listener;

import android.view.View;

import com.jaltaren.jing.fragment.HomeChildFragment;

import app.wallpaper.core.util.JsonUtil;

public final class HomeChildVipClickListener implements View.OnClickListener {
    public final HomeChildFragment fragment;

    public HomeChildVipClickListener(HomeChildFragment homeChildFragment) {
        this.fragment = homeChildFragment;
    }

    @Override
    public final void onClick(View view) {
        JsonUtil.openVipPage(fragment.getActivity(), 1);
    }
}
