package com.jaltaren.jing.bean;

/**
 * A category of wallpapers: its server id, its title, the media type (0 video, 1 image) and
 * its tab icon.
 */
public class CategoryBean {
    public int id;
    public String title;
    public int type;
    public int resourceID;

    public CategoryBean(int id, String title, int type, int resourceID) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.resourceID = resourceID;
    }
}
