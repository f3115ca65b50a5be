/*
 * Shows one player's name: onCreate reads a P_ID extra, has DataBaseHelper create and open the
 * bundled database, looks up P_Name in the Player table and writes it into the layout's name
 * TextView.
 */
package ir.drararia.worldcuphistory;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import java.io.IOException;

public class SafhePlayer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safhe_player);

		Bundle extras = getIntent().getExtras();

		 // Without extras nothing is queried and the TextView keeps whatever text the layout gives
		 // it.
		 if (extras != null) {
			 String P_ID=extras.getString("P_ID");
			 
			 DataBaseHelper dbhelper=new DataBaseHelper(getApplicationContext());
				try {
					 dbhelper.createDataBase();
				 }catch (IOException ioe) {
					 throw new Error("Unable to create database");
				 }
				 try {
					 dbhelper.openDataBase();
				 }catch(SQLException sqle){
					 throw sqle;
				 }
				 String PName="";
			SQLiteDatabase db= dbhelper.getReadableDatabase();
			Cursor cur=db.rawQuery("Select P_Name from Player where P_ID=?", new String[]{String.valueOf(P_ID)});
			// If several rows match, the last one read wins; with no match PName stays empty and
			// the TextView is cleared.
			if (cur.getCount()>0)
			{
				while(cur.moveToNext())
				{
					PName=cur.getString(0);
				}
			}
			cur.close();
			dbhelper.close();
			TextView TxVuName=(TextView) findViewById(R.id.safhePlayerTxtvuEsm);
			TxVuName.setText(PName);
		 }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_safhe_player, menu);
		return true;
	}

}
