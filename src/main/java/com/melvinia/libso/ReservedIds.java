/*
 * A final class with no fields, methods or constructors declared.
 */
package com.melvinia.libso;

public final class ReservedIds {
}
