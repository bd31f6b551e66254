package cn.gallato.cloud.culture.cloud.account;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.ShareEntity;
import cn.gallato.cloud.culture.cloud.javascript.JavaScriptManage;
import cn.gallato.cloud.culture.cloud.ui.MainActivity;
import cn.gallato.cloud.culture.cloud.ui.SettingActivity;
import cn.gallato.cloud.culture.cloud.ui.UrlDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKePhotoDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeVideoDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.qr.QrCodeScanActivity;
import cn.gallato.cloud.culture.cloud.ui.qr.ScanResultActivity;
import cn.gallato.cloud.culture.cloud.ui.qr.ScanResultWebDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.share.ShareActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan from Home, text result (from a page's picture), verified result, share. */
public class QrShareTest extends AccountTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps Home's scan icon and hands Home the scanner's answer; returns the screen Home opens. */
    private static Intent scanned(MainActivity main, String text) {
        // Clears earlier starts, so the check below sees the scanner start.
        lastStarted();
        tap(main.findViewById(R.id.img_scan_home));
        // The scanner is started for a result; this is the request that the answer is matched
        // against.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(QrCodeScanActivity.class.getName(), lastStarted().getComponent().getClassName());
        // The answer is sent under "SCAN_RESULT", the extra the scanner itself returns (see
        // scannerReadsTheCameraPhotoQr).
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        // A one-element array lets the lambda keep the intent it polled, since a lambda can
        // capture only effectively final locals.
        Intent[] opened = new Intent[1];
        waitUntil("what the scan opens", () -> (opened[0] = nextStarted()) != null);
        return opened[0];
    }

    /** A photo of a QR code of text, as the camera or the gallery would give. */
    private static File writeQr(File file, String text) throws Exception {
        // Encodes the text into a 300 by 300 module matrix.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Set modules become black (0) and the rest white (0xFFFFFF), giving a dark code
                // on a light background.
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // The bytes are always PNG, whatever extension the file name has.
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void albumPhotoQrIsReadByHome() throws Exception {
        grantStorage();
        startMain();
        QrCodeScanActivity scanner = open(QrCodeScanActivity.class);
        // On start the scanner asks for the camera; that request is dropped so the next one read
        // is the gallery pick.
        shadowOf(scanner).getNextStartedActivityForResult();
        tap(scanner.findViewById(R.id.ivRight));
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Clears the plain starts so nextStarted below sees only what the photo leads to.
        lastStarted();
        File photo = writeQr(new File(app().getCacheDir(), "qr.png"), "https://example.org/stand/12");
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The scanner closes once the photo is read.
        assertTrue(scanner.isFinishing());
        Intent[] opened = new Intent[1];
        waitUntil("the page of the photo's QR", () -> (opened[0] = nextStarted()) != null);
        // The URL in the photo ends up in UrlDetailActivity as the "url" extra.
        assertEquals(UrlDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("https://example.org/stand/12", opened[0].getStringExtra("url"));
    }

    @Test
    public void scannerReadsTheCameraPhotoQr() throws Exception {
        grantStorage();
        QrCodeScanActivity scanner = open(QrCodeScanActivity.class);
        ShadowActivity.IntentForResult camera = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The photo is placed at the path the camera was asked to fill; the name ends in .jpg, but
        // the content is PNG.
        writeQr(new File(scanner.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qr_scan.jpg"), "CW-VERIFY-0001");
        // The camera answers with no data, so the scanner must read the file from that path.
        shadowOf(scanner).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitUntil("the photo read", scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("CW-VERIFY-0001", shadowOf(scanner).getResultIntent().getStringExtra("SCAN_RESULT"));
    }

    @Test
    public void homeOpensWhatTheScanPointsTo() {
        grantStorage();
        MainActivity main = startMain();
        Intent page = scanned(main, "https://example.org/expo?id=1");
        assertEquals(UrlDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/expo?id=1", page.getStringExtra("url"));
        UrlDetailActivity other = open(UrlDetailActivity.class, page);
        // A page from another site gets no "YNCulture" JavaScript interface.
        assertNull("another site gets no bridge", web(other.findViewById(R.id.webView_detail_url)).getJavascriptInterface("YNCulture"));

        // A paike share link with type=video and _id=3 opens the video detail with the int extra
        // "id" equal to 3.
        Intent work = scanned(main, Constant.SHARE_PAIKEW + "?type=video&_id=3");
        assertEquals(PaiKeVideoDetailActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(3, work.getIntExtra("id", 0));
        // A bare query with no host is also understood, and type=pic opens the photo detail.
        Intent bare = scanned(main, "type=pic&_id=2");
        assertEquals(PaiKePhotoDetailActivity.class.getName(), bare.getComponent().getClassName());
        assertEquals(2, bare.getIntExtra("id", 0));
        // This scan opens nothing, so scanned, which waits for a start, is not used here.
        tap(main.findViewById(R.id.img_scan_home));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "type=pic&_id=two"));
        // A word in place of a numeric id gives the unknown-code toast.
        assertEquals("a word for the id is an unknown code", main.getString(R.string.hit_code_incognizant), toast());

        Intent verified = scanned(main, "CW-VERIFY-0001");
        assertEquals(ScanResultWebDetailActivity.class.getName(), verified.getComponent().getClassName());
        ScanResultWebDetailActivity result = open(ScanResultWebDetailActivity.class, verified);
        assertEquals("扫描结果", text(result, R.id.tv_title_header_common));
        // The verified result's HTML is loaded with loadDataWithBaseURL, so the test reads it from
        // the shadow.
        String shown = shadowOf((android.webkit.WebView) result.findViewById(R.id.web_detail_web_scan_result)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("<h3>文博会入场凭证</h3>"));

        Intent verifiedLink = scanned(main, "CW-VERIFY-0002");
        assertEquals(Constant.USER_AGREEMENT, verifiedLink.getStringExtra("url"));
        Intent unknown = scanned(main, "NOT-A-CODE");
        // An unknown code is shown through the "content" extra holding the invalid-code HTML.
        assertEquals("<p>无效的二维码</p>", unknown.getStringExtra("content"));
    }

    @Test
    public void pagePictureQrOpensItsText() throws Exception {
        File qr = writeQr(new File(app().getCacheDir(), "page_qr.png"), "Booth B-07");
        MultipartBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "page_qr.png", RequestBody.create(MediaType.parse("image/png"), qr)).build();
        String reply = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "/file_single_upload_qukan")
                .post(form).build()).execute().body().string();
        // The reply's data.pic_path_n is the stored picture's path, which is passed to the bridge.
        String picture = new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data").get("pic_path_n").getAsString();
        // A page at USER_AGREEMENT does get the bridge, unlike the other site in
        // homeOpensWhatTheScanPointsTo.
        UrlDetailActivity page = open(UrlDetailActivity.class, new Intent(app(), UrlDetailActivity.class).putExtra("url", Constant.USER_AGREEMENT));
        JavaScriptManage bridge = (JavaScriptManage) web(page.findViewById(R.id.webView_detail_url)).getJavascriptInterface("YNCulture");
        lastStarted();
        // Calls the bridge directly, as the page's script would.
        bridge.cwImageQRCode(picture);
        Intent[] opened = new Intent[1];
        waitUntil("the page picture's QR text", () -> (opened[0] = nextStarted()) != null);
        ScanResultActivity result = open(ScanResultActivity.class, opened[0]);
        assertEquals("Booth B-07", text(result, R.id.txt_result_scan));

        // This picture holds no code, so only the unknown-code toast follows.
        bridge.cwImageQRCode(backend.baseUrl() + "/img/blue.png");
        waitUntil("the picture without a code", () -> page.getString(R.string.hit_code_incognizant).equals(toast()));
    }

    @Test
    public void textResultPageShowsTheText() {
        Intent intent = new Intent(app(), ScanResultActivity.class).putExtra("result", "展位 A-12");
        ScanResultActivity result = open(ScanResultActivity.class, intent);
        assertEquals("展位 A-12", text(result, R.id.txt_result_scan));
        // The header's back icon closes the result.
        tap(result.findViewById(R.id.img_back_header_not_title));
        assertTrue(result.isFinishing());
    }

    @Test
    public void sharesTheAppThroughUmengAndCopiesTheLink() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        // Settings drops taps within 500 ms of its start.
        tapAfterPause(settings.findViewById(R.id.relate_share_setting));
        ShareActivity share = open(ShareActivity.class, lastStarted(), "the share row");
        tap(share.findViewById(R.id.ll_share_friend_wx));
        assertEquals("您还没有安装微信", toast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers a package named com.tencent.mm so the "not installed" check passes; the share
        // then reports failure.
        shadowOf(app().getPackageManager()).installPackage(wechat);
        tap(share.findViewById(R.id.ll_share_circle_wx));
        assertEquals("分享失败", toast());

        // The QR button shows the poster cover with the app's name.
        tap(share.findViewById(R.id.ll_qr_share));
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll_cover_share).getVisibility());
        assertEquals("云南文化云", text(share, R.id.txt_username_share));
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.img_qr_share)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The ARGB ints from getPixels feed RGBLuminanceSource, and HybridBinarizer turns them
        // into black and white for QRCodeReader.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("https://www.baidu.com/", new QRCodeReader().decode(binary).getText());

        // Copying puts the link on the clipboard, shows a toast and closes the share screen.
        tap(share.findViewById(R.id.ll_share_copy));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.baidu.com/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制到剪贴板", toast());
        assertTrue(share.isFinishing());
    }

    @Test
    public void paikeWorkShareShowsPosterWithItsPageLink() throws Exception {
        String title = backend.store.find("paike_works", 1).get("title").getAsString();
        ShareEntity work = new ShareEntity();
        work.setTitle(title);
        work.setPaikewShare(true);
        work.setPaikewType("video");
        work.setPaikewerUserName("云上游客");
        // The work travels as JSON in "shareContent"; info_type "shoot" with info_id 1 makes this
        // a paike share with id 1.
        Intent intent = new Intent(app(), ShareActivity.class).putExtra("shareContent", new Gson().toJson(work))
                .putExtra("info_type", "shoot").putExtra("info_id", 1);
        ShareActivity share = open(ShareActivity.class, intent);
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll_cover_share).getVisibility());
        // The play icon marks a video work.
        assertEquals(View.VISIBLE, share.findViewById(R.id.img_play_share).getVisibility());
        assertEquals("云上游客", text(share, R.id.txt_username_share));
        tap(share.findViewById(R.id.ll_share_copy));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The type comes from paikewType and the id from info_id: "video" and 1 give
        // "?type=video&_id=1".
        assertEquals(Constant.SHARE_PAIKEW + "?type=video&_id=1", link);
        String page = fetch(link);
        // fetch returns the content type, a newline and then the body, so startsWith checks the
        // type.
        assertTrue(page, page.startsWith("text/html") && page.contains("<h2>" + title + "</h2>") && page.contains("<video"));
    }

    @Test
    public void shareWithoutContentClosesAtOnce() {
        // Opened with no "shareContent" extra.
        ShareActivity share = open(ShareActivity.class);
        assertEquals("无法获取分享信息", toast());
        assertTrue(share.isFinishing());
    }
}
