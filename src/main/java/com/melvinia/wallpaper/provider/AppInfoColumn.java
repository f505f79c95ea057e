/*
 * Enumerates the appInfo table's columns, each with its SQL name and SQL type. Because getIndex
 * returns the ordinal, the order of the constants defines the column indexes: ID is 0 and
 * ORDER_TAG is 5.
 */
package com.melvinia.wallpaper.provider;

import com.melvinia.wallpaper.provider.column.ColumnMetadata;

/**
 * Columns of the appInfo table.
 */
public enum AppInfoColumn implements ColumnMetadata {	
	ID("_id", "integer"),
	PACKAGE_NAME("packageName", "text"),
	NAME("name", "text"),
	URL("url", "text"),
	PREVIEW_IMG("previewImg", "text"),
	ORDER_TAG("orderTag", "integer");
	
	private final String columnName;
	private final String columnType;

	private AppInfoColumn(String columnName, String columnType) {
		this.columnName = columnName;
		this.columnType = columnType;
	}

	/**
	 * Reordering or inserting constants changes these indexes, and AppInfoTable uses the same
	 * ordinals as insert bind positions.
	 */
	@Override
	public int getIndex() {
		return ordinal();
	}

	@Override
	public String getColumnName() {
		return columnName;
	}

	@Override
	public String getColumnType() {
		return columnType;
	}

	
}
