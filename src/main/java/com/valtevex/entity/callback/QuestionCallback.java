/*
 * Parses the response body with Gson into a QuestionAndAnswerEntity and logs the raw JSON at info
 * level before the result reaches onResponse.
 */
package com.valtevex.entity.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.valtevex.entity.QuestionAndAnswerEntity;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class QuestionCallback extends Callback<QuestionAndAnswerEntity> {

    @Override
    public QuestionAndAnswerEntity parseNetworkResponse(Response response,int id) throws IOException {

        String resultString = response.body().string();

        QuestionAndAnswerEntity commonResponse = new Gson().fromJson(resultString,QuestionAndAnswerEntity.class);

        // The raw text is logged only after parsing, so a body that Gson rejects throws before it
        // is logged.
        Log.i("114444", "parserHomeCourse: "+resultString);

        return commonResponse;
    }

}
