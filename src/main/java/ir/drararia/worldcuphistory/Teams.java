/*
 * Lists every team from the bundled database in a ListView. onCreate reads the teams once into
 * TeamSimple objects, closes the database and hands the list to TeamsListAdapter.
 */
package ir.drararia.worldcuphistory;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

public class Teams extends Activity {
	SQLiteDatabase db;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teams);
		DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
		
		try {
			dbhelper.createDataBase();
		}catch(IOException e){
			throw new Error("Unable to create database");
		}
		 
		try {
			dbhelper.openDataBase();
		}catch(SQLException sqle){
			throw sqle;
		}
		ArrayList<TeamSimple> AllTeams = new ArrayList<TeamSimple>();
		db = dbhelper.getReadableDatabase();
		// Sorted by T_A descending, then by Persian name among teams with equal T_A.
		Cursor cur = db.rawQuery("Select T_ID,T_FifaID,T_Name,T_PersianName,T_A from Team order by T_A desc , T_PersianName " ,null);
		if(cur.getCount()>0)
			while(cur.moveToNext()){
				// The constructor takes T_Name (column 2) first, then T_ID, FIFA id, Persian name
				// and T_A.
				AllTeams.add(new TeamSimple(cur.getString(2), cur.getString(0), cur.getString(1), cur.getString(3), cur.getInt(4)));
			}
		cur.close();
		dbhelper.close();
			
		ListView lstvu = (ListView)findViewById(R.id.TeamsLstVu);
		TeamsListAdapter madapter = new TeamsListAdapter(getApplicationContext(), lstvu.getId(),AllTeams);
		lstvu.setAdapter(madapter);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_teams, menu);
		return true;
	}
	/**
	 * A non-static inner class, so each instance is tied to an enclosing Teams activity.
	 */
	public class TeamSimple{
		public String TeamName;
		public String T_ID;
		public String T_FifaID;
		public String TeamPersianName;
		int T_A;
		
		public TeamSimple(String name, String tID, String Tfifa_ID, String persianName, int T_A ){
			this.TeamName = name; 
			this.T_ID = tID;
			this.T_FifaID = Tfifa_ID;
			this.TeamPersianName = persianName; 
			this.T_A = T_A; 
		}
		
	}

}
