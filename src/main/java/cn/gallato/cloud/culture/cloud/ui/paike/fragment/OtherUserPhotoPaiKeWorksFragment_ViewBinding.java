/*
 * Connects the fragment's package-private recyclerView and hintTv fields to views found by id in
 * its layout, and routes clicks on the hint view through a debouncing listener to setOnClick.
 * unbind nulls those fields, removes the listener and clears target, so calling unbind a second
 * time throws IllegalStateException.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OtherUserPhotoPaiKeWorksFragment_ViewBinding implements Unbinder {
  private OtherUserPhotoPaiKeWorksFragment target;

  /**
   * Holds the hint view so unbind can remove its click listener.
   */
  private View view2131297472;

  public OtherUserPhotoPaiKeWorksFragment_ViewBinding(final OtherUserPhotoPaiKeWorksFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_photo_paike_user, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_hint_photo_paike_user, "field 'hintTv' and method 'setOnClick'");
    target.hintTv = Utils.castView(view, R.id.tv_hint_photo_paike_user, "field 'hintTv'", TextView.class);
    view2131297472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OtherUserPhotoPaiKeWorksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.hintTv = null;

    view2131297472.setOnClickListener(null);
    view2131297472 = null;
  }
}
