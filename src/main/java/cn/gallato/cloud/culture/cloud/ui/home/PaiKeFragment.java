/*
 * Shows four pages (video list, photography, hot works and the user's own works) in a pager linked
 * to a sliding tab strip. It also handles the add button, which leads either to login or to the
 * upload screen. The fragment registers with EventBus in onCreate and unregisters in onDestroy, so
 * it still receives logout events while its views are unbound. onCreateView binds the views,
 * onViewCreated builds the pages, and onDestroyView releases the binding.
 */
package cn.gallato.cloud.culture.cloud.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.paike.PaikewPagerAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.UserInfoEntity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaikewUploadActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.fragment.PaiKeHotWorksFragment;
import cn.gallato.cloud.culture.cloud.ui.paike.fragment.PaiKePhotographFragment;
import cn.gallato.cloud.culture.cloud.ui.paike.fragment.PaiKeVideoListFragment;
import cn.gallato.cloud.culture.cloud.ui.paike.fragment.UserPaiKeWorksFragment;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.SharedPreferenceUtil;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拍客
 */

public class PaiKeFragment extends Fragment{

    /**
     * Both views are assigned by ButterKnife.bind in onCreateView and set back to null by unbind
     * in onDestroyView.
     */
    SlidingTabLayout tabLayout;
    CustomViewPager viewPager;
    private Unbinder unbinder;
    /**
     * Time of the last add-button click, or of page setup; a click closer than 500 ms to it is
     * ignored.
     */
    private long lastTime;
    /**
     * Index of the video page; it holds only because the video fragment is added first in
     * initFragment.
     */
    private static final int POS_VIDEO = 0;
    private Context context;
    /**
     * Inflated once and reused, so a view rebuilt after onDestroyView returns the same hierarchy,
     * which is bound again each time.
     */
    private View decorView;

    public static PaiKeFragment newInstance() {

        Bundle args = new Bundle();

        PaiKeFragment fragment = new PaiKeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_pai_ke, container, false);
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
        initNavigation();
        initData();
    }

    private void initData() {
        // Starting the timer here means a tap on the add button within 500 ms of page setup is
        // ignored.
        lastTime=System.currentTimeMillis();
        // If the title array is empty, no pages or adapter are set up at all.
        String[] tabTitile = getResources().getStringArray(R.array.list_tab_paike);
        //初始化fragment数据
        if (tabTitile.length > 0) {
            initFragment(tabTitile);
        }
    }
//初始化fragment数据
    private void initFragment(String[] tabTitile) {
        // Child manager, so the pages belong to this fragment rather than to the activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragmentList = new ArrayList<>();
        //视频
        PaiKeVideoListFragment videoFragment = PaiKeVideoListFragment.newInstance();
        //摄影
        PaiKePhotographFragment paiKePhotographFragment = PaiKePhotographFragment.newInstance();
        //热门作品
        PaiKeHotWorksFragment paiKeHotWorksFragment = PaiKeHotWorksFragment.newInstance();
        //我的
        UserPaiKeWorksFragment userPaiKeWorksFragment = UserPaiKeWorksFragment.newInstance();

        // The titles array is passed alongside this list, and POS_VIDEO assumes the video page
        // sits at index 0.
        fragmentList.add(videoFragment);
        fragmentList.add(paiKePhotographFragment);
        fragmentList.add(paiKeHotWorksFragment);
        fragmentList.add(userPaiKeWorksFragment);
        //视图分配
        PaikewPagerAdapter pagerAdapter = new PaikewPagerAdapter(fragmentManager, fragmentList, Arrays.asList(tabTitile));
        viewPager.setIsCanScroll(true);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4, the page count, keeps every page alive instead of recreating it when
        // swiped away.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setViewPager(viewPager, tabTitile);
    }
    private void initNavigation() {

    }
//  未登录时跳转登录，已绑定平台账号时跳转到拍客上传
    private void addPaiKeWorks() {
        // An empty authorization string counts as logged out; the 'from' extra tells login where
        // the request came from.
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            Bundle bundle = new Bundle();
            bundle.putString("from","paikewRecord");

            IntentUtil.startActivity(context, LoginActivity.class,bundle);
        } else {
            UserInfoEntity userInfoEntity = SharedPreferenceUtil.getLoginUserInfo();
            // Without stored user info, the tap does nothing.
            if(null == userInfoEntity || null == userInfoEntity.getData()){
                return;
            }
            boolean isBinding = false;
            // Scans every account; one account with platform 2 is enough, and with none the tap
            // does nothing.
            for (UserInfoEntity.DataBean.AccountBean userAccount : userInfoEntity.getData().getAccount()) {
                if(userAccount.getPlatform() == 2){
                    isBinding = true;
                }
            }
            if(isBinding) {
                IntentUtil.startActivity(context, PaikewUploadActivity.class,null);
            }
        }
    }
//    接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage event) {
        if (null != event && !TextUtils.isEmpty(event.getLabel())) {
            //退出
            if (TextUtils.equals("logout", event.getLabel())) {
                // tabLayout can be null here because the fragment stays registered after
                // onDestroyView has unbound its views.
                if (null != tabLayout && tabLayout.getCurrentTab() != POS_VIDEO) {//退出登录后切回视频页面
                    tabLayout.setCurrentTab(POS_VIDEO);
                }
            }
        }
    }

    /**
     * Called through the binding's listener. lastTime updates on every click, ignored ones
     * included, so taps at 0, 300 and 700 ms run only the first: the gaps of 300 and 400 ms are
     * both under 500.
     */
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.img_add_paikew:
                if ((currentTimeMillis - lastTime) < 500) {
                    break;
                }
                addPaiKeWorks();
                break;
            default:
                break;
        }
        lastTime=currentTimeMillis;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the startActivity calls in addPaiKeWorks.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls tabLayout and viewPager; each onCreateView bind is paired with this one unbind,
        // since a second unbind would throw.
        unbinder.unbind();
    }
}
