/*
 * Single-field bean for one banner image path, read and written through its getter and setter.
 */
package com.alrato.wuzhongbudeng.core.bean;

/**
 * 主页轮播广告图片，imageUri 为相对服务器基地址的路径
 */
public class ADImg {
    private String imageUri;

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }
}
