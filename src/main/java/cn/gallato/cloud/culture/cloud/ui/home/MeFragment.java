/*
 * Shows the "Me" tab: the user's avatar and nickname, plus a menu whose rows open account, order,
 * collection, address and other screens. Every menu row except settings sends the user to the
 * login screen while Constant.CW_AUTHORIZATION is empty. On first display it uses the login info
 * cached in shared preferences and fetches it from the server only if none is cached; a successful
 * fetch updates both the view and the cache. The fragment is registered with EventBus from
 * onCreate to onDestroy: "loginSuccess" and "updateUserInfo" events refetch the info, and "logout"
 * resets the avatar and name.
 */
package cn.gallato.cloud.culture.cloud.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.UserInfoEntity;
import cn.gallato.cloud.culture.cloud.ui.SettingActivity;
import cn.gallato.cloud.culture.cloud.ui.address.AddressChooseActivity;
import cn.gallato.cloud.culture.cloud.ui.audience.ProfessionalAudienceListActivity;
import cn.gallato.cloud.culture.cloud.ui.collection.CollectionActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.CreateSellGoodsActivity;
import cn.gallato.cloud.culture.cloud.ui.receipt.ReceiptManagerActivity;
import cn.gallato.cloud.culture.cloud.ui.tickets.UserOrderListActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.AccountManageActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.audit.AuditListActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.contract.ContractSeekActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.order.ExhibitionOrderActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.order.GoodsOrderActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.SharedPreferenceUtil;

import com.umeng.analytics.MobclickAgent;
import com.youth.banner.roundimg.RoundAngleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MeFragment extends Fragment {

    private View decorView;
    private Unbinder unbinder;
    /**
     * Cleared on the first getUserInfo call that finds a token, so the cached info is read at most
     * once per fragment instance.
     */
    private boolean isFirstLoadUserInfo = true;

    /**
     * Filled by the view binding, which is bound in onCreateView.
     */
    RoundAngleImageView userAvatarImg;
    TextView usernameTv;

    public MeFragment() {
    }

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not just its view's; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once and reused when the view is recreated; only the binding is
        // redone on each call.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_me, container, false);
        }
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    private void init() {
        getUserInfo();
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // When offline it shows only the launcher icon and leaves the flag set, so a later call
        // made online can still read the cache.
        if (!NetUtil.isNetworkConnected(getActivity())) {
            AppUtil.loadRes(R.mipmap.ic_launcher, userAvatarImg);
            return;
        }

        // Cached user info is read only on the first call made with a token. A call without a token
        // shows the launcher icon as avatar, and a later call with a token keeps what is shown.
        if (isFirstLoadUserInfo && !TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            isFirstLoadUserInfo = false;

            UserInfoEntity userInfoEntity = SharedPreferenceUtil.getLoginUserInfo();
            // A cached entry with data is shown as is, with no server call; only a missing cache
            // triggers refreshUserInfo.
            if (userInfoEntity != null && userInfoEntity.getData() != null) {
                AppUtil.loadAvatarImg(userInfoEntity.getData().getAvatar(), userAvatarImg);
                // A null or empty nickname is shown as an empty string.
                usernameTv.setText(TextUtils.isEmpty(userInfoEntity.getData().getNickname()) ? "" : userInfoEntity.getData().getNickname());
            } else {
                refreshUserInfo();
            }
        } else if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            AppUtil.loadRes(R.mipmap.ic_launcher, userAvatarImg);
        }
    }

    /**
     * 刷新个人信息
     */
    private void refreshUserInfo() {
        // Fetches the current user with the token parameters and no extra fields. Errors,
        // cancellation and unusable replies are ignored, so the view keeps whatever it showed
        // before.
        RequestParams params = AppUtil.configRequestParamsWithToken(Constant.USER_INFO, null);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    UserInfoEntity userInfoEntity = JsonUtil.getObject(result, UserInfoEntity.class);
                    // A reply is accepted only if it parses, has code 200 and carries data.
                    if (userInfoEntity != null && userInfoEntity.getCode() == 200 && userInfoEntity.getData() != null) {
                        AppUtil.loadAvatarImg(userInfoEntity.getData().getAvatar(), userAvatarImg);
                        usernameTv.setText(TextUtils.isEmpty(userInfoEntity.getData().getNickname()) ? "" : userInfoEntity.getData().getNickname());
                        // Saved after the view is updated, so the next first load in a new
                        // instance reads this reply from the cache.
                        SharedPreferenceUtil.saveLoginUserInfo(userInfoEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Delivered on the main thread, so the handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage eventMessage) {
        // Events with no label are dropped, and labels not matched below are ignored.
        if (eventMessage == null || TextUtils.isEmpty(eventMessage.getLabel())) {
            return;
        }
        if (TextUtils.equals("loginSuccess", eventMessage.getLabel())) {
            refreshUserInfo();
        } else if (TextUtils.equals("updateUserInfo", eventMessage.getLabel())) {
            refreshUserInfo();
        } else if (TextUtils.equals("logout", eventMessage.getLabel())) {
            AppUtil.loadRes(R.mipmap.ic_launcher, userAvatarImg);
            usernameTv.setText("");
        }
    }

    /**
     * Dispatches by view id. Ids not listed do nothing, and only the settings icon opens its
     * screen without checking for a token.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_set_me:
                IntentUtil.startActivity(getActivity(), SettingActivity.class, null);
                break;
            case R.id.img_avatar_me:
                manageUserAccount();
                break;
            case R.id.ll_ticket_me:
                showTicketOrderList();
                break;
            case R.id.ll_exhibition_stand_me:
                showExhibitionOrderList();
                break;
            case R.id.ll_reservation_me:
                showAudienceList();
                break;
            case R.id.ll_order_goods_me:
                showGoodsOrderList();
                break;
            case R.id.ll_contract_me:
                showContractList();
                break;
            case R.id.ll_collection_me:
                showUseCollectionList();
                break;
            case R.id.ll_address_me:
                showAddressList();
                break;
            case R.id.ll_live_launch_me:
                addGoodsLive();
                break;
            case R.id.ll_audit_me:
                showAuditList();
                break;
            case R.id.ll_receipt_me:
                showReceiptManage();
                break;
        }
    }

    /**
     * 显示发票管理
     */
    private void showReceiptManage(){
        // Same pattern as each helper below: with no token it opens the login screen with no
        // extras; otherwise it opens the target screen.
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(getActivity(), LoginActivity.class,null);
        } else {
            IntentUtil.startActivity(getActivity(), ReceiptManagerActivity.class,null);
        }
    }

    /**
     * 显示用户收藏列表
     */
    private void showUseCollectionList(){
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(getActivity(), LoginActivity.class,null);
        } else {
            IntentUtil.startActivity(getActivity(), CollectionActivity.class,null);
        }
    }

    /**
     * 显示合同征集界面
     */
    private void showContractList(){
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(getActivity(), LoginActivity.class,null);
        } else {
            IntentUtil.startActivity(getActivity(), ContractSeekActivity.class,null);
        }
    }

    /**
     * 显示商品订单列表
     */
    private void showGoodsOrderList(){
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(getActivity(), LoginActivity.class,null);
        } else {
            IntentUtil.startActivity(getActivity(), GoodsOrderActivity.class,null);
        }
    }

    /**
     * 显示门票订单列表
     */
    private void showTicketOrderList(){
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(getActivity(), LoginActivity.class,null);
        } else {
            IntentUtil.startActivity(getActivity(), UserOrderListActivity.class,null);
        }
    }

    /**
     * 展示预约观众列表
     */
    private void showAudienceList(){
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(getActivity(), LoginActivity.class,null);
        } else {
            IntentUtil.startActivity(getActivity(), ProfessionalAudienceListActivity.class,null);
        }
    }

    /**
     * 展示展位订单
     */
    private void showExhibitionOrderList(){
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(getActivity(), LoginActivity.class,null);
        } else {
            IntentUtil.startActivity(getActivity(), ExhibitionOrderActivity.class,null);
        }
    }

    /**
     * 账户管理
     */
    private void manageUserAccount() {
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(getActivity(), LoginActivity.class,null);
        } else {
            IntentUtil.startActivity(getActivity(), AccountManageActivity.class,null);
        }
    }

    /**
     * 展示收货地址
     */
    private void showAddressList() {
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(getActivity(), LoginActivity.class,null);
        } else {
            // Uses the overload without a bundle argument, unlike the other helpers.
            IntentUtil.startActivity(getActivity(), AddressChooseActivity.class);
        }
    }

    private void showAuditList(){
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(getActivity(), LoginActivity.class,null);
        } else {
            // Also uses the overload without a bundle argument.
            IntentUtil.startActivity(getActivity(), AuditListActivity.class);
        }
    }

    /**
     * 添加带货直播
     */
    private void addGoodsLive(){
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(getActivity(), LoginActivity.class,null);
        } else {
            IntentUtil.startActivity(getActivity(), CreateSellGoodsActivity.class,null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start, paired with onPageEnd in onPause under the same activity class
        // name.
        MobclickAgent.onPageStart(getActivity().getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getActivity().getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        // The null check covers the case where onCreateView never ran, so no binding was created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
