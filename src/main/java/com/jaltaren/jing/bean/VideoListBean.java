/*
 * One server page of video wallpapers, with lastPage telling whether another page follows.
 */
package com.jaltaren.jing.bean;

import java.util.ArrayList;

/**
 * One page of videos.
 */
public class VideoListBean {
    public boolean lastPage;
    public ArrayList<MediaDetailsInfo> videoList;

    public boolean isLastPage() {
        return lastPage;
    }

    public ArrayList<MediaDetailsInfo> getVideoList() {
        return videoList;
    }
}
