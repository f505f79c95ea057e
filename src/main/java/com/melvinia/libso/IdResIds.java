/*
 * Three consecutive int ids, idRes1 through idRes3, each one above the last.
 */
package com.melvinia.libso;

public final class IdResIds {
	public static int idRes1 = 2131165184;
	public static int idRes2 = 2131165185;
	public static int idRes3 = 2131165186;
}
