/*
 * Shares one item described by a ShareEntity parsed from the "shareContent" JSON extra. Taps send
 * the title and link to WeChat, WeChat Moments, QQ or Sina through the Umeng ShareAction; other
 * taps copy the link, show the poster, save it to the gallery, or close the page. init finishes
 * the page at once when the entity is missing, and otherwise computes shareLink a single time for
 * every later action to read. A paikew share shows its poster immediately; other content shows it
 * only after the QR option is tapped.
 */
package cn.gallato.cloud.culture.cloud.ui.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.ShareEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * 分享：微信好友、朋友圈、QQ、微博、复制链接、二维码海报、保存海报到相册。
 * "shareContent" 是 ShareEntity 的 JSON；"info_type"、"info_id" 是被分享内容的类型和 id。
 * 拍客作品（paikewShare）打开时直接显示作品海报，其他内容点二维码后显示二维码海报。
 */
public class ShareActivity extends BaseActivity {

    View ll_share_friend_wx;
    View ll_share_circle_wx;
    View ll_share_friend_qq;
    LinearLayout qrLinearLayout;
    ImageView qrCodeImg;
    LinearLayout shareContainer;
    ImageView topImg;
    ImageView bottomImg;
    ImageView coverImg;
    TextView paikewUsernameTv;
    TextView paikewWorksDescribeTv;
    ImageView playImg;
    LinearLayout albumLayout;

    private Unbinder unbinder;
    private ShareEntity shareEntity;
    private String infoType;
    /**
     * Defaults to 0 when the "info_id" extra is absent.
     */
    private int infoId;
    /**
     * 复制和二维码用的链接
     */
    private String shareLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        String shareContent = getIntent().getStringExtra("shareContent");
        infoType = getIntent().getStringExtra("info_type");
        infoId = getIntent().getIntExtra("info_id", 0);
        // A missing or empty extra skips parsing, which leaves shareEntity null and takes the
        // finish branch below.
        if (!TextUtils.isEmpty(shareContent)) {
            shareEntity = JsonUtil.getObject(shareContent, ShareEntity.class);
        }
        if (shareEntity == null) {
            ToastUtil.showShortToast("无法获取分享信息");
            finish();
            // The return is required, because every later step dereferences shareEntity.
            return;
        }
        // Computed only after infoType and infoId are read, because getShareLink uses both.
        shareLink = getShareLink();
        if (shareEntity.isPaikewShare()) {
            showPoster();
        }
    }

    /**
     * 拍客作品没有链接，用作品页的地址，带上 type 和 _id，本应用扫到后直接打开作品
     */
    private String getShareLink() {
        // The entity's own url wins. Otherwise a paikew share whose info_type is "shoot" gets a
        // built link; for example, paikew type "video" with infoId 42 gives SHARE_PAIKEW +
        // "?type=video&_id=42". Any other case returns an empty link, which makes createQrCode
        // return null and makes copyLink refuse.
        if (!TextUtils.isEmpty(shareEntity.getUrl())) {
            return shareEntity.getUrl();
        }
        if (shareEntity.isPaikewShare() && TextUtils.equals("shoot", infoType)) {
            return Constant.SHARE_PAIKEW + "?type=" + shareEntity.getPaikewType() + "&_id=" + infoId;
        }
        return "";
    }

    /**
     * 显示分享海报：拍客作品是封面、作者、标题和二维码，其他内容是标题、简述和二维码
     */
    private void showPoster() {
        // Asks for a 400 by 400 pixel code. An empty link makes the bitmap null, which clears the
        // image view.
        qrCodeImg.setImageBitmap(createQrCode(shareLink, 400));
        if (shareEntity.isPaikewShare()) {
            coverImg.setVisibility(View.VISIBLE);
            AppUtil.loadPaikewBigPic(shareEntity.getPicUrl(), coverImg);
            // The play badge appears only when the paikew type is "video".
            playImg.setVisibility(TextUtils.equals("video", shareEntity.getPaikewType()) ? View.VISIBLE : View.GONE);
            paikewUsernameTv.setText(shareEntity.getPaikewerUserName());
            paikewWorksDescribeTv.setText(shareEntity.getTitle());
        } else {
            coverImg.setVisibility(View.GONE);
            playImg.setVisibility(View.GONE);
            // For other content, the same two text views hold the title and the summary.
            paikewUsernameTv.setText(shareEntity.getTitle());
            paikewWorksDescribeTv.setText(shareEntity.getSummary());
        }
        // Shows the poster container and albumLayout and hides qrLinearLayout, so the poster can
        // then be saved.
        shareContainer.setVisibility(View.VISIBLE);
        qrLinearLayout.setVisibility(View.GONE);
        albumLayout.setVisibility(View.VISIBLE);
    }

    private Bitmap createQrCode(String content, int size) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // UTF-8 encodes any non-ASCII characters in the link. A margin of 1 keeps a one-module
            // quiet zone instead of the ZXing default of four.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            // QRCodeWriter scales the code up to at least size by size, so the poster call gets a
            // matrix of 400 or more pixels per side, not the bare module grid.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Fills row by row, with pixel (x, y) at index y*width+x; for example, x=3,
                    // y=2 in a 400-wide matrix is index 803. Set modules become black and the rest
                    // white.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Gives toast feedback for success, failure and cancel; onStart does nothing.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("分享取消");
        }
    };

    /**
     * 通过友盟分享到第三方平台：标题加链接。微信、QQ 要先装了客户端。
     */
    private void shareTo(SHARE_MEDIA platform) {
        // WeChat and QQ targets first check that their app package is installed, and stop with a
        // toast if it is not; Sina skips this check.
        if ((platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) && !AppUtil.isAvilible(this, "com.tencent.mm")) {
            ToastUtil.showShortToast(getString(R.string.str_no_weixin_avilible));
            return;
        }
        if (platform == SHARE_MEDIA.QQ && !AppUtil.isAvilible(this, "com.tencent.mobileqq")) {
            ToastUtil.showShortToast(getString(R.string.str_no_qq_avilible));
            return;
        }
        // The shared text is the title, a space, then shareLink.
        new ShareAction(this).setPlatform(platform)
                .withText(shareEntity.getTitle() + " " + shareLink)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 复制链接
     */
    private void copyLink() {
        // Without a link there is nothing to copy, so the page stays open.
        if (TextUtils.isEmpty(shareLink)) {
            ToastUtil.showShortToast("无法获取分享信息");
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The page closes only after the copy succeeds; a null clipboard service does nothing.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(shareEntity.getTitle(), shareLink));
            ToastUtil.showShortToast("链接已复制到剪贴板");
            finish();
        }
    }

    /**
     * 把海报存到相册
     */
    private void saveToAlbum() {
        // Captures the poster exactly as it is drawn. Width and height stay zero until the
        // container has been laid out, so that case reports failure instead of creating an empty
        // bitmap.
        int width = shareContainer.getWidth();
        int height = shareContainer.getHeight();
        if (width <= 0 || height <= 0) {
            ToastUtil.showShortToast("保存失败");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        shareContainer.draw(new Canvas(bitmap));
        // insertImage returns the new item's Uri string, or null when the insert fails, and that
        // result picks the toast.
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, shareEntity.getTitle(), shareEntity.getSummary());
        ToastUtil.showShortToast(TextUtils.isEmpty(uri) ? "保存失败" : "已保存到相册");
    }

    /**
     * Each listed id maps to one action. The QR option calls showPoster, which for a paikew share
     * only redraws the poster that is already showing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_share_friend_wx:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_share_circle_wx:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_share_friend_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_share_sina:
                shareTo(SHARE_MEDIA.SINA);
                break;
            case R.id.ll_share_copy:
                copyLink();
                break;
            case R.id.ll_qr_share:
                showPoster();
                break;
            case R.id.ll_album_share:
                saveToAlbum();
                break;
            case R.id.txt_share_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
