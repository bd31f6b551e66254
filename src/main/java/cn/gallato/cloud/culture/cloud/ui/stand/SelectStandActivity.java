/*
 * Shows the current-stand selection screen with a banner of advertisement images above its
 * content. After binding the views and setting the title, onCreate requests the ads for one fixed
 * position; on success the image URLs are loaded into the banner and auto-play starts. Request
 * errors are ignored, which leaves the banner empty. The bindings are released in onDestroy.
 */
package cn.gallato.cloud.culture.cloud.ui.stand;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.GlideImageLoader;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择展位
 */
public class SelectStandActivity extends BaseActivity {
    private Unbinder unbinder;

    TextView navigationTitleTv;

    Banner topBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_stand);
        init();
        // Called after init so topBanner is already bound when the response arrives.
        requestBanner();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        initNavigation();
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_stand_current));
    }

    /**
     * Asks for one fixed advertisement position with mid 1.
     */
    private void requestBanner() {
        CwHttp.with(Constant.ADVERTISEMENT)
                .addParam("position", "wb_wxh_goods_info_top")
                .addParam("mid", 1)
                .get(new HttpCallback<List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity>>() {
                    @Override
                    public void onObjectSuccess(List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> data) {
                        // topBanner is null once the screen has been destroyed and unbound, so a
                        // late response is dropped.
                        if (topBanner != null) {
                            initBanner(data);
                        }
                    }

                    @Override
                    public void onErrorMessage(String msg) {

                    }
                });
    }

    /**
     * Collects the img value of each entry in order; with no entries the banner is never
     * configured or started.
     */
    private void initBanner(List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> mBanners) {
        List<String> images_urls = new ArrayList<>();
        for (HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity itemHomeContentEntity : mBanners) {
            images_urls.add(itemHomeContentEntity.getImg());
        }
        if (!images_urls.isEmpty()) {
            topBanner.setImageLoader(new GlideImageLoader());
            topBanner.setBannerStyle(1);
            topBanner.setIndicatorGravity(6);
            topBanner.setImages(images_urls);
            // Pages change every 3000 ms once start is called; start must come after images and
            // loader are set.
            topBanner.setDelayTime(3000);
            topBanner.start();
        }
    }

    /**
     * Only the back view is handled; it closes the screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_header_common:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
