/*
 * One server page of images, with lastPage telling whether another page follows.
 */
package com.jaltaren.jing.bean;

import java.util.ArrayList;

/**
 * One page of images.
 */
public class ImageListBean {
    public boolean lastPage;
    public ArrayList<MediaDetailsInfo> photoList;

    public boolean isLastPage() {
        return lastPage;
    }

    public ArrayList<MediaDetailsInfo> getPhotoList() {
        return photoList;
    }
}
