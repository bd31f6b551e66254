/*
 * Shows a swipeable album of pictures. It reads a JSON array string from the "picList" extra and a
 * starting "index", then gives the parsed array to ExhibitionAlbumBrowseAdapter on the pager. It
 * keeps a "current / total" counter in two text views and updates it as pages are selected. Views
 * must be bound in init before initData touches them.
 */
package cn.gallato.cloud.culture.cloud.ui.exhibition.detail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.ExhibitionAlbumBrowseAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

public class ExhibitionAlbumDetailActivity extends BaseActivity {
    /**
     * Separator before the total; for 12 pictures opened at index 2 the views read "3" and " /
     * 12".
     */
    private static final String LABEL = " / ";

    TextView currentPosTv;

    TextView totalTv;

    CustomViewPager viewPager;

    private Unbinder unbinder;
    /**
     * Zero-based page index; the counter shows it plus one.
     */
    private int selectPos = 0;
    private JsonArray picList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_album_detail);
        init();
    }

    private void init() {
        // Passing 0, 0 suppresses the transition animation, here and again on finish and destroy.
        overridePendingTransition(0, 0);
        AppUtil.setStatusBarTranslucentStatus(this);
        // Must run before initData, because binding is what fills currentPosTv, totalTv and
        // viewPager.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        String str = getIntent().getStringExtra("picList");
        selectPos = getIntent().getIntExtra("index", 0);
        JsonParser parser = new JsonParser();
        // The extra is expected to be a JSON array of pictures; when "index" is absent,
        // getIntExtra falls back to 0 and the first picture is shown.
        picList = parser.parse(str).getAsJsonArray();
        if (null != picList) {
            ExhibitionAlbumBrowseAdapter adapter = new ExhibitionAlbumBrowseAdapter(this, picList);
            viewPager.setAdapter(adapter);
            currentPosTv.setText(String.valueOf(selectPos + 1));
            totalTv.setText(LABEL + picList.size());
            viewPager.setIsCanScroll(true);
            // Passing false jumps straight to the chosen page without a smooth scroll.
            viewPager.setCurrentItem(selectPos, false);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The selected page becomes the new counter value, for example page 4 displays
                // "5".
                currentPosTv.setText(String.valueOf(i + 1));
                totalTv.setText(LABEL + picList.size());
                selectPos = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Bound to the back view; closes the album without an exit animation.
     */
    public void onClick(View view) {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields set by the binding, so none of them may be used after this.
        unbinder.unbind();
        overridePendingTransition(0, 0);
    }
}
