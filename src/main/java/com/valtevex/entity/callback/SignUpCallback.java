/*
 * Parses the response body into a SignUpEntity with Gson and logs the raw text before the result
 * reaches the subclass's onResponse.
 */
package com.valtevex.entity.callback;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.valtevex.entity.SignUpEntity;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class SignUpCallback extends Callback<SignUpEntity> {

    @Override
    public SignUpEntity parseNetworkResponse(Response response,int id) throws IOException {

        String resultString = response.body().string();

        SignUpEntity signUpResponse = new Gson().fromJson(resultString,SignUpEntity.class);

        // Logging happens after parsing, so a body that Gson rejects is never logged here.
        Logger.i("signUpResponse: "+resultString);

        return signUpResponse;
    }

}
