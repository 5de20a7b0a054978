/*
 * blur picks or copies the target bitmap and reads its pixels into one array. It then runs
 * blurLine over every row and afterwards every column. Both passes reuse the same two line
 * buffers, which are sized for the longer side. channel reads one 8-bit channel with edge
 * clamping, which gives the edge repetition.
 */
package util;

import android.graphics.Bitmap;

/**
 * Stack blur: each pixel becomes the average of the pixels within radius of it, weighted by
 * radius + 1 - distance, done as a horizontal then a vertical pass with running sums, so the cost
 * does not grow with the radius. Pixels beyond the edges repeat the edge pixel.
 */
public class BlurUtils {

    /**
     * Blurs src in place when canReuseInBitmap is true and src is mutable, otherwise a mutable copy.
     * A radius below 1 leaves the pixels as they are.
     */
    public static Bitmap blur(Bitmap src, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        if (canReuseInBitmap && src.isMutable()) {
            bitmap = src;
        } else {
            // getConfig can return null, in which case ARGB_8888 is used for the copy.
            Bitmap.Config config = src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888;
            bitmap = src.copy(config, true);
        }
        if (radius < 1) {
            return bitmap;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        int[] line = new int[Math.max(w, h)];
        int[] blurred = new int[line.length];
        for (int y = 0; y < h; y++) {
            System.arraycopy(pixels, y * w, line, 0, w);
            blurLine(line, blurred, w, radius);
            System.arraycopy(blurred, 0, pixels, y * w, w);
        }
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                line[y] = pixels[y * w + x];
            }
            blurLine(line, blurred, h, radius);
            for (int y = 0; y < h; y++) {
                pixels[y * w + x] = blurred[y];
            }
        }

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * For each channel the window sum at x+1 is the sum at x, plus the pixels right of x (each
     * gains one weight), minus the pixels from x - radius to x (each loses one).
     */
    private static void blurLine(int[] src, int[] dst, int len, int radius) {
        // This is the total of the weights. For radius 2 they are 1+2+3+2+1 = 9 = 3 squared.
        int div = (radius + 1) * (radius + 1);
        for (int x = 0; x < len; x++) {
            // dst is built by OR-ing channels into place, so it must start at zero.
            dst[x] = 0;
        }
        // The shifts 0, 8, 16 and 24 select the four 8-bit channels of each pixel int, alpha
        // included.
        for (int shift = 0; shift <= 24; shift += 8) {
            int sum = 0;
            int in = 0;
            int out = 0;
            // This sets up the window for x = 0. out holds positions -radius..0 and in holds
            // 1..radius, with out-of-range reads clamped to the edge.
            for (int i = -radius; i <= radius; i++) {
                int v = channel(src, i, len, shift);
                sum += (radius + 1 - Math.abs(i)) * v;
                if (i <= 0) {
                    out += v;
                } else {
                    in += v;
                }
            }
            in += channel(src, radius + 1, len, shift);
            for (int x = 0; x < len; x++) {
                // Integer division truncates, and the result never exceeds 255 because it is a
                // weighted mean of 8-bit values.
                dst[x] |= (sum / div) << shift;
                sum += in - out;
                out += channel(src, x + 1, len, shift) - channel(src, x - radius, len, shift);
                in += channel(src, x + radius + 2, len, shift) - channel(src, x + 1, len, shift);
            }
        }
    }

    private static int channel(int[] line, int i, int len, int shift) {
        // Any index below 0 reads the first pixel, and any index at or past len reads the last.
        int clamped = i < 0 ? 0 : (i >= len ? len - 1 : i);
        return (line[clamped] >>> shift) & 0xff;
    }
}
