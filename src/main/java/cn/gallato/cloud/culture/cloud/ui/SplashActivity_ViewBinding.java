/*
 * Connects SplashActivity's view fields to layout views by id and routes clicks on the start
 * button and the countdown label to its onClick. The constructor fills the fields and installs the
 * listeners; unbind reverses both, once, and throws on a second call.
 */
package cn.gallato.cloud.culture.cloud.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept so unbind can detach the listeners after the target's fields are nulled.
   */
  private View experienceBtnView;
  private View timerCountDownTvView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }
  public SplashActivity_ViewBinding(final SplashActivity target, View view) {
    this.target = target;
    // Each lookup throws, naming the field, if the id is missing or has the wrong view type.
    target.defaultImg = Utils.findRequiredViewAsType(view, R.id.img_default_splash, "field 'defaultImg'", ImageView.class);
    target.guideLayout = Utils.findRequiredViewAsType(view, R.id.relate_guider_splash, "field 'guideLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.pager_bottom_splash, "field 'viewPager'", ViewPager.class);
    View view1 = Utils.findRequiredView(view, R.id.btn_start_splash, "field 'experienceBtn' and method 'onClick'");
    target.experienceBtn = Utils.castView(view1, R.id.btn_start_splash, "field 'experienceBtn'", Button.class);
    experienceBtnView = view1;
    // Both listeners call the same target.onClick, which picks the action by view id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.txt_timer_splash, "field 'timerCountDownTv' and method 'onClick'");
    target.timerCountDownTv = Utils.castView(view2, R.id.txt_timer_splash, "field 'timerCountDownTv'", TextView.class);
    timerCountDownTvView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultImg = null;
    target.guideLayout = null;
    target.viewPager = null;
    target.experienceBtn = null;
    target.timerCountDownTv = null;

    // Detaches the click listeners so the views no longer call back into the activity.
    experienceBtnView.setOnClickListener(null);
    experienceBtnView = null;
    timerCountDownTvView.setOnClickListener(null);
    timerCountDownTvView = null;
  }
}
