/*
 * Has the same shape as PublicEntity, except that the payload is a list of EntityPublic, for
 * answers that return several items at once.
 */
package com.valtevex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An answer whose entity is a list.
 */
public class PublicListEntity implements Serializable {

    private boolean success;
    private String message;
    private List<EntityPublic> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityPublic> getEntity() {
        return entity;
    }
}
