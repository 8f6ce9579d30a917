package com.talrivex.jsac.jharkhandcitizenapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.security.Permission;

import javax.imageio.ImageIO;

import standin.WebServiceStandIn;

/** Drives the app as a user does: the stand-in servers, dialogs, started screens, blocked exits. */
final class AppTestSupport {

    private static WebServiceStandIn standIn;

    private AppTestSupport() {
    }

    /** The web service stand-in on ports 8001 and 80, started once; tasks run as they start. */
    static synchronized WebServiceStandIn standIn() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        if (standIn == null) {
            standIn = new WebServiceStandIn(8001, 80);
            standIn.start();
        }
        return standIn;
    }

    static synchronized void stopStandIn() {
        standIn.stop();
        standIn = null;
    }

    /** Lets the replies of the web service calls reach the screens. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static String dialogMessage() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The screen that the last action started, asserted to be of this class and started up. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Runs the action with System.exit blocked and tells whether it asked to exit. */
    static boolean asksToExit(Runnable action) {
        final boolean[] asked = {false};
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                asked[0] = true;
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            action.run();
            idle();
        } catch (SecurityException e) {
            // the blocked exit, thrown out of a click that does not catch it
        } finally {
            System.setSecurityManager(old);
        }
        return asked[0];
    }

    /** A capture screen with GPS pressed twice before a fix holds one listener, and none once closed. */
    static void assertOneGpsListenerTillClosed(Class<? extends Activity> screen) {
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(screen).setup();
        ShadowLocationManager gps = shadowOf((LocationManager) opened.get().getSystemService(Context.LOCATION_SERVICE));
        click(opened.get(), R.id.btngpslocation);
        click(opened.get(), R.id.btngpslocation);
        assertEquals(1, gps.getLocationUpdateListeners().size());
        opened.destroy();
        assertEquals(0, gps.getLocationUpdateListeners().size());
    }

    /** A user registered earlier: the Register row that the registration screen stores. */
    static void registered(String name, String mobile) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication()
                .openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists Register(Name varchar,Mobile_no varchar,Email_add varchar,District varchar,ddate varchar,ttime varchar)");
        db.execSQL("insert into Register values(?,?,?,?,?,?)", new Object[]{name, mobile, "a@b.in", "Ranchi", "1/1/2026", "10:00:00"});
        db.close();
    }

    /**
     * On a capture screen: GPS with no fix yet, then a fix, then GPS again, which opens the
     * camera. Until the camera writes it, its file decodes to no image, as on a device.
     */
    static Intent openCamera(Activity screen) {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        click(screen, R.id.btngpslocation);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.3441);
        fix.setLongitude(85.3096);
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        click(screen, R.id.btngpslocation);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        return camera.intent;
    }

    /** The camera, opened as above, writes a 400x200 JPEG where it was asked to and returns. */
    static File takePhoto(Activity screen) throws Exception {
        Intent camera = openCamera(screen);
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        return photo;
    }

    /** The media provider's scan of a file shared with the camera. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            result.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return result;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
