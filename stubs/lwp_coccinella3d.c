/* Stand-in for the wallpaper's native 3D library (liblwp_coccinella3d.so), which is not rebuilt:
 * an empty library, so that WallpaperRenderer's System.loadLibrary succeeds. */
