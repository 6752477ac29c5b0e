package com.valtevex.entity;

import java.io.Serializable;

/**
 * A certificate.
 */
public class CerEntity implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
