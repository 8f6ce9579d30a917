package com.talrivex.jsac.jharkhandcitizenapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes facility records in tblfacility of facility_db, the table the activities
 * create.
 */
public class myDBClass {

    private static final String DATABASE_NAME = "facility_db";
    private static final String TABLE_FACILITY = "tblfacility";

    private Context context;

    public myDBClass(Context context) {
        this.context = context;
    }

    private SQLiteDatabase openDatabase() {
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists tblfacility(Id INTEGER PRIMARY KEY AUTOINCREMENT,lon varchar,lat varchar,facility_type varchar,facility_Name varchar,remarks varchar,Name varchar, Mobileno varchar,ddate varchar,ttime varchar,Image VARCHAR)");
        return db;
    }

    /**
     * Inserts one record and returns its row id, or -1 when the insert fails (for example when
     * the Id is already used).
     */
    public long InsertData(String Id, String lon, String lat, String facility_type, String facility_Name,
                           String remarks, String Name, String Mobileno, String ddate, String ttime, String Image) {
        SQLiteDatabase db = openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("Id", Id);
            values.put("lon", lon);
            values.put("lat", lat);
            values.put("facility_type", facility_type);
            values.put("facility_Name", facility_Name);
            values.put("remarks", remarks);
            values.put("Name", Name);
            values.put("Mobileno", Mobileno);
            values.put("ddate", ddate);
            values.put("ttime", ttime);
            values.put("Image", Image);
            return db.insert(TABLE_FACILITY, null, values);
        } finally {
            db.close();
        }
    }

    /**
     * Returns the record with this Id as its 11 columns in table order (Id, lon, lat,
     * facility_type, facility_Name, remarks, Name, Mobileno, ddate, ttime, Image), or null when
     * there is none.
     */
    public String[] SelectData(String Id) {
        SQLiteDatabase db = openDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_FACILITY + " WHERE Id = ?", new String[]{Id});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            String[] arrData = new String[cursor.getColumnCount()];
            for (int i = 0; i < arrData.length; i++) {
                arrData[i] = cursor.getString(i);
            }
            return arrData;
        } finally {
            cursor.close();
            db.close();
        }
    }
}
