/*
 * Lets the user fill in a form for a goods live sale: pick goods, upload a cover image, and choose
 * a start and an end time. Taps reach onClick and onItemClick, which share one 500 ms throttle
 * through lastClickTime. The cover flow runs from the permission check to the popup, then the
 * picture selector, then onActivityResult, and ends in a multipart upload whose response sets
 * picUploadPath. Chosen goods live in goodsSelectMap, keyed by goods id, which list taps and
 * EventBus messages both change. The "liveGoodsChooseFinish" message pushes that map to the
 * adapter, and the EventBus registration made in init is undone in onDestroy.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;
import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.home.mall.GoodsLiveChooseAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.entity.SignFileUploadResponEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.SpacesItemGridDecoration;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the listener for list item taps, permission results and time picker selections.
 */
public class CreateSellGoodsActivity extends BaseActivity implements OnItemClickListener, EasyPermissions.PermissionCallbacks, OnDateSetListener {
    /**
     * Request code passed to EasyPermissions; the granted and denied callbacks act only when it
     * comes back unchanged.
     */
    private static final int CODE_REQUEST = 100;
    /**
     * Used as the fragment tag when the time picker is shown; onDateSet reads the tag back to
     * decide which label to fill.
     */
    private static final String TAG_TIME_START = "startTime";
    private static final String TAG_TIME_END = "endTime";

    TextView navigationTitleTv;
    RecyclerView recyclerView;
    TextView hintTv;
    TextView uploadHintTv;//上传封面提示
    TextView reUploadHintTv;//重新上传提示
    View shadeView;//点击上传时覆盖封面的阴影
    CustomRoundImageView picImg;//封面
    RelativeLayout picLayout;//上传布局

    TextView startTimeTv;
    TextView endTimeTv;

    private Unbinder unbinder;

    private GoodsLiveChooseAdapter adapter;

    private PopupWindow popWindow;

    /**
     * 选择商品的key记录
     */
    private HashMap<Integer, GoodsEntity.ItemGoodsEntity> goodsSelectMap = new HashMap<>();

    /**
     * Shared by onClick and onItemClick; it is set at creation in initNavigation, so taps in the
     * first 500 ms after opening are ignored.
     */
    private long lastClickTime;//上次点击时间

    private final static int CNT_GRID = 4;//每行条数

    /**
     * Stays null until an upload response with code 1 and a non-empty path arrives; a failed
     * upload keeps the earlier value.
     */
    private String picUploadPath = null;//上传后的图片路径

    //加载框
    private LoadingDialog loading;

    /**
     * 时间选择
     */
    private TimePickerDialog timePickerDialog;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Epoch-millisecond values behind the two time labels; onDateSet compares against one only
     * when the other label already has text.
     */
    private long startTime, endTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_sell_goods);
        init();
    }

    private void init() {
        // Binding must run first because the init steps below use the bound view fields.
        unbinder = ButterKnife.bind(this);
        AppUtil.setStatusBarTranslucentStatus(this);
        // Needed for onMessageReceive to get the goods chooser's events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initNavigation();
        initPopupWindow();
        initList();
        initLoading();
        initSimpleDateInfo();
        initTimeDialog();
    }


    /**
     * 头部
     */
    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_live_create));
        // Starting the throttle clock here makes the first 500 ms after creation count as too soon
        // for a tap.
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * 商品列表
     */
    private void initList() {
        adapter = new GoodsLiveChooseAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, CNT_GRID));
        // Separates the four-column grid cells with spacing converted from 4 dp to pixels for this
        // screen.
        recyclerView.addItemDecoration(new SpacesItemGridDecoration(5, AppUtil.dip2px(this, 4), true));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 加载框
     */
    private void initLoading() {
        loading = AppUtil.getLoading(this);
    }

    private void initSimpleDateInfo() {
        // Both time labels use this minute-precision pattern, so seconds of the picked time are
        // not shown.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    private void initTimeDialog() {
        // The picker reports to onDateSet through setCallBack(this), and its earliest selectable
        // time is the moment the screen was created.
        timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getResources().getString(R.string.str_cancel))
                .setSureStringId(getResources().getString(R.string.str_confirm))
                .setTitleStringId(getResources().getString(R.string.str_hint_time_choose))
                .setYearText(getResources().getString(R.string.str_year))
                .setMonthText(getResources().getString(R.string.str_month))
                .setDayText(getResources().getString(R.string.str_hint_day))
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14)
                .build();
    }

    /**
     * 初始化选择图片pop对话框
     */
    private void initPopupWindow() {
        // Inflated once and reused each time the cover picker opens; the window covers the full
        // screen size.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_avatar_picker, null);
        if (view != null) {
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;

            popWindow = new PopupWindow(view, width, height);
            popWindow.setFocusable(true);
            // Outside taps do not dismiss the popup, so each of the three buttons below closes it
            // explicitly.
            popWindow.setOutsideTouchable(false);

            // The picker is launched before the popup is dismissed; both sources report back
            // through onActivityResult.
            view.findViewById(R.id.txt_photo_dialog).setOnClickListener(v -> {
                getPictureFromCamera();
                popWindow.dismiss();
            });

            view.findViewById(R.id.txt_album_dialog).setOnClickListener(v -> {
                getPictureFromAlbum();
                popWindow.dismiss();
            });

            view.findViewById(R.id.txt_cancel_dialog).setOnClickListener(v -> {
                popWindow.dismiss();
            });
        }

    }


    /**
     * 进入直播商品详情
     */
    private void addSellGoodsLive() {
        // Opens the detail screen with no extras, so no form data goes with it.
        IntentUtil.startActivity(this, SellGoodsLiveDetailActivity.class, null);
    }

    /**
     * 添加直播商品
     */
    private void addLiveGoods() {
        Bundle bundle = new Bundle();
        // The current selection goes along under "content" as a Serializable HashMap so the
        // chooser screen can start from it.
        bundle.putSerializable("content", goodsSelectMap);
        IntentUtil.startActivity(this, LiveGoodsListChooseActivity.class, bundle);
    }

    /**
     * 申请权限
     */
    private void showPermissionDialog() {
        // Below API 23 these permissions are granted at install, so the popup opens directly.
        if (Build.VERSION.SDK_INT < 23) {
            showImgPickDialog();
        } else {
            String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            if (EasyPermissions.hasPermissions(this, perms)) {
                showImgPickDialog();
            } else {
                // The answer comes back through onRequestPermissionsResult, which hands it to
                // EasyPermissions and from there to onPermissionsGranted or onPermissionsDenied.
                EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_permission_avatar), CODE_REQUEST, perms);
            }
        }
    }

    private void showImgPickDialog() {
        // Anchored to picLayout, which supplies the window; the popup sits at the bottom centre.
        popWindow.showAtLocation(picLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 从相机获取图片
     */
    private void getPictureFromCamera() {
        // Camera and gallery both use CHOOSE_REQUEST, so onActivityResult handles their results
        // the same way.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .cropCompressQuality(20)
                .cropWH(80, 80)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 从相册获取图片
     */
    private void getPictureFromAlbum() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.4f)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(false)
                .cropCompressQuality(25)
                .minimumCompressSize(80)
                .synOrAsy(true)
                .scaleEnabled(false)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 上传图片到趣看服务器
     *
     * @param picPath 本地图片路径
     */
    private void uploadPic2QuKanServer(final String picPath) {
        // Offline, nothing happens: no loading dialog, no toast, and picUploadPath is left as it
        // was.
        if (NetUtil.isNetworkConnected(this)) {
            if (loading != null) {
                loading.show();
            }
            List<KeyValue> keyValueList = new ArrayList<>();
            keyValueList.add(new KeyValue("appid", "YOUR_APP_ID"));
            keyValueList.add(new KeyValue("sign", "YOUR_SIGN"));
            // The image is sent as a file part beside the two text fields, in one UTF-8 multipart
            // body.
            keyValueList.add(new KeyValue("file", new File(picPath)));
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.FILE_SINGLE_UPLOAD_QUKAN, null);
            requestParams.setRequestBody(new MultipartBody(keyValueList, "UTF-8"));
            requestParams.setMultipart(true);
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // An empty body or a finishing activity skips parsing and the preview, but the
                    // loading dialog below is still closed.
                    if (!TextUtils.isEmpty(result) && !isFinishing()) {
                        SignFileUploadResponEntity uploadResponEntity = JsonUtil.getObject(result, SignFileUploadResponEntity.class);
                        if (uploadResponEntity != null && uploadResponEntity.getCode() == 1 && uploadResponEntity.getData() != null && !TextUtils.isEmpty(uploadResponEntity.getData().getPic_path_n())) {
                            // Only a response with code 1 and a non-empty path replaces the stored
                            // path.
                            picUploadPath = uploadResponEntity.getData().getPic_path_n();
                        }
                        if (uploadResponEntity != null) {
                            ToastUtil.showShortToast(uploadResponEntity.getMsg());
                        }
                        // The preview shows the local file whenever a body was received, even if
                        // the server reported failure.
                        AppUtil.loadNewsImg(picPath, picImg);
                    }
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * 显示时间选择对话框
     *
     * @param time 对话框标签，区分开始和结束时间
     */
    private void showTimerPickerDialog(String time) {
        timePickerDialog.show(getSupportFragmentManager(), time);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        // The tag given in showTimerPickerDialog, for example "startTime", tells which field this
        // pick belongs to.
        String mClickType = timePickerDialog.getTag();
        if (TextUtils.equals(TAG_TIME_START, mClickType)) {
            // With no end time yet, any start is accepted; otherwise it must be strictly earlier
            // than endTime.
            if (endTimeTv.getText().toString().isEmpty()) {
                startTime = millseconds;
                startTimeTv.setText(simpleDateFormat.format(new Date(millseconds)));
            } else {
                // Equal times are rejected too: if the end is 10:00, picking 10:00 as start shows
                // the toast and keeps the old start.
                if (endTime <= millseconds) {
                    ToastUtil.showShortToast(getResources().getString(R.string.str_start_cannot_bigger_than_end));
                } else {
                    startTime = millseconds;
                    startTimeTv.setText(simpleDateFormat.format(new Date(millseconds)));
                }
            }
        } else if (TextUtils.equals(TAG_TIME_END, mClickType)) {
            if (startTimeTv.getText().toString().isEmpty()) {
                endTime = millseconds;
                endTimeTv.setText(simpleDateFormat.format(new Date(millseconds)));
            } else {
                // Mirrors the start check: the end must be strictly later than the stored
                // startTime.
                if (millseconds <= startTime) {
                    ToastUtil.showShortToast(getResources().getString(R.string.str_start_cannot_bigger_than_end));
                } else {
                    endTime = millseconds;
                    endTimeTv.setText(simpleDateFormat.format(new Date(millseconds)));
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == CODE_REQUEST) {
            showImgPickDialog();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == CODE_REQUEST) {
            // On denial, shows a dialog whose positive button sends the user to the app's system
            // settings to grant the permissions by hand.
            new AppSettingsDialog.Builder(this).setTitle(getString(R.string.str_apply_permission)).setRationale(getString(R.string.str_camera_reject_avatar_update)).setNegativeButton(getString(R.string.str_cancel)).setPositiveButton(getString(R.string.str_confirm)).build().show();
        }
    }

    // 商品选择事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage message) {
        // Two labels are handled; any other label or an empty one is ignored.
        if (message != null && !TextUtils.isEmpty(message.getLabel())) {
            if (TextUtils.equals("goodsId", message.getLabel())) {
                int goodsId = message.getGoodsId();
                GoodsEntity.ItemGoodsEntity mItem = message.getGoodsEntity();
                LogUtil.printE("商品直播创建 id = " + goodsId + "  toString = " + mItem.toString());
                // Each event toggles the entry, so the same id arriving twice removes it again.
                if (!goodsSelectMap.containsKey(goodsId)) {
                    goodsSelectMap.put(goodsId, mItem);
                } else {
                    goodsSelectMap.remove(goodsId);
                }
                // Only the hint and list visibility change here; the adapter's data is refreshed
                // only by the finish event.
                if (goodsSelectMap.size() > 0) { //根据选择条数进行提示展示状态
                    hintTv.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    hintTv.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals("liveGoodsChooseFinish", message.getLabel())) {//选择完毕后返回的event
                // Copied from the map's values, so the list follows HashMap iteration order rather
                // than the order in which goods were chosen.
                List<GoodsEntity.ItemGoodsEntity> goodsList = new ArrayList<>();
                goodsList.addAll(goodsSelectMap.values());
                adapter.setData(goodsList);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // A cancelled or empty selection leaves the cover and its overlays unchanged.
                    if (selectList != null && !selectList.isEmpty()) {
                        LocalMedia media = selectList.get(0);
                        String mPicPath = null;
                        // The compressed file is preferred when the selector produced one;
                        // otherwise the original path is uploaded.
                        if (!TextUtils.isEmpty(media.getCompressPath())) {
                            mPicPath = media.getCompressPath();
                        } else {
                            mPicPath = media.getPath();
                        }
                        // The overlay switches to its re-upload state before the upload result is
                        // known.
                        reUploadHintTv.setVisibility(View.VISIBLE);
                        shadeView.setVisibility(View.VISIBLE);
                        uploadHintTv.setVisibility(View.GONE);
                        uploadPic2QuKanServer(mPicPath);
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        long nowTime = System.currentTimeMillis();
        // Example: last tap at 700 ms, this tap at 1000 ms gives 300, which is under 500, so the
        // tap is ignored.
        if (nowTime - lastClickTime >= 500) {
            GoodsEntity.ItemGoodsEntity item = adapter.getItem(position);
            // Flips the adapter's selected state and keeps goodsSelectMap in step with it by item
            // id.
            if (item.isSelected()) {
                adapter.setItemSelect(position, false);
                if (goodsSelectMap.containsKey(item.getId())) {
                    goodsSelectMap.remove(item.getId());
                }
            } else {
                adapter.setItemSelect(position, true);
                if (!goodsSelectMap.containsKey(item.getId())) {
                    goodsSelectMap.put(item.getId(), item);
                }
            }
        }
        // Updated even for ignored taps, so a steady run of taps under 500 ms apart is ignored
        // throughout.
        lastClickTime = nowTime;
    }

    /**
     * Public so the binding class can call it; every bound clickable view lands here and is told
     * apart by id.
     */
    public void onClick(View view) {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime >= 500) {
            switch (view.getId()) {
                case R.id.tv_back_header_common: //返回
                    finish();
                    break;
                case R.id.btn_add_goods_create: //添加商品
                    addLiveGoods();
                    break;
                case R.id.btn_submit_goods_create: //提交申请
                    addSellGoodsLive();
                    break;
                case R.id.relate_upload_goods_create: //添加封面
                    showPermissionDialog();
                    break;
                case R.id.tv_time_start_goods_create: //开始时间选择
                    showTimerPickerDialog(TAG_TIME_START);
                    break;
                case R.id.tv_time_end_goods_create: //结束时间选择
                    showTimerPickerDialog(TAG_TIME_END);
                    break;
            }
        }
        lastClickTime = nowTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init; the view bindings are released right after.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
