/*
 * Tests that the first start copies the bundled database with the row counts the screens' queries
 * expect, and that a later start leaves an existing copy in place, edits included. Each
 * Robolectric test gets a fresh application, so the database path starts empty, which the first
 * test asserts before any copy is made.
 */
package ir.drararia.worldcuphistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

	/**
	 * Reads column 0 of the first row, so sql must be a single-value query such as a count(*). The
	 * cursor is closed before the value is returned.
	 */
	static int count(SQLiteDatabase db, String sql) {
		Cursor cur = db.rawQuery(sql, null);
		cur.moveToFirst();
		int n = cur.getInt(0);
		cur.close();
		return n;
	}

	@Test
	public void firstStartCopiesTheShippedDatabaseAndTheScreensQueriesFindItsRows() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File copy = context.getDatabasePath("worldcup.db");
		assertFalse(copy.exists());
		DataBaseHelper helper = new DataBaseHelper(context);
		helper.createDataBase();
		assertTrue(copy.exists());
		helper.openDataBase();
		SQLiteDatabase db = helper.getReadableDatabase();
		assertEquals(3, count(db, "select count(*) from WorldCup"));
		assertEquals(9, count(db, "select count(*) from Team"));
		assertEquals(13, count(db, "select count(*) from Groups"));
		assertEquals(4, count(db, "select count(*) from RankGroup where R_Pass in ('true', 'false')"));
		// Counts scorer rows whose P_ID matches no player, or matches a player without a name, so
		// zero means every scorer resolves to a named player.
		assertEquals(0, count(db, "select count(*) from Scorers left join Player P on P.P_ID=Scorers.P_ID where P.P_Name is null"));
		// Concatenating G_ID and T_ID counts distinct game and team pairs in the table.
		assertEquals(8, count(db, "select count(distinct G_ID || T_ID) from PlayerOfPlay"));
	}

	@Test
	public void aSecondStartKeepsTheExistingCopy() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		DataBaseHelper first = new DataBaseHelper(context);
		first.createDataBase();
		// Deleting every player marks this copy. A zero count after the second createDataBase then
		// shows that the asset was not copied over it.
		first.getWritableDatabase().execSQL("delete from Player");
		// Closing releases this helper's connection before a second helper opens the same file.
		first.close();
		DataBaseHelper second = new DataBaseHelper(context);
		second.createDataBase();
		second.openDataBase();
		assertEquals(0, count(second.getReadableDatabase(), "select count(*) from Player"));
		// WorldCup still holds its three rows, so only the deleted table changed.
		assertEquals(3, count(second.getReadableDatabase(), "select count(*) from WorldCup"));
	}
}
