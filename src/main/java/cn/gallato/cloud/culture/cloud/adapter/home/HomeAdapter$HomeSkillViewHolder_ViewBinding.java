/*
 * Connects the seckill row's label, header layout, list and card to a HomeSkillViewHolder and
 * releases them on unbind. Each lookup either finds a view of the declared type under source or
 * throws. Construction therefore either binds all four views or fails.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class HomeAdapter$HomeSkillViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeSkillViewHolder target;

  @UiThread
  public HomeAdapter$HomeSkillViewHolder_ViewBinding(HomeAdapter.HomeSkillViewHolder target,
      View source) {
    this.target = target;

    target.seckillNameTv = Utils.findRequiredViewAsType(source, R.id.tv_label_home_skill, "field 'seckillNameTv'", TextView.class);
    target.topSeckillContainerLayout = Utils.findRequiredViewAsType(source, R.id.seckill_home, "field 'topSeckillContainerLayout'", LinearLayout.class);
    target.seckillrecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_seckill, "field 'seckillrecyclerView'", RecyclerView.class);
    // Here container is a CardView, the same type the auction and live bindings use for their
    // field of that name.
    target.container = Utils.findRequiredViewAsType(source, R.id.container_seckill_home, "field 'container'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeSkillViewHolder target = this.target;
    // unbind works only once: the null check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seckillNameTv = null;
    target.topSeckillContainerLayout = null;
    target.seckillrecyclerView = null;
    target.container = null;
  }
}
