/*
 * Lets a user record one facility location as a GPS fix, a camera photo, a facility type and name
 * from two linked spinners, and remarks, and stores them as one row through myDBClass. onCreate
 * prepares the SQLite database facility_db, reads the first registered Name and Mobile_no from
 * Register, and proposes a record id one above the largest id kept in IDCount, leaving that db
 * handle open for insertrecord and onDestroy. The GPS button must be pressed until it yields
 * non-zero coordinates; that sets flag and opens the camera, which writes the photo to a fixed
 * file under DCIM and shows a preview on return. Choosing a facility type rebuilds the
 * facility-name spinner from a list for that type. Save checks each input in a fixed order,
 * encodes a quarter-size copy of the photo as Base64, inserts the row, records the used id in
 * IDCount and, once the success dialog is confirmed, ends the process.
 */
package com.talrivex.jsac.jharkhandcitizenapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Entrylatlong extends ActionBarActivity implements AdapterView.OnItemSelectedListener{

	/**
	 * textid shows the proposed record id, which insertrecord reads back for both the duplicate
	 * check and the IDCount insert; textlat and textlong hold coordinates as text, with "0.0"
	 * standing for no fix.
	 */
	EditText textid, textlat, textlong, input_remarks ;
	TextView inputfaclitynamelbl;
	/**
	 * The handle opened last in onCreate stays open; insertrecord writes IDCount through it and
	 * onDestroy closes it.
	 */
	SQLiteDatabase db = null;
	/**
	 * The only type value for which getOutputMediaFile builds a file.
	 */
	public static final int MEDIA_TYPE_IMAGE = 1;
	Spinner Spnfacilitytype, Spnfacilityname;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	private Context mContext;
	final Context context = this;
	/**
	 * Latest fix delivered to the location listener; it is kept across presses of the GPS button
	 * and stays null until a first fix arrives.
	 */
	Location mobileLocation;
	LocationManager locManager;
	/**
	 * The one listener registration in force; getCurrentLocation replaces it on each GPS press.
	 */
	LocationListener locListener;
	Button btnclose, btnsave, btngpslocation;
	String latitude;
	String longitude;
	/**
	 * File URI the camera writes into; both the preview and the Base64 encoding at save time
	 * decode from its path.
	 */
	Uri mImageCaptureUri;
	ImageView imagettaken;
	String name,textmobile;
	public String a;
	/**
	 * Becomes true once a GPS press produced non-zero coordinates and opened the camera;
	 * insertrecord refuses to save while it is false, and nothing here sets it back.
	 */
	Boolean flag=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entrylatlong);

		// mContext and context both refer to this activity; showSettingsAlert uses mContext for
		// its dialog and to start the settings screen.
		mContext = context;

		//TextView
		inputfaclitynamelbl=(TextView)findViewById(R.id.inputfaclitynamelbl);
		// EditText
		textid  = (EditText) findViewById(R.id.textid);
		textlong   = (EditText) findViewById(R.id.textlong);
		textlat   = (EditText) findViewById(R.id.textlat);
		input_remarks = (EditText) findViewById(R.id.input_remarks);

		//Buttons
		btnclose = (Button) findViewById(R.id.btnclose);
		btnsave = (Button) findViewById(R.id.btnsave);
		btngpslocation=(Button)findViewById(R.id.btngpslocation);

		//Image
		imagettaken =(ImageView)findViewById(R.id.image);

		//Spinner
		Spnfacilitytype = (Spinner) findViewById(R.id.Spnfacilitytype);
		Spnfacilityname = (Spinner) findViewById(R.id.Spnfacilityname);

		// A spinner holds a single item-selected listener, so the one set here on Spnfacilitytype
		// is replaced by the anonymous listener set below; Spnfacilityname keeps the activity's
		// empty callbacks.
		Spnfacilitytype.setOnItemSelectedListener(this);
		Spnfacilityname.setOnItemSelectedListener(this);

		// Fills the type spinner, with the placeholder at position 0.
		addItemsOnSpnfacilitytype();

		Spnfacilitytype
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {

						// Clearing first matters for the placeholder type, which matches no case
						// in faclityname: the name spinner is left with only "--Select--", its
						// selected id is 0, and save stops with "Select Facility Name".
						clear_spinner(Spnfacilityname);
						faclityname(Spnfacilitytype.getSelectedItem()
								.toString());
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		//DATABASE CREATE
		db = openOrCreateDatabase("facility_db", SQLiteDatabase.OPEN_READWRITE, null);
		// This activity does not write tblfacility itself; the row is handed to
		// myDBClass.InsertData instead.
		db.execSQL("create table if not exists tblfacility(Id INTEGER PRIMARY KEY AUTOINCREMENT,lon varchar,lat varchar,facility_type varchar,facility_Name varchar,remarks varchar,Name varchar, Mobileno varchar,ddate varchar,ttime varchar,Image VARCHAR)");
		db.close();

		//DATABASE OPEN AND FETCH NAME FROM TABLE
		db = openOrCreateDatabase("facility_db", SQLiteDatabase.OPEN_READWRITE, null);
		// Register is created if absent so the query below has a table to read.
		db.execSQL("create table if not exists Register(Name varchar,Mobile_no varchar,Email_add varchar,District varchar,ddate varchar,ttime varchar)");
		Cursor textname=db.rawQuery("SELECT Name FROM Register",null);
		textname.moveToFirst();
		// Takes the Name column of the first row the cursor returns; this name is stored with
		// every record saved from this screen.
		name=textname.getString(0);
		textname.close();

		db.close();

		//DATABASE OPEN AND FETCH MOBILENUMBER FROM TABLE
		db = openOrCreateDatabase("facility_db", SQLiteDatabase.OPEN_READWRITE, null);
		db.execSQL("create table if not exists Register(Name varchar,Mobile_no varchar,Email_add varchar,District varchar,ddate varchar,ttime varchar)");
		// Same pattern as for Name, this time for the mobile number stored with each record.
		Cursor mobileno=db.rawQuery("SELECT Mobile_no FROM Register",null);

		mobileno.moveToFirst();
		textmobile=mobileno.getString(0);
		mobileno.close();

		db.close();

		//DATABASE OPEN OR CREATE
		db = openOrCreateDatabase("facility_db", SQLiteDatabase.OPEN_READWRITE, null);

		int id_count;

		// IDCount keeps one row per saved record, holding the id that record used.
		db.execSQL("CREATE TABLE IF NOT EXISTS IDCount(Id INTEGER);");
		Cursor c1 = db.rawQuery("SELECT MAX(Id) FROM IDCount", null);

		c1.moveToFirst();

		int row_count = c1.getCount();

		if (row_count == 0) {
			id_count = 1;
		} else {
			// The proposed id is one above the largest recorded id: with ids 1, 2 and 3 saved, MAX
			// gives 3 and textid shows "4".
			id_count = c1.getInt(0);
			id_count = id_count + 1;
		}
		c1.close();

		textid.setText(String.valueOf(id_count));

		btngpslocation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				boolean statusOfGPS=false;


				LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

				// Only the GPS provider is checked, the same provider getCurrentLocation requests
				// updates from.
				statusOfGPS = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

				if (statusOfGPS == false) {
					showSettingsAlert();
				}else {
					// Registers a fresh listener, then reads whatever fix mobileLocation already
					// holds; a fix from this new registration arrives only through a later
					// onLocationChanged call, so the values read now come from a fix delivered
					// before this press, or are "0.0" if none came.
					buttonGettreeLocationClick();
					try {
						// "0.0" is what buttonGettreeLocationClick writes when there is no fix;
						// Double.toString(0.0) gives the same text, so a coordinate of exactly
						// zero is treated as no fix as well.
						if (!textlong.getText().toString().equals("0.0") && !textlat.getText().toString().equals("0.0")) {
							 // Set before the camera opens, so insertrecord's location check
							 // passes even if the photo step is cancelled.
							 flag=true;
							open();

							btngpslocation.setFocusableInTouchMode(true);
							btngpslocation.requestFocus();

						} else {
							// showAlertDialoglocation takes the message first, so "Please Wait "
							// becomes the message and "GPS Location is not stable" the title; its
							// OK button re-reads the location.
							showAlertDialoglocation("Please Wait ", "GPS Location is not stable");

							btngpslocation.setFocusableInTouchMode(true);
							btngpslocation.requestFocus();
						}
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(),
								"Error encountered.", Toast.LENGTH_LONG).show();


					}

				}

			}

		});

		btnsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// All validation and storing happen in insertrecord.
				insertrecord();

			}

		});

		btnclose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				try {
					finish();
					// finish closes this screen, and System.exit(0) then ends the whole process.
					System.exit(0);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"Error encountered.", Toast.LENGTH_LONG).show();

				}
			}

		});

	}

	/**
	 * Checks inputs in a fixed order and stops at the first failure, showing a dialog and moving
	 * focus to what needs fixing: coordinates present, coordinates not "0.0", a GPS press that
	 * opened the camera, a facility type, a facility name, then remarks. Only after all of these
	 * pass does it check the id and store the record.
	 */
	private void insertrecord() {

		long Spnfacilitytypeid, Spnfacilitynameid;
		// For an ArrayAdapter the item id is the position, so 0 means the "--Select --"
		// placeholder inserted at position 0.
		Spnfacilitytypeid = Spnfacilitytype.getSelectedItemId();
		Spnfacilitynameid = Spnfacilityname.getSelectedItemId();

		if (textlong.getText().length() == 0 || textlat.getText().length() == 0 ) {

			showAlertDialog("Message", "Please Click on Capture Image  Button");

			btngpslocation.setFocusableInTouchMode(true);
			btngpslocation.requestFocus();

		} else if (textlong.getText().toString().equals("0.0") || textlat.getText().toString().equals("0.0")) {

			showAlertDialog("Message","Please Click on Capture Image  Button");

			btngpslocation.setFocusableInTouchMode(true);
			btngpslocation.requestFocus();
		}
		else if(flag==false) {

			showAlertDialog("Message"," Take location Image ");

			btngpslocation.setFocusableInTouchMode(true);
			btngpslocation.requestFocus();

		}
		else if (Spnfacilitytypeid == 0) {

			showAlertDialog("Message","Select Facility Type ");
			Spnfacilitytype.setFocusableInTouchMode(true);
			Spnfacilitytype.requestFocus();

		} else if (Spnfacilitynameid == 0) {

			showAlertDialog("Message", "Select Facility Name");
			Spnfacilityname.setFocusableInTouchMode(true);
			Spnfacilityname.requestFocus();

		}
		  else if (input_remarks.getText().length() == 0) {

			showAlertDialog("Message", "Please Enter Name of Location With Remarks");
			input_remarks.setFocusableInTouchMode(true);
			input_remarks.requestFocus();

		}
		  else {

			myDBClass myDb = new myDBClass(this);
			// A non-null result means a row with this id already exists; in that case nothing is
			// stored.
			String[] arrData = myDb.SelectData(textid.getText().toString());

			if (arrData != null) {

				showAlertDialog("Alert", "Data ID already exists!");
				textid.requestFocus();

			} else {

				java.util.Calendar CurrentDateTime = java.util.Calendar
						.getInstance();
				int dd = CurrentDateTime.get(java.util.Calendar.DAY_OF_MONTH);
				int mm = CurrentDateTime.get(java.util.Calendar.MONTH) + 1;
				int yy = CurrentDateTime.get(java.util.Calendar.YEAR);
				// The date is built by hand as year/month/day without zero padding; Calendar.MONTH
				// counts from zero, hence the +1, so day 7 of the second month becomes
				// "<year>/2/7".
				String Date1 = yy + "/" + mm + "/" + dd;

				SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
				// HH is the 24-hour clock, so 2:05:09 in the afternoon is stored as "14:05:09".
				String Time1 = df.format(CurrentDateTime.getTime());

				// Encoding happens at save time from the file path, so the stored photo is
				// whatever the capture file holds now, which is the latest capture.
				String image = getbytearrayImage(mImageCaptureUri);
				// No photo could be read: the camera was cancelled, or decoding ran out of memory.
				if (image == null) {
					showAlertDialog("Message", " Take location Image ");
					return;
				}

				// A result above 0 counts as success; the empty branch falls through to recording
				// the id.
				if (myDb.InsertData(textid.getText().toString(),
						textlong.getText().toString(),
						textlat.getText().toString(),
						Spnfacilitytype.getSelectedItem().toString(),
						Spnfacilityname.getSelectedItem().toString(),
						input_remarks.getText().toString(),
						name.toString(),
						textmobile.toString(), Date1.toString(),
						Time1.toString(), image.toString()) > 0) {

				} else {

					showAlertDialog("Message", "Error Found");
					return;
				}

				// Recording the id used here is what moves the id proposed in onCreate forward on
				// the next launch. This runs only after InsertData succeeded, and uses the db
				// handle left open by onCreate.
				db.execSQL("INSERT INTO IDCount VALUES(?);",
						new Object[] { textid.getText().toString() });



				// Shown only after both the record and its id have been stored.
				showDialog();

			}

		}

	}

	/**
	 * The dialog cannot be cancelled, so OK is the only way out; it finishes the activity and
	 * exits the process, so the next launch runs onCreate again and proposes the next id.
	 */
	public void showDialog()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);

		alertDialogBuilder.setTitle("Message");

		alertDialogBuilder
				.setMessage("Record Added Successfully ")
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int id) {
								finish();

								System.exit(0);
								dialog.cancel();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();

	}

	/**
	 * Settings opens the system location-source screen. Coming back does not retry anything; the
	 * user presses the GPS button again.
	 */
	public void showSettingsAlert(){
		android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(mContext);

		// Setting Dialog Title
		alertDialog.setTitle("GPS settings Message");

		// Setting Dialog Message
		alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");

		// On pressing Settings button
		alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				mContext.startActivity(intent);
			}
		});

		// on pressing cancel button
		alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * Writes the text fields from mobileLocation and stops updates once a fix is in hand; with no
	 * fix it writes "0.0" into both fields, which the callers then treat as no fix.
	 */
	private void buttonGettreeLocationClick(){

		getCurrentLocation();

		if (mobileLocation !=null) {

			// Stops the listener that getCurrentLocation just registered, so mobileLocation
			// receives no further fixes until the next press.
			locManager.removeUpdates(locListener);
			// Double.toString gives plain decimal text, for example 85.32 becomes "85.32".
			longitude = Double.toString(mobileLocation.getLongitude());
			latitude = Double.toString(mobileLocation.getLatitude());
			String Altitude = "Altitiude: " + mobileLocation.getAltitude();
			String Accuracy = "Accuracy: " + mobileLocation.getAccuracy();
			String Speed = "Time: " + mobileLocation.getTime();


			textlong.setText(""+ longitude);
			textlat.setText(""+ latitude);
				}
		else
		{
			textlong.setText("0.0");
			textlat.setText("0.0");

		}
	}


	/**
	 * Unlike showAlertDialog, this method takes the message before the title.
	 */
	private void showAlertDialoglocation(final String message, final String title) {

		android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);

		// Setting Dialog Title
		alertDialog.setTitle(title);
		// Setting Dialog Message
		alertDialog.setMessage(message);
		alertDialog.setIcon(R.drawable.alert);
		alertDialog.setNegativeButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Only refreshes the coordinate fields; it neither sets flag nor opens the
						// camera, so the user still has to press the GPS button to go on.
						buttonGettreeLocationClick();
					}
				});
		alertDialog.show();

	}

	/**
	 * Registers a GPS listener that stores each delivered fix in mobileLocation; the fix is read
	 * later by buttonGettreeLocationClick, not returned here.
	 */
	private void getCurrentLocation() {
		// get the location manager
		locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// Only one listener at a time: the one an earlier press registered stops here.
		if (locListener != null) locManager.removeUpdates(locListener);

		// Define a listener that responds to location updates
		locListener = new LocationListener() {
			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {

			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {

			}

			@Override
			public void onLocationChanged(Location location) {

				// Called when a new location is found by the GPS provider.
				mobileLocation = location;

			}
		};

		  // A minimum time of 0 and a minimum distance of 0 ask for every fix the provider
		  // produces.
		  locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
		  locListener);
	}

	/**
	 * Asks a camera app to write a full-size photo into the file named by EXTRA_OUTPUT; the
	 * outcome comes back in onActivityResult under TAKE_PHOTO_REQUEST.
	 */
	public void open() {
		try {

			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

				// The file name is fixed, so each capture overwrites the previous one.
				mImageCaptureUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
				startActivityForResult(cameraIntent,
						TAKE_PHOTO_REQUEST);



		} catch (Exception e) {
			// A failure to start the camera is only logged; flag has already been set to true by
			// this point.
			e.printStackTrace();
			Log.e("Memory exceptions", "exceptions" + e);
		}
	}

	private static Uri getOutputMediaFileUri(int type) {
		Uri o=null;
		try{
			o=Uri.fromFile(getOutputMediaFile(type));

		}catch (Exception e) {
			e.printStackTrace();
			Log.e("Memory exceptions", "exceptions" + e);
		}

		return o;

	}

	/**
	 * Builds the path DCIM/facility/Image/gpsLocationImage_.jpg under public external storage,
	 * creating the directory on first use; returns null when the directory cannot be created or
	 * the type is not MEDIA_TYPE_IMAGE.
	 */
	private static File getOutputMediaFile(int type) {
		File mediaFile = null;
		// To be safe, you should check that the SDCard is mounted
		// using Environment.getExternalStorageState() before doing this.

		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				"facility/Image");

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d("gpsLocation", "Failed to create directory");

				return null;
			}
		}

		// Create a media file name
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "gpsLocationImage_" +".jpg");
		}

		return mediaFile;
	}

	/**
	 * Request code that onActivityResult matches to recognise the camera result.
	 */
	private static final int TAKE_PHOTO_REQUEST = 1;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled captures and any other request codes are ignored, and the preview stays as it
		// was.
		if (resultCode == RESULT_OK && requestCode == TAKE_PHOTO_REQUEST) {

			try {
				previewCapturedImage(mImageCaptureUri);
				Toast.makeText(getApplicationContext(),
						"Image saved at location : "+mImageCaptureUri.getPath(), Toast.LENGTH_LONG).show();
			}
			catch(Exception e)
			{
				// Catches what the toast or previewCapturedImage throws beyond the
				// NullPointerException and OutOfMemoryError that the preview handles itself.
				showAlertDialog("Message", "Keep the camera Still And resoultion optimum(less than 2 Mega Pixel) !");
			}

		}
	}

	/**
	 * Decodes the photo at full size for display only. decodeFile returns null for an unreadable
	 * file, and the ImageView is then left empty.
	 */
	private void previewCapturedImage(Uri photoUri) {

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = SAMPLESIZE;
			final Bitmap bitmap = BitmapFactory.decodeFile(photoUri.getPath(), options);
			mImageCaptureUri=photoUri;
			imagettaken.setImageBitmap(bitmap);

		} catch (NullPointerException | OutOfMemoryError e) {
			e.printStackTrace();
			showAlertDialog("Message", "Image Size Large !");
		}

	}

	/**
	 * Shared by preview and encoding; 1 means no subsampling, so every pixel of the photo is
	 * decoded.
	 */
	private static final int SAMPLESIZE = 1;
	/**
	 * 100 is the highest JPEG quality Bitmap.compress accepts.
	 */
	private static final int COMPRESSION_QUALITY = 100;

	/**
	 * Decodes the photo at full size (SAMPLESIZE 1), scales it to a quarter of its width and
	 * height, and writes it as JPEG at quality 100. The result is returned as Base64 text. For
	 * example, 1600x1200 becomes 400x300. When there is no photo to decode, or on
	 * OutOfMemoryError, it returns null.
	 */
	public String getbytearrayImage(Uri imguri) {
		String encodedImage=null;
		try{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = SAMPLESIZE;

		final Bitmap bitmapori = BitmapFactory.decodeFile(imguri.getPath(), options);
		int bw = bitmapori.getWidth();
		int bh = bitmapori.getHeight();
		// Integer division drops the remainder, so a width of 1599 scales to 399.
		int width = bw / 4;
		int height = bh / 4;
		// With filter set to false the scaling samples pixels without bilinear smoothing.
		Bitmap newbitmap = Bitmap.createScaledBitmap(bitmapori, width, height, false);

		ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
		newbitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_QUALITY, byteArrayBitmapStream);

		byte[] b = byteArrayBitmapStream.toByteArray();
		// Base64.DEFAULT wraps the output with a newline every 76 characters, so the stored text
		// contains line breaks.
		encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

		} catch (OutOfMemoryError | NullPointerException e) {
			e.printStackTrace();
			Log.e("Memory exceptions", "exceptions" + e);
		}
		return encodedImage;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// GPS updates still requested for this screen stop with it, and so does the db handle
		// that onCreate left open for insertrecord.
		if (locListener != null) locManager.removeUpdates(locListener);
		db.close();
	}

	/**
	 * Serves the facility-name spinner; nothing happens on selection, and the chosen name is read
	 * at save time through getSelectedItemId and getSelectedItem.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Offers 19 facility types. The placeholder inserted at position 0 shifts them, so
	 * "Commercials" ends up at id 1 and "Other Place" at id 19.
	 */
	private void addItemsOnSpnfacilitytype() {

		List<String> list = new ArrayList<String>();

		list.add("Commercials");
		list.add("Cemetery/Shamshan Ghat");
		list.add("Emergency");
		list.add("Education");
		list.add("Financial Service");
		list.add("Fuel Station");
		list.add("Government Office");
		list.add("Health Service");
		list.add("Market Place");
		list.add("Public Facility");
		list.add("Plantation");
		list.add("Religious Place");
		list.add("Residential");
		list.add("Sports And Youth Service");
		list.add("Tourism And Recreation");
		list.add("Transportation");
		list.add("Urban Poor Housing");
		list.add("Utility");
		list.add("Other Place");

		ArrayAdapter<String> adp = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, list);

		adp.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		// ArrayAdapter.insert adds into the backing list, moving every type one position down.
		adp.insert("--Select --", 0);
		Spnfacilitytype.setAdapter(adp);

	}

	/**
	 * Replaces the spinner's adapter with one that holds only "--Select--", so the selected id
	 * becomes 0.
	 */
	public void clear_spinner(Spinner SP_name) {

		List<String> list = new ArrayList<String>();
		list.add("--Select--");

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		dataAdapter.notifyDataSetChanged();

		SP_name.setAdapter(dataAdapter);

	}

	/**
	 * Rebuilds the facility-name spinner for the given type, placing the placeholder at id 0 above
	 * that type's names. For "Emergency" the ids are 0 for the placeholder, 1 Fire Station, 2
	 * Police Station and 3 Other. A string that matches no case leaves the spinner as
	 * clear_spinner set it.
	 */
	public void faclityname(String facility_taype) {
		List<String> list = new ArrayList<String>();

		// A String switch compares with equals, so only exact, case-sensitive matches with the
		// names built in addItemsOnSpnfacilitytype select a case.
		switch (facility_taype.toString()) {
			case "Emergency":

				list.add("Fire Station");
				list.add("Police Station");
				list.add("Other");
				// Each type change wipes the remarks, so text typed before choosing a type is
				// lost.
				input_remarks.setText("");

				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);


				ArrayAdapter<String> adp2 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp2.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp2.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp2);
				break;

			case "Education":

				list.add("College");
				list.add("Learning Institute");
				list.add("Library");
				list.add("School");
				list.add("University");
				list.add("Other");
				input_remarks.setText("");
				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);


				ArrayAdapter<String> adp3 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp3.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp3.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp3);
				break;

			case "Financial Service":

				list.add("ATM");
				list.add("Bank");
				list.add("Financial Company");
				list.add("Insurance Company");
				list.add("Other");
				input_remarks.setText("");
				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);


				ArrayAdapter<String> adp = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp);
				break;

			case "Fuel Station":

				list.add("Gas Agency");
				list.add("Petrol Pump");
				list.add("Petrol Depot");
				list.add("Other");
				input_remarks.setText("");
				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);



				ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp1.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp1);
				break;




			case "Health Service":

				list.add("Clinic");
				list.add("Dispensary");
				list.add("Hospital");
				list.add("Medical Store");
				list.add("Physiotherapy Clinic");
				list.add("Yoga Institute");
				list.add("Other");
				input_remarks.setText("");
				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);

				ArrayAdapter<String> adp4 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp4.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp4.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp4);
				break;

			case "Market Place":

				list.add("Haat Bazar");
				list.add("Mall");
				list.add("Shopping Centre");
				list.add("Shop");
				list.add("Vegetable Market");
				list.add("Other");
				input_remarks.setText("");
				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);

				ArrayAdapter<String> adp5 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp5.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp5.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp5);
				break;

			case "Public Facility":

				list.add("Crematorium Ground");
				list.add("Community Hall");
				list.add("dustbin");
				list.add("Gym Centers");
				list.add("Museum");
				list.add("Marriage Hall");
				list.add("Post Office");
				list.add("Rainbasera");
				list.add("Toilets");
				list.add("Yoga Center");
				list.add("Other");
				input_remarks.setText("");
				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);

				ArrayAdapter<String> adp6 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp6.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp6.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp6);
				break;

			case "Religious Place":

				list.add("Ashram");
				list.add("Church");
				list.add("Gurudwara");
				list.add("Masjid");
				list.add("Idgah");
				list.add("Temple");
				list.add("Sarna Place");
				list.add("Sacred Place");
				list.add("Other");
				input_remarks.setText("");
				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);

				ArrayAdapter<String> adp7 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp7.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp7.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp7);
				break;

			case "Government Office":

				list.add("Civil Court");
				list.add("Central Government Office");
				list.add("State Government Office");
				list.add("High Court");
				list.add("Ward Office");
				list.add("Zonal Office");
				list.add("Other");
				input_remarks.setText("");
				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);

				ArrayAdapter<String> adp8 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp8.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp8.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp8);
				break;

			case "Commercials":

				list.add("Automobile Show Room");
				list.add("Business");
				list.add("Cold Store");
				list.add("Commercial Building");
				list.add("Godown");
				list.add("Training Centre");
				list.add("Workshop");
				list.add("NGO");
				list.add("Other");
				input_remarks.setText("");
				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);

				ArrayAdapter<String> adp9 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp9.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp9.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp9);
				break;

			case "Urban Poor Housing":

				list.add("Basic Services For Urban Poor");
				list.add("Construction Under Rajiv Awas Yojana Plan");
				list.add("Slums");
				list.add("Other");
				input_remarks.setText("");


				ArrayAdapter<String> adp10 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp10.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp10.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp10);
				break;

			case "Utility":

				list.add("Containers/Dustbin Points");
				list.add("Electric Substation");
				list.add("Orchard");
				list.add("RMC Stores");
				list.add("Solid Waste Dumping Yard");
				list.add("Street Light Poles");
				list.add("Street Light Meters");
				list.add("Water Tank");
				list.add("Other");
				input_remarks.setText("");
				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);

				ArrayAdapter<String> adp11 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp11.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp11.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp11);
				break;

			case "Tourism And Recreation":

				list.add("Bar");
				list.add("Club");
				list.add("Circuit House");
				list.add("Cinema Hall");
				list.add("Dam");
				list.add("Dak Bangla ");
				list.add("Guest House ");
				list.add("Hotel/Restaurant");
				list.add("Park");
				list.add("Zoo");
				list.add("Other");
				input_remarks.setText("");
				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);

				ArrayAdapter<String> adp12 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp12.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp12.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp12);
				break;

			case "Transportation":

				list.add("Airport");
				list.add("Auto Stand");
				list.add("Bus Stand");
				list.add("Bus Stop");
				list.add("Chowk");
				list.add("Fly Over");
				list.add("Taxi Stand");
				list.add("Parking");
				list.add("Rickshaw  Stand");
				list.add("Railway Station");
				list.add("Railway Line");
				list.add("Road");
				list.add("Other");
				input_remarks.setText("");
				input_remarks.setVisibility(View.VISIBLE);
				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);

				ArrayAdapter<String> adp13 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp13.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp13.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp13);
				break;

			case "Sports And Youth Service":

				list.add("Play Ground");
				list.add("Stadium");
				list.add("Sports Club");
				list.add("Sports Coaching Center");
				list.add("Other");
				input_remarks.setVisibility(View.VISIBLE);
				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);

				input_remarks.setText("");

				ArrayAdapter<String> adp14 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp14.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp14.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp14);
				break;

			case "Residential":

				list.add("Apartment");
				list.add("Building");
				list.add("Colony");
				list.add("Hostel/Lodge");
				list.add("Other");
				input_remarks.setVisibility(View.VISIBLE);
				input_remarks.setText("");
				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);

				ArrayAdapter<String> adp15 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp15.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp15.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp15);
				break;

			// This type offers a single name, "Other Facility Name", at id 1.
			case "Other Place":

				list.add("Other Facility Name");
				input_remarks.setVisibility(View.VISIBLE);
				input_remarks.setText("");
				Spnfacilityname.setVisibility(View.VISIBLE);
				inputfaclitynamelbl.setVisibility(View.VISIBLE);

				ArrayAdapter<String> adp16 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp16.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp16.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp16);
				break;

			case "Cemetery/Shamshan Ghat":

				list.add("Masna Place");
				list.add("Mukti Dham");
				list.add("Kabrishtan");
				list.add("Other");
				input_remarks.setVisibility(View.VISIBLE);
				input_remarks.setText("");
				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);

				ArrayAdapter<String> adp17 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp17.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp17.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp17);
				break;

			// Last case; every one of the 19 type names has a case in this switch.
			case "Plantation":

				list.add("Nursery Location");
				list.add("Pound");
				list.add("Other");
				input_remarks.setVisibility(View.VISIBLE);
				input_remarks.setText("");
				inputfaclitynamelbl.setVisibility(View.VISIBLE);
				Spnfacilityname.setVisibility(View.VISIBLE);

				ArrayAdapter<String> adp19 = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, list);

				adp19.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				adp19.insert("--Select --", 0);
				Spnfacilityname.setAdapter(adp19);
				break;
		}


	}

	/**
	 * Generic notice dialog with the title first; OK only dismisses it and leaves the screen's
	 * state untouched.
	 */
	public void showAlertDialog(final String title, final String message) {

		android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(
				this);

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);
		alertDialog.setIcon(R.drawable.alert);

		alertDialog.setNegativeButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.cancel();

					}
				});
		alertDialog.show();
	}

}
