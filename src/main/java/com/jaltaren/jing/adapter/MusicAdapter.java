/*
 * Lists ringtones in rows and plays the chosen one through the single MediaPlayer this adapter
 * owns. selectItem records the row and redraws the list so the highlight moves. It then resets the
 * player and loads the new URL. The prepared listener starts playback once asynchronous
 * preparation ends, so each selection replaces the last.
 */
package com.jaltaren.jing.adapter;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.jing.bean.MusicBean;

/**
 * Ringtone rows: title, collect, download and set; the selected row's ringtone plays.
 */
public class MusicAdapter extends BaseQuickAdapter<MusicBean> {

    public final MediaPlayer player = new MediaPlayer();

    public MusicAdapter() {
        super(R.layout.item_music);
        // In every new row, these three views get the base adapter's child-click listener, whose
        // taps reach onItemChildClickListener with the row's position.
        childClickIds = new int[]{R.id.ll_collection, com.hhjz.adlib.R.id.ll_download, R.id.ll_set};
        player.setOnPreparedListener(MediaPlayer::start);
    }

    @Override
    public void convert(View view, MusicBean item, int position) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.title);
        view.findViewById(R.id.img_like).setSelected(item.like);
    }

    /**
     * Selects the row and plays its ringtone.
     */
    public void selectItem(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
        // reset stops any ringtone still playing and returns the player to idle, the only state in
        // which setDataSource is accepted.
        player.reset();
        try {
            player.setDataSource(data.get(position).audioUrl);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("MusicAdapter", "can't play " + data.get(position).audioUrl, e);
        }
    }
}
