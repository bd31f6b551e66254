/*
 * Runs the goods search screen opened from live and on-demand playback. It wires the keyboard
 * search action, shows stored search history and server-supplied hot keywords as tappable tags,
 * and hands the chosen keyword on together with the selected-goods map. Every search path ends the
 * same way: when opened with the "from" flag, it returns the keyword as "title" and the map as
 * "content" through setResult and finishes. Otherwise it starts LiveSearchResultActivity with the
 * same two keys and finishes. History is loaded into searchHistoryList and grows with keyboard
 * searches; onDestroy writes it back through SharedPreferenceUtil, and the delete button clears
 * it.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.entity.GoodsHotSearchWordEntity;
import cn.gallato.cloud.culture.cloud.entity.GoodsSearchHistoryEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.SharedPreferenceUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 直播点播中 商城 商品搜索界面
 */
public class GoodsLiveSearchActivity extends BaseActivity {

    /**
     * These views are filled in by ButterKnife.bind in init and set back to null by
     * unbinder.unbind in onDestroy, so they are usable only between those two calls.
     */
    RelativeLayout historyRecordLayout;

    EditText searchEdit;
    TagFlowLayout historyTagFlowLayout;
    TagFlowLayout hotSearchFlowLayout;
    TextView hotSearchLabelTv;

    /**
     * Holds the history shown as tags plus the words searched in this session; whatever it holds
     * when the screen is destroyed is saved, so it becomes the next visit's history.
     */
    private List<GoodsSearchHistoryEntity> searchHistoryList = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Read from the boolean "from" extra; true means this screen was opened for a result and
     * should return the keyword rather than open a new result screen.
     */
    private boolean isFromSearchResult;
    //防抖动 按钮
    private long lastClickTime;
    //选中的商品集合
    private HashMap<Integer, GoodsEntity.ItemGoodsEntity> goodsSelectMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because ButterKnife.bind inside init looks up views
        // in it.
        setContentView(R.layout.activity_goods_live_search);
        init();
    }

    private void init() {

        overridePendingTransition(0, 0);
        AppUtil.setStatusBarTranslucentStatus(this);
        // Binding must happen before setEditInfo and the two loaders below, since they all touch
        // bound views.
        unbinder = ButterKnife.bind(this);

        initData();
        setEditInfo();
        // History is shown at once from local storage; requestHotSearchWord calls getHistoryData
        // again after any non-empty response.
        getHistoryData();
        requestHotSearchWord();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Seeding with the current time makes onClick ignore button taps in the first 500 ms after
        // the screen opens.
        lastClickTime = System.currentTimeMillis();
        isFromSearchResult = getIntent().getBooleanExtra("from", false);

        // Without a "content" extra, goodsSelectMap stays the empty map created at declaration, so
        // every outgoing intent still carries a non-null map.
        if (getIntent().getSerializableExtra("content") == null)
            return;
        // The cast expects the sender to have put a HashMap of Integer to ItemGoodsEntity under
        // this key.
        goodsSelectMap = (HashMap<Integer, GoodsEntity.ItemGoodsEntity>) getIntent().getSerializableExtra("content");
        if (!goodsSelectMap.isEmpty()) {
            LogUtil.printE(" ----不为空 ---->>> ");
            for (GoodsEntity.ItemGoodsEntity item :
                    goodsSelectMap.values()) {
                LogUtil.printE("选中的信息 = " + item.toString());
            }
        }

    }

    /**
     * 软键盘搜索键 触发搜索
     */
    private void setEditInfo() {
        // The listener ignores the action id, so any editor action runs it; returning true marks
        // the action as consumed.
        searchEdit.setOnEditorActionListener((view, i, keyEvent) -> {

            // Without a network connection nothing is recorded and no navigation happens; only a
            // toast is shown.
            if (NetUtil.isNetworkConnected(GoodsLiveSearchActivity.this)) {
                String editSearch = searchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(editSearch)) {

                    String timeId = String.valueOf(System.currentTimeMillis());
                    // The millisecond timestamp is reversed and its first six digits are parsed,
                    // so the fastest-changing digits lead and the id always fits in an int; for
                    // example, 1234567890123 reverses to 3210987654321 and gives id 321098.
                    int id = Integer.parseInt(new StringBuffer(timeId).reverse().toString().substring(0, 6));
                    GoodsSearchHistoryEntity record_value = new GoodsSearchHistoryEntity(id, editSearch);
                    searchHistoryList.add(record_value);
                }

                // Navigation runs whether or not the trimmed text was empty; only the history
                // entry depends on that check.
                if (isFromSearchResult) {
                    //先销毁当前的界面  返回之前的界面搜索  只更新title

                    Intent intent = getIntent();
                    // Reusing the incoming intent as the result keeps the caller's other extras
                    // while overwriting "title" and "content".
                    intent.putExtra("title", editSearch);
                    intent.putExtra("content", goodsSelectMap);
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    //结束当前界面，开启一个新的界面搜索结果
                    Bundle bundle = new Bundle();
                    bundle.putString("title", editSearch);
                    bundle.putSerializable("content", goodsSelectMap);
                    IntentUtil.startActivity(GoodsLiveSearchActivity.this, LiveSearchResultActivity.class, bundle);
                    // Finishing after the start takes this screen off the back stack, so back from
                    // the results skips it.
                    finish();
                }
            } else {
                ToastUtil.showShortToast(getString(R.string.str_network_error));
            }

            return true;
        });

    }

    /**
     * 获取历史数据 第一次就获取
     */
    private void getHistoryData() {
        try {

            // Any exception while reading stored history falls into the catch below, which hides
            // the history area as if it were empty.
            List<GoodsSearchHistoryEntity> searchWOrd = SharedPreferenceUtil.getSearchWOrd();
            if (searchWOrd != null && !searchWOrd.isEmpty()) {

                LogUtil.printE("size = " + searchWOrd.size());

                historyTagFlowLayout.setVisibility(View.VISIBLE);
                // Up to four stored words replace the list outright; with five or more, only the
                // first three are appended to the current list, so seven stored words give three
                // tags.
                if (searchWOrd.size() <= 4) {
                    searchHistoryList = searchWOrd;
                } else {
                    searchHistoryList.addAll(searchWOrd.subList(0, 3));
                }


                TagAdapter tagAdapter = new TagAdapter<GoodsSearchHistoryEntity>(searchHistoryList) {

                    @Override
                    public View getView(FlowLayout parent, int position, GoodsSearchHistoryEntity s) {

                        // The inner TextView is returned as the tag view rather than the inflated
                        // root; null is returned if the layout lacks that id.
                        View tagLayout = LayoutInflater.from(GoodsLiveSearchActivity.this).inflate(R.layout.layout_tag_search_goods, null);
                        TextView textView = (TextView) tagLayout.findViewById(R.id.tv_title_tag_search_goods);
                        if (textView != null) {
                            // A null or empty word is displayed as an empty string.
                            textView.setText(TextUtils.isEmpty(s.getWordName()) ? "" : s.getWordName());
                            return textView;
                        }

                        return null;
                    }
                };
                // The position indexes searchHistoryList, the same list the adapter was built
                // from, so each tag maps to its own entry.
                historyTagFlowLayout.setOnTagClickListener((view, position, parent) -> {

                    if (isFromSearchResult) {

                        Intent intent = getIntent();
                        intent.putExtra("content", goodsSelectMap);
                        intent.putExtra("title", searchHistoryList.get(position).getWordName());
                        setResult(RESULT_OK, intent);
                        finish();

                    } else {
                        //结束当前界面，开启一个新的界面搜索结果
                        Bundle bundle = new Bundle();
                        bundle.putString("title", searchHistoryList.get(position).getWordName());
                        bundle.putSerializable("content", goodsSelectMap);
                        IntentUtil.startActivity(GoodsLiveSearchActivity.this, LiveSearchResultActivity.class, bundle);
                        finish();
                    }

                    return true;
                });
                // The click listener is set before the adapter, so the tags are clickable as soon
                // as they are drawn.
                historyTagFlowLayout.setAdapter(tagAdapter);
            } else {
                // A null or empty history hides both the tag layout and its surrounding record
                // area.
                historyTagFlowLayout.setVisibility(View.GONE);
                historyRecordLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            historyTagFlowLayout.setVisibility(View.GONE);
            historyRecordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 请求热门搜索数据
     */
    private void requestHotSearchWord() {

        if (NetUtil.isNetworkConnected(this)) {
            // A GET to Constant.HOT_WORD_GOODS with the token configured and no extra parameters.
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.HOT_WORD_GOODS, null);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    if (TextUtils.isEmpty(result)) {
                        return;
                    }

                    // Returning when the activity is finishing avoids touching views that
                    // onDestroy unbinds.
                    if (isFinishing()) {
                        return;
                    }

                    GoodsHotSearchWordEntity entity = JsonUtil.getObject(result, GoodsHotSearchWordEntity.class);
                    // Tags are built only for code 200 with non-empty data; in every other case
                    // the hot-word area stays as laid out.
                    if (entity != null && entity.getCode() == 200) {

                        if (entity.getData() != null && !entity.getData().isEmpty()) {

                            // The keyword list is shared by the adapter and the click listener, so
                            // a tag's position picks its keyword.
                            List<String> tip = new ArrayList<>();

                            for (GoodsHotSearchWordEntity.DataBean item :
                                    entity.getData()) {
                                tip.add(item.getKeyword());
                            }

                            if (!tip.isEmpty()) {
                                //创建tag
                                TagAdapter tagAdapter = new TagAdapter<String>(tip) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, String s) {

                                        View tagLayout = LayoutInflater.from(GoodsLiveSearchActivity.this).inflate(R.layout.layout_tag_search_goods, null);
                                        TextView textView = (TextView) tagLayout.findViewById(R.id.tv_title_tag_search_goods);
                                        if (textView != null) {
                                            textView.setText(TextUtils.isEmpty(s) ? "" : s);
                                            return textView;
                                        }

                                        return null;
                                    }
                                };

                                hotSearchFlowLayout.setOnTagClickListener((view, position, parent) -> {
                                    String tipName = tip.get(position);
                                    if (isFromSearchResult) {

                                        Intent intent = getIntent();
                                        intent.putExtra("content", goodsSelectMap);
                                        intent.putExtra("title", tipName);
                                        setResult(RESULT_OK, intent);
                                        finish();

                                    } else {
                                        //结束当前界面，开启一个新的界面搜索结果
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", tipName);
                                        bundle.putSerializable("content", goodsSelectMap);
                                        IntentUtil.startActivity(GoodsLiveSearchActivity.this, LiveSearchResultActivity.class, bundle);
                                        finish();

                                    }
                                    return true;
                                });
                                hotSearchFlowLayout.setAdapter(tagAdapter);
                            }
                        }
                    }
                    // Runs for every non-empty response while the activity is alive, whatever its
                    // code, and reloads the history tags.
                    getHistoryData();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        } else {
            // When offline, the history sections are hidden as well, overriding what
            // getHistoryData showed earlier in init.
            historyRecordLayout.setVisibility(View.GONE);
            historyTagFlowLayout.setVisibility(View.GONE);
            hotSearchLabelTv.setVisibility(View.GONE);
            hotSearchFlowLayout.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        // The local holds the current time, while this.lastClickTime is the time of the previous
        // tap.
        long lastClickTime = System.currentTimeMillis();
        if ((lastClickTime - this.lastClickTime) >= 500) {
            switch (view.getId()) {
                case R.id.btn_cancel_search_mall:
                    finish(); // 直接销毁当前界面
                    break;
                case R.id.btn_delete_history_search_mall:
                    doHistoryDelete();
                    break;
                default:
                    break;
            }
        }
        // The stored time is updated even for ignored taps, so with taps at 1000 and 1300 ms the
        // second is dropped and the next one must come at 1800 ms or later.
        this.lastClickTime = lastClickTime;
    }

    /**
     * 历史删除按钮
     */
    private void doHistoryDelete() {

        try {
            searchHistoryList.clear();
            // Saving the emptied list here is what persists the clear, because onDestroy skips
            // saving an empty list.
            SharedPreferenceUtil.saveSearchWord(searchHistoryList);
            historyRecordLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.printE("保存出错 = " + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        overridePendingTransition(0, 0);

        // Only a non-empty list is saved here; an empty history is written by doHistoryDelete.
        if (!searchHistoryList.isEmpty()) {
            try {
                SharedPreferenceUtil.saveSearchWord(searchHistoryList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // After this call the bound view fields are null; a hot-word response arriving later is
        // held back by the isFinishing check.
        unbinder.unbind();
    }
}
