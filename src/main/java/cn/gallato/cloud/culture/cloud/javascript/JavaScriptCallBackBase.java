/*
 * Supplies a default commonBack that finishes the given activity; a subclass overrides it to keep
 * the page open instead.
 */
package cn.gallato.cloud.culture.cloud.javascript;

import android.app.Activity;

/**
 * 网页与原生交互回调的基类，页面按需实现JavaScriptCallBack的各个回调；
 * 网页要求返回时默认关闭当前页面
 */
public abstract class JavaScriptCallBackBase implements JavaScriptCallBack {

    @Override
    public void commonBack(Activity activity) {
        activity.finish();
    }
}
