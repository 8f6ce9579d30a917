/*
 * Start screen that offers registration, login and exit. Registration opens user_register at once.
 * Login first makes sure the local Register table exists and counts its rows, and opens Login only
 * when at least one row is present; otherwise it asks the user to register. Any database exception
 * on the login path shows a toast and opens nothing.
 */
package com.talrivex.jsac.jharkhandcitizenapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class register_menu extends ActionBarActivity {
    Button btn_registration, btn_login,btn_close;
    SQLiteDatabase db = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_menu);
        btn_registration=(Button)findViewById(R.id.btn_registration);
        btn_login=(Button)findViewById(R.id.btn_login);
        btn_close=(Button)findViewById(R.id.btn_close);

        btn_registration.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Opens registration with no precondition, even if a row already exists.
                Intent newActivity = new Intent(register_menu.this,user_register.class);
                startActivity(newActivity);
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                try {


                    db = openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
                    db.close();
                    db = openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
                    // Same Register schema as in Login, so the count works on a fresh install and
                    // on later runs.
                    db.execSQL("create table if not exists Register(Name varchar,Mobile_no varchar,Email_add varchar,District varchar,ddate varchar,ttime varchar)");
                    Cursor c = db.rawQuery("SELECT * FROM Register", null);
                    c.moveToFirst();
                    // Any row at all allows login; the stored number is not compared with anything
                    // here. For example, 0 rows shows the register prompt, while 1 or more opens
                    // Login.
                    int row_count = c.getCount();
                    c.close();
                    db.close();
                    if (row_count == 0) {

                        showAlertDialog("Message","Please Register Your Mobile Number");
                    }
                    else
                     {

                        String Msg = "NoDeletePress";
                        Intent i = new Intent(register_menu.this, Login.class);
                        // Login receives "NoDeletePress" under the key MsgDelete.
                        i.putExtra("MsgDelete", Msg.toString());
                        startActivity(i);
                     }
                }
                catch (Exception e)
                {
                    // Catches failures from opening, creating or querying the database; the user
                    // stays on this screen.
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
                try {
                    finish();
                    // Ends the whole process, not just this screen.
                    System.exit(0);
                }
                catch(Exception e){Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();}
            }
        });
    }
    /**
     * Message dialog with the alert icon and light theme; OK only closes it.
     */
    public void showAlertDialog(String title, String message){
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
}
