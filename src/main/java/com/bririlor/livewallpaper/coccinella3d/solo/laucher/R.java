package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

public final class R {
}
