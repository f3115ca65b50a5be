/*
 * Presents one World Cup year's groups as an expandable list. Each group header shows the group
 * name, and its one child holds two tables built from the shared team-standing and game lists. The
 * group position indexes the group-name list, and the child view keeps only the rows whose
 * GroupName equals that name. Tapping a team row, flag or name opens SafheTeam with the team id
 * and an int year, and tapping a score opens SafheBazi with the game id. The three lists are held
 * by reference and scanned in full on every child bind.
 */
package ir.drararia.worldcuphistory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SharhXpndAdaptorBig extends BaseExpandableListAdapter{
    
    /**
     * Loaded once in the constructor and applied to every text view the adapter fills, so the font
     * asset is read once per adapter.
     */
    Typeface faceyekan;
	private Context _context;
    /**
     * Group names in display order; the group position passed to every callback is an index into
     * this list.
     */
    private ArrayList<String> NameofGroups; 
    /**
     * All games of the year; getChildView filters them by group name for the second table.
     */
    private ArrayList<Game> _Games;
    /**
     * All standing rows of the year; getChildView filters them by group name for the first table.
     */
    private ArrayList<TeaminGrop> TeamsinGroups;
 
	public SharhXpndAdaptorBig(Context context, 
			ArrayList<String> Listgroupdes,
				ArrayList<Game> Games,ArrayList<TeaminGrop> TeamsinGroups) {
        this._context = context;
        this.NameofGroups = Listgroupdes;
        this._Games = Games;
        this.TeamsinGroups = TeamsinGroups;
        faceyekan=Typeface.createFromAsset(context.getAssets(),"fonts/B Yekan.ttf");
    }
 
	@Override
	public Object getChild(int groupPosition, int childPosititon) {
        return null;
    }
 
	@Override
	public long getChildId(int groupPosition, int childPosition) {
        // The child id is its position, which is 0 because each group has one child.
        return childPosition;
    }
 
	@Override
	public View getChildView(int groupPosition, final int childPosition,	boolean isLastChild, View convertView, ViewGroup parent) {
		LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(_context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null ) {
			// A new view is inflated only when the list offers none to reuse; a reused view still
			// holds the previous group's rows, which the removeAllViews calls below clear.
			convertView = infalInflater.inflate(R.layout.sharhxpnd2, null);
		}
		LinearLayout Titr1 = (LinearLayout)convertView.findViewById(R.id.sharhxpnd2layout1);
		TextView Titr2 = (TextView)convertView.findViewById(R.id.sharhxpnd2txtvu2);
			Titr2.setTypeface(faceyekan);		
		
		LinearLayout LnrLtTable1 = (LinearLayout)convertView.findViewById(R.id.sharhxpnd2FirstTablelyot);
		// One counter serves both tables: here it counts team rows, and it is reset below to count
		// games.
		int CountOfthisGroupGames = 0;
		LnrLtTable1.removeAllViews();
		if(LnrLtTable1.getChildCount() == 0){
			String Nameofgrp = NameofGroups.get(groupPosition);
				for (int i=0 ; i<TeamsinGroups.size(); i++){
					if (TeamsinGroups.get(i).GroupName.equals(Nameofgrp)) {
						CountOfthisGroupGames++;
						final View child1 = infalInflater.inflate(R.layout.sharhxpndlist1, null);
						//Set Team ID to Open TeamPage if click on the row.
						final int index=i;
						child1.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Intent myint = new Intent(_context, SafheTeam.class);
								myint.putExtra("T_ID", TeamsinGroups.get(index).T_ID);
								myint.putExtra("WC_Year", TeamsinGroups.get(index).Year);
								// The context comes from getApplicationContext in SharheBaziha,
								// and starting an activity from a non-activity context needs this
								// flag.
								myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								_context.startActivity(myint);
							}
						});
						
						ImageView imgFlag = (ImageView)child1.findViewById(R.id.sharhxpndlst1ImgVuCntr);
							// The flag drawable is found by the lowercased FIFA id, e.g. "BRA"
							// looks up drawable "bra"; getIdentifier gives 0 when no such drawable
							// exists.
							imgFlag.setImageResource(_context.getResources().getIdentifier(TeamsinGroups.get(i).T_FifaID.toLowerCase(),"drawable", _context.getPackageName()));
						TextView SharhTxtVucntr = ((TextView)child1.findViewById(R.id.sharhxpndlst1TxVuCntr));
						SharhTxtVucntr.setText(TeamsinGroups.get(i).TeamName);
						SharhTxtVucntr.setTypeface(faceyekan);
						
							TextView sharhxpndlst1TxVuPoints = (TextView)child1.findViewById(R.id.sharhxpndlst1TxVuPoints);
							// Converted to String because setText with an int would be read as a
							// string resource id.
							sharhxpndlst1TxVuPoints.setText(String.valueOf(TeamsinGroups.get(i).P));
							sharhxpndlst1TxVuPoints.setTypeface(faceyekan);
						TextView sharhxpndlst1TxtVuWins = (TextView)child1.findViewById(R.id.sharhxpndlst1TxtVuWins);
							sharhxpndlst1TxtVuWins.setText(String.valueOf(TeamsinGroups.get(i).W));
							sharhxpndlst1TxtVuWins.setTypeface(faceyekan);
						TextView sharhxpndlst1TxVuMosavi = (TextView)child1.findViewById(R.id.sharhxpndlst1TxVuMosavi);
							sharhxpndlst1TxVuMosavi.setText(String.valueOf(TeamsinGroups.get(i).D));
							sharhxpndlst1TxVuMosavi.setTypeface(faceyekan);
						TextView sharhxpndlst1TxVuGoalReceived = (TextView)child1.findViewById(R.id.sharhxpndlst1TxVuGoalReceived);
							sharhxpndlst1TxVuGoalReceived.setText(String.valueOf(TeamsinGroups.get(i).GC));
							sharhxpndlst1TxVuGoalReceived.setTypeface(faceyekan);
						TextView sharhxpndlst1TxVuGoalScored = (TextView)child1.findViewById(R.id.sharhxpndlst1TxVuGoalScored);
							sharhxpndlst1TxVuGoalScored.setText(String.valueOf(TeamsinGroups.get(i).GS));
							sharhxpndlst1TxVuGoalScored.setTypeface(faceyekan);
						TextView sharhxpndlst1TxVuLosts = (TextView)child1.findViewById(R.id.sharhxpndlst1TxVuLosts);
							sharhxpndlst1TxVuLosts.setText(String.valueOf(TeamsinGroups.get(i).L));
							sharhxpndlst1TxVuLosts.setTypeface(faceyekan);
						LinearLayout layout = (LinearLayout)child1.findViewById(R.id.sharhxpndlst1lyout);
						// Teams marked as passed get their name drawn in a light green.
						if(TeamsinGroups.get(i).passed){
							SharhTxtVucntr.setTextColor(Color.parseColor("#dfffb2"));
						}
						
						
						LnrLtTable1.addView(child1);
					}
				}
					
				// With no standing rows for this group the whole group layout is hidden; otherwise
				// it and the first title are made visible.
				if(CountOfthisGroupGames==0){
					LinearLayout lgrp = (LinearLayout)convertView.findViewById(R.id.GrpLayout);
					lgrp.setVisibility(View.GONE);
				}
				else {
					//if CountOfthisGroupGames > 0
					Titr1.setVisibility(View.VISIBLE);
					LinearLayout lgrp = (LinearLayout)convertView.findViewById(R.id.GrpLayout);
						lgrp.setVisibility(View.VISIBLE);
			}

		}
		
		LinearLayout LnrLtTable2 = (LinearLayout)convertView.findViewById(R.id.sharhxpnd2SecondTablelyot);
		LnrLtTable2.removeAllViews();
		// Reset so the second title's visibility depends only on this group's games.
		CountOfthisGroupGames = 0;
		
		if(LnrLtTable2.getChildCount()==0){
			String Nameofgrp2 = NameofGroups.get(groupPosition);
				for (int i=0 ; i<_Games.size(); i++){
					if (_Games.get(i).GroupName.equals(Nameofgrp2)) {
						CountOfthisGroupGames++;
						final View child2 = infalInflater.inflate(R.layout.sharhxpndlist2,null);
						final int index = i;
						ImageView Team1img =((ImageView)child2.findViewById(R.id.sharhxpndlist2ImgVuLeftCntr));
						// The left flag and name belong to team 1, and the right ones belong to
						// team 2; the flag and the name on a side both open the same team.
						Team1img.setImageResource(_context.getResources().getIdentifier(_Games.get(i).T_FifaID1.toLowerCase(),"drawable", _context.getPackageName()));
						Team1img.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Intent myint = new Intent(_context, SafheTeam.class);
								myint.putExtra("T_ID", _Games.get(index).T_ID1);
								// Game.Year is a String, so it is parsed to send the same int
								// extra as the standings rows do; a year that is not a number
								// throws when tapped.
								myint.putExtra("WC_Year", Integer.parseInt(_Games.get(index).Year));
								myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								_context.startActivity(myint);
							}
						});
						
						TextView Team2 = ((TextView)child2.findViewById(R.id.sharhxpndlist2txvuRighCntr));
						Team2.setText(_Games.get(index).Team2Name);
						Team2.setTypeface(faceyekan);
						Team2.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Intent myint = new Intent(_context, SafheTeam.class);
								myint.putExtra("T_ID", _Games.get(index).T_ID2);
								myint.putExtra("WC_Year", Integer.parseInt(_Games.get(index).Year));
								myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								_context.startActivity(myint);
							}
						});
						
						ImageView Team2img =((ImageView)child2.findViewById(R.id.sharhxpndlist2ImgVuRightCntr));
						Team2img.setImageResource(_context.getResources().getIdentifier(_Games.get(i).T_FifaID2.toLowerCase(),"drawable", _context.getPackageName()));
						
						Team2img.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Intent myint = new Intent(_context, SafheTeam.class);
								myint.putExtra("T_ID", _Games.get(index).T_ID2);
								myint.putExtra("WC_Year", Integer.parseInt(_Games.get(index).Year));
								myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								_context.startActivity(myint);
							}
						});
						
						TextView Team1 = ((TextView)child2.findViewById(R.id.sharhxpndlist2txvuLeftCntr));
						Team1.setText(_Games.get(index).Team1Name);
						Team1.setTypeface(faceyekan);
						Team1.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Intent myint = new Intent(_context, SafheTeam.class);
								myint.putExtra("T_ID", _Games.get(index).T_ID1);
								myint.putExtra("WC_Year", Integer.parseInt(_Games.get(index).Year));
								myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								_context.startActivity(myint);
							}
						});
						
						//Click on the result -> Show Match Page
						TextView Natije = ((TextView)child2.findViewById(R.id.sharhxpndlist2TxtVuResult));
						// The score is built from both goal counts, e.g. 2 and 1 give "2 - 1".
						Natije.setText(_Games.get(index).GoalsTeam1+ " - "+ _Games.get(index).GoalsTeam2);
						Natije.setTypeface(faceyekan);
						Natije.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Intent myint = new Intent(_context, SafheBazi.class);
								myint.putExtra("GameID", _Games.get(index).Game_id);
								myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								_context.startActivity(myint);
							}
						});
						
						
						LnrLtTable2.addView(child2);
					}
				}
				// A group with standings but no games shows only the first table: the games title
				// is hidden and the view is returned early.
				if (CountOfthisGroupGames==0) {
					Titr2.setVisibility(View.GONE);
					return convertView;
				}
				//If CountOfthisGroupGames > 0
				Titr2.setVisibility(View.VISIBLE);
				
			}
	    return convertView;
    }
 
	@Override
	public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, and that child holds both tables.
        return 1;
    }
 
	@Override
	public Object getGroup(int groupPosition) {
        // The group object is the name String, which getGroupView casts back.
        return NameofGroups.get(groupPosition);
    }
 
	@Override
	public int getGroupCount() {
        return this.NameofGroups.size();
    }
 
	@Override
	public long getGroupId(int groupPosition) {
        return groupPosition;
    }
 
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,	View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(_context.LAYOUT_INFLATER_SERVICE);
            convertView =infalInflater.inflate(R.layout.sharhgrp, null);
        }
 
        TextView SharhGrpTxVuMarhale = ((TextView)convertView.findViewById(R.id.SharhGrpTxVuMarhale));
        SharhGrpTxVuMarhale.setTypeface(null, Typeface.BOLD);
        SharhGrpTxVuMarhale.setText(headerTitle);
        	SharhGrpTxVuMarhale.setTypeface(faceyekan);
        return convertView;
    }
 
	@Override
	public boolean hasStableIds() {
        // Ids are plain positions, so they are not reported as stable.
        return false;
    }
 
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
 
}
