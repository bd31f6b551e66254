/*
 * Shows one category's news as a paged list and opens a news detail screen when an item is tapped.
 * The list loads only once the page is both visible and laid out: setUserVisibleHint and
 * onViewCreated both call requestData, which lets the first refresh through only when the view,
 * visibility, network and first-load flags all line up. recyclerView.refresh then reaches
 * onRefresh and refreshData. refreshData replaces the list with page 1, and loadMoreData appends
 * the page at currentPageIndex, ten items per request. A blank view replaces the list when there
 * is no data, an error or no network, and tapping it retries.
 */
package cn.gallato.cloud.culture.cloud.ui.culutre;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.cultural.CultureInformationAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.InternationalCulturalNewInfomationEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.ui.information.NewsDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CultureInformationFragment extends Fragment implements OnItemClickListener, XRecyclerView.LoadingListener, BlankViewClickListener {

  /**
   * Category sent with every list request, read from the arguments; it stays 0 if no arguments
   * were given.
   */
  private int id;

  private Unbinder unbinder;

  private View decorView;

  /**
   * Time of the last item tap, used for the 500 ms debounce in onItemClick.
   */
  private long lastClickTime;

  private CultureInformationAdapter adapter;

  XRecyclerView recyclerView;
  BlankView blankView;

  /**
   * These three flags gate requestData so the automatic first load runs at most once, and only
   * after both onViewCreated and a visible hint have happened, whichever comes last.
   */
  private boolean isViewCreated;
  private boolean isUIVisible;
  private boolean isFirstLoad = true;

  /**
   * Next page to request. A refresh resets it to 1 and each non-empty page advances it, so after a
   * refresh of page 1 it is 2 and the next load more asks for p=2.
   */
  private int currentPageIndex = 1;

  /**
   * True only while the blank view is showing, so a tap on the hidden blank view cannot trigger a
   * refresh.
   */
  private boolean isBlankViewCanClick = true;

  /**
   * Stores title and id in the arguments so they survive fragment recreation; only id is read back
   * in this class.
   */
  public static CultureInformationFragment newInstance(String title, int id) {
    CultureInformationFragment fragment = new CultureInformationFragment();
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putInt("id", id);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      id = getArguments().getInt("id");
    }
    adapter = new CultureInformationAdapter(getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated view is kept and reused if onCreateView runs again, while binding is redone on
    // that same tree each time.
    if (decorView == null) {
      decorView = inflater.inflate(R.layout.fragment_culture_information, container, false);
    }
    unbinder = ButterKnife.bind(this, decorView);
    return decorView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    isViewCreated = true;
    init();
  }

  private void init() {
    lastClickTime = System.currentTimeMillis();
    initList();
    initBlankView();
    requestData();
  }

  private void initBlankView() {
    blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
    blankView.setOnBlankViewClickListener(this);
  }

  private void initList() {
    // The adapter check makes the list setup happen once, even when init runs again on the reused
    // view.
    if (recyclerView.getAdapter() == null) {
      recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      recyclerView.setAdapter(adapter);
      recyclerView.setLoadingListener(this);
      recyclerView.setLoadingMoreEnabled(true);
      recyclerView.setMotionEventSplittingEnabled(false);
      recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

      adapter.setOnItemClickListener(this);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      isUIVisible = true;
      requestData();
    } else {
      isUIVisible = false;
    }
  }

  private void requestData() {
    // Clearing isUIVisible as well as isFirstLoad means later visible hints do nothing. refresh()
    // drives the header and the loading listener's onRefresh, which calls refreshData.
    if (isUIVisible && isViewCreated && isFirstLoad && NetUtil.isNetworkConnected(getActivity())) {
      isFirstLoad = false;
      isUIVisible = false;
      recyclerView.refresh();
    }
  }

  private void refreshData() {
    if (NetUtil.isNetworkConnected(getActivity())) {
      // Paging restarts so the response replaces the adapter's data rather than being appended to
      // it.
      currentPageIndex = 1;
      HashMap<String, Object> map = new HashMap<>();
      map.put("category", id);
      map.put("p", currentPageIndex);
      map.put("n", 10);
      RequestParams params = AppUtil.configRequestParamsWithToken(Constant.LIST_NEWS, map);
      x.http().get(params, new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
          if (!TextUtils.isEmpty(s)) {
            InternationalCulturalNewInfomationEntity entity = JsonUtil
                    .getObject(s, InternationalCulturalNewInfomationEntity.class);
            // Only code 200 counts as success; any other code or a null parse result is shown the
            // same way as an empty result.
            if (entity != null && entity.getCode() == 200) {
              if (entity.getData() != null && !entity.getData().isEmpty()) {
                adapter.setData(entity.getData());
                currentPageIndex++;
                if (recyclerView != null && blankView != null) {
                  recyclerView.setVisibility(View.VISIBLE);
                  blankView.setVisibility(View.GONE);
                  isBlankViewCanClick = false;
                }
              } else {
                if (recyclerView != null && blankView != null) {
                  recyclerView.setVisibility(View.GONE);
                  blankView.setVisibility(View.VISIBLE);
                  isBlankViewCanClick = true;
                  // With no first page there is nothing more to load, so load more is switched
                  // off.
                  recyclerView.setNoMore(true);
                }
              }
            } else {
              if (recyclerView != null && blankView != null) {
                recyclerView.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
                isBlankViewCanClick = true;
                recyclerView.setNoMore(true);
              }
            }
          }
          // Runs even for an empty body, so the refresh header is dismissed after every success
          // callback.
          if (recyclerView != null) {
            recyclerView.refreshComplete();
          }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
          if (recyclerView != null && blankView != null) {
            recyclerView.setVisibility(View.GONE);
            blankView.setVisibility(View.VISIBLE);
            isBlankViewCanClick = true;
            recyclerView.refreshComplete();
          }
          ToastUtil.showShortToast(R.string.str_network_data_error);
        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
      });
    } else {
      // Without network the list is hidden behind the blank view, and the pending refresh is ended
      // so the header does not keep spinning.
      if (recyclerView != null && blankView != null) {
        recyclerView.setVisibility(View.GONE);
        blankView.setVisibility(View.VISIBLE);
        isBlankViewCanClick = true;
        recyclerView.refreshComplete();
      }
    }
  }

  private void loadMoreData() {
    if (NetUtil.isNetworkConnected(getActivity())) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("category", id);
      // Requests the page stored by the last successful fetch; the index advances only when that
      // page returns items.
      map.put("p", currentPageIndex);
      map.put("n", 10);
      RequestParams params = AppUtil.configRequestParamsWithToken(Constant.LIST_NEWS, map);
      x.http().get(params, new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
          if (!TextUtils.isEmpty(s)) {
            LogUtil.printE(" 新闻列表信息 = " + s);
            InternationalCulturalNewInfomationEntity entity = JsonUtil
                    .getObject(s, InternationalCulturalNewInfomationEntity.class);
            if (entity != null && entity.getCode() == 200) {
              if (entity.getData() != null && !entity.getData().isEmpty()) {
                adapter.addData(entity.getData());
                currentPageIndex++;
              } else {
                // An empty page marks the end of the list so no further load more is triggered.
                if (recyclerView != null) {
                  recyclerView.setNoMore(true);
                }
              }
            }
          }
          if (recyclerView != null) {
            recyclerView.loadMoreComplete();
          }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
          // Every path ends the load-more state, including errors and no network, so the footer
          // can accept another load.
          if (recyclerView != null) {
            recyclerView.loadMoreComplete();
          }
          ToastUtil.showShortToast(R.string.str_network_data_error);
        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
      });
    } else {
      if (recyclerView != null) {
        recyclerView.loadMoreComplete();
      }
    }
  }

  @Override
  public void onItemClick(View view, int position) {
    long currentClickTime = System.currentTimeMillis();
    // A tap counts only if at least 500 ms passed since the previous one, and lastClickTime is
    // updated either way. Taps at 300 and 600 ms after init therefore open nothing, since each gap
    // is under 500.
    if (currentClickTime - lastClickTime >= 500) {
      if (adapter != null) {
        InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity entity = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", entity.getId());
        IntentUtil.startActivity(getActivity(), NewsDetailActivity.class, bundle);
      }
    }
    lastClickTime = currentClickTime;
  }

  @Override
  public void onBlankViewClickListener(View view) {
    // Retries a refresh only while the blank view is showing and a network is available.
    if (isBlankViewCanClick && NetUtil.isNetworkConnected(getActivity())) {
      refreshData();
    }
  }

  @Override
  public void onRefresh() {
    refreshData();
  }

  @Override
  public void onLoadMore() {
    loadMoreData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (recyclerView != null) {
      // The list view is destroyed and nulled before unbinding. Request callbacks that arrive
      // later find it null and skip their view updates.
      recyclerView.destroy();
      recyclerView = null;
    }
    unbinder.unbind();
  }
}
