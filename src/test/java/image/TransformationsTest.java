/*
 * Checks that RoundedCornersTransformation and BlurTransformation compare and key by their radius.
 * Equal radii give equal objects, and different radii give unequal objects and different
 * disk-cache keys. For keys, diskKey writes a transformation into a SHA-256 digest and the test
 * compares the resulting bytes.
 */
package image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.bumptech.glide.load.Key;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.Arrays;

/** Glide caches a transformed image under its transformation: another radius is another image. */
@RunWith(RobolectricTestRunner.class)
public class TransformationsTest {

    @Test
    public void roundedCornersAndBlurOfAnotherRadiusAreCachedApart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RoundedCornersTransformation card = new RoundedCornersTransformation(context);
        RoundedCornersTransformation larger = new RoundedCornersTransformation(context, 12);
        // The context-only constructor gives the same transformation as a radius of 4.
        assertEquals(card, new RoundedCornersTransformation(context, 4));
        assertFalse(card.equals(larger));
        // Equality alone is not enough: the disk key must differ too, or the two images would be
        // cached under one key.
        assertFalse(Arrays.equals(diskKey(card), diskKey(larger)));

        BlurTransformation blur = new BlurTransformation(15);
        assertEquals(blur, new BlurTransformation(15));
        assertFalse(blur.equals(new BlurTransformation(25)));
        assertFalse(Arrays.equals(diskKey(blur), diskKey(new BlurTransformation(25))));
    }

    private static byte[] diskKey(Key key) throws Exception {
        // Each key writes its parameters into the digest, so equal bytes would mean the disk cache
        // cannot tell the two keys apart.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return digest.digest();
    }
}
