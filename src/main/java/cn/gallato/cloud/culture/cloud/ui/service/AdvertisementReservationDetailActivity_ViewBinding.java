/*
 * Connects AdvertisementReservationDetailActivity to its layout. It fills the header title, cover,
 * name and price fields, and routes taps on the header's back view to onClick; unbind reverses all
 * of this once.
 */
package cn.gallato.cloud.culture.cloud.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

/**
 * Binds the fields AdvertisementReservationDetailActivity marks with @BindView and sends the back
 * tap to target.onClick, as ButterKnife's generated bindings do.
 */
public class AdvertisementReservationDetailActivity_ViewBinding implements Unbinder {
  private AdvertisementReservationDetailActivity target;

  private View viewBack;

  public AdvertisementReservationDetailActivity_ViewBinding(AdvertisementReservationDetailActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisementReservationDetailActivity_ViewBinding(final AdvertisementReservationDetailActivity target, View source) {
    this.target = target;

    View view;
    // navigationTitleTv belongs to HeaderScreenActivity, but this binding fills it as well, which
    // lets HeaderScreenActivity.init set the title right after bind.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.img_cover_detail_advertisement, "field 'coverImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_detail_advertisement, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_advertisement, "field 'priceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    viewBack = view;
    // Taps are debounced: a tap that arrives before the previous one has been handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisementReservationDetailActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.coverImg = null;
    target.nameTv = null;
    target.priceTv = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
