/*
 * Single no-argument callback, so the listener learns only that opening failed, never why.
 */
package cn.gallato.cloud.culture.cloud.widget.camera.listener;

/**
 * 无法打开相机时回调
 */
public interface ErrorListener {

    void onError();
}
