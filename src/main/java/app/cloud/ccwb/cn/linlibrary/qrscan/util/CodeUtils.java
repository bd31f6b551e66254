/*
 * Reads a QR code from a local image file. It first reads only the bounds, then downsamples by
 * powers of two until each side is at most 1024px. It copies the pixels into a luminance source
 * and asks ZXing for QR codes only, trying a hybrid binarizer and then a global-histogram one. The
 * result is the text, or null on any failure; the work blocks, so callers run it off the main
 * thread.
 */
package app.cloud.ccwb.cn.linlibrary.qrscan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * @description : 二维码工具，识别本地图片中的二维码
 */
public class CodeUtils {

    /**
     * 解码前把图片缩到长边不超过这个像素数，大图既慢又容易内存不足
     */
    private static final int MAX_DECODE_SIDE = 1024;

    /**
     * 识别图片文件中的二维码，在子线程调用
     *
     * @param path 图片的本地路径
     * @return 二维码内容；路径为空、图片读不出或没有二维码时返回null
     */
    public static String parseCode(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills outWidth and outHeight without allocating
        // pixels.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // For a 3000x2000 file, 3000 > 1024 doubles the size to 2, 1500 > 1024 doubles it to 4,
        // and then 750x500 fits, so sampleSize is 4.
        while (options.outWidth / sampleSize > MAX_DECODE_SIDE || options.outHeight / sampleSize > MAX_DECODE_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel; 750x500 gives 375000 ints, about 1.5MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The pixels are already copied into the array, so the bitmap's memory is freed before the
        // decode work starts.
        bitmap.recycle();
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // TRY_HARDER trades decode speed for a better chance of finding the code.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        // The hints stay on the reader, so decodeWithState uses them in both attempts without
        // setting them again.
        reader.setHints(hints);
        // 先用局部二值化，识别不了再用全局直方图二值化
        Result result = decode(reader, new BinaryBitmap(new HybridBinarizer(source)));
        if (result == null) {
            result = decode(reader, new BinaryBitmap(new GlobalHistogramBinarizer(source)));
        }
        // An empty decoded text is treated the same as finding no code.
        if (result == null || TextUtils.isEmpty(result.getText())) {
            return null;
        }
        return result.getText();
    }

    /**
     * Any exception from the decode, including code-not-found, becomes null; the reset in finally
     * clears the reader's state so the second attempt starts fresh.
     */
    private static Result decode(MultiFormatReader reader, BinaryBitmap binaryBitmap) {
        try {
            return reader.decodeWithState(binaryBitmap);
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
