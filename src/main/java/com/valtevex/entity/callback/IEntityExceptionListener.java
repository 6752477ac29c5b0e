/*
 * A listener that receives exceptions as well as the entity and error-message callbacks.
 */
package com.valtevex.entity.callback;

public interface IEntityExceptionListener<T> extends IEntityListener<T> {
    void onException(Exception e);

}
