/*
 * Shows a Google map whose click handling depends on the chosen travel mode, and holds the helpers
 * that build a Directions request URL and draw its reply. onCreate installs the driving listener
 * first, and each of the three buttons swaps in the driving, cycling or walking listener, each
 * given this activity. DownloadTask reads the reply off the main thread in doInBackground and
 * parses it into polylines in onPostExecute, back on the main thread, where the map may be
 * touched.
 */
package com.talrivex.jsac.jharkhandcitizenapp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Route map. The first tap on the map marks the origin, the second the destination; the route
 * for the chosen mode (driving, cycling or walking) is then fetched from the Directions web
 * service and drawn.
 */
public class MapsActivity extends ActionBarActivity {

    GoogleMap mMap;
    ArrayList<LatLng> markerPoints;
    Button btndriving, btncycling, btnwalking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        markerPoints = new ArrayList<LatLng>();
        SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mMap = fm.getMap();
        // Driving is the mode in effect until a mode button is pressed.
        mMap.setOnMapClickListener(new DrivingMapClickListener(this));

        btndriving = (Button) findViewById(R.id.btndriving);
        btncycling = (Button) findViewById(R.id.btncycling);
        btnwalking = (Button) findViewById(R.id.btnwalking);

        btndriving.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Replacing the listener is the whole mode switch; the buttons keep no other
                // state.
                mMap.setOnMapClickListener(new DrivingMapClickListener(MapsActivity.this));
            }
        });
        btncycling.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMap.setOnMapClickListener(new CyclingMapClickListener(MapsActivity.this));
            }
        });
        btnwalking.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMap.setOnMapClickListener(new WalkingMapClickListener(MapsActivity.this));
            }
        });
    }

    String getDirectionsUrl(LatLng origin, LatLng dest) {
        return directionsUrl(origin, dest, "driving");
    }

    String getDirectionsUrlbycycle(LatLng origin, LatLng dest) {
        return directionsUrl(origin, dest, "bicycling");
    }

    String getDirectionsUrlwalking(LatLng origin, LatLng dest) {
        return directionsUrl(origin, dest, "walking");
    }

    /**
     * Builds the request from plain coordinates: for origin 23.3441,85.3096 and mode walking the
     * query starts origin=23.3441,85.3096&destination= and ends &sensor=false&mode=walking, with
     * values joined as Double text and not URL-encoded.
     */
    private String directionsUrl(LatLng origin, LatLng dest, String mode) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String parameters = str_origin + "&" + str_dest + "&sensor=false&mode=" + mode;
        return "http://maps.googleapis.com/maps/api/directions/json?" + parameters;
    }

    /**
     * Downloads the Directions JSON for the given URL and draws the route through its steps.
     */
    class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... url) {
            // Lines are appended without their line breaks, which JSON does not need.
            StringBuilder data = new StringBuilder();
            try {
                HttpURLConnection urlConnection = (HttpURLConnection) new URL(url[0]).openConnection();
                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
                String line;
                while ((line = br.readLine()) != null) {
                    data.append(line);
                }
                br.close();
                urlConnection.disconnect();
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONArray routes = new JSONObject(result).getJSONArray("routes");
                for (int r = 0; r < routes.length(); r++) {
                    PolylineOptions lineOptions = new PolylineOptions();
                    JSONArray legs = routes.getJSONObject(r).getJSONArray("legs");
                    for (int l = 0; l < legs.length(); l++) {
                        JSONArray steps = legs.getJSONObject(l).getJSONArray("steps");
                        for (int s = 0; s < steps.length(); s++) {
                            JSONObject step = steps.getJSONObject(s);
                            // Each leg's first step also adds its start point, since every later
                            // step starts where the one before ended; a leg of three steps thus
                            // gives four points, and a second leg of two steps adds three more,
                            // seven in all.
                            if (s == 0) {
                                lineOptions.add(latLng(step.getJSONObject("start_location")));
                            }
                            lineOptions.add(latLng(step.getJSONObject("end_location")));
                        }
                    }
                    // A route is drawn only after all its legs parse; a parse error mid-route
                    // leaves earlier routes drawn and skips this and any later ones.
                    mMap.addPolyline(lineOptions);
                }
            } catch (Exception e) {
                Log.d("Route", e.toString());
            }
        }

        private LatLng latLng(JSONObject location) throws Exception {
            return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
        }
    }
}
