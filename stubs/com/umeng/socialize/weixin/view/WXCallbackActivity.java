// Stand-in for the Umeng social SDK: the activity WeChat opens with the answer to a share or
// sign-in made through Umeng. No share or sign-in is ever sent from here, so it has nothing to
// hand on and closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
