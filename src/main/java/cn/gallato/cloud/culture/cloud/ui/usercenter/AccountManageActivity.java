/*
 * Screen where the signed-in user edits nickname and avatar and sees which accounts are linked. On
 * create it binds the views, sets the header texts and fetches the profile, which fills the
 * avatar, the nickname and the phone, WeChat, QQ and Sina rows. Tapping the avatar opens a bottom
 * popup that, after a permission check, starts PictureSelector with the camera or the gallery. The
 * picked image is previewed and uploaded as a multipart request, and the returned path is kept in
 * currentPicPath. The header's right button then sends a PUT with nickname and that path; on
 * success it posts an updateUserInfo event and closes.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.RequestResultEntity;
import cn.gallato.cloud.culture.cloud.entity.SignFileUploadResponEntity;
import cn.gallato.cloud.culture.cloud.entity.UserInfoEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.KeybordUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.roundimg.RoundAngleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AccountManageActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    TextView navigationTitleTv;
    LinearLayout ll_avatar_accountManage;
    RoundAngleImageView avatarImg;
    EditText nicknameEdit;
    RelativeLayout phoneNumberLayout;
    TextView phoneNumberTv;
    TextView submitBtn;
    RelativeLayout wxLayout;
    TextView wxBindStateTv;
    RelativeLayout qqLayout;
    TextView qqBindStateTv;
    RelativeLayout sinaLayout;
    TextView sinaBindStateTv;
    RelativeLayout passwordModifyLayout;

    /**
     * Time of the most recent tap, whether it was acted on or dropped; onClick compares each new
     * tap against it.
     */
    private long lastClickTime;
    private LoadingDialog loading;
    private Unbinder unbinder;
    private PopupWindow popWindow;
    /**
     * Request codes given to EasyPermissions; onPermissionsGranted and onPermissionsDenied branch
     * on them to know whether the album, the camera or the login rationale applies.
     */
    private static final int CODE_REQUEST_PIC = 100;
    private static final int CODE_REQUEST_CAMERA = 200;
    private static final int CODE_REQUEST_PHONE = 300;

    /**
     * Suffix and quality used by compressPic when it rewrites a large picture as JPEG under
     * PATH_PICTURE_SAVE.
     */
    private static final String SUFFIX_PIC = ".jpg";  //图片的后缀名
    // 图片压缩的质量
    private static final int COMPRESS_QUALITY = 60;
    // 本地文件保存压缩图片的路径
    private static final String PATH_PICTURE_SAVE = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "YunNanCultureCloud" + File.separator + "pic";
    //当前已经上传至趣看服务器的用户头像地址
    private String currentPicPath = "";
    /**
     * Platform codes matched against AccountBean.getPlatform() in requestData: 1 and 3 are
     * skipped, 2 fills the phone row, and 6, 7 and 8 reveal the WeChat, QQ and Sina rows marked as
     * bound.
     */
    private static final int TYPE_LOGIN_USERNAME = 1;
    private static final int TYPE_LOGIN_PHONE = 2;
    private static final int TYPE_LOGIN_EMAIL = 3;
    private static final int TYPE_LOGIN_WEIXIN = 6;
    private static final int TYPE_LOGIN_QQ = 7;
    private static final int TYPE_LOGIN_SINA = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        // The layout must be set before init, since ButterKnife.bind inside init looks the views
        // up in it.
        init();
    }

    /**
     * 初始化相关数据
     */
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Binding has to come before initNavigation, which writes to navigationTitleTv and
        // submitBtn; the returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initNavigation();
        initLoading();
        // The profile load runs last so that every view it fills is already bound.
        requestData();
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_setting));
        submitBtn.setText(getString(R.string.str_complete));
    }

    /**
     * 初始化loading弹层
     */
    private void initLoading() {
        // Every later show and close of loading checks it for null first.
        loading = AppUtil.getLoading(this);
    }

    /**
     * 修改用户头像，用户昵称
     */
    private void doModifyUserInfo() {
        // Without a network only a toast is shown and nothing is sent.
        if (NetUtil.isNetworkConnected(this)) {
            String nickName = nicknameEdit.getText().toString().trim();
            HashMap<String, Object> params = new HashMap<>();
            // Only non-empty values are sent, so a blank nickname or an avatar that was never
            // uploaded leaves that field out; if both are empty the PUT goes out with an empty
            // map.
            if (!TextUtils.isEmpty(nickName)) {
                params.put("nickname", nickName);
            }
            // currentPicPath is set only by a successful upload in uploadPic2QukanServer, so the
            // avatar is included only if that upload finished before this tap.
            if (!TextUtils.isEmpty(currentPicPath)) {
                params.put("avatar", currentPicPath);
            }
            if (null != loading) {
                loading.show();
            }
            RequestParams rp = AppUtil.configRequestParamsWithToken(Constant.USER_INFO, params);
            // PUT to the same USER_INFO endpoint that requestData reads with GET.
            x.http().request(HttpMethod.PUT, rp, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (null != loading && loading.isShow()) {
                        loading.close();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        // A reply that arrives while the activity is finishing is ignored, so it
                        // neither posts the event nor calls finish again.
                        if (!isFinishing()) {
                            RequestResultEntity entity = JsonUtil.getObject(result, RequestResultEntity.class);
                            if (null != entity) {
                                // The server message is toasted for any code; only 200 counts as
                                // success.
                                ToastUtil.showShortToast(entity.getMsg());
                                if (entity.getCode() == 200) {
                                    // Posted before finish so any subscriber to this event can
                                    // reload the profile.
                                    EventBus.getDefault().post(new EventMessage("updateUserInfo", "updateUserInfo"));
                                    finish();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (null != loading && loading.isShow()) {
                        loading.close();
                    }
                    // A failed request only gives a generic error toast; the screen stays open
                    // with the user's edits.
                    ToastUtil.showLongToast(getString(R.string.str_network_data_error));
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * 初始化弹层
     */
    private void initPopupWindow() {
        // Inflated without a parent; the PopupWindow below sizes it to the full display width and
        // height.
        View popupView = LayoutInflater.from(this).inflate(R.layout.dialog_avatar_picker, null);
        if (null != popupView) {
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;

            popWindow = new PopupWindow(popupView, width, height);
            popWindow.setFocusable(true);
            // Taps outside do not close the popup; it closes through its cancel item or after
            // either picture option.
            popWindow.setOutsideTouchable(false);

            //拍照
            popupView.findViewById(R.id.txt_photo_dialog).setOnClickListener(view -> {
                // Runtime permissions apply only from API 23 (M); older versions go straight to
                // the camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    if (EasyPermissions.hasPermissions(this, perms)) {
                        getPictureFromCamera();
                    } else {
                        // The request is asynchronous; the answer comes back through
                        // onRequestPermissionsResult, and onPermissionsGranted opens the camera
                        // for CODE_REQUEST_CAMERA.
                        EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_permission_avatar), CODE_REQUEST_CAMERA, perms);
                    }
                } else {
                    getPictureFromCamera();
                }
                // Dismissed right away, whether the permission prompt is still pending or the
                // camera has already started.
                popWindow.dismiss();
            });
            //从相册获取
            popupView.findViewById(R.id.txt_album_dialog).setOnClickListener(view -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Same three permissions as the camera option, camera included, though this
                    // path opens the gallery.
                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    if (EasyPermissions.hasPermissions(this, perms)) {
                        getPictureFromAlbum();
                    } else {
                        // CODE_REQUEST_PIC makes onPermissionsGranted open the gallery instead of
                        // the camera.
                        EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_permission_avatar), CODE_REQUEST_PIC, perms);
                    }
                } else {
                    getPictureFromAlbum();
                }
                popWindow.dismiss();
            });
            //取消
            popupView.findViewById(R.id.txt_cancel_dialog).setOnClickListener(view -> popWindow.dismiss());
        }
    }

    /**
     * 拍照获取图片
     */
    private void getPictureFromCamera() {
        //第一种尺寸
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)//是否压缩
                .cropCompressQuality(20)//裁剪质量,默认100
                .cropWH(80, 80)//裁剪宽高比，设置如果大于图片本身宽高则无效
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 相册获取图片
     */
    private void getPictureFromAlbum() {
        //第二种尺寸(头像裁切)-----有压缩功能
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式设置  具体参考 values/styles   用法：R.style.picture.white.style 也可以不设置
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(0)// 最小选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.4F)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1,1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(25)// 裁剪压缩质量 默认100
                .minimumCompressSize(80)// 小于80kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                .isDragFrame(false)// 是否可拖动裁剪框(固定)s true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 请求个人信息，并展示绑定的账号信息
     */
    private void requestData() {
        // Nothing is requested, and no message is shown, without a network or when
        // Constant.CW_AUTHORIZATION is empty.
        if (NetUtil.isNetworkConnected(this)) {
            if (!TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
                // null params give a plain GET carrying only what configRequestParamsWithToken
                // adds.
                RequestParams rp = AppUtil.configRequestParamsWithToken(Constant.USER_INFO, null);
                x.http().get(rp, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.printD("用户信息 = " + result);
                        if (!TextUtils.isEmpty(result)) {
                            UserInfoEntity entity = JsonUtil.getObject(result, UserInfoEntity.class);
                            if (null != entity) {
                                // Only code 200 with non-null data updates the views; any other
                                // reply leaves the layout as inflated.
                                if (entity.getCode() == 200) {
                                    if (null != entity.getData()) {
                                        AppUtil.loadAvatarImg(entity.getData().getAvatar(), avatarImg);
                                        // An absent nickname becomes an empty field rather than
                                        // text from the server.
                                        nicknameEdit.setText(TextUtils.isEmpty(entity.getData().getNickname()) ? "" : entity.getData().getNickname());
                                        List<UserInfoEntity.DataBean.AccountBean> accountList = entity.getData().getAccount();
                                        if (null != accountList && !accountList.isEmpty()) {
                                            // Each account entry is matched by platform code;
                                            // several entries of the same platform write to the
                                            // same row, so the last one wins.
                                            for (UserInfoEntity.DataBean.AccountBean accountBean : accountList) {
                                                if (accountBean.getPlatform() == TYPE_LOGIN_USERNAME) {
                                                    // 用户名账号不展示
                                                } else if (accountBean.getPlatform() == TYPE_LOGIN_PHONE) {
                                                    phoneNumberLayout.setVisibility(View.VISIBLE);
                                                    // The phone row shows the account's identifier, or
                                                    // nothing if it is empty.
                                                    phoneNumberTv.setText(TextUtils.isEmpty(accountBean.getIdentifier()) ? "" : accountBean.getIdentifier());
                                                } else if (accountBean.getPlatform() == TYPE_LOGIN_EMAIL) {
                                                    // 邮箱账号不展示
                                                } else if (accountBean.getPlatform() == TYPE_LOGIN_WEIXIN) {
                                                    wxLayout.setVisibility(View.VISIBLE);
                                                    wxBindStateTv.setText(getString(R.string.str_bind_account));
                                                } else if (accountBean.getPlatform() == TYPE_LOGIN_QQ) {
                                                    qqLayout.setVisibility(View.VISIBLE);
                                                    qqBindStateTv.setText(getString(R.string.str_bind_account));
                                                } else if (accountBean.getPlatform() == TYPE_LOGIN_SINA) {
                                                    sinaLayout.setVisibility(View.VISIBLE);
                                                    sinaBindStateTv.setText(getString(R.string.str_bind_account));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Load failures are silent; the screen keeps whatever it showed.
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
            }
        }
    }

    /**
     * 显示弹层
     */
    private void showAvatarPicker() {
        // The popup is built on the first tap and reused afterwards; the keyboard is closed only
        // on that first build.
        if (null == popWindow) {
            KeybordUtil.closeInputMethod(this);
            initPopupWindow();
        }
        // Anchored at the bottom centre of the avatar row's window with no offset.
        popWindow.showAtLocation(ll_avatar_accountManage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //友盟登录时的回调处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The UMShareAPI forwarding above runs for every result; only a successful PictureSelector
        // result, which camera and gallery share through CHOOSE_REQUEST, goes on to the avatar.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (null != selectList && !selectList.isEmpty()) {
                LocalMedia localMedia = selectList.get(0);
                String path = "";
                // Prefers the compressed file when PictureSelector produced one, otherwise the
                // original path.
                if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                    path = localMedia.getCompressPath();
                } else {
                    path = localMedia.getPath();
                }
                // The preview comes from the local file before the server has accepted it; if the
                // upload fails, this preview stays on screen while currentPicPath keeps its old
                // value.
                AppUtil.loadAvatarImg(path, avatarImg);
                // The chosen path goes straight to the upload, not through compressPic.
                uploadPic2QukanServer(path);

            }
        }
    }

    /**
     * 压缩图片
     *
     * @param path
     */
    private void compressPic(String path) {
        File file = new File(path);
        // Size in thousands of bytes; only files over 100 of these are rescaled, smaller ones are
        // uploaded unchanged.
        long length = file.length() / 1000;
        if (length > 100) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;//只是获取bitmap的宽高信息
            BitmapFactory.decodeFile(path, options);//返回null
            int imageHeight = options.outHeight;//获取原图的高
            int imageWidth = options.outWidth;
            //根据实际的需求设置缩放因子
            int inSampleSize = 2; // 默认像素压缩比例，压缩为原图的1/2
            //如果原图最短边大于100的话，将压缩后的图最短边设为100
            int minLen = Math.min(imageHeight, imageWidth);
            // The factor is the shorter side divided by 100 and truncated: a 1080 x 1920 image
            // gives 1080 / 100 = 10.8, so 10; a shorter side of 100 or less keeps the default 2.
            if (minLen > 100) {
                float ratio = (float) minLen / 100.0f;
                inSampleSize = (int) ratio;
            }
            options.inJustDecodeBounds = false;//真正的解码
            options.inSampleSize = inSampleSize;//设置缩放
            Bitmap bitmap1 = BitmapFactory.decodeFile(path, options);//加载压缩的图
            // No separator joins the folder and the timestamp, so the file becomes for example
            // .../YunNanCultureCloud/pic123.jpg, and its parent is the YunNanCultureCloud folder.
            String filePath = PATH_PICTURE_SAVE + System.currentTimeMillis() + SUFFIX_PIC;
            //如果不存在就新建一个。并且将文件后缀名改成和的格式一样的
            File tempFile = new File(filePath);
            File fileParent = tempFile.getParentFile();//可以是个文件夹
            // Creates every missing folder on the way before the stream is opened.
            if (!fileParent.exists()) {
                fileParent.mkdirs();//能创建多级目录
            }
            File fileImg = new File(filePath);
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileImg));
                // Rewritten as JPEG at quality 60; the upload starts only after the stream is
                // flushed and closed, so the complete file is sent.
                bitmap1.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, bos);
                bos.flush();
                bos.close();
                uploadPic2QukanServer(filePath);
            } catch (IOException e) {
                // On a write error nothing is uploaded and only the stack trace is printed.
                e.printStackTrace();
            }
        } else {
            uploadPic2QukanServer(path);
        }
    }

    /**
     * Sends the picture at path as a multipart POST with appid, sign and file parts; a reply with
     * code 1 and a non-empty pic_path_s stores that path in currentPicPath for doModifyUserInfo.
     */
    private void uploadPic2QukanServer(String path) {
        if (NetUtil.isNetworkConnected(this)) {
            if (null != loading) {
                loading.show();
            }
            // params stays empty; the parts travel in the multipart body set below.
            HashMap<String, Object> params = new HashMap<>();
            List<KeyValue> valueList = new ArrayList<>();
            valueList.add(new KeyValue("appid", "YOUR_APP_ID"));
            //上传签名
            valueList.add(new KeyValue("sign", "YOUR_UPLOAD_SIGN"));
            valueList.add(new KeyValue("file", new File(path)));
            RequestParams rp = AppUtil.configRequestParamsWithToken(Constant.FILE_SINGLE_UPLOAD_QUKAN, params);
            // The multipart body carries the three parts as UTF-8 and is what this POST sends.
            rp.setRequestBody(new MultipartBody(valueList, "UTF-8"));
            rp.setMultipart(true);
            x.http().post(rp, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Loading is closed first, so the close in the failure branch finds it hidden
                    // and its isShow check skips it.
                    if (null != loading && loading.isShow()) {
                        loading.close();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        if (!isFinishing()) {
                            SignFileUploadResponEntity entity = JsonUtil.getObject(result, SignFileUploadResponEntity.class);
                            // Success here is code 1, unlike the 200 checked by the profile
                            // requests.
                            if (null != entity && entity.getCode() == 1) {
                                // A successful reply without a path keeps the previous
                                // currentPicPath.
                                if (null != entity.getData() && !TextUtils.isEmpty(entity.getData().getPic_path_s())) {
                                    currentPicPath = entity.getData().getPic_path_s();
                                }
                            } else {
                                ToastUtil.showShortToast("图片上传失败");
                                if (null != loading && loading.isShow()) {
                                    loading.close();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network errors close the loading without any message.
                    if (null != loading && loading.isShow()) {
                        loading.close();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (null != loading && loading.isShow()) {
                        loading.close();
                    }
                }

                @Override
                public void onFinished() {

                }
            });

        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the grant results and calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The request code brings back the action the user tapped before the permission prompt
        // appeared.
        if (requestCode == CODE_REQUEST_PIC) {
            getPictureFromAlbum();
        } else if (requestCode == CODE_REQUEST_CAMERA) {
            getPictureFromCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Each denial opens an AppSettingsDialog pointing the user to the app settings; album and
        // camera share the avatar rationale, CODE_REQUEST_PHONE uses the QQ login one.
        if (requestCode == CODE_REQUEST_PIC) {
            new AppSettingsDialog.Builder(this).setTitle(getString(R.string.str_apply_permission))
                    .setRationale(getString(R.string.str_camera_reject_avatar_update))
                    .setNegativeButton(getString(R.string.str_cancel))
                    .setPositiveButton(getString(R.string.str_confirm))
                    .build().show();
        } else if (requestCode == CODE_REQUEST_CAMERA) {
            new AppSettingsDialog.Builder(this).setTitle(getString(R.string.str_apply_permission))
                    .setRationale(getString(R.string.str_camera_reject_avatar_update))
                    .setNegativeButton(getString(R.string.str_cancel))
                    .setPositiveButton(getString(R.string.str_confirm))
                    .build().show();
        } else if (requestCode == CODE_REQUEST_PHONE) {
            new AppSettingsDialog.Builder(this).setTitle(getString(R.string.str_apply_permission))
                    .setRationale(getString(R.string.str_reject_login_qq))
                    .setNegativeButton(getString(R.string.str_cancel))
                    .setPositiveButton(getString(R.string.str_confirm))
                    .build().show();
        }
    }

    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // Taps under 500 ms after the previous one are dropped; since lastClickTime is set on
        // every tap, taps at 0, 300 and 600 ms act only at 0, because 600 - 300 < 500.
        if (currentTime - lastClickTime >= 500) {
            switch (view.getId()) {
                case R.id.tv_back_header_common:
                    finish();
                    break;
                case R.id.ll_avatar_accountManage:
                    showAvatarPicker();
                    break;
                // The header's right button, titled complete in initNavigation, saves nickname and
                // avatar.
                case R.id.tv_right_header_common:
                    doModifyUserInfo();
                    break;
            }
        }
        lastClickTime = currentTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view references once the activity is destroyed.
        unbinder.unbind();
    }
}
