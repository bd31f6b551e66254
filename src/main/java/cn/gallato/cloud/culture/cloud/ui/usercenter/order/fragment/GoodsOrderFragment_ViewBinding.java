package cn.gallato.cloud.culture.cloud.ui.usercenter.order.fragment;

import android.view.View;
import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.gallato.cloud.culture.cloud.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the fields GoodsOrderFragment marks with @BindView, as ButterKnife's generated bindings do.
 */
public class GoodsOrderFragment_ViewBinding implements Unbinder {
  private GoodsOrderFragment target;

  public GoodsOrderFragment_ViewBinding(GoodsOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods_order_fragment, "field 'recyclerView'", XRecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.bvi_goods_order_fragment, "field 'blankView'", BlankView.class);
  }

  @Override
  public void unbind() {
    GoodsOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.blankView = null;
  }
}
