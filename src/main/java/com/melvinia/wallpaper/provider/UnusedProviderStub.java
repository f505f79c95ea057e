/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.melvinia.wallpaper.provider;

class UnusedProviderStub {
}
