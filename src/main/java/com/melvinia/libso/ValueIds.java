/*
 * Five int ids covering 2131034112 to 2131034116 once each, listed out of numeric order.
 */
package com.melvinia.libso;

public final class ValueIds {
	public static int valueRes1 = 2131034113;
	public static int valueRes2 = 2131034115;
	public static int valueRes3 = 2131034114;
	public static int valueRes4 = 2131034116;
	public static int valueRes5 = 2131034112;
}
