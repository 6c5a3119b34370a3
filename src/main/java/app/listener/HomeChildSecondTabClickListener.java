package app.listener;

import android.view.View;

import com.jaltaren.jing.fragment.HomeChildFragment;

public final class HomeChildSecondTabClickListener implements View.OnClickListener {
    public final HomeChildFragment fragment;

    public HomeChildSecondTabClickListener(HomeChildFragment homeChildFragment) {
        this.fragment = homeChildFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeChildFragment homeChildFragment = this.fragment;
        // Opens the selected item with mode 3 and the current sortType. selectedIndex must be a
        // valid index into items.
        homeChildFragment.openMedia(homeChildFragment.items.get(homeChildFragment.selectedIndex), 3, homeChildFragment.sortType);
    }
}
