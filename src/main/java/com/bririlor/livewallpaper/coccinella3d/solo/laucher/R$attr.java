package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

/**
 * Declares no constants, so no attribute ID can be referenced here.
 */
public final class R$attr {
}
