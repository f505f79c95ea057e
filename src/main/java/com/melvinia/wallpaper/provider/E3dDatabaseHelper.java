/*
 * SQLiteOpenHelper for the provider's database file at schema version E3dProvider.VERSION. It
 * creates the appInfo table through AppInfoTable when the file is new and hands version changes to
 * AppInfoTable.upgradeTable, which throws for any jump it does not handle.
 */
package com.melvinia.wallpaper.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class E3dDatabaseHelper extends SQLiteOpenHelper {
	
	final E3dProvider provider;
	
	// Constructor
	// ---------------------------------------------------------
	/**
	 * Construct a helper
	 *
	 * @param provider
	 *            owning provider
	 * @param dbName
	 *            database file name
	 */
	E3dDatabaseHelper(E3dProvider provider, Context context, String dbName) {
		// A null factory gives default cursors. The version passed here decides when
		// SQLiteOpenHelper calls onUpgrade.
		super(context, dbName, null, E3dProvider.VERSION);
		
		this.provider = provider;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(E3dProvider.TAG, "Creating E3dProvider database");
		AppInfoTable.createTable(db);
	}
	
	/**
	 * Does nothing on open; the schema is handled only in onCreate and onUpgrade.
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		AppInfoTable.upgradeTable(db, oldVersion, newVersion);
	}
}
