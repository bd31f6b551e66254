/*
 * Shows a search box with a cancel control and no opening or closing animation. init binds the
 * views, makes the status bar translucent, records the start time as the last click, and registers
 * the activity as the box's editor-action listener. onClick closes the screen on cancel only when
 * at least 500 ms have passed since the previous click or since creation. onDestroy releases the
 * bindings.
 */
package cn.gallato.cloud.culture.cloud.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.edit_search)
    EditText editText;

    private Unbinder unbinder;
    private long lastTimeClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();
    }

    private void init() {
        // Passing 0 for both animations turns off the opening transition; finish and onDestroy do
        // the same for closing.
        overridePendingTransition(0, 0);
        unbinder = ButterKnife.bind(this);
        AppUtil.setStatusBarTranslucentStatus(this);
        // Seeding with the creation time means a cancel tap within the first 500 ms is ignored.
        lastTimeClick = System.currentTimeMillis();
        editText.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(editText.getText().toString())) {
            }
        }
        // Returning true marks every editor action as handled, whatever the action or the text.
        return true;
    }

    @OnClick({R.id.tv_cancel_search})
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: clicks at 1000 ms and 1300 ms have a gap of 300, so the second is dropped; a
        // later click at 1900 ms has a gap of 600 and passes.
        if (currentTimeMillis - lastTimeClick >= 500) {
            switch (view.getId()) {
                case R.id.tv_cancel_search:
                    finish();
                    overridePendingTransition(0, 0);
                    break;
                default:
                    break;
            }
        }
        // The time is stored even for ignored clicks, so each tap restarts the 500 ms window.
        lastTimeClick = currentTimeMillis;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(0, 0);
        unbinder.unbind();
    }
}
