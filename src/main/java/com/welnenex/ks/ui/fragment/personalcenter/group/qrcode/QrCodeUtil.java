/*
 * Renders text as a black-and-white QR bitmap with ZXing and can stamp a centered logo over it.
 * createQrCode encodes with UTF-8, the highest error-correction level and no quiet zone, copies
 * the bit matrix into an ARGB pixel array, and calls addLogo only when a logo is given. Empty
 * input or a ZXing encoding error yields null.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成工具类
 *
 */
public class QrCodeUtil {

    //添加二维码图片中间的小头像
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        // A missing or zero-size QR bitmap gives null, while a missing or zero-size logo returns
        // the QR bitmap unchanged.
        if (qrBitmap == null) {
            return null;
        }

        if (logoBitmap == null) {
            return qrBitmap;
        }
        //二维码图片的大小
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        //头像图片的大小
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();

        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }
        if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
            return qrBitmap;
        }

        //logo大小为二维码的1/5
        float scaleFactor = qrBitmapWidth * 1.0f / 5 / logoBitmapWidth;
        Bitmap ret;
        ret = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(ret);
            //先画入二维码原图
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling around the bitmap center and then drawing the logo centered in unscaled
            // coordinates keeps the shrunk logo centered on the code.
            canvas.scale(scaleFactor, scaleFactor, qrBitmapWidth / 2, qrBitmapHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) / 2, (qrBitmapHeight - logoBitmapHeight) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            e.getStackTrace();
            ret = null;
        }
        return ret;
    }

    //生成二维码,字符集为UTF-8,可在中间添加logo
    public static Bitmap createQrCode(String url, int width, int height, Bitmap logoBitmap) {
        try {
            // Null or empty text returns null before any encoding.
            if (url == null || "".equals(url)) {
                return null;
            }
            // Level H stores the most error-correction data, which lets the code still scan with
            // its center covered by a logo; margin 0 leaves no white border.
            Map<EncodeHintType, Object> hint = new HashMap<>();
            //设置编码字符集
            hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //指定纠错等级
            hint.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //白边大小为0
            hint.put(EncodeHintType.MARGIN, 0);
            //生成二维码 ,设置参数
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hint);

            //转换成图片
            int[] pixels = new int[width * height];
            // Fills the pixels row by row, so pixel (x, y) goes to index y*width + x; in a
            // 200-wide code, (3, 2) lands at index 403. Set modules become opaque black and all
            // others opaque white.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logoBitmap != null) {
                return addLogo(bitmap, logoBitmap);
            }
            return bitmap;
        } catch (WriterException e) {
            // Encoding errors are printed and fall through to the final return of null.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return null;
    }
}
