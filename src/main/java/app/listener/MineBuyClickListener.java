package app.listener;

import android.view.View;

import com.jaltaren.jing.fragment.MineFragment;

import outline.Outline;

/**
 * Same as MineHeadClickListener: passes the fragment and the clicked view to
 * Outline.handleMineClick.
 */
public final class MineBuyClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public MineBuyClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        Outline.handleMineClick(fragment, "fragment", view, "view", view);
    }
}
