/*
 * Shows the exhibition stand home screen. It binds its views, requests the user's culture info,
 * loads a banner of advertisement images, and opens one of three sub-screens from menu clicks. A
 * failed culture-info request sends the user to the authentication screen and closes this one.
 * Views are bound in init and unbound in onDestroy, so either network callback may run after the
 * bound fields have been set to null.
 */
package cn.gallato.cloud.culture.cloud.ui.stand;

import android.content.Intent;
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
import cn.gallato.cloud.culture.cloud.ui.usercenter.authentication.UserAuthenticationActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.GlideImageLoader;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 展位
 */

public class ExhibitionStandActivity extends BaseActivity {

    /**
     * Package-visible so the binding class in this package can assign it.
     */
    TextView navigationTitleTv;

    Banner topBanner;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init binds views, because binding searches the content
        // view and fails on missing ids.
        setContentView(R.layout.activity_exhibition_stand);
        init();
        // Both requests start only after binding, because their callbacks use bound views and this
        // activity's context.
        getCaltureInfo();
        requestBanner();
    }

    private void init(){
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        navigationTitleTv.setText(getString(R.string.str_exhibition_stand));
    }

    private void getCaltureInfo() {
        // Only the error path acts: any error message opens the authentication screen.
        CwHttp.with(Constant.INFO_USER_INTERNATIONAL_CULTURE).get(new HttpCallback<JsonObject>() {
            @Override
            public void onObjectSuccess(JsonObject jsonObject) {

            }

            @Override
            public void onErrorMessage(String message) {
                // 请求失败时跳转到用户认证页面
                Intent intent = new Intent(mContext, UserAuthenticationActivity.class);
                startActivity(intent);
                // finish removes this screen, so returning from authentication does not land back
                // here.
                finish();
            }
        });
    }

    private void requestBanner() {
        // Requests advertisement entries for one fixed position. Each returned entry's image
        // becomes one banner page, in server order.
        CwHttp.with(Constant.ADVERTISEMENT).addParam("position", "wb_exh_home_top").addParam("mid", 1).get(
                new HttpCallback<List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity>>() {
                    @Override
                    public void onObjectSuccess(List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> entities) {
                        initBanner(entities);
                    }

                    @Override
                    public void onErrorMessage(String message) {

                    }
                }
        );

    }

    private void initBanner(List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> entities) {
        List<String> images = new ArrayList<>();
        for (HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity entity : entities) {
            images.add(entity.getImg());
        }

        // An empty result leaves the banner untouched. The null check covers a response that
        // arrives after unbind has cleared topBanner.
        if (!images.isEmpty() && topBanner != null) {
            //设置显示图片加载器
            topBanner.setImageLoader(new GlideImageLoader());

            //设置banner样式
            topBanner.setBannerStyle(1);
            //设置指示器的位置
            topBanner.setIndicatorGravity(6);
            //设置要显示的图片
            topBanner.setImages(images);
            // Each page stays for 3000 milliseconds before the banner advances.
            topBanner.setDelayTime(3000);

            //刷新轮播图
            topBanner.start();
        }
    }

    /**
     * Reached through the binding class for the back button and the three menu rows. Any other id
     * falls through and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_header_common:
                finish();
                break;
            case R.id.ll_current_stand:
                IntentUtil.startActivity(this, PersonalStandInfoActivity.class, null);
                break;
            case R.id.ll_current_next_year:
                IntentUtil.startActivity(this, NextYearExhibitionStandActivity.class, null);
                break;
            case R.id.ll_current_file_download:
                IntentUtil.startActivity(this, ExhibitionStandFileDownloadActivity.class, null);
                break;
            default:
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields and click listeners. It throws if called twice, which
        // this single call in onDestroy avoids.
        unbinder.unbind();
    }
}
