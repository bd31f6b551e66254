/*
 * Fragment with three entries, each opening one stand page. onCreateView inflates and binds the
 * layout once, and onClick maps the clicked view id to the activity to start, passing no extras.
 * onDestroy releases the binding.
 */
package cn.gallato.cloud.culture.cloud.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.ui.stand.ExhibitionStandFileDownloadActivity;
import cn.gallato.cloud.culture.cloud.ui.stand.NextYearExhibitionStandActivity;
import cn.gallato.cloud.culture.cloud.ui.stand.PersonalStandInfoActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

/**
 * 展位：本届展位、明年展位申请、资料下载三个入口，与展位页的三行打开同样的页面
 */
public class HomeStandFragment extends Fragment {

    private View decorView;
    private Unbinder unbinder;

    /**
     * Empty public constructor, which the fragment system needs in order to recreate the fragment.
     */
    public HomeStandFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again on later calls instead of being inflated
        // anew.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_home_stand, container, false);
        }
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    public void onClick(View view) {
        // Any id other than the three entries falls to default and does nothing.
        switch (view.getId()) {
            case R.id.ll_current_stand:
                IntentUtil.startActivity(getActivity(), PersonalStandInfoActivity.class, null);
                break;
            case R.id.ll_current_next_year:
                IntentUtil.startActivity(getActivity(), NextYearExhibitionStandActivity.class, null);
                break;
            case R.id.ll_current_file_download:
                IntentUtil.startActivity(getActivity(), ExhibitionStandFileDownloadActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding made in onCreateView.
        unbinder.unbind();
    }
}
