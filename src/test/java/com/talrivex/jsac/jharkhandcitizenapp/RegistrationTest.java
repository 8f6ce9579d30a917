/*
 * Checks the registration form end to end against the local web service. A valid form stores the
 * user in the Register table, and the service makes an OTP for the number; the same number a
 * second time is reported as already registered. Bad input is refused by the form's own checks
 * before any call. An eleven-digit number passes the form but is refused by the service, and with
 * no network nothing is sent.
 */
package com.talrivex.jsac.jharkhandcitizenapp;

import static com.talrivex.jsac.jharkhandcitizenapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private WebServiceStandIn server;

    @Before
    public void startStandIn() throws Exception {
        server = standIn();
    }

    /**
     * Reaches the form the way a user does, through the registration menu's button, and returns
     * the started user_register activity.
     */
    static user_register openForm() {
        register_menu menu = Robolectric.buildActivity(register_menu.class).setup().get();
        click(menu, R.id.btn_registration);
        return follow(menu, user_register.class);
    }

    /**
     * Types the three text fields and picks the district by its position in the spinner: position
     * 0 is the unselected choice the form refuses, and position 20 is stored as Ranchi.
     */
    static void fill(user_register form, String name, String mobile, String email, int district) {
        type(form, R.id.textname, name);
        type(form, R.id.textmobileno, mobile);
        type(form, R.id.textemailaddress, email);
        ((Spinner) form.findViewById(R.id.Spndistrictname)).setSelection(district);
    }

    @Test
    public void registrationStoresTheUserAndTheServiceSendsAnOtp() {
        user_register form = openForm();
        fill(form, "Asha Kumari", "9876500001", "asha@example.in", 20);
        click(form, R.id.btn_register);

        // The service keeps an OTP only for a ten-digit number it was asked to register, so a
        // non-null OTP shows that the request reached it.
        assertNotNull(server.otpFor("9876500001"));
        assertTrue(dialogMessage().startsWith("Mobile Number Registration Successful !"));
        // The user row is read straight from the Register table in facility_db.
        SQLiteDatabase db = form.openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT Name, Mobile_no, Email_add, District FROM Register", null);
        assertTrue(c.moveToFirst());
        assertEquals("Asha Kumari|9876500001|asha@example.in|Ranchi",
                c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
        // The negative button of the success dialog leads to the exit prompt.
        assertTrue(asksToExit(() -> dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()));

        // The service's registered set already holds this number, so it answers 5 rather than 1,
        // and the form shows Already Registered.
        user_register again = openForm();
        fill(again, "Asha Kumari", "9876500001", "asha@example.in", 20);
        click(again, R.id.btn_register);
        assertTrue(dialogMessage().startsWith("Mobile Number Already Registered !"));
    }

    @Test
    public void theFormRefusesWhatFailsItsChecksAndTheServiceRefusesAnUnknownNumber() {
        user_register form = openForm();
        // Each refusal below comes from a form check, in order: a two-letter name, a five-digit
        // mobile, an email without @, then no district.
        fill(form, "Ab", "9876500002", "asha@example.in", 3);
        click(form, R.id.btn_register);
        assertEquals("Enter Full Name  ", dialogMessage());

        fill(form, "Asha Kumari", "98765", "asha@example.in", 3);
        click(form, R.id.btn_register);
        assertEquals("Enter Minumum  10 Digit Mobile Number", dialogMessage());

        fill(form, "Asha Kumari", "9876500002", "asha.example.in", 3);
        click(form, R.id.btn_register);
        assertEquals("Enter Valid Email Address   ", dialogMessage());

        fill(form, "Asha Kumari", "9876500002", "asha@example.in", 0);
        click(form, R.id.btn_register);
        assertEquals("Select District Name ", dialogMessage());
        // No OTP for the number shows that none of those four refusals reached the service.
        assertNull(server.otpFor("9876500002"));

        // Eleven digits pass the form's minimum of ten, but the service answers 6 for anything
        // other than exactly ten digits, which is shown as not authorized.
        fill(form, "Asha Kumari", "98765000021", "asha@example.in", 3);
        click(form, R.id.btn_register);
        assertEquals("You Are Not Authorized", dialogMessage());

        // With no active network the form stops before calling the service, so even valid input
        // gets no OTP.
        shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fill(form, "Asha Kumari", "9876500002", "asha@example.in", 3);
        click(form, R.id.btn_register);
        assertEquals("You don't have Internet Connection,", dialogMessage());
        assertNull(server.otpFor("9876500002"));
    }
}
