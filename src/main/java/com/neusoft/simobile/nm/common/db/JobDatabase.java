/*
 * Opens the asset-backed "data" database and returns a cursor over all rows of jobtable, using
 * twelve named columns.
 */
package com.neusoft.simobile.nm.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class JobDatabase extends SQLiteAssetHelper {

	private static final String DATABASE_NAME = "data";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Instantiates a new job database.
	 * 
	 * @param context
	 *            the context
	 */
	public JobDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * The database is not closed here, so the returned cursor stays readable and the caller is
	 * responsible for closing it. The cursor is moved to the first row before it is returned.
	 */
	public Cursor getJobInfos() {

		SQLiteDatabase db = getReadableDatabase();

		String[] sqlSelect = { "id", "company", "type", "hangye", "constact",
				"tel", "phone", "companyno", "jobname", "jobtype",
				"education", "money" };
		String sqlTables = "jobtable";
		String sqlSelection = " 1=1 ";
		String[] sArgs = {};

		Cursor c = db.query(sqlTables, sqlSelect, sqlSelection, sArgs, null,
				null, null);

		c.moveToFirst();

		return c;
	}
}
