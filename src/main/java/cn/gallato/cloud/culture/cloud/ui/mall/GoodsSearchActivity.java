/*
 * Runs a goods search screen with three sources of terms: hot search words fetched from the
 * server, locally stored search history, and a text box. When a search goes ahead, the term is
 * either returned to the caller or used to open MallSearchResultActivity, and this screen then
 * finishes. init binds the views, reads the intent extras and calls requestHotSearchWord; the
 * success and error paths of that request then call getHistoryData to load and show the history.
 * searchHistoryList is shared state: getHistoryData replaces it with the loaded history, each
 * non-empty search adds to it, delete clears it, and onDestroy writes it back when it is not
 * empty.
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

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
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
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GoodsSearchActivity extends BaseActivity implements BlankViewClickListener {

    @BindView(R.id.ll_history_record_search_goods)
    RelativeLayout historyRecordLayout;
    @BindView(R.id.edit_search_mall)
    EditText searchEdit;
    @BindView(R.id.tag_history_search_mall)
    TagFlowLayout historyTagFlowLayout;
    @BindView(R.id.tag_search_hot_mall)
    TagFlowLayout hotSearchFlowLayout;
    @BindView(R.id.blank_search_mall)
    BlankView blankView;
    @BindView(R.id.tv_label_hot_search_mall)
    TextView hotSearchLabelTv;
    private Unbinder unbinder;
    /**
     * History entries shown as tags and saved in onDestroy; tag clicks read the term from it by
     * position, so it must match the list given to the history adapter.
     */
    private List<GoodsSearchHistoryEntity> searchHistoryList = new ArrayList<>();
    /**
     * Allows one retry at a time; set true again when the offline branch of requestHotSearchWord
     * runs or a request finishes.
     */
    private boolean isBlankViewCanClick = true;
    /**
     * Time of the last button click, or of initData at first, so clicks in the first 500 ms after
     * creation are ignored.
     */
    private long lastClickTime;
    /**
     * Search category passed to the result screen as "type"; it stays "goods" unless the intent
     * supplies a non-empty value.
     */
    private String goodsType = "";
    /**
     * When equal to "goodsSearch", a chosen term is sent back with setResult instead of opening a
     * result screen; it may be null when the extra is absent, which TextUtils handles.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        init();
    }

    private void init() {
        overridePendingTransition(0, 0);
        AppUtil.setStatusBarTranslucentStatus(this);
        // Binding must come before initBlankView and requestHotSearchWord, because both touch the
        // bound views.
        unbinder = ButterKnife.bind(this);
        initData();
        initBlankView();
        // History is not loaded here; it loads only after the hot-word request succeeds with a
        // non-empty body or fails.
        requestHotSearchWord();

        //设置软键盘回车动作的监听
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Same flow as doSearch; returning true below consumes the keyboard action whether or
            // not a search ran.
            if (NetUtil.isNetworkConnected(GoodsSearchActivity.this)) {
                String edit = searchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(edit)) {
                    long timeStamp = System.currentTimeMillis();
                    String timeStampStr = String.valueOf(timeStamp);
                    StringBuffer bf = new StringBuffer(timeStampStr);
                    timeStampStr = bf.reverse().toString();
                    // The id is the first six digits of the reversed millisecond time, for example
                    // 1234567890123 reversed is 3210987654321, giving 321098; a leading zero is
                    // simply dropped by parseInt.
                    int id = Integer.parseInt(timeStampStr.substring(0, 6));
                    GoodsSearchHistoryEntity entity = new GoodsSearchHistoryEntity(id, edit);
                    // The new entry is only held in memory here and reaches storage in onDestroy.
                    searchHistoryList.add(entity);
                }
                // An empty trimmed text adds no history entry but still reaches this step, so an
                // empty term is returned or searched.
                if (!TextUtils.isEmpty(from) && TextUtils.equals("goodsSearch", from)) {
                    Intent intent = getIntent();
                    intent.putExtra("content", edit);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", edit);
                    bundle.putString("type", goodsType);
                    IntentUtil.startActivity(GoodsSearchActivity.this, MallSearchResultActivity.class, bundle);
                    finish();
                }
            } else {
                ToastUtil.showShortToast(getString(R.string.str_network_error));
            }
            return true;
        });
    }

    private void initData() {
        lastClickTime = System.currentTimeMillis();
        // getStringExtra is called twice, so a null or empty "type" falls back to "goods".
        goodsType = TextUtils.isEmpty(getIntent().getStringExtra("type")) ? "goods" : getIntent().getStringExtra("type");
        from = getIntent().getStringExtra("from");
    }

    private void initBlankView() {
        // The blank view always shows the no-network image and text, since requestHotSearchWord
        // shows it only in its offline branch.
        blankView.setBlankView(R.mipmap.img_no_network, getString(R.string.str_no_net));
        blankView.setOnBlankViewClickListener(this);
    }

    /**
     * 查询本地历史记录
     */
    private void getHistoryData() {
        // Loads stored history, trims it, binds it to the history tags and hides both history
        // views when nothing is stored or anything throws.
        try {
            List<GoodsSearchHistoryEntity> historyList = SharedPreferenceUtil.getSearchWOrd();
            if (historyList == null || historyList.isEmpty()) {
                historyTagFlowLayout.setVisibility(View.GONE);
                historyRecordLayout.setVisibility(View.GONE);
            } else {
                historyTagFlowLayout.setVisibility(View.VISIBLE);
                // A list of five or more entries is cut to its first three; four or fewer are used
                // as they are.
                if (historyList.size() > 4) {
                    searchHistoryList = new ArrayList<>(historyList.subList(0, 3));
                } else {
                    searchHistoryList = historyList;
                }
                TagAdapter<GoodsSearchHistoryEntity> tagAdapter = new TagAdapter<GoodsSearchHistoryEntity>(searchHistoryList) {
                    @Override
                    public View getView(FlowLayout parent, int position, GoodsSearchHistoryEntity entity) {
                        // Returns the title text view found in the inflated tag layout, or null
                        // when the layout does not contain it.
                        View view = LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.layout_tag_search_goods, null);
                        TextView tvTitle = view.findViewById(R.id.tv_title_tag_search_goods);
                        if (tvTitle != null) {
                            String hisTitle = TextUtils.isEmpty(entity.getWordName()) ? "" : entity.getWordName();
                            tvTitle.setText(hisTitle);
                            return tvTitle;
                        }
                        return null;
                    }
                };
                //设置 item 点击事件
                historyTagFlowLayout.setOnTagClickListener((view, position, parent) -> {
                    // Tag clicks do not check the network; the term is chosen by position from
                    // searchHistoryList.
                    if (!TextUtils.isEmpty(from) && TextUtils.equals("goodsSearch", from)) {
                        Intent intent = getIntent();
                        intent.putExtra("content", searchHistoryList.get(position).getWordName());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", searchHistoryList.get(position).getWordName());
                        bundle.putString("type", goodsType);
                        IntentUtil.startActivity(GoodsSearchActivity.this, MallSearchResultActivity.class, bundle);
                        finish();
                    }
                    return true;
                });
                historyTagFlowLayout.setAdapter(tagAdapter);
            }
        } catch (Exception e) {
            // Any failure while reading or binding history hides the history section instead of
            // crashing.
            historyTagFlowLayout.setVisibility(View.GONE);
            historyRecordLayout.setVisibility(View.GONE);
        }
    }

    private void requestHotSearchWord() {
        // Offline, no request is made and only the blank view is shown, with the retry flag reset
        // so a tap can try again.
        if (NetUtil.isNetworkConnected(this)) {
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.HOT_WORD_GOODS, null);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        // Skips view updates once the screen is finishing; an empty response body
                        // skips everything, including loading history.
                        if (GoodsSearchActivity.this.isFinishing()) {
                            return;
                        }
                        GoodsHotSearchWordEntity goodsHotSearchWordEntity = JsonUtil.getObject(result, GoodsHotSearchWordEntity.class);
                        // Hot tags are built only for a parsed response with code 200 and a
                        // non-empty data list; otherwise the hot section keeps its current state.
                        if (goodsHotSearchWordEntity != null && goodsHotSearchWordEntity.getCode() == 200 && goodsHotSearchWordEntity.getData() != null && !goodsHotSearchWordEntity.getData().isEmpty()) {
                            List<String> hotSearchWord = new ArrayList<>();
                            for (GoodsHotSearchWordEntity.DataBean entity : goodsHotSearchWordEntity.getData()) {
                                hotSearchWord.add(entity.getKeyword());
                            }
                            if (!hotSearchWord.isEmpty()) {
                                TagAdapter<String> tagAdapter = new TagAdapter<String>(hotSearchWord) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, String s) {
                                        View view = LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.layout_tag_search_goods, null);
                                        TextView tvTitle = view.findViewById(R.id.tv_title_tag_search_goods);
                                        if (tvTitle != null) {
                                            String hotTitle = TextUtils.isEmpty(s) ? "" : s;
                                            tvTitle.setText(hotTitle);
                                            return tvTitle;
                                        }
                                        return null;
                                    }
                                };
                                //设置 item 点击事件
                                hotSearchFlowLayout.setOnTagClickListener((view, position, parent) -> {
                                    // hotSearchWord is the list captured for this adapter, so
                                    // positions match the tags being shown.
                                    String hot = hotSearchWord.get(position);
                                    if (!TextUtils.isEmpty(from) && TextUtils.equals("goodsSearch", from)) {
                                        Intent intent = getIntent();
                                        intent.putExtra("content", hot);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", hot);
                                        bundle.putString("type", goodsType);
                                        IntentUtil.startActivity(GoodsSearchActivity.this, MallSearchResultActivity.class, bundle);
                                        finish();
                                    }
                                    return true;
                                });
                                hotSearchFlowLayout.setAdapter(tagAdapter);
                            }
                        }
                        // After a successful retry from the blank view, this hides it and restores
                        // the sections that the offline branch hid.
                        if (blankView.getVisibility() == View.VISIBLE) {
                            blankView.setVisibility(View.GONE);
                            historyRecordLayout.setVisibility(View.VISIBLE);
                            hotSearchLabelTv.setVisibility(View.VISIBLE);
                            hotSearchFlowLayout.setVisibility(View.VISIBLE);
                        }
                        // History loads even when the hot words could not be parsed.
                        getHistoryData();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (!GoodsSearchActivity.this.isFinishing()) {
                        // On a request error only history is loaded; the blank view is not shown.
                        getHistoryData();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancel, re-enabling blank-view retries.
                    isBlankViewCanClick = true;
                }
            });
        } else {
            historyRecordLayout.setVisibility(View.GONE);
            historyTagFlowLayout.setVisibility(View.GONE);
            hotSearchLabelTv.setVisibility(View.GONE);
            hotSearchFlowLayout.setVisibility(View.GONE);
            // Shown only here; a successful retry from the blank view hides it again.
            blankView.setVisibility(View.VISIBLE);
            isBlankViewCanClick = true;
        }
    }

    private void doHistoryDelete() {
        try {
            // The empty list is saved right away, because onDestroy skips saving an empty list.
            searchHistoryList.clear();
            SharedPreferenceUtil.saveSearchWord(searchHistoryList);
            historyRecordLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            // A save failure is only logged, and the history section then stays visible.
            LogUtil.printE("保存出错 = " + e.getMessage());
        }
    }

    private void doSearch() {
        // Shares its logic with the keyboard action listener set up in init; keep both in step.
        if (NetUtil.isNetworkConnected(this)) {
            String edit = searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(edit)) {
                long timeStamp = System.currentTimeMillis();
                String timeStampStr = String.valueOf(timeStamp);
                StringBuffer bf = new StringBuffer(timeStampStr);
                timeStampStr = bf.reverse().toString();
                int id = Integer.parseInt(timeStampStr.substring(0, 6));
                GoodsSearchHistoryEntity entity = new GoodsSearchHistoryEntity(id, edit);
                searchHistoryList.add(entity);
            }
            if (!TextUtils.isEmpty(from) && TextUtils.equals("goodsSearch", from)) {
                Intent intent = getIntent();
                intent.putExtra("content", edit);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", edit);
                bundle.putString("type", goodsType);
                IntentUtil.startActivity(GoodsSearchActivity.this, MallSearchResultActivity.class, bundle);
                finish();
            }
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    @OnClick({R.id.btn_delete_history_search_mall, R.id.img_search_mall, R.id.btn_cancel_search_mall})
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // Example: clicks at 1000 ms and 1300 ms, after a previous click at 0 ms, run the first
        // and ignore the second.
        if (currentTime - lastClickTime >= 500) {
            switch (view.getId()) {
                case R.id.btn_delete_history_search_mall:
                    doHistoryDelete();
                    break;
                case R.id.img_search_mall:
                    doSearch();
                    break;
                case R.id.btn_cancel_search_mall:
                    finish();
                    break;
            }
        }
        // Updated even for ignored clicks, so a steady run of taps less than 500 ms apart is
        // ignored entirely.
        lastClickTime = currentTime;
    }

    @Override
    public void onBlankViewClickListener(View view) {
        // The flag blocks repeated retries until the request finishes or the offline branch resets it.
        if (isBlankViewCanClick && NetUtil.isNetworkConnected(this)) {
            // Cleared before the request; onFinished sets it back to true.
            isBlankViewCanClick = false;
            requestHotSearchWord();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(0, 0);
        // Saves the in-memory history, including terms added this session; an empty list is not
        // written here.
        if (!searchHistoryList.isEmpty()) {
            try {
                SharedPreferenceUtil.saveSearchWord(searchHistoryList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Unbinding last keeps the views available to the steps above it.
        unbinder.unbind();
    }

}
