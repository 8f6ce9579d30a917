/*
 * Shows one stored facility record, loaded from the MemID intent extra through
 * myDBClass.SelectData, and uploads it to the Insert_facility SOAP operation. ShowData copies the
 * record into the views and into the fields the background task sends, so it must run before any
 * upload. The tbl_Report table in facility_db lists ids that have already been reported. The
 * upload button sends only when no row there matches the id shown in textfacility. A reply of 1
 * adds that id, then shows a dialog that leads to Delete_Data and ends the process.
 */
package com.talrivex.jsac.jharkhandcitizenapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class viewdetail extends ActionBarActivity {

    Button btnonlineupload,btnclose;
    TextView textfacility;
    EditText textname,textmobileno,textdate,texttime,facility_type;
    private static final String URL = "http://soap.portal.example:8001/facilityservice/service.asmx";
    private static final String NAMESPACE = "http://soap.portal.example:8001/";
    private static final String METHOD_NAME ="Insert_facility";
    private static final String SOAP_ACTION = "http://soap.portal.example:8001/Insert_facility";

    /**
     * Filled only by ShowData; they stay null when SelectData returns null.
     */
    String lon,lat,facility_type_txt,facility_Name,facility_remarks_name,name,mobileno,ddate,ttime,encImage1;
    SQLiteDatabase db;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    private String TAG = "PGGURU";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewdetail);

        cd = new ConnectionDetector(getApplicationContext());

        textfacility = (TextView)findViewById(R.id.textfacility);
        textname = (EditText)findViewById(R.id.textname);
        textmobileno = (EditText)findViewById(R.id.textmobileno);
        facility_type = (EditText)findViewById(R.id.facility_type);
        textdate = (EditText)findViewById(R.id.textdate);
        texttime = (EditText)findViewById(R.id.texttime);

        btnonlineupload = (Button)findViewById(R.id.btnonlineupload);
        btnclose = (Button)findViewById(R.id.btnclose);

        btnonlineupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The lookup uses the id text shown in textfacility. If it shows 12, the query is
                // Id=12, and any matching row makes the click end with no message.
                db = openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
                db.execSQL("CREATE TABLE IF NOT EXISTS tbl_Report(Id INTEGER ,facility_type VARCHAR); ");
                Cursor c=db.rawQuery("SELECT * FROM tbl_Report WHERE Id="+textfacility.getText(), null);
                c.moveToFirst();
                // Only the row count matters; the result of moveToFirst is not used.
                int row_count=c.getCount();
                c.close();
                db.close();
                // upload only records not yet reported
                if(row_count == 0)
                {
                    // Upload starts only for an unreported id and when the connection check
                    // returns true.
                    isInternetPresent = cd.isConnectingToInternet();
                    if(isInternetPresent){
                        new SyncwithDatabase().execute();
                    }
                    else{
                        showAlertDialog("Alert", "You don't have Internet Connection,");
                    }
                }
            }

        });

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try
                {
                    viewdetail.this.finish();
                }
                catch(Exception e)
                {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }

            }
        });

        // The record key comes from the MemID extra of the launching intent.
        String MemID=getIntent().getStringExtra("MemID");
        ShowData(MemID);

        cd = new ConnectionDetector(getApplicationContext());
    }

    /**
     * Index order is fixed by SelectData, and the array needs at least 11 entries. The views
     * show the date, time, name, mobile and type (indexes 8, 9, 6, 7 and 3); every index fills
     * its upload field.
     */
    private void ShowData(String MemID) {

        myDBClass myDb = new myDBClass(this);
        String[] arrData = myDb.SelectData(MemID);
        if (arrData != null) {

            textfacility.setText(arrData[0]);
            textdate.setText(arrData[8]);
            texttime.setText(arrData[9]);
            textname.setText(arrData[6]);
            textmobileno.setText(arrData[7]);
            facility_type.setText(arrData[3]);

            lon=arrData[1];
            lat=arrData[2];
            facility_type_txt=arrData[3];
            facility_Name=arrData[4];
            facility_remarks_name=arrData[5];

            name=arrData[6];
            mobileno=arrData[7];
            ddate=arrData[8];
            ttime=arrData[9];

            encImage1=arrData[10];
        }
    }

    /**
     * Marks the shown id as reported. SQLite's INTEGER affinity stores numeric text such as "12"
     * as the integer 12, so the later Id=12 lookups match it.
     */
    private void record_insert_report()
    {
        db=openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_Report(Id INTEGER ,facility_type VARCHAR); ");
        db.execSQL("INSERT INTO tbl_Report VALUES(?,?);", new Object[]{textfacility.getText().toString(), facility_type_txt.toString()});
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and it always leads to
     * Delete_Data and a process exit.
     */
    private void showDialogonline() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setTitle("Message");
        // set dialog message
        alertDialogBuilder
                .setMessage("Offline Data Successfully Saved on server ")
                .setCancelable(false)
                .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id)
                    {
                        // Runs after record_insert_report has added the id, so Delete_Data's check
                        // on tbl_Report finds a row.
                        Delete_Data();
                        viewdetail.this.finish();
                        System.exit(0);
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    //**********************************Delete Data********************************

    public  void Delete_Data()
    {
        try
        {
            db = openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_Report(Id INTEGER ,facility_type VARCHAR); ");
            Cursor c = db.rawQuery("SELECT * FROM tbl_Report WHERE Id=" + textfacility.getText(), null);
            c.moveToFirst();
            int row_count = c.getCount();
            // A row in tbl_Report for this id is the condition for removing the same id from
            // tblfacility, clearing the view and ending the process.
            if (row_count != 0)
            {
                db = openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
                // delete data with condition
                db.execSQL("DELETE FROM tblfacility WHERE Id = " + textfacility.getText());
                textfacility.setText("");
                viewdetail.this.finish();
                System.exit(0);
            }


        }
        catch (Exception e) {
            // Any database error, such as a missing table, is reduced to a toast, and the activity
            // stays open.
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * OK only closes the dialog, so the record stays on screen and the upload can be tried again.
     */
    public void showAlertDialog(String title, String message) {

        // Create alert Dialog
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Setting Negative "OK" Button
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }


    //...............................SyncwithDatabase..............................
    public class SyncwithDatabase extends AsyncTask<Void, Void, String> {
        Context _context;
        String response = "";
        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // Built on the activity itself so that it can be shown over this screen; it is not
            // cancelable, which holds the user until onPostExecute dismisses it.
            progress = new ProgressDialog(viewdetail.this);
            progress.setMessage("Data Saving Wait........");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(Void... arg0)
        {
            // The ten properties come from the fields set in ShowData, with Image1 taken from
            // index 10. Their names must match the server operation's parameter names.
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("lon",lon);
            request.addProperty("lat",lat);
            request.addProperty("facility_type",facility_type_txt);
            request.addProperty("facility_Name",facility_Name);
            request.addProperty("remarks",facility_remarks_name);
            request.addProperty("name",name);
            request.addProperty("mobileno",mobileno);
            request.addProperty("ddate",ddate);
            request.addProperty("ttime",ttime);
            request.addProperty("Image1",encImage1);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.bodyOut = request;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            envelope.dotNet = true;
            try {
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                androidHttpTransport.debug = true;
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive)envelope.getResponse();
                response = result.toString();
                Log.i("response", response);
            } catch (IOException e) {
                e.printStackTrace();
                // Same local codes as in registration: "10" for a transport failure and "20" for
                // an XML parse failure.
                response = "10";
            } catch (XmlPullParserException e) {
                response = "20";
            }
            return response;
        }

        @Override
        public void onPostExecute(String res) {
            progress.dismiss();
            // Only "1" counts as success. Every other reply, including 10, 20 and any server code,
            // shows the same message and leaves tbl_Report unchanged, so the record can be
            // uploaded again.
            if (res.equals("1"))
            {
                // The id is recorded before the dialog appears because the dialog's OK handler
                // relies on that row being present.
                record_insert_report();
                showDialogonline();
            }
            else
            {
                showAlertDialog(" Message", "Internet Connection Is Slow");
            }
        }
    }

}
