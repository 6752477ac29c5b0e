/*
 * Receives either a parsed entity or an error message from a request.
 */
package com.valtevex.entity.callback;

public interface IEntityListener<T> {
    void onEntity(T entity);

    void onError(String error);
}
