/*
 * Drives a two-list screen from lifecycle callbacks. onCreateView inflates and binds the layout,
 * onViewCreated sets up both RecyclerViews and calls requestData, and setUserVisibleHint calls
 * requestData again each time the page becomes visible. requestData goes ahead only when
 * isViewCreated, isUIVisible and isFirstLoad all hold. It then chains requestPreviewData into
 * requestLiveData; both query Constant.LIVE_LIST and differ only in the type parameter. Their
 * callbacks fill the two adapters and set isFirstLoad back to true on failure, and taps on the
 * live list come back through onLiveClick.
 */
package cn.gallato.cloud.culture.cloud.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.live.GoodsLiveAdapter;
import cn.gallato.cloud.culture.cloud.adapter.live.GoodsLivePreviewAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.GoodsLiveEntity;
import cn.gallato.cloud.culture.cloud.entity.GoodsLivePreviewEntity;
import cn.gallato.cloud.culture.cloud.ui.live.GoodsLiveDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Shows a horizontal preview list above a vertical live list. Both are fetched once per fragment
 * instance, only after the view exists and the page is visible, and again when the page is next
 * shown after a failed reply. Tapping a live item opens its detail screen.
 */
public class MallLiveFragment extends Fragment implements GoodsLiveAdapter.OnLiveClickListener{

    @BindView(R.id.recycle_preview)
    RecyclerView previewRecycleView;
    @BindView(R.id.recycle_live)
    RecyclerView liveRecycleView;
    /**
     * Inflated once and kept, so a recreated view reuses the same tree, which onCreateView rebinds
     * with ButterKnife each time.
     */
    private View decorView;
    private Unbinder unbinder;
    private GoodsLivePreviewAdapter previewAdapter;
    private GoodsLiveAdapter goodsLiveAdapter;

    /**
     * Set in onViewCreated; setUserVisibleHint can be called before the view exists, so
     * requestData waits for both flags.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;
    /**
     * Starts true so the first moment both other flags hold triggers a load; requestData clears it
     * and the failure callbacks set it back.
     */
    private boolean isFirstLoad = true;


    /**
     * The arguments bundle is empty, so getArguments() returns a non-null bundle with no entries.
     */
    public static MallLiveFragment newInstance(){
        MallLiveFragment fragment = new MallLiveFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(decorView == null){
            decorView = inflater.inflate(R.layout.fragment_mall_live,container,false);
        }
        unbinder = ButterKnife.bind(this,decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        init();
    }

    private void init(){
        initList();
        requestData();
    }

    private void initList(){
        // The adapters outlive a recreated view, so items already loaded show again on the new
        // RecyclerViews without a new request.
        if(previewAdapter == null){
            previewAdapter = new GoodsLivePreviewAdapter();
        }
        LinearLayoutManager precviewLayoutManager = new LinearLayoutManager(getActivity());
        precviewLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        previewRecycleView.setLayoutManager(precviewLayoutManager);
        previewRecycleView.setAdapter(previewAdapter);
        // Nested scrolling is off, so this list does not pass its scrolls to an enclosing
        // scrolling parent.
        previewRecycleView.setNestedScrollingEnabled(false);
        if(goodsLiveAdapter == null){
            goodsLiveAdapter = new GoodsLiveAdapter();
        }
        liveRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        liveRecycleView.setAdapter(goodsLiveAdapter);
        liveRecycleView.setNestedScrollingEnabled(false);
        // Taps on live items are reported to onLiveClick.
        goodsLiveAdapter.setOnItemClick(this);
    }

    private void requestPreviewData(){
        if(NetUtil.isNetworkConnected(getActivity())){
            HashMap<String,Object> params = new HashMap<>();
            // requestLiveData uses the same endpoint; type 1 here asks for previews and type 2
            // there asks for the live list.
            params.put("live_type",1);
            params.put("type",1);
            RequestParams requestParams = AppUtil.configRequestParams(Constant.LIVE_LIST, params);
            x.http().get(requestParams, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    // optInt returns 0 when code is absent, so such a reply takes the else branch
                    // and shows msg, which optString turns into an empty string if absent.
                    int code = result.optInt("code");
                    String msg = result.optString("msg");
                    if(code == 200){
                        String data = result.optString("data");
                        if(!TextUtils.isEmpty(data)){
                            // data holds a JSON array string; the TypeToken gives Gson the element
                            // type, which a plain List class would lose to erasure.
                            List<GoodsLivePreviewEntity> dataList = new Gson().fromJson(data,new TypeToken<List< GoodsLivePreviewEntity>>(){}.getType());
                            previewAdapter.setData(dataList);
                            // The live list is requested only after previews arrive. A non-200
                            // code or an error means it is fetched when the page is next shown,
                            // and empty preview data means it is never fetched.
                            requestLiveData();
                        }
                    }else{
                        // Setting isFirstLoad to true again lets the next switch to visible rerun
                        // the whole chain from the previews.
                        isFirstLoad = true;
                        ToastUtil.showLongToast(msg);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    isFirstLoad = true;
                    ToastUtil.showLongToast(R.string.str_network_data_error);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }else{
            ToastUtil.showLongToast(R.string.str_network_error);
        }
    }

    private void requestLiveData(){
        if(NetUtil.isNetworkConnected(getActivity())){
            HashMap<String,Object> params = new HashMap<>();
            params.put("live_type",1);
            params.put("type",2);
            RequestParams requestParams = AppUtil.configRequestParams(Constant.LIVE_LIST, params);
            x.http().get(requestParams, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    int code = result.optInt("code");
                    String msg = result.optString("msg");
                    if(code == 200){
                        String data = result.optString("data");
                        if(!TextUtils.isEmpty(data)){
                            List<GoodsLiveEntity> dataList = new Gson().fromJson(data,new TypeToken<List< GoodsLiveEntity>>(){}.getType());
                            goodsLiveAdapter.setData(dataList);
                        }
                    }else{
                        // A failed live-list reply is retried from the start, because requestData
                        // always begins with requestPreviewData.
                        isFirstLoad = true;
                        ToastUtil.showLongToast(msg);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    isFirstLoad = true;
                    ToastUtil.showLongToast(R.string.str_network_data_error);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }else{
            ToastUtil.showLongToast(R.string.str_network_error);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a switch to visible can start a load; hiding the page only clears the flag.
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            isUIVisible = true;
            requestData();
        }else{
            isUIVisible = false;
        }
    }

    // Loads once, after the view exists and the page has become visible, or again after a failure
    private void requestData(){
        // While offline, isFirstLoad stays true, and a failed reply sets it again, so a later
        // visibility change or view creation tries again. Both this and requestPreviewData check
        // the network.
        if(isUIVisible && isViewCreated && isFirstLoad && NetUtil.isNetworkConnected(getActivity())){
            // Clearing isUIVisible as well means that, even after a failure sets isFirstLoad back
            // to true, a recreated view does not reload on its own; setUserVisibleHint(true) must
            // mark the page visible again first.
            isFirstLoad = false;
            isUIVisible = false;
            requestPreviewData();
        }
    }

    @Override
    public void onLiveClick(View view, int position) {
        GoodsLiveEntity entity = goodsLiveAdapter.getItem(position);
        // A tap is ignored when getItem returns no entity for the position.
        if(entity != null){
            Intent intent = new Intent(getActivity(), GoodsLiveDetailActivity.class);
            // Only the entity id is sent, under the key "id".
            intent.putExtra("id",entity.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the two RecyclerView fields, while decorView and both adapters stay in
        // place.
        unbinder.unbind();
    }

}
