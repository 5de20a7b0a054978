/*
 * Glide bitmap transformation that blurs each image by a fixed radius through BlurUtils.blur.
 * Instances with the same radius compare equal and hash alike. The disk cache key combines the
 * class name with the radius, so Glide keeps and reuses cached results separately for each radius.
 */
package image;

import android.graphics.Bitmap;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import util.BlurUtils;

public class BlurTransformation extends BitmapTransformation {
    private static final String id = BlurTransformation.class.getName();
    private static final byte[] idBytes = BlurTransformation.class.getName().getBytes(Key.CHARSET);
    private int radius;

    public BlurTransformation(@IntRange(from = 0) int radius) {
        this.radius = radius;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BlurTransformation && ((BlurTransformation) obj).radius == radius;
    }

    @Override
    public int hashCode() {
        // Scales the radius so that nearby radii land far apart in the hash; radius 5, for
        // example, adds 5000 to the class-name hash.
        return id.hashCode() + radius * 1000;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BlurUtils.blur(toTransform, radius, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key is the fully qualified class name encoded in Key.CHARSET, then the
        // radius.
        messageDigest.update(idBytes);
        // Writes the radius as four big-endian bytes; for example, 25 becomes 00 00 00 19.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
