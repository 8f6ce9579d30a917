/*
 * Opens the map screen with the local web service running and checks how taps build a route. The
 * chosen travel mode goes into the Directions request. The first two taps get blue and yellow
 * markers, and the reply draws a line. A third tap clears the map and starts a new pair. A second
 * test checks that the three URL builders differ only in the mode parameter.
 */
package com.talrivex.jsac.jharkhandcitizenapp;

import static com.talrivex.jsac.jharkhandcitizenapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    private WebServiceStandIn server;
    private MapsActivity maps;

    @Before
    public void openTheMap() throws Exception {
        server = standIn();
        maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
    }

    @Test
    public void twoTapsDrawTheRouteOfTheChosenModeAndAThirdStartsOver() {
        click(maps, R.id.btnwalking);
        GoogleMap map = maps.mMap;
        // Requests already recorded are counted first, so the check below reads the one caused by
        // this pair of taps.
        int asked = server.directionsRequests().size();
        map.click(new LatLng(23.3441, 85.3096));
        map.click(new LatLng(23.3700, 85.3250));
        idle();

        assertEquals(BitmapDescriptorFactory.HUE_BLUE, map.getMarkers().get(0).getIcon().getHue(), 0);
        assertEquals(BitmapDescriptorFactory.HUE_YELLOW, map.getMarkers().get(1).getIcon().getHue(), 0);
        // The taps' coordinates come back without trailing zeros: 23.3700 is sent as 23.37 and
        // 85.3250 as 85.325.
        assertEquals("origin=23.3441,85.3096&destination=23.37,85.325&sensor=false&mode=walking",
                server.directionsRequests().get(asked));
        List<LatLng> route = map.getPolylines().get(0).getPoints();
        // The service answers with one step, so the line has two points: the first tap as its
        // start and the second tap as its end.
        assertEquals(2, route.size());
        assertEquals(23.3441, route.get(0).latitude, 1e-9);
        assertEquals(85.325, route.get(1).longitude, 1e-9);

        map.click(new LatLng(23.40, 85.40));
        // The third tap removes both markers and the line, then marks the new point as the first
        // of a new pair.
        assertEquals(1, map.getMarkers().size());
        assertEquals(0, map.getPolylines().size());
        assertEquals(1, maps.markerPoints.size());
    }

    @Test
    public void eachModeAsksForItsOwnDirections() {
        LatLng a = new LatLng(23.1, 85.2);
        LatLng b = new LatLng(23.3, 85.4);
        String base = "http://maps.googleapis.com/maps/api/directions/json?origin=23.1,85.2&destination=23.3,85.4&sensor=false&mode=";
        assertEquals(base + "driving", maps.getDirectionsUrl(a, b));
        assertEquals(base + "bicycling", maps.getDirectionsUrlbycycle(a, b));
        assertEquals(base + "walking", maps.getDirectionsUrlwalking(a, b));
    }
}
