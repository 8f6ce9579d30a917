/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps), a renderer and a Google
 * service that are not to be had here: a plain map that keeps what is drawn on it, with only the
 * members this app calls. See README.md, "Stand-ins".
 */
package com.google.android.gms.maps.model;

/** A marker's icon: the default marker in one hue. */
public class BitmapDescriptor {

    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    public float getHue() {
        return hue;
    }
}
