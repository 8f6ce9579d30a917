/*
 * Menu screen that opens one of three screens or ends the app. Add opens Entrylatlong directly.
 * View first counts the rows of the local tblfacility table and opens viewrecord only when there
 * is at least one. Upload checks connectivity at click time and opens locationonline only when
 * connected. Each handler catches any exception and shows a toast instead of crashing.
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
import android.widget.ImageButton;
import android.widget.Toast;

public class Main_Menu extends ActionBarActivity {

    ImageButton btnclose,btnaddrecord,btnviewrecord,btnuploadrecord;
    SQLiteDatabase db = null;
    ConnectionDetector cd;

    Boolean isInternetPresent = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__menu);
        cd = new ConnectionDetector(getApplicationContext());
        btnclose=(ImageButton)findViewById(R.id.btnclose);
        btnaddrecord=(ImageButton)findViewById(R.id.btnaddrecord);
        btnviewrecord=(ImageButton)findViewById(R.id.btnviewrecord);
        btnuploadrecord=(ImageButton)findViewById(R.id.btnuploadrecord);

        btnaddrecord.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                try{
                    Intent newActivity = new Intent(Main_Menu.this,Entrylatlong.class);
                    // Started without any check; Main_Menu stays on the back stack beneath it.
                    startActivity(newActivity);
                }
                catch(Exception e){Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();}
            }
        });
        btnviewrecord.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                try{
                    db = openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
                    // Creating the table if absent lets the count query run on a first start. "if
                    // not exists" never changes an existing table, so this column list takes
                    // effect only when the table is new.
                    db.execSQL("create table if not exists tblfacility(Id INTEGER PRIMARY KEY AUTOINCREMENT,lon varchar,lat varchar,facility_type varchar,facility_Name varchar,remarks varchar,Name varchar, Mobileno varchar,ddate varchar,ttime varchar,Image VARCHAR)");
                    Cursor c= db.rawQuery("SELECT * FROM tblfacility", null);
                    c.moveToFirst();
                    // getCount gives the full row count whatever moveToFirst returned. With 0 rows
                    // the user gets an alert and stays here; with 1 or more, viewrecord opens.
                    int row_count = c.getCount();
                    c.close();
                    db.close();
                    if(row_count==0)
                    {
                        showAlertDialog("Message","No Record Found");
                    }
                    else
                    {
                        // viewrecord receives the string "NoDeletePress" under the key MsgDelete.
                        String Msg = "NoDeletePress";
                        Intent i = new Intent(Main_Menu.this, viewrecord.class);
                        i.putExtra("MsgDelete", Msg.toString());
                        startActivity(i);
                    }
                }
                catch(Exception e){Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();}
            }
        });
        btnuploadrecord.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                try{
                    // Fetched on every click, so the check reflects the network at that moment.
                    isInternetPresent = cd.isConnectingToInternet();

                    // check for Internet status
                    if (isInternetPresent) {
                        Intent newActivity = new Intent(Main_Menu.this,locationonline.class);
                        startActivity(newActivity);
                    }
                    else
                    {
                        showAlertDialog("Message","You don't have Internet Connection,");
                    }
                }
                catch(Exception e){Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();}
            }
        });
        btnclose.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
                try {
                    finish();
                    // Ends the whole process after finishing this screen.
                    System.exit(0);
                }
                catch(Exception e){Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();}
            }
        });
    }
    /**
     * Message dialog with the default theme and no icon; OK only closes it.
     */
    public void showAlertDialog(String title,String message){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(title);
        // Setting Dialog Message
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }
}
