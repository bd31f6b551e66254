/*
 * Shows goods as RecyclerView rows with cover, name, current price, struck-through market price, a
 * label and a status button. setData and addData ignore null or empty lists, and binding maps each
 * entity's seckill status text to one of three button texts and backgrounds. Both backgrounds are
 * loaded once from the constructor's Context and reused on every bind. A tap anywhere on a row
 * passes the view and position to the listener.
 */
package cn.gallato.cloud.culture.cloud.adapter.seckill;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class SecKillAdapter extends RecyclerView.Adapter<SecKillAdapter.ViewHolder> {

    /**
     * Used on each bind to read the button's string resources.
     */
    private Context context;
    private OnItemClickListener listener;
    private List<GoodsEntity.ItemGoodsEntity> dataSet = new ArrayList<>();
    private Drawable normalDrawable;
    private Drawable selectDrawable;

    /**
     * Status values compared exactly, case included, against the entity's status text in
     * onBindViewHolder.
     */
    private static final String STATUS_SECIKILL_WAITING = "waiting";
    private static final String STATUS_SECIKILL_PROCES = "starting";
    private static final String STATUS_SECIKILL_COMPLETE = "finish";

    public SecKillAdapter(Context context) {
        this.context = context;
        this.normalDrawable = ContextCompat.getDrawable(context, R.drawable.bg_container_gray_raduis_small);
        this.selectDrawable = ContextCompat.getDrawable(context, R.drawable.bg_container_red_raduis_small);
    }

    /**
     * Null or empty input is ignored, so an empty list cannot clear existing rows; example:
     * setData with an empty list after ten items keeps all ten.
     */
    public void setData(List<GoodsEntity.ItemGoodsEntity> dataSet) {
        if (dataSet != null && !dataSet.isEmpty()) {
            this.dataSet.clear();
            this.dataSet.addAll(dataSet);
            notifyDataSetChanged();
        }
    }

    /**
     * Same guard as setData: appending nothing skips the redraw.
     */
    public void addData(List<GoodsEntity.ItemGoodsEntity> dataSet) {
        if (dataSet != null && !dataSet.isEmpty()) {
            this.dataSet.addAll(dataSet);
            notifyDataSetChanged();
        }
    }

    public GoodsEntity.ItemGoodsEntity getItem(int position) {
        return this.dataSet.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SecKillAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seckill_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SecKillAdapter.ViewHolder holder, final int position) {
        final GoodsEntity.ItemGoodsEntity entity = getItem(position);

        if (entity != null) {
            AppUtil.loadGoodsImg(entity.getCover(), holder.goodsPicImg);
            holder.goodsName.setText(TextUtils.isEmpty(entity.getName()) ? "" : entity.getName());
            // Prices get the ¥ sign only when present: goods_price "9.9" shows ¥9.9, and an empty
            // market price shows blank, still painted with strike-through.
            holder.realPriceTv.setText(TextUtils.isEmpty(entity.getGoods_price()) ? "" : "¥" + entity.getGoods_price());
            holder.originalPriceTv.setText(TextUtils.isEmpty(entity.getGoods_marketprice()) ? "" : "¥" + entity.getGoods_marketprice());
            // setFlags replaces every paint flag with strike-through alone, which turns
            // anti-aliasing off, so setAntiAlias(true) must come after it, not before.
            holder.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.originalPriceTv.getPaint().setAntiAlias(true);
            holder.labelTv.setText(!TextUtils.isEmpty(entity.getSeckill_info_text()) ? entity.getSeckill_info_text() : "");

            // Checks the three constants in order; a status matching none, including null, sets
            // neither text nor background in this bind, so the button keeps what this recycled
            // holder last showed. Waiting and finish use normalDrawable, starting uses
            // selectDrawable.
            if (TextUtils.equals(STATUS_SECIKILL_WAITING, entity.getSeckill_status_text())) {
                holder.purchaseBtn.setText(context.getResources().getString(R.string.str_seckill_waiting));
                holder.purchaseBtn.setBackground(normalDrawable);
            } else if (TextUtils.equals(STATUS_SECIKILL_PROCES, entity.getSeckill_status_text())) {
                holder.purchaseBtn.setText(context.getResources().getString(R.string.str_grab_now));
                holder.purchaseBtn.setBackground(selectDrawable);
            } else if (TextUtils.equals(STATUS_SECIKILL_COMPLETE, entity.getSeckill_status_text())) {
                holder.purchaseBtn.setText(context.getResources().getString(R.string.str_seckill_complete));
                holder.purchaseBtn.setBackground(normalDrawable);
            }

            // position is the index captured when the row was bound; the listener itself is read
            // at tap time.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_pic_item_seckill)
        CustomRoundImageView goodsPicImg;
        @BindView(R.id.tv_title_item_seckill)
        TextView goodsName;
        @BindView(R.id.tv_real_price_item_seckill)
        TextView realPriceTv;
        @BindView(R.id.tv_original_price_item_seckill)
        TextView originalPriceTv;
        @BindView(R.id.tv_label_item_seckill)
        TextView labelTv;
        @BindView(R.id.tv_btn_status_item_seckill)
        TextView purchaseBtn;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
