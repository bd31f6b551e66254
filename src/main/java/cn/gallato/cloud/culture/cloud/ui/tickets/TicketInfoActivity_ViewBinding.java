/*
 * Connects TicketInfoActivity to its layout. The constructor fills the title and cover fields and
 * wires the back and purchase views to the activity's onClick through debouncing listeners,
 * keeping each wired view for unbind. unbind nulls both fields and detaches both listeners, and
 * throws if called again.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class TicketInfoActivity_ViewBinding implements Unbinder {
  private TicketInfoActivity target;

  private View view2131297405;

  private View view2131296445;

  public TicketInfoActivity_ViewBinding(TicketInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TicketInfoActivity_ViewBinding(final TicketInfoActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    // If the window lacks this id, the lookup throws naming coverImg, and the activity's init
    // stops before the ticket is requested.
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.img_cover_detail_ticket, "field 'coverImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The purchase tap is forwarded even before the ticket loads; the activity decides whether to
    // proceed.
    view = Utils.findRequiredView(source, R.id.btn_purchase_ticket, "method 'onClick'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TicketInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what turns a second call into an IllegalStateException.
    this.target = null;

    target.navigationTitleTv = null;
    target.coverImg = null;

    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
  }
}
