/*
 * Lets the user pick goods from category tabs, keeping the selection in goodsSelectMap, which is
 * keyed by goods id. requestGoodsCateData loads the categories; on success initSubMall builds one
 * pager page per category, gives GoodsLivePagerAdapter the map, and the categories are also cached
 * in the database. Selections arrive as EventBus "goodsId" messages, each of which toggles one id
 * and refreshes the count text. Confirming posts "liveGoodsChooseFinish" and finishes; any
 * subscriber that receives that label, this one included, finishes as well. The search action
 * opens GoodsLiveSearchActivity with the current map, and the EventBus subscription lasts from
 * init until onDestroy.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.home.GoodsLivePagerAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.entity.GoodsTitleEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.DatabaseOpenHelper;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LiveGoodsListChooseActivity extends BaseActivity implements BlankViewClickListener {

    SlidingTabLayout tabLayout;
    CustomViewPager viewPager;
    BlankView blankView;
    LinearLayout bottomLayout;
    TextView goodsSelectedCntTv;
    private Unbinder unbinder;
    /**
     * True while the blank view is shown, so a tap on it can retry; showBlankView keeps it in step
     * with visibility.
     */
    private boolean isBlankViewCanClick = true;
    private long lastClickTime;
    /**
     * Selected goods by id; may be replaced by the map from the "content" extra.
     */
    private HashMap<Integer, GoodsEntity.ItemGoodsEntity> goodsSelectMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_goods_list_choose);
        init();
    }

    private void init() {
        overridePendingTransition(0, 0);
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initBlankView();
        // initData runs before the request so that the pager later receives any selection passed
        // in.
        initData();
        requestGoodsCateData();
    }

    private void initData() {
        lastClickTime = System.currentTimeMillis();
        if (getIntent().getSerializableExtra("content") != null) {
            // The incoming map replaces the empty default, and the count text then shows its size.
            goodsSelectMap = (HashMap<Integer, GoodsEntity.ItemGoodsEntity>) getIntent().getSerializableExtra("content");
            goodsSelectedCntTv.setText(String.valueOf(goodsSelectMap.size()));
        }
    }

    private void initBlankView() {
        // Shows the no-content image and text for both an empty category list and a request error.
        blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    private void doChooseGoods() {
        // The label and value are both "liveGoodsChooseFinish"; onMessageReceive reacts to the
        // label.
        EventBus.getDefault().post(new EventMessage("liveGoodsChooseFinish", "liveGoodsChooseFinish"));
        finish();
    }

    private void doGoodsSearch() {
        Bundle bundle = new Bundle();
        // Passes the current selection so the search screen can start from it.
        bundle.putSerializable("content", goodsSelectMap);
        IntentUtil.startActivity(this, GoodsLiveSearchActivity.class, bundle);
    }

    private void initSubMall(List<GoodsTitleEntity.ItemGoodsTitleEntity> data) {
        // Returns without building pages when either view is null.
        if (tabLayout == null || viewPager == null) {
            return;
        }
        // Receives the same goodsSelectMap object this screen updates from events.
        GoodsLivePagerAdapter pagerAdapter = new GoodsLivePagerAdapter(getSupportFragmentManager(), data, goodsSelectMap);
        List<String> pageList = new ArrayList<>();
        for (GoodsTitleEntity.ItemGoodsTitleEntity entity : data) {
            pageList.add(entity.getName());
        }
        //设置适配器
        viewPager.setAdapter(pagerAdapter);
        //设置预加载页数
        viewPager.setOffscreenPageLimit(data.size());
        //设置当前页
        viewPager.setCurrentItem(0, false);
        //设置可以滑动
        viewPager.setIsCanScroll(true);
        // Tab titles follow the category order, one per page, matching the adapter's pages.
        tabLayout.setViewPager(viewPager, pageList.toArray(new String[0]));
    }

    private void showBlankView(boolean isShow) {
        // Does nothing if any of the three views is null, and the retry flag is then left
        // unchanged.
        if (tabLayout == null || blankView == null || viewPager == null) {
            return;
        }
        if (isShow) {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            blankView.setVisibility(View.VISIBLE);
            isBlankViewCanClick = true;
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            blankView.setVisibility(View.GONE);
            isBlankViewCanClick = false;
        }
    }

    private void requestGoodsCateData() {
        // Capacity 3 fits the three query values; pid 0 and recommend 0 are fixed request
        // parameters.
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("pid", 0);
        map.put("type", "goods");
        map.put("recommend", 0);
        RequestParams params = AppUtil.configRequestParamsWithToken(Constant.CLASSIFY_GOODS, map);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body changes nothing, leaving the views as they were.
                if (!TextUtils.isEmpty(result)) {
                    GoodsTitleEntity goodsTitleEntity = JsonUtil.getObject(result, GoodsTitleEntity.class);
                    if (goodsTitleEntity == null || goodsTitleEntity.getData() == null || goodsTitleEntity.getData().isEmpty()) {
                        // A null parse, a null list or an empty list all show the blank view and
                        // allow a retry.
                        showBlankView(true);
                    } else {
                        initSubMall(goodsTitleEntity.getData());
                        showBlankView(false);
                        try {
                            DbManager dbManager = DatabaseOpenHelper.getInstance();
                            // Clears every cached category row before saving the new list; a
                            // database error is only printed, and the pages already shown stay as
                            // they are.
                            dbManager.delete(GoodsTitleEntity.ItemGoodsTitleEntity.class);
                            dbManager.saveOrUpdate(goodsTitleEntity.getData());
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error shows the blank view and re-enables retry.
                showBlankView(true);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 接收消息
     *
     * @param eventMessage 接收到的控制事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage eventMessage) {
        // Ignores null messages and messages without a label.
        if (eventMessage != null && !TextUtils.isEmpty(eventMessage.getLabel())) {
            if (TextUtils.equals("goodsId", eventMessage.getLabel())) {
                //商品选中、取消选中
                int goodsId = eventMessage.getGoodsId();
                // The same id toggles: if id 7 arrives twice, the map gains it and the count shows
                // 1, then loses it and the count shows 0.
                GoodsEntity.ItemGoodsEntity itemGoodsEntity = eventMessage.getGoodsEntity();
                LogUtil.printE("id = " + goodsId + "  toString = " + itemGoodsEntity.toString());
                if (!goodsSelectMap.containsKey(goodsId)) {
                    goodsSelectMap.put(goodsId, itemGoodsEntity);
                } else {
                    goodsSelectMap.remove(goodsId);
                }
                goodsSelectedCntTv.setText(String.valueOf(goodsSelectMap.size()));
            } else if (TextUtils.equals("liveGoodsChooseFinish", eventMessage.getLabel())) {
                finish();
            }
        }
    }
    
    @Override
    public void onBlankViewClickListener(View view) {
        // Hiding the blank view first clears the flag, so further taps do nothing until a failure
        // shows it again.
        if (isBlankViewCanClick && NetUtil.isNetworkConnected(this)) {
            showBlankView(false);
            requestGoodsCateData();
        }
    }

    public void onClick(View view) {
        // Ignores a click within 500 ms of the previous one or of initData, and records the time
        // either way.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 500) {
            switch (view.getId()) {
                case R.id.tv_back_header_common:
                    finish();
                    // Turns off the exit animation for the back action.
                    overridePendingTransition(0, 0);
                    break;
                case R.id.edit_search_live_goods_list_choose:
                    doGoodsSearch();
                    break;
                case R.id.btn_confirm_live_goods_list_choose:
                    doChooseGoods();
                    break;
            }
        }
        lastClickTime = currentTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in init and stops events reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        overridePendingTransition(0, 0);
        unbinder.unbind();
    }
}
