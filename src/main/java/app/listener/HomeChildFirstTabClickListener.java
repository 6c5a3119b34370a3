/*
 * Opens the fragment's selected item with the set-wallpaper operation and the fragment's current
 * sortType.
 */
package app.listener;

import android.view.View;

import com.jaltaren.jing.fragment.HomeChildFragment;

import app.ad.WallpaperHelper;

public final class HomeChildFirstTabClickListener implements View.OnClickListener {
    public final HomeChildFragment fragment;

    public HomeChildFirstTabClickListener(HomeChildFragment homeChildFragment) {
        this.fragment = homeChildFragment;
    }

    @Override
    public final void onClick(View view) {
        // selectedIndex must be a valid index into items, or get throws.
        fragment.openMedia(fragment.items.get(fragment.selectedIndex), WallpaperHelper.KEY_OPERATION_TYPE_SET_WALLPAPER, fragment.sortType);
    }
}
