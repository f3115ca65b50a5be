/*
 * Tests the teams list, a team's page and a team-at-a-tournament page against the bundled sample
 * data. Each tap is read back as the intent it starts, whose screen name and extras (T_ID,
 * WC_Year, Year) show how one page links to the next. The history helper reads the year and result
 * of each row in a team's history list. The players helper collects the name labels from each line
 * of the player-name layout.
 */
package ir.drararia.worldcuphistory;

import static ir.drararia.worldcuphistory.Screens.image;
import static ir.drararia.worldcuphistory.Screens.next;
import static ir.drararia.worldcuphistory.Screens.open;
import static ir.drararia.worldcuphistory.Screens.screen;
import static ir.drararia.worldcuphistory.Screens.tap;
import static ir.drararia.worldcuphistory.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

	/** Each history row of a team page as "year result", the result being its text. */
	static List<String> history(SafheTeam a) {
		ListView list = (ListView) a.findViewById(R.id.safheTMlstvuamalkard);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Year and result text are joined by one space, so a row reads as the year followed by
			// its result label.
			rows.add(text(row, R.id.amalkardTxVuYear) + " " + text(row, R.id.amalkardTxVuAmal));
		}
		return rows;
	}

	/** The player name labels of a team-at-a-tournament page. */
	static List<TextView> players(SafheTeamJam a) {
		List<TextView> labels = new ArrayList<TextView>();
		ViewGroup names = (ViewGroup) a.findViewById(R.id.safhetmjamLyotAsami);
		for (int i = 0; i < names.getChildCount(); i++) {
			ViewGroup line = (ViewGroup) names.getChildAt(i);
			for (int j = 0; j < line.getChildCount(); j++) {
				// Every child of every line is cast to TextView, so that level of the layout must
				// hold only labels.
				labels.add((TextView) line.getChildAt(j));
			}
		}
		return labels;
	}

	@Test
	public void teamsListedByAppearancesThenPersianName() {
		ListView list = (ListView) Robolectric.setupActivity(Teams.class).findViewById(R.id.TeamsLstVu);
		ListAdapter adapter = list.getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(text(adapter.getView(i, null, list), R.id.adptrtmLstTxVuName));
		}
		// As the test name says, teams with more appearances come first, and ties are ordered by
		// name.
		assertEquals(Arrays.asList("برزیل", "آلمان", "آرژانتین", "اسپانیا", "اروگوئه", "آمریکا", "هلند", "پرتغال", "غنا"), names);
		View brazil = adapter.getView(0, null, list);
		// The count text keeps a trailing space after its word.
		assertEquals("20 دوره ", text(brazil, R.id.adptrtmLstTxVuTedad));
		assertEquals(R.drawable.bra, image(brazil, R.id.adptrtmLstImgVu));
		// A row click starts SafheTeam with the team's code in T_ID.
		brazil.performClick();
		Intent team = next();
		assertEquals("SafheTeam", screen(team));
		assertEquals("BRA", team.getStringExtra("T_ID"));
	}

	@Test
	public void teamPageShowsItsFactsCountsAndHistory() {
		SafheTeam a = open(SafheTeam.class, "T_ID", "GER");
		assertEquals("آلمان", text(a, R.id.safheTmTxvuName));
		// Only the years at the end of these labels are checked, after a space; the leading label
		// text is not.
		assertTrue(text(a, R.id.safheTmTxVuTasis).endsWith(" 1900"));
		assertTrue(text(a, R.id.safheTmTxVuOzviat).endsWith(" 1904"));
		assertTrue(text(a, R.id.safheTmTxVuBehAmal).endsWith(": قهرمان"));
		assertEquals(R.drawable.ger, image(a, R.id.safheTmImgVuParcham));
		assertEquals(R.drawable.ico_badge_uefa, image(a, R.id.safheTmImgVuConfe));
		assertTrue(text(a, R.id.safheTmTxvuHozur).startsWith("2 دوره"));
		// The appearances text holds the number of tournaments at its start and the number of
		// titles at its end: two and one here.
		assertTrue(text(a, R.id.safheTmTxvuHozur).endsWith(" 1 دوره قهرماني"));
		// Sample totals: 5 wins + 1 draw + 0 losses make the six games, with 18 goals scored and 5
		// conceded.
		assertEquals("6 بازی", text(a, R.id.safheTmTxVuNumberofPlays));
		assertEquals("5 برد", text(a, R.id.safheTmTxVuNumberofWins));
		assertEquals("1 مساوی", text(a, R.id.safheTmTxVuNumberofDraws));
		assertEquals("0 باخت", text(a, R.id.safheTmTxVuNumberofLosts));
		assertEquals("18 گل زده", text(a, R.id.safheTmTxVuNumberofgoalz));
		assertEquals("5 گل خورده", text(a, R.id.safheTmTxVuNumberofgoalkh));
		// History runs newest first, so the 2010 row is read at index 1 below.
		assertEquals(Arrays.asList("2014 اول", "2010 سوم"), history(a));
		ListView list = (ListView) a.findViewById(R.id.safheTMlstvuamalkard);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(R.drawable._3, image(row, R.id.amalkardimgVuRotbe));
		assertEquals(R.drawable._2010, image(row, R.id.amalkardimgVuJam));
		// A history row click opens that team at that tournament, passing the year as an int
		// extra.
		row.performClick();
		Intent atCup = next();
		assertEquals("SafheTeamJam", screen(atCup));
		assertEquals("GER", atCup.getStringExtra("T_ID"));
		assertEquals(2010, atCup.getIntExtra("WC_Year", 0));
	}

	@Test
	public void teamRanksComeFromTheFinalAndTheThirdPlaceMatchElseTheStage() {
		SafheTeam argentina = open(SafheTeam.class, "T_ID", "ARG");
		assertEquals(Arrays.asList("2014 دوم", "1930 دوم"), history(argentina));
		assertFalse(text(argentina, R.id.safheTmTxvuHozur).contains("قهرماني"));
		assertEquals("1 مساوی", text(argentina, R.id.safheTmTxVuNumberofDraws));
		assertEquals("2 باخت", text(argentina, R.id.safheTmTxVuNumberofLosts));
		// Brazil's 2014 row shows the third-place match's stage name, the same label SharheBaziha
		// uses as a stage header.
		assertEquals(Arrays.asList("2014 رده بندي"), history(open(SafheTeam.class, "T_ID", "BRA")));
		assertEquals(Arrays.asList("2014 سوم", "2010 دوم"), history(open(SafheTeam.class, "T_ID", "NED")));
		SafheTeam portugal = open(SafheTeam.class, "T_ID", "POR");
		// Portugal's only row shows a stage label, and its rank image is GONE rather than left
		// empty.
		assertEquals(Arrays.asList("2014 گروهی"), history(portugal));
		ListView list = (ListView) portugal.findViewById(R.id.safheTMlstvuamalkard);
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.amalkardimgVuRotbe).getVisibility());
	}

	@Test
	public void teamAtATournamentShowsItsStagesStandingsGamesAndPlayers() {
		SafheTeamJam a = open(SafheTeamJam.class, "T_ID", "GER", "WC_Year", 2014);
		assertEquals("آلمان", text(a, R.id.safhetmjamtxtTmName));
		assertEquals("Coach: Joachim Löw", text(a, R.id.safhetmjamTxVuCoach));
		assertEquals("2014", text(a, R.id.safheTmJamtxtYear));
		assertEquals(R.drawable._2014, image(a, R.id.safheTeamJamImgvuJam));
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.safheTeamJamXpndLstvu);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// Three stage groups, the last being the final.
		assertEquals(3, adapter.getGroupCount());
		assertEquals("فينال", adapter.getGroup(2));
		View group = adapter.getChildView(0, 0, true, null, list);
		ViewGroup table = (ViewGroup) group.findViewById(R.id.sharhxpnd2FirstTablelyot);
		assertEquals(1, table.getChildCount());
		// The single row of the first table shows the team name in the tint that WorldCupsTest
		// uses for qualified teams.
		assertEquals(WorldCupsTest.TINT, ((TextView) table.getChildAt(0).findViewById(R.id.sharhxpndlst1TxVuCntr)).getCurrentTextColor());
		assertEquals(3, ((ViewGroup) group.findViewById(R.id.sharhxpnd2SecondTablelyot)).getChildCount());
		// 23 labels are counted across all lines of the name layout.
		assertEquals(23, players(a).size());
		Intent team = tap(a, R.id.SafheTmJamAx);
		assertEquals("SafheTeam", screen(team));
		assertEquals("GER", team.getStringExtra("T_ID"));
		Intent cup = tap(a, R.id.safheTeamJamImgvuJam);
		assertEquals("TozihatJam", screen(cup));
		// The cup image opens the tournament details with the year in the Year extra, not WC_Year.
		assertEquals(2014, cup.getIntExtra("Year", 0));
	}

	@Test
	public void tappingAPlayersNameOpensThePlayerPageWithThatName() {
		for (TextView label : players(open(SafheTeamJam.class, "T_ID", "GER", "WC_Year", 2014))) {
			// Labels carry a trailing space and comma, so the match is on that exact text.
			if (label.getText().toString().equals("Götze ,")) {
				label.performClick();
				Intent player = next();
				assertEquals("SafhePlayer", screen(player));
				// The opened page shows the full name, so the short label leads to that player's
				// record.
				assertEquals("Mario Götze", text(open(SafhePlayer.class, player), R.id.safhePlayerTxtvuEsm));
				return;
			}
		}
		// Reached only when no label matched.
		throw new AssertionError("no label for Götze");
	}
}
