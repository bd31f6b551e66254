/*
 * Shows two entries for an exhibition, an image cover and a video cover, built from four string
 * extras read out of the starting intent. getIntentData has to run before init, because init hides
 * each entry whose cover extra is null or empty and loads the other cover into its image view.
 * Tapping the image entry opens the album screen with the image URL string as "picList". Tapping
 * the video entry opens the video screen with the video URL as "url". The header back button
 * finishes the activity.
 */
package cn.gallato.cloud.culture.cloud.ui.exhibition;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.ui.exhibition.detail.ExhibitionAlbumDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.exhibition.detail.ExhibitionVideoDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

public class MoreExhibitionActivity extends BaseActivity {

    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;
    @BindView(R.id.img_cover_image)
    ImageView exhibitionImgCoverIv;
    @BindView(R.id.img_cover_video)
    ImageView exhibitionVideoCoverIv;
    @BindView(R.id.relate_first)
    View relateFirstView;
    @BindView(R.id.relate_second)
    View relateSecondView;
    /**
     * Filled from the intent extras in getIntentData. Each is null when its extra is absent.
     */
    private String imgCover, videoCover, imgUrls, videoUrl;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_exhibition);
        // Must come before init, which decides from imgCover and videoCover which entries to show.
        getIntentData();
        init();
    }
    private void getIntentData(){
        imgUrls = getIntent().getStringExtra("img_urls");
        imgCover = getIntent().getStringExtra("img_cover");
        videoCover = getIntent().getStringExtra("video_cover");
        videoUrl = getIntent().getStringExtra("video_url");
    }
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        initNavigation();
        // TextUtils.isEmpty is true for both null and "", so a missing cover hides the whole entry
        // and it can't be tapped.
        if (TextUtils.isEmpty(imgCover)){
            relateFirstView.setVisibility(View.GONE);
        } else {
            AppUtil.loadBannerImg(imgCover,exhibitionImgCoverIv);
        }
        if (TextUtils.isEmpty(videoCover)){
            relateSecondView.setVisibility(View.GONE);
        } else {
            AppUtil.loadBannerImg(videoCover,exhibitionVideoCoverIv);
        }
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.introduce_exhibition));
    }
    /**
     * The two entries are only clickable while visible, so a hidden one never launches a screen
     * with a missing value.
     */
    @OnClick({R.id.tv_back_header_common,R.id.relate_first,R.id.relate_second})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_back_header_common:
                finish();
                break;
            case R.id.relate_first:
                //展览相关的图片
                Bundle bundle = new Bundle();
                // The image URLs go on as the single string received, under a different key than
                // the one they arrived with.
                bundle.putString("picList",imgUrls);
                IntentUtil.startActivity(this,ExhibitionAlbumDetailActivity.class,bundle);
                break;
            case R.id.relate_second:
                //跳转相关的视频
                Bundle videoBundle = new Bundle();
                // The video URL is passed on under the key "url" for
                // ExhibitionVideoDetailActivity.
                videoBundle.putString("url",videoUrl);
                IntentUtil.startActivity(this,ExhibitionVideoDetailActivity.class,videoBundle);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in init.
        unbinder.unbind();
    }
}
