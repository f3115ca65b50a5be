/*
 * Renders one team's squad in the match dialog. Each row shows a shirt number and shortened name,
 * or a header or coach line, followed by small event icons with minutes. Substitution and card
 * times come from the PlayerOfPlay row itself, while goals and own goals come from scorer records
 * matched to the row by P_ID. SafheBazi builds all three lists before constructing the adapter.
 */
package ir.drararia.worldcuphistory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SafheBaziPlayersListAdaptor extends ArrayAdapter<PlayerOfPlay>
implements Filterable {
 
Context contxt;

public ArrayList<PlayerOfPlay> Players;
Typeface faceyekan;
/**
 * Both scorer lists are scanned in full for every row, matching on P_ID.
 */
ArrayList<SafheBazi.scorer> GoalMakers;
ArrayList<SafheBazi.scorer> OwnGoals;

public SafheBaziPlayersListAdaptor(Context ctx, int listvuid,
		 ArrayList<PlayerOfPlay> Players, ArrayList<SafheBazi.scorer> GoalMakers, ArrayList<SafheBazi.scorer> OwnGoals) {
// The list is also given to ArrayAdapter, but getCount and getView read the Players field
// directly.
super(ctx, listvuid, Players );
contxt = ctx;
this.Players = Players;
this.GoalMakers=GoalMakers;
this.OwnGoals=OwnGoals;
faceyekan = Typeface.createFromAsset(contxt.getAssets(),"fonts/B Yekan.ttf");
}

@Override
public int getCount() {
 
// A null list shows as empty.
return (Players == null) ? 0 : Players.size();
}

@Override
public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
 
// Drop-down rows use the same layout as normal rows.
return getView(position, cnvtView, prnt);
}

@Override
public View getView(int pos, View cnvtView, ViewGroup prnt) {

	// A fresh row is inflated on every call instead of reusing cnvtView, so icons appended to the
	// info layout never carry over from another position.
	LayoutInflater inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View myview = inflater.inflate(R.layout.safhebaziplayer, prnt, false);

	TextView SafheBziPlyTxVuName= (TextView) myview.findViewById(R.id.SafheBziPlyTxVuName);
	String PlayerName= "";
	// Same first-word removal as in SafheBazi.populateLinks, but it is used only for numbered
	// rows; header and coach rows show the full PlayerName.
	String[] separated = Players.get(pos).PlayerName.split(" ");
	if (separated.length>1) {
		for (int i=1;i<separated.length;i++){
			PlayerName = PlayerName +separated[i]+" ";
		}
	}
	else{
		PlayerName=separated[0];
	}
	// A POP_Number of 1 or more marks a real player. Zero or negative values show the raw name,
	// with -1 headers highlighted in translucent green and set in the local font, while -2 coach
	// rows stay plain.
	if (Players.get(pos).POP_Number>=1) {
		SafheBziPlyTxVuName.setText(Players.get(pos).POP_Number+"  "+PlayerName);
	}
	else {
		// header rows (-1) are highlighted
		if (Players.get(pos).POP_Number==-1) {
			SafheBziPlyTxVuName.setBackgroundColor(Color.parseColor("#3300FF00"));
			SafheBziPlyTxVuName.setTypeface(faceyekan);    
		}
		SafheBziPlyTxVuName.setText(Players.get(pos).PlayerName);

	}
	
	
	
	LinearLayout SafheBziPlyInfoLyot = (LinearLayout) myview.findViewById(R.id.SafheBziPlyInfoLyot);
	View child;

//The player sub was put on the field
	if (Players.get(pos).POP_InnerTime!=0) {
		// A time of 0 means no event, so each icon is added only for a nonzero minute; icons
		// appear in the order on, goals, own goals, yellow, off, red.
		child = inflater.inflate(R.layout.safhebaziplayerstatus, null);
		TextView safhebaziplystsusZaman= (TextView) child.findViewById(R.id.safhebaziplystsusZaman);
		safhebaziplystsusZaman.setText(Players.get(pos).POP_InnerTime+"'");
		ImageView safhebaziplystsusIMg= (ImageView) child.findViewById(R.id.safhebaziplystsusIMg);
		safhebaziplystsusIMg.setImageResource(contxt.getResources().getIdentifier("ic_matchevents_player_on", "drawable", contxt.getPackageName()));
		SafheBziPlyInfoLyot.addView(child);
		
	}
//The player made a/some goal(s)	
	for (SafheBazi.scorer scrr : GoalMakers) {
		// Adds one icon per matching scorer record, so a player with two goals gets two icons.
		if (scrr.P_ID.equals(Players.get(pos).P_ID)) {
		child = inflater.inflate(R.layout.safhebaziplayerstatus, null);
		TextView safhebaziplystsusZaman= (TextView) child.findViewById(R.id.safhebaziplystsusZaman);
		safhebaziplystsusZaman.setText(scrr.S_GoalTime+"'");
		ImageView safhebaziplystsusIMg= (ImageView) child.findViewById(R.id.safhebaziplystsusIMg);
		ImageView safhebaziplystsusIMg2;
		// Only the exact text " Penalty ", spaces included, selects the penalty icon.
		if (scrr.S_GoalInfo.equals(" Penalty ")) {
			safhebaziplystsusIMg2 = (ImageView) child.findViewById(R.id.safhebaziplystsusIMg);
			safhebaziplystsusIMg2.setImageResource(contxt.getResources().getIdentifier("ic_matchevents_penalty_goal", "drawable", contxt.getPackageName()));
		}
		else {
			safhebaziplystsusIMg.setImageResource(contxt.getResources().getIdentifier("ic_matchevents_goal", "drawable", contxt.getPackageName()));
			
		}
		
		SafheBziPlyInfoLyot.addView(child);
		}
		
	}
	//The player scored an own goal
	for (SafheBazi.scorer scrr : OwnGoals) {
		// These own goals were recorded under the other team, so the icon lands on this team's
		// player who scored it.
		if (scrr.P_ID.equals(Players.get(pos).P_ID)) {
		child = inflater.inflate(R.layout.safhebaziplayerstatus, null);
		TextView safhebaziplystsusZaman= (TextView) child.findViewById(R.id.safhebaziplystsusZaman);
		safhebaziplystsusZaman.setText(scrr.S_GoalTime+"'");
		ImageView safhebaziplystsusIMg= (ImageView) child.findViewById(R.id.safhebaziplystsusIMg);
		safhebaziplystsusIMg.setImageResource(contxt.getResources().getIdentifier("ic_matchevents_goal_own", "drawable", contxt.getPackageName()));
		SafheBziPlyInfoLyot.addView(child);
		}
	}
	if (Players.get(pos).POP_YellowCardTime!=0) {
		child = inflater.inflate(R.layout.safhebaziplayerstatus, null);
		TextView safhebaziplystsusZaman= (TextView) child.findViewById(R.id.safhebaziplystsusZaman);
		safhebaziplystsusZaman.setText(Players.get(pos).POP_YellowCardTime+"'");
		ImageView safhebaziplystsusIMg1= (ImageView) child.findViewById(R.id.safhebaziplystsusIMg);
		safhebaziplystsusIMg1.setImageResource(contxt.getResources().getIdentifier("ic_matchevents_yellow", "drawable", contxt.getPackageName()));
		SafheBziPlyInfoLyot.addView(child);
	}
	
	//The player subed off the field
	if (Players.get(pos).POP_OuterTime!=0) {
		child = inflater.inflate(R.layout.safhebaziplayerstatus, null);
		TextView safhebaziplystsusZaman= (TextView) child.findViewById(R.id.safhebaziplystsusZaman);
		safhebaziplystsusZaman.setText(Players.get(pos).POP_OuterTime+"'");
		ImageView safhebaziplystsusIMg1= (ImageView) child.findViewById(R.id.safhebaziplystsusIMg);
		safhebaziplystsusIMg1.setImageResource(contxt.getResources().getIdentifier("ic_matchevents_player_off", "drawable", contxt.getPackageName()));
		SafheBziPlyInfoLyot.addView(child);
	}

	//The player got a red card
	if (Players.get(pos).POP_RedCardTime!=0) {
		child = inflater.inflate(R.layout.safhebaziplayerstatus, null);
		TextView safhebaziplystsusZaman= (TextView) child.findViewById(R.id.safhebaziplystsusZaman);
		safhebaziplystsusZaman.setText(Players.get(pos).POP_RedCardTime+"'");
		ImageView safhebaziplystsusIMg= (ImageView) child.findViewById(R.id.safhebaziplystsusIMg);
		// A red card after a yellow shows the combined icon; otherwise the plain red one is shown.
		if (Players.get(pos).POP_YellowCardTime==0)
			safhebaziplystsusIMg.setImageResource(contxt.getResources().getIdentifier("ic_matchevents_red", "drawable", contxt.getPackageName()));
		else
			safhebaziplystsusIMg.setImageResource(contxt.getResources().getIdentifier("ic_matchevents_yellow_red", "drawable", contxt.getPackageName()));

		SafheBziPlyInfoLyot.addView(child);
	}
	
	
return myview;
}

}
