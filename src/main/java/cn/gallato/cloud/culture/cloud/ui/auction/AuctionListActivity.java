/*
 * Shows the auction screen: it fetches the auction categories and turns them into tabs, each
 * backed by one page of a CustomViewPager. onCreate sets the layout, and init then binds the
 * views, prepares the blank view and the loading dialog, and starts the category request. These
 * steps come in that order because the request uses both the dialog and the views. A non-empty
 * category list builds the pager and shows the tabs. No network, an empty list or an error shows a
 * blank view instead, and a tap on it retries.
 */
package cn.gallato.cloud.culture.cloud.ui.auction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;
import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.auction.AuctionPagerAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.GoodsTitleEntity;
import cn.gallato.cloud.culture.cloud.ui.mall.GoodsSearchActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 拍卖列表画面
 */
public class AuctionListActivity extends BaseActivity implements BlankViewClickListener {

    private Unbinder unbinder;

    @BindView(R.id.edit_auction)
    EditText auctionEdit;
    @BindView(R.id.tab_auction)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager_auction)
    CustomViewPager viewpager;

    @BindView(R.id.blank_auction)
    BlankView blankView;

    private LoadingDialog loading;

    /**
     * Set to true only while the blank view is visible, so a tap on it retries only in that state.
     */
    private boolean isBlankViewCanClick = true; // BlankView是否可以点击

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_list);
        // The layout must be set first, because init binds views and starts a request that shows
        // or hides them.
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        initBlankView();
        initLoading();
        requestAuctionCateData();
    }

    private void initLoading() {
        loading = AppUtil.getLoading(this);
    }

    //初始化Blank默认状态
    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    private void initSubAuction(List<GoodsTitleEntity.ItemGoodsTitleEntity> auctionTitles) {
        // Returns early if unbind has already cleared the views, as can happen when the reply
        // arrives after onDestroy.
        if (viewpager == null || tabLayout == null) return;
        AuctionPagerAdapter auctionAdapter = new AuctionPagerAdapter(getSupportFragmentManager(), auctionTitles);
        List<String> subTitles = new ArrayList<>();
        // Tab titles are taken in list order, the same list the pager adapter is built from, so
        // each title lines up with its page.
        for (GoodsTitleEntity.ItemGoodsTitleEntity item : auctionTitles) {
            subTitles.add(item.getName());
        }
        viewpager.setAdapter(auctionAdapter);
        // The limit is one less than the page count, so every category page stays loaded; for
        // example 4 categories give a limit of 3, keeping all four fragments alive while tabs are
        // switched.
        viewpager.setOffscreenPageLimit(auctionTitles.size() - 1);
        viewpager.setCurrentItem(0, false);
        viewpager.setIsCanScroll(true);
        // The tab strip is attached last, once the pager has its adapter and current page.
        tabLayout.setViewPager(viewpager, subTitles.toArray(new String[]{}));
    }

    //获取拍卖类别信息
    private void requestAuctionCateData() {
        // Without network the blank view appears, and neither the dialog nor the request is
        // started.
        if (NetUtil.isNetworkConnected(this)) {
            if (loading != null) loading.show();
        } else {
            showBlankView(true);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("pid", 0);
        params.put("type", "auction");
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.CLASSIFY_GOODS, params);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // An empty reply string changes no views, but the dialog is still closed below.
                if (!TextUtils.isEmpty(result)) {
                    GoodsTitleEntity goodsTitleEntity = JsonUtil.getObject(result, GoodsTitleEntity.class);
                    // A null parse result, null data and an empty list all lead to the blank view.
                    if (goodsTitleEntity != null && goodsTitleEntity.getData() != null && !goodsTitleEntity.getData().isEmpty()) {
                        initSubAuction(goodsTitleEntity.getData());
                        showBlankView(false);
                    } else {
                        showBlankView(true);
                    }
                }

                if (loading != null && loading.isShow()) {
                    loading.close();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog is closed here as well as in onSuccess, because onFinished does
                // nothing.
                showBlankView(true);
                if (loading != null && loading.isShow()) {
                    loading.close();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showBlankView(boolean isShow) {
        // Does nothing once any of the three views has been cleared by unbind.
        if (tabLayout != null && blankView != null && viewpager != null) {
            if (isShow) {
                tabLayout.setVisibility(View.GONE);
                viewpager.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
                isBlankViewCanClick = true;
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                viewpager.setVisibility(View.VISIBLE);
                blankView.setVisibility(View.GONE);
                isBlankViewCanClick = false;
            }
        }
    }

    @OnClick({R.id.img_back_auction, R.id.edit_auction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_auction:
                finish();
                break;
            case R.id.edit_auction:
                // A tap on the search box opens GoodsSearchActivity with type "auction" in its
                // bundle.
                Bundle bundle = new Bundle();
                bundle.putString("type", "auction");
                IntentUtil.startActivity(this, GoodsSearchActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onBlankViewClickListener(View view) {
        // The blank view is hidden first; requestAuctionCateData shows it again if the request
        // fails or returns no categories.
        if (isBlankViewCanClick && NetUtil.isNetworkConnected(this)) {
            showBlankView(false);
            requestAuctionCateData();
        }
    }
}
