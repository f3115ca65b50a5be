/*
 * Feeds an ExpandableListView from a list of JameJahani.Games entries, one group per entry, and
 * gives each group exactly one child row. A group row shows the entry's Location text, its year,
 * and a drawable named "_" followed by the year. The child row shows the first, second and
 * optional third team, each as a name and a flag. Tapping a name or a flag starts SafheTeamJam
 * with that team's id and the year, and the info button starts TozihatJam with the year and
 * Location. The list is only read here, and one typeface loaded in the constructor is applied to
 * every row.
 */
package ir.drararia.worldcuphistory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class JJxpndAdapter extends BaseExpandableListAdapter {
	/**
	 * Used to inflate rows, to look up drawables by name and to start activities, so every click
	 * handler depends on it.
	 */
	private Context _context;
	private ArrayList<JameJahani.Games> AllData;
	Typeface faceyekan ;
	
	public JJxpndAdapter(Context context,ArrayList<JameJahani.Games> AllData) {
		this._context = context;
		this.AllData = AllData;
		faceyekan=Typeface.createFromAsset(context.getAssets(),
        "fonts/B Yekan.ttf");
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// No child object is exposed; getChildView reads its data straight from AllData by group
		// position.
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Each group has one child, so childPosition and therefore this id are always 0.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) 
	{
		// The row layout is inflated only when no recycled row is offered; otherwise the recycled
		// row's views are reused and overwritten below.
		if (convertView == null) {
			LayoutInflater infalInflater =(LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.jajaexpand, null);
		}

		TextView jajaXpndTxVuGhahreman = (TextView) convertView
				.findViewById(R.id.jajaXpndTxVuGhahreman);
		jajaXpndTxVuGhahreman.setText(AllData.get(groupPosition).Champion);
		jajaXpndTxVuGhahreman.setTypeface(faceyekan);
		// groupPosition is final and captured by the listener, so a click reads whatever entry
		// sits at that position in AllData at click time.
		jajaXpndTxVuGhahreman.setOnClickListener(new  View.OnClickListener()
        {

                        @Override
                        public void onClick(View arg0) {

                                Intent myint=new Intent(_context, SafheTeamJam.class);
                                myint.putExtra("T_ID",AllData.get(groupPosition).Champion_TID);
								// Year is an int, so the extra is stored as an int and the
								// receiving screen must read it as one.
								myint.putExtra("WC_Year",AllData.get(groupPosition).Year);
								// The context may be the application context, as JameJahani
								// passes. Starting an activity from a non-Activity context without
								// FLAG_ACTIVITY_NEW_TASK throws.
								myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

								_context.startActivity(myint);		

                        }
        });
		ImageView jajaXpndImgVuGhahreman = (ImageView) convertView
				.findViewById(R.id.jajaXpndImgVuGhahreman);
		// With a null id the image is cleared, so a recycled row shows no previous tournament's
		// flag.
		if (AllData.get(groupPosition).Champion_ID != null)
		{
			// getIdentifier returns 0 when no drawable has this name, and setImageResource(0)
			// leaves the view empty, the same as the null branch.
			jajaXpndImgVuGhahreman.setImageResource(_context.getResources().getIdentifier(AllData.get(groupPosition).Champion_ID, "drawable", _context.getPackageName()));
		}
		else
		{
			jajaXpndImgVuGhahreman.setImageResource(0);
		}
		// This repeats the name's handler, so tapping either the flag or the name opens the same
		// team page.
		jajaXpndImgVuGhahreman.setOnClickListener(new  View.OnClickListener()
        {

                        @Override
                        public void onClick(View arg0) {

                                Intent myint=new Intent(_context, SafheTeamJam.class);
                                myint.putExtra("T_ID",AllData.get(groupPosition).Champion_TID);
								myint.putExtra("WC_Year",AllData.get(groupPosition).Year);
								myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

								_context.startActivity(myint);		

                        }
        });
		TextView jajaXpndTxVuNayebGhahreman = (TextView) convertView
				.findViewById(R.id.jajaXpndTxVuNayebGhahreman);
		jajaXpndTxVuNayebGhahreman.setText(AllData.get(groupPosition).SecondChamp);
		jajaXpndTxVuNayebGhahreman.setTypeface(faceyekan);
		jajaXpndTxVuNayebGhahreman.setOnClickListener(new  View.OnClickListener()
        {

                        @Override
                        public void onClick(View arg0) {

                                Intent myint=new Intent(_context, SafheTeamJam.class);
                                myint.putExtra("T_ID",AllData.get(groupPosition).SecondChamp_TID);
								myint.putExtra("WC_Year",AllData.get(groupPosition).Year);
								myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

								_context.startActivity(myint);		

                        }
        });
		ImageView jajaXpndImgVuNayebGhahreman = (ImageView) convertView
				.findViewById(R.id.jajaXpndImgVuNayebGhahreman);
		// The same rule applies to the second flag: a null id clears the image so a recycled row
		// shows no stale flag.
		if (AllData.get(groupPosition).SecondChamp_ID != null)
		{
			jajaXpndImgVuNayebGhahreman.setImageResource(_context.getResources().getIdentifier(AllData.get(groupPosition).SecondChamp_ID, "drawable", _context.getPackageName()));
		}
		else
		{
			jajaXpndImgVuNayebGhahreman.setImageResource(0);
		}
		jajaXpndImgVuNayebGhahreman.setOnClickListener(new  View.OnClickListener()
        {

                        @Override
                        public void onClick(View arg0) {

                                Intent myint=new Intent(_context, SafheTeamJam.class);
                                myint.putExtra("T_ID",AllData.get(groupPosition).SecondChamp_TID);
								myint.putExtra("WC_Year",AllData.get(groupPosition).Year);
								myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

								_context.startActivity(myint);		

                        }
        });
		TextView jajaXpndTxVuSevom = (TextView) convertView
				.findViewById(R.id.jajaXpndTxVuSevom);
		// Third place is optional. When ThirdChamp is null, the text and both image views are set
		// to GONE and take no space. When it is present, all three must be set VISIBLE again,
		// because a recycled row may have hidden them.
		if (AllData.get(groupPosition).ThirdChamp != null) 
		{
			jajaXpndTxVuSevom.setVisibility(View.VISIBLE);
			jajaXpndTxVuSevom.setText(AllData.get(groupPosition).ThirdChamp);
			jajaXpndTxVuSevom.setTypeface(faceyekan);
			jajaXpndTxVuSevom.setOnClickListener(new  View.OnClickListener()
	        {

	                        @Override
	                        public void onClick(View arg0) {

	                                Intent myint=new Intent(_context, SafheTeamJam.class);
	                                myint.putExtra("T_ID",AllData.get(groupPosition).ThirdChamp_TID);
									myint.putExtra("WC_Year",AllData.get(groupPosition).Year);
									myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

									_context.startActivity(myint);		
		
	                        }
	        });
			ImageView jajaXpndImgVuSevom = (ImageView) convertView
					.findViewById(R.id.jajaXpndImgVuSevom);
			jajaXpndImgVuSevom.setVisibility(View.VISIBLE);
		if (AllData.get(groupPosition).ThirdChamp_ID != null)
		{
			jajaXpndImgVuSevom.setImageResource(_context.getResources().getIdentifier(AllData.get(groupPosition).ThirdChamp_ID, "drawable", _context.getPackageName()));
		}
		jajaXpndImgVuSevom.setOnClickListener(new  View.OnClickListener()
        {

                        @Override
                        public void onClick(View arg0) {

                                Intent myint=new Intent(_context, SafheTeamJam.class);
                                myint.putExtra("T_ID",AllData.get(groupPosition).ThirdChamp_TID);
								myint.putExtra("WC_Year",AllData.get(groupPosition).Year);
								myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

								_context.startActivity(myint);		

                        }
        });
		convertView.findViewById(R.id.jajaXpndImgVuSevomjam).setVisibility(View.VISIBLE);
		}
		else
		{
			jajaXpndTxVuSevom.setVisibility(View.GONE);
			convertView.findViewById(R.id.jajaXpndImgVuSevom).setVisibility(View.GONE);
			convertView.findViewById(R.id.jajaXpndImgVuSevomjam).setVisibility(View.GONE);
	
		}
		Button jajaXpndBtnInfo = (Button) convertView
				.findViewById(R.id.jajaXpndBtnInfo);
		jajaXpndBtnInfo.setTypeface(faceyekan);
	
		jajaXpndBtnInfo.setOnClickListener(new  View.OnClickListener()
        {

                        @Override
                        public void onClick(View arg0) {

                                // This uses the key "Year" rather than the "WC_Year" key the team
                                // pages use, so each receiving screen reads its own key.
                                Intent myint=new Intent(_context, TozihatJam.class);
								myint.putExtra("Year",AllData.get(groupPosition).Year);
								
								myint.putExtra("Location",AllData.get(groupPosition).Location);
								myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

								_context.startActivity(myint);		

                        }
        });

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Expanding a tournament always shows exactly one detail row.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// This returns the Location String, which getGroupView casts back to String for the
		// header.
		return AllData.get(groupPosition).Location;
	}
	/**
	 * Not part of the adapter contract; it returns the int year boxed, and getGroupView turns it
	 * into text with String.valueOf, for example 2014 becomes "2014".
	 */
	public Object getYear(int groupPosition) {
		return AllData.get(groupPosition).Year;
	}

	@Override
	public int getGroupCount() {
		return AllData.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) 
	{	
		String headerTitle = (String) getGroup(groupPosition);
		String headerYear = String.valueOf(getYear(groupPosition));
		if (convertView == null) {
			LayoutInflater infalInflater =
					(LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.jajagrp , null);			
		}
		TextView lblListHeader = (TextView) convertView.findViewById(R.id.jajagrpTXVUjamnam);
		lblListHeader.setText(headerTitle);	
		lblListHeader.setTypeface(faceyekan);	
		TextView lblYear = (TextView) convertView.findViewById(R.id.jajagrpTXVUyear);
		lblYear.setText(headerYear);		
		ImageView jajagrpIMGVUjamax = (ImageView) convertView.findViewById(R.id.jajagrpIMGVUjamax);
		// The drawable name is the year with a leading underscore, so year 2014 looks up "_2014".
		// A resource name cannot begin with a digit. A missing drawable yields id 0 and an empty
		// image.
		jajagrpIMGVUjamax.setImageResource(_context.getResources().getIdentifier(
				 "_" + AllData.get(groupPosition).Year, "drawable", _context.getPackageName()));
		 
			
		return convertView;
	}
	
	

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are not stable if the list's contents change.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
