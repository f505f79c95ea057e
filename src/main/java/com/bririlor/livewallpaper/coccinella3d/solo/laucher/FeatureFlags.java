/*
 * Holds one compile-time boolean constant, currently set to false.
 */
package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

public final class FeatureFlags {
    public static final boolean enabled =false;
    
}
