/*
 * Picture variant of the PaikewReleaseActivity release screen; it overrides that class's layout,
 * search-field, missing-media and upload hooks. The list of local paths starts with the "path"
 * extra if one is given. It grows from the gallery picker up to 9 and shrinks through each cell's
 * delete button. A 3-column grid shows the list with a trailing add cell. On release, upload
 * clears earlier results and uploadPicture sends the images one at a time, each callback starting
 * the next. It then passes the comma-joined URLs to releaseWorks with type 2.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.KeybordUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布图片作品：图片（最多9张，第一张来自拍照，extra "path"）、带#话题#的描述、热门话题、话题搜索、发布。
 * 发布时逐张上传图片，再把图片地址和描述、话题一起提交。
 */
public class PaiKewPictureUploadActivity extends PaikewReleaseActivity {

    /**
     * 作品类型：2 图片（列表里 1 为视频）
     */
    private static final int TYPE_PHOTO = 2;

    /**
     * Caps both the grid and the picker.
     */
    private static final int MAX_PICTURE = 9;

    /**
     * Used from initData onward, so these views must be assigned before it runs.
     */
    RecyclerView selectPictureRecycleView;
    LinearLayout rootView;
    EditText searchEdit;

    private PictureAdapter pictureAdapter;

    /**
     * 本地图片路径
     */
    private final List<String> picturePaths = new ArrayList<>();

    /**
     * 已上传图片的地址，与 picturePaths 顺序一致
     */
    private final List<String> uploadedUrls = new ArrayList<>();

    @Override
    int layoutId() {
        return R.layout.activity_pai_kew_picture_upload;
    }

    @Override
    void initData() {
        // A missing or empty path starts the list empty.
        String path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            picturePaths.add(path);
        }
        // 点空白处收起键盘
        rootView.setOnClickListener(v -> KeybordUtil.closeInputMethod(this));
        pictureAdapter = new PictureAdapter();
        // Three cells per row; with 9 pictures the grid is full and the add cell disappears.
        selectPictureRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        selectPictureRecycleView.setAdapter(pictureAdapter);
    }

    @Override
    EditText topicSearchEdit() {
        return searchEdit;
    }

    private void selectPictures() {
        // The picker allows only the remaining slots, so with 4 pictures chosen it offers 5 more.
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
                // The size check enforces the cap again in case the picker returns more than
                // asked; empty paths are skipped.
                if (picturePaths.size() < MAX_PICTURE && !TextUtils.isEmpty(media.getPath())) {
                    picturePaths.add(media.getPath());
                }
            }
            pictureAdapter.notifyDataSetChanged();
        }
    }

    @Override
    String mediaMissingHint() {
        // A null return means there are pictures to send.
        return picturePaths.isEmpty() ? "请选择图片" : null;
    }

    @Override
    void upload(String content) {
        // Cleared so a second release does not keep URLs from an earlier run.
        uploadedUrls.clear();
        uploadPicture(0, content);
    }

    /**
     * 逐张上传图片，全部上传后提交作品
     */
    private void uploadPicture(final int index, final String content) {
        // Base case once every path is done. For example, 3 paths reach index 3, and the URLs are
        // joined as url0,url1,url2.
        if (index >= picturePaths.size()) {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("picture_paths", TextUtils.join(",", uploadedUrls));
            releaseWorks(TYPE_PHOTO, content, paramMap, "photo");
            return;
        }
        // The next upload starts only from this image's callback, so uploads run one after another
        // and uploadedUrls keeps the order of picturePaths.
        uploadImage(picturePaths.get(index), "图片上传失败", url -> {
            uploadedUrls.add(url);
            uploadPicture(index + 1, content);
        });
    }

    /**
     * 打开话题搜索
     */
    private void showTopicSearch() {
        // Focus comes first so the soft keyboard opens on the search field.
        searchEdit.requestFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    void onViewClick(int id) {
        switch (id) {
            case R.id.img_close_picture_upload:
                finish();
                break;
            case R.id.txt_release_picture_upload:
                doRelease();
                break;
            case R.id.txt_topic_picture_upload:
                showTopicSearch();
                break;
        }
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
            // Positions below the path count are pictures; the one just past them is the add cell.
            if (position < picturePaths.size()) {
                holder.addTv.setVisibility(View.GONE);
                holder.deleteTv.setVisibility(View.VISIBLE);
                holder.pictureImg.setVisibility(View.VISIBLE);
                AppUtil.loadNewsImg(picturePaths.get(position), holder.pictureImg);
                // Clears any add-cell listener left on a recycled holder.
                holder.itemView.setOnClickListener(null);
                holder.deleteTv.setOnClickListener(v -> {
                    // Reads the position at tap time, because the bound position goes stale after
                    // earlier deletions; -1 means the holder is detached.
                    int index = holder.getAdapterPosition();
                    if (index >= 0 && index < picturePaths.size()) {
                        picturePaths.remove(index);
                        // A full refresh is used because the add cell may need to reappear once
                        // the count drops below 9.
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
            // For example, 4 pictures give 5 cells and 9 pictures give 9.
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
