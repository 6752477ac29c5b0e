/*
 * Turns an HTTP response body into a Gson-parsed Entity wrapper whose payload type is the type
 * argument fixed by a concrete subclass, then routes the result to one of three hooks.
 * parseNetworkResponse reads the subclass's generic superclass to build the full Entity<T> type.
 * onResponse sends a success flag to onResponseSuccess with the unwrapped payload, a failure flag
 * to onResponseError with the whole wrapper, and a null result to onResponseException. Transport
 * errors reported through onError also end in onResponseException.
 */
package com.valtevex.entity.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.valtevex.entity.Entity;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract  class  EntityCallback<T> extends Callback<Entity<T>> {

    @Override
    public Entity<T> parseNetworkResponse(Response response, int id) throws Exception {
        String resultString = "";
        Entity<T> commonResult = null;
        // Only a subclass that fixes T directly, e.g. new EntityCallback<User>(){...}, has a
        // ParameterizedType superclass; otherwise commonResult stays null and the body is never
        // read.
        Type mySuperClass = getClass().getGenericSuperclass();
        if (mySuperClass instanceof ParameterizedType) {
            Type[] type = ((ParameterizedType) mySuperClass).getActualTypeArguments();
            if (type != null && type.length > 0) {
                // Builds Entity<type[0]> by hand because erasure removes T at runtime, and Gson
                // needs the full parameterized type to fill the payload field with the right
                // class.
                ParameterizedTypeImpl entityType = new ParameterizedTypeImpl(Entity.class, new Type[]{type[0]}, null);
                // The body stream can be read only once and is consumed here.
                resultString = response.body().string();
                commonResult = new Gson().fromJson(resultString, entityType);
            }
        }
        return commonResult;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

        onResponseException(e);

    }

    @Override
    public void onResponse(Entity<T> response, int id) {

        // parseNetworkResponse returns null for an empty body or an unfixed type argument.
        if (response == null) {
            onResponseException(new IllegalStateException("no entity in the response"));
        } else if (response.isSuccess()) {

            try {
                // A failure while unwrapping or inside the subclass's success hook is reported as
                // an exception, not as a server error.
                T entity = response.getEntity();
                onResponseSuccess(entity);
            } catch (Exception e) {
                onResponseException(e);
            }

        } else {

            try {
                onResponseError(response);
            } catch (Exception e) {
            }

        }

    }





    public abstract void onResponseSuccess(T response);

    public abstract void onResponseError(Entity<T> response);


    /**
     * Only logs by default; subclasses override this to react to the failure.
     */
    public void onResponseException(Exception response) {


        Log.e("EntityCallback", response.getMessage(), response);

    }


    /**
     * Minimal ParameterizedType holding a raw class, its type arguments and an optional owner,
     * which is enough for Gson to resolve Entity<T>.
     */
    public static class ParameterizedTypeImpl implements ParameterizedType {

        private final Class raw;
        private final Type[] args;
        private final Type owner;
        public ParameterizedTypeImpl(Class raw, Type[] args, Type owner) {
            this.raw = raw;
            // Null arguments become an empty array, so getActualTypeArguments never returns null.
            this.args = args != null ? args : new Type[0];
            this.owner = owner;
        }
        @Override
        public Type[] getActualTypeArguments() {
            return args;
        }
        @Override
        public Type getRawType() {
            return raw;
        }
        @Override
        public Type getOwnerType() {
            return owner;
        }


    }

}
