/*
 * Array adapter over a list of TeaminGrop rows that logs the resource id it is given. getCount
 * gives 0 for a null list, and drop-down rows use the same view as normal rows.
 */
package ir.drararia.worldcuphistory;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;

import java.util.ArrayList;

public class SharhListL2Adaptor extends ArrayAdapter<TeaminGrop> implements Filterable {
    Context contxt;
    public ArrayList<TeaminGrop> TeamsinGrop;
    Typeface faceyekan ;
    

    public SharhListL2Adaptor(Context ctx,int listvuid, ArrayList<TeaminGrop> TeamsinGrop) {
        super(ctx, listvuid, TeamsinGrop);
        Log.d("listvuid2", listvuid+"");
        contxt = ctx;
        this.TeamsinGrop= TeamsinGrop;        

        faceyekan =Typeface.createFromAsset(ctx.getAssets(), "fonts/B Yekan.ttf");
    }

    @Override
    public int getCount() {
        return (null == TeamsinGrop)? 0 :TeamsinGrop.size();
    }

    @Override
    public View getDropDownView(int position,View cnvtView, ViewGroup prnt) {
        return getView(position,cnvtView,prnt);
    }

    /**
     * Inflates a new sharhxpndlist1 view for each position, attached to no parent, without reusing
     * cnvtView and binding no TeaminGrop fields.
     */
    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
    	LayoutInflater inflater = LayoutInflater.from(contxt);
		View myview=inflater.inflate(R.layout.sharhxpndlist1, prnt, false);
		
       
        return myview;

    }
    
}
