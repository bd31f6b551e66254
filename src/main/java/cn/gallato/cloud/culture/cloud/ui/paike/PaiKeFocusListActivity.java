/*
 * Shows a list of followed entries from a remote service, with a blank "no content" view for no
 * network, a failed request or no rows. Setup runs in order from onCreate and ends by starting the
 * list's refresh, which calls back onRefresh. The network check lives inside onRefresh, so it
 * covers both the first load and every later refresh, including user pulls. The intent extra
 * "type" picks the address and whether a uid is sent, and a shared flag decides whether a
 * blank-view tap retries.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.paike.PaiKeFocusAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.PaiKeFocusEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PaiKeFocusListActivity extends BaseActivity implements BlankViewClickListener, XRecyclerView.LoadingListener {

  TextView navigationTitleTv;

  XRecyclerView recyclerView;

  BlankView blankView;

  private PaiKeFocusAdapter adapter;

  private long lastClickTime;

  private Unbinder unbinder;

  /**
   * Decides whether a blank-view tap retries. It starts true and is set true again whenever
   * onRefresh finds no network. It becomes false after any response and on each accepted tap.
   */
  private boolean isBlankViewCanClick = true;

  private String type;

  private String url = Constant.LIST_FOCUSED_PAIKE;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pai_ke_focus_list);
    init();
  }

  private void init() {
    AppUtil.setStatusBarTranslucentStatus(this);
    unbinder = ButterKnife.bind(this);
    initNavigation();
    initBlankView();
    initList();
    initData();
    requestData();
  }

  private void initNavigation() {
    navigationTitleTv.setText(getResources().getString(R.string.str_focus));
  }

  private void initBlankView() {
    blankView.setBlankView(R.mipmap.img_no_content, getResources().getString(R.string.str_no_content));
    blankView.setOnBlankViewClickListener(this);
  }

  private void initList() {
    // The guard keeps a second call from replacing the adapter or repeating the list setup.
    if (recyclerView.getAdapter() == null) {
      adapter = new PaiKeFocusAdapter();
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.setAdapter(adapter);
      // Paging is off, so onLoadMore is never needed and stays empty.
      recyclerView.setLoadingMoreEnabled(false);
      recyclerView.setLoadingListener(this);
      recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
      recyclerView.setMotionEventSplittingEnabled(false);
    }
  }

  private void initData() {
    // Seeding with the creation time means a back tap within 500 ms of startup is ignored.
    lastClickTime = System.currentTimeMillis();
    type = getIntent().getStringExtra("type");
    // Only the exact value "other" picks the other-user address. Null or any other value keeps the
    // default.
    if (TextUtils.equals("other", type)) {
      url = Constant.LIST_FOCUSED_OTHER_PAIKE;
    }
  }

  private void showBlankView(boolean isShowBlankView) {
    // Both views are nulled during teardown, so late responses return here without touching views.
    if (recyclerView == null || blankView == null)
      return;

    if (isShowBlankView) {
      blankView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else {
      blankView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      recyclerView.refreshComplete();
    }
  }

  private void requestData(){
    // This only starts the refresh. Whether a request is sent is decided in onRefresh.
    recyclerView.refresh();
  }

  @Override
  public void onRefresh() {
    // Without a network, the request is skipped and the blank view is shown with retry taps
    // allowed.
    if (!NetUtil.isNetworkConnected(this)) {
      isBlankViewCanClick = true;
      showBlankView(true);
      return;
    }
    CwHttp cwHttp = CwHttp.with(url);
    // Any non-empty type adds the uid, although only "other" changed the address.
    if (!TextUtils.isEmpty(type)) {
      cwHttp.addParam("uid", Constant.CW_UID_PAIKEW_OTHER);
    }
    cwHttp.get(new HttpCallback<PaiKeFocusEntity.ItemPaiKeFocusEntity>() {
      @Override
      public void onObjectSuccess(PaiKeFocusEntity.ItemPaiKeFocusEntity entity) {

        if (entity == null)
          return;

        // A null row list and an empty one both count as no content.
        if (entity.getRows() == null || entity.getRows().isEmpty()) {
          isBlankViewCanClick = false;
          showBlankView(true);
          if (recyclerView != null)
            recyclerView.setNoMore(true);
          return;
        }
        adapter.setData(entity.getRows());
        isBlankViewCanClick = false;
        showBlankView(false);
      }

      @Override
      public void onErrorMessage(String message) {
        // An error shows the blank view with retry taps disabled, as an empty result does.
        isBlankViewCanClick = false;
        showBlankView(true);
      }
    });
  }

  public void onClick(View view) {
    long currentTime = System.currentTimeMillis();
    // Clicks within 500 ms of the previous one are ignored
    if ((currentTime - lastClickTime) >= 500) {
      switch (view.getId()) {
        case R.id.tv_back_header_common:
          finish();
          break;
      }
    }

    // The mark moves even when a click is ignored. For example, with the last click at 700, a tap
    // at 1000 is dropped and the next tap must come at 1500 or later.
    lastClickTime = currentTime;
  }

  @Override
  public void onLoadMore() {

  }

  @Override
  public void onBlankViewClickListener(View view) {
    if (!isBlankViewCanClick)
      return;


    // Clearing the flag first makes repeat taps no-ops while the retry runs.
    isBlankViewCanClick = false;
    showBlankView(false);
    requestData();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The list is destroyed before unbind clears the remaining bound fields and the back listener.
    if (recyclerView != null) {
      recyclerView.destroy();
      recyclerView = null;
    }
    unbinder.unbind();
  }
}
