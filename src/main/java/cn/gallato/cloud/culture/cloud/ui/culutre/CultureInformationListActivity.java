/*
 * Screen that fetches the news categories and shows them as tabs over a swipeable pager. When the
 * request fails, returns nothing or there is no network, it falls back to a blank view that
 * retries on tap. onCreate binds the views, prepares the blank view and loading dialog, then calls
 * requestNewsClassify. Its callback builds the pager adapter from the category list and hands the
 * names to the tab layout in the same order. showBlankView is the single switch between the two
 * states, and it also decides whether the blank view accepts taps.
 */
package cn.gallato.cloud.culture.cloud.ui.culutre;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;
import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.cultural.CulturePagetAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.NewsClassifyEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CultureInformationListActivity extends BaseActivity implements BlankViewClickListener {

  SlidingTabLayout tabLayout;
  CustomViewPager viewpager;
  BlankView blankView;

  private Unbinder unbinder;
  /**
   * Time of the last header tap, used for onClick's 500 ms debounce.
   */
  private long lastClickTime;

  private boolean isBlankViewCanClick = true;

  private LoadingDialog loading;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_culture_information_list);
    init();
  }

  private void init() {
    unbinder = ButterKnife.bind(this);
    AppUtil.setStatusBarTranslucentStatus(this);
    lastClickTime = System.currentTimeMillis();
    initBlankView();
    initLoading();
    requestNewsClassify();
  }

  private void initBlankView() {
    blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
    blankView.setOnBlankViewClickListener(this);
  }

  private void initLoading() {
    loading = AppUtil.getLoading(this);
  }

  private void requestNewsClassify() {
    if (NetUtil.isNetworkConnected(this)) {
      if (loading != null) {
        loading.show();
      }
      HashMap<String, Object> map = new HashMap<>();
      map.put("mid", 0);
      map.put("pid", 0);
      RequestParams params = AppUtil.configRequestParamsWithToken(Constant.LIST_CLASSIFY_NEWS, map);
      x.http().get(params, new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
          // The dialog is closed before any other handling, so it disappears even when the body is
          // empty or the screen is finishing.
          if (loading != null && loading.isShow()) {
            loading.close();
          }
          if (!TextUtils.isEmpty(s)) {
            // Skips view work if the activity is already finishing when the response arrives.
            if (!isFinishing()) {
              NewsClassifyEntity entity = JsonUtil.getObject(s, NewsClassifyEntity.class);
              if (entity != null && entity.getCode() == 200 && entity.getData() != null && !entity.getData().isEmpty()) {
                showBlankView(false);
                CulturePagetAdapter adapter = new CulturePagetAdapter(getSupportFragmentManager(), entity.getData());
                viewpager.setAdapter(adapter);
                // A limit equal to the category count keeps every page attached once created, so
                // switching tabs does not recreate them; for example, 5 categories give a limit of
                // 5.
                viewpager.setOffscreenPageLimit(entity.getData().size());
                viewpager.setCurrentItem(0, false);
                viewpager.setIsCanScroll(true);

                List<String> tabList = new ArrayList<>();
                for (NewsClassifyEntity.ItemNewsClassifyEntity item : entity.getData()) {
                  tabList.add(item.getName());
                }
                // Names are collected in the same order as the data passed to the pager adapter,
                // so each title lines up with its page.
                tabLayout.setViewPager(viewpager, tabList.toArray(new String[0]));
              } else {
                showBlankView(true);
              }
            }
          }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
          if (loading != null && loading.isShow()) {
            loading.close();
          }
          showBlankView(true);
        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
      });
    } else {
      showBlankView(true);
    }
  }

  private void showTimeLine() {
    IntentUtil.startActivity(this, CultureInformationTimeLineActivity.class);
  }

  public void onClick(View view) {
    long currentClickTime = System.currentTimeMillis();
    // Taps less than 500 ms after the previous one are dropped. The timestamp is updated anyway,
    // so a burst of quick taps opens nothing.
    if (currentClickTime - lastClickTime >= 500) {
      switch (view.getId()) {
        case R.id.img_back_culture_information:
          // 返回按钮
          finish();
          break;
        case R.id.img_share_culture_information:
          // 打开时间轴
          showTimeLine();
          break;
        default:
          break;
      }
    }
    lastClickTime = currentClickTime;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  private void showBlankView(boolean isShow) {
    // The null check covers calls after unbind, when the bound fields have been cleared.
    if (tabLayout != null && blankView != null && viewpager != null) {
      if (isShow) {
        tabLayout.setVisibility(View.GONE);
        viewpager.setVisibility(View.GONE);
        blankView.setVisibility(View.VISIBLE);
        isBlankViewCanClick = true;
      } else {
        tabLayout.setVisibility(View.VISIBLE);
        viewpager.setVisibility(View.VISIBLE);
        blankView.setVisibility(View.GONE);
        isBlankViewCanClick = false;
      }
    }
  }

  @Override
  public void onBlankViewClickListener(View view) {
    if (isBlankViewCanClick && NetUtil.isNetworkConnected(this)) {
      // The tabs and pager are shown before the request, so the blank view is hidden while
      // loading; the callback switches back if the request fails.
      showBlankView(false);
      requestNewsClassify();
    }
  }
}
