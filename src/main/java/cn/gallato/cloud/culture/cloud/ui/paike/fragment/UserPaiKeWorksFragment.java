/*
 * Shows the signed-in user's profile header (avatar, name, signature, follow/fans/praise counts)
 * above three tabs of child fragments, and swaps in a blank view when offline, on request failure,
 * or after close/logout. Setup is lazy: the first visible hint that arrives once the view exists
 * draws the blank view, builds the tabs (which creates and shows the child fragments) and fetches
 * user info. A successful fetch through CwHttp fills the header, keeps the result in dataBean for
 * the signature and fans actions, hides the blank view and posts a "refreshData" event. The
 * fragment listens on EventBus from onCreate to onDestroy, so labelled messages can refresh the
 * header or patch single views. Clicks pass a 500 ms guard, and actions that need an account open
 * the login screen when the authorization token is empty.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.PaiKeUserInfoEntity;
import cn.gallato.cloud.culture.cloud.entity.TabEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeFansListActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeFocusListActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeSignModifyActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own tab-select listener (switching child fragments) and pull-to-refresh listener
 * (re-fetching user info).
 */
public class UserPaiKeWorksFragment extends Fragment implements OnTabSelectListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.img_avatar_photograph)
    CustomRoundImageView userAvatarImg;
    @BindView(R.id.txt_username_photograph)
    TextView usernameTv;
    @BindView(R.id.txt_describe_photograph)
    TextView userDescribeTv;
    @BindView(R.id.blankView_photograph)
    BlankView blankView;
    @BindView(R.id.relate_bottom_photograph)
    RelativeLayout bottomBlankViewContainerLayout;
    @BindView(R.id.refresh_paike_username_photograph)
    SwipeRefreshLayout pullRefreshLayout;
    @BindView(R.id.txt_login_photograph)
    TextView loginOrBindPhoneBtn;
    @BindView(R.id.relate_top_photograph)
    RelativeLayout userInfoLayout;
    @BindView(R.id.tab_record_photograph)
    CommonTabLayout tabLayout;
    @BindView(R.id.container_photograph)
    FrameLayout containerLayout;

    @BindView(R.id.txt_cnt_follow_photograph)
    TextView followCntTv;
    @BindView(R.id.txt_cnt_fans_photograph)
    TextView fansCntTv;
    @BindView(R.id.txt_cnt_prise_photograph)
    TextView priseCntTv;

    /**
     * Kept across onCreateView calls so the same inflated view is returned again after the
     * fragment's view is destroyed and recreated.
     */
    private View decorView;
    private Unbinder unbinder;
    private Context context;
    /**
     * Lets requestUserInfo start its automatic fetch only once; pull-to-refresh, the button and
     * events call getUserInfo directly instead.
     */
    private boolean isFirstLoad = true;
    /**
     * Cached so onViewCreated can replay a visible hint that came before the view existed.
     */
    private boolean isVisibleToUser;
    /**
     * Separate from isFirstLoad: this one guards the one-time tab, blank view and request setup in
     * setUserVisibleHint.
     */
    private boolean isFirstLoadData = true;
    private FragmentManager manager;
    private Fragment currentFragment;
    /**
     * Starts at -1 so the first tap on any tab passes the repeat check in onTabSelect.
     */
    private int lastPos = -1;

    private long lastClickTime;

    /**
     * Tab positions follow the order of titles in list_tab_sub_paike: video, then photo, then
     * liked works.
     */
    private static final int POS_VIDEO = 0;

    private static final int POS_PHOTO = 1;

    private static final int POS_FAVORITE = 2;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Indexed by tab position in initTab, so the title array may hold at most three entries; the
     * icons are hidden there anyway.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_eye_select,
            R.mipmap.ic_eye_select,
            R.mipmap.ic_eye_select};

    private int[] mIconSelectIds = {
            R.mipmap.ic_eye_select,
            R.mipmap.ic_eye_select,
            R.mipmap.ic_eye_select};

    /**
     * The three child fragments stay null until initFragment runs during the first visible setup,
     * and each is reused on every later switch.
     */
    private UserVideoPaiKeWorksFragment videoPaiKeWorksFragment;

    private UserPhotoPaiKeWorksFragment photoPaiKeWorksFragment;

    private UserLikePaiKeWorksFragment likePaiKeWorksFragment;

    /**
     * Null until the first successful fetch; showFansList and updateUserPaiKeSign do nothing
     * useful without it.
     */
    private PaiKeUserInfoEntity.DataBean dataBean;

    public static UserPaiKeWorksFragment newInstance() {
        UserPaiKeWorksFragment fragment = new UserPaiKeWorksFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not just while its view exists, so onMessage
        // can run after views are unbound and must check for that.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls reuse decorView.
        if (null == decorView) {
            decorView = inflater.inflate(R.layout.fragment_user_paike_works, container, false);
        }
        // Binding runs on every call because onDestroyView unbinds, which nulls the view fields.
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // A hint that arrived while getView() was still null skipped the setup; calling it again
        // here runs that deferred setup now.
        if (isVisibleToUser) {
            setUserVisibleHint(true);
        }
    }

    private void init() {
        initPullRefresh();
        initData();
    }

    private void initData() {
        // Starting the timer at view creation means taps within the first 500 ms are ignored by
        // onClick.
        lastClickTime = System.currentTimeMillis();
    }

    private void initFragment() {
        // The child manager ties these transactions to this fragment, and the video tab is shown
        // first without updating lastPos.
        manager = getChildFragmentManager();
        videoPaiKeWorksFragment = UserVideoPaiKeWorksFragment.newInstance();
        photoPaiKeWorksFragment = UserPhotoPaiKeWorksFragment.newInstance();
        likePaiKeWorksFragment = UserLikePaiKeWorksFragment.newInstance();
        switchFragment(videoPaiKeWorksFragment);
    }

    private void initPullRefresh() {
        pullRefreshLayout.setOnRefreshListener(this);
    }

    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_unlogin,
                getResources().getString(R.string.str_no_content));
    }

    private void initTab() {
        String[] titles = getResources().getStringArray(R.array.list_tab_sub_paike);
        for (int i = 0; i < titles.length; i++) {
            // Builds one tab per title, reading both icon arrays at the same index.
            mTabEntities.add(new TabEntity(titles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        tabLayout.setTabData(mTabEntities);
        // Indicator width and height are given in dp and converted to pixels for the tab layout.
        tabLayout.setIndicatorWidth(AppUtil.dip2px(context, 10));
        tabLayout.setTextsize(14);
        tabLayout.setIndicatorHeight(AppUtil.dip2px(context, 1));
        tabLayout.setIndicatorCornerRadius(1.2f);
        tabLayout.setIconVisible(false);
        tabLayout.setOnTabSelectListener(this);
        // Child fragments are created only after the tab listener is set, so onTabSelect never
        // sees them null once tabs can be tapped.
        initFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // One-time setup runs on the first visible hint once the view exists, so an
        // off-screen tab does no work or network request.
        if (this.isVisibleToUser && isFirstLoadData && getView() != null) {
            initBlankView();
            initTab();
            requestUserInfo();
            isFirstLoadData = false;
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Tapping the selected tab again is ignored; a first tap on the video tab reaches
        // switchFragment, which returns because it is already current.
        if (lastPos != position) {
            lastPos = position;
            switch (position) {
                case POS_VIDEO:
                    switchFragment(videoPaiKeWorksFragment);
                    break;
                case POS_PHOTO:
                    switchFragment(photoPaiKeWorksFragment);
                    break;
                case POS_FAVORITE:
                    switchFragment(likePaiKeWorksFragment);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    // 修改手机
    private void doLoginOrUpdateMobile() {

    }

    // 修改用户信息
    private void updateUserPaiKeSign() {
        // An empty authorization token is treated as signed out, so the user is sent to login
        // instead.
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(context, LoginActivity.class, null);
        } else {
            // The current signature and nickname go to the edit screen under the keys "content"
            // and "username"; nothing opens until a profile has been fetched.
            if (dataBean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("content", dataBean.getProfile());
                bundle.putString("username", dataBean.getNickname());
                IntentUtil.startActivity(context, PaiKeSignModifyActivity.class, bundle);
            }
        }
    }

    // 我关注的人列表
    private void showFocusList() {
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(context, LoginActivity.class, null);
        } else {
            Bundle bundle = new Bundle();
            // The focus list opens with type "mine" and needs no fetched profile, unlike the fans
            // list.
            bundle.putString("type", "mine");
            IntentUtil.startActivity(context, PaiKeFocusListActivity.class, bundle);
        }
    }

    // 关注我的人列表
    private void showFansList() {
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(context, LoginActivity.class, null);
        } else {
            // Without a fetched profile the fans list does not open and a short toast explains
            // why.
            if (dataBean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "recommend");
                IntentUtil.startActivity(context, PaiKeFansListActivity.class, bundle);
            } else {
                ToastUtil.showShortToast(getResources().getString(R.string.str_userinfo_none));
            }
        }
    }

    private void updateUserSign(String msg, String name) {
        userDescribeTv.setText(msg);
        // A null or empty name shows as an empty string.
        usernameTv.setText(TextUtils.isEmpty(name) ? "" : name);
    }

    private void requestUserInfo() {
        // Offline, the blank view shows a no-content image and the button reads reload;
        // isFirstLoad stays true because this return comes before it is cleared.
        if (!NetUtil.isNetworkConnected(context)) {
            blankView.setBlankView(R.mipmap.img_no_content,
                    getString(R.string.str_no_content));
            loginOrBindPhoneBtn.setText(getResources().getString(R.string.reload));
            showBlankView(true);
            return;
        }
        // Fetches automatically only on the first visible load.
        if (isFirstLoad && isVisibleToUser) {
            isFirstLoad = false;
            if (pullRefreshLayout != null) {
                // The spinner started here is stopped by showBlankView on both success and error.
                pullRefreshLayout.setRefreshing(true);
            }
            getUserInfo();
        }
    }

    private void getUserInfo() {
        // Callbacks may arrive after the view is unbound, so view updates in them are guarded.
        CwHttp.with(Constant.USER_INFO_PAIKE)
                .get(new HttpCallback<PaiKeUserInfoEntity.DataBean>() {
                    @Override
                    public void onObjectSuccess(PaiKeUserInfoEntity.DataBean dataBean) {
                        LogUtil.printE("用户 信息  = " + dataBean.toString());
                        // The profile is stored even when the views are gone, so the signature and
                        // fans actions still work later.
                        UserPaiKeWorksFragment.this.dataBean = dataBean;
                        // userAvatarImg stands in for all header views: it is null after unbind,
                        // and then only the view updates are skipped.
                        if (userAvatarImg != null) {
                            // An empty profile is replaced by a fixed placeholder sentence before
                            // display.
                            updateUserSign(TextUtils.isEmpty(dataBean.getProfile()) ? "这个用户很懒,什么东西都没有留下~" : dataBean.getProfile(), dataBean.getNickname());
                            AppUtil.loadAvatarImg(dataBean.getAvatar(), userAvatarImg);
                            fansCntTv.setText(String.valueOf(dataBean.getFans_number()));
                            followCntTv.setText(String.valueOf(dataBean.getFollow_number()));
                            priseCntTv.setText(String.valueOf(dataBean.getPraise_number()));
                        }
                        showBlankView(false);
                        // This fragment's own onMessage has no branch for "refreshData", so it
                        // only reaches other subscribers.
                        EventBus.getDefault().post(new EventMessage("refreshData", "refreshData"));
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        // Any error shows the blank view, which also stops the refresh spinner.
                        showBlankView(true);
                    }
                });
    }

    /**
     * Handler for the login/reload button: offline it does nothing, signed out it opens login,
     * otherwise it fetches the profile again.
     */
    private void getDataOrUpdateMobileInfo() {
        if (NetUtil.isNetworkConnected(context)) {
            if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
                IntentUtil.startActivity(context, LoginActivity.class, null);
            } else {
                getUserInfo();
            }
        }
    }

    private void refreshUserInfo() {
        getUserInfo();
    }

    private void showBlankView(boolean isShow) {
        // After unbind both views are null and the method does nothing, which makes it safe to
        // reach from late callbacks and events.
        if (bottomBlankViewContainerLayout != null && pullRefreshLayout != null) {
            if (isShow) {
                bottomBlankViewContainerLayout.setVisibility(View.VISIBLE);
                pullRefreshLayout.setVisibility(View.GONE);
                // Whichever view is shown, the spinner is stopped so a finished request never
                // leaves it running.
                if (pullRefreshLayout != null) {
                    pullRefreshLayout.setRefreshing(false);
                }
            } else {
                bottomBlankViewContainerLayout.setVisibility(View.GONE);
                pullRefreshLayout.setVisibility(View.VISIBLE);
                if (pullRefreshLayout != null) {
                    pullRefreshLayout.setRefreshing(false);
                }
            }
        }
    }


    /**
     * Hides the current child and shows or adds the target, keeping every child alive so its state
     * survives tab changes. Example: video to photo the first time hides video and adds photo;
     * photo back to video then hides photo and shows the already added video.
     */
    private void switchFragment(Fragment dest) {
        if (currentFragment != dest) {
            if (!dest.isAdded()) {
                if (currentFragment != null) {
                    manager.beginTransaction().hide(currentFragment).commit();
                }
                manager.beginTransaction().add(R.id.container_photograph, dest).commit();
            } else {
                manager.beginTransaction().hide(currentFragment).show(dest).commit();
            }
            currentFragment = dest;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage eventMessage) {
        // With views unbound, only labels that lead to getUserInfo go on, since that path checks
        // for null views itself; every other label would write to a null view and is dropped.
        if (usernameTv == null && !TextUtils.equals("updateUserInfo", eventMessage.getLabel())
                && !TextUtils.equals("updateMobile", eventMessage.getLabel())
                && !TextUtils.equals("loginSuccess", eventMessage.getLabel())) {
            return;
        }
        if (TextUtils.equals("updateUserInfo", eventMessage.getLabel())) {
            refreshUserInfo();
        } else if (TextUtils.equals("updateAvatar", eventMessage.getLabel())) {
            // The event content carries the new avatar address.
            AppUtil.loadAvatarImg(eventMessage.getContent(), userAvatarImg);
        } else if (TextUtils.equals("updateName", eventMessage.getLabel())) {
            usernameTv.setText(TextUtils.isEmpty(eventMessage.getContent()) ? "" : eventMessage.getContent());
        } else if (TextUtils.equals("updateUserSign", eventMessage.getLabel())) {
            if (!TextUtils.isEmpty(eventMessage.getContent())) {
                // The event content carries the signature and its "from" field the name; an empty
                // signature leaves the header unchanged.
                updateUserSign(eventMessage.getContent(), eventMessage.getFrom());
            }
        } else if (TextUtils.equals("close", eventMessage.getLabel())) {
            showBlankView(true);
            blankView.setBlankView(R.mipmap.img_unlogin,
                    getResources().getString(R.string.str_unlogin_hint_paike),
                    getResources().getString(R.string.str_login));
            loginOrBindPhoneBtn.setText(getResources().getString(R.string.str_login));
        } else if (TextUtils.equals("updateMobile", eventMessage.getLabel())) {
            refreshUserInfo();
        } else if (TextUtils.equals("loginSuccess", eventMessage.getLabel())) {
            getUserInfo();
        } else if (TextUtils.equals("logout", eventMessage.getLabel())) {
            showBlankView(true);
            blankView.setBlankView(R.mipmap.img_unlogin,
                    getResources().getString(R.string.str_unlogin_hint_paike),
                    getResources().getString(R.string.str_login));
            loginOrBindPhoneBtn.setText(getResources().getString(R.string.str_login));
        }
    }

    @Override
    public void onRefresh() {
        // Offline, the spinner the swipe started is stopped at once, since no request will stop
        // it.
        if (NetUtil.isNetworkConnected(context)) {
            LogUtil.printE("onRefresh");
            getUserInfo();
        } else {
            if (pullRefreshLayout != null) {
                pullRefreshLayout.setRefreshing(false);
            }
        }
    }

    @OnClick({R.id.txt_login_photograph, R.id.ll_sign_update_photograph, R.id.ll_focus_photograph,
            R.id.ll_fans_photograph})
    public void onClick(View view) {
        long nowTime = System.currentTimeMillis();
        // A click counts only if at least 500 ms passed since the previous click.
        if (nowTime - lastClickTime >= 500) {
            switch (view.getId()) {
                case R.id.txt_login_photograph:
                    getDataOrUpdateMobileInfo();
                    break;
                case R.id.ll_sign_update_photograph:
                    updateUserPaiKeSign();
                    break;
                case R.id.ll_fans_photograph:
                    showFansList();
                    break;
                case R.id.ll_focus_photograph:
                    showFocusList();
                    break;
            }
        }
        // The timer moves even for ignored clicks, so a burst keeps being ignored: taps at 0, 300
        // and 600 ms leave only the first handled, because each gap is 300 ms.
        lastClickTime = nowTime;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page names come from the host context's class, so every fragment attached to
        // the same activity reports under one name.
        MobclickAgent.onPageStart(context.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(context.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Held from attach onward for network checks, intents and analytics.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; decorView is kept so onCreateView can bind it again.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so the bus no longer delivers to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
