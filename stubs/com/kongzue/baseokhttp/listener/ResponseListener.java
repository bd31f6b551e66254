// Stand-in for the BaseOkHttp library: the answer to one request, called on the main thread.
package com.kongzue.baseokhttp.listener;

public interface ResponseListener {
    /**
     * @param response the body the server sent
     * @param error    null when the request succeeded, else what went wrong
     */
    void onResponse(String response, Exception error);
}
