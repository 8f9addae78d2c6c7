/*
 * Serves random words from a bundled SQLite file. The constructor copies the "bbdd.db" asset into
 * the files directory and opens that copy directly. loadWord queries the table named by
 * AppSettings for one random word matching the placement's LIKE pattern and length bounds, and
 * writes it back into the placement. closeDatabase closes the connection.
 */
package com.obleria.searchword.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obleria.searchword.grid.WordPlacement;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WordDatabase extends SQLiteOpenHelper {
	
	public WordDatabase(Context context) {
		// Version 1 with empty onCreate and onUpgrade; queries go through the copy opened below,
		// not through the helper's own database.
		super(context, "bbdd", null, 1);

        byte [] buffer = new byte[1024];
        int size;
		// The asset is written over the files-directory copy on every construction, replacing any
		// earlier file.
		try (InputStream input = context.getAssets().open("bbdd.db");
            OutputStream out = new FileOutputStream(context.getFilesDir() + "bbdd.db")) {
            while ((size = input.read(buffer)) > 0) {
            	out.write(buffer, 0, size);
            }
		} catch (IOException e) {
			// On a copy failure the stack trace is printed and the open below is still attempted.
			e.printStackTrace();
		}
	    
		this.database = SQLiteDatabase.openDatabase(context.getFilesDir() + "bbdd.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	public void closeDatabase() {
		this.database.close();
	}

	public boolean loadWord (WordPlacement wordPlacement) {
		
		boolean found = false;
		
		// Only the pattern is bound as a parameter; the table name and length bounds are
		// concatenated into the SQL.
		String query =	"SELECT WORD FROM " + AppSettings.getTableName() +
						" WHERE WORD LIKE ?" +
						" AND LENGTH(WORD) BETWEEN " + wordPlacement.getMinLength() + " AND " + wordPlacement.getMaxLength() +
						" ORDER BY RANDOM() LIMIT 1;";
		Cursor cursor = database.rawQuery(query, new String[] { wordPlacement.getWord() });
		if (cursor.moveToFirst()) {
			wordPlacement.setWord(cursor.getString(0));
			// Pins both bounds to the found word's length, e.g. bounds 3-8 and "CAT" become 3-3,
			// so a later fill keeps the same length.
			wordPlacement.setMinLength(cursor.getString(0).length());
			wordPlacement.limitMaxLength(cursor.getString(0).length());
			found = true;
		}
		cursor.close();
		
		return found;
	}
	
	private SQLiteDatabase database;
}
