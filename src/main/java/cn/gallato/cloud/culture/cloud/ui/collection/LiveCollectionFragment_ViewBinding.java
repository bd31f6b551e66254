/*
 * Fills LiveCollectionFragment's four view fields from views found by id under the given root, and
 * sends clicks on the delete button to the fragment's onClick through a debouncing listener.
 * unbind() nulls those fields and removes the listener; a second call throws
 * IllegalStateException.
 */
package cn.gallato.cloud.culture.cloud.ui.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LiveCollectionFragment_ViewBinding implements Unbinder {
  private LiveCollectionFragment target;

  /**
   * Kept so unbind can detach the click listener after the target's deleteBtn field has been
   * nulled.
   */
  private View deleteBtnView;

  @UiThread
  public LiveCollectionFragment_ViewBinding(final LiveCollectionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_live_collection, "field 'recyclerView'", XRecyclerView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_live_collection, "field 'bottomLayout'", RelativeLayout.class);
    View view;
    // Throws if the id is absent; the description names both the field and the click method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.btn_delete_live_collection, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = Utils.castView(view, R.id.btn_delete_live_collection, "field 'deleteBtn'", TextView.class);
    deleteBtnView = view;
    // The debouncing listener drops further clicks that arrive right after one, so a fast double
    // tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box_live_collection, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCollectionFragment target = this.target;
    // A cleared target marks this binding as already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bottomLayout = null;
    target.deleteBtn = null;
    target.checkBox = null;

    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
