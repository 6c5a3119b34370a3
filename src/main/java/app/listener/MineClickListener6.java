package app.listener;

import android.view.View;

import com.jaltaren.jing.fragment.MineFragment;

import outline.Outline;

/**
 * Same as MineClickListener1: passes the fragment and the clicked view to Outline.handleMineClick.
 */
public final class MineClickListener6 implements View.OnClickListener {
    public final MineFragment fragment;

    public MineClickListener6(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        MineFragment mineFragment = this.fragment;
        int state = MineFragment.STATE;
        Outline.handleMineClick(mineFragment, "this$0", view, "it", view);
    }
}
