/*
 * Binds the other-user video list fragment's views from its inflated layout. The constructor looks
 * up the required list and hint views by id, stores them in the fragment's fields, and sends
 * debounced clicks on the hint view to setOnClick. unbind must come after construction and may run
 * only once, because it clears those fields and the listener.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OtherUserVideoPaiKeWorksFragment_ViewBinding implements Unbinder {
  private OtherUserVideoPaiKeWorksFragment target;

  /**
   * Holds the hint view so that unbind can detach the click listener it set.
   */
  private View view2131297478;

  public OtherUserVideoPaiKeWorksFragment_ViewBinding(final OtherUserVideoPaiKeWorksFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_video_paike_user, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_hint_video_paike_user, "field 'hintTv' and method 'setOnClick'");
    target.hintTv = Utils.castView(view, R.id.tv_hint_video_paike_user, "field 'hintTv'", TextView.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OtherUserVideoPaiKeWorksFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.hintTv = null;

    view2131297478.setOnClickListener(null);
    view2131297478 = null;
  }
}
