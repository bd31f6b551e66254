/*
 * Connects OnlineExhibitionActivity's view fields to the views in its layout, routes clicks on the
 * back header to its back method, and undoes both in unbind.
 */
package cn.gallato.cloud.culture.cloud.ui.online_exhibition;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OnlineExhibitionActivity_ViewBinding implements Unbinder {
  private OnlineExhibitionActivity target;

  private View view2131297405;

  public OnlineExhibitionActivity_ViewBinding(OnlineExhibitionActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineExhibitionActivity_ViewBinding(final OnlineExhibitionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_online_exhibition, "field 'recyclerView'", XRecyclerView.class);
    target.keywordsInput = Utils.findRequiredViewAsType(source, R.id.keywords_input, "field 'keywordsInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'back'");
    view2131297405 = view;
    // Clicks pass through a debouncing listener, which filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineExhibitionActivity target = this.target;
    // A second unbind fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.recyclerView = null;
    target.keywordsInput = null;

    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
