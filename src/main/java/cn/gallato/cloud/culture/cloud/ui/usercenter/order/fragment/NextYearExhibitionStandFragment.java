package cn.gallato.cloud.culture.cloud.ui.usercenter.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;

/**
 * @Description : 明年展位
 */
public class NextYearExhibitionStandFragment extends Fragment {

    private View decorView;
    private Unbinder unbinder;

    /**
     * The arguments bundle is empty. The fragment reads no arguments.
     */
    public static NextYearExhibitionStandFragment newInstance() {
        NextYearExhibitionStandFragment fragment = new NextYearExhibitionStandFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 避免多从XML中加载布局文件
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_next_year_exhibition_stand, container, false);
        }
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
