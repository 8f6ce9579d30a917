/*
 * Collects a mobile number and an OTP, checks them on screen, and sends both to a SOAP web service
 * on a background thread. The click handler copies the inputs into the fields Mobileno and status
 * before starting AsyncLoginWSCall. Its doInBackground calls invokeJSONLogin, which leaves the
 * reply text in the static responseJSON, and onPostExecute reads it back on the UI thread. A reply
 * of exactly "true" replaces the single row of the local login table with the number and flag '1',
 * then shows a dialog whose OK opens Main_Menu; any other outcome shows an error dialog.
 */
package com.talrivex.jsac.jharkhandcitizenapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Login extends ActionBarActivity {
    ConnectionDetector cd;
    Button btnlogin;
    EditText textmobileno,textotp;
    Button btnclose;
    SQLiteDatabase db = null;
    final Context context = this;
    private static final String NAMESPACE = "http://soap-host.example:8001/";
    private static final String URL = "http://soap-host.example:8001/facility/service.asmx";

    private static final String METHOD_NAME = "User_verfication";

    /**
     * The SOAP action is built as NAMESPACE followed by the method name, so the trailing slash in
     * NAMESPACE is what separates the two parts.
     */
    private static final String SOAP_ACTION = NAMESPACE;
    /**
     * Static, so one reply slot is shared by every Login instance; invokeJSONLogin writes it on
     * the worker thread and onPostExecute reads it after the call ends. It holds the reply's text
     * form, not parsed data.
     */
    private static String responseJSON;
    private String TAG = "PGGURU";
    /**
     * status carries the OTP text; both fields are filled just before the task starts and read by
     * doInBackground.
     */
    String status,Mobileno;

    Boolean isInternetPresent = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        cd = new ConnectionDetector(getApplicationContext());

        db = openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
        // Only makes sure the Register table exists; nothing in this screen reads or writes it.
        db.execSQL("create table if not exists Register(Name varchar,Mobile_no varchar,Email_add varchar,District varchar,ddate varchar,ttime varchar)");
        db.close();

        textmobileno=(EditText)findViewById(R.id.textmobileno);
        textotp=(EditText)findViewById(R.id.textotp);
        btnlogin=(Button)findViewById(R.id.btnlogin);
        btnclose=(Button)findViewById(R.id.btnclose);

        btnlogin.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
                // The checks run in order and stop at the first failure, so the length message
                // only covers 1 to 9 characters. Length counts characters, not digits: "98765
                // 4321" has 10 and passes.
                if (textmobileno.getText().toString().length()==0  )
                {
                    showAlertDialog("Message","Enter Your Mobile Number");
                    textmobileno.setFocusableInTouchMode(true);
                    textmobileno.requestFocus();
                }
                else
                if (textmobileno.getText().toString().length()<10 )
                {
                    showAlertDialog("Message","Enter Minumum  10 Digit Mobile Number");
                    textmobileno.setFocusableInTouchMode(true);
                    textmobileno.requestFocus();
                }
                else
                if (textotp.getText().toString().length()==0 )
                {
                    showAlertDialog("Message","Enter OTP ");
                    textotp.setFocusableInTouchMode(true);
                    textotp.requestFocus();
                }
                else
                {
                    // get Internet status
                    isInternetPresent = cd.isConnectingToInternet();

                    // check for Internet status
                    if (isInternetPresent) {
                        // Copied here on the UI thread because doInBackground ignores its params
                        // and reads these fields instead.
                        Mobileno=textmobileno.getText().toString();
                        status=textotp.getText().toString();
                        AsyncLoginWSCall task = new AsyncLoginWSCall();
                        task.execute();
                    }
                    else
                    {
                        showAlertDialog("Message","You don't have Internet Connection,");
                    }

                }
            }
        });
        btnclose.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
                try {
                    finish();
                    // System.exit ends the whole process, not just this screen.
                    System.exit(0);
                }
                catch(Exception e){Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();}
            }
        });
    }
    /**
     * Sends two string properties, Mobile_no and status, in a blocking call, so it must run off
     * the UI thread. The METHOD_NAME parameter hides the constant of the same name; the caller
     * passes that constant in.
     */
    public void invokeJSONLogin(String Mobile_no,String status,String METHOD_NAME) {
        // Create request
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        // Property which holds input parameters
        PropertyInfo paramPI = new PropertyInfo();
        // Set Name
        paramPI.setName("Mobile_no");
        // Set Value
        paramPI.setValue(Mobile_no);
        // Set dataType
        paramPI.setType(String.class);
        // Add the property to request object
        request.addProperty(paramPI);

        // Property which holds input parameters
        PropertyInfo paramPI1 = new PropertyInfo();
        // Set Name
        paramPI1.setName("status");
        // Set Value
        paramPI1.setValue(status);
        // Set dataType
        paramPI1.setType(String.class);
        // Add the property to request object
        request.addProperty(paramPI1);
        // Create envelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // Makes ksoap2 encode the request the way an ASP.NET .asmx service expects, with the
        // parameters in the service namespace.
        envelope.dotNet = true;
        // Set output SOAP object
        envelope.setOutputSoapObject(request);
        // Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        // A call that fails leaves no reply, so an earlier success is not read again
        responseJSON = null;
        // Any failure, such as no network, a timeout, or a reply that is not a SoapPrimitive and
        // fails the cast, is caught and only printed, leaving responseJSON null.
        try {
            // Invoke web service
            androidHttpTransport.call(SOAP_ACTION + METHOD_NAME, envelope);
            // Get the response
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            // Store the response in the static field
            responseJSON = response.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Login AsyncTask
    private class AsyncLoginWSCall extends AsyncTask<String, Void, Void> {
        ProgressDialog progress;
        Context _context;
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // The activity itself is the context because a dialog needs an activity window. Not
            // cancelable, so the user waits until onPostExecute dismisses it.
            progress=new ProgressDialog(Login.this.context);
            progress.setMessage(" Please Wait........");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }
        @Override
        protected Void doInBackground(String... params1) {
            Log.i(TAG, "doInBackground");
            invokeJSONLogin(Mobileno,status, METHOD_NAME);
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            Log.i(TAG, "onPostExecute");
            progress.dismiss();
            // The null check comes first so a failed call falls to the error branch. The match is
            // exact: "True" or "true " counts as failure.
            if(responseJSON != null && responseJSON.equals("true")) {

                db = openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
                db.execSQL("create table if not exists login(Mobileno varchar,flag varchar)");
                // Clearing before the insert keeps at most one row, so a later login replaces the
                // earlier number. The number is bound through ? rather than joined into the SQL.
                db.execSQL("DELETE FROM login");
                db.execSQL("insert into login values(?,'1')", new Object[]{Mobileno});
                db.close();
                // The OK button of this dialog is what opens Main_Menu.
                showAlertDialogexit("Message","Registration Successful ");

            }else
            showAlertDialog("Message","Wrong OTP/Mobile Number ");
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            Log.i(TAG, "onProgressUpdate");
        }
    }
    public void showAlertDialog(String title,String message){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        // Setting Dialog Title
        alertDialog.setTitle(title);
        // Setting Dialog Icon
        alertDialog.setIcon(R.drawable.alert);
        // Setting Dialog Message
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }
    /**
     * Unlike showAlertDialog, OK starts Main_Menu. Login is not finished, so it stays beneath
     * Main_Menu on the back stack.
     */
    public void showAlertDialogexit(String title, String message){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        // Setting Dialog Title
        alertDialog.setTitle(title);
        // Setting Dialog Icon
        alertDialog.setIcon(R.drawable.alert);
        // Setting Dialog Message
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("OK",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent newActivity = new Intent(Login.this,Main_Menu.class);
                startActivity(newActivity);
            }
        });
        alertDialog.show();
    }
}
