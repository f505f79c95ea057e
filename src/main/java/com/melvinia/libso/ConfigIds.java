/*
 * Holds a single int id, configRes1, as a non-final static field.
 */
package com.melvinia.libso;

public final class ConfigIds {
	public static int configRes1 = 2130968576;
}
