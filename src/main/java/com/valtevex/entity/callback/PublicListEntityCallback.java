/*
 * Parses the whole response body with Gson into a PublicListEntity without logging it. Concrete
 * subclasses supply onResponse and onError.
 */
package com.valtevex.entity.callback;

import com.google.gson.Gson;
import com.valtevex.entity.PublicListEntity;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class PublicListEntityCallback extends Callback<PublicListEntity> {

    @Override
    public PublicListEntity parseNetworkResponse(Response response, int id) throws IOException {

        String resultString = response.body().string();

        return new Gson().fromJson(resultString, PublicListEntity.class);

    }

}
