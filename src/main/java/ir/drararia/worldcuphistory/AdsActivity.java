package ir.drararia.worldcuphistory;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the maker's page of its other apps, a cross-promotion (ad) page: the source holds
 * neither those apps nor their store addresses, so it only shows layout ads, six buttons on
 * placeholder art, and opens nothing.
 */
public class AdsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ads);
	}
}
