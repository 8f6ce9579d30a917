package com.talrivex.jsac.jharkhandcitizenapp;

import static com.talrivex.jsac.jharkhandcitizenapp.AppTestSupport.*;
import static com.talrivex.jsac.jharkhandcitizenapp.EntrylatlongTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class LocationOnlineTest {

    private WebServiceStandIn server;
    private locationonline screen;

    @Before
    public void registeredUserOpensUploadOnline() throws Exception {
        server = standIn();
        registered("Sita Devi", "9876500021");
        Main_Menu menu = Robolectric.buildActivity(Main_Menu.class).setup().get();
        click(menu, R.id.btnuploadrecord);
        screen = follow(menu, locationonline.class);
    }

    private void captureHealthCentre() throws Exception {
        takePhoto(screen);
        choose(screen, R.id.Spnfacilitytype, "Health Service");
        choose(screen, R.id.Spnfacilityname, "Hospital");
        type(screen, R.id.input_remarks, "Sadar hospital");
    }

    @Test
    public void aCapturedFacilityIsSentAtOnce() throws Exception {
        captureHealthCentre();
        // Counting first makes the new facility the entry at index before, whatever earlier tests
        // sent.
        int before = server.facilities().size();
        click(screen, R.id.btnsaveonline);

        assertEquals(" Online Data Save Successfully ", dialogMessage());
        Map<String, String> sent = server.facilities().get(before);
        // The service's fields are named name and mobileno in lower case, unlike the local table's
        // columns.
        assertEquals("85.3096 23.3441 Health Service Hospital Sadar hospital Sita Devi 9876500021",
                String.join(" ", sent.get("lon"), sent.get("lat"), sent.get("facility_type"),
                        sent.get("facility_Name"), sent.get("remarks"), sent.get("name"), sent.get("mobileno")));
        // Image1 carries the photo as Base64, scaled from 400 to 100 wide as in local saves.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.decode(sent.get("Image1"), Base64.DEFAULT)));
        assertEquals(100, image.getWidth());
        // Here the negative button of the success dialog is the one that asks to exit.
        assertTrue(asksToExit(() -> dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()));
    }

    @Test
    public void saveRefusesWhatIsMissingAndAFailedCallAsksToTryAgain() throws Exception {
        // Nothing is captured yet, so the first check to refuse is the capture one.
        click(screen, R.id.btnsaveonline);
        assertEquals("Please Click on Capture Image  Button", dialogMessage());
        takePhoto(screen);
        click(screen, R.id.btnsaveonline);
        assertEquals("Select Facility Type ", dialogMessage());

        captureHealthCentre();
        stopStandIn();
        click(screen, R.id.btnsaveonline);
        assertEquals("Internet Connection Slow Try Again", dialogMessage());
    }

    @Test
    public void gpsPressedBeforeAFixKeepsOneListenerTillTheScreenCloses() {
        assertOneGpsListenerTillClosed(locationonline.class);
    }

    @Test
    public void aCancelledPhotoIsAskedForAgainAndNothingIsSent() {
        shadowOf(screen).receiveResult(openCamera(screen), Activity.RESULT_CANCELED, new Intent());
        choose(screen, R.id.Spnfacilitytype, "Health Service");
        choose(screen, R.id.Spnfacilityname, "Hospital");
        type(screen, R.id.input_remarks, "Sadar hospital");
        int before = server.facilities().size();
        click(screen, R.id.btnsaveonline);

        assertEquals(" Take location Image ", dialogMessage());
        assertEquals(before, server.facilities().size());
    }
}
