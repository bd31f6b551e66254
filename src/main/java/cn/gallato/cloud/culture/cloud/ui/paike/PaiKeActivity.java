/*
 * Hosts a swipeable four-page pager with a sliding tab strip, plus an upload entry and a back
 * button. On creation it binds views and registers on the event bus. If the tab title resource is
 * not empty, it builds the pager adapter from four fragments and those titles, then links the tab
 * strip to the pager. A logout event moves the strip back to the first tab. The add button opens
 * login when no authorization token is set; otherwise it opens the upload screen only when the
 * stored user has an account whose platform is 2.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.paike.PaikewPagerAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.UserInfoEntity;
import cn.gallato.cloud.culture.cloud.ui.paike.fragment.PaiKeHotWorksFragment;
import cn.gallato.cloud.culture.cloud.ui.paike.fragment.PaiKePhotographFragment;
import cn.gallato.cloud.culture.cloud.ui.paike.fragment.PaiKeVideoListFragment;
import cn.gallato.cloud.culture.cloud.ui.paike.fragment.UserPaiKeWorksFragment;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.SharedPreferenceUtil;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaiKeActivity extends BaseActivity {

    /**
     * ViewPager 配置
     */
    CustomViewPager viewPager;

    SlidingTabLayout tabLayout;

    /**
     * Index of the first page, which a logout event returns to.
     */
    private static final int POS_VIDEO = 0;

    private Unbinder unbinder;

    /**
     * Time of the last click seen by onClick. It is seeded in initData, so clicks in the first 500
     * ms after creation are ignored.
     */
    private long lastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pai_ke);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        EventBus.getDefault().register(this);
        // Binding must finish before initData, which configures viewPager and tabLayout.
        unbinder = ButterKnife.bind(this);

        initNavigation();
        initData();
    }

    private void initData() {
        lastTime = System.currentTimeMillis();
        String[] titles = getResources().getStringArray(R.array.list_tab_paike);
        // With an empty title array the pager gets no adapter and the tab strip is never linked to
        // it.
        if (titles.length > 0) {
            initFragment(titles);
        }
    }

    private void initFragment(String[] titles) {
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> mFragments = new ArrayList<>();

        PaiKeVideoListFragment paiKeVideoListFragment = PaiKeVideoListFragment.newInstance();    //各选项卡用的4个Fragment对象。
        PaiKePhotographFragment paiKePhotographFragment = PaiKePhotographFragment.newInstance();
        PaiKeHotWorksFragment paiKeHotWorksFragment = PaiKeHotWorksFragment.newInstance();
        UserPaiKeWorksFragment userPaiKeWorksFragment = UserPaiKeWorksFragment.newInstance();

        mFragments.add(paiKeVideoListFragment); //将4个Fragment的对象放入mFragments。
        mFragments.add(paiKePhotographFragment);
        mFragments.add(paiKeHotWorksFragment);
        mFragments.add(userPaiKeWorksFragment);

        // The fragment at position i is shown under titles[i], so the title array should list the
        // tabs in the same order as the four fragments above.
        PaikewPagerAdapter adapter = new PaikewPagerAdapter(manager, mFragments, Arrays.asList(titles));  //Arrays.asList(titles)是上方选项卡的标题

        // Enables swiping between pages in addition to tapping tabs.
        viewPager.setIsCanScroll(true);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(mFragments.size());  //所有页面都保留在内存中。

        tabLayout.setViewPager(viewPager, titles); //关联 ViewPager 并设置上方选项卡标题
    }

    private void initNavigation() {

    }


    private void addPaiKeWorks() {

        // An empty authorization token means not logged in. The "from" extra tells the login
        // screen the user came from the upload entry.
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {  //Authorization授权。
            Bundle bundle = new Bundle();
            bundle.putString("from", "paikewRecord");
            IntentUtil.startActivity(this, LoginActivity.class, bundle);   //需要bundle传值
        } else {
            // One account with platform 2 is enough. The loop does not stop early, so later
            // accounts are checked but cannot clear the flag.
            boolean isLogin = false;
            UserInfoEntity userInfoEntity = SharedPreferenceUtil.getLoginUserInfo();  //得到信息。
            if (userInfoEntity != null && userInfoEntity.getData() != null) {
                List<UserInfoEntity.DataBean.AccountBean> list = userInfoEntity.getData().getAccount();
                for (UserInfoEntity.DataBean.AccountBean accountBean : list
                ) {
                    if (accountBean.getPlatform() == 2) {
                        isLogin = true;
                    }
                }
            }
            // If no such account exists, the tap does nothing and shows no message.
            if (isLogin) {
                IntentUtil.startActivity(this, PaikewUploadActivity.class, null); //参数是null
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        // Events with a null or empty label are ignored.
        if (null != message && !TextUtils.isEmpty(message.getLabel())) {  //getLabel不是空
            if (TextUtils.equals("logout", message.getLabel())) {  //退出登录
                // tabLayout is null after unbind, and the tab is changed only when it is not
                // already the first one.
                if (null != tabLayout && tabLayout.getCurrentTab() != POS_VIDEO) {
                    tabLayout.setCurrentTab(POS_VIDEO);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // Clicks within 500 ms of the previous one, accepted or rejected, are dropped and push the
        // mark forward. The same rule is used in the profile screen.
        if (currentTime - lastTime < 500) {
            lastTime = currentTime;
            return;
        }
        switch (view.getId()) {
            case R.id.img_add_paikew:      //发布作品
                addPaiKeWorks();
                break;
            case R.id.tv_back_paike:        //返回
                finish();
                break;
            default:
                break;
        }
        lastTime = currentTime;

    }
}
