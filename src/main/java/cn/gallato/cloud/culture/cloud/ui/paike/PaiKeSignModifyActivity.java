/*
 * Lets the user edit a sign text and a nickname, both passed in through the intent, and saves them
 * to the server. initData fills the edit fields and a red-highlighted character counter from the
 * intent extras. The binding class forwards sign edits to onTextChanged to keep the counter
 * current, and onClick sends save taps to doSaveSign after a 500 ms throttle. An unchanged save
 * just closes the screen; a changed one is posted with the user's token. On a 200 reply an
 * EventBus event carries the new values back before the screen finishes.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.RequestResultEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PaiKeSignModifyActivity extends BaseActivity {

  /**
   * These five views are assigned by PaiKeSignModifyActivity_ViewBinding when ButterKnife.bind
   * runs in init, and set to null again by its unbind.
   */
  TextView navigationTitleTv;
  TextView saveBtn;
  EditText signEdit;
  EditText usernameEdit;
  TextView cntTv;

  private Unbinder unbinder;

  //记录上次点击的时间
  private long lastClickTime;

  //loading
  private LoadingDialog loading;

  //初始数据
  private String originalSignContent;
  /**
   * Together with originalSignContent, this is kept so doSaveSign can spot an unchanged save;
   * initData sets both to an empty string when the extra is missing or empty, so they are not null
   * after it runs.
   */
  private String originalNicknameContent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pai_ke_sign_modify);
    init();
  }

  /**
   * Binding must come first, because initData and initNavigation write to the bound views, which
   * are null until ButterKnife.bind returns.
   */
  private void init() {
    unbinder = ButterKnife.bind(this);
    AppUtil.setStatusBarTranslucentStatus(this);
    initLoading();
    initData();
    initNavigation();
  }

  private void initLoading() {
    loading = AppUtil.getLoading(this);
  }

  private void initData() {
    // Starting the throttle clock here means onClick ignores any tap in the first 500 ms after the
    // screen opens.
    lastClickTime = System.currentTimeMillis();
    originalSignContent = TextUtils.isEmpty(getIntent().getStringExtra("content")) ? "" : getIntent().getStringExtra("content");
    originalNicknameContent = TextUtils.isEmpty(getIntent().getStringExtra("username")) ? "" : getIntent().getStringExtra("username");
    usernameEdit.setText(originalNicknameContent);
    signEdit.setText(originalSignContent);
    // The red span covers only the digits of the count: 12 characters gives "12/40" with indices 0
    // to 2 red, and 7 gives "7/40" with index 0 red.
    if (originalSignContent.length() >= 10) {
      cntTv.setText(renderColorfulStr(String.valueOf(originalSignContent.length()).concat("/40"), 0, 2));
    } else {
      cntTv.setText(renderColorfulStr(String.valueOf(originalSignContent.length()).concat("/40"), 0, 1));
    }
  }

  private void initNavigation() {
    saveBtn.setVisibility(View.VISIBLE);
    saveBtn.setText(getString(R.string.str_hint_save));
    navigationTitleTv.setText(getResources().getString(R.string.str_sign));
  }

  private void doSaveSign() {
    if (NetUtil.isNetworkConnected(this)) {
      // The sign is trimmed before it is checked, compared and sent; the nickname is used as
      // typed.
      final String signStr = signEdit.getText().toString().trim();
      final String username = usernameEdit.getText().toString();

      if (TextUtils.isEmpty(signStr)) {
        ToastUtil.showShortToast(getResources().getString(R.string.str_sign_input));
      } else if (TextUtils.isEmpty(username)) {
        ToastUtil.showShortToast(getResources().getString(R.string.str_nickname_input));
      } else if (TextUtils.equals(originalSignContent, signStr) && TextUtils.equals(originalNicknameContent, username)) {
        finish();
      } else {
        if (loading != null) {
          loading.show();
        }

        Map<String, Object> paramMap = new HashMap<>(2);
        paramMap.put("profile", signStr);
        paramMap.put("nickname", username);
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.USER_INFO_MODIFY_PAIKE, paramMap);
        // onFinished is empty, so onSuccess and onError each close the loading dialog themselves.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
          @Override
          public void onSuccess(String s) {
            if (loading != null) {
              loading.close();
            }
            // An empty body, or a reply that parses to null, leaves the screen open with no toast.
            // The server's message is shown for any parsed code, but only code 200 sends the event
            // and finishes.
            if (!TextUtils.isEmpty(s)) {
              RequestResultEntity requestResultEntity = JsonUtil.getObject(s, RequestResultEntity.class);
              if (requestResultEntity != null) {
                ToastUtil.showShortToast(requestResultEntity.getMsg());
                if (requestResultEntity.getCode() == 200) {
                  //使用eventbus通知签名活动修改
                  EventBus.getDefault().post(new EventMessage("updateUserSign", signStr, username));
                  finish();
                }
              }
            }
          }

          @Override
          public void onError(Throwable throwable, boolean b) {
            // On failure the dialog closes and a toast is shown. The screen and the typed text stay.
            if (loading != null) {
              loading.close();
            }
            ToastUtil.showShortToast(getResources().getString(R.string.str_network_error));
          }

          @Override
          public void onCancelled(Callback.CancelledException e) {

          }

          @Override
          public void onFinished() {

          }
        });
      }
    } else {
      ToastUtil.showShortToast(getResources().getString(R.string.str_network_error));
    }
  }

  /**
   * 显示多彩色字符串
   *
   * @param content      内容
   * @param starPosition 开始位置
   * @param endPosition  结束位置
   */
  private SpannableStringBuilder renderColorfulStr(String content, int starPosition, int endPosition) {
    SpannableStringBuilder searchBuilder = new SpannableStringBuilder(content);
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the range from turning
    // red; endPosition is exclusive.
    searchBuilder.setSpan(foregroundColorSpan, starPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return searchBuilder;
  }

  /**
   * Called by the binding's text watcher on every change to the sign field. Empty text shows a
   * plain "0/40" and makes the save label unclickable; any other length gets the same red-digit
   * counter that initData builds.
   */
  public void onTextChanged(CharSequence s) {
    if (TextUtils.isEmpty(s)) {
      cntTv.setText("0/40");
      saveBtn.setClickable(false);
    } else {
      if (s.length() >= 10) {
        cntTv.setText(renderColorfulStr(String.valueOf(s.length()).concat("/40"), 0, 2));
      } else {
        cntTv.setText(renderColorfulStr(String.valueOf(s.length()).concat("/40"), 0, 1));
      }
      saveBtn.setClickable(true);
    }
  }


  public void onClick(View view) {
    long currentTime = System.currentTimeMillis();
    // The clock is updated even when a click is dropped, so steady tapping keeps being ignored.
    // For example, taps 300 ms apart are all dropped, because each one is compared with the tap
    // just before it.
    if ((currentTime - lastClickTime) >= 500) {
      switch (view.getId()) {
        case R.id.img_back_header_not_title:
          finish();
          break;
        case R.id.txt_header_not_label:
          doSaveSign();
          break;
      }
    }
    lastClickTime = currentTime;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinding after super.onDestroy releases the bound views, the click listeners and the text
    // watcher that the binding set up.
    unbinder.unbind();
  }
}
