/*
 * Array adapter over a list of Game objects. getCount gives 0 for a null list, and drop-down rows
 * use the same view as normal rows.
 */
package ir.drararia.worldcuphistory;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;

import java.util.ArrayList;

public class SharhListL1Adaptor extends ArrayAdapter<Game> implements Filterable {
    Context contxt;
    public ArrayList<Game> Games;
    Typeface faceyekan ;
    

    public SharhListL1Adaptor(Context ctx,int listvuid, ArrayList<Game> Games) {
        super(ctx, listvuid, Games);
        contxt = ctx;
        this.Games= Games;        

        faceyekan =Typeface.createFromAsset(ctx.getAssets(), "fonts/B Yekan.ttf");
    }

    @Override
    public int getCount() {
        return (null == Games)? 0 :Games.size();
    }

    @Override
    public View getDropDownView(int position,View cnvtView, ViewGroup prnt) {
        return getView(position,cnvtView,prnt);
    }

    /**
     * Inflates a new sharhxpndlist2 view for every position without reusing cnvtView and sets no
     * Game data on it.
     */
    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
    	LayoutInflater inflater = LayoutInflater.from(contxt);
		View myview=inflater.inflate(R.layout.sharhxpndlist2, prnt, false);
        
        return myview;

    }
    
}
