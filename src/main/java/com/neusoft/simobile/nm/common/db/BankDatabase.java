/*
 * Reads bank rows from a database file called "bank", opened through SQLiteAssetHelper at version
 * 1. One method returns a cursor over every row; the other looks up a single code for a given pair
 * of column values and returns it as a String.
 */
package com.neusoft.simobile.nm.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

public class BankDatabase extends SQLiteAssetHelper {

	private static final String DATABASE_NAME = "bank";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Instantiates a new bank database.
	 * 
	 * @param context
	 *            the context
	 */
	public BankDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public Cursor getBankinfos() {

		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		String[] sqlSelect = { "yhbm", "aab201", "msmc", "aae140" };
		String sqlTables = "bank";
		// The always-true selection together with empty arguments returns every row of the table.
		String sqlSelection = " 1=1";
		String[] sArgs = {};

		qb.setTables(sqlTables);

		Cursor c = qb.query(db, sqlSelect, sqlSelection, sArgs, null, null,
				null);

		c.moveToFirst();

		db.close();
		return c;
	}
	
	
	/**
	 * Loops over all matches and keeps the last one: with two matching rows, the second row's yhbm
	 * is returned. If nothing matches, the result is an empty string. An exception returns
	 * whatever value had been read so far, and finally closes the database on every path.
	 */
	public String getBankCode(String aab201,String aae140 ) {
		String _yhbm = "";
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		try {
			String[] sqlSelect = { "yhbm", "aab201", "msmc", "aae140" };
			String sqlTables = "bank";
			// The two ? placeholders are bound in order from sArgs, so the values are passed as
			// arguments rather than pasted into the SQL.
			String sqlSelection = " aab201=? and aae140=?";
			String[] sArgs = { aab201, aae140 };

			qb.setTables(sqlTables);

			Cursor c = qb.query(db, sqlSelect, sqlSelection, sArgs, null, null,
					null);

			while (c.moveToNext()) {

				_yhbm = c.getString(0);
			}
		} catch (Exception e) {
			return _yhbm;
		} finally {
			db.close();
		}
		
		return _yhbm;

	}
}
