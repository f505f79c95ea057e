/*
 * Tests three util helpers. AssetCopier copies an asset folder to disk. SceneConfigReader parses
 * the first line of a scene config asset into an ArchiveSetting. SharedPreferenceUtil writes
 * preferences. withAssets() zips name/text pairs under "assets/" and returns a context whose
 * resources read from that zip, so each config case gets its own asset file. Each call to
 * withAssets() overwrites the same assets.zip in the cache folder.
 */
package com.melvinia.util;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Copies into a new folder; in an existing one keeps present files and adds missing ones. */
	@Test
	public void assetCopier() throws Exception {
		// Builds assets holding two files, scenes/one and scenes/two, whose contents are "1" and
		// "2".
		AssetManager assets = withAssets("scenes/one", "1", "scenes/two", "2").getResources().getAssets();
		File dir = new File(app.getCacheDir(), "a/b");
		// The target a/b does not exist yet, so the copy has to create both folder levels.
		AssetCopier.copyAssetDir(assets, "scenes", dir.getPath());
		File kept = new File(dir, "one"), added = new File(dir, "two");
		assertEquals("1", read(kept));
		Files.write(kept.toPath(), "mine".getBytes());
		added.delete();
		// Second copy into the existing folder: the edited "one" must survive untouched and the
		// deleted "two" must be restored, so only missing files are written.
		AssetCopier.copyAssetDir(assets, "scenes", dir.getPath());
		assertEquals("mine", read(kept));
		assertEquals("2", read(added));

		// a folder that can't be made: nothing happens
		AssetCopier.copyAssetDir(assets, "scenes", new File(kept, "x").getPath());
		assertFalse(new File(kept, "x").exists());
	}

	/** The first line's rules; other lines are served by a context over a zip of assets. */
	@Test
	public void sceneConfigReader() throws Exception {
		// Reads the app's own config. The assertion expects type Zip, an archive path equal to the
		// APK's sourceDir, and scene "main".
		ArchiveSetting s = SceneConfigReader.readTopSetting(app, SceneConfigReader.sceneConfigFileName);
		assertEquals("Zip " + app.getApplicationInfo().sourceDir + " main", s.archiveType + " " + s.archivePath + " " + s.sceneName);

		Context other = withAssets("zip", "Zip /data/x.zip s\nFileSystem a b", "fs", "FileSystem data/scenes s",
				"tar", "Tar a s", "short", "Zip .", "empty", "");
		s = SceneConfigReader.readTopSetting(other, "zip");
		// Only the first line counts: the second line, "FileSystem a b", has no effect on the
		// result.
		assertEquals("/data/x.zip s", s.archivePath + " " + s.sceneName);
		// A FileSystem entry gives null while external storage is not mounted.
		assertNull(SceneConfigReader.readTopSetting(other, "fs"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With storage mounted, the relative path data/scenes is resolved under the external
		// storage directory.
		s = SceneConfigReader.readTopSetting(other, "fs");
		assertEquals("FileSystem " + Environment.getExternalStorageDirectory() + "/data/scenes s",
				s.archiveType + " " + s.archivePath + " " + s.sceneName);
		// Null results: an unknown type (Tar), a line with only two words, an empty file, and an
		// asset that does not exist.
		assertNull(SceneConfigReader.readTopSetting(other, "tar"));
		assertNull(SceneConfigReader.readTopSetting(other, "short"));
		assertNull(SceneConfigReader.readTopSetting(other, "empty"));
		assertNull(SceneConfigReader.readTopSetting(other, "missing"));
	}

	/** Each put is written and committed. */
	@Test
	public void sharedPreferenceUtil() throws Exception {
		// Mode 0 is MODE_PRIVATE.
		SharedPreferences p = app.getSharedPreferences("util", 0);
		SharedPreferenceUtil.putInt(p, "i", 7);
		SharedPreferenceUtil.putString(p, "s", "text");
		SharedPreferenceUtil.putBoolean(p, "b", true);
		// Reading right after each put, through the same SharedPreferences object, shows the
		// values were stored.
		assertEquals(7, p.getInt("i", 0));
		assertEquals("text", p.getString("s", null));
		assertTrue(p.getBoolean("b", false));
	}

	private Context withAssets(String... namesAndTexts) throws Exception {
		File zip = new File(app.getCacheDir(), "assets.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// Entries come in pairs, (name, text). An odd-length argument list fails at i + 1.
			for (int i = 0; i < namesAndTexts.length; i += 2) {
				out.putNextEntry(new ZipEntry("assets/" + namesAndTexts[i]));
				out.write(namesAndTexts[i + 1].getBytes());
			}
		}
		AssetManager assets = new AssetManager();
		assets.addAssetPath(zip.getPath());
		Resources res = new Resources(assets, app.getResources().getDisplayMetrics(), app.getResources().getConfiguration());
		// Overriding getResources() alone is enough, because callers reach the assets through
		// getResources().getAssets().
		return new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return res;
			}
		};
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
