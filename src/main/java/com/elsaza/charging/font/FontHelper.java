package com.elsaza.charging.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsaza.charging.R;

/**
 * This helper class is responsible for providing a way to create a custom font instance from XML
 * attributes.
 */
class FontHelper {
    /**
     * Keyed by face index 0 to 17. No locking is done here. A capacity of 32 leaves room for all
     * 18 faces without growing.
     */
    private static final SparseArray<Typeface> typefaceCache = new SparseArray<>(32);

    /**
     * Loads the Montserrat font from the assets folder according to the given index.
     * @param index Number of the Montserrat font to load from 0 to 17.
     * @throws IllegalArgumentException When an unsupported index value is provided.
     * @return A newly created {@link Typeface} instance.
     */
    @NonNull
    private static Typeface loadTypeface(@NonNull Context context, int index) {
        final String assetName;

        // Even indexes are upright faces and the next odd index is the italic of the same weight.
        // These numbers must stay in step with the montserratTypeface attribute values and with
        // the indexes resolveTypeface produces.
        switch (index) {
            case 0:
                assetName = "fonts/Montserrat-Thin.ttf";
                break;
            case 1:
                assetName = "fonts/Montserrat-ThinItalic.ttf";
                break;
            case 2:
                assetName = "fonts/Montserrat-Light.ttf";
                break;
            case 3:
                assetName = "fonts/Montserrat-LightItalic.ttf";
                break;
            case 4:
                assetName = "fonts/Montserrat-Regular.ttf";
                break;
            case 5:
                assetName = "fonts/Montserrat-RegularItalic.ttf";
                break;
            case 6:
                assetName = "fonts/Montserrat-Medium.ttf";
                break;
            case 7:
                assetName = "fonts/Montserrat-MediumItalic.ttf";
                break;
            case 8:
                assetName = "fonts/Montserrat-Bold.ttf";
                break;
            case 9:
                assetName = "fonts/Montserrat-BoldItalic.ttf";
                break;
            case 10:
                assetName = "fonts/Montserrat-Black.ttf";
                break;
            case 11:
                assetName = "fonts/Montserrat-BlackItalic.ttf";
                break;
            case 12:
                assetName = "fonts/Montserrat-ExtraLight.ttf";
                break;
            case 13:
                assetName = "fonts/Montserrat-ExtraLightItalic.ttf";
                break;
            case 14:
                assetName = "fonts/Montserrat-ExtraBold.ttf";
                break;
            case 15:
                assetName = "fonts/Montserrat-ExtraBoldItalic.ttf";
                break;
            case 16:
                assetName = "fonts/Montserrat-SemiBold.ttf";
                break;
            case 17:
                assetName = "fonts/Montserrat-SemiBoldItalic.ttf";
                break;
            default:
                throw new IllegalArgumentException("Unknown `montserratTypeface` attribute value " + index);
        }

        // Each call reads the asset again and builds a new Typeface, which is why callers go
        // through getCachedTypeface.
        return Typeface.createFromAsset(context.getAssets(), assetName);
    }

    /**
     * Returns an instance of the requested Montserrat typeface from the typeface cache or loads it from
     * assets and caches it for later use.
     * @param index Number of the Montserrat font to load from 0 to 17.
     * @return A {@link Typeface} instance.
     */
    @NonNull
    public static Typeface getCachedTypeface(@NonNull Context context, int index) {
        // get returns null for an index that was never stored, and that triggers the load.
        Typeface typeface = typefaceCache.get(index);

        if (typeface == null) {
            // An index outside 0 to 17 throws here, before anything is stored, so the same bad
            // value fails again on every call.
            typeface = FontHelper.loadTypeface(context, index);
            typefaceCache.put(index, typeface);
        }

        return typeface;
    }

    /**
     * Finds a Montserrat font index based on the {@link R.attr#montserratFontFamily}, {@link R.attr#montserratTextWeight},
     * and {@link R.attr#montserratTextStyle} attributes value.
     * @param fontFamily Build-in font family to load. See {@link R.attr#montserratFontFamily} for
     *                  available values.
     * @param textWeight Build-in font weight to load. See {@link R.attr#montserratTextWeight} for
     *                   available values.
     * @param textStyle  Build-in font style to load. See {@link R.attr#montserratTextStyle} for
     *                   available values.
     * @return A {@link Typeface} instance.
     */
    @NonNull
    public static Typeface resolveTypeface(@NonNull Context context, int fontFamily, int textWeight, int textStyle) {
        int index;

        // Family 0 has six weights in both styles. Family 1 has only weights 1 and 4, and family 2
        // has only weight 4. Every other combination throws. For example, family 1 with weight 4
        // and style 1 gives index 15, ExtraBoldItalic.
        if (fontFamily == 0) {
            if (textStyle == 0) { // regular
                // Weight numbers do not follow asset order: weight 0, Regular, is index 4, while
                // weight 1, Thin, is index 0.
                switch (textWeight) {
                    case 0: // Regular
                        index = 4;
                        break;
                    case 1: // Thin
                        index = 0;
                        break;
                    case 2: // Light
                        index = 2;
                        break;
                    case 3: // Medium
                        index = 6;
                        break;
                    case 4: // Bold
                        index = 8;
                        break;
                    case 5: // Black
                        index = 10;
                        break;
                    default:
                        throw new IllegalArgumentException(
                                "`montserratTextWeight` attribute value " + textWeight +
                                        " is not supported for this fontFamily " + fontFamily +
                                        " and textStyle " + textStyle
                        );
                }
            } else if (textStyle == 1) { // italic
                // Each italic index is the upright index for the same weight plus one, for example
                // Medium 6 and 7.
                switch (textWeight) {
                    case 0: // Regular
                        index = 5;
                        break;
                    case 1: // Thin
                        index = 1;
                        break;
                    case 2: // Light
                        index = 3;
                        break;
                    case 3: // Medium
                        index = 7;
                        break;
                    case 4: // Bold
                        index = 9;
                        break;
                    case 5: // Black
                        index = 11;
                        break;
                    default:
                        throw new IllegalArgumentException(
                                "`montserratTextWeight` attribute value " + textWeight +
                                        " is not supported for this fontFamily " + fontFamily +
                                        " and textStyle " + textStyle
                        );
                }
            } else {
                throw new IllegalArgumentException(
                        "`montserratTextStyle` attribute value " + textStyle +
                                " is not supported for this fontFamily " + fontFamily
                );
            }
        } else if (fontFamily == 1) {
            if (textStyle == 0) { // regular
                switch (textWeight) {
                    // Weights 1 and 4 reuse the Thin and Bold positions of family 0's scale to
                    // select ExtraLight and ExtraBold.
                    case 1: // ExtraLight
                        index = 12;
                        break;
                    case 4: // ExtraBold
                        index = 14;
                        break;
                    default:
                        throw new IllegalArgumentException(
                                "`montserratTextWeight` attribute value " + textWeight +
                                        " is not supported for this fontFamily " + fontFamily +
                                        " and textStyle " + textStyle
                        );
                }
            } else if (textStyle == 1) { // italic
                switch (textWeight) {
                    case 1: // ExtraLight
                        index = 13;
                        break;
                    case 4: // ExtraBold
                        index = 15;
                        break;
                    default:
                        throw new IllegalArgumentException(
                                "`montserratTextWeight` attribute value " + textWeight +
                                        " is not supported for this fontFamily " + fontFamily +
                                        " and textStyle " + textStyle
                        );
                }
            } else {
                throw new IllegalArgumentException(
                        "`montserratTextStyle` attribute value " + textStyle +
                                " is not supported for this fontFamily " + fontFamily
                );
            }
        } else if (fontFamily == 2) {
            if (textStyle == 0) { // regular
                switch (textWeight) {
                    // Here weight 4 means SemiBold, not Bold as it does in family 0.
                    case 4: // SemiBold
                        index = 16;
                        break;
                    default:
                        throw new IllegalArgumentException(
                                "`montserratTextWeight` attribute value " + textWeight +
                                        " is not supported for this fontFamily " + fontFamily +
                                        " and textStyle " + textStyle
                        );
                }
            } else if (textStyle == 1) { // italic
                switch (textWeight) {
                    case 4: // SemiBold
                        index = 17;
                        break;
                    default:
                        throw new IllegalArgumentException(
                                "`montserratTextWeight` attribute value " + textWeight +
                                        " is not supported for this fontFamily " + fontFamily +
                                        " and textStyle " + textStyle
                        );
                }
            } else {
                throw new IllegalArgumentException(
                        "`montserratTextStyle` attribute value " + textStyle +
                                " is not supported for this fontFamily " + fontFamily
                );
            }
        } else {
            throw new IllegalArgumentException(
                    "Unknown `montserratFontFamily` attribute value " + fontFamily
            );
        }

        // Goes through the cache, so every view using the same face shares one Typeface.
        return getCachedTypeface(context, index);
    }

    /**
     * Extracts a custom font instance from the given set of attributes.
     * @param typedArray Attributes set.
     * @return A {@link Typeface} instance.
     */
    @NonNull
    public static Typeface fromAttributes(@NonNull Context context, @NonNull TypedArray typedArray) {
        // When montserratTypeface is present it wins, and family, weight and style are not read at
        // all.
        if (typedArray.hasValue(R.styleable.Montserrat_montserratTypeface)) {
            // The default of 4 is never used, because hasValue has already confirmed the
            // attribute. A value outside 0 to 17 throws in loadTypeface.
            int index = typedArray.getInt(R.styleable.Montserrat_montserratTypeface, 4);
            return getCachedTypeface(context, index);
        } else {
            // Any missing attribute defaults to 0. With all three missing this gives family 0,
            // Regular weight, upright style, which is index 4.
            return resolveTypeface(
                    context,
                    typedArray.getInt(R.styleable.Montserrat_montserratFontFamily, 0),
                    typedArray.getInt(R.styleable.Montserrat_montserratTextWeight, 0),
                    typedArray.getInt(R.styleable.Montserrat_montserratTextStyle, 0)
            );
        }
    }

    /**
     * Applies the Montserrat typeface described by the given attributes to a text view.
     * @param textView TextView instance which new text face should be applied to.
     * @param context App context.
     * @param attrs TextView instance specific attributes.
     */
    public static void applyFont(@NonNull TextView textView, @NonNull Context context, @Nullable AttributeSet attrs) {
        Typeface typeface;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.Montserrat
            );

            // Recycled in finally so the TypedArray is released even when an unsupported attribute
            // value throws.
            try {
                typeface = FontHelper.fromAttributes(context, typedArray);
            } finally {
                typedArray.recycle();
            }
        } else {
            // With no attributes the Regular face, index 4, is used.
            typeface = FontHelper.getCachedTypeface(context, 4); // Regular
        }

        applyTypeface(textView, typeface);
    }

    /**
     * Configures anti-aliasing either for existing or new text view instances.
     * @param textView TextView instance which new text face should be applied to.
     * @param typeface A {@link Typeface} instance loaded by {@link FontHelper}.
     */
    public static void applyTypeface(@NonNull TextView textView, @NonNull Typeface typeface) {
        // The new flags are ORed into the view's existing flags, so flags set elsewhere stay in
        // place.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textView.setTypeface(typeface);
    }
}
