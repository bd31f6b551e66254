/*
 * Looks up the grid and hint views of UserLikePaiKeWorksFragment by id and sends hint clicks to
 * its setOnClick through ButterKnife's debouncing click listener. unbind clears both fields and
 * removes that listener.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UserLikePaiKeWorksFragment_ViewBinding implements Unbinder {
  private UserLikePaiKeWorksFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's hintTv field has been
   * cleared.
   */
  private View hintTvView;

  public UserLikePaiKeWorksFragment_ViewBinding(final UserLikePaiKeWorksFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_like_paike_user, "field 'recyclerView'", XRecyclerView.class);
    View view =  Utils.findRequiredView(source, R.id.tv_hint_like_paike_user, "field 'hintTv' and method 'setOnClick'");
    target.hintTv = Utils.castView(view, R.id.tv_hint_like_paike_user, "field 'hintTv'", TextView.class);
    hintTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserLikePaiKeWorksFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.hintTv = null;

    hintTvView.setOnClickListener(null);
    hintTvView = null;
  }
}
