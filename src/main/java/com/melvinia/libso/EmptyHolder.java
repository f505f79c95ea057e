/*
 * A final class that declares no members at all.
 */
package com.melvinia.libso;

public final class EmptyHolder {
}
