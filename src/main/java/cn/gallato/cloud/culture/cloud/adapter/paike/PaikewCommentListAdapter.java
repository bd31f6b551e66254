/*
 * A RecyclerView adapter for comments on a work. setData replaces the list and addData appends to
 * it, and both ignore null or empty input. Each row shows avatar, nickname, time and content, with
 * empty text fields shown as "". Tapping a row's reply button posts an EventBus "relayComment"
 * message carrying the comment's id. A single timestamp shared by all rows holds back repeat taps
 * within 500ms.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.PaiKeCommentEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍客作品评论列表：头像、昵称、时间、内容；点“回复”发出relayComment事件（内容为评论id），
 * 作品详情页收到后弹出输入框回复这条评论
 */
public class PaikewCommentListAdapter extends RecyclerView.Adapter<PaikewCommentListAdapter.ViewHolder> {

    private Context context;
    private List<PaiKeCommentEntity.ItemPaiKeCommentEntity.RowsBean> dataSet = new ArrayList<>();
    /**
     * This is shared by all rows, so a reply tap on one row within 500ms of a tap on any other row
     * is ignored.
     */
    private long lastClickTime;

    public PaikewCommentListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 替换全部评论；空列表不清除已有内容
     */
    public void setData(List<PaiKeCommentEntity.ItemPaiKeCommentEntity.RowsBean> data) {
        if (data != null && !data.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(data);
            // notifyDataSetChanged rebinds every visible row.
            notifyDataSetChanged();
        }
    }

    /**
     * 追加一页评论
     */
    public void addData(List<PaiKeCommentEntity.ItemPaiKeCommentEntity.RowsBean> data) {
        if (data != null && !data.isEmpty()) {
            dataSet.addAll(data);
            // The whole list is notified even though only rows at the end were added.
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_paikew_comment_recycle, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaiKeCommentEntity.ItemPaiKeCommentEntity.RowsBean item = dataSet.get(position);
        AppUtil.loadAvatarImg(item.getAvatar(), holder.avatarImg);
        // Null or empty values are written as "" so a recycled row does not keep the previous
        // comment's text.
        holder.nicknameTv.setText(TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname());
        holder.timeTv.setText(TextUtils.isEmpty(item.getCreate_time()) ? "" : item.getCreate_time());
        holder.contentTv.setText(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
        // The listener is replaced on every bind, so a recycled row's button always refers to the
        // item bound last.
        holder.replyTv.setOnClickListener(v -> {
            long currentTime = System.currentTimeMillis();
            // 500ms内的重复点击忽略
            if (currentTime - lastClickTime >= 500) {
                // The numeric id is sent as a string in the message.
                EventBus.getDefault().post(new EventMessage("relayComment", String.valueOf(item.getId())));
            }
            lastClickTime = currentTime;
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomRoundImageView avatarImg;
        TextView nicknameTv;
        TextView timeTv;
        TextView contentTv;
        TextView replyTv;

        ViewHolder(View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.img_avatar_paikew_comment);
            nicknameTv = itemView.findViewById(R.id.txt_nickname_paikew_comment);
            timeTv = itemView.findViewById(R.id.txt_time_paikew_comment);
            contentTv = itemView.findViewById(R.id.txt_content_paikew_comment);
            replyTv = itemView.findViewById(R.id.txt_reply_paikew_comment);
        }
    }
}
