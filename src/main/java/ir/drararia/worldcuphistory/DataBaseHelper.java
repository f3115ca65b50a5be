package ir.drararia.worldcuphistory;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The bundled database: createDataBase copies it from the assets to the app's database path on
 * the first start, and every screen then reads that copy.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "worldcup.db";
	private final Context myContext;

	public DataBaseHelper(Context context) {
		// The shipped file carries user_version 1, so neither onCreate nor onUpgrade runs on it.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Copies the shipped database unless a copy is already there. Nothing opens the path before
	 * the copy, so no empty database can take its place.
	 */
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		OutputStream myOutput = new FileOutputStream(dbFile);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.close();
		myInput.close();
	}

	/**
	 * Opens the copy through the helper, so getReadableDatabase hands the screens this one
	 * connection and close() closes it.
	 */
	public void openDataBase() throws SQLException {
		getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
