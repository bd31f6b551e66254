/*
 * Binds MainActivity's bottom-tab views and click handling. The constructor looks up ten required
 * image and text views under a source view and writes them into the activity's fields. It then
 * puts a debouncing click listener on five container views, and each listener forwards to the
 * activity's single onClick. The container views are kept in fields so unbind can detach their
 * listeners later. Calls must run in order: construct once, then unbind once, because a second
 * unbind finds target already null and throws IllegalStateException.
 */
package cn.gallato.cloud.culture.cloud.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MainActivity target;

  /**
   * Keeps the home container so unbind can clear its listener; the four fields below do the same
   * for the mall, paike, stand and me containers.
   */
  private View view2131296936;

  private View view2131296939;

  private View view2131296941;

  private View view2131296944;

  private View view2131296940;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set,
   * otherwise the required lookups below throw.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted field name when the id is absent under source, and
    // castView checks that the view matches the field's type, ImageView or TextView here.
    view = Utils.findRequiredView(source, R.id.img_home, "field 'homeImg'");
    target.homeImg = Utils.castView(view, R.id.img_home, "field 'homeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'homeTv'");
    target.homeTv = Utils.castView(view, R.id.tv_home, "field 'homeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_mall, "field 'mallImg'");
    target.mallImg = Utils.castView(view, R.id.img_mall, "field 'mallImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mall, "field 'mallTxt'");
    target.mallTxt = Utils.castView(view, R.id.tv_mall, "field 'mallTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_stand, "field 'standImg'");
    target.standImg = Utils.castView(view, R.id.img_stand, "field 'standImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_stand, "field 'standTv'");
    target.standTv = Utils.castView(view, R.id.tv_stand, "field 'standTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_me, "field 'meImg'");
    target.meImg = Utils.castView(view, R.id.img_me, "field 'meImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_me, "field 'meTv'");
    target.meTv = Utils.castView(view, R.id.tv_me, "field 'meTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_paike, "field 'paikeImg'");
    target.paikeImg = Utils.castView(view, R.id.img_paike, "field 'paikeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_paike, "field 'paikeTv'");
    target.paikeTv = Utils.castView(view, R.id.tv_paike, "field 'paikeTv'", TextView.class);
    // All five containers route to the same target.onClick, which tells them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.ll_container_home, "method 'onClick'");
    // Storing the view here lets unbind reach it without a second lookup.
    view2131296936 = view;
    // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession before
    // doClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_mall, "method 'onClick'");
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_paike, "method 'onClick'");
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_stand, "method 'onClick'");
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_me, "method 'onClick'");
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing it, so the activity's fields can still be nulled
    // after this binding drops its reference.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity once it no longer needs them.
    target.homeImg = null;
    target.homeTv = null;
    target.mallImg = null;
    target.mallTxt = null;
    target.standImg = null;
    target.standTv = null;
    target.meImg = null;
    target.meTv = null;
    target.paikeImg = null;
    target.paikeTv = null;

    // Each anonymous listener captures the final target parameter, so removing the listeners is
    // what stops the views from keeping the activity reachable.
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
  }
}
