package com.m23.cashpoin3.models.objects;

/**
 * One banner of the home screen (getBanners, data[]), parsed by Gson with the JSON key "imgurl".
 */
public final class BannerModel {

    /**
     * Banner image, relative to the server base URL.
     */
    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }
}
