/*
 * Binds the topic screen: it finds six required views under the source root, stores them on
 * PaikewTopicActivity's fields, and gives the header's back view a debouncing click listener that
 * calls target.onClick. unbind clears those fields, detaches the listener, and throws if it is
 * called a second time.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.flyco.tablayout.SlidingTabLayout;

public class PaikewTopicActivity_ViewBinding implements Unbinder {
  private PaikewTopicActivity target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View view2131297405;

  public PaikewTopicActivity_ViewBinding(PaikewTopicActivity target) {
    // The search root is the decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PaikewTopicActivity_ViewBinding(final PaikewTopicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_title_topic, "field 'topicTitleTv'");
    target.topicTitleTv = Utils.castView(view, R.id.txt_title_topic, "field 'topicTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_cnt_vote_topic, "field 'topicClickCntTv'");
    target.topicClickCntTv = Utils.castView(view, R.id.txt_cnt_vote_topic, "field 'topicClickCntTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_describe_topic, "field 'describeTv'");
    target.describeTv = Utils.castView(view, R.id.txt_describe_topic, "field 'describeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_header_common, "field 'navigationTitleTv'");
    target.navigationTitleTv = Utils.castView(view, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_topic, "field 'tabLayout'");
    target.tabLayout = Utils.castView(view, R.id.tab_topic, "field 'tabLayout'", SlidingTabLayout.class);
    // Filled here, before the activity's initTab sets the adapter on the pager and links the tab
    // layout to it.
    view = Utils.findRequiredView(source, R.id.viewpager_topic, "field 'viewPager'");
    target.viewPager = Utils.castView(view, R.id.viewpager_topic, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaikewTopicActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicTitleTv = null;
    target.topicClickCntTv = null;
    target.describeTv = null;
    target.navigationTitleTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The anonymous listener holds the activity, so removing it stops the view from keeping the
    // activity referenced.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
