/*
 * Receives WeChat SDK results: onCreate and onNewIntent pass the intent to api.handleIntent, which
 * calls back onReq or onResp here. onResp turns a pay result into an EventBus EventMessage,
 * paySuccess for code 0 and payFailure for most others, then closes this activity and the pay
 * page.
 */
package cn.gallato.cloud.culture.cloud.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;

import com.android.pay_library.PayAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{

	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	
    private IWXAPI api;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	// api must exist before onNewIntent runs, since that method uses it without a null check.
    	api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the stored intent keeps getIntent in line with the result just delivered.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

    @Override
    public void onResp(BaseResp resp) {
    	//5：微信支付的回调类型
    	if (resp.getType() == 5) {
			// Code -2 only logs. No event is posted for it, so subscribers receive
			// neither paySuccess nor payFailure.
			if(resp.errCode ==0){
				LogUtil.printE("支付成功");
				//支付成功
				EventBus.getDefault().post(new EventMessage("paySuccess","paySuccess"));
			}else if(resp.errCode ==-1){
				LogUtil.printE("可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等");
				//错误
				EventBus.getDefault().post(new EventMessage("payFailure","payFailure"));
			} else if(resp.errCode == -2) {
				LogUtil.printE("用户取消 无需处理。发生场景：用户不支付了，点击取消，返回APP");
			}else {
				EventBus.getDefault().post(new EventMessage("payFailure","payFailure"));
			}
		}else {
			// Responses that are not pay results are also reported as payFailure.
			EventBus.getDefault().post(new EventMessage("payFailure","payFailure"));
		}

		// Runs after every response, whatever its type or code, so the activity never stays open.
		finish();
		PayAPI.closePayPage();
		// Zero resource ids mean the activity closes with no animation.
		overridePendingTransition(0, 0);
    }
}
