/*
 * A ContentProvider that exposes the appInfo table through content URIs. The static URI_MATCHER is
 * filled by the UriType constants. Each operation maps its URI to a UriType, gets the lazily
 * opened SQLiteDatabase from the synchronized getDatabase, runs SQL against that type's table, and
 * notifies observers of the URI. Item URIs of the form appInfo/# put an "_id = ?" clause and
 * argument ahead of the caller's selection. Batches and bulk inserts each run in a single
 * transaction.
 */
package com.melvinia.wallpaper.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import java.util.ArrayList;

public final class E3dProvider extends ContentProvider {
	
	// Constants
	// ---------------------------------------------------------
	static final boolean DEBUG = false;
	static final String TAG = E3dProvider.class.getSimpleName();
	
	/**
	 * The UriType constants register their paths under this authority.
	 */
	public static final String AUTHORITY = "com.melvinia.wallpaper.provider.E3dProvider";
	/**
	 * Passed to E3dDatabaseHelper as the schema version.
	 */
	public static final int VERSION = 1;
	
	protected static final String DB_NAME = "E3dProvider.db";
	
	
	// URI matching
	// ---------------------------------------------------------
	static final UriMatcher URI_MATCHER;
	static {
		Uri.parse("content://com.melvinia.wallpaper.provider.E3dProvider/integrityCheck");
		// This must be assigned before UriType is loaded, because each UriType constructor calls
		// addURI on it. The NO_MATCH root makes match return -1 for any URI that was not
		// registered.
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		// Loading UriType makes each constant register its pattern with URI_MATCHER.
		UriType.values();
	}
	
	private static UriType matchUriType(Uri uri) {
		final int code = URI_MATCHER.match(uri);
		if (code < 0) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return UriType.class.getEnumConstants()[code];
	}
	
	// Members
	// ---------------------------------------------------------
	private SQLiteDatabase database;
	
	/**
	 * For example, "name = ?" becomes "_id = ? AND (name = ?)", and a null selection becomes "_id
	 * = ?". The parentheses keep an OR in the caller's clause inside the id restriction.
	 */
	private String buildIdSelection(String selection) {
		final StringBuilder sb = new StringBuilder(256);
		sb.append(AppInfoColumn.ID.getColumnName());
		sb.append(" = ?");
		if (selection != null) {
			sb.append(" AND (");
			sb.append(selection);
			sb.append(')');
		}
		return sb.toString();
	}
	
	/**
	 * The id goes first to match the leading "?" from buildIdSelection. For example, "7" with
	 * ["x"] gives ["7", "x"], and with null args gives ["7"].
	 */
	private String[] prependIdArgument(String id, String[] selectionArgs) {
		String[] newSelectionArgs;
		if (selectionArgs == null) {
			newSelectionArgs = new String[] { id };
		} else {
			final int length = selectionArgs.length;
			newSelectionArgs = new String[length + 1];
			newSelectionArgs[0] = id;
			System.arraycopy(selectionArgs, 0, newSelectionArgs, 1, length);
		}
		return newSelectionArgs;
	}
	
	
	/**
	 * Used to access a database
	 */
	public synchronized SQLiteDatabase getDatabase(Context context) {
		// The database is opened on first use or again after it has been closed, and then cached
		// in the field. The method is synchronized so concurrent callers do not open it twice.
		if (database == null || !database.isOpen()) {
			database = new E3dDatabaseHelper(this, context, DB_NAME).getWritableDatabase();
			if (database != null) {
				database.setLockingEnabled(true);
			}
		}
		return database;
	}

	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
		
		// Each operation gets the results array and its own index, so it can refer back to earlier
		// results. The transaction is marked successful only after the loop finishes; if an
		// operation throws, that mark is skipped and endTransaction in the finally block does not
		// commit the open work.
		final SQLiteDatabase db = getDatabase(getContext());
		
		ContentProviderResult[] results;
		db.beginTransaction();
		try {
			final int size = operations.size();
			results = new ContentProviderResult[size];
			for (int i = 0; i < size; i++) {
				results[i] = operations.get(i).apply(this, results, i);
				db.yieldIfContendedSafely();
			} 
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		
		return results;
	}
	
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		// Only the collection URI is accepted; APP_INFO_ID throws. One compiled INSERT is reused
		// for every row, with its bindings cleared between rows, and the statement is closed even
		// if a row fails. The result is values.length, so an empty array returns 0 and still
		// notifies.
		final UriType uriType = matchUriType(uri);
		
		final int length;
		
		final Context context = getContext();
		
		final SQLiteDatabase db = getDatabase(context);
		db.beginTransaction();
		
		try {
			switch (uriType) {
			case APP_INFO:
				final SQLiteStatement sqLiteStatement = db.compileStatement(AppInfoTable.buildInsertSql());
				
				try {
					for (ContentValues value : values) {
						AppInfoTable.bindValues(sqLiteStatement, value);
						sqLiteStatement.execute();
						sqLiteStatement.clearBindings();
					}
				} finally {
					sqLiteStatement.close();
				}
				
				db.setTransactionSuccessful();
				length = values.length;
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
			}
		} finally {
			db.endTransaction();
		}
		
		// Reached only after the transaction has ended without an exception, so observers are not
		// told about a rolled-back insert.
		context.getContentResolver().notifyChange(uri, null);
		return length;
	}
	
	@Override
	public int delete(Uri uri, String where, String[] selectionArgs) {
		final UriType uriType = matchUriType(uri);
		// UriType has only these two constants and both are handled below, so -1 is always
		// replaced by the row count.
		int result = -1;
		
		final SQLiteDatabase db = getDatabase(getContext());
		
		switch (uriType) {
		case APP_INFO:
			result = db.delete(uriType.getTableName(), where, selectionArgs);
			break;
		case APP_INFO_ID:
			// For a path such as appInfo/7, the segments are ["appInfo", "7"], so index 1 is the
			// row id.
			final String id = uri.getPathSegments().get(1);
			result = db.delete(uriType.getTableName(), buildIdSelection(where),
					prependIdArgument(id, selectionArgs));
			break;
		}
		
		getContext().getContentResolver().notifyChange(uri, null);
		return result;
	}
	
	@Override
	public String getType(Uri uri) {
		// APP_INFO maps to the dir MIME type and APP_INFO_ID maps to the item MIME type.
		return matchUriType(uri).getMimeType();
	}
	
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		final UriType uriType = matchUriType(uri);
		Uri result = null;
		
		final SQLiteDatabase db = getDatabase(getContext());
		
		final long id;
		final String tableName;
		switch (uriType) {
		case APP_INFO:
			tableName = uriType.getTableName();
			// Passing NAME as the null-column hack lets empty ContentValues still insert a row,
			// with name set to NULL. A failed insert returns -1.
			id = db.insert(tableName, AppInfoColumn.NAME.getColumnName(), values);
			// On success the new id is appended, so .../appInfo with id 12 gives .../appInfo/12.
			// On failure the method returns null but still notifies below.
			result = (id == -1) ? null : ContentUris.withAppendedId(uri, id);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		
		getContext().getContentResolver().notifyChange(uri, null);
		return result;
	}
	
	@Override
	public boolean onCreate() {
		return true;
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
		// Both UriType constants are handled, so result is always a cursor from db.query.
		final UriType uriType = matchUriType(uri);
		
		Cursor result = null;
		
		final SQLiteDatabase db = getDatabase(getContext());
		
		switch (uriType) {
		case APP_INFO:
			result = db.query(uriType.getTableName(),
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case APP_INFO_ID:
			final String id = uri.getPathSegments().get(1);
			result = db.query(uriType.getTableName(),
					projection, buildIdSelection(selection),
					prependIdArgument(id, selectionArgs), null, null, sortOrder);
			break;
		}
		
		if (result != null && !isTemporary()) {
			// Registers the URI so that cursor observers hear the notifyChange calls made by
			// insert, update and delete.
			result.setNotificationUri(getContext().getContentResolver(), uri);
		}
		
		return result;
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] selectionArgs) {
		
		// Follows the same pattern as delete: the collection URI passes the caller's clause
		// straight through, and an item URI puts the id first.
		final UriType uriType = matchUriType(uri);
		
		int result = -1;
		
		final SQLiteDatabase db = getDatabase(getContext());
		
		switch (uriType) {
		case APP_INFO:
			result = db
					.update(uriType.getTableName(), values, where, selectionArgs);
			break;
		case APP_INFO_ID:
			final String id = uri.getPathSegments().get(1);
			result = db.update(uriType.getTableName(), values,
					buildIdSelection(where), prependIdArgument(id, selectionArgs));
			break;
		}
		
		getContext().getContentResolver().notifyChange(uri, null);
		return result;
	}
}
