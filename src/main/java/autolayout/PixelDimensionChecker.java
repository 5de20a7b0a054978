/*
 * Tells whether a resolved attribute value is a dimension written in px, by reading the unit bits
 * packed into its complex data.
 */
package autolayout;

import android.util.TypedValue;

public class PixelDimensionChecker {

    private static int getUnitType(int complexVal) {
        return (complexVal >> TypedValue.COMPLEX_UNIT_SHIFT)
               & TypedValue.COMPLEX_UNIT_MASK;
    }

    public static boolean isPixelDimension(TypedValue value) {
        // A missing value, such as an unset attribute, counts as not px.
        if (value == null) {
            return false;
        }
        return value.type == TypedValue.TYPE_DIMENSION
               && getUnitType(value.data) == TypedValue.COMPLEX_UNIT_PX;
    }
}
