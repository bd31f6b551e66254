/*
 * Looks up CreateSellGoodsActivity's views in its layout, assigns them to its fields, and sends
 * clicks on six views to its onClick. The constructor runs when init calls ButterKnife.bind, and
 * unbind runs from onDestroy. The six clickable views are kept in fields so unbind can later
 * remove their listeners, and it nulls every bound field as well.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class CreateSellGoodsActivity_ViewBinding implements Unbinder {
  private CreateSellGoodsActivity target;

  private View view2131297219;

  private View view2131297646;

  private View view2131297635;

  private View view2131297405;

  private View view2131296407;

  private View view2131296455;

  @UiThread
  public CreateSellGoodsActivity_ViewBinding(CreateSellGoodsActivity target) {
    // When given only the activity, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSellGoodsActivity_ViewBinding(final CreateSellGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_goods_create, "field 'recyclerView'", RecyclerView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint_goods_create, "field 'hintTv'", TextView.class);
    target.uploadHintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint_upload_img_goods_create, "field 'uploadHintTv'", TextView.class);
    target.reUploadHintTv = Utils.findRequiredViewAsType(source, R.id.tv_reload_tv_goods_create, "field 'reUploadHintTv'", TextView.class);
    target.shadeView = Utils.findRequiredView(source, R.id.view_shade_goods_create, "field 'shadeView'");
    target.picImg = Utils.findRequiredViewAsType(source, R.id.img_cover_goods_create, "field 'picImg'", CustomRoundImageView.class);
    // One lookup serves both the picLayout field and its click listener.
    view = Utils.findRequiredView(source, R.id.relate_upload_goods_create, "field 'picLayout' and method 'onClick'");
    target.picLayout = Utils.castView(view, R.id.relate_upload_goods_create, "field 'picLayout'", RelativeLayout.class);
    view2131297219 = view;
    // Every listener forwards to the same target.onClick, so ids decide the action there, behind
    // that method's own 500 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_start_goods_create, "field 'startTimeTv' and method 'onClick'");
    target.startTimeTv = Utils.castView(view, R.id.tv_time_start_goods_create, "field 'startTimeTv'", TextView.class);
    view2131297646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_end_goods_create, "field 'endTimeTv' and method 'onClick'");
    target.endTimeTv = Utils.castView(view, R.id.tv_time_end_goods_create, "field 'endTimeTv'", TextView.class);
    view2131297635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back, add-goods and submit get only a listener, because the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_goods_create, "method 'onClick'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_goods_create, "method 'onClick'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSellGoodsActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.recyclerView = null;
    target.hintTv = null;
    target.uploadHintTv = null;
    target.reUploadHintTv = null;
    target.shadeView = null;
    target.picImg = null;
    target.picLayout = null;
    target.startTimeTv = null;
    target.endTimeTv = null;

    // Removing the listeners stops these views from keeping a reference to the activity after it
    // is destroyed.
    view2131297219.setOnClickListener(null);
    view2131297219 = null;
    view2131297646.setOnClickListener(null);
    view2131297646 = null;
    view2131297635.setOnClickListener(null);
    view2131297635 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
  }
}
