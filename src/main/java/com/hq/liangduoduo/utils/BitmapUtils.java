package com.hq.liangduoduo.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {
    /** JPEG bytes of the bitmap, the quality lowered in steps of 10 until they fit in maxKb KB (or it reaches 0). */
    public static byte[] compressByQuality(Bitmap src, long maxKb, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int quality = 100; quality >= 0; quality -= 10) {
            out.reset();
            src.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= maxKb * 1024) break;
        }
        if (recycle) src.recycle();
        return out.toByteArray();
    }
}
