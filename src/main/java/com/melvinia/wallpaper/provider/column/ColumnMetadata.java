/*
 * Read-only description of one column, exposed through three getters.
 */
package com.melvinia.wallpaper.provider.column;

/**
 * A table column: its index in the default projection, its name and its SQL type.
 */
public interface ColumnMetadata {
	int getIndex();

	String getColumnName();

	String getColumnType();
}
