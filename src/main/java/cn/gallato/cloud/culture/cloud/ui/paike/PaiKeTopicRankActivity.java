/*
 * Shows the topic ranking screen: a header with a title and a top image, and a swipeable pager of
 * three ranking fragments tied to a sliding tab strip. initTab builds the fragments in a fixed
 * order and pairs them with tab titles from a string array through the pager adapter. The screen
 * opens on the page given by the intent's "pos" extra.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.paike.PaikewPagerAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.fragment.TopicHotRankFragment;
import cn.gallato.cloud.culture.cloud.ui.paike.fragment.TopicPhotoRankFragment;
import cn.gallato.cloud.culture.cloud.ui.paike.fragment.TopicVideoRankFragment;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaiKeTopicRankActivity extends BaseActivity {

  /**
   * Assigned by PaiKeTopicRankActivity_ViewBinding during ButterKnife.bind and cleared by its
   * unbind.
   */
  TextView navigationTitleTv;
  SlidingTabLayout tabLayout;
  ImageView topImg;
  CustomViewPager viewPager;

  private Unbinder unbinder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_topic_rank);
    init();
  }

  private void init() {
    AppUtil.setStatusBarTranslucentStatus(this);
    // bind has to run before initNavigation and initTab, which use the bound views.
    unbinder = ButterKnife.bind(this);
    initNavigation();
    initTab();
  }

  private void initNavigation() {
    navigationTitleTv.setText(getResources().getString(R.string.str_topic));
    AppUtil.loadRes(R.mipmap.ic_top_topic, topImg);
  }

  private void initTab() {
    int index = getIntent().getIntExtra("pos", 0);
    String[] tabTitles = getResources().getStringArray(R.array.list_tab_rank_topic);
    FragmentManager fragmentManager = getSupportFragmentManager();
    TopicHotRankFragment topicHotRankFragment = TopicHotRankFragment.newInstance();
    TopicVideoRankFragment topicVideoRankFragment = TopicVideoRankFragment.newInstance();
    TopicPhotoRankFragment topicPhotoRankFragment = TopicPhotoRankFragment.newInstance();
    // The list order hot, video, photo must line up with the order of titles in
    // list_tab_rank_topic, since the adapter and the tab strip match them by position.
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(topicHotRankFragment);
    fragments.add(topicVideoRankFragment);
    fragments.add(topicPhotoRankFragment);
    PaikewPagerAdapter pagerAdapter = new PaikewPagerAdapter(fragmentManager, fragments, Arrays.asList(tabTitles));
    viewPager.setIsCanScroll(true);
    viewPager.setAdapter(pagerAdapter);
    // A limit equal to the page count, 3, keeps every ranking fragment alive while it is off
    // screen, so switching tabs does not rebuild them.
    viewPager.setOffscreenPageLimit(fragments.size());
    tabLayout.setViewPager(viewPager, tabTitles);
    // With no "pos" extra the index is 0, so the first page, the hot ranking, opens.
    viewPager.setCurrentItem(index);
  }

  /**
   * The binding class wires only the header back view to this method, and that view closes the
   * screen.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_back_header_common:
        finish();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }
}
