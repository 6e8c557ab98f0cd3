/*
 * Read-only queries over the bundled region database; each one opens the database through the
 * asset helper and returns a cursor already moved to its first row, and the caller must close that
 * cursor.
 */
package com.neusoft.simobile.nm.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 行政区划库（assets/databases/region）：省 province、市 city、旗县区 district，
 * 各表的 name 为名称，pcode 为上级代码。
 * 返回的游标第 0 列为代码、第 1 列为名称，并已移到第一行。
 */
public class MyDatabase extends SQLiteAssetHelper {

	private static final String DATABASE_NAME = "region";
	private static final int DATABASE_VERSION = 1;
	/** 内蒙古自治区 */
	private static final String NM_PROVINCE_CODE = "150000";

	public MyDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	private Cursor query(String sql, String... args) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.rawQuery(sql, args);
		// On an empty result moveToFirst returns false but the cursor is returned anyway, so
		// callers check getCount before reading.
		c.moveToFirst();
		return c;
	}

	/** 省内的盟市 */
	public Cursor getCities(String provinceCode) {
		return query("select code, name from city where pcode = ? order by code", provinceCode);
	}

	/** 盟市本身及其下属旗县区（代码为旗县时只有它自己） */
	public Cursor getDistrictsVariant(String cityCode) {
		// The single argument is bound once and reused as ?1: a city code yields the city row plus
		// district rows whose pcode matches, while a district code matches only its own district
		// row.
		return query("select code, name from city where code = ?1"
				+ " union all select code, name from district where code = ?1 or pcode = ?1"
				+ " order by code", cityCode);
	}

	/** 内蒙古的全部盟市 */
	public Cursor getNMCitys() {
		return getCities(NM_PROVINCE_CODE);
	}
}
