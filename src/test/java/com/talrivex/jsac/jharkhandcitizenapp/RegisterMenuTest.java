/*
 * Opens the registration menu with no number registered and checks its three buttons. Login shows
 * an alert asking to register the mobile number. Registration starts the user_register form. Close
 * asks to exit.
 */
package com.talrivex.jsac.jharkhandcitizenapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterMenuTest {

    @Test
    public void loginWithoutRegistrationAsksToRegisterRegistrationOpensTheFormAndCloseExits() {
        register_menu menu = Robolectric.buildActivity(register_menu.class).setup().get();

        menu.findViewById(R.id.btn_login).performClick();
        // The alert is read back through Robolectric's record of the latest dialog, and its text
        // through the platform's android.R.id.message view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Register Your Mobile Number",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        menu.findViewById(R.id.btn_registration).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(user_register.class.getName(), next.getComponent().getClassName());

        assertTrue(AppTestSupport.asksToExit(() -> menu.findViewById(R.id.btn_close).performClick()));
    }
}
