/*
 * Shared base for the paike release screens, with PaikewVideoUploadActivity as one subclass.
 * onCreate inflates the subclass layout, binds views and creates the loading dialog, then calls
 * the subclass's initData, sets up the hot-topic strip and requests hot topics. Typing in the
 * subclass's search box starts a new topic query each time, and a reply that no longer matches the
 * box is dropped. Tapping a topic inserts "#name#" into the description and remembers it.
 * doRelease validates the input, shows loading and hands off to the subclass's upload. The
 * subclass then calls uploadImage and releaseWorks, and each of their outcomes closes the loading
 * dialog.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;
import app.cloud.ccwb.cn.linlibrary.topicEdit.TopicEditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.paike.PaiKewHotTopicAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.HotTopicEntity;
import cn.gallato.cloud.culture.cloud.entity.RequestResultEntity;
import cn.gallato.cloud.culture.cloud.entity.SignFileUploadResponEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.KeybordUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

/**
 * 发布拍客作品（图片、视频）共用的部分：带#话题#的描述和字数、热门话题、话题搜索、图片上传、
 * 提交作品、loading、防连点。字段由各子类自己的 _ViewBinding 赋值。
 */
abstract class PaikewReleaseActivity extends BaseActivity implements PaiKewHotTopicAdapter.OnTagClickListener {

    /**
     * Caps the counter text and topic insertion. The counter reads, for example, "37/100".
     */
    static final int MAX_TEXT_LENGTH = 100;

    TopicEditText describeEdit;
    TextView txtCntTv;
    RecyclerView hotTopicRecycleView;
    TextView topicSearchHitTv;

    /**
     * Created by binding in init and released in onDestroy, so onDestroy assumes init has run.
     */
    private Unbinder unbinder;

    //记录上次点击的时间
    private long lastClickTime;

    //loading
    LoadingDialog loading;

    /**
     * Created in initTopic. Every non-empty topic reply replaces its data, and onTagItemClick
     * reads items from it by position.
     */
    private PaiKewHotTopicAdapter hotTopicAdapter;

    /**
     * 选中的话题
     */
    private int selectedTopicId;
    /**
     * Only the last tapped topic is kept. releaseWorks sends its id only while "#name#" still
     * appears in the content.
     */
    private String selectedTopicName;

    /**
     * 上传一张图片的结果
     */
    interface OnImageUploaded {
        /**
         * Called only after a successful upload with a non-empty path. On failure it is never
         * called, and the loading dialog has already been closed.
         */
        void onUploaded(String url);
    }

    /**
     * Read by onCreate before binding, so it must not depend on any bound view.
     */
    abstract int layoutId();

    /**
     * 读取 extra，准备图片或封面
     */
    abstract void initData();

    /**
     * 话题搜索框
     */
    abstract EditText topicSearchEdit();

    /**
     * 缺少图片或视频时的提示，可以发布时为 null
     */
    abstract String mediaMissingHint();

    /**
     * 校验通过、loading 已显示：上传并提交作品
     */
    abstract void upload(String content);

    /**
     * 点击（已过滤 500 毫秒内的连点）
     */
    abstract void onViewClick(int id);

    /**
     * setContentView must come before init, because binding looks up views in the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        init();
    }

    /**
     * The loading dialog is created before initData, because subclasses may configure it there
     * (the video screen sets its text). Topics are set up after initData, once the search box is
     * bound.
     */
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        // Starting the click clock now means any click within the first 500 ms is dropped.
        lastClickTime = System.currentTimeMillis();
        loading = AppUtil.getLoading(this);
        txtCntTv.setText("0/" + MAX_TEXT_LENGTH);
        initData();
        initTopic();
        requestTopicList("");
    }

    private void initTopic() {
        hotTopicAdapter = new PaiKewHotTopicAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotTopicRecycleView.setLayoutManager(manager);
        hotTopicRecycleView.setAdapter(hotTopicAdapter);
        // Stops one touch stream from being split across several tags, so two tags cannot be
        // tapped at the same moment.
        hotTopicRecycleView.setMotionEventSplittingEnabled(false);
        hotTopicAdapter.setOnTagItemClickListener(this);
        topicSearchEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit fires a query with the trimmed text. Clearing the box queries hot
                // topics again.
                requestTopicList(s.toString().trim());
            }
        });
    }

    /**
     * 关键字为空时取热门话题，否则按关键字搜索话题
     */
    private void requestTopicList(final String keyword) {
        // When offline, no request is sent and the list keeps its current visibility.
        if (!NetUtil.isNetworkConnected(this)) {
            return;
        }
        CwHttp cwHttp = CwHttp.with(Constant.LIST_TOPIC_PAIKE);
        // An empty keyword asks for the hot list with is_backstage_release=1. Any other keyword is
        // sent as a search term.
        if (TextUtils.isEmpty(keyword)) {
            cwHttp.addParam("is_backstage_release", 1);
        } else {
            cwHttp.addParam("keyword", keyword);
        }
        cwHttp.get(new HttpCallback<HotTopicEntity.ItemHotTopicEntity>() {
            @Override
            public void onObjectSuccess(HotTopicEntity.ItemHotTopicEntity object) {
                // 回来时输入已变，丢弃旧结果
                if (isStale(keyword)) {
                    return;
                }
                // A null or empty reply hides the list. The "no match" hint appears only for a
                // keyword search, so an empty hot list shows nothing.
                if (object == null || object.getRows() == null || object.getRows().isEmpty()) {
                    showTopicList(false, !TextUtils.isEmpty(keyword));
                } else {
                    hotTopicAdapter.setData(object.getRows());
                    showTopicList(true, false);
                }
            }

            @Override
            public void onErrorMessage(String message) {
                if (isStale(keyword)) {
                    return;
                }
                // A failure is shown the same way as an empty result.
                showTopicList(false, !TextUtils.isEmpty(keyword));
            }
        });
    }

    /**
     * Compares the keyword a request was made for with the trimmed text in the box now. For
     * example, a reply for "ab" that arrives after the user has typed "abc" is stale. A null
     * search box also counts as stale.
     */
    private boolean isStale(String keyword) {
        EditText searchEdit = topicSearchEdit();
        return searchEdit == null || !TextUtils.equals(keyword, searchEdit.getText().toString().trim());
    }

    private void showTopicList(boolean hasData, boolean showSearchHint) {
        // Guards against replies that arrive after unbinding, when these views are null.
        if (hotTopicRecycleView == null || topicSearchHitTv == null) {
            return;
        }
        hotTopicRecycleView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        topicSearchHitTv.setVisibility(showSearchHint ? View.VISIBLE : View.GONE);
    }

    /**
     * 点话题：在光标处插入 #话题#，记下话题id
     */
    @Override
    public void onTagItemClick(View view, int position) {
        HotTopicEntity.ItemHotTopicEntity.RowsBean item = hotTopicAdapter.getItem(position);
        if (item == null || TextUtils.isEmpty(item.getName())) {
            return;
        }
        // The id and name are recorded even when the insertion below is skipped.
        selectedTopicId = item.getId();
        selectedTopicName = item.getName();
        String topic = "#" + item.getName() + "#";
        Editable editable = describeEdit.getText();
        // Skips a topic already in the text or one that would go past the cap. For example, 95
        // characters plus "#abc#" (5) gives 100 and is inserted, while "#abcd#" (6) gives 101 and
        // is refused.
        if (editable != null && !editable.toString().contains(topic)
                && editable.length() + topic.length() <= MAX_TEXT_LENGTH) {
            // getSelectionStart returns -1 when there is no cursor, and clamping it to 0 inserts
            // at the start.
            int index = Math.max(describeEdit.getSelectionStart(), 0);
            editable.insert(index, topic);
        }
    }

    public void onTextChange(CharSequence s) {
        // A null text counts as length 0.
        txtCntTv.setText((s == null ? 0 : s.length()) + "/" + MAX_TEXT_LENGTH);
    }

    /**
     * The checks run in order, and the first one that fails shows a toast and stops: missing
     * media, empty description, no network. Only when all of them pass is loading shown and upload
     * called.
     */
    void doRelease() {
        KeybordUtil.closeInputMethod(this);
        // The description is trimmed, so text made only of whitespace counts as empty.
        final String content = describeEdit.getText() == null ? "" : describeEdit.getText().toString().trim();
        String mediaHint = mediaMissingHint();
        if (mediaHint != null) {
            ToastUtil.showShortToast(mediaHint);
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast("请输入作品描述");
        } else if (!NetUtil.isNetworkConnected(this)) {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        } else {
            if (loading != null) {
                loading.show();
            }
            upload(content);
        }
    }

    /**
     * 上传一张图片，成功时交回图片地址，失败时关掉 loading 并提示 failHint
     */
    void uploadImage(String path, final String failHint, final OnImageUploaded listener) {
        // Sends a multipart body with appid, sign and the file to the single-file upload endpoint,
        // with token parameters taken from an empty map. Success needs code 1 and a non-empty
        // pic_path_n.
        List<KeyValue> valueList = new ArrayList<>();
        valueList.add(new KeyValue("appid", "YOUR_APP_ID"));
        //上传签名
        valueList.add(new KeyValue("sign", "YOUR_UPLOAD_SIGN"));
        valueList.add(new KeyValue("file", new File(path)));
        RequestParams rp = AppUtil.configRequestParamsWithToken(Constant.FILE_SINGLE_UPLOAD_QUKAN, new HashMap<String, Object>());
        rp.setRequestBody(new MultipartBody(valueList, "UTF-8"));
        rp.setMultipart(true);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // If the page is closing, loading is dismissed and the listener is not called.
                if (isFinishing()) {
                    closeLoading();
                    return;
                }
                // An empty reply or one that cannot be parsed counts as a failure.
                SignFileUploadResponEntity entity = TextUtils.isEmpty(result) ? null : JsonUtil.getObject(result, SignFileUploadResponEntity.class);
                if (entity != null && entity.getCode() == 1 && entity.getData() != null
                        && !TextUtils.isEmpty(entity.getData().getPic_path_n())) {
                    listener.onUploaded(entity.getData().getPic_path_n());
                } else {
                    closeLoading();
                    ToastUtil.showShortToast(failHint);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                closeLoading();
                ToastUtil.showShortToast(failHint);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                closeLoading();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 提交作品：paramMap 带上类型、描述和话题；成功后通知作品列表按 refreshTag 刷新并关闭页面
     */
    void releaseWorks(int type, String content, Map<String, Object> paramMap, final String refreshTag) {
        // Writes into the caller's map, adding type and content next to the subclass's media
        // fields.
        paramMap.put("type", type);
        paramMap.put("content", content);
        // 选过的话题仍在描述里才算参与话题
        if (selectedTopicId > 0 && content.contains("#" + selectedTopicName + "#")) {
            paramMap.put("topic_id", selectedTopicId);
        }
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.RELEASE_WORKS_PAIKE, paramMap);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Loading is closed on any reply. The server message is always toasted, and only
                // code 200 posts the refresh event and closes the page. Any other code leaves the
                // page open so the user can try again.
                closeLoading();
                if (!TextUtils.isEmpty(s) && !isFinishing()) {
                    RequestResultEntity requestResultEntity = JsonUtil.getObject(s, RequestResultEntity.class);
                    if (requestResultEntity != null) {
                        ToastUtil.showShortToast(requestResultEntity.getMsg());
                        if (requestResultEntity.getCode() == 200) {
                            EventBus.getDefault().post(new EventMessage("refreshData", refreshTag));
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                closeLoading();
                ToastUtil.showShortToast("发布失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
                closeLoading();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    void closeLoading() {
        // Closes the dialog only when it is showing, so onDestroy can call it again after a
        // callback has already closed it.
        if (loading != null && loading.isShow()) {
            loading.close();
        }
    }

    /**
     * A click counts only if at least 500 ms have passed since the previous click. lastClickTime
     * is updated even for dropped clicks, so taps at 0, 300 and 900 ms are all dropped. The 900 ms
     * tap would pass only if the 300 ms tap had not reset the clock.
     */
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= 500) {
            onViewClick(view.getId());
        }
        lastClickTime = currentTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog before the views are unbound, so it does not stay attached to a
        // destroyed window.
        closeLoading();
        unbinder.unbind();
    }
}
