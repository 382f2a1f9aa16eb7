/*
 * Rounds the corners of a bitmap by painting it through a shader into a pooled bitmap of the same
 * size, clipped to a round rect with a fixed radius. The radius is checked on construction and
 * again in transform. It also feeds the disk cache key, equals and hashCode, so two transforms
 * with the same radius give the same key and compare equal. Drawing runs under a lock shared
 * through SharedDrawing.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import app.cache.MemoryCacheBridge;
import app.key.CacheKey;
import app.util.Checks;
import app.util.Hashing;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCornersTransform extends PageLayoutModel {

    /**
     * Written first into the disk cache key so that keys from this transform differ from those of
     * other transforms that also hash a radius.
     */
    public static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(CacheKey.CHARSET);

    public final int radius;

    public RoundedCornersTransform(int roundingRadius) {
        Checks.require("roundingRadius must be greater than 0.",
                roundingRadius > 0);
        radius = roundingRadius;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the radius as four big-endian bytes; a radius of 16 adds 00 00 00 10.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public final Bitmap transform(
            MemoryCacheBridge pool, Bitmap toTransform, int outWidth, int outHeight) {
        final Paint paint = SharedDrawing.REUSED_PAINT;
        int roundingRadius = radius;
        Checks.require("roundingRadius must be greater than 0.", roundingRadius > 0);
        int sdkInt = Build.VERSION.SDK_INT;
        // Half-float sources stay half-float; everything else is drawn as ARGB_8888.
        Bitmap.Config resultConfig = sdkInt >= 26 && Bitmap.Config.RGBA_F16.equals(toTransform.getConfig())
                ? Bitmap.Config.RGBA_F16
                : Bitmap.Config.ARGB_8888;
        Bitmap.Config sourceConfig;
        if (sdkInt >= 26 && Bitmap.Config.RGBA_F16.equals(toTransform.getConfig())) {
            sourceConfig = Bitmap.Config.RGBA_F16;
        } else {
            sourceConfig = Bitmap.Config.ARGB_8888;
        }
        Bitmap source;
        // An input already in the wanted config is drawn from directly; otherwise, for example
        // with an RGB_565 input, it is first copied onto a pooled ARGB_8888 bitmap.
        if (sourceConfig.equals(toTransform.getConfig())) {
            source = toTransform;
        } else {
            source = pool.get(toTransform.getWidth(), toTransform.getHeight(), sourceConfig);
            new Canvas(source).drawBitmap(toTransform, 0.0F, 0.0F, null);
        }
        // The output takes the source's width and height; setHasAlpha is needed because the
        // cleared corners must stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), resultConfig);
        result.setHasAlpha(true);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);
        shaderPaint.setShader(shader);
        RectF rect = new RectF(0.0F, 0.0F, result.getWidth(), result.getHeight());
        Lock lock = SharedDrawing.CANVAS_LOCK;
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            // Clearing first wipes whatever pixels the pooled bitmap already holds, so only the
            // rounded rect gets painted and the corners are left transparent.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float cornerRadius = roundingRadius;
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shaderPaint);
            // Detaches the result from the canvas before the lock is released.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // A converted copy was taken from the pool, so give it back.
        if (!source.equals(toTransform)) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof RoundedCornersTransform
                && radius == ((RoundedCornersTransform) o).radius;
    }

    @Override
    public final int hashCode() {
        return Hashing.combine(-569625254,
                Hashing.combine(radius, 17));
    }
}
