/*
 * Hosts the live home screen: a tab strip and a view pager whose pages are a mall-live list and an
 * activity list. Tab titles come from a string array and are passed both to the tab strip and to
 * the pager adapter, with fragments in that fixed order, and the tab layout is then linked to the
 * pager so swiping and tab taps stay in step.
 */
package cn.gallato.cloud.culture.cloud.ui.live;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.live.LivePagerAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.ui.live.fragment.ActiveFragment;
import cn.gallato.cloud.culture.cloud.ui.live.fragment.MallLiveFragment;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeLiveActivity extends BaseActivity {

  TabLayout tabLayout;
  TextView navigationTitleTv;
  ViewPager viewpager;
  private Unbinder unbinder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home_live);
    init();
  }

  /**
   * Views must be bound before the navigation title, tabs and pager are set up, since those steps
   * use the bound fields.
   */
  private void init() {
    AppUtil.setStatusBarTranslucentStatus(this);
    unbinder = ButterKnife.bind(this);
    initNavigation();
    String[] listTitle = getResources().getStringArray(R.array.list_live);
    initTab(listTitle);
    initFragment(listTitle);
  }

  private void initNavigation() {
    navigationTitleTv.setText(getString(R.string.str_navigation_live));
  }

  private void initTab(String[] titles) {
    for (String title : titles) {
      tabLayout.addTab(tabLayout.newTab().setText(title));
    }
  }

  /**
   * Page order follows the list: mall live first, then the activity list, matched by index to the
   * array titles.
   */
  private void initFragment(String[] titles) {
    FragmentManager fm = getSupportFragmentManager();
    MallLiveFragment mallLiveFragment = MallLiveFragment.newInstance();
    ActiveFragment activeFragment = ActiveFragment.newInstance();
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(mallLiveFragment);
    fragments.add(activeFragment);
    List<String> titleList = Arrays.asList(titles);
    LivePagerAdapter livePagerAdapter = new LivePagerAdapter(fm, fragments, titleList);
    viewpager.setAdapter(livePagerAdapter);
    // With the limit equal to the page count (2), both fragments stay alive when switching tabs.
    viewpager.setOffscreenPageLimit(fragments.size());
    tabLayout.setupWithViewPager(viewpager);
  }

  /**
   * Only the header's back button is handled; it closes the screen.
   */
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
    // Releases the bound view fields once the activity is destroyed.
    unbinder.unbind();
  }

}
