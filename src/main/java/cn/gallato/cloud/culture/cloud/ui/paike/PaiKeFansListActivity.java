/*
 * Shows a list of fan entries fetched from a remote service, and swaps in a blank "no content"
 * view when the network is down, the request fails or no rows come back. onCreate binds the views
 * and runs the setup steps in a fixed order. The last step, requestData, starts the list's
 * refresh, which calls back onRefresh. onRefresh performs the HTTP GET, and its callback either
 * fills the adapter or shows the blank view. The intent extra "type" picks the service address and
 * whether a uid is sent, and a flag shared by the callbacks and the blank-view listener decides
 * whether tapping the blank view retries.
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
import cn.gallato.cloud.culture.cloud.adapter.paike.PaiKeFansAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.PaiKeFanEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.decoration.RecycleViewDivider;

public class PaiKeFansListActivity extends BaseActivity implements BlankViewClickListener, XRecyclerView.LoadingListener {

  TextView navigationTitleTv;

  XRecyclerView recyclerView;

  BlankView blankView;

  private PaiKeFansAdapter adapter;

  private long lastClickTime;

  private Unbinder unbinder;

  /**
   * True until the first response or blank-view tap, and again whenever the request is blocked by
   * no network. While false, the blank view ignores taps.
   */
  private boolean isBlankViewCanClick = true;

  private String type;

  private String url = Constant.LIST_FANS_PAIKE;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pai_ke_fans_list);
    init();
  }

  private void init() {
    AppUtil.setStatusBarTranslucentStatus(this);
    // Binding must come first because every later step reads a bound field.
    unbinder = ButterKnife.bind(this);
    initNavigation();
    initBlankView();
    initList();
    initData();
    // This must follow initData because onRefresh reads the url and type set there.
    requestData();
  }

  private void initNavigation() {
    navigationTitleTv.setText(getResources().getString(R.string.str_fans));
  }

  private void initBlankView() {
    blankView.setBlankView(R.mipmap.img_no_content, getResources().getString(R.string.str_no_content));
    blankView.setOnBlankViewClickListener(this);
  }

  private void initList() {
    // The guard keeps the setup from running twice on the same list, which would add a second
    // divider and replace the adapter.
    if (recyclerView.getAdapter() == null) {
      adapter = new PaiKeFansAdapter();
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, AppUtil.dip2px(this, 1), getResources().getColor(R.color.colorGray)));
      recyclerView.setAdapter(adapter);
      // Paging is off, so only refresh calls back into this activity and onLoadMore stays empty.
      recyclerView.setLoadingMoreEnabled(false);
      recyclerView.setLoadingListener(this);
      recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
      recyclerView.setMotionEventSplittingEnabled(false);
    }
  }

  private void initData() {
    // Seeding the debounce clock with the creation time means a back tap within 500 ms of startup
    // is ignored.
    lastClickTime = System.currentTimeMillis();
    type = getIntent().getStringExtra("type");
    // Only the exact value "other" switches to the other-user address. A null or any other value
    // keeps the default.
    if (TextUtils.equals("other", type)) {
      url = Constant.LIST_FANS_OTHER_PAIKE;
    }
  }

  private void showBlankView(boolean isShowBlankView) {
    // Both fields are nulled during teardown, so a response that arrives after the screen is gone
    // returns here without touching any views.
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
    // Without a network no request is started, and the blank view is shown with retry taps
    // allowed.
    if (!NetUtil.isNetworkConnected(this)) {
      isBlankViewCanClick = true;
      showBlankView(true);
      return;
    }
    recyclerView.refresh();
  }

  @Override
  public void onRefresh() {
    CwHttp cwHttp = CwHttp.with(url);
    LogUtil.printE("uid = " + Constant.CW_UID_PAIKEW_OTHER + "  url = " + url);
    // Any non-empty type adds the uid, even though initData changed the address only for "other".
    if (!TextUtils.isEmpty(type)) {
      cwHttp.addParam("uid", Constant.CW_UID_PAIKEW_OTHER);
    }
    cwHttp.get(new HttpCallback<PaiKeFanEntity.ItemPaiKeFanEntity>() {
      @Override
      public void onObjectSuccess(PaiKeFanEntity.ItemPaiKeFanEntity entity) {

        // A null entity returns without changing the views or the retry flag.
        if (entity == null)
          return;

        // A null row list and an empty one are both treated as no content.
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
        // An error shows the blank view with retry taps disabled, the same as an empty result.
        isBlankViewCanClick = false;
        showBlankView(true);
      }
    });
  }

  @Override
  public void onLoadMore() {

  }

  @Override
  public void onBlankViewClickListener(View view) {
    if (!isBlankViewCanClick)
      return;


    // Clearing the flag first turns further taps into no-ops while this retry runs. requestData
    // sets the flag back to true only if the network is still down.
    isBlankViewCanClick = false;
    showBlankView(false);
    requestData();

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

    // The mark moves even for ignored clicks. For example, if the last click was at 700 and a tap
    // comes at 1000, that tap is ignored and the mark becomes 1000, so the next tap must come at
    // 1500 or later.
    lastClickTime = currentTime;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Destroying the list before unbinding releases its resources. unbind then clears the other
    // bound fields and the back listener.
    if (recyclerView != null) {
      recyclerView.destroy();
      recyclerView = null;
    }
    unbinder.unbind();
  }
}
