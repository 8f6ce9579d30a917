package com.talrivex.jsac.jharkhandcitizenapp;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class DrivingMapClickListener implements GoogleMap.OnMapClickListener {

    final MapsActivity activity;

    DrivingMapClickListener(MapsActivity activity) {
        this.activity = activity;
    }

    public void onMapClick(LatLng point) {

        // Already map contain destination location
        if(activity.markerPoints.size()>1){
            activity.markerPoints.clear();
            activity.mMap.clear();
        }

        // Adding new item to the ArrayList
        activity.markerPoints.add(point);

        // Creating MarkerOptions
        MarkerOptions options = new MarkerOptions();

        // Setting the position of the marker
        options.position(point);

        /**
         * For the start location, the color of marker is GREEN and
         * for the end location, the color of marker is RED.
         */
        if(activity.markerPoints.size()==1){
            options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        }else if(activity.markerPoints.size()==2){
            options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        }


        // Add new marker to the Google Map Android API V2
        activity.mMap.addMarker(options);

        // Checks, whether start and end locations are captured
        if(activity.markerPoints.size() >= 2){
            LatLng origin = activity.markerPoints.get(0);
            LatLng dest = activity.markerPoints.get(1);

            // Getting URL to the Google Directions API
            String url = activity.getDirectionsUrl(origin, dest);

            MapsActivity.DownloadTask downloadTask = activity.new DownloadTask();

            // Start downloading json data from Google Directions API
            downloadTask.execute(url);
        }

    }
}
