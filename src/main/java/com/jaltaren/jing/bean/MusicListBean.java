/*
 * One server page of ringtones, with lastPage telling whether another page follows.
 */
package com.jaltaren.jing.bean;

import java.util.ArrayList;

/**
 * One page of ringtones.
 */
public class MusicListBean {
    public boolean lastPage;
    public ArrayList<MusicBean> musicList;

    public boolean isLastPage() {
        return lastPage;
    }

    public ArrayList<MusicBean> getMusicList() {
        return musicList;
    }
}
