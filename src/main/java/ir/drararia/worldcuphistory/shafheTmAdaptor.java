/*
 * Binds one team's per-tournament records to list rows. Each row shows the host name, the year,
 * the result and an image chosen by year. The result is either the stage text or a place from 1 to
 * 3 with a matching image. The team id comes from the constructor and is the same for every row.
 * Tapping a row opens SafheTeamJam with that id and the row's year.
 */
package ir.drararia.worldcuphistory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class shafheTmAdaptor extends ArrayAdapter<SafheTeam.amalkard> implements Filterable {
	Context contxt;
	public ArrayList<SafheTeam.amalkard> amalkardha;
	Typeface faceyekan;
	/**
	 * This id is sent unchanged with every row's click, so one adapter serves the records of a
	 * single team.
	 */
	String T_id;

	public shafheTmAdaptor(Context ctx, int listvuid, ArrayList<SafheTeam.amalkard> amalkards, String T_id) {
		super(ctx, listvuid, amalkards);
		contxt=ctx;
		amalkardha=amalkards;
		this.T_id=T_id;
		faceyekan=Typeface.createFromAsset(ctx.getAssets(), "fonts/B Yekan.ttf");
	}


	@Override
	public int getCount() {
		// A null list is shown as zero rows, not an error.
		return (amalkardha==null)? 0:amalkardha.size();
	}

	@Override
	public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
		return getView(position, cnvtView, prnt);
	}

	@Override
	public View getView(final int pos, View cnvtView, ViewGroup prnt) {
		// A fresh row is inflated on every call, so no view state carries over from an earlier
		// row.
		View myview = LayoutInflater.from(contxt)
				.inflate(R.layout.amalkard, prnt, false);

		TextView amalkardTxVuAmal = (TextView)myview.findViewById(R.id.amalkardTxVuAmal);
		amalkardTxVuAmal.setTypeface(faceyekan);

		TextView amalkardTxVuHostName = (TextView)myview.findViewById(R.id.amalkardTxVuHostName);
		amalkardTxVuHostName.setTypeface(faceyekan);

		TextView amalkardTxVuYear = (TextView)myview.findViewById(R.id.amalkardTxVuYear);
		amalkardTxVuYear.setTypeface(faceyekan);

		ImageView amalkardimgVuJam = (ImageView)myview.findViewById(R.id.amalkardimgVuJam);
		ImageView amalkardimgVuRotbe = (ImageView)myview.findViewById(R.id.amalkardimgVuRotbe);

		amalkardTxVuHostName.setText(amalkardha.get(pos).HostName);
		// Appending an empty string turns Year into a String, so the CharSequence overload of
		// setText is used rather than a resource-id lookup.
		amalkardTxVuYear.setText(amalkardha.get(pos).Year+"");
		// rank -1 means the team was eliminated before the final places; show the stage reached
		if (amalkardha.get(pos).rank==-1) {
			amalkardTxVuAmal.setText(amalkardha.get(pos).step);
			// GONE removes the rank image entirely, so it takes up no space in the row.
			amalkardimgVuRotbe.setVisibility(View.GONE);
		}
		else if (amalkardha.get(pos).rank==1) {
			amalkardTxVuAmal.setText("اول");
			int resID = contxt.getResources().getIdentifier("_1", "drawable", contxt.getPackageName());
			amalkardimgVuRotbe.setImageResource(resID);
		}
		else if (amalkardha.get(pos).rank==2) {
			amalkardTxVuAmal.setText("دوم");
			int resID = contxt.getResources().getIdentifier("_2", "drawable", contxt.getPackageName());
			amalkardimgVuRotbe.setImageResource(resID);
		}
		else if (amalkardha.get(pos).rank==3) {
			amalkardTxVuAmal.setText("سوم");
			int resID = contxt.getResources().getIdentifier("_3", "drawable", contxt.getPackageName());
			amalkardimgVuRotbe.setImageResource(resID);
		}
	

		// The tournament image name is built from the year, so Year 1998 gives _1998. The leading
		// underscore is needed because resource names cannot start with a digit, and getIdentifier
		// returns 0 if no drawable matches.
		int resID = contxt.getResources().getIdentifier("_"+amalkardha.get(pos).Year , "drawable", contxt.getPackageName());
		amalkardimgVuJam.setImageResource(resID);
		
		myview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myint= new Intent(contxt,SafheTeamJam.class );
				myint.putExtra("T_ID", T_id);
				// pos is captured as final, so the year is read from the list when the row is
				// tapped, alongside the constructor's team id.
				myint.putExtra("WC_Year", amalkardha.get(pos).Year);
				myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				contxt.startActivity(myint);
			}
		});
		return myview;
	}
}
