/*
 * Activity that lists every tournament, newest year first. It shows help page 0, makes sure the
 * database file exists and can be opened, then runs one query joining WorldCup to Team three
 * times: for the winner, runner-up and third place. Each row becomes a Games entry, and the list
 * is handed to JJxpndAdapter. The helper is closed before the adapter is set, so all displayed
 * data must already be copied into the Games objects.
 */
package ir.drararia.worldcuphistory;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.util.ArrayList;

public class JameJahani extends Activity {
ExpandableListView lstvu ;
SQLiteDatabase db;
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jame_jahani);
        MainActivity.ShowHelpDialog(JameJahani.this, 0);
        DataBaseHelper dbhelper=new DataBaseHelper(getApplicationContext());
        try
        {
                // A creation failure is rethrown as an unchecked Error, so onCreate stops here
                // instead of continuing without data.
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
        ArrayList<Games> Gs = new ArrayList<Games>();
        db=dbhelper.getReadableDatabase();
        // The left joins keep tournaments whose team names match no Team row, and for those the
        // joined columns come back null. Columns are: 0 year, 1 name, 2-4 team names, 5-7
        // T_FifaID, 8-10 T_PersianName, 11-13 T_ID.
        Cursor cur=db.rawQuery("Select WC_Year,WC_Name,WC_Winner,WC_RunnersUp,WC_3rdPlace,WC1.T_FifaID,WC2.T_FifaID,WC3.T_FifaID,WC1.T_PersianName,WC2.T_PersianName,WC3.T_PersianName"
                		+ ", WC1.T_ID,WC2.T_ID,WC3.T_ID from WorldCup left join Team WC1 on WC1.T_Name=WC_Winner left join Team WC2 on WC2.T_Name=WC_RunnersUp left join Team WC3 on WC3.T_Name=WC_3rdPlace order by wc_year desc ", null);
        // With no rows nothing is added, and the adapter shows an empty list.
        if ((cur.getCount()>0)) 
        {
        	while (cur.moveToNext()) 
        	{
        		// Location gets WC_Name, the shown names get the Persian names (8-10), and flag
        		// drawable names get the FIFA ids (5-7). The team ids come from 11-13. Columns 2-4
        		// are not read. The adapter never reads NumberofPlays, NumberofGoals, Golagha or
        		// Logo, which get 0 or "".
        		Gs.add(new Games(cur.getInt(0),cur.getString(1),0,cur.getString(8),cur.getString(9),cur.getString(10),
        				cur.getString(5),cur.getString(6),cur.getString(7),cur.getString(11),cur.getString(12),cur.getString(13),0,"",""));
        	}
        }
        cur.close();
        dbhelper.close();
        lstvu = (ExpandableListView)findViewById(R.id.jajaXpndLstvu);
        // The adapter receives the application context, which is why its click handlers set
        // FLAG_ACTIVITY_NEW_TASK.
        JJxpndAdapter jajadapter=new JJxpndAdapter(getApplicationContext(),Gs);
        lstvu.setAdapter(jajadapter);
        
}


/**
 * Games is a non-static inner class, so each instance needs an enclosing JameJahani, supplied
 * implicitly by the new call in onCreate.
 */
public class Games
{
        int Year,NumberofPlays,NumberofGoals;
        String Champion,SecondChamp,ThirdChamp;
        String Location,Champion_ID,SecondChamp_ID,ThirdChamp_ID,Champion_TID,SecondChamp_TID,ThirdChamp_TID,Golagha,Logo;
        public Games(int Year, String Location,int NumberofPlays, 
                 String Champion, String SecondChamp,String ThirdChamp,String Champion_ID,String SecondChamp_ID,
                 String ThirdChamp_ID,String Champion_TID, String SecondChamp_TID,String ThirdChamp_TID,int NumberofGoals,String Golagha,String Logo)
        {
                this.Year=Year;
                this.Location=Location;
                this.NumberofPlays=NumberofPlays;
                this.Champion=Champion;
                this.SecondChamp=SecondChamp;
                this.ThirdChamp=ThirdChamp;
                this.Champion_ID=Champion_ID;
                this.SecondChamp_ID=SecondChamp_ID;
                this.ThirdChamp_ID=ThirdChamp_ID;
                this.Champion_TID=Champion_TID;
                this.SecondChamp_TID=SecondChamp_TID;
                this.ThirdChamp_TID=ThirdChamp_TID;
                this.NumberofGoals=NumberofGoals;
                this.Golagha=Golagha;
                this.Logo=Logo;
                
        }
        
}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_jame_jahani, menu);
		return true;
	}

}
