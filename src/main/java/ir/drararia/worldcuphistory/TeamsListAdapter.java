/*
 * Binds a list of teams to list rows, each showing the team's Persian name, a flag image and a
 * count followed by a fixed Persian label. Tapping a row opens SafheTeam for that team.
 * getDropDownView hands off to getView, so dropdown rows look the same as normal rows.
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

public class TeamsListAdapter extends ArrayAdapter<Teams.TeamSimple> implements Filterable {
	Context contxt;
	/**
	 * The constructor hands this same list to the ArrayAdapter superclass, so getCount and getView
	 * read one shared instance. A null list gives zero rows.
	 */
	public ArrayList<Teams.TeamSimple> AllTeams;
	Typeface faceyekan;

	public TeamsListAdapter(Context ctx, int listvuid, ArrayList<Teams.TeamSimple> AllTeams) {
		super(ctx, listvuid, AllTeams);
		contxt=ctx;
		this.AllTeams=AllTeams;
		// The font is loaded once per adapter and then reused for every row, instead of being
		// loaded again for each row.
		faceyekan=Typeface.createFromAsset(ctx.getAssets(), "fonts/B Yekan.ttf");
	}


	@Override
	public int getCount() {
		return (AllTeams==null)? 0:AllTeams.size();
	}

	@Override
	public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
		return getView(position, cnvtView, prnt);
	}

	@Override
	public View getView(final int pos, View cnvtView, ViewGroup prnt) {
		// A new row is inflated on every call and cnvtView is not used. Passing prnt with
		// attachToRoot false takes layout params from the parent without adding the row to it.
		View myview = LayoutInflater.from(contxt)
				.inflate(R.layout.adapterteamslist, prnt, false);

		TextView adptrtmLstTxVuName = (TextView)myview.findViewById(R.id.adptrtmLstTxVuName);
		adptrtmLstTxVuName.setTypeface(faceyekan);
		adptrtmLstTxVuName.setText(AllTeams.get(pos).TeamPersianName);

		// Team flag drawable is named after the team's FIFA id
		ImageView adptrtmLstImgVu = (ImageView)myview.findViewById(R.id.adptrtmLstImgVu);
		// getIdentifier returns 0 when no drawable has the name in T_FifaID.
		int resID = contxt.getResources().getIdentifier(AllTeams.get(pos).T_FifaID , "drawable", contxt.getPackageName());
		adptrtmLstImgVu.setImageResource(resID);

		TextView adptrtmLstTxVuTedad = (TextView)myview.findViewById(R.id.adptrtmLstTxVuTedad);
		adptrtmLstTxVuTedad.setTypeface(faceyekan);
		adptrtmLstTxVuTedad.setText(AllTeams.get(pos).T_A + " دوره ");

		myview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myint= new Intent(contxt,SafheTeam.class );
				myint.putExtra("T_ID", AllTeams.get(pos).T_ID);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when contxt is not an
				// Activity context.
				myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				contxt.startActivity(myint);
			}
		});
		return myview;
	}
}
