/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps), a renderer and a Google
 * service that are not to be had here: a plain map that keeps what is drawn on it, with only the
 * members this app calls. See README.md, "Stand-ins".
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The fragment that shows the map: here a plain view, and the GoogleMap behind it. */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.rgb(170, 211, 223));
        return view;
    }

    public GoogleMap getMap() {
        return map;
    }
}
