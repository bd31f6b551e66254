/*
 * Shows the ads passed in the launching intent as an image banner on a dialog-style screen, and
 * opens a detail screen chosen by the ad's type when one of its pages is tapped. onCreate sets the
 * layout, then init binds views through ButterKnife and fills the banner. The banner reports taps
 * to OnBannerClick, which looks up the tapped ad in the same dataSet list. Taps on the close image
 * reach onClick through the generated binding and finish the screen without a transition
 * animation, and onDestroy releases that binding.
 */
package cn.gallato.cloud.culture.cloud.ui.advertisement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.entity.SplashAdEntity;
import cn.gallato.cloud.culture.cloud.ui.UrlDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.auction.AuctionDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.information.NewsDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.GoodsDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.seckill.SeckillDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.GlideRoundImageLoader;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * current APP ad dialog Activity
 */
public class DialogAdActivity extends BaseActivity implements OnBannerListener {
    /**
     * The data set
     */
    private List<SplashAdEntity> dataSet = null;
    /**
     * The Banner
     */
    Banner banner;

    /**
     * Click previous time
     */
    private long lastTime;

    /**
     * The type_news_normal.
     */
    private static final String TYPE_NEWS_NORMAL = "news";

    /**
     * The type_news_live.
     */
    private static final String TYPE_NEWS_LIVE = "live";

    /**
     * The constant TYPE_NEWS_NEWSLIST
     */
    private static final String TYPE_NEWS_NEWSLIST = "newslist";

    /**
     * The constant TYPE_NEWS_ACTIVITY
     */
    private static final String TYPE_NEWS_ACTIVITY = "url";

    /**
     * The type_news_special.
     */
    private static final String TYPE_NEWS_SPECIAL = "topic";

    /**
     * The type_news_store.
     */
    private static final String TYPE_NEWS_STORE = "store";

    /**
     * The Type_news_paikew_listOfPage.
     */
    private static final String TYPE_NEWS_PAIKEW = "paikew";

    /**
     * The Type_news_paikew topic page.
     */
    private static final String TYPE_NEWS_TOPIC_PAIKEW = "shoottopic";

    /**
     * The Type_news_paikew user center page.
     */
    private static final String TYPE_NEWS_USERCETER_PAIKEW = "shootuser";

    /**
     * The type_news_paikew photo.
     */
    private static final String TYPE_NEWS_PHOTO_PAIKEW = "shootphoto";

    /**
     * The type_news_paikew video.
     */
    private static final String TYPE_NEWS_VIDEO_PAIKEW = "shootvideo";

    /**
     * The type_news_photogroup.
     */
    private static final String TYPE_NEWS_PHOTOGROUP = "photogroup";

    /**
     * The type_news normal topic.
     */
    private static final String TYPE_NEWS_SPEICAL_NORMAL = "normaltopic";

    /**
     * The type_news_photo.
     */
    private static final String TYPE_NEWS_PHOTO = "photo";

    /**
     * The type_news_videogroup
     */
    private static final String TYPE_NEWS_VIDEOGROUP = "videogroup";

    /**
     * The type_news_video.
     */
    private static final String TYPE_NEWS_VIDEO = "video";

    /**
     * The type_news_broke.
     */
    private static final String TYPE_NEWS_BROKE = "broke";

    /**
     * Binding returned by ButterKnife.bind in init. onDestroy unbinds it, and unbinding a second
     * time throws.
     */
    private Unbinder unbinder;

    /**
     * Activity onCreate.
     *
     * @param savedInstanceState The savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because ButterKnife.bind looks up the banner and the
        // close image in the window's view tree.
        setContentView(R.layout.activity_dialog_ad);
        AppUtil.setStatusBarTranslucentStatus(this);
        init();
    }

    /**
     * The init method
     */
    private void init() {
        // Passing zero for both animations makes the screen appear without a transition.
        // Swipe-back is turned off, so the ad can only be dismissed through the close image.
        overridePendingTransition(0, 0);
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        unbinder = ButterKnife.bind(this);
        initData();
    }

    /**
     * init element ele data method
     */
    private void initData() {
        // The extra is read as a Serializable and cast unchecked. If it is missing or empty, the
        // banner is never given images, never started and never wired to a listener, while the
        // close image still works.
        dataSet = (List<SplashAdEntity>) getIntent().getSerializableExtra("list");
        if (dataSet != null && !dataSet.isEmpty()) {
            List<String> tmpList = new ArrayList<>();
            // Image URLs are collected in dataSet order, so banner position n matches
            // dataSet.get(n) in OnBannerClick.
            for (SplashAdEntity tmp : dataSet) {
                tmpList.add(tmp.getImg());
            }
            banner.setImages(tmpList);
            banner.setImageLoader(new GlideRoundImageLoader());
            banner.start();
            banner.setOnBannerListener(this);
            // With autoplay off, pages change only when the user swipes.
            banner.isAutoPlay(false);
        }
    }

    /**
     * OnBannerClick
     * @param position
     */
    @Override
    public void OnBannerClick(int position) {
        // position indexes dataSet directly, and null entries are ignored.
        SplashAdEntity dataEntity = dataSet.get(position);
        if (dataEntity != null) {
            // Example: with lastTime at 1000, a tap at 1300 is 300 ms later and is ignored, and a
            // tap at 1600 is compared against 1300 and is also ignored. A tap at 1900 is 600 ms
            // after 1600 and is handled. lastTime starts at 0, so the first tap always passes.
            long currentTime = System.currentTimeMillis();
            // Secondary click interval more than 500ms was reached
            if ((currentTime - lastTime) >= 500L) {
                // type picks the destination. For the url type, url holds a web address; for
                // seckill, goods, auction and news it holds the numeric item id, passed on under
                // key id. Types matching no branch do nothing.
                String type = dataEntity.getType();
                Bundle bundle = new Bundle();
                if (TextUtils.equals(TYPE_NEWS_ACTIVITY, type)) {
                    // A url-type ad with an empty address is ignored rather than opening an empty
                    // page.
                    if (!TextUtils.isEmpty(dataEntity.getUrl())) {
                        bundle.putString("url", dataEntity.getUrl());
                        IntentUtil.startActivity(this, UrlDetailActivity.class, bundle);
                    }
                } else if (TextUtils.equals("seckill", type)) { // Seckill
                    // detail
                    // page
                    bundle.putInt("id", Integer.parseInt(dataEntity.getUrl()));
                    IntentUtil.startActivity(this, SeckillDetailActivity.class, bundle);
                } else if (TextUtils.equals("goods", type)) {
                    // For this and the other id-based types, url must be a plain decimal integer
                    // string for Integer.parseInt.
                    bundle.putInt("id", Integer.parseInt(dataEntity.getUrl()));
                    IntentUtil.startActivity(this, GoodsDetailActivity.class, bundle);
                } else if (TextUtils.equals("auction", type)) {
                    // Auction detail page
                    bundle.putInt("id", Integer.parseInt(dataEntity.getUrl()));
                    IntentUtil.startActivity(this, AuctionDetailActivity.class, bundle);
                } else if (TextUtils.equals(TYPE_NEWS_NORMAL, type)) { // Info
                    // normal
                    // detail
                    // page
                    bundle.putInt("id", Integer.parseInt(dataEntity.getUrl()));
                    IntentUtil.startActivity(this, NewsDetailActivity.class, bundle);
                } else if (TextUtils.equals(TYPE_NEWS_LIVE, type)) {
                    // Live items open nothing
                }
            }
            // lastTime is updated on every tap, handled or not, so a run of taps each under 500 ms
            // apart stays ignored until a pause of at least 500 ms.
            lastTime = currentTime;
        }
    }

    /**
     * UI component's onClick method
     *
     * @param view the clicked View
     */
    public void onClick(View view) {
        // Called by the generated binding's debounced listener for the close image, which is the
        // only view wired to this method.
        switch (view.getId()) {
            case R.id.img_dialog_ad: // Click close dialog ad
                finish();
                // Called after finish so the exit, like the entry in init, has no animation.
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(0, 0);
        // Releases the banner reference and the close image's listener that the binding set up.
        unbinder.unbind();
    }
}
