/*
 * Stand-in for Google Play services' com.google.android.gms.maps.model.BitmapDescriptor: a
 * marker's picture, either a drawable resource or a Bitmap (made by BitmapDescriptorFactory).
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** Test hook of the stand-in (no such member in the library): the resource id, 0 for a Bitmap. */
    public int getResourceId() {
        return resourceId;
    }

    /** Test hook of the stand-in (no such member in the library): the Bitmap, null for a resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
