/*
 * Both getReadableDatabase and getWritableDatabase route through open, which copies the asset file
 * into place when the database file is missing and then opens it through SQLiteOpenHelper. Opening
 * runs the base class version check. onUpgrade only sets mNeedCopy, and open then closes the old
 * copy, overwrites it from the asset and opens again, so an upgrade replaces the data rather than
 * migrating it. Both entry points are synchronized on the helper, so two calls through them never
 * copy at the same time.
 */
package com.neusoft.simobile.nm.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 随安装包发布的只读数据库：数据库文件放在 assets/databases/&lt;name&gt;，
 * 第一次打开时复制到应用的数据库目录；version 升高时用新的 asset 覆盖旧副本。
 */
public class SQLiteAssetHelper extends SQLiteOpenHelper {

	private static final String ASSET_DB_PATH = "databases";

	private final Context mContext;
	private final String mName;
	private boolean mNeedCopy;

	public SQLiteAssetHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
		// Prefers the application context so the helper does not keep an activity alive.
		this.mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
		this.mName = name;
	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		return open();
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		return open();
	}

	private SQLiteDatabase open() {
		File file = mContext.getDatabasePath(mName);
		if (!file.exists()) {
			copyDatabase(file);
		}
		SQLiteDatabase db = super.getWritableDatabase();
		if (mNeedCopy) {
			// 版本升高：关闭旧副本，换成 asset 中的新库后重新打开
			mNeedCopy = false;
			close();
			copyDatabase(file);
			db = super.getWritableDatabase();
		}
		return db;
	}

	private void copyDatabase(File target) {
		// Creates the databases directory, which may not exist yet on first run.
		target.getParentFile().mkdirs();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = mContext.getAssets().open(ASSET_DB_PATH + "/" + mName);
			out = new FileOutputStream(target);
			byte[] buf = new byte[8192];
			int n;
			// read returns -1 at end of stream, and the loop also stops on a zero-length read.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} catch (IOException e) {
			// Removes the partial file, so the next open sees no file and retries the copy instead
			// of opening a broken database.
			target.delete();
			throw new IllegalStateException("Missing database asset " + ASSET_DB_PATH + "/" + mName, e);
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 表和数据都来自 asset 中的数据库
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only marks the copy; the base class holds the file open during this callback, so open
		// does the swap after it returns.
		mNeedCopy = true;
	}
}
