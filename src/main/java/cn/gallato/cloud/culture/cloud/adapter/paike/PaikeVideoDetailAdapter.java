/*
 * Backs a ViewPager with one full-screen video page per entry in a list of video beans, showing
 * cover, title, author, praise and comment counts. Page views are inflated or taken from a pool
 * that destroyItem refills, and each view carries its ViewHolder as its tag. instantiateItem
 * queues a preload task for the page's video path, and destroyItem removes it again. Praise clicks
 * are throttled by one shared timestamp and post the toggled status; on success they flip the
 * bean's flag and update the page if it still shows that position. Share, comment and avatar
 * clicks go to optional listeners set by the host.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.PaiKeVideoDetailEntity;
import cn.gallato.cloud.culture.cloud.entity.RequestResultEntity;
import cn.gallato.cloud.culture.cloud.glide.GlideApp;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemSharelistener;
import cn.gallato.cloud.culture.cloud.interfaces.OnShowCommentDialoglistener;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.paike.cache.PreloadManager;
import cn.gallato.cloud.culture.cloud.widget.paike.TikTokView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PaikeVideoDetailAdapter extends PagerAdapter {

    /**
     * Values of the bean's praise flag: 1 means already praised and 2 means not praised; any other
     * value leaves the praise icon as it was.
     */
    private static final int PRAISE_SELECT = 1;

    private static final int PRAISE_SELECT_NONE = 2;

    private List<PaiKeVideoDetailEntity.DataBean> mVideoBeans;

    /**
     * Views removed by destroyItem wait here, and instantiateItem reuses them first in, first out.
     */
    private List<View> mViewPool = new ArrayList<>();

    /**
     * Shared by every page and reset on every praise click, so a click within 500 ms of any
     * earlier praise click on any page is ignored.
     */
    private long lastTime;

    public PaikeVideoDetailAdapter(List<PaiKeVideoDetailEntity.DataBean> beans) {

        mVideoBeans = beans;

        lastTime = System.currentTimeMillis();
    }

    private OnItemSharelistener shareListener;

    public void setOnItemShareListener(OnItemSharelistener listener) {

        this.shareListener = listener;
    }

    private OnShowCommentDialoglistener showDialogListener;

    public void setShowDialogListener(OnShowCommentDialoglistener listener) {

        this.showDialogListener = listener;
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of a NullPointerException.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so identity is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final Context context = container.getContext();
        View view;
        if (mViewPool.size() > 0) {
            view = mViewPool.get(0);
            mViewPool.remove(0);
        } else {
            view = null;
        }
        ViewHolder viewHolder;
        // The view is null only when the pool was empty; attachToRoot is false because the view is
        // added to the container at the end.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            viewHolder = new ViewHolder(view);
        } else {
            // A recycled view already holds its holder, which the ViewHolder constructor set as
            // the tag.
            viewHolder = (ViewHolder) view.getTag();
        }
        ViewHolder holder = viewHolder;
        final PaiKeVideoDetailEntity.DataBean bean = mVideoBeans.get(position);
        // The preload task is added by path and position but removed by path alone in destroyItem.
        PreloadManager.getInstance(context)
                .addPreloadTask(bean.getVideo_path(), position);
        GlideApp.with(context)
                .load(bean.getCover())
                .placeholder(android.R.color.white)
                .into(holder.mThumb);
        holder.mTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        // 用户信息
        AppUtil.loadAvatarImg(bean.getAvatar(), holder.authorAvatarImg);
        holder.usernameTv.setText(!TextUtils.isEmpty(bean.getNickname()) ? bean.getNickname() : "");
        // 点赞数
        holder.priseCntTv.setText(String.valueOf(bean.getPraise_number()));
        // 评论数
        holder.commentCntTv.setText(String.valueOf(bean.getComment_number()));
        // 是否点赞
        if (bean.getPraise_select() == PRAISE_SELECT) {
            AppUtil.loadRes((R.mipmap.ic_like_paikew_select), holder.priseImg);
        } else if (bean.getPraise_select() == PRAISE_SELECT_NONE) {
            AppUtil.loadRes((R.mipmap.ic_like_paikew), holder.priseImg);
        }
        ViewHolder viewHolder1 = holder;
        // This lambda captures this bean, position and holder, and each bind replaces it, so a
        // reused view never runs the old page's handler.
        holder.priseLayout.setOnClickListener(v -> {
            long nowTime = System.currentTimeMillis();
            // Example: if lastTime is 800 and the click comes at 1000, the gap is 200 ms and the
            // click is ignored, but lastTime still moves to 1000, so rapid tapping keeps the
            // button blocked.
            if (nowTime - lastTime >= 500) {
                // With no authorization token the user is sent to login and no request is made.
                if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
                    IntentUtil.startActivity(context, LoginActivity.class, null);
                } else {
                    HashMap<String, Object> map = new HashMap<>(2);
                    map.put("shoot_id", bean.getId());
                    // The status is the action to perform: a praised video sends 2 (cancel) and
                    // any other sends 1 (praise).
                    map.put("status", getVideoPriseStatus(bean.getPraise_select()));
                    RequestParams params = AppUtil.configRequestParamsWithToken(Constant.PRISE_PHOTO_WORK_PAIKE, map);
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            if (!TextUtils.isEmpty(s)) {
                                RequestResultEntity entity = JsonUtil.getObject(s, RequestResultEntity.class);
                                if (entity != null && entity.getCode() == 200) {
                                    // 是否点赞
                                    boolean stillShown = viewHolder1.mPosition == position;
                                    if (bean.getPraise_select() == PRAISE_SELECT) {
                                        bean.setPraise_select(PRAISE_SELECT_NONE);
                                        if (stillShown) {
                                            AppUtil.loadRes((R.mipmap.ic_like_paikew), viewHolder1.priseImg);
                                            // The new count comes from the text on screen, not
                                            // from the bean: "12" becomes "11".
                                            viewHolder1.priseCntTv.setText(String.valueOf(Integer.parseInt(viewHolder1.priseCntTv.getText().toString()) - 1));
                                        }
                                    } else {
                                        bean.setPraise_select(PRAISE_SELECT);
                                        if (stillShown) {
                                            AppUtil.loadRes((R.mipmap.ic_like_paikew_select), viewHolder1.priseImg);
                                            viewHolder1.priseCntTv.setText(String.valueOf(Integer.parseInt(viewHolder1.priseCntTv.getText().toString()) + 1));
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {

                        }

                        @Override
                        public void onCancelled(CancelledException e) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }

            }
            // This runs after ignored clicks too, so any tap restarts the 500 ms window.
            lastTime = nowTime;
        });

        // 点击分享
        holder.shareLayout.setOnClickListener(v -> {
            if (shareListener != null) {
                shareListener.onItemShare(v, position);
            }
        });
        // 点击评论
        holder.commentLayout.setOnClickListener(v -> {
            if (showDialogListener != null) {
                showDialogListener.showDialog(v, position);
            }
        });
        // 点击用户
        holder.authorAvatarImg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
        // Set after binding so that a pending praise callback can tell whether this holder still
        // shows its page.
        holder.mPosition = position;
        // Returning the view that was added matches the identity check in isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        final View view = (View) object;
        container.removeView(view);
        // The position finds the bean so that its video path's preload task can be removed.
        PaiKeVideoDetailEntity.DataBean bean = mVideoBeans.get(position);
        PreloadManager instance = PreloadManager.getInstance(container.getContext());
        instance.removePreloadTask(bean.getVideo_path());
        // The view is pooled only after it has been removed from the container, so instantiateItem
        // can add it again.
        mViewPool.add(view);
    }

    /**
     * Maps the current flag to the request status: 1 gives 2, and any other value gives 1.
     */
    private int getVideoPriseStatus(int status) {
        // 1=点赞  2=取消点赞
        if (status == PRAISE_SELECT) {
            status = 2;
        } else {
            status = 1;
        }
        return status;
    }

    /**
     * Caches the child views of one page so that reuse avoids new lookups.
     */
    public static class ViewHolder {
        TextView priseCntTv;
        public TikTokView mTikTokView;
        private TextView mTitle;
        private ImageView mThumb;
        private TextView usernameTv;
        private CustomRoundImageView authorAvatarImg;
        private TextView commentCntTv;
        private LinearLayout shareLayout;
        private LinearLayout priseLayout;
        private LinearLayout commentLayout;
        public FrameLayout mPlayerContainer;
        ImageView priseImg;
        /**
         * Position last bound to this holder, read by the praise callback.
         */
        public int mPosition;

        ViewHolder(View view) {
            mTikTokView = view.findViewById(R.id.tiktok_View);
            // Title and thumbnail are looked up inside the TikTokView, not in the page root.
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);

            mPlayerContainer = view.findViewById(R.id.container);
            {
                authorAvatarImg = view.findViewById(R.id.img_avatar);
                usernameTv = view.findViewById(R.id.tv_username);
                priseImg = view.findViewById(R.id.img_prise_detail_paikew);
                priseCntTv = view.findViewById(R.id.txt_cnt_prise_detail_paikew);
                commentCntTv = view.findViewById(R.id.txt_cnt_comment_detail_paikew);
                shareLayout = view.findViewById(R.id.ll_share_detail_paikew);
                priseLayout = view.findViewById(R.id.ll_prise_detail_paikew);
                commentLayout = view.findViewById(R.id.ll_comment_detail_paikew);
            }
            // The tag lets a pooled view return its holder in instantiateItem.
            view.setTag(this);
        }
    }
}
