/*
 * Binds OnlineExhibitionDetailActivity's header title, logo and six company text fields to the
 * views with matching ids, and sends back-header clicks to the activity's back method; unbind
 * reverses every assignment.
 */
package cn.gallato.cloud.culture.cloud.ui.online_exhibition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class OnlineExhibitionDetailActivity_ViewBinding implements Unbinder {
  private OnlineExhibitionDetailActivity target;

  private View view2131297405;

  public OnlineExhibitionDetailActivity_ViewBinding(OnlineExhibitionDetailActivity target) {
    // The one-argument form searches from the activity window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineExhibitionDetailActivity_ViewBinding(final OnlineExhibitionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws, with the quoted
    // field name in the message, so a layout change that drops one of these ids fails at bind
    // time.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.companyLogoIv = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogoIv'", ImageView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyNameTv'", TextView.class);
    target.companyProductTv = Utils.findRequiredViewAsType(source, R.id.company_product, "field 'companyProductTv'", TextView.class);
    target.companyBoothTv = Utils.findRequiredViewAsType(source, R.id.company_booth, "field 'companyBoothTv'", TextView.class);
    target.companyAddrTv = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddrTv'", TextView.class);
    target.companyTelTv = Utils.findRequiredViewAsType(source, R.id.company_tel, "field 'companyTelTv'", TextView.class);
    target.companyDescTv = Utils.findRequiredViewAsType(source, R.id.company_desc, "field 'companyDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'back'");
    view2131297405 = view;
    // The back click goes through a debouncing listener, so rapid repeat taps are filtered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineExhibitionDetailActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.companyLogoIv = null;
    target.companyNameTv = null;
    target.companyProductTv = null;
    target.companyBoothTv = null;
    target.companyAddrTv = null;
    target.companyTelTv = null;
    target.companyDescTv = null;

    // The back view's listener is removed so it no longer holds the activity.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
