/*
 * Placeholder tab. newInstance gives it empty arguments, onCreateView inflates the layout once and
 * binds it, and onViewCreated fills the BlankView with the no-content image and text.
 */
package cn.gallato.cloud.culture.cloud.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;

/**
 * 附近：MainActivity 的第二个标签页，只有一个空白页
 */
public class NearByFragment extends Fragment {

    private View decorView;
    private Unbinder unbinder;

    BlankView blankView;

    /**
     * Public no-argument constructor, which the fragment system uses when it recreates the
     * fragment.
     */
    public NearByFragment() {

    }

    public static NearByFragment newInstance() {
        NearByFragment fragment = new NearByFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is reused across calls, so the layout is inflated only the first time.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_near_by, container, false);
        }
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBlankView();
    }

    private void initBlankView() {
        // Shows the no-content picture and string; this class loads nothing else.
        blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
