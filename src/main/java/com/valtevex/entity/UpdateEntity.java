/*
 * Holds the server's newest Android release: a download url, release notes, an integer version and
 * an integer androidForce, whose values are not interpreted here.
 */
package com.valtevex.entity;

import java.io.Serializable;

/**
 * The newest Android version the server offers.
 */
public class UpdateEntity implements Serializable {

    private String androidUrl;
    private String androidContent;
    private int androidVersion;
    private int androidForce;

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getAndroidContent() {
        return androidContent;
    }

    public int getAndroidVersion() {
        return androidVersion;
    }

    public int getAndroidForce() {
        return androidForce;
    }
}
