/*
 * Checks the match page for sample games chosen by GameID: flags, score, team names, scorers and
 * the line-up dialog that tapping a flag opens. The helpers read each line-up row's name, and each
 * event in the row's info layout as a short string. That string is the icon's resource name
 * without its common prefix, then a space and the minute text. Tests therefore compare plain lists
 * of strings.
 */
package ir.drararia.worldcuphistory;

import static ir.drararia.worldcuphistory.Screens.image;
import static ir.drararia.worldcuphistory.Screens.open;
import static ir.drararia.worldcuphistory.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {

	/** The line-up dialog that tapping one side's flag shows, as the names of its rows. */
	static ListView lineUp(int gameId, int flag) {
		SafheBazi a = open(SafheBazi.class, "GameID", gameId);
		a.findViewById(flag).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return (ListView) dialog.findViewById(R.id.customalertbxLstvu);
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Trimmed so header and coach rows compare without their surrounding spaces.
			names.add(text(adapter.getView(i, null, list), R.id.SafheBziPlyTxVuName).trim());
		}
		return names;
	}

	/** The event icons and their minutes on the row of the player with this shirt number. */
	static List<String> events(ListView list, int number) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			// Player rows begin with the shirt number and two spaces, so number 1 matches "1  ..."
			// but not a row starting "13  ...".
			if (text(row, R.id.SafheBziPlyTxVuName).startsWith(number + "  ")) {
				List<String> events = new ArrayList<String>();
				ViewGroup info = (ViewGroup) row.findViewById(R.id.SafheBziPlyInfoLyot);
				for (int e = 0; e < info.getChildCount(); e++) {
					View event = info.getChildAt(e);
					// For example, a penalty goal in the 12th minute becomes "penalty_goal 12'"
					// once the ic_matchevents_ prefix is removed.
					events.add(list.getResources().getResourceEntryName(image(event, R.id.safhebaziplystsusIMg))
							.replace("ic_matchevents_", "") + " " + text(event, R.id.safhebaziplystsusZaman));
				}
				return events;
			}
		}
		// A shirt number missing from the line-up fails the test instead of returning an empty
		// list.
		throw new AssertionError("no player " + number);
	}

	@Test
	public void matchShowsFlagsScoreNamesScorersAndLineUps() {
		SafheBazi a = open(SafheBazi.class, "GameID", 4);
		assertEquals(R.drawable.ger, image(a, R.id.SafheBaziImgvuLeft));
		assertEquals(R.drawable.por, image(a, R.id.SafheBaziImgvuRight));
		assertEquals("4 - 0", text(a, R.id.safheBaziTxtVuResult));
		assertEquals("آلمان", text(a, R.id.safheBaziTxtVuTeamL));
		assertEquals("پرتغال", text(a, R.id.safheBaziTxtVuTeamR));
		List<String> goals = new ArrayList<String>();
		ViewGroup left = (ViewGroup) a.findViewById(R.id.SafheBazileftLyotGoals);
		for (int i = 0; i < left.getChildCount(); i++) {
			ViewGroup column = (ViewGroup) left.getChildAt(i);
			for (int j = 0; j < column.getChildCount(); j++) {
				// Runs of spaces collapse to one, so each scorer label compares as a name and a
				// minute.
				goals.add(((TextView) column.getChildAt(j)).getText().toString().replaceAll(" +", " "));
			}
		}
		assertEquals(Arrays.asList("Müller 12'", "Hummels 32'", "Müller 45'", "Müller 78'"), goals);
		// The other side scored none, so its goals layout has no children.
		assertEquals(0, ((ViewGroup) a.findViewById(R.id.SafheBaziRightLyotGoals)).getChildCount());

		ListView germany = lineUp(4, R.id.SafheBaziImgvuLeft);
		List<String> rows = names(germany);
		// The list opens with a coach header and the coach's name, then a starters header before
		// the first player.
		assertEquals(Arrays.asList("مربی", "Joachim Löw", "بازیکنان اصلی", "1  Neuer"), rows.subList(0, 4));
		assertEquals("ذخیره", rows.get(3 + 11));
		// Three leading rows, eleven starters, one substitutes header and twelve substitutes give
		// 27 rows. The substitutes header sits at index 3 + 11 = 14.
		assertEquals(3 + 11 + 1 + 12, rows.size());
		// One row can hold several events in time order: here a penalty goal, two goals and a
		// substitution off.
		assertEquals(Arrays.asList("penalty_goal 12'", "goal 45'", "goal 78'", "player_off 82'"), events(germany, 13));
		assertEquals(Arrays.asList("player_on 63'"), events(germany, 9));
	}

	@Test
	public void lineUpIconsForCardsOwnGoalsAndTheUnavailable() {
		ListView portugal = lineUp(4, R.id.SafheBaziImgvuRight);
		assertEquals(Arrays.asList("red 37'"), events(portugal, 3));
		ListView netherlands = lineUp(3, R.id.SafheBaziImgvuLeft);
		assertEquals(Arrays.asList("yellow 57'", "yellow_red 109'"), events(netherlands, 3));
		ListView spain = lineUp(3, R.id.SafheBaziImgvuRight);
		assertEquals(Arrays.asList("goal 116'", "yellow 118'"), events(spain, 6));
		ListView ghana = lineUp(9, R.id.SafheBaziImgvuRight);
		assertEquals(Arrays.asList("goal_own 31'"), events(ghana, 21));
		List<String> rows = names(ghana);
		// The header third from the end of this line-up is the label for unavailable players.
		assertEquals("مصدوم -محروم", rows.get(rows.size() - 3));
		assertEquals(Arrays.asList("goal 57'"), events(ghana, 3));
		assertEquals(Arrays.asList("goal 80'"), events(lineUp(9, R.id.SafheBaziImgvuLeft), 7));
	}
}
