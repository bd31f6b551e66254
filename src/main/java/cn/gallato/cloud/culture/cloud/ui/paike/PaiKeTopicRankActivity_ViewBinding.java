/*
 * Binds the four header and pager views of the topic ranking screen into the activity's fields and
 * sends clicks on the header back view to onClick. The back view is kept in a private field only
 * so unbind can detach its listener. unbind then nulls all four fields and throws if run twice.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.flyco.tablayout.SlidingTabLayout;

public class PaiKeTopicRankActivity_ViewBinding implements Unbinder {
  private PaiKeTopicRankActivity target;

  private View view2131297405;

  /**
   * Takes the window's decor view as the root, so the content view must already be set.
   */
  public PaiKeTopicRankActivity_ViewBinding(PaiKeTopicRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaiKeTopicRankActivity_ViewBinding(final PaiKeTopicRankActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_topic_rank, "field 'tabLayout'", SlidingTabLayout.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.img_top_topic_rank, "field 'topImg'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_topic_rank, "field 'viewPager'", CustomViewPager.class);
    // The description names only the method because the back view has no field in the activity;
    // the lookup still throws if the id is missing.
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
    PaiKeTopicRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.tabLayout = null;
    target.topImg = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
