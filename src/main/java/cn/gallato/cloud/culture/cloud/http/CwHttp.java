/*
 * Fluent wrapper around the xUtils HTTP client: with(url) makes an instance, addParam collects
 * request values, and get, post, delete or put sends them asynchronously. Each verb rebuilds
 * RequestParams from the URL and the current map through AppUtil.configRequestParamsWithToken,
 * then hands the HttpCallback to x.http(), which reports the outcome through it.
 */
package cn.gallato.cloud.culture.cloud.http;

import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.HashMap;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CwHttp {
    /**
     * Lives as long as the instance, so a second send reuses every value added before it; a
     * repeated key overwrites the earlier value.
     */
    private HashMap<String, Object> params = new HashMap<>();
    private String mUrl;

    public CwHttp(String url) {
        this.mUrl = url;
    }

    public static CwHttp with(String url) {
        return new CwHttp(url);
    }

    public CwHttp addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void get(HttpCallback callback) {
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(mUrl, params);
        x.http().get(requestParams, callback);
    }

    public void post(HttpCallback callback) {
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(mUrl, params);
        x.http().post(requestParams, callback);
    }

    public void delete(HttpCallback callback) {
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(mUrl, params);
        x.http().request(HttpMethod.DELETE, requestParams, callback);
    }


    public void put(HttpCallback callback) {
        // url等属性, 请使用RequestParams类进行配置.
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(mUrl, params);
        x.http().request(HttpMethod.PUT, requestParams, callback);
    }
}
