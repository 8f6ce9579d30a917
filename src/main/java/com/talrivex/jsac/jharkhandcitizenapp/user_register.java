/*
 * Collects a name, mobile number, email and district, checks them on the UI thread, and sends them
 * to the User_Reg_OTP SOAP operation from a background task once the connection check passes. The
 * server's reply string decides what happens next. Codes 1 and 5 store the submitted fields with
 * the local date and time in the Register table of facility_db, then show a dialog whose OK button
 * finishes the activity and ends the process. Other codes at most show a message and leave the
 * form open. The table is created both in onCreate and before each insert, so the insert works
 * whichever path runs first.
 */
package com.talrivex.jsac.jharkhandcitizenapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class user_register extends ActionBarActivity
{
    EditText textname, textmobile, textemailaddress;
    Spinner spndistrict;
    Button btnclose, btnregister;
    /**
     * Not held open: onCreate opens and closes it, and onPostExecute reassigns and closes it again
     * around each insert.
     */
    SQLiteDatabase db = null;
    /**
     * Refreshed on each submission, just before the background task would start.
     */
    Boolean isInternetPresent = false;
    private Context mContext;
    // Connection detector class
    ConnectionDetector cd;
    /**
     * The progress dialog in SyncwithDatabase is built on this activity reference, so it attaches
     * to this screen's window rather than to the application context.
     */
    final Context context = this;
    private static final String URL = "http://soap.portal.example:8001/facilityservice/service.asmx";
    private static final String NAMESPACE = "http://soap.portal.example:8001/";
    /**
     * SOAP_ACTION is NAMESPACE followed by METHOD_NAME, so renaming the operation means changing
     * both constants.
     */
    private static final String METHOD_NAME = "User_Reg_OTP";
    private static final String SOAP_ACTION = "http://soap.portal.example:8001/User_Reg_OTP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        cd = new ConnectionDetector(getApplicationContext());
        // Only makes sure the Register schema exists; the handle is closed straight away and
        // reopened when a reply is stored.
        db = openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists Register(Name varchar,Mobile_no varchar,Email_add varchar,District varchar,ddate varchar,ttime varchar)");
        db.close();
        textname = (EditText)findViewById(R.id.textname);
        textmobile = (EditText)findViewById(R.id.textmobileno);
        textemailaddress = (EditText)findViewById(R.id.textemailaddress);
        btnregister = (Button)findViewById(R.id.btn_register);
        btnclose = (Button)findViewById(R.id.btnclose);
        spndistrict = (Spinner)findViewById(R.id.Spndistrictname);
        btnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }

        });

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // Finishing alone would only close this screen; the exit call that follows
                    // ends the whole process.
                    user_register.this.finish();
                    System.exit(0);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a dialog and moves
     * focus to that field. For example, a name of "Al" fails because its length of 2 is below 3,
     * and the mobile field is never reached. The task starts only when every check passes and the
     * connection check returns true.
     */
    private void submitForm() {

        String email = textemailaddress.getText().toString().trim();
        Long SpndistrictId  =spndistrict.getSelectedItemId();
        try {
            // Emptiness is tested on the trimmed text, but the length test uses the raw text, so "
            // Al" has length 4 and passes.
            if (textname.getText().toString().trim().isEmpty()|| textname.length() < 3) {
                showAlertDialog("Message", "Enter Full Name  ");
                textname.setFocusableInTouchMode(true);
                textname.requestFocus();
            }
            else if (textmobile.getText().toString().length()==0)
            {
                showAlertDialog("Message", "Enter Your Mobile Number");
                textmobile.setFocusableInTouchMode(true);
                textmobile.requestFocus();
            }
            else if (textmobile.getText().toString().length()<10)
            {
                showAlertDialog("Message", "Enter Minumum  10 Digit Mobile Number");
                textmobile.setFocusableInTouchMode(true);
                textmobile.requestFocus();
            }
            else if (textemailaddress.getText().toString().trim().isEmpty() || !isValidEmail(email))
            {
                showAlertDialog("Message", "Enter Valid Email Address   ");
                textemailaddress.setFocusableInTouchMode(true);
                textemailaddress.requestFocus();
            }
            else if(SpndistrictId==0)
            {
                showAlertDialog("Message", "Select District Name ");
                spndistrict.setFocusableInTouchMode(true);
                spndistrict.requestFocus();
            }
            else
            {
                // The connection is checked only at submit time, after all field checks have
                // passed.
                isInternetPresent = cd.isConnectingToInternet();
                if(isInternetPresent){
                    new SyncwithDatabase().execute();
                }
                else{
                    showAlertDialog("Alert", "You don't have Internet Connection,");
                }
            }

        }
        catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }
    //___________Email Validation______________
    private static boolean isValidEmail(String email) {
        // TextUtils.isEmpty rejects null or empty input, and matches() requires the whole string
        // to fit the platform email pattern, not just part of it.
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The OK listener is empty, but AlertDialog buttons close the dialog by default, so only the
     * message goes away and the form stays open.
     */
    public void showAlertDialog(String title, String message) {

        // Create alert Dialog
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        // Setting Dialog Title
        alertDialog.setTitle(title);
        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.alert);
        // Setting Dialog Message
        alertDialog.setMessage(message);
        // Setting Negative "OK" Button
        alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Reads the enclosing activity's views directly, so the values sent are whatever the form
     * holds when doInBackground runs.
     */
    public class SyncwithDatabase extends AsyncTask<Void, Void, String> {
        Context _context;
        String response = "";
        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("Saving the Data, Wait.......");
            progress.setIndeterminate(false);
            // A non-cancelable dialog blocks the form until onPostExecute dismisses it.
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            Calendar CurrentDateTime = Calendar.getInstance();
            int dd = CurrentDateTime.get(Calendar.DAY_OF_MONTH);
            // Calendar months start at 0, hence the +1. Day 5 of the third month gives "5/3/"
            // followed by the year, with no zero padding, while the time uses 24-hour HH:mm:ss.
            int mm = CurrentDateTime.get(Calendar.MONTH) + 1;
            int yy = CurrentDateTime.get(Calendar.YEAR);

            String Date1 = dd + "/" + mm + "/" + yy;
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            String Time1 = df.format(CurrentDateTime.getTime());
            // send data to server
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Name", textname.getText().toString());
            request.addProperty("Mobile_no", textmobile.getText().toString());
            request.addProperty("email_address", textemailaddress.getText().toString());
            // Sends the spinner's displayed text, not the item id that was checked in submitForm.
            request.addProperty("district_name", spndistrict.getSelectedItem().toString());
            request.addProperty("ddate", Date1);
            request.addProperty("ttime", Time1);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.bodyOut = request;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            // With dotNet set, ksoap2 shapes the request the way .NET ASMX services expect their
            // parameters.
            envelope.dotNet = true;
            try {
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                androidHttpTransport.debug = true;
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The reply is read as a single primitive, and its string form is the status code
                // that onPostExecute compares.
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                response = result.toString();
                Log.i("response", response);
            } catch (IOException e) {
                e.printStackTrace();
                // "10" (transport failure) and "20" (XML parse failure) are local codes.
                // onPostExecute asks the user to try again for them.
                response = "10";
            } catch (XmlPullParserException e) {
                response = "20";
            }
            return response;
        }

        @Override
        public void onPostExecute(String res)
        {
            try
            {
                // Dismissed before the reply is examined, so the progress dialog closes on every
                // code, including unknown ones.
                progress.dismiss();
                // Server codes: "1" means newly registered, "5" means already registered, "6"
                // means not authorised. The local failure codes "10" and "20" ask for a retry. Any
                // other value only dismisses the progress dialog.
                if (res.equals("1"))
                {
                    // The date and time are taken again here rather than reused from
                    // doInBackground, so the stored values can trail the sent ones by the length
                    // of the call.
                    String Name = textname.getText().toString();
                    String Mobile = textmobile.getText().toString();
                    String Email = textemailaddress.getText().toString();
                    String Spndistrict = spndistrict.getSelectedItem().toString();
                    Calendar CurrentDateTime = Calendar.getInstance();
                    int dd = CurrentDateTime.get(Calendar.DAY_OF_MONTH);
                    int mm = CurrentDateTime.get(Calendar.MONTH) + 1;
                    int yy = CurrentDateTime.get(Calendar.YEAR);

                    String Date1 = dd + "/" + mm + "/" + yy;
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                    String Time1 = df.format(CurrentDateTime.getTime());

                    db = openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
                    db.execSQL("create table if not exists Register(Name varchar,Mobile_no varchar,Email_add varchar,District varchar,ddate varchar,ttime varchar)");

                    // Values bind positionally to the six columns in creation order: name, mobile,
                    // email, district, date and time.
                    db.execSQL("insert into Register values(?,?,?,?,?,?)", new Object[]{Name, Mobile, Email, Spndistrict, Date1, Time1});
                    db.close();
                    showAlertDialogexit("Message", "Mobile Number Registration Successful ! \r\n OTP has been send to your Registered Mobile Number !");
                }
                else if (res.equals("5"))
                {
                    // Stores the same row as code 1. Because nothing checks for an existing entry,
                    // each reply of 5 adds another Register row for the same mobile number.
                    String Name = textname.getText().toString();
                    String Mobile = textmobile.getText().toString();
                    String Email = textemailaddress.getText().toString();
                    String Spndistrict = spndistrict.getSelectedItem().toString();
                    Calendar CurrentDateTime = Calendar.getInstance();
                    int dd = CurrentDateTime.get(Calendar.DAY_OF_MONTH);
                    int mm = CurrentDateTime.get(Calendar.MONTH) + 1;
                    int yy = CurrentDateTime.get(Calendar.YEAR);

                    String Date1 = dd + "/" + mm + "/" + yy;
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                    String Time1 = df.format(CurrentDateTime.getTime());

                    db = openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
                    db.execSQL("create table if not exists Register(Name varchar,Mobile_no varchar,Email_add varchar,District varchar,ddate varchar,ttime varchar)");

                    db.execSQL("insert into Register values(?,?,?,?,?,?)", new Object[]{Name, Mobile, Email, Spndistrict, Date1, Time1});
                    db.close();
                    showAlertDialogexit("Message", "Mobile Number Already Registered ! New OTP has been Sent to  Your Register Mobile Number");
                }
                else if (res.equals("6"))
                {
                    // The form stays open so the user can change the details and submit again.
                    showAlertDialog("Message", "You Are Not Authorized");
                }
                else if (res.equals("10") || res.equals("20"))
                {
                    showAlertDialog("Message", "Internet Connection Slow Try Again");
                }

            } catch (Exception e) {  Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show(); }
        }

    }

    /**
     * Same layout as showAlertDialog, but its OK button finishes the activity and ends the
     * process. Dismissing the dialog another way does neither, because the builder is left
     * cancelable.
     */
    public void showAlertDialogexit(String title, String message) {


        // Create alert Dialog
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        // Setting Dialog Title
        alertDialog.setTitle(title);
        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.alert);
        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Setting Negative "OK" Button
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                user_register.this.finish();
                System.exit(0);
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }
}
