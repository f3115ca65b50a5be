/*
 * Builds a team profile screen from the bundled database for the T_ID passed in the intent.
 * onCreate runs three queries in turn, reusing one cursor variable. The first reads the Team row
 * for name, dates, best performance, flag and confederation. The second reads one Groups row per
 * World Cup year to count appearances and podium ranks and to fill the amalkard history list. The
 * third reads every match to total wins, draws, losses and goals. The totals go into TextViews in
 * the bundled font, makeBitmap turns each count into a proportional background bar, and the
 * history list feeds shafheTmAdaptor on the ListView.
 */
package ir.drararia.worldcuphistory;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class SafheTeam extends Activity {
	/**
	 * Kept as a field so the click listeners built in populateLinks can pass it on to
	 * SafheTeamJam.
	 */
	String T_ID;
	Typeface faceyekan;
	/**
	 * One row of the team's per-tournament history, built from the second query and shown through
	 * shafheTmAdaptor.
	 */
	class amalkard
	{
		int Year;
		/**
		 * Stays -1 unless that year's row matched one of the two stage labels checked in onCreate.
		 */
		int rank;//1 qahreman 2 doom 3 sevom
		String HostName;
		String step;
 public	amalkard(int Year,String HostName,String step,int rank)
 {
	 
	 this.Year=Year;
	 this.rank=rank;
	 this.HostName=HostName;
	 this.step=step;
 }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safhe_team);
		MainActivity.ShowHelpDialog(this, 3);
		 // Loaded once here and applied to each text view filled below.
		 faceyekan=Typeface.createFromAsset(getAssets(),  "fonts/B Yekan.ttf");
		T_ID="";
		// All strings start empty so the views below still get text when no Team row matches.
		String  Tasis="";
		String TName="";
		String Ozviat="";
		String BehtarinAmal="";
		String T_FifaID="";
		String T_Confederation="";
		Bundle extras = getIntent().getExtras();

		 if (extras != null) 
		 {
			 T_ID = extras.getString("T_ID");
			 
			 DataBaseHelper dbhelper=new DataBaseHelper(getApplicationContext());
		        // createDataBase must run before openDataBase; an IOException is rethrown as an
		        // unchecked Error.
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
			 Log.d("IamHere","1");
			SQLiteDatabase db= dbhelper.getReadableDatabase();
			Cursor cur=db.rawQuery("Select * from Team where T_ID=?", new String[]{String.valueOf(T_ID)});
			if (cur.getCount()>0)
			{
				// Only the last matching Team row's values survive the loop.
				while(cur.moveToNext())
				{
					Tasis=String.valueOf(cur.getInt(cur.getColumnIndex("T_Founded")));
					TName=String.valueOf(cur.getString(cur.getColumnIndex("T_PersianName")));
					Ozviat=String.valueOf(cur.getString(cur.getColumnIndex("T_AffiliatedToFIFA")));
					// Best performance is cut one character before the first '(', e.g. "Winner
					// (2nd)" becomes "Winner"; a null column leaves it empty.
					if (cur.getString(cur.getColumnIndex("T_BestPerformance"))!=null)
					{
					BehtarinAmal=String.valueOf(cur.getString(cur.getColumnIndex("T_BestPerformance")));
					BehtarinAmal=BehtarinAmal.substring(0, BehtarinAmal.indexOf("(")-1);
					}
					T_FifaID=String.valueOf(cur.getString(cur.getColumnIndex("T_FifaID")));
					 
					T_Confederation=String.valueOf(cur.getString(cur.getColumnIndex("T_Confederation")));
				}
			}
			 Log.d("IamHere","2");
		
			// set tedad vomi va duvomi va .....
			int tedadGhahreamni=0;
			int tedaddovomi=0;
			int tedadsevomi=0;
			int HzurCntr=0;
			String step;
			ArrayList<amalkard> history=new ArrayList<amalkard>();
			cur.close();
			// Grouped by year with a bare max(G_id), SQLite takes G_Name and G_WinnerT_ID from the
			// row with the highest G_id, so each year yields one row, that of the team's
			// highest-numbered match; the left join adds WC_Name as column 4 and years come newest
			// first.
			cur=db.rawQuery("select max(G_id),G_Name,grp.WC_Year,G_WinnerT_ID,wc.[WC_Name] from Groups as grp left join worldcup wc on wc.WC_Year=grp.[WC_Year] where T_ID1=? or T_ID2=? group by grp.WC_Year order by grp.WC_Year desc", new String[]{String.valueOf(T_ID), String.valueOf(T_ID)});
			if (cur.getCount()>0)
			{
				while(cur.moveToNext())
				{
					int rank=-1;
					// A row whose G_Name is the first label gives rank 1 when G_WinnerT_ID equals
					// this team and rank 2 otherwise; the second label gives rank 3 only when this
					// team is the winner.
					if (cur.getString(1).equals("فينال"))//فينال  *  قهرمان  *  نايب قهرمان
					{
						if (cur.getString(3).equals(T_ID))
						{tedadGhahreamni=tedadGhahreamni+1;rank=1;}
						else
						{tedaddovomi=tedaddovomi+1;rank=2;}
					}
					if (cur.getString(1).equals("رده بندي"))
					{
						if (cur.getString(3).equals(T_ID))
							{tedadsevomi=tedadsevomi+1;rank=3;}
					}
					step=cur.getString(1);
					// Any stage name containing this substring is replaced by one fixed text, so
					// all such stages look alike in the history list.
					if (step.contains("گروه"))
					{
						step="گروهی";
					}
					history.add(new amalkard(cur.getInt(2),cur.getString(4),step,rank));
					// There is one row per year, so HzurCntr ends as the number of tournaments the
					// team appears in.
					HzurCntr++;
				}
			}
			Log.d("IamHere","3");
			// set tedad bazi ... mosavi-borde bakhte - gol zade khorde - gol khorde zade
			int tedadbazi=0;
			int tedadbord=0;
			int tedadbakht=0;
			int tedadmosavi=0;
			int tedadgolzade=0;
			int tedadgolkhorde=0;
			
			cur.close();
			// Unlike the previous query this one is not grouped, so every match row with the team
			// on either side is counted.
			cur=db.rawQuery("select T_ID1,T_ID2,G_WinnerT_ID,G_T1Result,G_T2Result from Groups where T_ID1=? or T_ID2=?", new String[]{String.valueOf(T_ID), String.valueOf(T_ID)});
			if (cur.getCount()>0)
			{
				Log.d("IamHere","3.5");
				while(cur.moveToNext())
				{
					
					tedadbazi=tedadbazi+1;
					// Goals are read from the team's side: as T_ID1 it scored G_T1Result and
					// conceded G_T2Result, otherwise the reverse.
					if (cur.getString(0).equals(T_ID))
								{	tedadgolzade=tedadgolzade+ cur.getInt(3);
									tedadgolkhorde=tedadgolkhorde+ cur.getInt(4);
								}
					else 
							{	tedadgolzade=tedadgolzade+ cur.getInt(4);
								tedadgolkhorde=tedadgolkhorde+ cur.getInt(3);
							}
					
					// A null winner counts as a draw; any other winner id is a win only when it
					// equals T_ID, and a loss otherwise.
					if (cur.getString(2)!=null)
					{
						if (cur.getString(2).equals(T_ID))
							tedadbord+=1;
						else 
						{
							Log.d("in",cur.getString(2));
							tedadbakht+=1;}
					
					}
					else 
						tedadmosavi+=1;
				}
			}
			cur.close();
			// Everything needed has been copied into locals, so the view code below no longer
			// touches the database.
			dbhelper.close();
			Log.d("IamHere","4");
			
                                   // show name
            TextView safheTmTxVuBehAmal= (TextView)findViewById(R.id.safheTmTxVuBehAmal);                                                
            safheTmTxVuBehAmal.setText( "بهترین عملکرد : " + BehtarinAmal);
            safheTmTxVuBehAmal.setTypeface(faceyekan);
        	
            TextView safheTmTxvuName= (TextView)findViewById(R.id.safheTmTxvuName);                                                
            safheTmTxvuName.setText( TName);
            safheTmTxvuName.setTypeface(faceyekan);
               
			TextView safheTmTxVuOzviat= (TextView)findViewById(R.id.safheTmTxVuOzviat);                                                
            safheTmTxVuOzviat.setText( "\u062a\u0627\u0631\u06cc\u062e \u0639\u0636\u0648\u06cc\u062a \u062f\u0631 \u0641\u064a\u0641\u0627: " + Ozviat);
            safheTmTxVuOzviat.setTypeface(faceyekan);
            
            TextView safheTmTxVuTasis= (TextView)findViewById(R.id.safheTmTxVuTasis);                                                
            safheTmTxVuTasis.setText( "\u062a\u0627\u0631\u06cc\u062e \u062a\u0627\u0633\u06cc\u0633 : " + Tasis);
            safheTmTxVuTasis.setTypeface(faceyekan);
            
            ImageView safheTmImgVuParcham = (ImageView) findViewById(R.id.safheTmImgVuParcham);
            // The flag drawable is looked up by the lowercased FIFA code; getIdentifier returns 0
            // when no drawable has that name.
            safheTmImgVuParcham.setImageResource(getResources().getIdentifier(T_FifaID.toLowerCase(), "drawable", getPackageName()));
            
            // The text before '(', minus one character, names the badge, e.g. "UEFA (Europe)"
            // gives "ico_badge_uefa".
            if (T_Confederation.length()>0)
            {
            	T_Confederation="ico_badge_" + T_Confederation.substring(0,T_Confederation.indexOf('(')-1).toLowerCase();
            }   
            Log.d("confed",T_Confederation);
            ImageView safheTmImgVuConfe = (ImageView) findViewById(R.id.safheTmImgVuConfe);
            // An empty confederation skips the prefixing above and is looked up unchanged.
            safheTmImgVuConfe.setImageResource(getResources().getIdentifier(T_Confederation, "drawable", getPackageName()));
            
            TextView safheTmTxvuHozur = (TextView)findViewById(R.id.safheTmTxvuHozur);                                                
            // The rank-1 count is appended after a separator only when above zero, e.g. 5 years
            // and no rank-1 year show just the appearance count.
            safheTmTxvuHozur.setText(HzurCntr + " دوره حضور در جام  " + (tedadGhahreamni>0 ?"\u060c " + tedadGhahreamni  + " دوره قهرماني" : ""));
            safheTmTxvuHozur.setTypeface(faceyekan);
        	
          
            TextView safheTmTxVuTitle = (TextView) findViewById(R.id.safheTmTxVuTitle);
            safheTmTxVuTitle.setTypeface(faceyekan);
            
            TextView safheTmTxVuNumberofPlays = (TextView) findViewById(R.id.safheTmTxVuNumberofPlays);
            safheTmTxVuNumberofPlays.setText(String.valueOf(tedadbazi)+" بازی");
        	
            safheTmTxVuNumberofPlays.setTypeface(faceyekan);
        	
            TextView safheTmTxVuNumberofDraws= (TextView)findViewById(R.id.safheTmTxVuNumberofDraws);                                                
            safheTmTxVuNumberofDraws.setText(String.valueOf(tedadmosavi)+" مساوی");
            safheTmTxVuNumberofDraws.setTypeface(faceyekan);
        	
            TextView safheTmTxVuNumberofLosts= (TextView)findViewById(R.id.safheTmTxVuNumberofLosts);                                                
            safheTmTxVuNumberofLosts.setText(String.valueOf(tedadbakht)+" باخت");
            safheTmTxVuNumberofLosts.setTypeface(faceyekan);
        	
            TextView safheTmTxVuNumberofWins= (TextView)findViewById(R.id.safheTmTxVuNumberofWins);                                                
            safheTmTxVuNumberofWins.setText(String.valueOf(tedadbord)+ " برد");
            safheTmTxVuNumberofWins.setTypeface(faceyekan);
        	
            TextView safheTmTxVuNumberofgoalz= (TextView)findViewById(R.id.safheTmTxVuNumberofgoalz);                                                
            safheTmTxVuNumberofgoalz.setText(String.valueOf(tedadgolzade) + " گل زده");
            safheTmTxVuNumberofgoalz.setTypeface(faceyekan);
        	
            TextView safheTmTxVuNumberofgoalkh= (TextView)findViewById(R.id.safheTmTxVuNumberofgoalkh);                                                
            safheTmTxVuNumberofgoalkh.setText(String.valueOf(tedadgolkhorde) + " گل خورده");
            safheTmTxVuNumberofgoalkh.setTypeface(faceyekan);
            
            // Scored and conceded bars share this scale, so the larger of the two fills its view's
            // full width.
            int Maxgols=Math.max(Math.max(tedadgolzade,tedadgolkhorde),1);
            // at least 1 so the bar bitmap never gets a zero width
            int MaxPlays=Math.max(Math.max(Math.max(tedadbakht,tedadbord),tedadmosavi),1);
            // Type 1 gives right-aligned bars; the one-pixel-high bitmap is stretched over the
            // TextView as its background.
            safheTmTxVuNumberofgoalz.setBackgroundDrawable(new BitmapDrawable(makeBitmap(tedadgolzade,Maxgols,1,"00FFFF")));
            
            safheTmTxVuNumberofgoalkh.setBackgroundDrawable(new BitmapDrawable(makeBitmap(tedadgolkhorde,Maxgols,1,"FF9900")));
            
            safheTmTxVuNumberofLosts.setBackgroundDrawable(new BitmapDrawable(makeBitmap(tedadbakht,MaxPlays,1,"FF0000")));
            
            safheTmTxVuNumberofWins.setBackgroundDrawable(new BitmapDrawable(makeBitmap(tedadbord,MaxPlays,1,"00FF00")));
            
            safheTmTxVuNumberofDraws.setBackgroundDrawable(new BitmapDrawable(makeBitmap(tedadmosavi,MaxPlays,1,"FFFF00")));
            
            
             Log.d("IamHere","5");
			ListView safheTMlstvuamalkard=(ListView) findViewById(R.id.safheTMlstvuamalkard);	 
			// The adapter gets the history list in year-descending order together with T_ID.
			shafheTmAdaptor madapter=new shafheTmAdaptor(getApplicationContext(),safheTMlstvuamalkard.getId(),history,T_ID);

			safheTMlstvuamalkard.setAdapter(madapter);
		 }
		
	}
	/**
	 * Lays out esmha as clickable TextViews in wrapped horizontal rows under ll, after a header
	 * label; each item must be a year string, since a click parses it with Integer.valueOf and
	 * opens SafheTeamJam for T_ID and that year.
	 */
	private void populateLinks(LinearLayout ll,ArrayList<String> esmha,String header)
	{
		Display display = getWindowManager().getDefaultDisplay();
		// Rows wrap 10 pixels short of the display width.
		int maxWidth=display.getWidth()-10;
		// An empty list adds nothing, not even the header.
		if (esmha.size()>0)
		{
			LinearLayout llAlso=new LinearLayout(this);
			LinearLayout.LayoutParams Lyotprms = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			llAlso.setLayoutParams(Lyotprms);
			llAlso.setOrientation(LinearLayout.HORIZONTAL);
			TextView txtSample=new TextView(this);
			txtSample.setText(header);
			txtSample.setTextColor(Color.WHITE);
			llAlso.addView(txtSample);
			txtSample.measure(0,0);
			int widthSoFar=0;
			for (String samItem:esmha)
			{
				TextView txtSamItem=new TextView(this,null,android.R.attr.textColorLink);
              	txtSamItem.setText( samItem );
              	txtSamItem.setTextColor(Color.WHITE);
              	txtSamItem.setPadding(10, 0, 0, 0);
              	txtSamItem.setTag(samItem);
              	txtSamItem.setOnClickListener(new View.OnClickListener() {
              	    @Override
              	    public void onClick(View v) {
              	        TextView self = (TextView) v;
              	        String ds = (String) self.getTag();

              	      Intent myIntent = new Intent(getApplicationContext(), SafheTeamJam.class);
              	      myIntent.putExtra("T_ID", T_ID);
                      myIntent.putExtra("WC_Year", Integer.valueOf(ds));
                      startActivity(myIntent);
              	    }
              	});
                txtSamItem.measure(0,0);
				widthSoFar+=txtSamItem.getMeasuredWidth();
				// When an item brings the row to maxWidth or beyond, the current row is added to
				// ll and the item starts a new row whose width count begins with it.
				if (widthSoFar>=maxWidth)
				{
					ll.addView(llAlso);
					llAlso=new LinearLayout(this);
					llAlso.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
							llAlso.setOrientation(LinearLayout.HORIZONTAL);
					llAlso.addView(txtSamItem);
					widthSoFar=txtSamItem.getMeasuredWidth();
				}
				else
				{
					llAlso.addView(txtSamItem);
				}
			}
			// The last, partly filled row is added after the loop.
			ll.addView(llAlso);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_safhe_team, menu);
		return true;
	}
	/**
	 * Draws a bar MaxNumber*10 pixels wide and 1 high whose filled part is Number*10 pixels; e.g.
	 * Number 3 and MaxNumber 5 give a 50-pixel bitmap filled from 20 to 50 when Type is 1. Clr is
	 * six hex digits given alpha AA at one end and 55 at the other; any Type other than 1 or 2
	 * returns the bitmap fully transparent.
	 */
	private Bitmap makeBitmap(int Number,int MaxNumber,int Type,String Clr)
	{
		Bitmap bg;
		int b=MaxNumber*10;
		int bn=Number*10;
		Paint paint=new Paint();
        paint.setStrokeWidth(1);  
        
         bg = Bitmap.createBitmap(b, 1, Bitmap.Config.ARGB_8888);  
        Canvas canvas=new Canvas(bg);
        if (Type==1)
        {
        	// Type 1 anchors the bar at the right edge, the gradient running from the stronger
        	// alpha at x=b to the weaker at the bar's left end.
        	Shader shader=new LinearGradient(b, 0.0f, b-bn,0, Color.parseColor("#AA" + Clr), Color.parseColor("#55" + Clr), Shader.TileMode.MIRROR);
            paint.setShader(shader);
        	canvas.drawRect(b-bn, 0,b, 1, paint);
        	
        }
        if (Type==2)
        {
        	// Type 2 anchors it at the left edge instead, filling 0 to bn.
        	paint.setShader(new LinearGradient(0.0f, 0.0f, bn,0, Color.parseColor("#AA" + Clr), Color.parseColor("#55" + Clr), Shader.TileMode.MIRROR));
        	canvas.drawRect(0, 0,bn, 1, paint);
        } 
        return bg;
	}
}
