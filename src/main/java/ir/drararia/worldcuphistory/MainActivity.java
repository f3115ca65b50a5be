/*
 * Start screen. On create it runs the same create-then-open database step as the tournament list
 * and closes the helper right away, so the database file is ready before any other screen opens.
 * It applies the B Yekan font to eight buttons and wires five of them: two store links, the
 * tournament list, AdsActivity and Teams. The static ShowHelpDialog shows a full-screen image for
 * a numbered help page until the user taps its text once, and records that in default shared
 * preferences under a per-page key. Back opens a three-button confirm dialog instead of leaving at
 * once.
 */
package ir.drararia.worldcuphistory;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

public class MainActivity extends Activity {
	
		
 /**
  * This holds the most recently built help dialog, and each ShowHelpDialog call overwrites it. The
  * text's click handler dismisses whatever this field holds at click time.
  */
 private static Dialog dialog;


 @Override
 public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

         setContentView(R.layout.main);
         DataBaseHelper dbhelper=new DataBaseHelper(getApplicationContext());

          try
          {
                  dbhelper.createDataBase();
          }
          catch(IOException ioe)
          {
                  throw new Error("Unable to create database");

          }
          try
          {
                  dbhelper.openDataBase();
          }
          catch(SQLException sqle)
          {
                  throw sqle;

          }
          dbhelper.close();
          
         Button BtnJameJahani = (Button) findViewById(R.id.AslibtnJameJahani);
         Button BtnTeams = (Button) findViewById(R.id.AslibtnTimha);
         Button BtnBazikon = (Button) findViewById(R.id.AslibtnBazikon);
         Button BtnRecords = (Button) findViewById(R.id.AslibtnRecords);
         Button BtnHelp = (Button) findViewById(R.id.AslibtnHelp);
         Button BtnHemayat = (Button) findViewById(R.id.AslibtnHemayat);
         Button BtnOther = (Button) findViewById(R.id.AslibtnOther);
         Button BtnNazar = (Button) findViewById(R.id.AslibtnNazar);
         Typeface tf=Typeface.createFromAsset(getAssets(),"fonts/B Yekan.ttf");
         BtnHelp.setTypeface(tf);
         BtnHemayat.setTypeface(tf);
         BtnOther.setTypeface(tf);
         BtnNazar.setTypeface(tf);
         BtnTeams.setTypeface(tf);
         BtnBazikon.setTypeface(tf);
         BtnRecords.setTypeface(tf);
         BtnJameJahani.setTypeface(tf);
       
         BtnHemayat.setOnClickListener(new  View.OnClickListener()
         {

                 @Override
                 public void onClick(View arg0) {
  
                         // The intent names a market: URI; if no installed app handles that
                         // scheme, startActivity throws ActivityNotFoundException.
                         Intent goToMarket = new Intent( Intent.ACTION_VIEW, 
                         Uri.parse("market://details?id=ir.drararia.worldcuphistoryPrem" )); 
                 		startActivity(goToMarket);	

                 }
         });
         BtnNazar.setOnClickListener(new  View.OnClickListener()
         {

                 @Override
                 public void onClick(View arg0) {
  
                 		// This points at this app's own package id and uses ACTION_EDIT rather
                 		// than ACTION_VIEW. The same exception follows if no app handles it.
                 		Intent goToMarket = new Intent( Intent.ACTION_EDIT, 
                           		  Uri.parse("market://details?id=ir.drararia.worldcuphistory" )); 
                         		 startActivity(goToMarket);	

                 }
         });
         BtnJameJahani.setOnClickListener(new  View.OnClickListener()
         {

                 @Override
                 public void onClick(View arg0) {

                         // startActivity is called on the Activity itself here, so no
                         // FLAG_ACTIVITY_NEW_TASK is needed even though the intent is built with
                         // the application context.
                         Intent myint=new Intent(getApplicationContext(), JameJahani.class);
                         startActivity(myint);

                 }
         });
         BtnOther.setOnClickListener(new  View.OnClickListener()
         {

                 @Override
                 public void onClick(View arg0) {

                         Intent myint=new Intent(getApplicationContext(), AdsActivity.class);
                         startActivity(myint);

                 }
         });
         
         BtnTeams.setOnClickListener(new  View.OnClickListener()
         {

                 @Override
                 public void onClick(View arg0) {

                         Intent myint=new Intent(getApplicationContext(), Teams.class);
                         startActivity(myint);

                 }
         });
        

 }



 /**
  * pg picks the image, pg0 through pg5, and the preference key, for example pg 0 gives "HELP_PG0".
  * Any other value keeps the layout's own image. The dialog is built on every call, even when it
  * will not be shown.
  */
 public static void ShowHelpDialog(final Context context,final int pg) 
 {
 dialog = new Dialog(context);
 // requestWindowFeature must be called before setContentView, or Android throws.
 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
 dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
 dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
 
 final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
 dialog.setContentView(R.layout.custom);
 final ImageView img=(ImageView)dialog.findViewById(R.id.img_dialog);
 final RelativeLayout layout=(RelativeLayout)dialog.findViewById(R.id.dialog_layout);
 switch (pg) 
 {
 case 0:
	 img.setImageResource(R.drawable.pg0);
	 break;
 case 1:
	 img.setImageResource(R.drawable.pg1);
	 break;
 case 2:
	 img.setImageResource(R.drawable.pg2);
	 break;
 case 3:
	 img.setImageResource(R.drawable.pg3);
	 break;
 case 4:
	 img.setImageResource(R.drawable.pg4);
	 break;
 case 5:
	 img.setImageResource(R.drawable.pg5);
	 break;
 }

 TextView txt_dialog=(TextView)dialog.findViewById(R.id.txt_dialog);
 txt_dialog.setOnClickListener(new View.OnClickListener()
 {
 @Override
 public void onClick(View v) 
 {
 dialog.dismiss();
 SharedPreferences.Editor editor = pref.edit();
 // Once this key is true, later calls for the same page build the dialog but never show it. commit
 // writes the preference synchronously before returning.
 editor.putBoolean("HELP_PG"+pg, true);
 editor.commit();
 }
 });

 // show the help page only until the user has dismissed it once
 boolean skipWelcome = pref.getBoolean("HELP_PG"+pg, false);
 if (!skipWelcome) 
 {
 dialog.show();
 }

 }
 /**
  * Leaving happens only through the positive button, which calls finish.
  */
 @Override
 public void onBackPressed()
 {      
         AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
         alertDialog.setTitle("\u062a\u0627\u0631\u064a\u062e \u064a\u0643 \u062c\u0627\u0645");
         alertDialog.setMessage("\u0642\u0635\u062f \u0627\u0646\u062c\u0627\u0645 \u0686\u0647 \u0639\u0645\u0644\u064a\u0627\u062a\u064a \u062f\u0627\u0631\u064a\u062f\u061f");
         alertDialog.setIcon(R.drawable.ic_launcher);
         alertDialog.setPositiveButton("\u062e\u0631\u0648\u062c", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) 
         {    
                 finish();
         }
         });
         // The handler is empty because AlertDialog already dismisses itself on any button click,
         // so this button just closes the dialog.
         alertDialog.setNeutralButton("\u0627\u0646\u0635\u0631\u0627\u0641", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) 
         {    
                 
                 
         }
         });
         alertDialog.setNegativeButton("\u0627\u0631\u0633\u0627\u0644 \u0646\u0638\u0631", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which)
         {
                 // This sends the same ACTION_EDIT market intent as BtnNazar, with the same
                 // exception if nothing handles it.
                 Intent intent = new Intent(Intent.ACTION_EDIT);
                 intent.setData(Uri.parse("market://details?id=ir.drararia.worldcuphistory"));
                 startActivity(intent);

         }
         });
         alertDialog.show();
 }
 
}
