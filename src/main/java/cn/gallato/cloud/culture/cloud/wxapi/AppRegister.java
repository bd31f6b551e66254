/*
 * Registers APP_ID with the WeChat SDK each time this receiver gets a broadcast, creating a new
 * IWXAPI for every call.
 */
package cn.gallato.cloud.culture.cloud.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	@Override
	public void onReceive(Context context, Intent intent) {

		// No app id is given here; it is supplied by registerApp below.
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

		msgApi.registerApp(APP_ID);
	}
}
