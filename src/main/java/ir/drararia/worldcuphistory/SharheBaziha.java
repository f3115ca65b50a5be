/*
 * Shows the group games and standings of one World Cup year, chosen by the caller through the
 * "Year" and "Location" extras. onCreate fills a header with the year's logo, the year and the
 * location. Each of these opens TozihatJam for that year. It then reads group names, games and
 * standing rows from the bundled SQLite database into lists and hands them to SharhXpndAdaptorBig.
 * The database is opened, queried and closed inside onCreate, so the adapter works only from
 * memory. Without extras the layout is shown unfilled.
 */
package ir.drararia.worldcuphistory;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class SharheBaziha extends Activity {
	SQLiteDatabase db;
	Typeface faceyekan ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sharhe_baziha);
		faceyekan=Typeface.createFromAsset(getAssets(),"fonts/B Yekan.ttf");
		
		MainActivity.ShowHelpDialog(this,2);
		
		//get Year and Location, then fill the header and the lists
		Bundle extras = this.getIntent().getExtras();
		if(extras != null){
			
			// getInt gives 0 when the key is absent.
			final int Year = extras.getInt("Year");
			final String Location = extras.getString("Location");
			ImageView Img = (ImageView)findViewById(R.id.sharhebazihaImgVuLogo);
				// The logo drawable is named "_" plus the year, e.g. 1998 looks up "_1998".
				Img.setImageResource(getResources().getIdentifier("_"+String.valueOf(Year),"drawable", getPackageName()));
				Img.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent myint = new Intent(getApplicationContext(), TozihatJam.class);
						myint.putExtra("Year", Year);
						startActivity(myint);
					}
				});
			TextView txtyear = (TextView)findViewById(R.id.sharhebazihaTxVuYear);
			txtyear.setText(String.valueOf(Year));
				txtyear.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent myint = new Intent(getApplicationContext(), TozihatJam.class);
						myint.putExtra("Year", Year);
						startActivity(myint);
					}
				});
			TextView txtName = (TextView)findViewById(R.id.sharhebazihaTxVuName);
				txtName.setTypeface(faceyekan);
				txtName.setText(Location);
				txtName.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent myint = new Intent(getApplicationContext(), TozihatJam.class);
						myint.putExtra("Year", Year);
						startActivity(myint);
					}
				});
				
			Button backbtn = (Button)findViewById(R.id.SharheBazihabtnBack);
				backbtn.setTypeface(faceyekan);
				backbtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent myint = new Intent(getApplicationContext(), TozihatJam.class);
						myint.putExtra("Year", Year);
						myint.putExtra("Location", Location);
						// Finishing before starting TozihatJam takes this screen off the back
						// stack, and the transition replaces the default animation.
						SharheBaziha.this.finish();
						startActivity(myint);
						overridePendingTransition(R.anim.push_up_in,R.anim.push_up_out);
					}
				});
			//set adapters and list and fill them....
			DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
			
			try {
				// A failure to create the database becomes an Error, which ends the app instead of
				// showing an empty screen.
				dbhelper.createDataBase();
			}catch(IOException e){
				throw new Error("Unable to create database");
			}
			 
			try {
				dbhelper.openDataBase();
			}catch(SQLException sqle){
				throw sqle;
			}
			
			//Group names : to Adaptor
						ArrayList<String> Grps = new ArrayList<String>();
						db = dbhelper.getReadableDatabase();
						// Distinct group names of the year; the adapter shows groups in the order
						// this cursor returns them.
						Cursor cur = db.rawQuery("Select  distinct Groups.G_Name from Groups where WC_Year="+Year ,null);
						if(cur.getCount()>0)
							while(cur.moveToNext()){
								Grps.add(cur.getString(0));}
			//All games of this year : to Adaptor
						ArrayList<Game> _Games = new ArrayList<Game>();
						cur.close();
						// The column order must match the Game constructor's parameter order. Left
						// joins keep games whose team or winner id has no Team row, with null
						// names for it.
						cur = db.rawQuery("Select WC_Year,G_Name,T1.T_PersianName,T2.T_PersianName,G_T1Result,G_T2Result,T3.T_PersianName,G_Info,G_ResultLink"
								+ ",G_T1Coach,G_T2Coach,G_Referee,G_T1Analysis,G_T2Analysis,G_Venue,G_VenueLink,G_Attendance,T1.T_ID,T2.T_ID,G_ID,T1.T_FifaID,T2.T_FifaID from Groups"
								+ " left join Team T1 on T1.T_ID=Groups.T_ID1 "
								+ "left join Team T2 on T2.T_ID=Groups.T_ID2 "
								+ "left join Team T3 on T3.T_ID=Groups.G_WinnerT_ID "
								+ " where WC_Year="+Year , null);
						if(cur.getCount()>0)
							while(cur.moveToNext()){
								// Columns 4, 5 and 19 are read as ints, and all others are read as
								// strings.
								_Games.add(new Game(cur.getString(0),cur.getString(1),cur.getString(2),cur.getString(3),cur.getInt(4)
										,cur.getInt(5),cur.getString(6),cur.getString(7),cur.getString(8),cur.getString(9),cur.getString(10)
										,cur.getString(11),cur.getString(12),cur.getString(13),cur.getString(14),cur.getString(15),cur.getString(16)
										,cur.getString(17),cur.getString(18),cur.getInt(19),cur.getString(20),cur.getString(21)));
							}
			//Team ranks in each group : to Adaptor
					ArrayList<TeaminGrop> TeamsinGroup = new ArrayList<TeaminGrop>();
					cur.close();
					cur = db.rawQuery("Select G_Name,T1.T_PersianName,R_GP,R_W,R_D,R_L,R_GS,R_GC,R_P,R_Pass,T1.T_ID,WC_Year,T1.T_FifaID from RankGroup"
							+ " left join Team T1 on T1.T_ID=RankGroup.T_ID "
							+ " where WC_Year="+Year , null);
					if(cur.getCount()>0)
						while(cur.moveToNext()){
							// Boolean.parseBoolean is true only for "true" in any case, so null,
							// "1" or "yes" in R_Pass all give false.
							TeamsinGroup.add(new TeaminGrop(cur.getString(0), cur.getString(1), cur.getInt(2), cur.getInt(3), cur.getInt(4), cur.getInt(5)
									, cur.getInt(6), cur.getInt(7), cur.getInt(8), Boolean.parseBoolean(cur.getString(9)), cur.getString(10), cur.getInt(11), cur.getString(12)));
						}
					cur.close();
					// Closing here is possible because all three lists are already in memory.
					dbhelper.close();
			ExpandableListView sharhebazihaXpndlstvu = (ExpandableListView)findViewById(R.id.sharhebazihaXpndlstvu);
			// The application context passed here is why the adapter adds FLAG_ACTIVITY_NEW_TASK
			// to its intents.
			SharhXpndAdaptorBig bigAdapter = new SharhXpndAdaptorBig(getApplicationContext(), Grps, _Games, TeamsinGroup);
			sharhebazihaXpndlstvu.setAdapter(bigAdapter);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_sharhe_baziha, menu);
		return true;
	}
	
}
