/*
 * Robolectric tests of E3dProvider through the application's ContentResolver, so every call
 * reaches the provider through its manifest authority. The first test moves AppInfoTable rows
 * through insert, bulk insert, query, update and delete, both on the whole table and on a row id
 * with a selection. It then checks the MIME types and the IllegalArgumentException for unknown or
 * misused URIs. The second test checks that applyBatch rolls back as one transaction. Both tests
 * count ids from 1, so each relies on starting from an empty table.
 */
package com.melvinia.wallpaper.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class E3dProviderTest {

	private static final Uri TABLE = AppInfoTable.CONTENT_URI;

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/** Through the manifest's provider: inserts, queries, updates and deletes, types, unknown URIs. */
	@Test
	public void appInfoThroughResolver() {
		Uri one = resolver.insert(TABLE, row("a.one", "One"));
		// The first row of an empty table gets id 1, returned as TABLE/1.
		assertEquals(ContentUris.withAppendedId(TABLE, 1), one);
		ContentValues untagged = row("a.three", "Three");
		untagged.remove("orderTag"); // bulk insert defaults a missing order tag, as it does the text columns
		// Returns the number of rows inserted; they take ids 2 and 3.
		assertEquals(2, resolver.bulkInsert(TABLE, new ContentValues[] { row("a.two", "Two"), untagged }));
		assertEquals(Arrays.asList("a.one", "a.two", "a.three"), packages(TABLE));
		assertEquals(Arrays.asList("a.two"), packages(ContentUris.withAppendedId(TABLE, 2)));

		// by id, the caller's selection (its OR kept in parentheses) must hold for that row as well
		String either = "name = ? OR name = ?";
		String[] others = { "Two", "Three" };
		ContentValues renamed = new ContentValues();
		renamed.put("packageName", "a.uno");
		// Row 1 is named One, so the selection fails and nothing changes. If the OR were not
		// grouped, "_id = 1 AND name = ? OR name = ?" would match row 3 and return 1.
		assertEquals(0, resolver.update(one, renamed, either, others));
		assertEquals(0, resolver.delete(one, either, others));
		assertEquals(1, resolver.update(one, renamed, "name = ?", new String[] { "One" }));
		assertEquals(Arrays.asList("a.uno"), packages(one));
		assertEquals(1, resolver.delete(one, "packageName = ?", new String[] { "a.uno" }));
		// With no selection the update reaches every remaining row, rows two and three, hence 2.
		assertEquals(2, resolver.update(TABLE, renamed, null, null));
		assertEquals(2, resolver.delete(TABLE, null, null));
		assertEquals(Arrays.asList(), packages(TABLE));

		assertEquals(AppInfoTable.MIME_TYPE_DIR, resolver.getType(TABLE));
		assertEquals(AppInfoTable.MIME_TYPE_ITEM, resolver.getType(one));
		Uri unknown = Uri.withAppendedPath(AbstractTable.BASE_CONTENT_URI, "other");
		// fail() throws AssertionError, which the IllegalArgumentException catch does not catch,
		// so any call that returns normally fails the test. Inserting at a row URI such as one
		// counts as misuse.
		for (Runnable call : new Runnable[] { () -> resolver.query(unknown, null, null, null, null),
				() -> resolver.insert(one, row("a", "A")), () -> resolver.getType(unknown) }) {
			try {
				call.run();
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	/** applyBatch is one transaction: a failing operation rolls back the ones before it. */
	@Test
	public void applyBatchIsOneTransaction() throws Exception {
		ArrayList<ContentProviderOperation> ops = new ArrayList<>();
		ops.add(ContentProviderOperation.newInsert(TABLE).withValues(row("b.one", "B")).build());
		// The table holds only the row just inserted, so expecting 2 updated rows makes the batch
		// throw.
		ops.add(ContentProviderOperation.newUpdate(TABLE).withValue("name", "C").withExpectedCount(2).build());
		try {
			resolver.applyBatch(E3dProvider.AUTHORITY, ops);
			fail();
		} catch (OperationApplicationException expected) {
		}
		// The table is empty afterwards, because the insert before the failing update was rolled
		// back too.
		assertEquals(Arrays.asList(), packages(TABLE));
		ops.set(1, ContentProviderOperation.newUpdate(TABLE).withValue("name", "C").withExpectedCount(1).build());
		ContentProviderResult[] results = resolver.applyBatch(E3dProvider.AUTHORITY, ops);
		// The rolled-back insert left no row behind, so the new row again gets id 1.
		assertEquals(ContentUris.withAppendedId(TABLE, 1), results[0].uri);
		assertEquals(1, (int) results[1].count);
		assertEquals(Arrays.asList("b.one"), packages(TABLE));
	}

	private static ContentValues row(String packageName, String name) {
		ContentValues values = new ContentValues();
		values.put("packageName", packageName);
		values.put("name", name);
		// Every row gets orderTag 7; appInfoThroughResolver removes it from one row to check the
		// default.
		values.put("orderTag", 7);
		return values;
	}

	private List<String> packages(Uri uri) {
		List<String> names = new ArrayList<>();
		// Projects only packageName and sorts by _id, so the list follows insertion order.
		Cursor c = resolver.query(uri, new String[] { "packageName" }, null, null, "_id");
		while (c.moveToNext()) {
			names.add(c.getString(0));
		}
		c.close();
		return names;
	}
}
