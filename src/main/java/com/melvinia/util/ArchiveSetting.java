/*
 * Plain holder for the three fields parsed from a scene config line.
 */
package com.melvinia.util;

public class ArchiveSetting {
	public String archiveType;
	public String archivePath;
	public String sceneName;
}
