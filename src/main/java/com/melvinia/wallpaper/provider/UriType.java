package com.melvinia.wallpaper.provider;

/**
 * URI patterns accepted by E3dProvider. Each constant registers its
 * pattern with E3dProvider.URI_MATCHER, using its ordinal as the match code.
 */
enum UriType {
	APP_INFO("appInfo", "appInfo", AppInfoTable.MIME_TYPE_DIR),
	APP_INFO_ID("appInfo/#", "appInfo", AppInfoTable.MIME_TYPE_ITEM);
	
	private String tableName;
	private String mimeType;
	
	UriType(String path, String tableName, String mimeType) {
		this.tableName = tableName;
		this.mimeType = mimeType;

		E3dProvider.URI_MATCHER.addURI(E3dProvider.AUTHORITY, path, ordinal());
	}
	
	/**
	 * Gets the table name backing this UriType.
	 */
	String getTableName() {
		return tableName;
	}
	
	String getMimeType() {
		return mimeType;
	}
}
