/*
 * Empty subclass; WeChat callback handling comes entirely from WXCallbackActivity.
 */
package cn.gallato.cloud.culture.cloud.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
