/*
 * Shows another user's profile. On creation it binds views, registers on the event bus, builds a
 * two-tab bar over one fragment container and fetches the user's info for the uid passed in the
 * intent extra "id". A successful fetch fills the name, bio, avatar and three counters, then posts
 * the uid on the bus; pull-to-refresh and some bus labels run the same fetch again. Tab selection
 * swaps the video and photo fragments by hiding and showing them in the shared container. Clicks
 * are throttled through one shared timestamp, and the follow and fans lists first send users
 * without an authorization token to login.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.PaiKeUserInfoEntity;
import cn.gallato.cloud.culture.cloud.entity.TabEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.ui.paike.fragment.OtherUserPhotoPaiKeWorksFragment;
import cn.gallato.cloud.culture.cloud.ui.paike.fragment.OtherUserVideoPaiKeWorksFragment;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherUserPaikeInfoActivity extends BaseActivity implements OnTabSelectListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * 选项卡位置索引
     */
    private static final int POS_VIDEO = 0;
    /**
     * These indices must follow the order of titles in the tab string array, because onTabSelect
     * maps the tapped position straight onto them.
     */
    private static final int POS_PHOTO = 1;

    /**
     * The view fields are package-private and stay null until ButterKnife.bind in init fills them
     * from the layout. unbind sets them back to null, so code that can run after onDestroy checks
     * them for null first.
     */
    CustomRoundImageView userAvatarImg;

    /**
     * 用户名
     */
    TextView usernameTv;

    /**
     * 用户描述
     */
    TextView userDescribeTv;

    /**
     * 缺省页面
     */
    BlankView blankView;

    /**
     * 缺省页面布局容器
     */
    RelativeLayout bottomBlankViewContainerLayout;

    /**
     * Its clicks go to onClick under id txt_login_photograph. A "close" event resets its text to
     * the login label.
     */
    TextView loginOrBindPhoneBtn;

    RelativeLayout userInfoLayout;

    CommonTabLayout tabLayout;

    /**
     * 容器
     */
    FrameLayout containerLayout;

    SwipeRefreshLayout pullRefreshLayout;

    TextView followCntTv;
    TextView fansCntTv;
    TextView priseCntTv;

    /**
     * Starts at -1 so the first tab callback is never dropped as a repeat. After that it holds the
     * last position onTabSelect acted on.
     */
    private int lastPos = -1;

    private Unbinder unbinder;

    /**
     * Holds the time of the last click onClick saw, whether it was accepted or rejected. It is
     * seeded in initData, so clicks in the first 500 ms after creation are ignored too.
     */
    private long lastClickTime;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * 选项卡 图标
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_eye_select, R.mipmap.ic_eye_select};
    /**
     * Each icon array holds two entries and initTab indexes them by title position, so the tab
     * title array may hold at most two titles. The icons are hidden anyway by
     * setIconVisible(false).
     */
    private int[] mIconSelectIds = {
            R.mipmap.ic_eye_select, R.mipmap.ic_eye_select};


    /**
     * Set in initFragment. switchFragment needs it, so initFragment must run before any tab
     * switch.
     */
    private FragmentManager manager;
    /**
     * The fragment now visible in the container, or null before the first switch.
     */
    private Fragment currentFragment;
    private OtherUserVideoPaiKeWorksFragment videoPaiKeWorksFragment;  //视频 fragment
    private OtherUserPhotoPaiKeWorksFragment photoPaiKeWorksFragment;  //图片 fragment

    /**
     * Last successful profile response, null until one arrives. showFansList treats null as
     * "profile not loaded".
     */
    private PaiKeUserInfoEntity.DataBean dataBean;

    /**
     * Read from the intent extra "id" and sent as the "uid" request parameter. It is null if the
     * extra is absent.
     */
    private String uid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_other_user_paike_info);
        init();
    }


    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Binding must come first because each init step below touches the bound views.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initPullRefresh();
        // Must run before requestUserInfo, because the request reads uid.
        initData();
        initBlankView();
        initTab();
        requestUserInfo();
    }

    private void initData() {
        lastClickTime = System.currentTimeMillis();
        uid = getIntent().getStringExtra("id");
    }

    private void initFragment() {
        manager = getSupportFragmentManager();
        // Fragments that the manager restored into the container after the activity was recreated
        // are removed first. This keeps the fresh instances below from being layered over stale
        // ones.
        for (Fragment f : manager.getFragments()) {
            if (f != null && f.getId() == R.id.container_photograph) {
                manager.beginTransaction().remove(f).commit();
            }
        }
        videoPaiKeWorksFragment = OtherUserVideoPaiKeWorksFragment.newInstance();      //碎片
        photoPaiKeWorksFragment = OtherUserPhotoPaiKeWorksFragment.newInstance();
        // This first switch finds currentFragment null and the video fragment not yet added, so it
        // only adds that fragment. A later tap on tab 0 then finds it already current and changes
        // nothing.
        switchFragment(videoPaiKeWorksFragment);                                //默认显示视频
    }



    /**
     * 初始化 PullRefresh
     */
    private void initPullRefresh() {
        pullRefreshLayout.setOnRefreshListener(this);
    }


    /**
     * 初始化缺省页面
     */
    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_unlogin,
                getResources().getString(R.string.str_unlogin_hint_paike),
                getResources().getString(R.string.str_login));
    }

    /**
     * 初始化选项卡
     */
    private void initTab() {

        String[] titles = getResources().getStringArray(R.array.list_tab_sub_paike_other);

        // Creates one tab entity per title, pairing title i with icon i from both icon arrays.
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setIndicatorWidth(AppUtil.dip2px(this, 10));
        tabLayout.setTextsize(14);
        tabLayout.setIndicatorHeight(AppUtil.dip2px(this, 1));
        tabLayout.setIndicatorCornerRadius(1.2f);
        tabLayout.setIconVisible(false);//不显示图标
        // The listener is set before initFragment, but nothing here selects a tab, so only user
        // taps reach onTabSelect.
        tabLayout.setOnTabSelectListener(this);
        //初始化碎片
        initFragment();
    }


    @Override
    public void onTabSelect(int position) {
        // Repeat taps on the same tab return early. The first tap on tab 0 passes this check, but
        // switchFragment then sees the video fragment already current.
        if (lastPos == position) {
            return;
        } else {
            lastPos = position;
        }

        switch (position) {
            case POS_VIDEO:    //视频
                switchFragment(videoPaiKeWorksFragment);
                break;
            case POS_PHOTO:    //图片
                switchFragment(photoPaiKeWorksFragment);
                break;

            // Any other position is ignored.
            default:
                break;
        }
    }


    /**
     * Fragment 切换
     * 显示Fragment   隐藏Fragment
     *
     * @param to need to show  Fragment
     */
    private void switchFragment(Fragment to) {
        // Nothing happens when the target is already current. Trace: currentFragment is null, so
        // video is added; tapping tab 1 hides video and adds photo; tapping tab 0 finds video
        // already added, so one transaction hides photo and shows video. Each fragment is
        // therefore added at most once and then kept alive.
        if (currentFragment != to) {
            if (!to.isAdded()) {
                // 先判断是否被add过
                if (currentFragment != null) {
                    manager.beginTransaction().hide(currentFragment).commit();
                }
                // The hide and the add go out as two separate commits. The show path below can
                // hide currentFragment without a null check, because a target that is already
                // added means an earlier switch set currentFragment.
                manager.beginTransaction().add(R.id.container_photograph, to).commit();
            } else {
                // 隐藏当前的fragment，显示下一个
                manager.beginTransaction().hide(currentFragment).show(to).commit();
            }
            currentFragment = to;
        }
    }

    private void updateUserSign(String sign, String from) {
        userDescribeTv.setText(sign);
        // An empty nickname becomes an empty string instead of a null text.
        usernameTv.setText(TextUtils.isEmpty(from) ? "" : from);
    }


    /**
     * 请求用户信息
     */
    private void requestUserInfo() {
        // When offline at start, no request is made and the blank view replaces the content.
        if (NetUtil.isNetworkConnected(this)) {
            getUserInfo();
        } else {
            showBlankView(true);
        }
    }

    private void getUserInfo() {
        // Every call issues one GET with the uid. Both outcomes stop any running refresh spinner:
        // success through showBlankView(false), failure directly.
        CwHttp.with(Constant.USER_INFO_OTHER_PAIKE)
                .addParam("uid", uid)
                .get(new HttpCallback<PaiKeUserInfoEntity.DataBean>() {
                    @Override
                    public void onObjectSuccess(PaiKeUserInfoEntity.DataBean obj) {
                        // Runs even when obj is null, so a null body shows the content area with
                        // its old or empty values.
                        showBlankView(false);
                        if (obj != null) {
                            dataBean = obj;
                            // An empty profile is replaced by a fixed placeholder sentence before
                            // it reaches the bio view.
                            updateUserSign(TextUtils.isEmpty(obj.getProfile()) ? "这个用户很懒,什么东西都没有留下~" : obj.getProfile(), obj.getNickname());
                            AppUtil.loadAvatarImg(obj.getAvatar(), userAvatarImg);
                            fansCntTv.setText(String.valueOf(obj.getFans_number()));
                            followCntTv.setText(String.valueOf(obj.getFollow_number()));
                            priseCntTv.setText(String.valueOf(obj.getPraise_number()));
                            //通知其他页面当前用户 uid
                            EventBus.getDefault().post(new EventMessage(Constant.STR_CW_UID_PAIKEW, String.valueOf(uid)));
                        }
                    }

                    @Override
                    public void onErrorMessage(String result) {
                        // The response can arrive after unbind has nulled the view fields, hence
                        // the check.
                        if (null != pullRefreshLayout) {
                            pullRefreshLayout.setRefreshing(false);
                        }
                        // On failure the blank view and the previously shown data stay as they
                        // were.
                        ToastUtil.showShortToast(result);
                    }
                });
    }

    private void refreshUserInfo() {
        getUserInfo();
    }

    private void showBlankView(boolean visibled) {
        // Both layouts must still be bound; after unbind the call does nothing. true shows the
        // blank container and hides the refresh layout with its content; false does the reverse
        // and also stops the spinner.
        if (null != bottomBlankViewContainerLayout && pullRefreshLayout != null) {
            if (visibled) {
                bottomBlankViewContainerLayout.setVisibility(View.VISIBLE);
                pullRefreshLayout.setVisibility(View.GONE);
            } else {
                bottomBlankViewContainerLayout.setVisibility(View.GONE);
                pullRefreshLayout.setVisibility(View.VISIBLE);
                if (null != pullRefreshLayout) {
                    pullRefreshLayout.setRefreshing(false);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        // Dispatches on the event label. "updateUserInfo" and "updateMobile" refetch; the other
        // labels patch single views.
        if (TextUtils.equals("updateUserInfo", message.getLabel())) {
            refreshUserInfo();
        } else if (TextUtils.equals("updateAvatar", message.getLabel())) {
            AppUtil.loadAvatarImg(message.getContent(), userAvatarImg);
        } else if (TextUtils.equals("updateName", message.getLabel())) {
            usernameTv.setText(TextUtils.isEmpty(message.getContent()) ? "" : message.getContent());
        } else if (TextUtils.equals("updateUserSign", message.getLabel())) {
            // An empty sign is ignored here, while "updateName" with empty content clears the
            // name.
            if (!TextUtils.isEmpty(message.getContent())) {
                updateUserSign(message.getContent(), message.getFrom());
            }
        } else if (TextUtils.equals("close", message.getLabel())) {
            // Switches to the blank view with fixed login texts, replacing the texts set in
            // initBlankView.
            showBlankView(true);
            blankView.setBlankView(R.mipmap.img_unlogin,
                    "您还没有登录,请登录后查看更多!",
                    "登录");
            loginOrBindPhoneBtn.setText("登录");
            LogUtil.printE("退出登录  ");
        } else if (TextUtils.equals("updateMobile", message.getLabel())) {
            //绑定手机号回调
            refreshUserInfo();
        }
    }


    @Override
    public void onRefresh() {
        // When offline, the spinner is stopped so it does not keep spinning without a request
        // behind it.
        if (NetUtil.isNetworkConnected(this)) {
            LogUtil.printE("onRefresh");
            getUserInfo();
        } else {
            if (null != pullRefreshLayout) {
                pullRefreshLayout.setRefreshing(false);
            }
        }
    }


    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // Example: with lastClickTime at 1000 ms, a click at 1300 is dropped and moves the mark to
        // 1300, so a click at 1700 is dropped too, while one at 1900 passes. Accepted clicks also
        // move the mark after the switch.
        if (nowTime - lastClickTime < 500) {
            lastClickTime = nowTime;
            return;
        }

        switch (v.getId()) {
            case R.id.txt_login_photograph:
                doLoginOrUpdateMobile();
                break;
            case R.id.ll_focus_photograph:
                showFocusList();
                break;
            case R.id.ll_fans_photograph:
                showFansList();
                break;
            case R.id.tv_back_header_common:
                finish();
                break;
            default:
                break;
        }

        lastClickTime = nowTime;
    }

    private void showFocusList() {
        // An empty authorization token means not logged in, so the login screen opens instead of
        // the list.
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(OtherUserPaikeInfoActivity.this, LoginActivity.class, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", "other");
            IntentUtil.startActivity(OtherUserPaikeInfoActivity.this, PaiKeFocusListActivity.class, bundle);
        }
    }

    private void showFansList() {
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(OtherUserPaikeInfoActivity.this, LoginActivity.class, null);
        } else {
            // The fans list also needs a loaded profile, which the follow list does not; if none
            // has loaded, a toast is shown instead.
            if (dataBean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "other");
                IntentUtil.startActivity(OtherUserPaikeInfoActivity.this, PaiKeFansListActivity.class, bundle);
            } else {
                ToastUtil.showShortToast(getResources().getString(R.string.str_userinfo_none));
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls every bound view and clears the click listeners. It throws if called a
        // second time.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    private void doLoginOrUpdateMobile() {

    }
}
