/*
 * Base xUtils response handler that turns the raw body into a typed result for two abstract hooks.
 * The constructor works out T from the subclass declaration; onSuccess parses the body with Gson
 * into HttpResponse<T> and calls onObjectSuccess with its data when the code is 200, otherwise
 * onErrorMessage with the server's msg. Empty bodies and transport failures both report the same
 * localized network-error string.
 */
package cn.gallato.cloud.culture.cloud.http.callback;

import android.text.TextUtils;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.application.AppContext;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.xutils.common.Callback;

public abstract class HttpCallback<T> implements Callback.CommonCallback<String> {
    protected Type mType;

    /**
     * Only the direct superclass is read: new HttpCallback<User>(){} gives HttpResponse<User>,
     * while a subclass declared without a type argument gets Object.class.
     */
    public HttpCallback() {
        Type superClass = this.getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            mType = ParameterizedTypeImpl.get(HttpResponse.class, ((ParameterizedType) superClass).getActualTypeArguments()[0]);
        } else {
            mType = Object.class;
        }
    }

    @Override
    public void onSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            onErrorMessage(AppContext.getContext().getString(R.string.str_network_data_error));
        } else {
            HttpResponse<T> httpResponse = new Gson().fromJson(result, mType);
            if (httpResponse.getCode() == 200) {
                onObjectSuccess(httpResponse.getData());
            } else {
                onErrorMessage(httpResponse.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        onErrorMessage(AppContext.getContext().getString(R.string.str_network_data_error));
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    public abstract void onErrorMessage(String message);

    public abstract void onObjectSuccess(T object);
}
