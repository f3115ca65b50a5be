/*
 * Drives the home screen and its related screens through Robolectric. It checks the font of each
 * button and what each tap starts, the three choices of the exit dialog, the per-page help dialog
 * that default shared preferences remember, the other-apps page and every content screen's options
 * menu. Started activities are read back through Screens.next, which idles the main looper before
 * taking the next started intent.
 */
package ir.drararia.worldcuphistory;

import static ir.drararia.worldcuphistory.Screens.next;
import static ir.drararia.worldcuphistory.Screens.screen;
import static ir.drararia.worldcuphistory.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void homeShowsEightButtonsInTheFontAndOpensWhatTheyName() {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		int[] ids = {R.id.AslibtnJameJahani, R.id.AslibtnTimha, R.id.AslibtnBazikon, R.id.AslibtnRecords,
				R.id.AslibtnHelp, R.id.AslibtnHemayat, R.id.AslibtnOther, R.id.AslibtnNazar};
		for (int id : ids) {
			Typeface font = ((Button) home.findViewById(id)).getTypeface();
			// Robolectric keeps the asset path as the family name of a typeface created from an
			// asset, so each of the eight buttons must use this font file.
			assertEquals("fonts/B Yekan.ttf", shadowOf(font).getFontDescription().getFamilyName());
		}
		assertEquals("JameJahani", screen(tap(home, R.id.AslibtnJameJahani)));
		assertEquals("Teams", screen(tap(home, R.id.AslibtnTimha)));
		assertEquals("AdsActivity", screen(tap(home, R.id.AslibtnOther)));
		Intent support = tap(home, R.id.AslibtnHemayat);
		assertEquals(Intent.ACTION_VIEW, support.getAction());
		assertEquals("market://details?id=ir.drararia.worldcuphistoryPrem", support.getDataString());
		Intent comment = tap(home, R.id.AslibtnNazar);
		assertEquals(Intent.ACTION_EDIT, comment.getAction());
		assertEquals("market://details?id=ir.drararia.worldcuphistory", comment.getDataString());
		// These three buttons start no activity, so next() finds nothing and returns null.
		assertNull(tap(home, R.id.AslibtnBazikon));
		assertNull(tap(home, R.id.AslibtnRecords));
		assertNull(tap(home, R.id.AslibtnHelp));
	}

	@Test
	public void backOffersExitCancelAndComment() {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button only closes the dialog: no activity starts and home keeps running.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertNull(next());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		// The negative button opens the same edit intent as home's comment button, and home stays
		// open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Intent comment = next();
		assertEquals(Intent.ACTION_EDIT, comment.getAction());
		assertEquals("market://details?id=ir.drararia.worldcuphistory", comment.getDataString());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work the click queued before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void helpPageShowsUntilTappedAwayOnceAndIsRememberedPerPage() {
		Activity a = Robolectric.setupActivity(Activity.class);
		// Page 3 selects drawable pg3 and preference key HELP_PG3, as the next assertions show.
		MainActivity.ShowHelpDialog(a, 3);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertEquals(R.drawable.pg3, Screens.image(help.getWindow().getDecorView(), R.id.img_dialog));
		// Tapping the dialog's text closes it and stores the flag for that page.
		help.findViewById(R.id.txt_dialog).performClick();
		assertFalse(help.isShowing());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("HELP_PG3", false));
		MainActivity.ShowHelpDialog(a, 3);
		// Once page 3's flag is stored, a second call leaves the latest dialog unshown. Page 4 has
		// no flag yet, so its dialog still shows.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		MainActivity.ShowHelpDialog(a, 4);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void otherOpensTheOtherAppsPageWithItsSixButtons() {
		Intent other = tap(Robolectric.setupActivity(MainActivity.class), R.id.AslibtnOther);
		AdsActivity ads = Screens.open(AdsActivity.class, other);
		int[] ids = {R.id.adsBtn1, R.id.adsBtn2, R.id.adsBtn3, R.id.adsBtn4, R.id.adsBtn5, R.id.adsBtn6};
		for (int id : ids) {
			Button b = (Button) ads.findViewById(id);
			assertEquals(View.VISIBLE, b.getVisibility());
			assertTrue(b.getText().length() > 0);
			// Index 1 of getCompoundDrawables is the top drawable, so each button must carry art
			// above its text.
			assertNotNull(b.getCompoundDrawables()[1]);
		}
	}

	@Test
	public void everyScreenInflatesItsSettingsMenu() {
		Class<?>[] screens = {JameJahani.class, Teams.class, TozihatJam.class, SharheBaziha.class, SafheBazi.class,
				SafheTeam.class, SafheTeamJam.class, SafhePlayer.class};
		for (Class<?> screen : screens) {
			// asSubclass lets one loop build each listed screen class as an Activity.
			Activity a = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			RoboMenu menu = new RoboMenu(a);
			// The menu only shows if onCreateOptionsMenu returns true, and the settings item must
			// carry its string title.
			assertTrue(a.onCreateOptionsMenu(menu));
			assertEquals(a.getString(R.string.menu_settings), menu.findItem(R.id.menu_settings).getTitle().toString());
		}
	}
}
