/*
 * Shows one match. It reads the match row, both teams' goal scorers and both squads from the
 * bundled SQLite database for the GameID passed in the launching intent, then fills in the flags,
 * score, team names and scorer columns. The match query yields the team IDs that every later query
 * filters on, so it must run first. Each team's squad, its scorers and the own goals that belong
 * to its players go to a list adapter, which is shown in a dialog when that team's flag is tapped.
 * populateLinks lays scorer names into columns that wrap by measured width, and scorer is the
 * plain goal record shared with the adapter.
 */
package ir.drararia.worldcuphistory;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class SafheBazi extends Activity {
	/**
	 * Loaded once in onCreate and applied to the score and team-name views; the adapter loads its
	 * own copy from the same asset.
	 */
	Typeface faceyekan;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safhe_bazi);
		MainActivity.ShowHelpDialog(this, 5);
		faceyekan = Typeface.createFromAsset(getAssets(),"fonts/B Yekan.ttf");
	    
		// All data loading and click handling happens inside this block, so with no extras the
		// layout stays as inflated, with no data and no flag clicks.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
	        // getInt returns 0 when the key is absent, so a missing GameID queries for G_ID=0.
	        int GameID=extras.getInt("GameID");
	        DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
	   	 	try {
	 		 // createDataBase must run before openDataBase; its IOException is rethrown as an
	 		 // unchecked Error, and an SQLException from opening is passed on unchanged.
	 		 dbhelper.createDataBase();
	 	 	} catch (IOException ioe) {
	 		throw new Error("Unable to create database");
	 	 	}
	 	 	try {
	 		 dbhelper.openDataBase();
	 	 	}catch(SQLException sqle){
	 		 throw sqle;
	 	 	}
	 		String Team1Name = "";
	 		String Team2Name = "";
	 		// The -1 values stay if no match row is found, so the score then reads "-1 - -1".
	 		int  GoalsTeam1=-1;
	 		int  GoalsTeam2=-1;
	 		String Team1Coach = "";
      		String Team2Coach = "";

	 		String T_ID1 = "";
	 		String T_ID2 = "";
	 		String T_FifaID1 = "";
	 		String T_FifaID2 = "";
	 		SQLiteDatabase db = dbhelper.getReadableDatabase();
	
           // The three joins on Team give the Persian names for team 1, team 2 and the winner.
           // Columns are read below by index, so changing this select list means updating every
           // getString/getInt index. Team IDs (17, 18) key the later scorer and squad queries, and
           // the FIFA IDs (20, 21) name the flag drawables.
           Cursor cur =db.rawQuery("Select WC_Year,G_Name,T1.T_PersianName,T2.T_PersianName,G_T1Result,G_T2Result,T3.T_PersianName,G_Info,G_ResultLink,G_T1Coach,G_T2Coach,G_Referee,G_T1Analysis,G_T2Analysis,G_Venue,G_VenueLink,G_Attendance,T_ID1,T_ID2,G_ID,T1.T_FifaID,T2.T_FifaID from Groups left join Team T1 on T1.T_ID=Groups.T_ID1 left join Team T2 on T2.T_ID=Groups.T_ID2 left join Team T3 on T3.T_ID=Groups.G_WinnerT_ID  where G_ID="+GameID,null);
	   		if(cur.getCount() > 0)
		    {
		      // If several rows match, the last row's values are the ones kept.
		      while (cur.moveToNext()) {
	      		  	Team1Name= cur.getString(2);	      		  	
	      		  	Team2Name= cur.getString(3);	      		    
	      		  	GoalsTeam1=cur.getInt(4);
	      		    GoalsTeam2 = cur.getInt(5);
	      		    Team1Coach=cur.getString(9);
	      		    Team2Coach = cur.getString(10);
	      		    T_ID1= cur.getString(17);
	      		    T_ID2= cur.getString(18);
	      		    T_FifaID1= cur.getString(20);
	      		    T_FifaID2= cur.getString(21);
	      		    
		      }    
		    }
		   
		   
	   		  ImageView imgTeam1 = (ImageView) findViewById(R.id.SafheBaziImgvuLeft); 
	   		int iamgeid;
	     	// The lower-cased FIFA ID is used as a drawable name; getIdentifier returns 0 when no
	     	// drawable has that name.
	     	iamgeid = getResources().getIdentifier(T_FifaID1.toLowerCase(),"drawable",getPackageName());
		    imgTeam1.setImageResource(iamgeid);
		    ImageView imgTeam2 = (ImageView) findViewById(R.id.SafheBaziImgvuRight);
	     	iamgeid = getResources().getIdentifier(T_FifaID2.toLowerCase(),"drawable",getPackageName());
		    imgTeam2.setImageResource(iamgeid);
		    TextView TxtResult =  (TextView) findViewById(R.id.safheBaziTxtVuResult);
		    TxtResult.setTypeface(faceyekan);
		    // Shows team 1's goals first, e.g. 2 and 1 become "2 - 1".
		    TxtResult.setText(String.valueOf(GoalsTeam1) + " - " + String.valueOf(GoalsTeam2));
		    TextView safheBaziTxtVuTeamL =  (TextView) findViewById(R.id.safheBaziTxtVuTeamL);
		    safheBaziTxtVuTeamL.setTypeface(faceyekan);
		    safheBaziTxtVuTeamL.setText(Team1Name);
		    TextView safheBaziTxtVuTeamR =  (TextView) findViewById(R.id.safheBaziTxtVuTeamR);
		    safheBaziTxtVuTeamR.setTypeface(faceyekan);
		    safheBaziTxtVuTeamR.setText(Team2Name);
			LinearLayout goalLeftlyot=(LinearLayout) findViewById(R.id.SafheBazileftLyotGoals);
			LinearLayout goalRightlyot=(LinearLayout) findViewById(R.id.SafheBaziRightLyotGoals);
			ArrayList<scorer> ScorersLeft=new ArrayList<scorer>();
			ArrayList<scorer> ScorersRight=new ArrayList<scorer>();
			// Own goals are kept with the squad whose player scored them. A team-1 scorer row
			// marked as an own goal goes into OwnGoalsRight, which is handed to the right dialog
			// with Team2Players, and the team-2 pass fills OwnGoalsLeft the other way round.
			ArrayList<scorer> OwnGoalsLeft=new ArrayList<scorer>();
			ArrayList<scorer> OwnGoalsRight=new ArrayList<scorer>();

			cur.close();
			// Team-1 goals for this match in time order; the select order matches the scorer
			// constructor's parameters.
			cur =db.rawQuery("Select Scorers.P_ID,S_GoalTime,S_GoalInfo,POP_ID,P.P_Name from Scorers left join player P on Scorers.P_ID=P.P_ID where Scorers.T_ID='"+T_ID1+"' and Scorers.G_ID="+GameID+" order by S_GoalTime",null);
	   		if(cur.getCount() > 0)
		    {
		      while (cur.moveToNext()) {
		    	 // Any S_GoalInfo containing "Own Goal" counts. The row is still added to
		    	 // ScorersLeft below, so it also shows in team 1's scorer column.
		    	 if (cur.getString(2).contains("Own Goal")) {
		    		 OwnGoalsRight.add( new scorer(cur.getString(0),cur.getInt(1),cur.getString(2),cur.getInt(3),cur.getString(4)));
		    	 }
		    	ScorersLeft.add( new scorer(cur.getString(0),cur.getInt(1),cur.getString(2),cur.getInt(3),cur.getString(4)));

		      }
		    }
	   		if(ScorersLeft.size() > 0)
		    {
	   			populateLinks(goalLeftlyot,ScorersLeft);
		    }
		    ArrayList<PlayerOfPlay> Team1Players= new ArrayList<PlayerOfPlay>();
		    // Sentinel rows: POP_Number -1 marks a highlighted header and -2 the coach-name row,
		    // which the adapter shows as plain text.
		    Team1Players.add(new PlayerOfPlay("",-1,-1,0,0,0,0,"","مربی"));
		    Team1Players.add(new PlayerOfPlay("",-2,-1,0,0,0,0,"",Team1Coach));
		    Team1Players.add(new PlayerOfPlay("",-1,-1,0,0,0,0,"","بازیکنان اصلی"));
	
		    cur.close();
		    // Ordering by POP_Mode groups the squad, so a header can be inserted each time the
		    // mode changes.
		    cur= db.rawQuery("Select playerofplay.P_ID, POP_Number,POP_Mode,POP_YellowCardTime,POP_RedCardTime,POP_OuterTime,POP_InnerTime,POP_Info,P.P_Name  from playerofplay left join player P on playerofplay.P_ID=P.P_ID  where playerofplay.T_ID='"+T_ID1+"' and playerofplay.G_ID="+GameID+" order by POP_Mode", null);
		    // Starts at 1 so mode-1 rows fall under the header added above without another one.
		    // Example: modes 1,1,2,2,3 add one header before the first 2 and one before the 3.
		    int popmode=1;
		    if(cur.getCount() > 0)
		    {
		      while (cur.moveToNext()) {
		    	
		    	  if (cur.getInt(2)!=popmode) {
		    		  popmode=cur.getInt(2);
		    		  if (popmode==2) {
		    			  Team1Players.add(new PlayerOfPlay("",-1,-1,0,0,0,0,"","ذخیره"));
		    		  }
		    		  if (popmode==3) {
			    			Team1Players.add(new PlayerOfPlay("",-1,-1,0,0,0,0,"","مصدوم -محروم"));

		    		  }
		    	  }
		    	  // Arguments follow the query's column order.
		    	  Team1Players.add(new PlayerOfPlay(cur.getString(0),cur.getInt(1),cur.getInt(2),cur.getInt(3),cur.getInt(4),cur.getInt(5),cur.getInt(6),cur.getString(7),cur.getString(8)));
		      }
		    }
		    cur.close();
		    // Same pass as for team 1, for team 2; own goals found here go to OwnGoalsLeft, shown
		    // with team 1's squad.
		    cur =db.rawQuery("Select Scorers.P_ID,S_GoalTime,S_GoalInfo,POP_ID,P.P_Name from Scorers left join player P on Scorers.P_ID=P.P_ID where Scorers.T_ID='"+T_ID2+"' and Scorers.G_ID="+GameID+" order by S_GoalTime",null);
	   		if(cur.getCount() > 0)
		    {
		      while (cur.moveToNext()) {
		    	  if (cur.getString(2).contains("Own Goal")) {
		    		  OwnGoalsLeft.add( new scorer(cur.getString(0),cur.getInt(1),cur.getString(2),cur.getInt(3),cur.getString(4)));

		    	  }
		    	  ScorersRight.add( new scorer(cur.getString(0),cur.getInt(1),cur.getString(2),cur.getInt(3),cur.getString(4)));
		      }
		    }
		    
	   		if(ScorersRight.size() > 0)
		    {
	   			populateLinks(goalRightlyot,ScorersRight);
		    }
		    ArrayList<PlayerOfPlay> Team2Players= new ArrayList<PlayerOfPlay>();
		    Team2Players.add(new PlayerOfPlay("",-1,-1,0,0,0,0,"","مربی"));
		    Team2Players.add(new PlayerOfPlay("",-2,-1,0,0,0,0,"",Team2Coach));
		    Team2Players.add(new PlayerOfPlay("",-1,-1,0,0,0,0,"","بازیکنان اصلی"));
		    cur.close();
		    cur= db.rawQuery("Select playerofplay.P_ID, POP_Number,POP_Mode,POP_YellowCardTime,POP_RedCardTime,POP_OuterTime,POP_InnerTime,POP_Info,P.P_Name  from playerofplay left join player P on playerofplay.P_ID=P.P_ID  where playerofplay.T_ID='"+T_ID2+"' and playerofplay.G_ID="+GameID+" order by POP_Mode", null);
		    // Reset so team 2's grouping starts again from mode 1.
		    popmode=1;
		    if(cur.getCount() > 0)
		    {
		      while (cur.moveToNext()) {
		    	
		    	  if (cur.getInt(2)!=popmode) {
		    		  popmode=cur.getInt(2);
		    		  if (popmode==2) {
		    			  Team2Players.add(new PlayerOfPlay("",-1,-1,0,0,0,0,"","ذخیره"));
		    		  }
		    		  if (popmode==3) {
		    			  Team2Players.add(new PlayerOfPlay("",-1,-1,0,0,0,0,"","مصدوم -محروم"));
		    		  }
		    	  }
		    	  Team2Players.add(new PlayerOfPlay(cur.getString(0),cur.getInt(1),cur.getInt(2),cur.getInt(3),cur.getInt(4),cur.getInt(5),cur.getInt(6),cur.getString(7),cur.getString(8)));
		      }
		    }
		    cur.close();
		    // All cursors are closed before the helper; the lists built above are plain objects
		    // and stay usable after the database closes.
		    dbhelper.close();

		    
		   
		    // Each dialog is built once here with its list and adapter and is only shown on tap,
		    // so later taps do not query again.
		    final Dialog dialog2 = new Dialog(this);
	        
	        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog2.setContentView(R.layout.customalertbox);
		      
	        final ListView leftLstvu = (ListView) dialog2.findViewById(R.id.customalertbxLstvu);
	        // Team 1's squad is paired with its own scorers and with OwnGoalsLeft, the own goals
	        // recorded under team 2.
	        SafheBaziPlayersListAdaptor leftAdapter = new SafheBaziPlayersListAdaptor(
	        	getApplicationContext(), leftLstvu.getId(),
	        	Team1Players,ScorersLeft,OwnGoalsLeft);	 
	        leftLstvu.setAdapter(leftAdapter);
        	imgTeam1.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
		      		dialog2.show();
				}
			});    

		    
			final Dialog dialog1 = new Dialog(this);
	        
	        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog1.setContentView(R.layout.customalertbox);
		      
	        final ListView rightLstvu = (ListView) dialog1.findViewById(R.id.customalertbxLstvu);
	        
	        
            SafheBaziPlayersListAdaptor rightAdapter = new SafheBaziPlayersListAdaptor(
	        	getApplicationContext(), rightLstvu.getId(),
	        	Team2Players,ScorersRight,OwnGoalsRight);	 
	        rightLstvu.setAdapter(rightAdapter);
            
        	imgTeam2.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
		      		dialog1.show();
				}
			});    

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_safhe_bazi, menu);
		return true;
	}
	/**
	 * Adds one TextView per scorer into vertical LinearLayouts appended to ll, starting a new
	 * layout when the summed measured widths reach half the screen width minus 3. Example: on a
	 * 720-pixel display maxWidth is 357; items of 150, 150 and 100 sum to 400 at the third, so the
	 * first two stay together, that layout is added, and the third starts the next one with
	 * widthSoFar reset to 100. An empty list adds nothing.
	 */
	private void populateLinks(LinearLayout ll, ArrayList<scorer> esmha) {
        LayoutParams Lyotprms;
        Display display = getWindowManager().getDefaultDisplay();
        int widthSoFar = 0;
        TextView txtSamItem;
        LinearLayout llAlso;
        int maxWidth = display.getWidth()/2-3;  
        if(esmha.size() > 0)
        {
        	llAlso =new LinearLayout(this);
        	Lyotprms = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        	llAlso.setLayoutParams(Lyotprms);
        	llAlso.setOrientation(LinearLayout.VERTICAL);
        	
            for (scorer samItem : esmha ) {
            	txtSamItem=new TextView(this);
            	// Uses the view's link colour list for the text; each view also carries its scorer
            	// as its tag.
            	txtSamItem.setTextColor(txtSamItem.getLinkTextColors());
            	String PlayerName= "";
            	// drop the first word of the name
            	String[] separated = samItem.P_Name.split(" ");
            	// Example: a three-word name becomes its last two words plus a trailing space,
            	// while a one-word name is kept whole.
            	if (separated.length>1) {
            		for (int i=1;i<separated.length;i++){
            			PlayerName = PlayerName +separated[i]+" ";
            		}
            	}
            	else{
            		PlayerName=separated[0];
            	}
            	txtSamItem.setText(PlayerName+ " "+samItem.S_GoalTime+"'");
            	txtSamItem.setPadding(3, 0, 0, 0);
            	txtSamItem.setTag(samItem);
            	// measure(0,0) passes unspecified specs, so getMeasuredWidth gives the text's
            	// natural width before layout.
            	txtSamItem.measure(0,0);
            	widthSoFar +=txtSamItem.getMeasuredWidth(); 
            	if (widthSoFar >= maxWidth) {
            		ll.addView(llAlso);
            		llAlso =new LinearLayout(this);
                    llAlso.setLayoutParams(new LayoutParams(
                            LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT));
                    llAlso.setOrientation(LinearLayout.VERTICAL);
            		llAlso.addView(txtSamItem);
            		// The width count restarts from the item that opened the new layout.
            		widthSoFar =txtSamItem.getMeasuredWidth();
            	}
            	else {
            		llAlso.addView(txtSamItem);
            	}
            }
            // The last, partly filled layout is added after the loop.
            ll.addView(llAlso);
            
        }
    
}
/**
 * Plain record of one goal row; the list adapter compares P_ID with squad rows to place goal
 * icons.
 */
class scorer {
		public String P_ID;
		public int S_GoalTime;
		public String S_GoalInfo;
		public int POP_ID;
		public String P_Name;
		
		public scorer(String P_ID,int S_GoalTime,String S_GoalInfo,int POP_ID,String P_Name) {
			this.P_ID=P_ID;
			this.S_GoalTime=S_GoalTime;
			this.S_GoalInfo=S_GoalInfo;
			this.POP_ID=POP_ID;
			this.P_Name=P_Name;
		}
	}
}
