/*
 * Fills a view pager page from three queries to the same live-list endpoint, which differ only in
 * their filter parameters, and opens the live detail or forecast list screen from taps on the
 * results. onViewCreated and setUserVisibleHint each set one readiness flag and then call
 * requestData, so whichever of the two comes last sends the requests. Each request fills its own
 * part of the page from its own callback, so the parts can appear in any order. Each success
 * callback checks a bound view for null before drawing, because onDestroy unbinds and nulls the
 * views while replies may still be in flight.
 */
package cn.gallato.cloud.culture.cloud.ui.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.live.ActiveListPlayBackAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.ActivieLiveBannerEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.ui.live.ActiveLiveAndForecastActivity;
import cn.gallato.cloud.culture.cloud.ui.live.ForecastListActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.TimeUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;
import cn.gallato.cloud.culture.cloud.widget.recycle_banner.RecyclerViewActiveLiveBanner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Activity live page with three parts: the recommended banner, the first upcoming preview, and a
 * two-column playback grid. Data loads once, the first time the page is both visible and has
 * its view, and again when the page is next shown after a failed playback reply.
 */
public class ActiveFragment extends Fragment implements OnItemClickListener {
    @BindView(R.id.banner_active)
    RecyclerViewActiveLiveBanner banner;
    @BindView(R.id.recycle_play_back_active)
    RecyclerView playBackList;
    @BindView(R.id.tv_describe_active)
    TextView describeActiveTv;
    @BindView(R.id.tv_forecast_active)
    TextView forecastActiveTv;
    @BindView(R.id.tv_time_active)
    TextView timeActiveTv;
    /**
     * Shown in place of contentView until the playback list arrives; only the playback success
     * callback swaps the two.
     */
    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.content_view)
    View contentView;


    //加载数据标志
    private boolean isViewCreated;
    /**
     * True while the pager reports this page visible; requestData needs it, so requests go out
     * only for the page on screen.
     */
    private boolean isUIVisible;
    /**
     * Cleared only when a request is actually sent while connected. An offline attempt leaves it
     * true, and a failed playback reply sets it again, so the next time the page becomes visible
     * it tries again.
     */
    private boolean isFirstLoad = true;

    //banner
    private List<ActivieLiveBannerEntity> bannerData;
    //adapter
    private ActiveListPlayBackAdapter playBackAdapter;
    //预告直播
    private ActivieLiveBannerEntity previewData;

    /**
     * Replaced on every onCreateView, so onDestroy unbinds only the latest binding.
     */
    private Unbinder unbinder;
    /**
     * Inflated once and reused when the fragment's view is recreated, so the same widgets and the
     * content already loaded into them come back without reinflating.
     */
    private View decorView;

    /**
     * Attaches an empty argument bundle; the fragment never reads arguments.
     */
    public static ActiveFragment newInstance() {
        Bundle args = new Bundle();
        ActiveFragment fragment = new ActiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_activite, container, false);
        }
        // Runs on every call, even for a reused view, and replaces unbinder with the new binding.
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before init, because the requestData call inside init checks this flag.
        isViewCreated = true;
        init();
    }

    /**
     * The grid and its adapter are set up before any request is sent, so the playback callback
     * always has an adapter to fill.
     */
    private void init() {
        //init list
        initList();
        //request data
        requestData();
    }

    private void initList() {
        // The adapter outlives view recreation, so a rebuilt grid keeps the rows already loaded.
        if (playBackAdapter == null) {
            playBackAdapter = new ActiveListPlayBackAdapter();
        }
        playBackList.setLayoutManager(new GridLayoutManager(getActivity(),2));
        playBackList.setAdapter(playBackAdapter);
        playBackAdapter.setOnItemClickListener(this);
    }

    private void initBanner() {
        // Covers are collected in bannerData order, so the index the banner reports on a tap maps
        // straight back to bannerData.get(value).
        List bannerUrls = new ArrayList<>();
        for (ActivieLiveBannerEntity bannerEntity : bannerData) {
            bannerUrls.add(bannerEntity.getCover());
        }
        // A banner tap passes active_type 2 to the detail screen; the preview tap passes 1 and a
        // playback item passes 3.
        banner.initBannerImageView(bannerUrls, bannerData, value -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", bannerData.get(value).getId());
            bundle.putInt("active_type", 2);
            IntentUtil.startActivity(getActivity(), ActiveLiveAndForecastActivity.class, bundle);
        });
    }

    private void initPreviewView() {
        describeActiveTv.setText(previewData.getTitle());
        forecastActiveTv.setText(previewData.getType_text());
        // Text is start weekday, start time, the literal separator, then the end part: a start W1
        // T1 with end W1 T2 gives W1T1, separator, T2, while an end W2 T2 on another weekday gives
        // W1T1, separator, W2T2.
        String timeStr = TimeUtil.getWeekDay(previewData.getStart_time()) + TimeUtil.getTime(previewData.getStart_time()) + " 至 ";
        // The end weekday is written only when its formatted string differs from the start's.
        if (TimeUtil.getWeekDay(previewData.getStart_time()).equals(TimeUtil.getWeekDay(previewData.getEnd_time()))) {
            timeStr += TimeUtil.getTime(previewData.getEnd_time());
        } else {
            timeStr = timeStr + TimeUtil.getWeekDay(previewData.getEnd_time()) + TimeUtil.getTime(previewData.getEnd_time());
        }
        timeActiveTv.setText(timeStr);
    }

    //ViewPager页面可见时加载数据
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If this runs before onViewCreated, requestData does nothing and the load waits for
        // onViewCreated to call it.
        if (isVisibleToUser) {
            isUIVisible = true;
            requestData();
        } else {
            isUIVisible = false;
        }
    }

    private void requestData() {
        //判断网络以及视图是否初始化了
        if (isUIVisible && isViewCreated && isFirstLoad) {
            // Offline, nothing is sent and this method shows no toast.
            if (NetUtil.isNetworkConnected(getActivity())) {
                // Both flags are cleared before the three requests go out. Later visibility
                // changes then fail the isFirstLoad check and reload only after a failed playback
                // reply.
                isFirstLoad = false;
                isUIVisible = false;
                //请求数据
                requestBannerData();
                requestPreviewData();
                requestPlacBackData();
            }
        }
    }

    private void requestBannerData() {
        // requestData has just checked connectivity, so this offline branch, like the same branch
        // in the preview and playback requests, runs only if the connection drops between the two
        // checks.
        if (NetUtil.isNetworkConnected(getActivity())) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            // Same endpoint as the preview and playback requests; is_recomend 1 here, against type
            // 1 and type 3 there, is what tells the three apart.
            paramsMap.put("live_type", 2);
            paramsMap.put("is_recomend", 1);
            RequestParams requestParams = AppUtil.configRequestParams(Constant.LIVE_LIST, paramsMap);
            x.http().get(requestParams, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    // optInt gives 0 for a missing code, which falls to the toast below with msg,
                    // or an empty string if msg is absent.
                    int code = result.optInt("code");
                    String msg = result.optString("msg");
                    if (code == 200) {
                        //成功
                        String data = result.optString("data");
                        // An empty data string leaves the banner untouched and shows no message.
                        if (!TextUtils.isEmpty(data)) {
                            Gson gson = new Gson();
                            // bannerData is replaced before the view check, so it holds the latest
                            // list even when the views are gone.
                            bannerData = gson.fromJson(data, new TypeToken<List<ActivieLiveBannerEntity>>() {
                            }.getType());
                            //init banner
                            if (banner == null) return;
                            initBanner();
                        }
                    } else {
                        //失败
                        ToastUtil.showLongToast(msg);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed request only shows a toast; bannerData keeps its previous value.
                    ToastUtil.showLongToast(R.string.str_network_data_error);

                }
                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            ToastUtil.showLongToast(R.string.str_network_error);
        }
    }

    private void requestPreviewData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("live_type", 2);
            paramsMap.put("type", 1);
            RequestParams requestParams = AppUtil.configRequestParams(Constant.LIVE_LIST, paramsMap);
            x.http().get(requestParams, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    int code = result.optInt("code");
                    String msg = result.optString("msg");
                    if (code == 200) {
                        //成功
                        String data = result.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            Gson gson = new Gson();
                            List<ActivieLiveBannerEntity> dataList = gson.fromJson(data, new TypeToken<List<ActivieLiveBannerEntity>>() {
                            }.getType());
                            // Unlike the banner callback, this returns before saving anything when
                            // the views are gone.
                            if (describeActiveTv == null) return;
                            // Only the first entry is used; a null or empty list leaves
                            // previewData and the preview views as they were.
                            if (dataList != null && dataList.size() > 0) {
                                previewData = dataList.get(0);
                                //init view
                                initPreviewView();
                            }

                        }
                    } else {
                        //失败
                        ToastUtil.showLongToast(msg);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtil.showLongToast(R.string.str_network_data_error);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            ToastUtil.showLongToast(R.string.str_network_error);
        }
    }

    private void requestPlacBackData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("live_type", 2);
            paramsMap.put("type", 3);
            RequestParams requestParams = AppUtil.configRequestParams(Constant.LIVE_LIST, paramsMap);
            x.http().get(requestParams, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    int code = result.optInt("code");
                    String msg = result.optString("msg");
                    if (code == 200) {
                        //成功
                        String data = result.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            Gson gson = new Gson();
                            List<ActivieLiveBannerEntity> dataList = gson.fromJson(data, new TypeToken<List<ActivieLiveBannerEntity>>() {
                            }.getType());
                            // The loading view is hidden only on this path. A failed or empty
                            // playback reply leaves the loading view on screen; a failed one
                            // loads again when the page is next shown.
                            if (loadingView == null) return;
                            // Replaces the whole grid with this reply's list.
                            playBackAdapter.setData(dataList);
                            loadingView.setVisibility(View.GONE);
                            contentView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //失败
                        isFirstLoad = true;
                        ToastUtil.showLongToast(msg);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    isFirstLoad = true;
                    ToastUtil.showLongToast(R.string.str_network_data_error);
                }

                // isFirstLoad is not reset here, so unlike an error, a cancelled playback request
                // is not repeated when the page is next shown.
                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            ToastUtil.showLongToast(R.string.str_network_error);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null item makes the tap do nothing; otherwise the detail screen opens with active_type
        // 3.
        ActivieLiveBannerEntity type = playBackAdapter.getItem(position);
        if (type != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", type.getId());
            bundle.putInt("active_type", 3);
            IntentUtil.startActivity(getActivity(), ActiveLiveAndForecastActivity.class, bundle);
        }
    }

    @OnClick({R.id.tv_label_all_active, R.id.pre_live_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the full forecast list with no extras.
            case R.id.tv_label_all_active:
                //跳转查看预告列表
                IntentUtil.startActivity(getActivity(), ForecastListActivity.class, null);
                break;
            // previewData stays null until a preview reply brings a non-empty list, so taps before
            // that are ignored.
            case R.id.pre_live_layout:
                //查看预告直播
                if (previewData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", previewData.getId());
                    bundle.putInt("active_type", 1);
                    IntentUtil.startActivity(getActivity(), ActiveLiveAndForecastActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here nulls all bound views, which is what the null checks in the request
        // callbacks test for.
        unbinder.unbind();
    }
}
