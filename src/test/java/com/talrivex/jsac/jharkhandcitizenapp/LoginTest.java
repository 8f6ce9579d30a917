package com.talrivex.jsac.jharkhandcitizenapp;

import static com.talrivex.jsac.jharkhandcitizenapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private WebServiceStandIn server;
    private Login login;

    /** Registers through the form, then opens Login from the start menu. */
    @Before
    public void registerThenOpenLogin() throws Exception {
        server = standIn();
        user_register form = RegistrationTest.openForm();
        RegistrationTest.fill(form, "Ravi Oraon", "9876500011", "ravi@example.in", 20);
        click(form, R.id.btn_register);
        // Login is opened from the start menu's login button, as a user reaches it.
        register_menu menu = Robolectric.buildActivity(register_menu.class).setup().get();
        click(menu, R.id.btn_login);
        login = follow(menu, Login.class);
    }

    @Test
    public void theOtpSentAtRegistrationLogsInAndOpensTheMainMenu() {
        type(login, R.id.textmobileno, "9876500011");
        type(login, R.id.textotp, server.otpFor("9876500011"));
        click(login, R.id.btnlogin);

        assertEquals("Registration Successful ", dialogMessage());
        Cursor c = login.openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null)
                .rawQuery("SELECT Mobileno, flag FROM login", null);
        assertTrue(c.moveToFirst());
        assertEquals("9876500011 1", c.getString(0) + " " + c.getString(1));
        // Dismissing the success dialog with its negative button is what opens the main menu.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        follow(login, Main_Menu.class);
    }

    @Test
    public void aWrongOtpOrAMissingFieldOpensNothing() {
        // The mobile is checked before the OTP, so a missing mobile is reported even with an OTP
        // typed.
        type(login, R.id.textotp, "1234");
        click(login, R.id.btnlogin);
        assertEquals("Enter Your Mobile Number", dialogMessage());

        type(login, R.id.textmobileno, "9876500011");
        type(login, R.id.textotp, "");
        click(login, R.id.btnlogin);
        assertEquals("Enter OTP ", dialogMessage());

        String otp = server.otpFor("9876500011");
        // Picks a code sure to differ from the issued OTP.
        type(login, R.id.textotp, otp.equals("1234") ? "4321" : "1234");
        click(login, R.id.btnlogin);
        assertEquals("Wrong OTP/Mobile Number ", dialogMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aFailedCallAfterASuccessfulLoginIsNotTakenForOne() {
        type(login, R.id.textmobileno, "9876500011");
        type(login, R.id.textotp, server.otpFor("9876500011"));
        click(login, R.id.btnlogin);
        assertEquals("Registration Successful ", dialogMessage());

        stopStandIn();
        type(login, R.id.textmobileno, "9876500099");
        click(login, R.id.btnlogin);
        assertEquals("Wrong OTP/Mobile Number ", dialogMessage());
        Cursor c = login.openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null)
                .rawQuery("SELECT Mobileno FROM login", null);
        assertTrue(c.moveToFirst());
        assertEquals("9876500011", c.getString(0));
    }
}
