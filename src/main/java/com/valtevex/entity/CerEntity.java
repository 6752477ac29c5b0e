/*
 * Carries a certificate's name and url, with getters only and no setters.
 */
package com.valtevex.entity;

import java.io.Serializable;

/**
 * A certificate.
 */
public class CerEntity implements Serializable {

    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
