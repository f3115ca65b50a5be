/*
 * Gets the launch intent that the package manager reports for the package and loads that
 * component's class as a MainActivity subclass. It then starts the activity visible and prints its
 * title and the text of the eight home buttons.
 */
package ir.drararia.worldcuphistory;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app here (README): the launcher activity of the manifest, started from its MAIN
 * intent, and prints the home screen's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("ir.drararia.worldcuphistory");
		// asSubclass throws ClassCastException unless the manifest's launcher is MainActivity or a
		// subclass of it.
		Class<? extends MainActivity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
		MainActivity a = Robolectric.buildActivity(home, launch).setup().visible().get();
		System.out.println("Started " + a.getLocalClassName() + ": " + a.getTitle());
		for (int id : new int[] {R.id.AslibtnJameJahani, R.id.AslibtnTimha, R.id.AslibtnBazikon, R.id.AslibtnRecords,
				R.id.AslibtnHelp, R.id.AslibtnHemayat, R.id.AslibtnOther, R.id.AslibtnNazar}) {
			System.out.println("  [" + ((Button) a.findViewById(id)).getText() + "]");
		}
	}
}
