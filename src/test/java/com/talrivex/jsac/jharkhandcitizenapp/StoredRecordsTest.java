/*
 * Works on two stored facility records for a registered user, each carrying the same small JPEG.
 * It opens a record through the main menu and the record list, then checks the detail screen's
 * fields. An upload sends the fields and the image to the service and marks the record in
 * tbl_Report. After that, a second upload sends nothing, and the dialog's positive button deletes
 * only that record. When the service does not answer, the record is neither marked nor removed.
 */
package com.talrivex.jsac.jharkhandcitizenapp;

import static com.talrivex.jsac.jharkhandcitizenapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class StoredRecordsTest {

    private WebServiceStandIn server;
    private String photo;

    @Before
    public void twoStoredRecords() throws Exception {
        server = standIn();
        // A real 100 by 50 JPEG, Base64-encoded, so the service's Base64 decode of Image1 succeeds
        // and the sent image can be compared with the stored one.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        photo = Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT);
        registered("Sita Devi", "9876500021");
        // A menu that is built but not set up serves as the context for inserting the two rows.
        myDBClass db = new myDBClass(Robolectric.buildActivity(Main_Menu.class).get());
        db.InsertData("1", "85.30", "23.34", "Utility", "Water Tank", "pond", "Sita Devi", "9876500021",
                "2026/1/1", "10:00:00", photo);
        db.InsertData("2", "85.31", "23.35", "Education", "School", "market", "Sita Devi", "9876500021",
                "2026/1/2", "11:30:00", photo);
    }

    /** Main menu, View record, and a tap on the record at this position. */
    private viewdetail openRecord(int position) {
        Main_Menu menu = Robolectric.buildActivity(Main_Menu.class).setup().get();
        click(menu, R.id.btnviewrecord);
        viewrecord list = follow(menu, viewrecord.class);
        ListView rows = (ListView) list.findViewById(R.id.listrecord);
        // Both rows inserted during setup must be listed before a row is tapped.
        assertEquals(2, rows.getCount());
        // The click gets the adapter's view for the same position, as a real tap on that row
        // would.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        return follow(list, viewdetail.class);
    }

    private static String text(viewdetail screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Tells whether a row with this Id is in tbl_Report. The table is created first if it is
     * missing, so the query also works before any upload has written to it.
     */
    private static boolean reported(viewdetail screen, String id) {
        SQLiteDatabase db = screen.openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_Report(Id INTEGER ,facility_type VARCHAR); ");
        return db.rawQuery("SELECT * FROM tbl_Report WHERE Id = ?", new String[]{id}).getCount() > 0;
    }

    @Test
    public void aTappedRecordIsShownUploadedAndThenDeleted() {
        viewdetail screen = openRecord(1);
        // Position 1 is the second inserted record, whose facility id is 2.
        assertEquals("2", text(screen, R.id.textfacility));
        assertEquals("2026/1/2 11:30:00 Sita Devi 9876500021 Education", text(screen, R.id.textdate) + " "
                + text(screen, R.id.texttime) + " " + text(screen, R.id.textname) + " "
                + text(screen, R.id.textmobileno) + " " + text(screen, R.id.facility_type));

        // The count is taken before the upload, so the new record is found by its index.
        int before = server.facilities().size();
        click(screen, R.id.btnonlineupload);
        assertEquals("Offline Data Successfully Saved on server ", dialogMessage());
        assertEquals(before + 1, server.facilities().size());
        Map<String, String> sent = server.facilities().get(before);
        assertEquals("85.31 23.35 School market 2026/1/2", sent.get("lon") + " " + sent.get("lat") + " "
                + sent.get("facility_Name") + " " + sent.get("remarks") + " " + sent.get("ddate"));
        // Base64.DEFAULT wraps its output into lines of 76 characters, so newlines are dropped on
        // both sides before comparing.
        assertEquals(photo.replace("\n", ""), sent.get("Image1").replace("\n", ""));
        // A successful upload adds the record's Id to tbl_Report.
        assertTrue(reported(screen, "2"));

        // Once the record is in tbl_Report, a second tap on upload sends nothing more.
        click(screen, R.id.btnonlineupload);
        assertEquals(before + 1, server.facilities().size());

        // The positive button of the latest dialog deletes the shown record, record 2, and then
        // leads to the exit prompt; record 1 stays.
        assertTrue(asksToExit(() -> dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertNull(new myDBClass(screen).SelectData("2"));
        assertNotNull(new myDBClass(screen).SelectData("1"));
    }

    @Test
    public void anUploadThatGetsNoReplyKeepsTheRecord() {
        viewdetail screen = openRecord(0);
        // With the service stopped the upload gets no reply. The app then reports a slow
        // connection, leaves the record out of tbl_Report and keeps it stored.
        stopStandIn();
        click(screen, R.id.btnonlineupload);
        assertEquals("Internet Connection Is Slow", dialogMessage());
        assertFalse(reported(screen, "1"));
        assertNotNull(new myDBClass(screen).SelectData("1"));
    }
}
