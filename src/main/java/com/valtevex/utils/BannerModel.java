/*
 * Holds one banner item's image address, tip text and link address. Only the image and tips have
 * setters, and nothing in this class assigns url.
 */
package com.valtevex.utils;

/*实现图片，轮播*/
public class BannerModel {

    private String imageUrl;
    private String mTips;
    private String url;

    public String getTips() {
        return mTips;
    }

    public void setTips(String tips) {
        mTips = tips;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
