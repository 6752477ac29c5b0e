/*
 * Parses the response body into a TrainEntity with Gson and logs the raw text before the result
 * reaches the subclass's onResponse.
 */
package com.valtevex.entity.callback;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.valtevex.entity.TrainEntity;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class TrainEntityCallback extends Callback<TrainEntity> {

    @Override
    public TrainEntity parseNetworkResponse(Response response, int id) throws IOException {

        String resultString = response.body().string();

        TrainEntity trainResponse = new Gson().fromJson(resultString, TrainEntity.class);

        // Logging comes after parsing, so a malformed body throws before anything is logged.
        Logger.i("trainResponse: "+resultString);

        return trainResponse;
    }

}
