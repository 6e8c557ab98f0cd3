/*
 * Thin wrapper that opens a readable database through MyDatabase and hands it to callers.
 * openDatabase must be called before getDatabase, and closeDatabase releases it afterwards.
 */
package com.neusoft.simobile.nm.spinner;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.neusoft.simobile.nm.common.db.MyDatabase;

/**
 * 打开行政区划库，供注册页的省、市、地区下拉框查询
 * （province、city、district 表第 2 列为 GBK 编码的名称）。
 */
public class DBManager {

	private Context context;
	private SQLiteDatabase database;

	public DBManager(Context context) {
		this.context = context;
	}

	public void openDatabase() {
		// Until this runs, getDatabase returns null.
		database = new MyDatabase(context).getReadableDatabase();
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void closeDatabase() {
		// Safe to call even if openDatabase never ran.
		if (database != null) {
			database.close();
		}
	}
}
