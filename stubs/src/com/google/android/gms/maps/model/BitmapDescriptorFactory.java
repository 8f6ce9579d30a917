/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps), a renderer and a Google
 * service that are not to be had here: a plain map that keeps what is drawn on it, with only the
 * members this app calls. See README.md, "Stand-ins".
 */
package com.google.android.gms.maps.model;

/** Makes marker icons; the hues are degrees on the colour wheel. */
public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0f;
    public static final float HUE_YELLOW = 60.0f;
    public static final float HUE_GREEN = 120.0f;
    public static final float HUE_BLUE = 240.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
