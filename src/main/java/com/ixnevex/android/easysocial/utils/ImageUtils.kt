/*
 * Turns images into byte arrays for sharing. It can download a URL into a cache file or
 * JPEG-encode a bitmap. It can also build a thumbnail from a file by decoding a downsampled
 * bitmap, painting it on white and lowering the JPEG quality until the result fits a size limit.
 */
package com.ixnevex.android.easysocial.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import java.io.ByteArrayOutputStream
import java.io.File

object ImageUtils {

    @JvmStatic
    fun downloadImageFile(context: Context, imageUrl: String): File? {
        // Returns null when the download yields no stream or when the cache file cannot be
        // created.
        val inputStream = HttpEngine.getInstance().downloadImage(imageUrl) ?: return null
        return EasyUtils.createCacheFile(context.applicationContext, inputStream)?.run {
            File(this)
        }
    }

    @JvmStatic
    fun bmpToByteArray(bitmap: Bitmap, needRecycle: Boolean, quality: Int = 85): ByteArray {
        ByteArrayOutputStream().apply {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, this)
            // Recycling happens after compression, so when needRecycle is true the caller must not
            // use the bitmap afterwards.
            if (needRecycle) {
                bitmap.recycle()
            }
            val result = toByteArray()
            try {
                this.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

    }

    /**
     * 压缩由url转成file的缩略图，返回byteArray
     * @param file 被压缩的图片
     * @param reqWidth 期望宽度
     * @param reqHeight 期望高度
     * @param limitSize 限制大小（默认32kb）
     * */
    @JvmStatic
    fun compressThumbnail(
        file: File,
        reqWidth: Int = 150,
        reqHeight: Int = 150,
        limitSize: Long = 32 * 1000L
    ): ByteArray? {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // 只解码边界，得到原始宽高
        BitmapFactory.decodeFile(file.absolutePath, options)

        options.apply {
            inSampleSize = calculateInSampleSize(
                options.outWidth,
                options.outHeight,
                reqWidth,
                reqHeight
            )
            inJustDecodeBounds = false
        }
        // 按照实际期望大小比例缩放后的bitmap
        val resultBmp = BitmapFactory.decodeFile(file.absolutePath, options)

        resultBmp ?: return null
        // 画个白色底
        val target = Bitmap.createBitmap(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(target)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        canvas.drawBitmap(resultBmp, 0f, 0f, Paint())
        // 申请字节流
        val byteArrayOutputStream = ByteArrayOutputStream()
        var compressRate = 85
        // 压缩，直到压缩后达到limitSize 或者 压缩比例降到5, 即压缩了80%
        target.compress(Bitmap.CompressFormat.JPEG, compressRate, byteArrayOutputStream)
        // Quality drops by 5 on each pass (85, 80, … 5), so there are at most 16 passes. If even
        // quality 5 is larger than limitSize, that oversized array is returned anyway.
        while (byteArrayOutputStream.toByteArray().size > limitSize && compressRate > 5) {
            byteArrayOutputStream.reset()
            compressRate -= 5
            target.compress(Bitmap.CompressFormat.JPEG, compressRate, byteArrayOutputStream)
        }
        val resultByteArray = byteArrayOutputStream.toByteArray()
        try {
            byteArrayOutputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resultByteArray
    }

    /**
     * 根据原始图片，计算得出合适的inSampleSize
     * @param originalWidth 原始宽度
     * @param originalHeight 原始高度
     * @param reqWidth 期望宽度
     * @param reqHeight 期望高度
     * @return 合适的inSampleSize
     * */
    private fun calculateInSampleSize(originalWidth: Int, originalHeight: Int, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        if (originalHeight > reqHeight|| originalWidth > reqWidth) {
            // Only powers of two are used. For a 1000x600 image and a 150x150 target the loop goes
            // 1, 2 (500x300), 4 (250x150), then 8 (125x75), stopping at 8 once both sides fit, so
            // the result can be smaller than requested.
            while ((originalHeight / inSampleSize) > reqHeight|| (originalWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

}
