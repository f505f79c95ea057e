/*
 * A compile-time false constant, so any if block that tests it compiles away.
 */
package com.melvinia.libso;

public final class DebugFlags {

	public static final boolean enabled = false;
}
