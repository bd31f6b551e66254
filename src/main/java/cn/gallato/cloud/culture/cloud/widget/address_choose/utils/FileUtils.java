/*
 * Reads a whole asset file into memory through a 4096-byte buffer and decodes it as UTF-8,
 * returning an empty string instead of throwing when it cannot be opened or read.
 */
package cn.gallato.cloud.culture.cloud.widget.address_choose.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 地址数据文件读取
 */
public class FileUtils {

    /**
     * 读出assets下的文本文件（UTF-8）
     *
     * @return 文件内容；读不出时返回""
     */
    public static String getFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 only at end of stream and may fill less than the buffer, so only len
            // bytes are copied each pass.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
