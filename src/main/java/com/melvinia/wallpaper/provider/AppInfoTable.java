/*
 * Builds the SQL for the appInfo table from AppInfoColumn's names and types: table creation with a
 * packageName index, version upgrades, and a reusable INSERT whose five parameters are filled by
 * bindValues. It also publishes the table's MIME types, content URI and default projection for the
 * provider.
 */
package com.melvinia.wallpaper.provider;

import static com.melvinia.wallpaper.provider.AppInfoColumn.ID;
import static com.melvinia.wallpaper.provider.AppInfoColumn.NAME;
import static com.melvinia.wallpaper.provider.AppInfoColumn.ORDER_TAG;
import static com.melvinia.wallpaper.provider.AppInfoColumn.PACKAGE_NAME;
import static com.melvinia.wallpaper.provider.AppInfoColumn.PREVIEW_IMG;
import static com.melvinia.wallpaper.provider.AppInfoColumn.URL;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

/**
 * Schema and SQL helpers for the appInfo table.
 */
public final class AppInfoTable extends AbstractTable {
	public static final String TABLE_NAME = "appInfo";
	public static final String MIME_TYPE_ITEM = "vnd.android.cursor.item/e3d-appinfo";
	public static final String MIME_TYPE_DIR = "vnd.android.cursor.dir/e3d-appinfo";
	
	private static final String TAG = AppInfoTable.class.getSimpleName();
	
	/**
	 * The content:// style URI for this table.
	 */
	public static final Uri CONTENT_URI = Uri.parse(AbstractTable.BASE_CONTENT_URI + "/" + TABLE_NAME);
	
	/**
	 * Lists all six columns in enum order, so a cursor over this projection has each column at its
	 * AppInfoColumn.getIndex() position.
	 */
	public static final String[] DEFAULT_PROJECTION = new String[] {
		ID.getColumnName(),
		PACKAGE_NAME.getColumnName(),
		NAME.getColumnName(),
		URL.getColumnName(),
		PREVIEW_IMG.getColumnName(),
		ORDER_TAG.getColumnName(),
	};
	
	/**
	 * Builds an INSERT INTO appInfo ... VALUES (?, ?, ?, ?, ?) statement that can
	 * have the bindValues() method called on it.
	 */
	/* package */
	static String buildInsertSql() {
		// _id is left out so that AUTOINCREMENT assigns it. The five columns are listed in enum
		// order, so parameters 1 to 5 line up with the ordinals bindValues uses.
		return "INSERT INTO " + TABLE_NAME + " ( "
				+ PACKAGE_NAME.getColumnName() + ", "
				+ NAME.getColumnName() + ", "
				+ URL.getColumnName() + ", "
				+ PREVIEW_IMG.getColumnName() + ", "
				+ ORDER_TAG.getColumnName() 
				+ " ) VALUES (?, ?, ?, ?, ?)";
	}

	public static void createTable(SQLiteDatabase db) {
		// For example, this produces "CREATE TABLE appInfo (_id integer PRIMARY KEY AUTOINCREMENT,
		// packageName text, name text, url text, previewImg text, orderTag integer);".
		db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
				+ ID.getColumnName() + " " + ID.getColumnType() + " PRIMARY KEY AUTOINCREMENT, "
				+ PACKAGE_NAME.getColumnName() + " " + PACKAGE_NAME.getColumnType()	+ ", "
				+ NAME.getColumnName() + " " + NAME.getColumnType() + ", "
				+ URL.getColumnName() + " " + URL.getColumnType() + ", "
				+ PREVIEW_IMG.getColumnName() + " " + PREVIEW_IMG.getColumnType() + ", "
				+ ORDER_TAG.getColumnName() + " " + ORDER_TAG.getColumnType()
				+ ");");

		// Creates an index named appInfo_packageName on the packageName column.
		db.execSQL("CREATE INDEX " + TABLE_NAME + "_packageName on " + TABLE_NAME 
				+ "(" + PACKAGE_NAME.getColumnName() + ");");
	}

	/**
	 * Only two paths succeed: any version below 1 is dropped and rebuilt, and equal versions do
	 * nothing. Any other difference, for example 1 to 2, throws.
	 */
	public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < 1) {
			// Versions before 1 are dropped and recreated.
			Log.i(TAG, "Upgrading from version " + oldVersion + " to " + newVersion + ", data will be lost!");
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME + ";");
			createTable(db);
		} else if (oldVersion != newVersion) {
			throw new IllegalStateException("Error upgrading the database to version " + newVersion);
		}
	}
	
	/**
	 * Only static helpers; the class cannot be instantiated.
	 */
	private AppInfoTable() { }

	/**
	 * Binds the given values to the given SQLiteStatement (built with buildInsertSql()).
	 */
	/* package */
	static void bindValues(SQLiteStatement statement, ContentValues values) {
		String s = values.getAsString(PACKAGE_NAME.getColumnName());
		// SQLite bind positions are 1-based, so ordinal 1 (PACKAGE_NAME) binds to the first "?". A
		// missing or null value is stored as an empty string rather than NULL.
		statement.bindString(PACKAGE_NAME.ordinal(), s == null ? "" : s);
		
		s = values.getAsString(NAME.getColumnName());
		statement.bindString(NAME.ordinal(), s == null ? "" : s);
		
		s = values.getAsString(URL.getColumnName());
		statement.bindString(URL.ordinal(), s == null ? "" : s);
		
		s = values.getAsString(PREVIEW_IMG.getColumnName());
		statement.bindString(PREVIEW_IMG.ordinal(), s == null ? "" : s);

		Long orderTag = values.getAsLong(ORDER_TAG.getColumnName());
		// ORDER_TAG has ordinal 5, the last "?". A missing or null value is stored as 0.
		statement.bindLong(ORDER_TAG.ordinal(), orderTag == null ? 0 : orderTag);
		
	}
}
