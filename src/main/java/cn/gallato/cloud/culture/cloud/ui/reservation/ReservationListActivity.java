/*
 * Shows a screen whose header title is the party reservation string and whose header back control
 * closes it. onCreate inflates the layout, then init makes the status bar translucent, binds views
 * with ButterKnife and fills in the title. The Unbinder returned by binding is kept and released
 * in onDestroy.
 */
package cn.gallato.cloud.culture.cloud.ui.reservation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

public class ReservationListActivity extends BaseActivity {

    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_list);
        // init must run after setContentView, because ButterKnife.bind looks up the bound views in
        // the inflated layout.
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Binding has to come before initNavigation, since navigationTitleTv stays null until bind
        // assigns it.
        unbinder = ButterKnife.bind(this);
        initNavigation();
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.party_reservation));
    }

    @OnClick(R.id.tv_back_header_common)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_header_common:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view reference and the click listener that bind set up.
        unbinder.unbind();
    }
}
