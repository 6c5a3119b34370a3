/*
 * A ringtone's id, title, the audio URL used for playback, and whether the user collected it;
 * setLike changes that flag in place.
 */
package com.jaltaren.jing.bean;

/**
 * A ringtone.
 */
public class MusicBean {
    public String id;
    public String title;
    public String audioUrl;
    public boolean like;

    public String getId() {
        return id;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
