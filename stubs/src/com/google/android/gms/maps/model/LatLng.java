/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps), a renderer and a Google
 * service that are not to be had here: a plain map that keeps what is drawn on it, with only the
 * members this app calls. See README.md, "Stand-ins".
 */
package com.google.android.gms.maps.model;

/** A point on the map in degrees. */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
