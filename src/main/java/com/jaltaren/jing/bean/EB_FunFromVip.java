package com.jaltaren.jing.bean;

import java.io.Serializable;

/**
 * A download-and-apply request put off until a login (WallpaperHelper.showAd's arguments).
 */
public class EB_FunFromVip implements Serializable {
    public String from;
    public String path;
    public int operationType;
    public int mediaType;

    public EB_FunFromVip(String from, String path, int operationType, int mediaType) {
        this.from = from;
        this.path = path;
        this.operationType = operationType;
        this.mediaType = mediaType;
    }
}
