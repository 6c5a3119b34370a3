/*
 * One page of the media pager. newInstance keeps the item both in a field and in the arguments, so
 * a page the system recreates, with the field null, reads it back from "media". show fills the
 * page as a video player or an image, along with the title and the collect state. The collect
 * button asks the server for the opposite of the current like flag, sending the page's mediaType;
 * CollectResultCallback receives the answer.
 */
package com.jaltaren.jing.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hh.wallpaper.xiongmao.R;
import com.jaltaren.jing.MyApplication;
import com.jaltaren.jing.bean.MediaDetailsInfo;

import api.ApiClient;
import app.listener.CollectResultCallback;
import app.wallpaper.core.util.JsonUtil;
import cn.jzvd.JzvdStd;

/**
 * One page of the media pager: the image, or the video in its player, and the collect button.
 */
public class MediaChildAdFragment extends Fragment {

    public MediaDetailsInfo mediaDetails;
    public View rootView;

    public static MediaChildAdFragment newInstance(MediaDetailsInfo mediaDetails, int mediaType) {
        MediaChildAdFragment fragment = new MediaChildAdFragment();
        fragment.mediaDetails = mediaDetails;
        Bundle arguments = new Bundle();
        // Putting the item in the Bundle needs it to be Serializable, which MediaDetailsInfo is.
        arguments.putSerializable("media", mediaDetails);
        arguments.putInt("mediaType", mediaType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_media_page, container, false);
        if (mediaDetails == null) mediaDetails = (MediaDetailsInfo) requireArguments().getSerializable("media");
        show(rootView, mediaDetails);
        // The request carries the flipped like state; this line leaves mediaDetails.like
        // unchanged.
        rootView.findViewById(R.id.img_collect).setOnClickListener(v -> ApiClient.updateLike(mediaDetails.getId(),
                !mediaDetails.isLike(), requireArguments().getInt("mediaType"), new CollectResultCallback(this)));
        return rootView;
    }

    /**
     * Shows the item in a page view of item_media_page: a video (played from the cache when it
     * holds it) or an image, its title, and whether it is collected; ad pages can't be collected.
     */
    public static void show(View page, MediaDetailsInfo item) {
        JzvdStd player = page.findViewById(R.id.player);
        // A null or empty movUrl makes this an image page: the player is hidden and the picture
        // goes into img.
        boolean video = !TextUtils.isEmpty(item.getMovUrl());
        player.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            player.setUp(MyApplication.getProxy(page.getContext()).playUrl(item.getMovUrl()), item.title);
            // The poster view shows the cover image until the video starts.
            JsonUtil.loadImage(page.getContext(), item.image, player.posterImageView);
        } else {
            JsonUtil.loadImage(page.getContext(), item.image, (ImageView) page.findViewById(R.id.img));
        }
        ((TextView) page.findViewById(R.id.tv_title)).setText(item.title);
        page.findViewById(R.id.img_collect).setSelected(item.isLike());
        page.findViewById(R.id.img_collect).setVisibility(item.getLayoutType() == 0 ? View.VISIBLE : View.GONE);
    }
}
