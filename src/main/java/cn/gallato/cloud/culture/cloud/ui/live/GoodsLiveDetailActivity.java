/*
 * Shows one shop live stream: it reads a live id from the launching intent, fetches that live item
 * over HTTP, and only when the data arrives starts the video player and connects the chat
 * websocket. The websocket callbacks drive the chat: on open the activity sends an auth event, the
 * auth reply marks the socket authenticated, starts a self-reposting keep-alive handler and adds a
 * welcome line, and later "message" events are appended to the comment list. Sending a comment
 * needs an open, authenticated socket; without a login token the user is sent to login, and
 * onResume re-authenticates afterwards. Share and goods-list actions do nothing until the live
 * data has loaded.
 */
package cn.gallato.cloud.culture.cloud.ui.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.live.LiveCommentAdapter;
import cn.gallato.cloud.culture.cloud.adapter.live.ShopLiveGoodsAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.GoodsLiveCommentEntity;
import cn.gallato.cloud.culture.cloud.entity.GoodsLiveEntity;
import cn.gallato.cloud.culture.cloud.entity.ShareEntity;
import cn.gallato.cloud.culture.cloud.ui.mall.GoodsDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.share.ShareActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.SpacesItemGridDecoration;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;
import cn.gallato.cloud.culture.cloud.utils.websocket.BaseWsEntity;
import cn.gallato.cloud.culture.cloud.utils.websocket.ConnectStatus;
import cn.gallato.cloud.culture.cloud.utils.websocket.WebSocketCallBack;
import cn.gallato.cloud.culture.cloud.utils.websocket.WebSocketUtil;
import cn.gallato.cloud.culture.cloud.widget.MultipleVideoPlayer;
import cn.gallato.cloud.culture.cloud.widget.inputdialog.InputDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GoodsLiveDetailActivity extends BaseActivity implements WebSocketCallBack {

    /**
     * View fields are package-private so the ButterKnife binding in the same package can assign
     * them in init; they become null again on unbind in onDestroy.
     */
    LinearLayout bottomLayout;
    RelativeLayout rootView;
    RecyclerView commentRecyclerView;
    View fillView;
    MultipleVideoPlayer livePlayer;
    ImageView bagImg;
    private Unbinder unbinder;
    private WebSocketUtil webSocketUtil;
    /**
     * Holds the "id" intent extra; -1 means the extra was absent.
     */
    private int liveId;
    /**
     * Null until requestData succeeds; doShare and showGoodsListDialog return early while it is
     * null, and wsAuth and sendMsg read its id.
     */
    private GoodsLiveEntity mData;
    private InputDialog mInputDialog;
    /**
     * Filled in onCreate with the default display's size; the goods popup uses its width and
     * height so it covers the whole screen.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Set when a send is attempted with no token and the login screen is opened; onResume clears
     * it and sends auth again once the user returns.
     */
    private boolean jumpLogin = false;
    private RecyclerView recyclerView;
    private ShopLiveGoodsAdapter shopLiveGoodsAdapter;
    private LiveCommentAdapter liveCommentAdapter;
    private PopupWindow popupWindow;
    private LinearLayoutManager commentLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Metrics are read before anything else so they are ready before the goods popup can be
        // opened.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        setContentView(R.layout.activity_live_goods_detail);
        liveId = getIntent().getIntExtra("id", -1);
        // With no id nothing else is set up: no views are bound, no socket is created and no
        // request is made.
        if (liveId == -1) {
            finish();
            return;
        }
        // Order matters: init binds the views that initCommentRecyclerView uses, and the socket
        // utility must exist before requestData, whose success callback calls connect on it.
        init();
        initCommentRecyclerView();
        initSocket();
        requestData();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
    }

    private void initSocket() {
        // The socket is only configured here; connecting waits for the live data because the auth
        // event sent on open needs mData's id.
        webSocketUtil = new WebSocketUtil(Constant.SOCKET_URL);
        webSocketUtil.setSocketIOCallBack(this);
    }

    private void initCommentRecyclerView() {
        commentLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short comment list pinned to the bottom, where new
        // comments are added.
        commentLayoutManager.setStackFromEnd(true);
        commentRecyclerView.setLayoutManager(commentLayoutManager);
        liveCommentAdapter = new LiveCommentAdapter();
        commentRecyclerView.setAdapter(liveCommentAdapter);
    }

    private void initVideoPlayer() {
        // The IJK player manager is set globally before the options are built, so it applies to
        // the player built below.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        livePlayer.getTitleTextView().setVisibility(View.GONE);
        livePlayer.getBackButton().setVisibility(View.GONE);
        setPlayerInfoAndPlay();
    }

    private void setPlayerInfoAndPlay() {

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The thumbnail view comes from the player itself and the URL from the loaded live data;
        // rotation, landscape lock, automatic full screen and caching while playing are all turned
        // off.
        gsyVideoOption.setThumbImageView(livePlayer.getThumbImageView())
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setUrl(mData.getVideo_path())
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }
                })
                .setLockClickListener((view, lock) -> {
                }).build(livePlayer);
        livePlayer.startPlayLogic();
    }

    private void requestData() {
        // Without a network the request is skipped with a toast, so the socket never connects and
        // the player never starts.
        if (NetUtil.isNetworkConnected(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", liveId);
            RequestParams requestParams = AppUtil.configRequestParams(Constant.LIVE_ITEM, params);
            x.http().get(requestParams, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    // The response can arrive after the activity is destroyed; returning here
                    // keeps it from connecting the socket or starting a player on released views.
                    if (isDestroyed()) {
                        return;
                    }
                    int code = result.optInt("code");
                    String msg = result.optString("msg");
                    if (code == 200) {
                        String data = result.optString("data");
                        // A 200 response with an empty data string leaves mData null and starts
                        // nothing; any other code shows the server's msg.
                        if (!TextUtils.isEmpty(data)) {
                            mData = JsonUtil.getObject(data, GoodsLiveEntity.class);
                            // The socket connects before the player starts; its onOpen callback
                            // then sends auth using the id just parsed.
                            webSocketUtil.connect();
                            initVideoPlayer();
                        }
                    } else {
                        ToastUtil.showLongToast(msg);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtil.showLongToast(R.string.str_network_data_error);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            ToastUtil.showLongToast(R.string.str_network_error);
        }
    }

    /**
     * Builds a share payload with a fixed title, summary and URL, serialises it to JSON under
     * "shareContent", adds "goods_live" and the live's id, and hands the bundle to ShareActivity.
     */
    private void doShare() {
        if (mData == null) {
            return;
        }
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setNewsId("");
        shareEntity.setRedirect_url("");
        shareEntity.setTitle("云南文化云");
        shareEntity.setSummary("一座云上城，一条文化街");
        shareEntity.setUrl("https://share.example/public/app/index.html");
        shareEntity.setType("news");
        bundle.putString("shareContent", gson.toJson(shareEntity));
        bundle.putString("info_type", "goods_live");
        bundle.putInt("info_id", mData.getId());
        IntentUtil.startActivity(this, ShareActivity.class, bundle);
    }


    /**
     * Inflates a fresh bottom layout on every call, lists mData's goods in it, and shows it in a
     * popup; tapping a goods row opens its detail page by id, and tapping the container dismisses
     * the popup.
     */
    private void showGoodsListDialog() {
        if (mData == null) {
            return;
        }
        View mView = LayoutInflater.from(this).inflate(R.layout.layout_bottom_detail_live_goods, null);
        if (mView != null) {
            if (recyclerView != null) {
                recyclerView = null;
            }
            recyclerView = mView.findViewById(R.id.recycle_bottom_detail_live_goods);
            if (recyclerView != null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                PercentRelativeLayout layout = mView.findViewById(R.id.container_pop_detail_goods);
                // The adapter is new for each popup, so goods shown always reflect mData at the
                // moment the bag icon is tapped.
                recyclerView.addItemDecoration(new SpacesItemGridDecoration(1, 1, true));
                shopLiveGoodsAdapter = new ShopLiveGoodsAdapter();
                shopLiveGoodsAdapter.setData(mData.getGoods_lists());
                recyclerView.setAdapter(shopLiveGoodsAdapter);
                shopLiveGoodsAdapter.setOnItemSelectClickListener((view, position) -> {
                    GoodsLiveEntity.GoodsListsBean goodsListBean = shopLiveGoodsAdapter.getItem(position);
                    if (goodsListBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", goodsListBean.getId());
                        IntentUtil.startActivity(this, GoodsDetailActivity.class, bundle);
                    }
                });
                // The popup is sized from the stored display metrics and created focusable.
                popupWindow = new PopupWindow(mView, displayMetrics.widthPixels, displayMetrics.heightPixels, true);
                layout.setOnClickListener(v -> {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                });
                // Anchored to the decor view at the bottom, so it overlays the whole window.
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }


    /**
     * Click handler for the four views wired up by the view binding; any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close_detail_live:
                finish();
                break;
            case R.id.img_share_detail_live:
                doShare();
                break;
            case R.id.img_bag_detail_live:
                showGoodsListDialog();
                break;
            case R.id.edit_message_detail_live:
                showInputDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is built once and reused on later taps. A send does anything only when the socket
     * is open: it is sent if authenticated, otherwise when no token exists the login screen opens;
     * an unauthenticated send with a token, or any send on a closed socket, is dropped.
     */
    private void showInputDialog() {
        if (mInputDialog == null) {
            mInputDialog = new InputDialog(this).builder()
                    .setNeedCheckLogin(true)
                    .setOnSendClickListener(new InputDialog.InputSendListener() {
                        @Override
                        public void onSendClick(String message) {
                            if (webSocketUtil != null && webSocketUtil.getStatus() == ConnectStatus.Open) {
                                if (webSocketUtil.isAuth()) {
                                    sendMsg(message);
                                } else {
                                    if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
                                        jumpLogin = true;
                                        IntentUtil.startActivity(GoodsLiveDetailActivity.this, LoginActivity.class, null);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPicSend(String picString) {

                        }
                    });
            mInputDialog.setHint("快来互动一下");
        }
        mInputDialog.show();
    }

    @Override
    protected void onPause() {
        // The video is paused only while the player view is visible.
        if (livePlayer.getVisibility() == View.VISIBLE && livePlayer != null) {
            livePlayer.onVideoPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (livePlayer.getVisibility() == View.VISIBLE && livePlayer != null) {
            livePlayer.onVideoResume();
        }
        // Re-auth after login only runs if the socket is still open; the jumpLogin flag makes it
        // happen once per login trip.
        if (webSocketUtil != null && webSocketUtil.getStatus() == ConnectStatus.Open) {
            if (jumpLogin) {
                jumpLogin = false;
                wsAuth();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the slide animation used as the screen closes.
        overridePendingTransition(R.anim.md_styled_slide_up_normal, R.anim.md_styled_slide_down_normal);
        if (livePlayer != null) {
            livePlayer.getCurrentPlayer().release();
        }
        GSYVideoManager.releaseAllVideos();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Pending keep-alive messages are removed so the handler does not keep posting after the
        // activity is gone.
        keepAliveHandler.removeCallbacksAndMessages(null);
        // Close and callback removal happen whatever the socket's state.
        if (webSocketUtil != null) {
            webSocketUtil.close();
            webSocketUtil.removeSocketIOCallBack();
        }
    }

    /**
     * Sends {"event":"auth","data":{"type":"live","id":<live id>,"authorization":<token>}}; the
     * authorization key is left out when no token is set.
     */
    private void wsAuth() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("event", "auth");
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("type", "live");
        jsonObject1.addProperty("id", mData.getId());
        if (!TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            jsonObject1.addProperty("authorization", Constant.CW_AUTHORIZATION);
        }
        jsonObject.add("data", jsonObject1);
        webSocketUtil.send(JsonUtil.getStringFromObject(jsonObject));
    }

    /**
     * Sends {"event":"message","data":{"type":1,"live_id":<live
     * id>,"content":<text>,"authorization":<token>}}, again omitting authorization when the token
     * is empty.
     */
    private void sendMsg(String message) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("event", "message");
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("type", 1);
        jsonObject1.addProperty("live_id", mData.getId());
        jsonObject1.addProperty("content", message);
        if (!TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            jsonObject1.addProperty("authorization", Constant.CW_AUTHORIZATION);
        }
        jsonObject.add("data", jsonObject1);
        webSocketUtil.send(JsonUtil.getStringFromObject(jsonObject));
    }

    @Override
    public void onConnectError(Throwable cause) {
        // A connection error triggers a reconnect; when it opens, onOpen sends auth again if the
        // socket is not yet authenticated.
        webSocketUtil.reConnect();
    }

    @Override
    public void onOpen() {
        // Auth is sent only once per authenticated session, since the flag is set when the auth
        // reply arrives.
        if (!webSocketUtil.isAuth()) {
            wsAuth();
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onMessage(BaseWsEntity baseEntity) {
        // Socket callbacks are moved onto the UI thread because handling touches the adapter and
        // layout manager; any code other than 200 only shows the server message.
        runOnUiThread(() -> {
            if (baseEntity.getCode() == 200) {
                handleMessage(baseEntity);
            } else {
                ToastUtil.showLongToast(baseEntity.getMessage());
            }
        });
    }

    private void handleMessage(BaseWsEntity baseEntity) {
        // An auth reply sets the auth flag, restarts the keep-alive chain (removing queued
        // messages first so only one chain runs), and adds a welcome line built from the data's
        // avatar, content and nickname.
        if (baseEntity.getEvent().equals("auth")) {
            webSocketUtil.setAuth(true);
            keepAliveHandler.removeCallbacksAndMessages(null);
            keepAliveHandler.sendMessage(keepAliveHandler.obtainMessage());
            if (baseEntity.getData() != null && liveCommentAdapter != null) {
                JsonObject jsonObject = baseEntity.getData();
                GoodsLiveCommentEntity goodsLiveCommentEntity = new GoodsLiveCommentEntity();
                goodsLiveCommentEntity.setAvatar(jsonObject.get("avatar").getAsString());
                goodsLiveCommentEntity.setComment(jsonObject.get("content").getAsString());
                goodsLiveCommentEntity.setNicekName(jsonObject.get("nickname").getAsString());
                goodsLiveCommentEntity.setWelCome(true);
                liveCommentAdapter.addData(goodsLiveCommentEntity);
                // Scrolls to the last position, the comment just added.
                commentLayoutManager.scrollToPositionWithOffset(liveCommentAdapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
        } else if (baseEntity.getEvent().equals("message")) {
            if (liveCommentAdapter != null) {
                JsonObject jsonObject = baseEntity.getData();
                GoodsLiveCommentEntity goodsLiveCommentEntity = new GoodsLiveCommentEntity();
                goodsLiveCommentEntity.setAvatar(jsonObject.get("avatar").getAsString());
                goodsLiveCommentEntity.setComment(jsonObject.get("content").getAsString());
                goodsLiveCommentEntity.setNicekName(jsonObject.get("nickname").getAsString());
                goodsLiveCommentEntity.setWelCome(false);
                liveCommentAdapter.addData(goodsLiveCommentEntity);
                commentLayoutManager.scrollToPositionWithOffset(liveCommentAdapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
        }
    }

    // Sends a keep-alive every 20 seconds while the socket is authenticated
    private Handler keepAliveHandler = new Handler() {
        // Each run sends one keep-alive and queues the next run 20,000 ms later; the first run is
        // sent immediately by the auth reply, and the chain stops once the socket is no longer
        // authenticated or onDestroy removes queued messages.
        @Override
        public void handleMessage(Message msg) {
            if (webSocketUtil != null && webSocketUtil.isAuth()) {
                webSocketUtil.keepLive();
                keepAliveHandler.sendMessageDelayed(keepAliveHandler.obtainMessage(), 1000 * 20);
            }
        }
    };

}
