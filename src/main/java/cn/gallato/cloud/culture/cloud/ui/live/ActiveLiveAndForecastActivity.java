/*
 * Live event page. onCreate reads the int extra "id" and finishes at once when it is absent. It
 * also reads "active_type", binds views, adds the comment fragment for that id and requests the
 * event. bindData fills the title, type, watch count, time range and cover from the parsed
 * ActivieLiveBannerEntity, and for non-forecast types that have a video path it configures and
 * starts the GSY player. Lifecycle methods pause, resume and release the player.
 */
package cn.gallato.cloud.culture.cloud.ui.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.ActivieLiveBannerEntity;
import cn.gallato.cloud.culture.cloud.ui.live.fragment.ActiveLiveInteractFragment;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.TimeUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;
import cn.gallato.cloud.culture.cloud.widget.CoverVideoPlayer;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 活动直播、活动预告与回放：按"id"取直播信息，预告（active_type 1）只显示封面与时间，
 * 直播（2）与回放（3）播放视频；下方是评论互动列表
 */
public class ActiveLiveAndForecastActivity extends BaseActivity {

    /**
     * active_type values the callers put: 1 forecast, 2 recommended live, 3 playback.
     */
    private static final int TYPE_FORECAST = 1;

    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;
    @BindView(R.id.player_active_live)
    CoverVideoPlayer videoPlayer;
    @BindView(R.id.tv_title_active_live)
    TextView titleTv;
    @BindView(R.id.tv_type_active_live)
    TextView typeTv;
    @BindView(R.id.tv_time_active_live)
    TextView timeTv;
    @BindView(R.id.tv_click_active_live)
    TextView clickTv;

    private Unbinder unbinder;
    private int liveId;
    private int activeType;
    /**
     * mData holds the last parsed event and is null until a request succeeds; bindData returns
     * early while it is null.
     */
    private ActivieLiveBannerEntity mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_live_and_forecast);
        // -1 marks a missing id, and the page closes before any view is bound, which is why
        // onDestroy checks videoPlayer and unbinder for null.
        liveId = getIntent().getIntExtra("id", -1);
        if (liveId == -1) {
            finish();
            return;
        }
        // When active_type is missing, the type falls back to forecast, so the video is not
        // started for such callers.
        activeType = getIntent().getIntExtra("active_type", TYPE_FORECAST);
        init();
        initInteract();
        requestData();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        // A forecast gets the preview title, and every other value, including any value beyond 3,
        // gets the live detail title.
        navigationTitleTv.setText(getString(activeType == TYPE_FORECAST ? R.string.str_preview : R.string.str_detail_live));
        // The player's own title and back button are hidden, and the page header supplies both.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * The comments of this live sit under the player.
     */
    private void initInteract() {
        // The comment fragment receives the same liveId as the request and goes into
        // fl_interact_active_live.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_interact_active_live, ActiveLiveInteractFragment.newInstance(liveId))
                .commit();
    }

    private void requestData() {
        if (NetUtil.isNetworkConnected(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", liveId);
            // Here id travels as a request parameter to LIVE_ITEM, not in the URL path as on the
            // article pages.
            RequestParams requestParams = AppUtil.configRequestParams(Constant.LIVE_ITEM, params);
            x.http().get(requestParams, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    // optInt and optString give 0 and an empty string for missing fields, so a
                    // reply without a code goes to the toast branch.
                    int code = result.optInt("code");
                    String msg = result.optString("msg");
                    if (code == 200) {
                        String data = result.optString("data");
                        // data is read back as text and parsed on its own; an empty value or a
                        // finishing activity skips binding.
                        if (!TextUtils.isEmpty(data) && !isFinishing()) {
                            mData = JsonUtil.getObject(data, ActivieLiveBannerEntity.class);
                            bindData();
                        }
                    } else {
                        ToastUtil.showLongToast(msg);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Errors show one generic data error toast, while cancellation and finish do
                    // nothing.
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

    private void bindData() {
        // A null titleTv means unbind already cleared the views, so a reply that arrives after
        // onDestroy stops here.
        if (mData == null || titleTv == null) {
            return;
        }
        titleTv.setText(TextUtils.isEmpty(mData.getTitle()) ? "" : mData.getTitle());
        typeTv.setText(TextUtils.isEmpty(mData.getType_text()) ? "" : mData.getType_text());
        // The watch count is followed by 人观看; for example, a click_num of 128 shows 128人观看.
        clickTv.setText(mData.getClick_num() + "人观看");
        // The time line is built only when both ends are present; otherwise timeTv keeps its
        // layout text.
        if (!TextUtils.isEmpty(mData.getStart_time()) && !TextUtils.isEmpty(mData.getEnd_time())) {
            String timeStr = TimeUtil.getWeekDay(mData.getStart_time()) + TimeUtil.getTime(mData.getStart_time()) + " 至 ";
            // With weekday W and time T1 at the start, and the same W with time T2 at the end, the
            // text is W T1 至 T2. A different end weekday W2 makes it W T1 至 W2 T2.
            if (TimeUtil.getWeekDay(mData.getStart_time()).equals(TimeUtil.getWeekDay(mData.getEnd_time()))) {
                timeStr += TimeUtil.getTime(mData.getEnd_time());
            } else {
                timeStr = timeStr + TimeUtil.getWeekDay(mData.getEnd_time()) + TimeUtil.getTime(mData.getEnd_time());
            }
            timeTv.setText(timeStr);
        }

        // The cover goes into the thumbnail only when the thumb view is an ImageView.
        if (videoPlayer.getThumbImageView() instanceof ImageView) {
            AppUtil.loadBannerImg(mData.getCover(), (ImageView) videoPlayer.getThumbImageView());
        }
        // A forecast has no stream yet: only its cover and time are shown.
        if (activeType != TYPE_FORECAST && !TextUtils.isEmpty(mData.getVideo_path())) {
            // The system player backend is set through a static call before the options are built.
            PlayerFactory.setPlayManager(SystemPlayerManager.class);
            // build applies the options to videoPlayer: the already loaded thumbnail, touch
            // gestures on, no auto rotation and no caching while playing. startPlayLogic then
            // starts playback at once.
            new GSYVideoOptionBuilder()
                    .setThumbImageView(videoPlayer.getThumbImageView())
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(false)
                    .setUrl(mData.getVideo_path())
                    .setCacheWithPlay(false)
                    .build(videoPlayer);
            videoPlayer.startPlayLogic();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_header_common:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        if (videoPlayer != null) {
            // The pause runs before super, so playback stops as the page leaves the foreground.
            videoPlayer.onVideoPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            // The current player is released first, then every GSY video, so playback does not
            // outlive the page; the unbinder check covers the early finish when the id was
            // missing.
            videoPlayer.getCurrentPlayer().release();
        }
        GSYVideoManager.releaseAllVideos();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
