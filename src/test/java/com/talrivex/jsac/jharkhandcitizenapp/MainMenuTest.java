/*
 * Drives the main menu under Robolectric for one registered user and checks its three buttons.
 * View record first shows a no-record dialog and starts nothing, then opens the record list once a
 * row exists. Upload record opens locationonline while connected and shows a no-internet dialog
 * once the active network is cleared. Close asks to exit.
 */
package com.talrivex.jsac.jharkhandcitizenapp;

import static com.talrivex.jsac.jharkhandcitizenapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void eachButtonOpensItsScreenOrSaysWhyNot() {
        registered("Sita Devi", "9876500021");
        Main_Menu menu = Robolectric.buildActivity(Main_Menu.class).setup().get();

        click(menu, R.id.btnviewrecord);
        assertEquals("No Record Found", dialogMessage());
        assertNull(shadowOf(menu).getNextStartedActivity());
        // A single stored row is enough to let View record go on to the list.
        new myDBClass(menu).InsertData("1", "85", "23", "Utility", "Water Tank", "pond", "Sita Devi", "9876500021",
                "2026/1/1", "10:00:00", "");
        click(menu, R.id.btnviewrecord);
        follow(menu, viewrecord.class);

        click(menu, R.id.btnuploadrecord);
        follow(menu, locationonline.class);
        // Clearing the shadowed active network makes the menu see no connection for the rest of
        // this test.
        shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(menu, R.id.btnuploadrecord);
        assertEquals("You don't have Internet Connection,", dialogMessage());
        assertNull(shadowOf(menu).getNextStartedActivity());

        assertTrue(asksToExit(() -> menu.findViewById(R.id.btnclose).performClick()));
    }
}
