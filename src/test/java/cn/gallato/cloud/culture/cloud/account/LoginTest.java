package cn.gallato.cloud.culture.cloud.account;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.ui.MainActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.SharedPreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** SMS login (from the Me tab, which then shows the user), third-party sign-in, login checks. */
public class LoginTest extends AccountTest {

    @Test
    public void smsCodeLoginSavesTokenClosesAndMeTabShowsUser() {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.ll_container_me));
        // Tapping the Me tab may start screens of its own; clearing them here means nextStarted
        // below sees only what the gated row starts.
        lastStarted();
        tap(main.findViewById(R.id.ll_order_goods_me));
        // open first checks that the started intent names LoginActivity, then opens it with that
        // intent's extras.
        LoginActivity login = open(LoginActivity.class, nextStarted(), "a login-gated row opens login");

        TextView codeButton = login.findViewById(R.id.tv_verification_btn_login);
        TextView loginButton = login.findViewById(R.id.btn_login);
        // With no phone number and no code entered, the login button ignores taps.
        assertFalse(loginButton.isClickable());
        ((EditText) login.findViewById(R.id.edit_phone_number_login)).setText("13912345678");
        // The login screen drops taps within 500 ms of its start, hence the pause.
        tapAfterPause(codeButton);
        // The code request is asynchronous, so this polls for its toast.
        waitUntil("the code sent", () -> "验证码已发送".equals(toast()));
        // While counting down, the button shows the remaining seconds and cannot be tapped.
        assertTrue(codeButton.getText().toString().endsWith("s后重新获取"));
        assertFalse(codeButton.isClickable());
        // Sixty-one seconds of looper time carry the countdown past its end without real waiting,
        // and the button's first label comes back.
        idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", codeButton.getText().toString());
        assertTrue(codeButton.isClickable());

        ((EditText) login.findViewById(R.id.edit_verification_login)).setText(backend.store.smsCode("13912345678"));
        assertTrue(loginButton.isClickable());
        tapAfterPause(loginButton);
        waitUntil("login closed", login::isFinishing);
        assertEquals("登录成功", toast());
        String token = SharedPreferenceUtil.getUserInfo().getToken();
        // The header constant is "Bearer " plus the saved token, so a token "abc" gives "Bearer
        // abc".
        assertEquals("Bearer " + token, Constant.CW_AUTHORIZATION);
        assertEquals("13912345678", backend.store.userByToken(token).get("mobile").getAsString());
        TextView username = main.findViewById(R.id.tv_username_me);
        // The open Me tab refreshes by itself; the expected name is "用户" plus the last four
        // digits, so 13912345678 gives 用户5678.
        waitUntil("the Me tab refreshed", () -> "用户5678".equals(username.getText().toString()));
    }

    @Test
    public void thirdPartySignInFailsWithoutLoggingIn() {
        LoginActivity login = open(LoginActivity.class);
        // No WeChat package is installed in the test's package manager.
        tapAfterPause(login.findViewById(R.id.ll_login_wechat_login));
        assertEquals("您还没有安装微信", toast());

        pause();
        // performClick is used instead of tap so the looper does not run yet and the spinner can
        // be seen while it is still open.
        login.findViewById(R.id.ll_login_weibo_login).performClick();
        Dialog spinner = latestDialog(login);
        assertTrue(spinner.isShowing());
        // Running the pending tasks delivers the failed sign-in.
        idleFor(Duration.ZERO);
        assertFalse("the failed sign-in closes the spinner", spinner.isShowing());
        assertFalse(login.isFinishing());
        // An empty authorization means nothing was logged in.
        assertEquals("", Constant.CW_AUTHORIZATION);
    }

    @Test
    public void badPhoneAndWrongCodeAreRefused() {
        LoginActivity login = open(LoginActivity.class);
        EditText phone = login.findViewById(R.id.edit_phone_number_login);
        TextView codeButton = login.findViewById(R.id.tv_verification_btn_login);
        tapAfterPause(codeButton);
        assertEquals("请输入手机号码", toast());
        phone.setText("12345678901");
        tapAfterPause(codeButton);
        // Eleven digits with the wrong prefix fail the format check.
        assertEquals("手机号码格式不正确", toast());
        // No code was stored, so the refused number never reached the backend.
        assertNull(backend.store.smsCode("12345678901"));

        phone.setText("13912340000");
        tapAfterPause(codeButton);
        waitUntil("the code sent", () -> backend.store.smsCode("13912340000") != null);
        String wrong = "123456".equals(backend.store.smsCode("13912340000")) ? "654321" : "123456";
        ((EditText) login.findViewById(R.id.edit_verification_login)).setText(wrong);
        tapAfterPause(login.findViewById(R.id.btn_login));
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals("", Constant.CW_AUTHORIZATION);
    }
}
