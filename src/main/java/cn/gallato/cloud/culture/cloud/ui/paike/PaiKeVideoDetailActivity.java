/*
 * Shows one short video in a vertical pager with a shared player, plus a comment panel and a
 * comment input dialog. onCreate runs init, which binds views, registers for EventBus messages,
 * builds the pager, player, preload manager and comment list, then requests the video detail. When
 * the request succeeds, the entity is appended to videoList and startPlay(0) moves the single
 * VideoView into that page. The adapter's callbacks open the comment panel, share screen or author
 * profile. A "relayComment" event switches the next sent comment into a reply. onDestroy tears
 * everything down in reverse.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.paike.PaikeVideoDetailAdapter;
import cn.gallato.cloud.culture.cloud.adapter.paike.PaikewCommentListAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.PaiKeCommentEntity;
import cn.gallato.cloud.culture.cloud.entity.PaiKeVideoDetailEntity;
import cn.gallato.cloud.culture.cloud.entity.ShareEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemSharelistener;
import cn.gallato.cloud.culture.cloud.interfaces.OnShowCommentDialoglistener;
import cn.gallato.cloud.culture.cloud.ui.share.ShareActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;
import cn.gallato.cloud.culture.cloud.utils.Utils;
import cn.gallato.cloud.culture.cloud.utils.paike.cache.PreloadManager;
import cn.gallato.cloud.culture.cloud.utils.paike.cache.ProxyVideoCacheManager;
import cn.gallato.cloud.culture.cloud.widget.inputdialog.InputDialog;
import cn.gallato.cloud.culture.cloud.widget.paike.VerticalViewPager;
import cn.gallato.cloud.culture.cloud.widget.paike.controller.TikTokController;
import cn.gallato.cloud.culture.cloud.widget.paike.render.TikTokRenderViewFactory;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拍客视频详情
 */
public class PaiKeVideoDetailActivity extends BaseActivity implements OnItemSharelistener, OnShowCommentDialoglistener, XRecyclerView.LoadingListener, OnItemClickListener {
    @BindView(R.id.view_pager)
    VerticalViewPager viewPager;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.comment_layout)
    PercentRelativeLayout commentLayout;
    @BindView(R.id.blankView)
    BlankView blankView;
    @BindView(R.id.tv_comment_cnt)
    TextView commentCntTv;
    @BindView(R.id.hint_tv)
    TextView hintTv;
    /**
     * The only player instance; startPlay detaches it from whichever page holds it and inserts it
     * into the selected page, so pages never own players themselves.
     */
    private VideoView videoView;
    private PreloadManager preloadManager;
    /**
     * Starts at 0, so onPageSelected(0) returns early and the first playback has to be started by
     * requestVideoInfo rather than the pager.
     */
    private int currentPlayPos;//当前播放位置
    private PaikeVideoDetailAdapter adapter;
    private TikTokController mController;
    private Unbinder unbinder;
    private List<PaiKeVideoDetailEntity.DataBean> videoList = new ArrayList<>();
    /**
     * Each of the three throttle stamps is overwritten on every tap, even a rejected one. So with
     * lastClickTime=1000, taps at 1300 and 1700 are both ignored (gaps of 300 and 400 ms), and
     * only a 500 ms pause lets a tap through.
     */
    private long lastClickTime;//点击时间限制
    private long lastShareTime;//分享点击时间限制
    private long lastClickUserInfoTime;//点击时间限制(个人信息)
    /**
     * Next comment page to request: getCommentList resets it to 1 and moves it to 2 on success,
     * and loadMoreComment requests the stored page and then increments it.
     */
    private int currentPageIndex = 1;//评论列表分页参数
    private static final int SIZE_PAGE = 20;//分页加载条数
    private InputDialog inputDialog;//输入评论弹框
    private PaikewCommentListAdapter commentListAdapter;//评论列表适配器
    private int shootId;//视频id
    /**
     * Set true only by the relayComment event; cleared by the bottom comment bar and after each
     * send succeeds or fails, so a reply id is never carried into a later top-level comment.
     */
    private boolean isPaiKeCommentReply;//是否回复拍客的评论
    private int commentId;//回复评论id
    private String paikeUid;//拍客uid

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_ke_video_detail);
        init();
    }


    private void init() {
        // Views must be bound before any init step touches them, and initData runs last because
        // its callback uses the adapter, pager and player built before it.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setStatusBarTransparent();
        initViewPager();
        initVideoView();
        initPreLoadManager();
        initList();
        initData();
    }

    /**
     * 状态栏透明
     */
    protected void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();

            // Replaces the top system inset with 0 so the content lays out under the status bar,
            // while keeping the left, right and bottom insets.
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            });
            // Forces the new listener to run now instead of waiting for the next inset change.
            ViewCompat.requestApplyInsets(decorView);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    private void initViewPager() {
        // Keeps the neighbouring pages attached, which startPlay relies on when it searches the
        // pager's children for the selected position.
        viewPager.setOffscreenPageLimit(1);
        adapter = new PaikeVideoDetailAdapter(videoList);
        adapter.setOnItemShareListener(this);//设置分享监听
        adapter.setShowDialogListener(this);//展示评论列表监听
        adapter.setOnItemClickListener(this);//头像点击监听
        viewPager.setAdapter(adapter);
        // 去掉EdgeEffect
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Page index recorded when a drag starts; the scroll callback compares against it to
            // learn the direction.
            private int mCurItem;

            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // While dragging toward a higher index the reported position stays equal to
                // mCurItem, so the flag keeps its last value. Dragging back from page 3 reports
                // position 2, which sets the flag to true.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The page already holding the player is not restarted, which also absorbs
                // re-selection of the current page after a cancelled swipe.
                if (position == currentPlayPos) return;
                Log.e("xzl", "总Size = " + videoList.size() + "  " + "当前位置  = " + position);
                startPlay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING, the start of a user drag.
                if (state == 1) {
                    //获取当前正在播放的位置
                    mCurItem = viewPager.getCurrentItem();
                }
                // 在滑动状态改变时, 开始预加载或取消预加载
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //开始预加载
                    preloadManager.resumePreload(currentPlayPos, mIsReverseScroll);
                } else {
                    //取消预加载
                    preloadManager.pausePreload(currentPlayPos, mIsReverseScroll);
                }
            }
        });
    }


    /**
     * 初始化VideoView
     */
    private void initVideoView() {
        videoView = new VideoView<>(this);
        // Looping keeps the clip repeating until another page is selected or the activity pauses.
        videoView.setLooping(true);//设置循环播放

        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());

        mController = new TikTokController(this);
        // The controller is shared across pages; startPlay adds each page's overlay view to it as
        // a control component.
        videoView.setVideoController(mController);
    }

    private void initPreLoadManager() {
        preloadManager = PreloadManager.getInstance(this);
    }

    /**
     * 初始化评论区列表
     */
    private void initList() {
        commentListAdapter = new PaikewCommentListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, AppUtil.dip2px(this, 1.0F), getResources().getColor(R.color.colorGray)));
        recyclerView.setAdapter(commentListAdapter);
        // With loading more switched off, the list's pull-to-refresh drives onRefresh; onLoadMore
        // stays wired to loadMoreComment.
        recyclerView.setLoadingMoreEnabled(false);//设置加载更多不可用
        recyclerView.setLoadingListener(this);

        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerView.setMotionEventSplittingEnabled(false);
    }

    private void initData() {
        lastShareTime = System.currentTimeMillis();
        // Stamping both throttles with the current time makes share and button taps within the
        // first 500 ms after launch be ignored.
        lastClickTime = System.currentTimeMillis();
        // A missing "id" extra yields -1, which is still sent as shoot_id.
        shootId = getIntent().getIntExtra("id", -1);
        String type = getIntent().getStringExtra("type");
        String url = Constant.DETAIL_REOMMEDND_VIDEO_PAIKE;
        // "mine" selects the own-works endpoint; "other", null or any other value keeps the
        // recommended endpoint.
        if (TextUtils.equals("mine", type)) {
            url = Constant.DETAIL_VIDEO_MINE_PAIKE;
        } else if (TextUtils.equals("other", type)) {
            url = Constant.DETAIL_REOMMEDND_VIDEO_PAIKE;
        }
        requestVideoInfo(shootId, url);
    }

    private void startPlay(int position) {
        int count = viewPager.getChildCount();
        // Each attached page stores its ViewHolder as the view tag; if no attached page matches
        // the position, nothing plays and currentPlayPos is left unchanged.
        for (int i = 0; i < count; i++) {
            View itemView = viewPager.getChildAt(i);
            PaikeVideoDetailAdapter.ViewHolder viewHolder = (PaikeVideoDetailAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition == position) {
                // Playback is released before the player is detached, so the previous page's
                // stream stops before the next URL is set.
                videoView.release();
                Utils.removeViewFormParent(videoView);//把播放器从原父布局移除

                String playUrl = videoList.get(position).getVideo_path();

                // The preload manager maps the remote path to the URL the player should open,
                // which lets already cached video data be reused.
                playUrl = preloadManager.getPlayUrl(playUrl);

                videoView.setUrl(playUrl);
                mController.addControlComponent(viewHolder.mTikTokView, true);
                // Index 0 puts the player beneath the page's other children, so the overlay stays
                // on top.
                viewHolder.mPlayerContainer.addView(videoView, 0);
                videoView.start();
                // Recorded only after start, so onPageSelected skips this page on later
                // selections.
                currentPlayPos = position;
            }
        }
    }

    /**
     * 关闭评论弹框
     */
    private void closeCommentDialog() {
        if (commentLayout.getVisibility() == View.VISIBLE) {
            commentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示评论弹框
     */
    private void showCommentDialog() {
        if (commentLayout.getVisibility() == View.GONE) {
            commentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示输入评论弹框
     */
    private void showInputDialog() {
        // An empty authorization token is treated as logged out, and the user is sent to the login
        // screen instead of the input dialog.
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            //跳转至登录界面
            IntentUtil.startActivity(this, LoginActivity.class, null);
        } else {
            // The dialog is built once and reused; its send callback always goes through
            // addPaiKeWorkComment, which reads the reply flag at send time.
            if (null == inputDialog) {
                inputDialog = new InputDialog(this).builder().setOnSendClickListener(new InputDialog.InputSendListener() {
                    @Override
                    public void onSendClick(String result) {
                        //请求评论拍客
                        addPaiKeWorkComment(result);
                    }

                    @Override
                    public void onPicSend(String pathStr) {

                    }
                });
                inputDialog.setNeedPicSend(true);
                inputDialog.setHint("我要说两句");
                inputDialog.hidePicSendBtn();
            }
            inputDialog.show();
        }
    }


    /**
     * 请求视频信息
     *
     * @param shootId 视频id
     * @param url     请求地址
     */
    private void requestVideoInfo(int shootId, String url) {
        CwHttp.with(url).addParam("shoot_id", shootId).get(new HttpCallback<PaiKeVideoDetailEntity.DataBean>() {
            @Override
            public void onObjectSuccess(PaiKeVideoDetailEntity.DataBean data) {
                if (null != data && null != viewPager) {
                    // Kept for onItemClick, which opens the author profile of this loaded video
                    // regardless of the tapped position.
                    paikeUid = data.getUid();
                    videoList.add(data);
                    adapter.notifyDataSetChanged();
                    // The page is made on the pager's next layout, which needs the attached window.
                    viewPager.post(() -> startPlay(0));
                }
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                ToastUtil.showShortToast(errorMsg);
            }
        });

    }

    /**
     * 添加视频评论
     */
    private void addPaiKeWorkComment(String result) {
        // The connectivity check happens before building the request, so offline sends only show a
        // toast and leave the dialog open.
        if (NetUtil.isNetworkConnected(this)) {
            CwHttp http = CwHttp.with(Constant.COMMENT_OR_REPLY_PAIKE);
            http.addParam("shoot_id", shootId).addParam("content", result);
            // Replies carry the comment_id taken from the last relayComment event; top-level
            // comments post only shoot_id and content.
            if (isPaiKeCommentReply) {
                http.addParam("comment_id", commentId);
            }
            http.post(new HttpCallback<JsonArray>() {
                @Override
                public void onObjectSuccess(JsonArray data) {
                    // Callbacks may arrive after the screen closed, so UI work is skipped once
                    // finishing.
                    if (!isFinishing()) {
                        ToastUtil.showShortToast(PaiKeVideoDetailActivity.this.getResources().getString(R.string.comment_success));
                        if (null != inputDialog) {
                            inputDialog.dissmiss();
                        }
                        isPaiKeCommentReply = false;
                        //刷新评论列表
                        getCommentList();
                    }
                }

                @Override
                public void onErrorMessage(String errorMsg) {
                    isPaiKeCommentReply = false;
                    ToastUtil.showShortToast(errorMsg);
                }
            });
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }


    /**
     * 获取评论列表
     */
    private void getCommentList() {
        // Offline, the panel shows the hint text instead of a stale list.
        if (NetUtil.isNetworkConnected(this)) {
            currentPageIndex = 1;
            CwHttp.with(Constant.LIST_COMMENT_PAIKE)
                    .addParam("shoot_id", shootId).addParam("page", currentPageIndex)
                    .addParam("size", SIZE_PAGE).get(new HttpCallback<PaiKeCommentEntity.ItemPaiKeCommentEntity>() {
                @Override
                public void onObjectSuccess(PaiKeCommentEntity.ItemPaiKeCommentEntity data) {
                    if (!isFinishing()) {
                        if (null != data && null != data.getRows() && !data.getRows().isEmpty()) {
                            // setData replaces the whole list. With a total of 45 comments, the
                            // first call shows 20 rows, sets the header to "45条评论" and leaves
                            // currentPageIndex at 2.
                            commentListAdapter.setData(data.getRows());
                            currentPageIndex++;
                            showBlankView(false);
                            commentCntTv.setText(String.valueOf(data.getTotal()).concat("条评论"));
                        } else {
                            // A null or empty page shows the hint and leaves the comment count
                            // text as it was.
                            showBlankView(true);
                        }
                        if (null != recyclerView) {
                            // Ends the pull-to-refresh indicator whether or not rows came back.
                            recyclerView.refreshComplete();
                        }
                    }
                }

                @Override
                public void onErrorMessage(String errorMsg) {
                    showBlankView(true);
                    if (null != recyclerView) {
                        recyclerView.refreshComplete();
                    }
                }
            });
        } else {
            showBlankView(true);
        }
    }


    /**
     * 加载更多评论
     */
    private void loadMoreComment() {
        CwHttp.with(Constant.LIST_COMMENT_PAIKE)
                .addParam("shoot_id", shootId).addParam("page", currentPageIndex)
                .addParam("size", SIZE_PAGE).get(new HttpCallback<PaiKeCommentEntity.ItemPaiKeCommentEntity>() {
            @Override
            public void onObjectSuccess(PaiKeCommentEntity.ItemPaiKeCommentEntity data) {
                if (!isFinishing()) {
                    if (null != data && null != data.getRows() && !data.getRows().isEmpty()) {
                        // Appends to the existing rows; an empty page marks the list as having
                        // nothing more to load and does not advance the page index.
                        commentListAdapter.addData(data.getRows());
                        currentPageIndex++;
                    } else {
                        if (null != recyclerView) {
                            recyclerView.setNoMore(true);
                        }
                    }
                    if (null != recyclerView) {
                        recyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                if (null != recyclerView) {
                    recyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 控制页面缺省控件显示
     *
     * @param isShowBlank 是否显示缺省控件
     */
    private void showBlankView(boolean isShowBlank) {
        // Views can be null here because onDestroy nulls recyclerView and network callbacks may
        // still arrive afterwards.
        if (null == recyclerView || null == hintTv) return;
        if (isShowBlank) {
            recyclerView.setVisibility(View.GONE);
            hintTv.setVisibility(View.VISIBLE);
        } else {
            hintTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemShare(View view, int position) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastShareTime >= 500L) {
            // The tapped position indexes videoList directly, which holds the entities in pager
            // order.
            PaiKeVideoDetailEntity.DataBean entity = videoList.get(position);
            if (null != entity) {
                //包装成分享参数
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setType("paikew");
                // An empty title or nickname falls back to fixed text, so the share sheet always
                // gets a title and summary.
                shareEntity.setTitle(TextUtils.isEmpty(entity.getTitle()) ? "云南文化云" : entity.getTitle());//分享标题
                shareEntity.setRedirect_url("");//跳转url
                shareEntity.setSummary(TextUtils.isEmpty(entity.getNickname()) ? "一座云上城，一条文化街" : entity.getNickname());//分享简述
                shareEntity.setNewsId(String.valueOf(entity.getId()));
                shareEntity.setPaikewShare(true);//是否是拍客w视频
                shareEntity.setPicUrl(entity.getCover());
                shareEntity.setPaikewType("video");//视频
                shareEntity.setPaikewerUserName(TextUtils.isEmpty(entity.getNickname()) ? "" : entity.getNickname());//备注名称

                Gson gson = new Gson();
                Bundle bundle = new Bundle();
                bundle.putString("info_type", "shoot");
                bundle.putInt("info_id", entity.getId());
                // The whole share description travels as one JSON string under "shareContent",
                // next to the id and "shoot" type used by the share screen.
                bundle.putString("shareContent", gson.toJson(shareEntity));
                IntentUtil.startActivity(this, ShareActivity.class, bundle);

            } else {
                ToastUtil.showShortToast("无法获取分享信息");
            }
        }
        lastShareTime = currentTimeMillis;
    }

    @Override
    public void onItemClick(View view, int position) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickUserInfoTime >= 500L) {
            // The author uid is also written to a global constant before the profile screen opens,
            // alongside the bundle id.
            Constant.CW_UID_PAIKEW_OTHER = paikeUid;
            Bundle bundle = new Bundle();
            bundle.putString("id", paikeUid);
            IntentUtil.startActivity(this, OtherUserPaikeInfoActivity.class, bundle);
        }
        lastClickUserInfoTime = currentTimeMillis;
    }


    @Override
    public void showDialog(View view, int position) {
        // Every opening reloads page 1, so the panel always starts from the newest list and count.
        showCommentDialog();
        getCommentList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage eventMessage) {
        if (null != eventMessage && !TextUtils.isEmpty(eventMessage.getLabel()) && TextUtils.equals("relayComment", eventMessage.getLabel())) {
            // Content is the id of the comment being replied to; an empty content becomes 0, and
            // the flag makes the next send a reply.
            commentId = TextUtils.isEmpty(eventMessage.getContent()) ? 0 : Integer.parseInt(eventMessage.getContent());
            isPaiKeCommentReply = true;
            showInputDialog();
        }
    }


    @Override
    public void onRefresh() {
        getCommentList();
    }


    @Override
    public void onLoadMore() {
        loadMoreComment();
    }

    @OnClick(value = {R.id.btn_back_detail_video, R.id.ll_bottom_detail_news, R.id.img_close_detail_video})
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime >= 500L) {
            // Back finishes, the bottom bar starts a top-level comment by clearing the reply flag,
            // and the close icon hides the panel; all three share one 500 ms throttle.
            switch (v.getId()) {
                case R.id.btn_back_detail_video:
                    finish();
                    break;
                case R.id.ll_bottom_detail_news:
                    isPaiKeCommentReply = false;
                    showInputDialog();
                    break;
                case R.id.img_close_detail_video:
                    closeCommentDialog();
                    break;
                default:
                    break;
            }
        }
        lastClickTime = currentTimeMillis;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes the activity and then still passes the item on to the superclass.
            case android.R.id.home:
                finish();
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Playback follows the activity lifecycle, so the video pauses when the screen is hidden
        // and continues when it returns.
        if (videoView != null) {
            videoView.resume();
            LogUtil.printE("onResume");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
            LogUtil.printE("onPause");
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the press first; only if it does not consume it does the activity handle
        // it.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending preloads and the proxy cache are cleared when this screen goes away, so cached
        // video data does not outlive it.
        preloadManager.removeAllPreloadTask();
        ProxyVideoCacheManager.clearAllCache(this);
        if (null != videoView) {
            videoView.release();
        }
        if (null != recyclerView) {
            recyclerView.destroy();
            // Nulled so late comment callbacks hit the null guards instead of a destroyed list.
            recyclerView = null;
        }
        EventBus.getDefault().unregister(this);
        // Unbinding comes last, after every step that still used bound views.
        unbinder.unbind();
    }

}
