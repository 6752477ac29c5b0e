/*
 * Reads the response body, parses it with Gson into a PublicEntity, and logs the raw text.
 * Subclasses still implement onResponse and onError.
 */
package com.valtevex.entity.callback;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.valtevex.entity.PublicEntity;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class PublicEntityCallback extends Callback<PublicEntity> {

    @Override
    public PublicEntity parseNetworkResponse(Response response,int id) throws IOException {

        // The body is consumed here and can't be read again.
        String resultString = response.body().string();

        PublicEntity commonResponse = new Gson().fromJson(resultString,PublicEntity.class);

        Logger.i("commonResponse:%s",resultString);

        return commonResponse;
    }

}
