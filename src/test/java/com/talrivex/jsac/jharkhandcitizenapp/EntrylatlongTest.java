/*
 * Drives the facility capture screen as a registered user would, from the main menu's add-record
 * button through GPS, camera, spinners and remarks to the save. The tests check the local row
 * written, the order in which save refuses missing input, the refusal of an Id already stored, the
 * GPS listener's lifetime, and a cancelled photo. Location and photo come from the shared support
 * helpers, whose fix is 23.3441, 85.3096.
 */
package com.talrivex.jsac.jharkhandcitizenapp;

import static com.talrivex.jsac.jharkhandcitizenapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class EntrylatlongTest {

    private Main_Menu menu;

    @Before
    public void registeredUserAtTheMainMenu() {
        // The stored name and mobile are what a saved row carries in its Name and Mobileno
        // columns.
        registered("Sita Devi", "9876500021");
        menu = Robolectric.buildActivity(Main_Menu.class).setup().get();
    }

    private Entrylatlong addRecord() {
        click(menu, R.id.btnaddrecord);
        return follow(menu, Entrylatlong.class);
    }

    /**
     * Selects the item by its text and idles the main looper so selection listeners run; fails the
     * test if the spinner does not offer it.
     */
    static void choose(android.app.Activity screen, int spinner, String item) {
        Spinner s = (Spinner) screen.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).equals(item)) {
                s.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    @Test
    public void aCapturedFacilityIsSavedWithItsPositionAndPhoto() throws Exception {
        Entrylatlong screen = addRecord();
        // With no rows stored the screen offers Id 1.
        assertEquals("1", ((TextView) screen.findViewById(R.id.textid)).getText().toString());

        takePhoto(screen);
        // The fix given in openCamera, longitude first as the screen shows it.
        assertEquals("85.3096", ((TextView) screen.findViewById(R.id.textlong)).getText().toString());
        assertEquals("23.3441", ((TextView) screen.findViewById(R.id.textlat)).getText().toString());
        assertNotNull(((ImageView) screen.findViewById(R.id.image)).getDrawable());
        choose(screen, R.id.Spnfacilitytype, "Education");
        choose(screen, R.id.Spnfacilityname, "School");
        type(screen, R.id.input_remarks, "Middle school near the market");
        click(screen, R.id.btnsave);

        assertEquals("Record Added Successfully ", dialogMessage());
        // Columns 1 to 7 are lon, lat, type, name, remarks, then the registered user's name and
        // mobile.
        String[] row = new myDBClass(screen).SelectData("1");
        assertEquals("85.3096|23.3441|Education|School|Middle school near the market|Sita Devi|9876500021",
                String.join("|", row[1], row[2], row[3], row[4], row[5], row[6], row[7]));
        BufferedImage stored = ImageIO.read(new ByteArrayInputStream(Base64.decode(row[10], Base64.DEFAULT)));
        // The 400x200 photo is stored at a quarter of each side, 100x50, as Base64 in the Image
        // column.
        assertEquals(100, stored.getWidth());
        assertEquals(50, stored.getHeight());
        // Confirming the success dialog asks the app to exit, which the helper blocks and reports.
        assertTrue(asksToExit(() -> dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()));

        // A fresh screen after one saved row offers the next Id.
        assertEquals("2", ((TextView) addRecord().findViewById(R.id.textid)).getText().toString());
    }

    @Test
    public void gpsAndSaveRefuseWhatIsMissingInOrderAndAnIdAlreadyStored() throws Exception {
        Entrylatlong screen = addRecord();
        LocationManager lm = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the GPS button offers the location settings instead of listening.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(screen, R.id.btngpslocation);
        assertEquals("GPS is not enabled. Do you want to go to settings menu?", dialogMessage());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        click(screen, R.id.btnsave);
        assertEquals("Please Click on Capture Image  Button", dialogMessage());
        click(screen, R.id.btngpslocation);
        // GPS with no fix yet shows a wait message and leaves longitude at 0.0, which save still
        // treats as no capture.
        assertEquals("Please Wait ", dialogMessage());
        assertEquals("0.0", ((TextView) screen.findViewById(R.id.textlong)).getText().toString());
        click(screen, R.id.btnsave);
        assertEquals("Please Click on Capture Image  Button", dialogMessage());
        type(screen, R.id.textlong, "85.1");
        type(screen, R.id.textlat, "23.1");
        // Typed coordinates pass the first check, so the refusal moves on to the missing photo.
        click(screen, R.id.btnsave);
        assertEquals(" Take location Image ", dialogMessage());

        takePhoto(screen);
        click(screen, R.id.btnsave);
        assertEquals("Select Facility Type ", dialogMessage());
        choose(screen, R.id.Spnfacilitytype, "Utility");
        click(screen, R.id.btnsave);
        assertEquals("Select Facility Name", dialogMessage());
        choose(screen, R.id.Spnfacilityname, "Water Tank");
        click(screen, R.id.btnsave);
        assertEquals("Please Enter Name of Location With Remarks", dialogMessage());

        // Stores a row under Id 1, the Id the screen still shows, so the otherwise complete save
        // collides.
        new myDBClass(screen).InsertData("1", "85", "23", "Utility", "Water Tank", "old", "Sita Devi", "9876500021",
                "2026/1/1", "10:00:00", "");
        type(screen, R.id.input_remarks, "Tank by the pond");
        click(screen, R.id.btnsave);
        assertEquals("Data ID already exists!", dialogMessage());
        // Column 5, remarks, still holds old: the refused save overwrote nothing.
        assertEquals("old", new myDBClass(screen).SelectData("1")[5]);
    }

    @Test
    public void gpsPressedBeforeAFixKeepsOneListenerTillTheScreenCloses() {
        assertOneGpsListenerTillClosed(Entrylatlong.class);
    }

    @Test
    public void aCancelledPhotoIsAskedForAgainAndNothingIsSaved() {
        Entrylatlong screen = addRecord();
        // The camera returns cancelled after a fix, so only the photo is missing.
        shadowOf(screen).receiveResult(openCamera(screen), Activity.RESULT_CANCELED, new Intent());
        choose(screen, R.id.Spnfacilitytype, "Education");
        choose(screen, R.id.Spnfacilityname, "School");
        type(screen, R.id.input_remarks, "Middle school near the market");
        click(screen, R.id.btnsave);

        assertEquals(" Take location Image ", dialogMessage());
        assertNull(new myDBClass(screen).SelectData("1"));
    }
}
