/*
 * Shows the summary screen for one World Cup, picked by the Year extra. onCreate reads four things
 * from the local SQLite database: the tournament row, the top scorers, the best goal tallies by
 * one player in one game, and the highest-scoring games. It then fills the layout and sets taps
 * that open team, game and schedule screens. The queries reuse one cursor variable, each closed
 * before the next, and the helper is closed after the fourth. AddGames and addGoalers inflate one
 * child row per item into a given LinearLayout, and AddPlayerAndGame pairs them so each record
 * holder is followed by the game it came from.
 */
package ir.drararia.worldcuphistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class TozihatJam extends Activity {
	/**
	 * Loaded once in onCreate for the screen's own views; AddGames and addGoalers load their own
	 * local copy of the same asset instead of using this field.
	 */
	Typeface faceyekan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tozihat_jam);
		faceyekan = Typeface.createFromAsset(getAssets(), "fonts/B Yekan.ttf");
		MainActivity.ShowHelpDialog(this, 1);
		// Without extras, nothing below runs, so the layout keeps its inflated defaults and no
		// queries are made.
		final Bundle MyBundle = getIntent().getExtras();
		if (MyBundle != null) {
			// Bundle.getInt returns 0 when the key is absent, so a missing Year makes every query
			// below match no tournament.
			int Year = MyBundle.getInt("Year");
			Log.d("Year", "" + Year);

			String Location = MyBundle.getString("Location");
			DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
			String Qry;
			try {
				// createDataBase must run before openDataBase; a failure here becomes an Error,
				// which ends onCreate and the activity.
				dbhelper.createDataBase();

			} catch (IOException e) {

				throw new Error("Unable to create database");

			}
			try {
				dbhelper.openDataBase();

			} catch (SQLException sqle) {
				throw sqle;
			}
			// Defaults kept when the tournament query returns no row: empty strings for team
			// fields and -1 for every statistic, which then show as "-1" in the labels below.
			String Details = "";
			String T1_FifaID = "";
			String T2_FifaID = "";
			String T3_FifaID = "";

			String T1_PersianName = "";
			String T2_PersianName = "";
			String T3_PersianName = "";

			String T1_ID = "";
			String T2_ID = "";
			String T3_ID = "";

			int WC_GP = -1;
			int WC_GS = -1;
			float WC_AGPG = -1;
			int WC_TotAtt = -1;
			int WC_RecAtt = -1;
			SQLiteDatabase db;

			db = dbhelper.getReadableDatabase();

			// Each of the three Team joins is a left join on the team name, so a winner, runner-up
			// or third-place name with no Team row yields null FIFA ID, Persian name and ID for
			// that place; later code checks those nulls before setting images.
			Qry = "Select WC_Year,WC_Name,WC_Winner,WC_RunnersUp,"
					+ "WC_3rdPlace,"
					+ "WC1.T_FifaID,WC2.T_FifaID,WC3.T_FifaID,"
					+ "WC1.T_PersianName,WC2.T_PersianName,WC3.T_PersianName, "
					+ "WC1.T_ID,WC2.T_ID,WC3.T_ID, "
					+ "WC_GP,WC_GS,WC_AGPG," + "[WC_Tot-Att]," + "[WC_Rec-Att]," + "[WC_Av-Att],WC_Detail "
					+ "from WorldCup left join Team WC1 on WC1.T_Name=WC_Winner left join "
					+ "Team WC2 on WC2.T_Name=WC_RunnersUp left join Team WC3 on "
					+ "WC3.T_Name=WC_3rdPlace " + " where WC_Year="
					+ Year;
			Cursor cur = db.rawQuery(Qry, null);

			if (cur.getCount() > 0) {
				// Each row overwrites the locals, so if a year matched several rows the last one
				// wins; column 19 is selected but not read.
				while (cur.moveToNext()) {
					T1_FifaID = cur.getString(5);
					T2_FifaID = cur.getString(6);
					T3_FifaID = cur.getString(7);

					T1_PersianName = cur.getString(8);
					T2_PersianName = cur.getString(9);
					T3_PersianName = cur.getString(10);
					
					T1_ID = cur.getString(11);
					T2_ID = cur.getString(12);
					T3_ID = cur.getString(13);
					
					WC_GP = cur.getInt(14);
					WC_GS = cur.getInt(15);
					WC_AGPG = cur.getFloat(16);
					WC_TotAtt = cur.getInt(17);
					WC_RecAtt = cur.getInt(18);

					Details = cur.getString(20);

				}
			}

			final ArrayList<PlayerRecord> PlayerMaxGoal = new ArrayList<PlayerRecord>();
			// Counts every scorers row per player across all games whose G_ID belongs to this
			// year, and sorts the totals from highest down so the first row holds the top count.
			Qry = "select scrrs.G_ID, scrrs.P_Id, P.P_Name, count(scrrs.P_ID) as GoalCnt, T.T_ID, T.T_FifaID from scorers as scrrs "
					+

					"left join Player as P on P.P_ID=scrrs.P_ID "
					+

					"left join Team as T on T.T_ID=scrrs.T_ID " +

					"where " +

					"scrrs.G_ID in " +

					"(select G_ID from groups where wc_year=" +

					Year +

					") group by scrrs.P_ID order by GoalCnt desc;";
			cur.close();
			cur = db.rawQuery(Qry, null);
			int MaxGoals = 0;
			if (cur.getCount() > 0) {
				while (cur.moveToNext()) {
					// With rows in descending order the threshold jumps to the first count, and
					// later rows pass only when equal to it, so only tied top scorers are kept;
					// for counts 6, 6, 5 the first two are added and the 5 is skipped.
					if (MaxGoals <= cur.getInt(3)) {
						MaxGoals = cur.getInt(3);
						PlayerMaxGoal.add(new PlayerRecord(cur.getString(1),
								cur.getString(2), cur.getInt(3),
								cur.getString(4), cur.getString(5)));
					}
				}

			}
			// Adds one name, goal count and flag row per top scorer into this container.
			LinearLayout linerAghayeGoal = (LinearLayout) findViewById(R.id.tozihatjamLyoutBishtarinGoal);

			addGoalers(linerAghayeGoal, PlayerMaxGoal);
			Log.d("I_am_Here", "1");

			final ArrayList<PlayerGoalsinGame> PlayerMaxGoalInGames = new ArrayList<PlayerGoalsinGame>();
			
			// Grouping by player and game makes GoalCnt the goals one player scored in one match;
			// T1 and T2 are the match's two sides, T3 the scorer's own team.
			Qry = "select "
					+ "scrrs.G_ID, scrrs.P_Id, P.P_Name, count(scrrs.P_ID) as GoalCnt, "
					+ "T1.T_persianName, T1.T_ID, T2.T_persianName, T2.T_ID, "
					+ "grps.g_t1result, grps.g_t2result, T3.T_ID, T1.T_FifaID, T2.T_FifaID, T3.T_FifaID "
					+ "from scorers as scrrs "

					+ "left join Player as P on P.P_ID=scrrs.P_ID "
					+ "left join groups as grps on scrrs.G_ID=grps.g_id "
					+ "left join Team as T1 on T1.T_ID=grps.T_ID1 "
					+ "left join Team as T2 on T2.T_ID=grps.T_ID2 "
					+ "left join Team as T3 on T3.T_ID=scrrs.T_ID "
					+ "where " + "scrrs.G_ID in " +

					"(select G_ID from groups where wc_year=" +

					Year
					+ ") group by scrrs.P_ID,scrrs.G_ID order by GoalCnt desc"
					;

			cur.close();
			cur = db.rawQuery(Qry, null);
			// The threshold starts at 3 and rises to the first row's count, so only ties for the
			// best single-game tally are kept. For per-game counts 4, 3, 3, only the 4 is added.
			// If no row reaches 3, the list stays empty and AddPlayerAndGame hides the section.
			MaxGoals = 3;	// only players with at least 3 goals in one game
			if (cur.getCount() > 0) {
				while (cur.moveToNext()) {
					if (MaxGoals <= cur.getInt(3)) {
						MaxGoals = cur.getInt(3);
						// Column 10 is the scorer's team ID and column 13 its FIFA ID, which
						// becomes the player's flag; columns 5 and 7 are the two sides of the
						// match, and the unused Game fields are filled with empty strings.
						PlayerMaxGoalInGames.add(new PlayerGoalsinGame(
								cur.getString(1), //P_ID
								cur.getString(2), //P_Name
								cur.getInt(3),	//Goals
								cur.getString(10),//T_ID
								String.valueOf(Year), //Year
								"",//Group
								cur.getString(4),//T1name
								cur.getString(6),//T2name
								cur.getInt(8),	//g_t1result
								cur.getInt(9),//g_t2result
								"",//WinnerName
								"",//Info
								"",//ResultLink
								"",//Team1Couch
								"",//Team2Couch
								"",//Refree
								"",//Team1Analays
								"",//Team2Analays
								"",//G_Venue
								"",//G_venuelink
								"",//Attendance
								cur.getString(5),//T1_ID
								cur.getString(7),//t2_ID
								cur.getInt(0),//G_ID
								cur.getString(11),//T1_FifaID
								cur.getString(12),//T2_FifaID
								cur.getString(13)//Player team FifaID
								
								));
					}
				}

			}
			LinearLayout maxgolingame = (LinearLayout) findViewById(R.id.tozihatjamLyoutBishtarinGoalBaziNafar);
			// Each entry is drawn as a player row followed by its game row; an empty list hides
			// this section and its title.
			AddPlayerAndGame(maxgolingame, PlayerMaxGoalInGames);
			Log.d("I_am_Here", "2");
			
			
			final ArrayList<Game> _GamesPorgol = new ArrayList<Game>();
			// jam is the combined score of both sides, so ordering by it descending puts the
			// highest-scoring matches first.
			Qry = "select G_T1Result+G_T2Result as jam,T1.T_ID, T2.T_ID, G_T1Result,G_T2Result,G_ID,G_Name,T1.T_PersianName,T2.T_PersianName, T1.T_FifaID, T2.T_FifaID from Groups grps "
					+ "left join Team T1 on grps.T_ID1=T1.T_ID "
					+ "left join Team T2 on grps.T_ID2=T2.T_ID  " + "where wc_year="
					+ Year + "  order by jam desc  ";
			cur.close();
			cur = db.rawQuery(Qry, null);
			MaxGoals = 0;
			if (cur.getCount() > 0) {
				while (cur.moveToNext()) {
					// Same tie rule as the scorer list: for totals 8, 8, 7 the two matches with 8
					// goals are kept.
					if (MaxGoals <= cur.getInt(0)) {
						MaxGoals = cur.getInt(0);
						_GamesPorgol.add(new Game(
								String.valueOf(Year), 
								cur.getString(6),
								cur.getString(7),	//T1
								cur.getString(8),	//t2
								cur.getInt(3),
								cur.getInt(4), 
								"", "", "", "","", "", "", "", "", "", "",
								cur.getString(1),	//T1 ID
								cur.getString(2), 	//T2 ID
								cur.getInt(5), 		//G_ID
								cur.getString(9),	//T1_fifa
								cur.getString(10)	//T2_FIFA
								));

					}
				}

			}
			cur.close();
			// All reads are finished here, so the database can be closed before the views are
			// filled.
			dbhelper.close();
			LinearLayout lnrLt = (LinearLayout) findViewById(R.id.tozihatjamLyoutPorgolBazi);
			AddGames(_GamesPorgol, lnrLt);
			Log.d("I_am_Here", "3");
			ImageView TozJamImgVuLogo = (ImageView) findViewById(R.id.TozJamImgVuLogo);
			// The logo drawable is named "_" plus the year, e.g. "_1998"; the trophy image below
			// uses "y_1998".
			TozJamImgVuLogo.setImageResource(getResources().getIdentifier("_"+String.valueOf(Year), "drawable",
					getPackageName()));
			TextView TozJamTxvuYear = (TextView) findViewById(R.id.TozJamTxVuYear);
			TozJamTxvuYear.setText(String.valueOf(Year));

			ImageView TozJamImgVuJam = (ImageView) findViewById(R.id.TozJamImgVuJam);
			TozJamImgVuJam.setImageResource(getResources().getIdentifier(
					"y_"+String.valueOf(Year), "drawable", getPackageName()));

			TextView TozJamTxVuName = (TextView) findViewById(R.id.TozJamTxVuName);
			TozJamTxVuName.setText(Location);
			TozJamTxVuName.setTypeface(faceyekan);
			TextView TozJamTxVuDetail = (TextView) findViewById(R.id.TozJamTxVuDetail);
			TozJamTxVuDetail.setTypeface(faceyekan);
			TozJamTxVuDetail.setText(Details);
			
			// The image and its tap are set only when the winner join found a Team row; the name
			// label below is set either way.
			if (T1_FifaID != null){
			ImageView ghahremanImg=(ImageView) findViewById(R.id.TozJamImgVuGhahreman);
			ghahremanImg.setImageResource(getResources().getIdentifier(T1_FifaID, "drawable", getPackageName()));
			// The anonymous listener can only capture a local that is assigned once, and T1_ID is
			// reassigned in the read loop, so a single-assignment copy is taken.
			final String Tm1ID=T1_ID;
			ghahremanImg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent Teamsafhe=new Intent(getApplicationContext(),SafheTeam.class);
					Teamsafhe.putExtra("T_ID", Tm1ID);
					startActivity(Teamsafhe );
					
				}
			});
			}
			// Second copy for the label's listener, since the one inside the if block is out of
			// scope here; the tap passes whatever T1_ID holds, including null when no team
			// matched.
			final String Tm1ID=T1_ID;
			TextView TozJamTxVuGhahreman=(TextView) findViewById(R.id.TozJamTxVuGhahreman);
			TozJamTxVuGhahreman.setTypeface(faceyekan);
			TozJamTxVuGhahreman.setText("قهرمان="+T1_PersianName);
			TozJamTxVuGhahreman.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent Teamsafhe=new Intent(getApplicationContext(),SafheTeam.class);
					Teamsafhe.putExtra("T_ID", Tm1ID);
					startActivity(Teamsafhe );
					
				}
			});
			Log.d("I_am_Here", "4"+T2_FifaID);
			// Same pattern as the winner: image and tap only when the runner-up's join matched.
			if (T2_FifaID != null){
			ImageView TozJamImgVuNayebGhahreman=(ImageView) findViewById(R.id.TozJamImgVuNayebGhahreman);
			TozJamImgVuNayebGhahreman.setImageResource(getResources().getIdentifier(T2_FifaID, "drawable", getPackageName()));
			final String Tm2ID=T2_ID;
			TozJamImgVuNayebGhahreman.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent Teamsafhe=new Intent(getApplicationContext(),SafheTeam.class);
					Teamsafhe.putExtra("T_ID", Tm2ID);
					startActivity(Teamsafhe );
					
				}
			});
			}
			Log.d("I_am_Here", "4.3"+T2_FifaID);
			final String Tm2ID=T2_ID;
			TextView TozJamTxVuNaebGhahreman=(TextView) findViewById(R.id.TozJamTxVuNaebGhahreman);
			TozJamTxVuNaebGhahreman.setTypeface(faceyekan);
			TozJamTxVuNaebGhahreman.setText("نایب قهرمان="+T2_PersianName);
			TozJamTxVuNaebGhahreman.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent Teamsafhe=new Intent(getApplicationContext(),SafheTeam.class);
					Teamsafhe.putExtra("T_ID", Tm2ID);
					startActivity(Teamsafhe );
					
				}
			});
			Log.d("I_am_Here", "4.5");
			// Image and tap for third place only when its join matched; the label is handled
			// separately below.
			if (T3_FifaID != null){
			ImageView TozJamImgVuSevom=(ImageView) findViewById(R.id.TozJamImgVuSevom);
			TozJamImgVuSevom.setImageResource(getResources().getIdentifier(T3_FifaID, "drawable", getPackageName()));
			final String Tm3ID=T3_ID;
			TozJamImgVuSevom.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent Teamsafhe=new Intent(getApplicationContext(),SafheTeam.class);
					Teamsafhe.putExtra("T_ID", Tm3ID);
					startActivity(Teamsafhe );
					
				}
			});
			}
			Log.d("I_am_Here", "4.6"+T3_FifaID);
			// Unlike the winner and runner-up labels, the third-place label is hidden entirely
			// when no third-place team name was found.
			if (T3_PersianName != null){
				final String Tm3ID=T3_ID;
				TextView TozJamTxVuSevom=(TextView) findViewById(R.id.TozJamTxVuSevom);
				TozJamTxVuSevom.setTypeface(faceyekan);
				TozJamTxVuSevom.setText("سوم="+T3_PersianName);
				TozJamTxVuSevom.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent Teamsafhe=new Intent(getApplicationContext(),SafheTeam.class);
						Teamsafhe.putExtra("T_ID", Tm3ID);
						startActivity(Teamsafhe );
						
					}
				});
			}
			else{
				TextView TozJamTxVuSevom=(TextView) findViewById(R.id.TozJamTxVuSevom);
				TozJamTxVuSevom.setVisibility(View.GONE);
			}
			Log.d("I_am_Here", "5");
			TextView TozJamTxVuGoalNumb=(TextView) findViewById(R.id.TozJamTxVuGoalNumb);
			TozJamTxVuGoalNumb.setTypeface(faceyekan);
			// These labels show the raw statistics, so a year without a tournament row prints -1
			// for each.
			TozJamTxVuGoalNumb.setText("کل گل های به ثمر رسیده="+WC_GS);
			
			TextView TozJamTxVuPlayNumb=(TextView) findViewById(R.id.TozJamTxVuPlayNumb);
			TozJamTxVuPlayNumb.setTypeface(faceyekan);
			TozJamTxVuPlayNumb.setText("کل بازی های انجام شده="+WC_GP);
			
			
			TextView TozJamTxVuMeanGolPlay=(TextView) findViewById(R.id.TozJamTxVuMeanGolPlay);
			TozJamTxVuMeanGolPlay.setTypeface(faceyekan);
			TozJamTxVuMeanGolPlay.setText("میانگین گل در هر بازی="+WC_AGPG);
			
			TextView TozJamTxVuPeopleNumb=(TextView) findViewById(R.id.TozJamTxVuPeopleNumb);
			TozJamTxVuPeopleNumb.setTypeface(faceyekan);
			TozJamTxVuPeopleNumb.setText("کل تماشاگران بازی ها="+WC_TotAtt);
			
			TextView TozJamTxVuPlayPeopleMax=(TextView) findViewById(R.id.TozJamTxVuPlayPeopleMax);
			TozJamTxVuPlayPeopleMax.setTypeface(faceyekan);
			TozJamTxVuPlayPeopleMax.setText("بیشترین تماشاگر در یک بازی="+WC_RecAtt);
			
			Button TozJamBtnRizBazi=(Button) findViewById(R.id.TozJamBtnRizBazi);
			TozJamBtnRizBazi.setTypeface(faceyekan);
			TozJamBtnRizBazi.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent myintent = new Intent(getApplicationContext(),
							SharheBaziha.class);
					myintent.putExtra("Year", Year);
					myintent.putExtra("Location", Location);
					// Calling finish first removes this screen from the back stack, so going back
					// from the match list does not return here.
					finish();
					startActivity(myintent);
					overridePendingTransition(R.anim.push_down_in,
							R.anim.push_down_out);
					
				}
			});
			Log.d("I_am_Here", "6");
		}

	}
	/**
	 * Inflates one sharhxpndlist2 row per game with both flags, both team names and the score, and
	 * appends each row to LnrLtTable in list order.
	 */
	private void AddGames(final ArrayList<Game> _Games,
			LinearLayout LnrLtTable) {
		LayoutInflater infalInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Typeface faceyekan = Typeface.createFromAsset(
				getApplicationContext().getAssets(), "fonts/B Yekan.ttf");
		for (int i = 0; i < _Games.size(); i++) {
			View child2 = infalInflater.inflate(R.layout.sharhxpndlist2, null);
			// A final copy of the loop counter lets each row's listeners look up their own game
			// when tapped.
			final int index = i;

			ImageView Team1img = (ImageView) child2
					.findViewById(R.id.sharhxpndlist2ImgVuLeftCntr);
			// The flag resource name is the team's FIFA ID in lower case, resolved against this
			// package's drawables.
			Team1img.setImageResource(getApplicationContext()
					.getResources()
					.getIdentifier(_Games.get(i).T_FifaID1.toLowerCase(),
							"drawable",
							getApplicationContext().getPackageName()));
			Team1img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent myint = new Intent(getApplicationContext(),
							SafheTeam.class);
					myint.putExtra("T_ID", _Games.get(index).T_ID1);
					myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Activities are started from the application context, which requires
					// FLAG_ACTIVITY_NEW_TASK.
					getApplicationContext().startActivity(myint);

				}
			});

			TextView Team2 = (TextView) child2
					.findViewById(R.id.sharhxpndlist2txvuRighCntr);
			Team2.setText(_Games.get(index).Team2Name);
			Team2.setTypeface(faceyekan);
			Team2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent myint = new Intent(getApplicationContext(),
							SafheTeam.class);
					myint.putExtra("T_ID", _Games.get(index).T_ID2);
					// Year is stored as a string in Game, so it is parsed back to an int for the
					// team screen; the left flag's tap above sends no year.
					myint.putExtra("WC_Year",Integer.parseInt(_Games.get(index).Year));
					myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplicationContext().startActivity(myint);

				}
			});

			ImageView Team2img = (ImageView) child2
					.findViewById(R.id.sharhxpndlist2ImgVuRightCntr);
			Team2img.setImageResource(getApplicationContext()
					.getResources()
					.getIdentifier(_Games.get(i).T_FifaID2.toLowerCase(),
							"drawable",
							getApplicationContext().getPackageName()));
			Team2img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent myint = new Intent(getApplicationContext(),
							SafheTeam.class);
					myint.putExtra("T_ID", _Games.get(index).T_ID2);
					myint.putExtra("WC_Year",Integer.parseInt(_Games.get(index).Year));
					myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplicationContext().startActivity(myint);

				}
			});

			TextView Team1 = (TextView) child2
					.findViewById(R.id.sharhxpndlist2txvuLeftCntr);
			Team1.setText(_Games.get(index).Team1Name);
			Team1.setTypeface(faceyekan);
			Team1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent myint = new Intent(getApplicationContext(),
							SafheTeam.class);
					myint.putExtra("T_ID", _Games.get(index).T_ID1);
					myint.putExtra("WC_Year",Integer.parseInt(_Games.get(index).Year));
					myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplicationContext().startActivity(myint);

				}
			});
			TextView Natije = (TextView) child2
					.findViewById(R.id.sharhxpndlist2TxtVuResult);
			Natije.setText(_Games.get(index).GoalsTeam1 + " - "
					+ _Games.get(index).GoalsTeam2);
			Natije.setTypeface(faceyekan);
			// Tapping the score opens the single-game screen by the game's ID.
			Natije.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent myint = new Intent(getApplicationContext(),
							SafheBazi.class);
					myint.putExtra("GameID", _Games.get(index).Game_id);
					myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplicationContext().startActivity(myint);

				}
			});
			LnrLtTable.addView(child2);
		}
	}
	/**
	 * Inflates one axesm row per player showing the name, "<goals> گل" and the team flag; tapping
	 * the flag opens that team's page.
	 */
	private void addGoalers(LinearLayout ll,final ArrayList<PlayerRecord> esmha) {
		LayoutInflater infalInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Typeface faceyekan = Typeface.createFromAsset(
				getApplicationContext().getAssets(), "fonts/B Yekan.ttf");
		for (int i = 0; i < esmha.size(); i++) {
			View child2 = infalInflater.inflate(R.layout.axesm, null);
			final int index = i;
			TextView Esm = (TextView) child2.findViewById(R.id.axesmEsm);
			Esm.setText(esmha.get(index).P_Name);
			Esm.setTypeface(faceyekan);
			
			TextView tozih = (TextView) child2.findViewById(R.id.axesmtozih);
			tozih.setText("" + esmha.get(index).Goals + " " + "گل");
			tozih.setTypeface(faceyekan);
			
			ImageView axesmAx = (ImageView) child2.findViewById(R.id.axesmAx);
			axesmAx.setImageResource(getApplicationContext()
					.getResources()
					.getIdentifier(esmha.get(i).T_FifaID.toLowerCase(),
							"drawable",
							getApplicationContext().getPackageName()));
			axesmAx.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent myint = new Intent(getApplicationContext(),
							SafheTeam.class);
					myint.putExtra("T_ID", esmha.get(index).T_ID);
					myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplicationContext().startActivity(myint);

				}
			});

			ll.addView(child2);
		}		
	}
	
	/**
	 * Packs one link-styled TextView per player into vertical LinearLayouts, starting a new group
	 * whenever the summed measured widths reach the screen width; an empty list adds nothing.
	 */
	private void populateLinks(LinearLayout ll,ArrayList<PlayerRecord> esmha) {

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int maxWidth = metrics.widthPixels;
		if (esmha.size() > 0) {
			LinearLayout llAlso = new LinearLayout(this);
			LinearLayout.LayoutParams Lyotprms = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			Lyotprms.gravity = Gravity.CENTER_HORIZONTAL;
			llAlso.setLayoutParams(Lyotprms);
			llAlso.setOrientation(LinearLayout.VERTICAL);

			int widthSoFar = 0;

			for (final PlayerRecord samItem : esmha) {

				TextView txtSamItem = new TextView(this,
						null, android.R.attr.textColorLink);
				
				// drop the first word of the name
				String[] separated = samItem.P_Name.split(" ");
				String PlayerName="";
				// For a name "A B C" the loop builds "B C " with a trailing space; a single-word
				// name is kept whole.
				if (separated.length>1){
					for (int i=1;i<separated.length;i++)
					{
						PlayerName+=separated[i]+" ";
					}
				}
				else{
					PlayerName=separated[0];
				}
				txtSamItem.setText(PlayerName+" "+samItem.Goals+" "+"گل");
				txtSamItem.setTextSize(14);
				txtSamItem.setPadding(10, 0, 0, 0);
				txtSamItem.setTag(samItem);

				// measure the view to know its width
				txtSamItem.measure(0, 0);
				// keep a running total on what width you've written so far
				widthSoFar += txtSamItem.getMeasuredWidth();
				Log.d("Width", "" + widthSoFar+"  "+maxWidth);

				// and have some limit of where to wrap
				if (widthSoFar >= maxWidth) {

					// The full group is attached before a new one is started, and the item that
					// overflowed opens the new group.
					ll.addView(llAlso);
					llAlso = new LinearLayout(this);
					llAlso.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					llAlso.setOrientation(LinearLayout.VERTICAL);

					llAlso.addView(txtSamItem);
					// don't forget to reset the width counter
					widthSoFar = txtSamItem.getMeasuredWidth();
				} else {
					llAlso.addView(txtSamItem);
				}
			}
			// Attaches the last group, which may hold items that never reached the width limit.
			ll.addView(llAlso);
		}

	}
	
	
	/**
	 * Shows or hides the record section as a whole; when not empty, the player row and game row
	 * for each entry are appended to the same container, so they alternate in list order.
	 */
	private void AddPlayerAndGame(LinearLayout ll,ArrayList<PlayerGoalsinGame> ListAll) {
	if (ListAll.size()<1){
		TextView titr=(TextView ) findViewById(R.id.sharhxpnd2txtvu2);
		titr.setVisibility(View.GONE);
		ll.setVisibility(View.GONE);
		}
	else{
		TextView titr=(TextView ) findViewById(R.id.sharhxpnd2txtvu2);
		titr.setVisibility(View.VISIBLE);
		ll.setVisibility(View.VISIBLE);
		for (PlayerGoalsinGame samItem : ListAll) {
			ArrayList<PlayerRecord> RecordGames = new ArrayList<PlayerRecord>();
			RecordGames.add(samItem.Rcord);
			addGoalers(ll,RecordGames);
			ArrayList<Game> thisGame = new ArrayList<Game>();
			thisGame.add(samItem.GameIn);
			AddGames(thisGame,ll);
		}
		}
	}
	
	/**
	 * One scorer row: player ID and name, goal count, and the team ID and FIFA ID used for the
	 * flag and the team-page tap.
	 */
	class PlayerRecord{
		public String P_ID;
		public String P_Name;
		public int Goals;
		public String T_ID;
		public String T_FifaID;
		public PlayerRecord(String P_ID, String P_Name, int Goals,String T_ID,String T_FifaID) {
			this.P_ID=P_ID;
			this.P_Name=P_Name;
			this.Goals=Goals;
			this.T_ID=T_ID;
			this.T_FifaID=T_FifaID;
		}
		
	}
	
	class PlayerGoalsinGame{
		public PlayerRecord Rcord;
		public Game GameIn;
		/**
		 * Splits one wide query row into a PlayerRecord, whose flag comes from T_FifaID3, the
		 * scorer's team, and a Game built from the remaining fields in the order Game's
		 * constructor takes them.
		 */
		public PlayerGoalsinGame(String P_ID, String P_Name, int Goals,String T_ID,
				String Year, String GroupName, String Team1Name,
				String Team2Name, int GoalsTeam1, int GoalsTeam2,
				String WinnerName, String Info, String ResultLink,
				String Team1Coach, String Team2Coach, String Refree,
				String Team1Analays, String Team2Analays, String G_Venue,
				String G_VenueLink, String Attendance, String T_ID1,
				String T_ID2, int Game_id, String T_FifaID1, String T_FifaID2,String T_FifaID3) {
			Rcord=new PlayerRecord(P_ID, P_Name, Goals, T_ID,T_FifaID3 );
			GameIn=new Game(Year, GroupName, Team1Name, Team2Name, GoalsTeam1, GoalsTeam2, WinnerName, Info, ResultLink, Team1Coach, Team2Coach, Refree, Team1Analays, Team2Analays, G_Venue, G_VenueLink, Attendance, T_ID1, T_ID2, Game_id, T_FifaID1, T_FifaID2);
		}		
		
	}

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_tozihat_jam, menu);
		// Returning true makes the inflated options menu show.
		return true;
	}

}
