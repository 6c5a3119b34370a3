package com.jaltaren.jing.bean;

import java.io.Serializable;

/**
 * A video or image wallpaper. layoutType 0 is a wallpaper; any other is an ad page, which can't
 * be set.
 */
public class MediaDetailsInfo implements Serializable {
    public String id;
    public String title;
    /**
     * The image, or a video's cover.
     */
    public String image;
    public String movUrl;
    public int layoutType;
    public boolean like;

    public String getId() {
        return id;
    }

    public String getMovUrl() {
        return movUrl;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
