/*
 * Tests the tournament list, a tournament's details page and its games-by-stage page. TINT is the
 * text colour given to teams that qualify from a group's standings, and TeamsTest reuses it. Each
 * check reads an adapter view or the intent a tap starts, so the tests cover both what a row shows
 * and the extras it passes on.
 */
package ir.drararia.worldcuphistory;

import static ir.drararia.worldcuphistory.Screens.image;
import static ir.drararia.worldcuphistory.Screens.open;
import static ir.drararia.worldcuphistory.Screens.screen;
import static ir.drararia.worldcuphistory.Screens.tap;
import static ir.drararia.worldcuphistory.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorldCupsTest {
	/**
	 * Parsed once into the int form that getCurrentTextColor returns, so colours compare directly.
	 */
	static final int TINT = Color.parseColor("#dfffb2");

	static ExpandableListView list(android.app.Activity a, int id) {
		return (ExpandableListView) a.findViewById(id);
	}

	@Test
	public void worldCupsListNewestFirstAndOpensTeamsAndDetails() {
		ExpandableListView list = list(Robolectric.setupActivity(JameJahani.class), R.id.jajaXpndLstvu);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(3, adapter.getGroupCount());
		// Tournaments are listed newest first: 2014, 2010, then 1930.
		String[] years = {"2014", "2010", "1930"};
		for (int g = 0; g < 3; g++) {
			assertEquals(years[g], text(adapter.getGroupView(g, false, null, list), R.id.jajagrpTXVUyear));
		}
		// Child 0 of group 0 is the 2014 podium row.
		View final2014 = adapter.getChildView(0, 0, true, null, list);
		assertEquals("آلمان", text(final2014, R.id.jajaXpndTxVuGhahreman));
		assertEquals("آرژانتین", text(final2014, R.id.jajaXpndTxVuNayebGhahreman));
		assertEquals("هلند", text(final2014, R.id.jajaXpndTxVuSevom));
		assertEquals(R.drawable.ger, image(final2014, R.id.jajaXpndImgVuGhahreman));
		// Tapping a team name opens SafheTeamJam with that team's code and the year as an int.
		Intent team = tap(final2014, R.id.jajaXpndTxVuNayebGhahreman);
		assertEquals("SafheTeamJam", screen(team));
		assertEquals("ARG", team.getStringExtra("T_ID"));
		assertEquals(2014, team.getIntExtra("WC_Year", 0));
		Intent info = tap(final2014, R.id.jajaXpndBtnInfo);
		assertEquals("TozihatJam", screen(info));
		assertEquals(2014, info.getIntExtra("Year", 0));
		// Besides the year, the details intent carries the host country's name in Location.
		assertEquals("برزیل", info.getStringExtra("Location"));
	}

	@Test
	public void thirdPlaceHiddenWhenThereIsNoneEvenOnARecycledRow() {
		ExpandableListView list = list(Robolectric.setupActivity(JameJahani.class), R.id.jajaXpndLstvu);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// Group 2 is 1930, which has no third place, so that row's third-place name, flag and cup
		// icon are all GONE.
		View row = adapter.getChildView(2, 0, true, null, list);
		assertEquals(View.GONE, row.findViewById(R.id.jajaXpndTxVuSevom).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.jajaXpndImgVuSevom).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.jajaXpndImgVuSevomjam).getVisibility());
		// Passing the 1930 row as convertView makes the adapter reuse it for 2010, so the hidden
		// views must be set back to VISIBLE.
		row = adapter.getChildView(1, 0, true, row, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.jajaXpndTxVuSevom).getVisibility());
		assertEquals("آلمان", text(row, R.id.jajaXpndTxVuSevom));
	}

	@Test
	public void tournamentDetailsShowPodiumTotalsRecordsAndLinks() {
		TozihatJam a = open(TozihatJam.class, "Year", 2014, "Location", "برزیل");
		assertEquals("2014", text(a, R.id.TozJamTxVuYear));
		assertEquals("برزیل", text(a, R.id.TozJamTxVuName));
		assertTrue(text(a, R.id.TozJamTxVuDetail).contains("ماراکانا"));
		assertEquals(R.drawable._2014, image(a, R.id.TozJamImgVuLogo));
		// Summary lines end with an equals sign and the value, so endsWith checks the value and
		// skips the label.
		assertTrue(text(a, R.id.TozJamTxVuGhahreman).endsWith("=آلمان"));
		assertTrue(text(a, R.id.TozJamTxVuSevom).endsWith("=هلند"));
		assertTrue(text(a, R.id.TozJamTxVuPlayNumb).endsWith("=64"));
		assertTrue(text(a, R.id.TozJamTxVuGoalNumb).endsWith("=171"));
		assertTrue(text(a, R.id.TozJamTxVuPlayPeopleMax).endsWith("=74738"));
		Intent champion = tap(a, R.id.TozJamImgVuGhahreman);
		assertEquals("SafheTeam", screen(champion));
		assertEquals("GER", champion.getStringExtra("T_ID"));

		ViewGroup topScorers = (ViewGroup) a.findViewById(R.id.tozihatjamLyoutBishtarinGoal);
		// Only one top scorer is listed for 2014.
		assertEquals(1, topScorers.getChildCount());
		assertEquals("Thomas Müller", text(topScorers.getChildAt(0), R.id.axesmEsm));
		assertTrue(text(topScorers.getChildAt(0), R.id.axesmtozih).startsWith("5 "));
		ViewGroup bestGame = (ViewGroup) a.findViewById(R.id.tozihatjamLyoutBishtarinGoalBaziNafar);
		assertEquals(View.VISIBLE, bestGame.getVisibility());
		assertEquals(2, bestGame.getChildCount());
		// The single-game section shows a three-goal player first, then that game's result row.
		assertTrue(text(bestGame.getChildAt(0), R.id.axesmtozih).startsWith("3 "));
		assertEquals("4 - 0", text(bestGame.getChildAt(1), R.id.sharhxpndlist2TxtVuResult));
		ViewGroup highest = (ViewGroup) a.findViewById(R.id.tozihatjamLyoutPorgolBazi);
		assertEquals(1, highest.getChildCount());
		assertEquals("1 - 7", text(highest.getChildAt(0), R.id.sharhxpndlist2TxtVuResult));
		// Tapping the highest-scoring game's result opens SafheBazi with that game's GameID, 10.
		Intent game = tap(highest.getChildAt(0), R.id.sharhxpndlist2TxtVuResult);
		assertEquals("SafheBazi", screen(game));
		assertEquals(10, game.getIntExtra("GameID", 0));

		Intent games = tap(a, R.id.TozJamBtnRizBazi);
		assertEquals("SharheBaziha", screen(games));
		assertEquals(2014, games.getIntExtra("Year", 0));
		// Opening the games page also finishes the details page.
		assertTrue(a.isFinishing());
	}

	@Test
	public void topScorersKeepAllTiedAndTheSingleGameSectionNeedsThreeGoals() {
		TozihatJam a = open(TozihatJam.class, "Year", 2010, "Location", "آفریقای جنوبی");
		// In 2010 six scorers tie for the most goals, and all six are listed.
		assertEquals(6, ((ViewGroup) a.findViewById(R.id.tozihatjamLyoutBishtarinGoal)).getChildCount());
		// No 2010 player scored three in one game, so both the title and the layout of that
		// section are GONE.
		assertEquals(View.GONE, a.findViewById(R.id.sharhxpnd2txtvu2).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.tozihatjamLyoutBishtarinGoalBaziNafar).getVisibility());
		a = open(TozihatJam.class, "Year", 1930, "Location", "اروگوئه");
		// 1930 has no third place, so its third-place line is GONE.
		assertEquals(View.GONE, a.findViewById(R.id.TozJamTxVuSevom).getVisibility());
	}

	@Test
	public void allGamesOfATournamentByStageWithStandingsAndQualifiedTeamsTinted() {
		SharheBaziha a = open(SharheBaziha.class, "Year", 2014, "Location", "برزیل");
		ExpandableListView list = list(a, R.id.sharhebazihaXpndlstvu);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// Stage headers appear in match order; the sample holds only group G of the group stage.
		String[] stages = {"گروه G", "نيمه نهايي", "رده بندي", "فينال"};
		assertEquals(stages.length, adapter.getGroupCount());
		for (int g = 0; g < stages.length; g++) {
			assertEquals(stages[g], text(adapter.getGroupView(g, false, null, list), R.id.SharhGrpTxVuMarhale));
		}
		View group = adapter.getChildView(0, 0, true, null, list);
		LinearLayout table = (LinearLayout) group.findViewById(R.id.sharhxpnd2FirstTablelyot);
		String[] teams = {"آلمان", "آمریکا", "پرتغال", "غنا"};
		for (int i = 0; i < teams.length; i++) {
			TextView name = (TextView) table.getChildAt(i).findViewById(R.id.sharhxpndlst1TxVuCntr);
			assertEquals(teams[i], name.getText().toString());
			// Only the first two rows, the leader having 7 points, are tinted as qualified.
			if (i < 2) {
				assertEquals(TINT, name.getCurrentTextColor());
			} else {
				assertNotEquals(TINT, name.getCurrentTextColor());
			}
		}
		assertEquals("7", text(table.getChildAt(0), R.id.sharhxpndlst1TxVuPoints));
		// Four teams each playing the other three make six group games.
		assertEquals(6, ((ViewGroup) group.findViewById(R.id.sharhxpnd2SecondTablelyot)).getChildCount());
		// Reusing the group view for the semifinals shows that GrpLayout, the standings, goes GONE
		// when a stage has no table.
		View semis = adapter.getChildView(1, 0, true, group, list);
		assertEquals(View.GONE, semis.findViewById(R.id.GrpLayout).getVisibility());
		ViewGroup semiGames = (ViewGroup) semis.findViewById(R.id.sharhxpnd2SecondTablelyot);
		assertEquals(2, semiGames.getChildCount());
		// Tapping the second semifinal's result starts SafheBazi with GameID 11.
		assertEquals(11, tap(semiGames.getChildAt(1), R.id.sharhxpndlist2TxtVuResult).getIntExtra("GameID", 0));

		// The back button reopens TozihatJam with the same Year and Location and finishes this
		// page.
		Intent back = tap(a, R.id.SharheBazihabtnBack);
		assertEquals("TozihatJam", screen(back));
		assertEquals(2014, back.getIntExtra("Year", 0));
		assertEquals("برزیل", back.getStringExtra("Location"));
		assertTrue(a.isFinishing());
		// The year label also leads to TozihatJam, and the tap still works after the page has
		// started finishing.
		assertEquals("TozihatJam", screen(tap(a, R.id.sharhebazihaTxVuYear)));
	}
}
