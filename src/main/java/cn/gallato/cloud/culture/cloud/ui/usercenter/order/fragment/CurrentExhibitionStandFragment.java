/*
 * Keeps a fragment's layout and runs its data step lazily, only once the view exists and the page
 * is visible. requestData is called from both onViewCreated and setUserVisibleHint, because either
 * may come first. It goes ahead only when isUIVisible, isViewCreated and isFirstLoad are all true.
 * On the first pass with a network connection it clears isFirstLoad and isUIVisible, so later
 * calls return at once. The inflated view is cached, so returning to this fragment reuses it
 * instead of inflating the layout again.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;

/**
 * @Description : 当前展台
 */
public class CurrentExhibitionStandFragment extends Fragment {

    private View decorView;
    private Unbinder unbinder;
    private boolean isViewCreated;      // UI是否初始化
    private boolean isUIVisible;        // UI是否可见
    private boolean isFirstLoad = true; // 是否第一次加载

    /**
     * Attaches an empty argument bundle, so getArguments is non-null for any instance made here.
     */
    public static CurrentExhibitionStandFragment newInstance() {
        CurrentExhibitionStandFragment fragment = new CurrentExhibitionStandFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 避免多从XML中加载布局文件
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_current_exhibition_stand, container, false);
        }
        // Binds again each time the view is returned, replacing the previous unbinder, so only the
        // last one is released in onDestroy.
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before init so that requestData can pass its check if the page was made visible
        // earlier.
        isViewCreated = true;
        init();
    }

    private void init() {
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            // Visibility alone is not enough; if the view is not created yet, this call does
            // nothing and the later onViewCreated call retries.
            requestData();
        } else {
            isUIVisible = false;
        }
    }

    private void requestData() {
        if (isUIVisible && isViewCreated && isFirstLoad) {
            // Without a connection the flags stay as they are, so the next time the page becomes
            // visible the check runs again.
            if (NetUtil.isNetworkConnected(getActivity())) {
                isFirstLoad = false;

                // Resetting visibility here, together with isFirstLoad, keeps a repeated call from
                // passing the check again.
                isUIVisible = false;
            }
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑
        unbinder.unbind();
    }
}
