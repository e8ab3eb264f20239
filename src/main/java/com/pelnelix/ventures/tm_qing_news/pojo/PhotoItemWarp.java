package com.pelnelix.ventures.tm_qing_news.pojo;

import java.util.ArrayList;

/**
 * One page of the gallery pager: a picture, or (photoItem null) the page of related articles.
 */
public class PhotoItemWarp {
    public PhotoItem photoItem;
    public ArrayList<Information> aboutList;

    public PhotoItemWarp(PhotoItem photoItem, ArrayList<Information> aboutList) {
        this.photoItem = photoItem;
        this.aboutList = aboutList;
    }
}
