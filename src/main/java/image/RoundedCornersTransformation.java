/*
 * Glide transformation that center-crops the image to the requested size, then redraws it with
 * rounded corners. The corner radius is given in dp and converted once at construction through
 * AppUtils.dpToPx. Equality, hash and disk cache key all use that converted value. The rounded
 * copy is painted with a bitmap shader onto a bitmap taken from Glide's pool, or created when the
 * pool returns null.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import util.AppUtils;

public class RoundedCornersTransformation extends BitmapTransformation {
    private static final String id = RoundedCornersTransformation.class.getName();
    private static final byte[] idBytes = id.getBytes(Key.CHARSET);
    private final float radius;

    public RoundedCornersTransformation(Context context) {
        // Default corner radius of 4 before conversion.
        this(context, 4);
    }

    public RoundedCornersTransformation(Context context, int radius) {
        this.radius = AppUtils.dpToPx(context, radius);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;

        // ARGB_8888 keeps an alpha channel for the area outside the rounded rectangle. The result
        // has the same size as the cropped input.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps the source pixels one to one onto the canvas, because the rectangle
        // below matches the bitmap bounds exactly.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setAntiAlias(true);
        paint.setShader(shader);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        // Only the area inside the rounded rectangle is painted; with a radius of 8 px, each
        // corner leaves an 8 px arc outside the shape.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) obj).radius == radius;
    }

    @Override
    public int hashCode() {
        // floatToIntBits gives equal radii the same hash contribution, matching equals.
        return id.hashCode() + Float.floatToIntBits(radius);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the corners on the final outWidth by outHeight image, so they are
        // not scaled afterwards.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // Writes the radius as four big-endian IEEE 754 float bytes after the class-name bytes.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
