/*
 * Shows the user agreement by reusing PrivacyPolicyActivity's whole flow and overriding only the
 * layout, the title text and the page address.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;

/**
 * 用户协议：在网页里打开用户协议页面，同隐私政策
 */
public class UserAgreementActivity extends PrivacyPolicyActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected String pageTitle() {
        return "用户协议";
    }

    @Override
    protected String pageUrl() {
        return Constant.USER_AGREEMENT;
    }
}
