// Stand-in for the BaseOkHttp library: HTTP requests. Hands the request on to okhttp and calls the
// listener on the main thread with the body, or with the error when the request fails or the
// server answers with a status other than 2xx.
package com.kongzue.baseokhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.BaseOkHttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {
    private static final String TAG = "BaseOkHttp";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient okHttpClient;

    private static synchronized OkHttpClient client() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /** POSTs the JSON text as the request body. */
    public static void JSONPOST(Context context, String url, String jsonParameter, final ResponseListener listener) {
        if (BaseOkHttp.DEBUGMODE) {
            Log.i(TAG, "JSONPOST " + url + "\n" + jsonParameter);
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(JSON, jsonParameter))
                    .build();
        } catch (IllegalArgumentException e) {
            mainHandler.post(() -> listener.onResponse(null, e));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (BaseOkHttp.DEBUGMODE) {
                    Log.e(TAG, "JSONPOST " + url + " failed: " + e);
                }
                mainHandler.post(() -> listener.onResponse(null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                Exception error = null;
                try {
                    body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        error = new IOException("HTTP " + response.code() + " " + response.message());
                    }
                } catch (IOException e) {
                    body = null;
                    error = e;
                } finally {
                    response.close();
                }
                if (BaseOkHttp.DEBUGMODE) {
                    Log.i(TAG, "JSONPOST " + url + " answered: " + body);
                }
                final String answer = body;
                final Exception answerError = error;
                mainHandler.post(() -> listener.onResponse(answer, answerError));
            }
        });
    }
}
