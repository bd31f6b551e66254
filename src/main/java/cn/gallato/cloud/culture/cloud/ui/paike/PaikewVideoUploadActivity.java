package cn.gallato.cloud.culture.cloud.ui.paike;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;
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
import cn.gallato.cloud.culture.cloud.entity.ResourceUploadResponseEntity;
import cn.gallato.cloud.culture.cloud.entity.SignFileUploadResponEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.KeybordUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.google.gson.JsonElement;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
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
 * 发布视频作品：视频（extra "path"，选取区间 "start"、"end" 毫秒）、封面（默认取区间起点的画面，可更换）、
 * 带#话题#的描述、热门话题、话题搜索、发布。
 * 发布时先上传视频，再上传封面，最后把地址和描述、话题一起提交。
 */
public class PaikewVideoUploadActivity extends BaseActivity implements PaiKewHotTopicAdapter.OnTagClickListener {

    /**
     * 作品类型：1 视频（列表里 2 为图片）
     */
    private static final int TYPE_VIDEO = 1;

    private static final int MAX_TEXT_LENGTH = 100;

    CustomRoundImageView postImg;
    TopicEditText describeEdit;
    TextView txtCntTv;
    RecyclerView hotTopicRecycleView;
    TextView topicSearchHitTv;
    EditText tapSearchEdit;

    private Unbinder unbinder;

    //记录上次点击的时间
    private long lastClickTime;

    //loading
    private LoadingDialog loading;

    private PaiKewHotTopicAdapter hotTopicAdapter;

    /**
     * 本地视频路径与选取区间（毫秒）
     */
    private String videoPath;
    private long startTime;
    private long endTime;

    /**
     * 本地封面路径
     */
    private String coverPath;

    /**
     * 选中的话题
     */
    private int selectedTopicId;
    private String selectedTopicName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paikew_video_upload);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        lastClickTime = System.currentTimeMillis();
        loading = AppUtil.getLoading(this);
        initData();
        initCover();
        initTopic();
        requestTopicList("");
    }

    private void initData() {
        videoPath = getIntent().getStringExtra("path");
        startTime = getIntent().getLongExtra("start", 0);
        endTime = getIntent().getLongExtra("end", 0);
        txtCntTv.setText("0/" + MAX_TEXT_LENGTH);
    }

    /**
     * 默认封面：视频区间起点的画面，取不到时留空
     */
    private void initCover() {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime(startTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            LogUtil.printE("取视频封面失败 " + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                LogUtil.printE(String.valueOf(e.getMessage()));
            }
        }
        if (frame == null) {
            return;
        }
        File dir = new File(getCacheDir(), "paikew");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "COVER_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            coverPath = file.getAbsolutePath();
            AppUtil.loadNewsImg(coverPath, postImg);
        } catch (IOException e) {
            LogUtil.printE("保存视频封面失败 " + e.getMessage());
        }
    }

    private void initTopic() {
        hotTopicAdapter = new PaiKewHotTopicAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotTopicRecycleView.setLayoutManager(manager);
        hotTopicRecycleView.setAdapter(hotTopicAdapter);
        hotTopicRecycleView.setMotionEventSplittingEnabled(false);
        hotTopicAdapter.setOnTagItemClickListener(this);
        tapSearchEdit.addTextChangedListener(new TextWatcher() {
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
                if (tapSearchEdit == null || !TextUtils.equals(keyword, tapSearchEdit.getText().toString().trim())) {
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
                if (tapSearchEdit == null || !TextUtils.equals(keyword, tapSearchEdit.getText().toString().trim())) {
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

    /**
     * 更换封面：从相册选一张图片
     */
    private void changeCover() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!selectList.isEmpty() && !TextUtils.isEmpty(selectList.get(0).getPath())) {
                coverPath = selectList.get(0).getPath();
                AppUtil.loadNewsImg(coverPath, postImg);
            }
        }
    }

    private void doRelease() {
        final String content = describeEdit.getText() == null ? "" : describeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            ToastUtil.showShortToast("视频不存在");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast("请输入作品描述");
        } else if (!NetUtil.isNetworkConnected(this)) {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        } else {
            if (loading != null) {
                loading.setLoadingText("上传中");
                loading.show();
            }
            uploadVideo(content);
        }
    }

    /**
     * 上传视频，成功后上传封面
     */
    private void uploadVideo(final String content) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("appid", "10"));
        params.add(new KeyValue("sign", AppUtil.generateSignString()));
        params.add(new KeyValue("appKey", "YOUR_APP_KEY"));
        params.add(new KeyValue("memberId", "YOUR_MEMBER_ID"));
        params.add(new KeyValue("file", new File(videoPath)));
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.UPLOAD_VIDEO_QUKAN, null);
        requestParams.setRequestBody(new MultipartBody(params, "UTF-8"));
        requestParams.setMultipart(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    closeLoading();
                    return;
                }
                ResourceUploadResponseEntity entity = TextUtils.isEmpty(result) ? null : JsonUtil.getObject(result, ResourceUploadResponseEntity.class);
                String videoUrl = entity == null ? null : getUrl(entity.getData());
                if (entity != null && entity.getCode() == 1 && !TextUtils.isEmpty(videoUrl)) {
                    uploadCover(content, videoUrl);
                } else {
                    closeLoading();
                    ToastUtil.showShortToast("视频上传失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                closeLoading();
                ToastUtil.showShortToast("视频上传失败");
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
     * 视频上传结果 data 里的 url
     */
    private String getUrl(JsonElement data) {
        if (data == null || !data.isJsonObject()) {
            return null;
        }
        JsonElement url = data.getAsJsonObject().get("url");
        return url == null || url.isJsonNull() ? null : url.getAsString();
    }

    /**
     * 上传封面，没有封面时直接提交作品
     */
    private void uploadCover(final String content, final String videoUrl) {
        if (TextUtils.isEmpty(coverPath)) {
            releaseWorks(content, videoUrl, "");
            return;
        }
        List<KeyValue> valueList = new ArrayList<>();
        valueList.add(new KeyValue("appid", "YOUR_APP_ID"));
        //上传签名
        valueList.add(new KeyValue("sign", "YOUR_UPLOAD_SIGN"));
        valueList.add(new KeyValue("file", new File(coverPath)));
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
                    releaseWorks(content, videoUrl, entity.getData().getPic_path_n());
                } else {
                    closeLoading();
                    ToastUtil.showShortToast("封面上传失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                closeLoading();
                ToastUtil.showShortToast("封面上传失败");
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

    private void releaseWorks(String content, String videoUrl, String coverUrl) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", TYPE_VIDEO);
        paramMap.put("content", content);
        paramMap.put("video_path", videoUrl);
        paramMap.put("cover", coverUrl);
        paramMap.put("start", startTime);
        paramMap.put("end", endTime);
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
                            EventBus.getDefault().post(new EventMessage("refreshData", "video"));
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

    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= 500) {
            switch (view.getId()) {
                case R.id.img_close_video_upload:
                    finish();
                    break;
                case R.id.txt_release_video_upload:
                    KeybordUtil.closeInputMethod(this);
                    doRelease();
                    break;
                case R.id.txt_post_change_video_upload:
                    changeCover();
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
}
