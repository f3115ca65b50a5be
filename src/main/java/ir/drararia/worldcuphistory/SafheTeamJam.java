/*
 * Shows one team's record at a single World Cup, using the team id and year passed in the
 * launching intent. onCreate prepares the bundled database and then runs four queries in turn on
 * one cursor variable: the team's games, the distinct group names of those games, the team's
 * ranking rows, and the players listed for those games. The first three lists go to an expandable
 * list adapter, the team and coach names are taken from the game rows, and populateLinks lays out
 * the players as wrapping tappable names. Taps on the cup image, the year, the team image and each
 * name open other screens.
 */
package ir.drararia.worldcuphistory;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class SafheTeamJam extends Activity {
	/**
	 * Loaded from the app assets in onCreate and applied to the team name and one other label.
	 */
	Typeface faceyekan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safhe_team_jam);
		MainActivity.ShowHelpDialog(SafheTeamJam.this,4);
		
		faceyekan = Typeface
				.createFromAsset(getAssets(), "fonts/B Yekan.ttf");
		
		Bundle extras = getIntent().getExtras();
		// Without extras nothing is queried or bound, so the views keep whatever the layout
		// defines.
		if (extras != null) {
			final String T_ID= extras.getString("T_ID");
			final int WC_Year = extras.getInt("WC_Year");
			ImageView axjam = (ImageView) findViewById(R.id.safheTeamJamImgvuJam);
			// The cup image is looked up by name from the year, for example 1998 gives the
			// drawable "_1998".
			axjam.setImageResource(getResources().getIdentifier("_" + WC_Year, "drawable", getPackageName()));
			axjam.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent tozihatJam = new Intent(getApplicationContext(),
							TozihatJam.class);
					tozihatJam.putExtra("Year", WC_Year);
					startActivity(tozihatJam);

				}
			});

			
			Log.d("RCVDTID", T_ID+WC_Year);
			
			DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
	        try {
	            // Any IOException here becomes an Error, so onCreate stops before any query runs.
	            dbhelper.createDataBase();
	        } catch (IOException ioe) {
	            throw new Error("Unable to create database");
	        }
	        try {
	            dbhelper.openDataBase();
	        } catch (SQLException sqle) {
	            throw sqle;
	        }
			
			
			 String TeamName = "", CoachName = "";
				ArrayList<Game>_Games=new ArrayList<Game>();
				        
				        	SQLiteDatabase db = dbhelper.getReadableDatabase();
				        	Cursor cur;
				        	// The year is an int and is concatenated into the SQL, while the team
				        	// id is bound twice through the placeholders so that games where the
				        	// team is either side are matched. Three aliases of Team supply the
				        	// two teams' Persian names and the winner's name. The select list has
				        	// 22 columns, read by index 0 to 21 below.
				        	String ReadCmndString =  "Select WC_Year,G_Name,T1.T_PersianName,T2.T_PersianName,G_T1Result,G_T2Result,T3.T_PersianName,G_Info,G_ResultLink,G_T1Coach,G_T2Coach,G_Referee,G_T1Analysis,G_T2Analysis,G_Venue,G_VenueLink,G_Attendance,T_ID1,T_ID2,G_ID,T1.T_FifaID,T2.T_FifaID from Groups left join Team T1 on T1.T_ID=Groups.T_ID1 left join Team T2 on T2.T_ID=Groups.T_ID2 left join Team T3 on T3.T_ID=Groups.G_WinnerT_ID  where WC_Year=" + WC_Year + " and (T_ID1=? OR T_ID2=?) ORDER BY G_ID";
				        	Log.d("sqlString", ReadCmndString );
				        	cur= db.rawQuery(ReadCmndString, new String[] { T_ID, T_ID });
				        	
				        	if (cur.getCount()>0) {
								while (cur.moveToNext()) {
									Game gg = new Game(cur.getString(0),cur.getString(1),cur.getString(2),cur.getString(3),
											cur.getInt(4),cur.getInt(5),cur.getString(6),cur.getString(7),cur.getString(8),
											cur.getString(9),cur.getString(10),cur.getString(11),cur.getString(12),cur.getString(13),
											cur.getString(14),cur.getString(15),cur.getString(16),cur.getString(17),cur.getString(18),
											cur.getInt(19),cur.getString(20),cur.getString(21));
									_Games.add(gg );
									// Column 18 is T_ID2, so when the team is the second side its
									// name and coach come from columns 3 and 10, otherwise from
									// the first side's columns 2 and 9. The values are overwritten
									// on each row, so the last game in G_ID order decides them.
									if (cur.getString(18).equals(T_ID)) {
										TeamName=cur.getString(3);
										CoachName=cur.getString(10);
									}else {
										TeamName=cur.getString(2);
										CoachName=cur.getString(9);
									}
								}
								
							}
				        	
					ArrayList<String>Grps=new ArrayList<String>();
					db = dbhelper.getReadableDatabase(); 
		        	cur.close();
		        	// Group names come back distinct and in G_ID order, and this list is passed to
		        	// the adapter together with the games.
		        	cur= db.rawQuery("Select distinct G_Name from Groups where WC_Year=" + WC_Year + " and (T_ID1=? OR T_ID2=?) ORDER BY G_ID", new String[] { T_ID, T_ID });
		        	
		        	if (cur.getCount()>0) {
							while (cur.moveToNext()) {
								 Grps.add(cur.getString(0));
							}
							
						}
		        	ArrayList<TeaminGrop> TeamsinGroup =new ArrayList<TeaminGrop>();
		        	cur.close();
		        	cur= db.rawQuery("Select G_Name,T1.T_PersianName,R_GP,R_W,R_D,R_L,R_GS,R_GC,R_P,R_Pass,RankGroup.T_ID,WC_Year,T1.T_FifaID from RankGroup left join Team T1 on T1.T_ID=RankGroup.T_ID  where WC_Year=" + WC_Year + " and RankGroup.T_ID=? ORDER BY R_ID", new String[] { T_ID });
		        	
		        	if (cur.getCount()>0) {
							while (cur.moveToNext()) {
								 // R_Pass is read as text and parsed with Boolean.parseBoolean, so
								 // only a case-insensitive "true" gives true.
								 TeamsinGroup.add(new TeaminGrop(cur.getString(0),cur.getString(1),cur.getInt(2),cur.getInt(3),cur.getInt(4),cur.getInt(5),cur.getInt(6),cur.getInt(7),cur.getInt(8),Boolean.parseBoolean(cur.getString(9)),cur.getString(10),cur.getInt(11),cur.getString(12)));
							}
							
						}
		        	

		        	ExpandableListView safheTeamJamXpndLstvu=(ExpandableListView) findViewById(R.id.safheTeamJamXpndLstvu);
		        	SharhXpndAdaptorBig bigAdapter=new SharhXpndAdaptorBig(getApplicationContext(),Grps,_Games,TeamsinGroup);
		            safheTeamJamXpndLstvu.setAdapter(bigAdapter);
		            // The first group is opened as soon as the adapter is set.
		            safheTeamJamXpndLstvu.expandGroup(0);
					
					
		        	
		        	ImageView SafheTmJamAx = (ImageView)findViewById(R.id.SafheTmJamAx);
		
					// The team image is looked up by the lower-cased team id, and a tap opens the
					// team's own page with the same id.
					SafheTmJamAx.setImageResource(getResources().getIdentifier(T_ID.toLowerCase(),
							"drawable", getPackageName()));
					SafheTmJamAx.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent safheTeam = new Intent(getApplicationContext(),
									SafheTeam.class);
							safheTeam.putExtra("T_ID", T_ID);
							startActivity(safheTeam);
		
						}
					});
					TextView safhetmjamTxVuemsha = (TextView) findViewById(R.id.safhetmjamTxVuemsha);
					safhetmjamTxVuemsha.setTypeface(faceyekan);

					TextView safhetmjamtxtTmName = (TextView) findViewById(R.id.safhetmjamtxtTmName);
					safhetmjamtxtTmName.setTypeface(faceyekan);
					safhetmjamtxtTmName.setText(TeamName);

					TextView safhetmjamTxVuCoach = (TextView) findViewById(R.id.safhetmjamTxVuCoach);
					safhetmjamTxVuCoach.setText("Coach: "+CoachName);

					final TextView safheTmJamtxtYear = (TextView) findViewById(R.id.safheTmJamtxtYear);
					safheTmJamtxtYear.setText(WC_Year+"");

					safheTmJamtxtYear.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent tozihatJam = new Intent(getApplicationContext(),
									TozihatJam.class);
							tozihatJam.putExtra("Year", WC_Year);
							startActivity(tozihatJam);

						}
					});
					
					

					//////// Asami-REQUEST//////////////////
		        	
		        	
		        	
		        	String Cmnd="Select distinct P.P_Name,P.P_ID from PlayerOfPlay left join Player P on P.P_ID=PlayerOfPlay.P_ID  where PlayerOfPlay.T_ID=? and PlayerOfPlay.G_ID in (";
		        	// Builds the IN list from the game ids. For example, games 5 and 12 give "in
		        	// (5,12," here, and the next step trims the last comma and closes the bracket
		        	// to make "in (5,12)".
		        	for (Game G : _Games) {
		        		Cmnd +=String.valueOf(G.Game_id)+",";
					}

		        	if (_Games.size()>0) {	Cmnd=Cmnd.substring(0,Cmnd.length()-1);Cmnd+=')';}

		        	Log.d("SqlCMND", Cmnd);
		        	ArrayList<Player> Asami=new ArrayList<Player>();
		        	
		        	cur.close();
		        	// Only the team id is bound. The game ids are already part of the SQL text,
		        	// and distinct stops a player who appears in several games from being listed
		        	// twice.
		        	cur= db.rawQuery(Cmnd, new String[] { T_ID });
					if (cur.getCount()>0) {
						while (cur.moveToNext()) {
							Asami.add(new Player(cur.getString(0),cur.getString(1)));
						}

					}
					cur.close();
					// The helper is closed only after the last cursor is closed, since every query
					// above shares its database.
					dbhelper.close();

					Log.d("tedadPlayer", Asami.size()+"");

					LinearLayout lol = (LinearLayout)findViewById(R.id.safhetmjamLyotAsami);
			        populateLinks(lol,Asami);

		}
	}//END ONCREATE
	
	
	 /**
	  * Lays out player names as inline link-styled labels, wrapping onto new horizontal rows when
	  * the summed width reaches the screen width less 100 pixels. A tap on a name opens that
	  * player's page.
	  */
	 private void populateLinks(LinearLayout ll,ArrayList<Player> esmha) {  
	        Display display = getWindowManager().getDefaultDisplay();
	        int width = display.getWidth()-100;  // deprecated
	                      

	         if (esmha.size()>0){
	        	 LinearLayout llAlso = new LinearLayout(this);
	        	 LinearLayout.LayoutParams Lyotprms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		     	llAlso.setLayoutParams(Lyotprms);
		        llAlso.setOrientation(LinearLayout.HORIZONTAL);	
		        int widthSoFar=0;
	            // Each name gets its own TextView, and rows are filled left to right until the
	            // running width reaches the limit.
	            for (final Player samItem : esmha) {
	                TextView txtSamItem = new TextView(this);
	                txtSamItem.setTextColor(txtSamItem.getLinkTextColors());
	                // For a name with more than one word, the first word is dropped and the rest
	                // are joined with trailing spaces, so "A B C" shows as "B C ,". A single-word
	                // name is kept as it is.
	                String[] separated = samItem.PlayerName.split(" ");
	                String PlayerName="";
	                if (separated.length>1) {
	                	for (int i = 1; i < separated.length; i++) { //Jooz FirstName
	                		PlayerName+=separated[i] +" ";
	    				}
	                	
	                }else {
	                	PlayerName=separated[0];
					}

	            	txtSamItem.setText(PlayerName+",");
	                txtSamItem.setTextSize(14);
	                txtSamItem.setPadding(10, 0, 0, 0);
	                // The Player is stored as the view's tag, and the click listener reads the id
	                // back from that tag.
	                txtSamItem.setTag(samItem);
	                txtSamItem.setOnClickListener(new View.OnClickListener() {
	                	@Override
	                	public void onClick(View v) {
	                		Intent myIntent = new Intent(getApplicationContext(), SafhePlayer.class);
	                		myIntent.putExtra("P_ID", ((Player) v.getTag()).P_ID);
	                		startActivity(myIntent);
	                	}
	                });

	                // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so the measured
	                // width is the text's natural width.
	                txtSamItem.measure(0, 0);
	                widthSoFar+= txtSamItem.getMeasuredWidth();
	                // With a 720-pixel display the limit is 620. If the names measure 300, 250 and
	                // 100, the third brings the total to 650, so the current row is added to the
	                // layout and a new row starts with that name, with the count reset to 100.
	                if (widthSoFar>= width) {
	                	ll.addView(llAlso);
						 llAlso = new LinearLayout(this);
						 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						 llAlso.setLayoutParams(params);
						 llAlso.setOrientation(LinearLayout.HORIZONTAL);	
						 llAlso.addView(txtSamItem);
						 widthSoFar=txtSamItem.getMeasuredWidth();
					}else {
						llAlso.addView(txtSamItem);
					}
	            }
	            // Adds the last row, which has not reached the limit and so was not added inside
	            // the loop.
	            ll.addView(llAlso);
	        }

	    }

	 /**
	  * Holds the display name and id of one player, both as strings. The id is the value sent as
	  * "P_ID" to the player screen.
	  */
	 public class Player {
			public String PlayerName="";
			public String P_ID="";

			public Player(String NameP,String IDP) {
				PlayerName = NameP;
				P_ID = IDP;
			}
		}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_safhe_team_jam, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

}
