package cn.gallato.cloud.culture.cloud.ui.paike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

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
 * 发布图片作品：图片（最多9张，第一张来自拍照，extra "path"）、带#话题#的描述、热门话题、话题搜索、发布。
 * 发布时逐张上传图片，再把图片地址和描述、话题一起提交。
 */
public class PaiKewPictureUploadActivity extends BaseActivity implements PaiKewHotTopicAdapter.OnTagClickListener {

    /**
     * 作品类型：2 图片（列表里 1 为视频）
     */
    private static final int TYPE_PHOTO = 2;

    private static final int MAX_PICTURE = 9;

    private static final int MAX_TEXT_LENGTH = 100;

    RecyclerView selectPictureRecycleView;
    RecyclerView hotTopicRecycleView;
    TopicEditText describeEdit;
    TextView txtCntTv;
    LinearLayout rootView;
    EditText searchEdit;
    TextView topicSearchHitTv;

    private Unbinder unbinder;

    //记录上次点击的时间
    private long lastClickTime;

    //loading
    private LoadingDialog loading;

    private PictureAdapter pictureAdapter;

    private PaiKewHotTopicAdapter hotTopicAdapter;

    /**
     * 本地图片路径
     */
    private final List<String> picturePaths = new ArrayList<>();

    /**
     * 已上传图片的地址，与 picturePaths 顺序一致
     */
    private final List<String> uploadedUrls = new ArrayList<>();

    /**
     * 选中的话题
     */
    private int selectedTopicId;
    private String selectedTopicName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_kew_picture_upload);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        lastClickTime = System.currentTimeMillis();
        loading = AppUtil.getLoading(this);
        initData();
        initPictureList();
        initTopic();
        requestTopicList("");
    }

    private void initData() {
        String path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            picturePaths.add(path);
        }
        txtCntTv.setText("0/" + MAX_TEXT_LENGTH);
        // 点空白处收起键盘
        rootView.setOnClickListener(v -> KeybordUtil.closeInputMethod(this));
    }

    private void initPictureList() {
        pictureAdapter = new PictureAdapter();
        selectPictureRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        selectPictureRecycleView.setAdapter(pictureAdapter);
    }

    private void initTopic() {
        hotTopicAdapter = new PaiKewHotTopicAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotTopicRecycleView.setLayoutManager(manager);
        hotTopicRecycleView.setAdapter(hotTopicAdapter);
        hotTopicRecycleView.setMotionEventSplittingEnabled(false);
        hotTopicAdapter.setOnTagItemClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                requestTopicList(s.toString().trim());
            }
        });
    }

    /**
     * 关键字为空时取热门话题，否则按关键字搜索话题
     */
    private void requestTopicList(final String keyword) {
        if (!NetUtil.isNetworkConnected(this)) {
            return;
        }
        CwHttp cwHttp = CwHttp.with(Constant.LIST_TOPIC_PAIKE);
        if (TextUtils.isEmpty(keyword)) {
            cwHttp.addParam("is_backstage_release", 1);
        } else {
            cwHttp.addParam("keyword", keyword);
        }
        cwHttp.get(new HttpCallback<HotTopicEntity.ItemHotTopicEntity>() {
            @Override
            public void onObjectSuccess(HotTopicEntity.ItemHotTopicEntity object) {
                // 回来时输入已变，丢弃旧结果
                if (searchEdit == null || !TextUtils.equals(keyword, searchEdit.getText().toString().trim())) {
                    return;
                }
                if (object == null || object.getRows() == null || object.getRows().isEmpty()) {
                    showTopicList(false, !TextUtils.isEmpty(keyword));
                } else {
                    hotTopicAdapter.setData(object.getRows());
                    showTopicList(true, false);
                }
            }

            @Override
            public void onErrorMessage(String message) {
                if (searchEdit == null || !TextUtils.equals(keyword, searchEdit.getText().toString().trim())) {
                    return;
                }
                showTopicList(false, !TextUtils.isEmpty(keyword));
            }
        });
    }

    private void showTopicList(boolean hasData, boolean showSearchHint) {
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
        selectedTopicId = item.getId();
        selectedTopicName = item.getName();
        String topic = "#" + item.getName() + "#";
        Editable editable = describeEdit.getText();
        if (editable != null && !editable.toString().contains(topic)
                && editable.length() + topic.length() <= MAX_TEXT_LENGTH) {
            int index = Math.max(describeEdit.getSelectionStart(), 0);
            editable.insert(index, topic);
        }
    }

    public void onTextChange(CharSequence s) {
        txtCntTv.setText((s == null ? 0 : s.length()) + "/" + MAX_TEXT_LENGTH);
    }

    private void selectPictures() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(MAX_PICTURE - picturePaths.size())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (picturePaths.size() < MAX_PICTURE && !TextUtils.isEmpty(media.getPath())) {
                    picturePaths.add(media.getPath());
                }
            }
            pictureAdapter.notifyDataSetChanged();
        }
    }

    private void doRelease() {
        final String content = describeEdit.getText() == null ? "" : describeEdit.getText().toString().trim();
        if (picturePaths.isEmpty()) {
            ToastUtil.showShortToast("请选择图片");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast("请输入作品描述");
        } else if (!NetUtil.isNetworkConnected(this)) {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        } else {
            if (loading != null) {
                loading.show();
            }
            uploadedUrls.clear();
            uploadPicture(0, content);
        }
    }

    /**
     * 逐张上传图片，全部上传后提交作品
     */
    private void uploadPicture(final int index, final String content) {
        if (index >= picturePaths.size()) {
            releaseWorks(content);
            return;
        }
        List<KeyValue> valueList = new ArrayList<>();
        valueList.add(new KeyValue("appid", "YOUR_APP_ID"));
        //上传签名
        valueList.add(new KeyValue("sign", "YOUR_UPLOAD_SIGN"));
        valueList.add(new KeyValue("file", new File(picturePaths.get(index))));
        RequestParams rp = AppUtil.configRequestParamsWithToken(Constant.FILE_SINGLE_UPLOAD_QUKAN, new HashMap<String, Object>());
        rp.setRequestBody(new MultipartBody(valueList, "UTF-8"));
        rp.setMultipart(true);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    closeLoading();
                    return;
                }
                SignFileUploadResponEntity entity = TextUtils.isEmpty(result) ? null : JsonUtil.getObject(result, SignFileUploadResponEntity.class);
                if (entity != null && entity.getCode() == 1 && entity.getData() != null
                        && !TextUtils.isEmpty(entity.getData().getPic_path_n())) {
                    uploadedUrls.add(entity.getData().getPic_path_n());
                    uploadPicture(index + 1, content);
                } else {
                    closeLoading();
                    ToastUtil.showShortToast("图片上传失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                closeLoading();
                ToastUtil.showShortToast("图片上传失败");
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

    private void releaseWorks(String content) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", TYPE_PHOTO);
        paramMap.put("content", content);
        paramMap.put("picture_paths", TextUtils.join(",", uploadedUrls));
        // 选过的话题仍在描述里才算参与话题
        if (selectedTopicId > 0 && content.contains("#" + selectedTopicName + "#")) {
            paramMap.put("topic_id", selectedTopicId);
        }
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.RELEASE_WORKS_PAIKE, paramMap);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                closeLoading();
                if (!TextUtils.isEmpty(s) && !isFinishing()) {
                    RequestResultEntity requestResultEntity = JsonUtil.getObject(s, RequestResultEntity.class);
                    if (requestResultEntity != null) {
                        ToastUtil.showShortToast(requestResultEntity.getMsg());
                        if (requestResultEntity.getCode() == 200) {
                            EventBus.getDefault().post(new EventMessage("refreshData", "photo"));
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

    private void closeLoading() {
        if (loading != null && loading.isShow()) {
            loading.close();
        }
    }

    /**
     * 打开话题搜索
     */
    private void showTopicSearch() {
        searchEdit.requestFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= 500) {
            switch (view.getId()) {
                case R.id.img_close_picture_upload:
                    finish();
                    break;
                case R.id.txt_release_picture_upload:
                    KeybordUtil.closeInputMethod(this);
                    doRelease();
                    break;
                case R.id.txt_topic_picture_upload:
                    showTopicSearch();
                    break;
            }
        }
        lastClickTime = currentTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeLoading();
        unbinder.unbind();
    }

    /**
     * 已选图片，末尾是添加按钮（不足9张时）
     */
    private class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_upload_recycle, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < picturePaths.size()) {
                holder.addTv.setVisibility(View.GONE);
                holder.deleteTv.setVisibility(View.VISIBLE);
                holder.pictureImg.setVisibility(View.VISIBLE);
                AppUtil.loadNewsImg(picturePaths.get(position), holder.pictureImg);
                holder.itemView.setOnClickListener(null);
                holder.deleteTv.setOnClickListener(v -> {
                    int index = holder.getAdapterPosition();
                    if (index >= 0 && index < picturePaths.size()) {
                        picturePaths.remove(index);
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.addTv.setVisibility(View.VISIBLE);
                holder.deleteTv.setVisibility(View.GONE);
                holder.pictureImg.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> selectPictures());
            }
        }

        @Override
        public int getItemCount() {
            return picturePaths.size() < MAX_PICTURE ? picturePaths.size() + 1 : picturePaths.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView pictureImg;
            TextView addTv;
            TextView deleteTv;

            ViewHolder(View itemView) {
                super(itemView);
                pictureImg = itemView.findViewById(R.id.img_item_picture_upload);
                addTv = itemView.findViewById(R.id.txt_add_item_picture_upload);
                deleteTv = itemView.findViewById(R.id.txt_delete_item_picture_upload);
            }
        }
    }
}
