/*
 * Reads the Id, type and name of every facility row in Id order into a list, keeping the Ids
 * alongside so a tap can hand the tapped row's Id to viewdetail under the extra MemID.
 */
package com.talrivex.jsac.jharkhandcitizenapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the records stored in tblfacility. A tap opens viewdetail for that record's Id.
 */
public class viewrecord extends ActionBarActivity {

    ListView listrecord;
    SQLiteDatabase db = null;
    ArrayList<String> ids = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewrecord);
        listrecord = (ListView) findViewById(R.id.listrecord);

        ArrayList<String> rows = new ArrayList<String>();
        db = openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
        // Creating the table if needed lets the first visit, before anything was saved, show an
        // empty list instead of failing the query.
        db.execSQL("create table if not exists tblfacility(Id INTEGER PRIMARY KEY AUTOINCREMENT,lon varchar,lat varchar,facility_type varchar,facility_Name varchar,remarks varchar,Name varchar, Mobileno varchar,ddate varchar,ttime varchar,Image VARCHAR)");
        Cursor c = db.rawQuery("SELECT Id, facility_type, facility_Name FROM tblfacility ORDER BY Id", null);
        while (c.moveToNext()) {
            // ids and rows are filled in the same order, so a list position indexes both.
            ids.add(c.getString(0));
            // For example Id 1 of type Education named School shows as 1  Education - School.
            rows.add(c.getString(0) + "  " + c.getString(1) + " - " + c.getString(2));
        }
        c.close();
        // The database is closed here; taps need only the Ids already held in memory.
        db.close();

        listrecord.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        listrecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(viewrecord.this, viewdetail.class);
                i.putExtra("MemID", ids.get(position));
                startActivity(i);
            }
        });
    }
}
