/*
 * Shows a pull-to-refresh list of home content, with an empty-state view that replaces the list
 * when a load returns nothing or fails, and a header avatar for the user. Startup binds views and
 * sets up the header, empty view and list, then calls refresh() on the list. That fires onRefresh,
 * which sends the HTTP request; its callback fills the adapter and switches between list and empty
 * view through showBlankView. The avatar comes from the cached login record when a token is set,
 * or else from a network fetch that also caches it. Platform user-info requests return through
 * onActivityResult to umAuthListener.
 */
package cn.gallato.cloud.culture.cloud.ui.international_cultural_ndustries_fair;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.international_cultural.CultureHomeAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.entity.UserInfoEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.SharedPreferenceUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InternationalCulturalIndustriesFairActivity extends BaseActivity implements XRecyclerView.LoadingListener, BlankViewClickListener {

    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;
    @BindView(R.id.img_avatar_header_common)
    CustomRoundImageView userAvatarImg;
    @BindView(R.id.recycle_international)
    XRecyclerView recyclerView;
    @BindView(R.id.blank_international)
    BlankView blankView;
    /**
     * Created once in initList; refreshData later swaps its contents on each successful load.
     */
    private CultureHomeAdapter cultureHomeAdapter;

    private Unbinder unbinder;
    /**
     * True while the empty view is showing, so retry taps work only then; it starts true.
     */
    private boolean isBlankViewCanClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_international_cultural_industries_fair);

        init();
    }

    /**
     * Binding must come before the init calls because they use the bound fields, and initList must
     * come before requestData because refresh() leads to onRefresh, which needs
     * cultureHomeAdapter.
     */
    private void init() {

        AppUtil.setStatusBarTranslucentStatus(InternationalCulturalIndustriesFairActivity.this);

        unbinder = ButterKnife.bind(this);

        initNavigation();

        initBlankView();

        initList();

        requestData();

        getUserInfo();
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_international_cultural_industries_fair));
        AppUtil.loadRes(R.mipmap.ic_avatar_gray, userAvatarImg);
    }

    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    private void initList() {

        // The guard keeps a second call from replacing the adapter and listener.
        if (recyclerView.getAdapter() == null) {
            cultureHomeAdapter = new CultureHomeAdapter(InternationalCulturalIndustriesFairActivity.this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(InternationalCulturalIndustriesFairActivity.this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(cultureHomeAdapter);

            // Only pull-down refresh is active, so XRecyclerView never calls onLoadMore.
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setLoadingListener(this);

            // Up to 100 off-screen items are kept ready to reuse without rebinding, and this list
            // gets a pool of its own.
            recyclerView.setItemViewCacheSize(100);
            RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
            recyclerView.setRecycledViewPool(recycledViewPool);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

            // Stops two fingers on different rows from sending touches to both rows at once.
            recyclerView.setMotionEventSplittingEnabled(false);
        }
    }

    /**
     * When online, refresh() shows the header and calls onRefresh, which calls refreshData. When
     * offline, no request is sent; any running refresh animation is ended.
     */
    private void requestData() {

        if (NetUtil.isNetworkConnected(InternationalCulturalIndustriesFairActivity.this)) {
            recyclerView.refresh();
        } else {
            if (null != recyclerView) {
                recyclerView.refreshComplete();
            }
        }
    }

    private void refreshData() {

        Map<String, Object> params = new HashMap<>(1);
        // The query carries a single parameter, sid=1, and AppUtil adds the token.
        params.put("sid", 1);

        final RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.DATA_HOME, params);

        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // An empty body changes neither the adapter nor the empty view; the refresh is
                // still ended below.
                if (!TextUtils.isEmpty(result)) {
                    HomeDataEntity homeDataEntity = JsonUtil.getObject(result, HomeDataEntity.class);
                    // A null entity, a null list and an empty list all lead to the empty view, and
                    // setNoMore marks the end of the list.
                    if (null != homeDataEntity && null != homeDataEntity.getData() && !homeDataEntity.getData().isEmpty()) {
                        cultureHomeAdapter.setData(homeDataEntity.getData());
                        showBlankView(false);
                    } else {
                        if (null != recyclerView) {
                            recyclerView.setNoMore(true);
                        }

                        showBlankView(true);
                    }
                }

                // onDestroy sets recyclerView to null, and a response can arrive after that, so
                // each use is checked first.
                if (null != recyclerView) {
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Showing the empty view makes the retry tap available again.
                showBlankView(true);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (null != recyclerView) {
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Offline, or with no token, the avatar is the gray placeholder. With a token, a cached user
     * record that has data supplies the avatar; without one, refreshUserInfo fetches it.
     */
    private void getUserInfo() {
        if (NetUtil.isNetworkConnected(InternationalCulturalIndustriesFairActivity.this)) {
            if (!TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
                UserInfoEntity userInfoEntity = SharedPreferenceUtil.getLoginUserInfo();
                if (null != userInfoEntity && null != userInfoEntity.getData()) {
                    AppUtil.loadAvatarImg(userInfoEntity.getData().getAvatar(), userAvatarImg);
                } else {
                    refreshUserInfo();
                }
            } else {
                AppUtil.loadRes(R.mipmap.ic_avatar_gray, userAvatarImg);
            }
        } else {
            AppUtil.loadRes(R.mipmap.ic_avatar_gray, userAvatarImg);
        }
    }

    private void refreshUserInfo() {

        final RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.USER_INFO, null);

        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                if (!TextUtils.isEmpty(result)) {
                    UserInfoEntity userInfoEntity = JsonUtil.getObject(result, UserInfoEntity.class);
                    // Only code 200 with data is accepted. The record is then cached, so the next
                    // getUserInfo reads it locally. Any other outcome keeps the placeholder set in
                    // initNavigation.
                    if (null != userInfoEntity && 200 == userInfoEntity.getCode() && null != userInfoEntity.getData()) {
                        AppUtil.loadAvatarImg(userInfoEntity.getData().getAvatar(), userAvatarImg);
                        SharedPreferenceUtil.saveLoginUserInfo(userInfoEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * XRecyclerView calls this both on a user pull and on a refresh() from code.
     */
    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * The network check only shows a toast and does not return. On API levels below 23, and for
     * platforms other than QQ, the request for platform user info goes out, and umAuthListener
     * receives the result.
     */
    private void threePartyAuthorization(SHARE_MEDIA share_media) {

        if (!NetUtil.isNetworkConnected(InternationalCulturalIndustriesFairActivity.this)) {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }

        if (Build.VERSION.SDK_INT >= 23) {
            if (share_media == SHARE_MEDIA.QQ) {
                String[] mPermissonList = new String[]{Manifest.permission.READ_PHONE_STATE};
            } else {
                UMShareAPI.get(InternationalCulturalIndustriesFairActivity.this).getPlatformInfo(InternationalCulturalIndustriesFairActivity.this, share_media, umAuthListener);
            }
        } else {
            UMShareAPI.get(InternationalCulturalIndustriesFairActivity.this).getPlatformInfo(InternationalCulturalIndustriesFairActivity.this, share_media, umAuthListener);
        }
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Only a non-empty result map is passed on to threePartyLogin.
            if (!map.isEmpty()) {
                threePartyLogin(share_media, map);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    private void threePartyLogin(SHARE_MEDIA share_media, Map<String, String> map) {
        for (String key : map.keySet()) {
            // Values may hold access tokens, so only the keys are logged
            LogUtil.printE("key = " + key + "\n");
        }
    }

    /**
     * The share library needs this forwarded result to finish the platform flow and call
     * umAuthListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(InternationalCulturalIndustriesFairActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing once either view is null, for example after onDestroy. Showing the empty view
     * turns retry taps on; hiding it ends the refresh and turns them off.
     */
    private void showBlankView(boolean isShowBlankView) {
        if (null != recyclerView && null != blankView) {
            if (isShowBlankView) {
                recyclerView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);

                blankView.setVisibility(View.VISIBLE);
                isBlankViewCanClick = true;
            } else {
                recyclerView.setVisibility(View.VISIBLE);

                blankView.setVisibility(View.GONE);
                recyclerView.refreshComplete();
                isBlankViewCanClick = false;
            }
        }
    }

    /**
     * A tap on the avatar does nothing, and the back view closes the screen.
     */
    @OnClick({R.id.img_avatar_header_common, R.id.tv_back_header_common})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_avatar_header_common:
                break;
            case R.id.tv_back_header_common:
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * destroy() releases the list's resources, and setting the field to null makes late HTTP
     * callbacks skip it. unbind() then clears the other bound fields; calling it a second time
     * throws.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != this.recyclerView) {
            this.recyclerView.destroy();
            this.recyclerView = null;
        }

        this.unbinder.unbind();
    }

    /**
     * A retry needs both the empty view showing and a network. The empty view is hidden first;
     * refresh() then leads to onRefresh and a new request.
     */
    @Override
    public void onBlankViewClickListener(View view) {
        if (isBlankViewCanClick && NetUtil.isNetworkConnected(InternationalCulturalIndustriesFairActivity.this)) {
            showBlankView(false);
            this.recyclerView.refresh();
        }
    }
}
