/*
 * Records a public facility's GPS position with a photo and uploads it, with the user's registered
 * name and mobile number, to a SOAP web service. onCreate reads the name and number from the local
 * SQLite table Register and fills the facility-type spinner; picking a type refills the
 * facility-name spinner through faclityname. The GPS button registers a GPS listener and copies
 * the newest fix into the two coordinate fields; once both fields differ from "0.0" it sets flag
 * and opens the camera. The save button checks the fields in a fixed order, then runs
 * SyncwithDatabase in the background. That task shrinks and Base64-encodes the photo, sends every
 * value, and maps the reply code to a dialog.
 */
package com.talrivex.jsac.jharkhandcitizenapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.os.AsyncTask;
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
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Screen for capturing one facility record. It is declared as a spinner listener itself, but its
 * own onItemSelected and onNothingSelected do nothing.
 */
@SuppressWarnings("deprecation")
public class locationonline extends ActionBarActivity implements AdapterView.OnItemSelectedListener{
	/**
	 * Set by getCurrentLocation; buttonGettreeLocationClick and onDestroy use it to unregister
	 * locListener.
	 */
	LocationManager locManager;
	/**
	 * Coordinate fields; buttonGettreeLocationClick writes the literal "0.0" into both when there
	 * is no fix, and both click handlers treat that text as "no location yet".
	 */
	EditText textlong;
	EditText textlat,input_remarks;
	Button btnsave;
	Button btnclose;
	Button btngpslocation;
	/**
	 * The one GPS listener currently registered; getCurrentLocation replaces it on every GPS press
	 * after unregistering the old one.
	 */
	LocationListener locListener;

	/**
	 * Request code passed to the camera intent; onActivityResult only handles results that carry
	 * it.
	 */
	private static final int TAKE_PHOTO_REQUEST = 1;

	/**
	 * Same object as context (this activity); the settings dialog is built on it and it starts the
	 * settings screen.
	 */
	private Context mContext;
	public String a;
	Spinner Spnfacilitytype;
	Spinner Spnfacilityname;
	TextView inputfaclitynamelbl;
    /**
     * Reopened and closed around each Register query in onCreate, so it is closed after onCreate
     * returns.
     */
    SQLiteDatabase db = null;
    /**
     * SOAP action, method name, namespace and endpoint used together by SyncwithDatabase; the
     * action is the namespace followed by the method name.
     */
    private static final String SOAP_ACTION1 = "http://survey-host.example:8001/Insert_facility";
    private static final String METHOD_NAME ="Insert_facility" ;
	private static final String NAMESPACE = "http://survey-host.example:8001/";
	private static final String URL ="http://survey-host.example:8001/facilitysvc/service.asmx";

	
	/**
	 * Registered user's name and mobile number, read once in onCreate and sent with every upload.
	 */
	String name,textmobile;
    ConnectionDetector cd;
	/**
	 * Refreshed just before each upload attempt, so a lost connection is caught at save time.
	 */
	Boolean isInternetPresent = false;
	/**
	 * String forms of the last fix, filled by buttonGettreeLocationClick before they are copied
	 * into the text fields.
	 */
	String latitude,longitude;
	 ImageView imagettaken;
	 /**
	  * File Uri the camera writes to; set by open() and read again for preview and for encoding in
	  * SyncwithDatabase.
	  */
	 Uri mImageCaptureUri;
	 /**
	  * The activity itself, kept as a final field so the anonymous listeners and the background
	  * task can build dialogs on it.
	  */
	 final Context context=this;
	/**
	 * Last fix the listener delivered; it keeps its value across GPS presses and is never cleared.
	 */
	Location mobileLocation;
	/**
	 * Becomes true the first time the GPS button sees non-zero coordinates and opens the camera;
	 * nothing shown sets it back, so one camera launch unlocks saving for the rest of the
	 * activity's life.
	 */
	Boolean  flag=false;
	
	
	/**
	 * Wires the widgets, loads the registered user from SQLite and attaches the three button
	 * handlers. Nothing is sent until the save button's checks all pass.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_locationonline);
		mContext = context;
		cd = new ConnectionDetector(getApplicationContext());
		inputfaclitynamelbl=(TextView) findViewById(R.id.inputfaclitynamelbl);
		textlong = (EditText)findViewById(R.id.textlong);
		textlat = (EditText)findViewById(R.id.textlat);
		
		input_remarks= (EditText)findViewById(R.id.input_remarks);

		btnclose = (Button)findViewById(R.id.btnclose);
		btnsave = (Button)findViewById(R.id.btnsaveonline);
		btngpslocation = (Button)findViewById(R.id.btngpslocation);
		  imagettaken = (ImageView) findViewById(R.id.image);
		  
		  Spnfacilitytype = (Spinner) findViewById(R.id.Spnfacilitytype);
		  Spnfacilityname = (Spinner) findViewById(R.id.Spnfacilityname);
		  // The type spinner's listener set here is replaced a few lines below, so only the name
		  // spinner reports to this activity's no-op methods.
		  Spnfacilitytype.setOnItemSelectedListener(this);
		  Spnfacilityname.setOnItemSelectedListener(this);
			addItemsOnSpnfacilitytype();
			
			
			// refill the facility name spinner whenever a facility type is chosen
			Spnfacilitytype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
				// Also fires once when the type adapter is first attached, with the "--Select --"
				// item; that text matches no case in faclityname, so the name spinner is left
				// holding only its placeholder.
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
					
					// Resetting first means that a type without its own case leaves just the
					// placeholder, which blocks saving because its id is 0.
					clear_spinner(Spnfacilityname);
					faclityname(Spnfacilitytype.getSelectedItem().toString());
					
				}

				public void onNothingSelected(AdapterView<?> arg0) {
					 
				}
			});
		  
		  
		  
		  // Creates the table if needed so the query cannot fail on a missing table; it does not
		  // create a row.
		  db = openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
		  db.execSQL("create table if not exists Register(Name varchar,Mobile_no varchar,Email_add varchar,District varchar,ddate varchar,ttime varchar)");
	         // registerd name
		  Cursor textname = db.rawQuery("SELECT Name FROM Register", null);
		  // The code expects Register to already hold at least one row; only the first row's Name
		  // is used. If the table is empty, moveToFirst returns false and getString throws.
		  textname.moveToFirst();
		  name = textname.getString(0);
		  textname.close();
		  // The same database is reopened straight away for the mobile-number query, with the same
		  // create-if-missing guard.
		  db.close();
		  
		  db = openOrCreateDatabase("facility_db", Context.MODE_PRIVATE, null);
		  db.execSQL("create table if not exists Register(Name varchar,Mobile_no varchar,Email_add varchar,District varchar,ddate varchar,ttime varchar)");
  
	      //get registered mobile no
		  Cursor mobileno = db.rawQuery("SELECT Mobile_no FROM Register", null);
		  // Same precondition as the name query: the first row supplies the mobile number.
		  mobileno.moveToFirst();
		  textmobile = mobileno.getString(0);  
		  mobileno.close();
		  db.close();
		  
		 // gps location
		   btngpslocation.setOnClickListener(new View.OnClickListener() {
					// Handles the GPS button. It either asks the user to enable GPS or tries to
					// read a fix, and it opens the camera only when both coordinates are non-zero.
					@SuppressWarnings("deprecation")
					
					@Override
					public void onClick(View arg0) {
						  // A local manager used only to check whether the GPS provider is on; the
						  // listener is registered through locManager instead.
						  final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE );
					     boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
					  if(statusOfGPS ==false )
					   {
					       showSettingsAlert();
					   }else
					   {

								// The listener is registered inside this same call, and its
								// callbacks arrive later on the main thread. On a first press
								// mobileLocation is therefore still null, so the fields get "0.0"
								// and the retry dialog below appears.
								buttonGettreeLocationClick();
							 try{			
				                         // Compares text, not numbers: only the exact sentinel
				                         // "0.0" counts as no fix, and a real reading of exactly
				                         // 0.0 would be treated the same way.
				                         if (textlong.getText().toString().equals("0.0") || textlat.getText().toString().equals("0.0")) {
								         // The arguments go in (message, title) order, so "Please
								         // Wait" becomes the message and "Location is not stable"
								         // the title.
								         showAlertDialoglocation("Please Wait "," Location is not stable");
								         btngpslocation.setFocusableInTouchMode(true);
								         btngpslocation.requestFocus();
				                            } 
								    else  
								        {
								        	// Set before open() so that the later save checks
								        	// accept the record even if the camera is cancelled.
								        	// That case is caught instead when no image can be
								        	// encoded.
								        	flag=true;
								        open();
								        btngpslocation.setFocusableInTouchMode(true);
								        btngpslocation.requestFocus();
								     }
								  } catch (Exception Ex)
								   {
									   Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
								   }
				        	}
					}
				});		
				
				// click to save Online button
				btnsave.setOnClickListener(new View.OnClickListener() {
					// Checks run top to bottom and stop at the first failure, each showing its own
					// message and moving focus. Coordinates come first, then the camera flag,
					// type, name and remarks, and the network last.
					@Override
					public void onClick(View arg0) {
						// An ArrayAdapter's item id is its position, so id 0 means the "--Select
						// --" placeholder that every list inserts at index 0.
						long Spnfacilitytypeid=Spnfacilitytype.getSelectedItemId();
						long Spnfacilitynameid=Spnfacilityname.getSelectedItemId();
						// Empty fields mean the GPS button was never pressed; "0.0" (next branch)
						// means it was pressed without a fix.
						if (textlong.getText().length() == 0 || textlat.getText().length() == 0 )
						{
							showAlertDialog("Message", "Please Click on Capture Image  Button");
					        btngpslocation.setFocusableInTouchMode(true);
					        btngpslocation.requestFocus();
						}else if (textlong.getText().toString().equals("0.0") || textlat.getText().toString().equals("0.0")) {
							showAlertDialog("Message", "Please Click on Capture Image  Button");
					        btngpslocation.setFocusableInTouchMode(true);
					        btngpslocation.requestFocus();
				        }else if(flag==false)
						{
					   showAlertDialog("Message", " Take location Image ");
					    btngpslocation.setFocusableInTouchMode(true);
					    btngpslocation.requestFocus();
						}else if (Spnfacilitytypeid==0)
						{
						showAlertDialog("Message", "Select Facility Type ");
		            	Spnfacilitytype.setFocusableInTouchMode(true);
		            	Spnfacilitytype.requestFocus();
						}else if (Spnfacilitynameid==0)
						{
						showAlertDialog("Message", "Select Facility Name");
		            	Spnfacilityname.setFocusableInTouchMode(true);
		            	Spnfacilityname.requestFocus();
						}else if (input_remarks.getText().length() == 0 )
						{
						showAlertDialog("Message", "Please Enter Name of Location With Remarks");
		            	input_remarks.setFocusableInTouchMode(true);
		            	input_remarks.requestFocus();
						}else {
							
				   			// Connectivity is checked only after all local checks pass, so an
				   			// offline user first has to fill in the whole form.
				   			isInternetPresent = cd.isConnectingToInternet();
				   			if (isInternetPresent) {
				   				// A new task is created on each tap because an AsyncTask instance
				   				// can run only once.
				   				new SyncwithDatabase().execute(); 
							}else
								showAlertDialog("Alert","You don't have Internet Connection,");
				        }
						}
					});			
				
				// exit button
				 btnclose.setOnClickListener(new View.OnClickListener() {
					@Override
					 public void onClick(View arg0) {
					 try {
						 // finish() alone would leave the process running; System.exit(0) ends it
						 // right away.
						 finish();
						 System.exit(0);
					 } catch (Exception Ex) 
						 {
						 Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show(); }
				 }
				 });
	}
	
	
	/**
	 * Fills the type spinner with fixed labels. faclityname matches these strings exactly, so a
	 * changed label must change its case label too.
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
		 ArrayAdapter adp = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
		 adp.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		 // Inserting at index 0 shifts each real type to position 1 or later, which is what makes
		 // id 0 mean "not chosen".
		 adp.insert("--Select --", 0);
		 Spnfacilitytype.setAdapter(adp);
	}
	
	
	 /**
	  * Gives the spinner a new one-item adapter holding only "--Select--", so its selection is
	  * back at id 0.
	  */
	 public void clear_spinner(Spinner SP_name)
     {
    //reset spinner
		 List<String> list = new ArrayList<String>();
			list.add("--Select--");
			ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// The adapter is new and not yet attached, so setAdapter below is what actually
			// updates the view.
			dataAdapter.notifyDataSetChanged();
			SP_name.setAdapter(dataAdapter);
     }
	
	
	/**
	 * Builds the facility-name list for the chosen type and attaches it with "--Select --" at
	 * position 0. For example, "Fuel Station" yields five entries: the placeholder plus four
	 * names.
	 */
	public void faclityname(String facility_taype) {
		 List<String> list = new ArrayList<String>();
		 // There is no default branch; any unmatched text, including the type placeholder, leaves
		 // the spinner exactly as clear_spinner set it.
		 switch (facility_taype.toString())
         {
			case "Financial Service":
				  {
		    	           list.add("ATM");
		    	           list.add("Bank");
		    	           list.add("Financial Company");
		    	           list.add("Insurance Company");
		    	           list.add("Other");
	    	               // Each branch empties the remarks so that text typed for one type is
	    	               // not sent with another.
	    	               input_remarks.setText("");
	    	               
	    	               inputfaclitynamelbl.setVisibility(View.VISIBLE);
	    	               Spnfacilityname.setVisibility(View.VISIBLE);

		                  ArrayAdapter adp = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
		                  adp.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		                  // Inserts into the backing list as well, so the real names start at
		                  // position 1.
		                  adp.insert("--Select --", 0);
		                  Spnfacilityname.setAdapter(adp);
		          }
				  break;
			case "Fuel Station":
				  {
				       list.add("Gas Agency");
							 list.add("Petrol Pump");
							 list.add("Petrol Depot");
							 list.add("Other");
							 input_remarks.setText("");
							 
							
							 inputfaclitynamelbl.setVisibility(View.VISIBLE);
								Spnfacilityname.setVisibility(View.VISIBLE);


												ArrayAdapter adp1 = new ArrayAdapter(
														this,
														android.R.layout.simple_dropdown_item_1line,
														list);
												adp1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
												adp1.insert("--Select --", 0);
												Spnfacilityname.setAdapter(adp1);
										}
										break;
									case "Emergency":
										{
									      list.add("Fire Station");
										  list.add("Police Station");
										  list.add("Other");
										  input_remarks.setText("");
										 
											inputfaclitynamelbl.setVisibility(View.VISIBLE);
											Spnfacilityname.setVisibility(View.VISIBLE);


														ArrayAdapter adp2 = new ArrayAdapter(
																this,
																android.R.layout.simple_dropdown_item_1line,
																list);
														adp2.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
														adp2.insert("--Select --", 0);
														Spnfacilityname.setAdapter(adp2);
												}
												break;
									case "Education":
										{
										    	   list.add("College");
										    	   list.add("Learning Institute");
										    	   list.add("Library");
										    	   list.add("School");
										    	   list.add("University");
										    	   list.add("Other");
										    	   input_remarks.setText("");
									    	  
										    	   
										          inputfaclitynamelbl.setVisibility(View.VISIBLE);
										          Spnfacilityname.setVisibility(View.VISIBLE);

										    	 
										               ArrayAdapter adp3 = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
										               adp3.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
										               adp3.insert("--Select --", 0);
										               Spnfacilityname.setAdapter(adp3);
										          
										         }
											     break;
									case "Health Service":
										{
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

										    	 
										               ArrayAdapter adp4 = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
										               adp4.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
										               adp4.insert("--Select --", 0);
										               Spnfacilityname.setAdapter(adp4);
										          
										         }
											     break;
									
									case "Market Place":
										{
										    	   list.add("Haat Bazar");
										    	   list.add("Mall");
										    	   list.add("Shopping Centre");
										    	   list.add("Shop");
										    	   list.add("Vegetable Market");
										    	   list.add("Other");
										    	   input_remarks.setText("");
									               
									              
									              
										    	   inputfaclitynamelbl.setVisibility(View.VISIBLE);
										           Spnfacilityname.setVisibility(View.VISIBLE);

										    	 
										               ArrayAdapter adp5 = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
										               adp5.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
										               adp5.insert("--Select --", 0);
										               Spnfacilityname.setAdapter(adp5);
										          
										         }
											     break;
											     
									case "Public Facility":
										{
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

										    	 
										               ArrayAdapter adp6 = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
										               adp6.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
										               adp6.insert("--Select --", 0);
										               Spnfacilityname.setAdapter(adp6);
										          
										         }
											     break;
									case "Religious Place":
										{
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

										    	 
										               ArrayAdapter adp7 = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
										               adp7.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
										               adp7.insert("--Select --", 0);
										               Spnfacilityname.setAdapter(adp7);
										          
										         }
											     break;
											     
									case "Government Office":
										{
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

										    	 
										               ArrayAdapter adp8 = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
										               adp8.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
										               adp8.insert("--Select --", 0);
										               Spnfacilityname.setAdapter(adp8);
										          
										         }
											     break;
											     
									case "Commercials":
										{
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

									    	 
									               ArrayAdapter adp9 = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
									               adp9.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
									               adp9.insert("--Select --", 0);
									               Spnfacilityname.setAdapter(adp9);
									          
									         }
										     break;
										     
									case "Urban Poor Housing":
										{
									    	   list.add("Basic Services For Urban Poor");
									    	   list.add("Construction Under Rajiv Awas Yojana Plan");
									    	   list.add("Slums");
									    	   list.add("Other");
								               input_remarks.setText("");
								              
									    	 
									               ArrayAdapter adp10 = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
									               adp10.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
									               adp10.insert("--Select --", 0);
									               Spnfacilityname.setAdapter(adp10);
									          
									         }
										     break;
										     
									case "Utility":
										{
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

									    	 
									               ArrayAdapter adp11 = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
									               adp11.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
									               adp11.insert("--Select --", 0);
									               Spnfacilityname.setAdapter(adp11);
									          
									         }
										     break;
										     
									case "Tourism And Recreation":
										{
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

									    	 
									               ArrayAdapter adp12 = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
									               adp12.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
									               adp12.insert("--Select --", 0);
									               Spnfacilityname.setAdapter(adp12);
									          
									         }
										     break;
										     
									case "Transportation":
										{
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

									    	 
									               ArrayAdapter adp13 = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
									               adp13.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
									               adp13.insert("--Select --", 0);
									               Spnfacilityname.setAdapter(adp13);
									          
									         }
										     break;
										     
									case "Sports And Youth Service":
										{
									    	   list.add("Play Ground");
									    	   list.add("Stadium");
									    	   list.add("Sports Club");
									    	   list.add("Sports Coaching Center");
									    	   list.add("Other");
									    	   input_remarks.setVisibility(View.VISIBLE);
									    	   inputfaclitynamelbl.setVisibility(View.VISIBLE);
									           Spnfacilityname.setVisibility(View.VISIBLE);
									    	   input_remarks.setText("");
									              
									 
									               ArrayAdapter adp14 = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
									               adp14.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
									               adp14.insert("--Select --", 0);
									               Spnfacilityname.setAdapter(adp14);
									          
									         }
										     break;
										     
									case "Residential":
										{
									    	   list.add("Apartment");
									    	   list.add("Building");
									    	   list.add("Colony");
									    	   list.add("Hostel/Lodge");
									    	   list.add("Other");
									    	   input_remarks.setVisibility(View.VISIBLE);
									    	   input_remarks.setText("");
									          
									              
									    	   inputfaclitynamelbl.setVisibility(View.VISIBLE);
									           Spnfacilityname.setVisibility(View.VISIBLE);

									    	 
									               ArrayAdapter adp15 = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
									               adp15.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
									               adp15.insert("--Select --", 0);
									               Spnfacilityname.setAdapter(adp15);
									          
									         }
										     break;
										     
									case "Cemetery/Shamshan Ghat":
										{
									    	   list.add("Masna Place");
									    	   list.add("Mukti Dham");
									    	   list.add("Kabrishtan");
									    	   list.add("Other");
									    	   input_remarks.setVisibility(View.VISIBLE);
									    	   input_remarks.setText("");
									      
									              
									    	   inputfaclitynamelbl.setVisibility(View.VISIBLE);
									           Spnfacilityname.setVisibility(View.VISIBLE);

									    	 
									               ArrayAdapter adp17 = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
									               adp17.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
									               adp17.insert("--Select --", 0);
									               Spnfacilityname.setAdapter(adp17);
									          
									         }
										     break;
										     
									case "Plantation":
										{
									    	   list.add("Nursery Location");
									    	   list.add("Pound");
									    	   list.add("Other");
									    	   input_remarks.setVisibility(View.VISIBLE);
									    	   input_remarks.setText("");
									             
									              
									    	   inputfaclitynamelbl.setVisibility(View.VISIBLE);
									           Spnfacilityname.setVisibility(View.VISIBLE);

									    	 
									               ArrayAdapter adp19 = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
									               adp19.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
									               adp19.insert("--Select --", 0);
									               Spnfacilityname.setAdapter(adp19);
									          
									         }
										     break;
										     
									case "Other Place":
										{
									    	   // This type has a single real choice, at position 1
									    	   // after the placeholder.
									    	   list.add("Other Facility Name");
									    	   input_remarks.setVisibility(View.VISIBLE);
									    	   input_remarks.setText("");
									         
									              
									    	   Spnfacilityname.setVisibility(View.VISIBLE);
									    	   inputfaclitynamelbl.setVisibility(View.VISIBLE);
									        
									               ArrayAdapter adp16 = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, list);
									               adp16.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
									               adp16.insert("--Select --", 0);
									               Spnfacilityname.setAdapter(adp16);
									          
									         }
										     break;
									



		}
		         
		}
	
            /**
             * Receives only the name spinner's events, because the type spinner's listener was
             * replaced in onCreate; the selected name is read at save time instead.
             */
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
		    			int position, long id) {
		
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
		
			}
			
						
			/// function to open seetings option
			public void showSettingsAlert(){
				// Shown when the GPS provider is off. Settings opens the system location screen
				// and Cancel just closes the dialog, so the user must press the GPS button again
				// afterwards.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);	 
			    // Setting Dialog Title
			    alertDialog.setTitle("GPS settings Message");	 
			    // Setting Dialog Message
			    alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");	 
			    // On pressing Settings button
			    alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog,int which) {
			        	// The user comes back to this activity unchanged; nothing re-checks GPS on
			        	// return.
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
			    alertDialog.show();
			}
			

			/**
			 * Registers a fresh listener, then copies whatever fix is already stored in
			 * mobileLocation into the coordinate fields. With no fix yet, it writes the "0.0"
			 * sentinel into both.
			 */
			private void buttonGettreeLocationClick() {
				getCurrentLocation();
			    if (mobileLocation != null) {
			    	// Once a fix is in hand, GPS updates stop until the next press registers a new
			    	// listener.
			    	locManager.removeUpdates(locListener);
			       longitude=Double.toString(mobileLocation.getLongitude());
			        latitude=Double.toString(mobileLocation.getLatitude());
			     
			       String altitude = "Altitiude: " + mobileLocation.getAltitude();
			       String accuracy = "Accuracy: " + mobileLocation.getAccuracy();
			       String strTime = "Time: " + mobileLocation.getTime();		       
			       textlong.setText("" + longitude);
			       textlat.setText("" + latitude);
			        
			     
			    } else {
			    	// The sentinel that both click handlers test for.
			    	textlong.setText("0.0");
				    textlat.setText("0.0");
			      
			    }
			    
			}
			//show alert
			private void showAlertDialoglocation(String message,String title) {
				// Takes (message, title), the opposite order to showAlertDialog. Its Ok button
				// re-runs the location read instead of just closing.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				// Setting Dialog Title
				alertDialog.setTitle(title);
				// Setting Dialog Message
				alertDialog.setMessage(message);
				// Setting alert dialog icon
				alertDialog.setIcon(R.drawable.alert);
				
				alertDialog.setNegativeButton("Ok",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							// Retrying here can pick up a fix that arrived while the dialog was
							// open; the camera is not opened from this path, so the user presses
							// GPS again for that.
							buttonGettreeLocationClick();
							
						}
					});
					 
				// Showing Alert Message
				alertDialog.show();
			}
			
			/**
			 * Replaces any earlier listener with a new one that only stores each delivered fix in
			 * mobileLocation. The rest of the class reads that field whenever it needs
			 * coordinates.
			 */
			private void getCurrentLocation() {

		       
		        locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		        // one listener at a time: the one an earlier press registered stops here
		        if (locListener != null) locManager.removeUpdates(locListener);
		       // Only onLocationChanged does anything; provider on/off and status changes are
		       // ignored.
		       locListener = new LocationListener() {
			     public void onStatusChanged(String provider, int status, Bundle extras) {}
			     public void onProviderEnabled(String provider) {}
			     public void onProviderDisabled(String provider) {}

				public void onLocationChanged(Location location) {
					// Delivered on the main thread, so it never runs in the middle of a click
					// handler.
					mobileLocation = location;
							}
						};
			// Zero minimum time and distance ask for every GPS update the provider produces.
			locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
	         }
			
		    
		
		// GPS updates still requested for this screen stop with it
		@Override
		protected void onDestroy() {
			// locManager is assigned in the same method that assigns locListener, so it is set
			// whenever this check passes.
			super.onDestroy();
			if (locListener != null) locManager.removeUpdates(locListener);
		}

		// open camera
		public static final int MEDIA_TYPE_IMAGE = 1;
		
		/**
		 * Starts the system camera and tells it to write to a fixed file; the result comes back in
		 * onActivityResult.
		 */
		public void open() {
			try {
				
				
		    	Intent i = new Intent();
		        i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		
		       	// May be null if the folder cannot be created; the intent is then sent with a null
		       	// output extra.
		       	mImageCaptureUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE); // create a file to save the image
		       	i.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
		
		         // Any exception, such as having no camera app, is only logged, and no preview
		         // follows.
		         startActivityForResult(i, TAKE_PHOTO_REQUEST);// start the image capture Intent
			} catch (Exception ae)
			 {
                 ae.printStackTrace();
                 Log.e("Memory exceptions", "exceptions"+ae);
	
			 }
		}
						
		/**
		 * Wraps the target file in a file Uri; any exception, including a null file from
		 * getOutputMediaFile, is logged and null is returned.
		 */
		private static Uri getOutputMediaFileUri(int type) {
	
		//returns the Uri file
		              Uri uri = null;
		     try {
		              uri = Uri.fromFile(getOutputMediaFile(type));
		         } catch (Exception ae)
			 {
	                 ae.printStackTrace();
	                 Log.e("Memory exceptions", "exceptions"+ae);
		
			 }
		return uri;
		}
		
		/**
		 * Uses the folder facility/Image under the shared DCIM directory, creating it if needed.
		 * It returns null if creation fails or if type is not MEDIA_TYPE_IMAGE.
		 */
		private static File getOutputMediaFile(int type) {
		//File to save the image
		         // To be safe, you should check that the SDCard is mounted
		         // using Environment.getExternalStorageState() before doing this.
		
		     File mediaFile = null;
		     File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.
		         DIRECTORY_DCIM), "facility/Image");
		         // This location works best if you want the created images to be shared
		         // between applications and persist after your app has been uninstalled.
		
		         // Create the storage directory if it does not exist
		
		     if (!mediaStorageDir.exists()) {
		         // mkdirs also creates any missing parent folders; false here means the folder
		         // could not be made.
		         if (!mediaStorageDir.mkdirs()) {
		             Log.d("gpsLocation", "Failed to create directory");
		             return null;
		         }
		     }
		
		         // Create a media file name
		
		     if (type == MEDIA_TYPE_IMAGE){
		              // The name is fixed, so each new photo overwrites the previous one, and only
		              // the latest photo is ever uploaded.
		              mediaFile = new File(mediaStorageDir.getPath() + File.separator + "gpsLocationImage_.jpg");
		     } 
		         return mediaFile;
		     }
		
		/**
		 * Runs when the camera returns; only a successful capture for TAKE_PHOTO_REQUEST is
		 * handled, and a cancelled capture leaves the old preview.
		 */
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
		    super.onActivityResult(requestCode, resultCode, data);
		    if (resultCode == RESULT_OK && requestCode == TAKE_PHOTO_REQUEST) {
		     try {
				
		       
				// The toast comes after the preview call, so a failure that reaches the catch
				// below shows the alert instead of the path.
				previewCapturedImage( mImageCaptureUri);
                 Toast.makeText(getApplicationContext(), "Image saved at location : " + 
		         mImageCaptureUri.getPath(), Toast.LENGTH_LONG).show();

		     } catch (Exception ae)
			 {
		    	// Reached if something fails outside the preview's own catch, for example a null
		    	// Uri when getPath is called for the toast.
		    	showAlertDialog("Message", "Keep the camera Still And resoultion optimum(less than 2 Mega Pixel) !");
	
			 }
	      }
		 } 
		
		/**
		 * Decodes the saved photo at full size into the preview image. A null Uri or too little
		 * memory shows "Image Size Large" instead of crashing.
		 */
		private void previewCapturedImage(Uri fileUri) {
		  try {
			// bitmap factory
			 BitmapFactory.Options options= new BitmapFactory.Options();
			 
			 // A sample size of 1 means no downsampling, so the whole camera-resolution bitmap is
			 // held in memory.
			 options.inSampleSize = 1;
		
			 // Returns null if the file cannot be decoded; setImageBitmap(null) then just clears
			 // the preview.
			 final Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(),options);
			 // Stores the Uri it was given, which here is the same value the caller passed from
			 // mImageCaptureUri.
			 mImageCaptureUri=fileUri;
			 imagettaken.setImageBitmap(bitmap); 
		} 
		catch(NullPointerException | OutOfMemoryError e)
		    {
		      e.printStackTrace();
		      showAlertDialog("Message", "Image Size Large !");
            }

		}
		
	/// resize image	
		
		public String getbytearrayImage(Uri imguri){
		 // Returns the photo as Base64 JPEG text at a quarter of its width and height, or null
		 // when the Uri or the bitmap is null or memory runs out. SyncwithDatabase treats null as
		 // "no photo".
		 String encodedImage=null;
		 try{
			  BitmapFactory.Options options= new BitmapFactory.Options();
			   options.inSampleSize = 1;
       
			   final Bitmap bImage = BitmapFactory.decodeFile(imguri.getPath(),options);
		       // scale to a quarter of the original width and height
		       int width = bImage.getWidth();
		       int height =bImage.getHeight();
		       // Integer division; for example, a 3264 x 2448 photo becomes 816 x 612, which is
		       // 1/16 of the pixels.
		       int newWidth = width/4;
		       int newHeight = height/4;
		       // The false argument turns off bilinear filtering, so scaling samples pixels
		       // directly.
		       Bitmap newbitmap = Bitmap.createScaledBitmap(bImage, newWidth, newHeight, false);
		       ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
		       // Compress image, quality scale 1 - 100
		       int COMPRESSION_QUALITY = 100;
		       // Quality 100 keeps the most JPEG detail; the smaller payload comes only from the
		       // 4x downscale.
		       newbitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_QUALITY, byteArrayBitmapStream );
		       byte[] bytearray = byteArrayBitmapStream.toByteArray();
		       // Base64.DEFAULT adds line breaks every 76 characters, and the text is sent as it
		       // is in the Image1 property.
		       encodedImage = Base64.encodeToString(bytearray , Base64.DEFAULT);
		 }
		catch (OutOfMemoryError | NullPointerException e) { 
			 e.printStackTrace();
             Log.e("Memory exceptions", "exceptions"+e);
		 }
		return encodedImage;	
			
		}
		

		
		/**
		 * Dialog with a single OK button that only closes it; used for every validation and
		 * failure message.
		 */
		public void showAlertDialog(String title,String message) {
			   AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			   // Setting Dialog Title
			   alertDialog.setTitle(title);
			   // Setting Dialog Message
			   alertDialog.setMessage(message);
			   alertDialog.setNegativeButton("OK", new    DialogInterface.OnClickListener() {
			   public void onClick(DialogInterface dialog, int which) {
					   dialog.cancel();
			              
			         }
			         }  );
			      // Showing Alert Message
			      alertDialog.show(); 

		 }

		
		
		/**
		 * Same as showAlertDialog, except that OK also closes the activity and ends the process;
		 * used only after a successful upload.
		 */
		public void showAlertDialogexit(String title,String message) {
			   AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			   // Setting Dialog Title
			   alertDialog.setTitle(title);
			   // Setting Dialog Message
			   alertDialog.setMessage(message);
			   alertDialog.setNegativeButton("Ok", new    DialogInterface.OnClickListener() {
			   public void onClick(DialogInterface dialog, int which) {
					   dialog.cancel();
					   // finish() followed by System.exit(0), as with the close button, so nothing
					   // runs after the user taps OK.
					   finish();
			            System.exit(0);  
			         }
			         }  );
			      // Showing Alert Message
			      alertDialog.show(); 

		 }
		

		
		/**
		 * Uploads one record off the main thread and returns a code as a string. "1" comes from
		 * the server on success, "10" means a network failure, "20" means a reply that could not
		 * be parsed, and "30" means no photo; onPostExecute turns the code into a dialog.
		 */
		public class SyncwithDatabase extends AsyncTask<Void, Void, String> {
			ProgressDialog progress;
			String response = "";		
			Context _context;	
			@SuppressWarnings("deprecation")
			public void onPreExecute()  {
		        super.onPreExecute();
		        _context=getApplicationContext();
		        // Built on the activity (context), not on the application context saved above,
		        // because a dialog needs an activity window.
		        progress = new ProgressDialog(context);
	            progress.setMessage("Saving the Data, Wait.......");
	            progress.setIndeterminate(false);
	            // Not cancellable, so the user cannot close it while the request runs; only
	            // onPostExecute dismisses it.
	            progress.setCancelable(false);
	            progress.show();
		  		}
		  	 
			@Override
			protected String doInBackground(Void... arg) {
				
				// Decoding and compressing the photo happens here in the background, because it
				// can be slow for large camera images.
				String encImage1=getbytearrayImage(mImageCaptureUri);
				// no photo could be read: the camera was cancelled, or decoding ran out of memory
				if (encImage1 == null) return "30";
				
		  	   Calendar CurrentDateTime = Calendar.getInstance();
				int dd = CurrentDateTime.get(CurrentDateTime.DATE);
				// Calendar months count from 0, so 1 is added; for example, index 2 is sent as
				// month 3.
				int mm = CurrentDateTime.get(CurrentDateTime.MONTH) + 1;
				int yy = CurrentDateTime.get(CurrentDateTime.YEAR);
				// Year, month and day joined by "/" with no zero padding, so month 3, day 7 come
				// out as ".../3/7" and not ".../03/07".
				String ddate=yy + "/" + mm + "/" + dd;
			    // Uses a 24-hour clock with two-digit fields, for example 14:05:09.
			    SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
			    String ttime = df.format(CurrentDateTime.getTime());
				
				
			    // The property names below are the parameter names the service method expects;
			    // renaming one changes what the server receives.
			    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);		  	
	  			request.addProperty("lon", textlong.getText().toString());	  			
	  			request.addProperty("lat", textlat.getText().toString());	  			 		  			
	  			// The selected item's text is sent, not its position, so label wording matters to
	  			// the server.
	  			request.addProperty("facility_type", Spnfacilitytype.getSelectedItem().toString());
	  			request.addProperty("facility_Name", Spnfacilityname.getSelectedItem().toString());
	  			request.addProperty("remarks", input_remarks.getText().toString());
	  			request.addProperty("name", name);
	  			request.addProperty("mobileno", textmobile);
	  			request.addProperty("ddate", ddate);
	  			request.addProperty("ttime", ttime);
	  			request.addProperty("Image1",encImage1);	  			
					
				
	  			 // SOAP 1.1 envelope with standard encoding; dotNet=true makes ksoap2 format the
	  			 // request the way ASP.NET .asmx services expect.
	  			 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	 	         envelope.setOutputSoapObject(request); 
	 	         envelope.bodyOut = request;
	 	         envelope.encodingStyle = SoapEnvelope.ENC;
	  			 envelope.dotNet = true;

	  			try {
	  				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
					androidHttpTransport.debug = true;
					// Blocking HTTP call; the SOAP action header must match the service's declared
					// action for the method to be found.
					androidHttpTransport.call(SOAP_ACTION1, envelope);	
				    // The service is expected to return a single primitive value; its text becomes
				    // the result code.
				    SoapPrimitive result = (SoapPrimitive)envelope.getResponse();
				    response= result.toString();	    
				    Log.i("response", response); 
				}  catch (IOException e){
					e.printStackTrace();
					// Any network or stream failure ends up here, and the user is shown the
					// "Internet Connection Slow" dialog.
					response ="10";				
				}    
	              catch (XmlPullParserException e){
	            	  // A reply that is not valid SOAP XML also leads to the generic "Internet
	            	  // Connection Slow" dialog.
	            	  response ="20";				
				} 	
				return response;
			}
			
			@Override  
			public void onPostExecute(String res) {
				// Dismissed before any result dialog is shown, so the two never overlap.
				progress.dismiss();
	          	// Only the exact text "1" counts as success; any other server reply, and the codes
	          	// "10" and "20", fall through to the retry message.
	          	if(res.equals("1")){
	            	 showAlertDialogexit("Message", " Online Data Save Successfully ");
	      	}else if(res.equals("30")){
	      		 showAlertDialog("Message", " Take location Image ");
	      	}else {
	        		 showAlertDialog("Message", "Internet Connection Slow Try Again");
	      	}
	 		}
		}
		
	
}
