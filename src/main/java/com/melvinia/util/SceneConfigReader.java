/*
 * Parses the first line of an asset file into an ArchiveSetting. Any missing, malformed or
 * unsupported line, and any exception, gives null. The line is split on single spaces into type,
 * path and scene name, and extra tokens are ignored.
 */
package com.melvinia.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

// only need to read top setting
public class SceneConfigReader {
	
	public static String sceneConfigFileName = "scene_config";
	
	public static ArchiveSetting readTopSetting(Context context, String settingFileName) {
		ArchiveSetting res = null;

		try {
			InputStreamReader isr = new InputStreamReader(context.getResources()
					.getAssets().open(settingFileName));
			BufferedReader br = new BufferedReader(isr);
			// Only the first line is read, and the reader is closed right after.
			String item = br.readLine();
			br.close();

			if (item == null) {
				if(AppConfig.debugLog) Log.i(AppConfig.errorTag, "ConfigFile::getTopSettingFromAssets cannot get valid config item in " + settingFileName);
				return res;
			}

			// Example: "Zip . main" gives type Zip, this app's own package file as the path, and
			// scene main. Consecutive spaces yield empty tokens, and these count toward the three
			// that are required.
			String[] settings = item.split(" ");
			if (settings == null || settings.length < 3) {
				if(AppConfig.debugLog) Log.i(AppConfig.errorTag,
						"ConfigFile::getTopSettingFromAssets config item invalid " + item);
				return res;
			} else {
				res = new ArchiveSetting();
				res.archiveType = settings[0];
				// Type names are matched case-sensitively, so "zip" falls through to the
				// invalid-type branch.
				if (settings[0].equals("Zip")) {
					if (settings[1].equalsIgnoreCase(".")) {
						res.archivePath = getApkPath(context);
					} else {
						res.archivePath = settings[1];
					}
				} else if (settings[0].equals("FileSystem")) {
					// FileSystem paths are resolved against external storage, which must be
					// mounted. This failure is logged even when debugLog is off.
					boolean status = Environment.getExternalStorageState()
							.equals(Environment.MEDIA_MOUNTED);
					if (!status) {
						Log.i(AppConfig.errorTag,
								"ConfigFile::getTopSettingFromAssets !Environment.MEDIA_MOUNTED");
						return null;
					} else {
						String sdcardPath = Environment
								.getExternalStorageDirectory().toString();
						res.archivePath = sdcardPath + "/" + settings[1];
						if(AppConfig.debugLog) Log.i(AppConfig.logTag,
								"ConfigFile::getTopSettingFromAssets sdcard path "
										+ sdcardPath);
					}
				} else {
					if(AppConfig.debugLog) Log.i(AppConfig.errorTag,
							"ConfigFile::getTopSettingFromAssets invalid archive type "
									+ settings[0]
									+ ", it must be Zip | FileSystem");
					return null;
				}
				res.sceneName = settings[2];
				return res;
			}
		} catch (Exception e) {
			if(AppConfig.debugLog) Log.i(AppConfig.errorTag,
					"ConfigFile::getTopSettingFromAssets error "
							+ e.getMessage());
		}
		if(AppConfig.debugLog) Log.i(AppConfig.errorTag, "ConfigFile::getTopSettingFromAssets cannot get valid config item in " + settingFileName);
		return null;
	}

	/**
	 * Returns the installed package file path. It is used when a Zip line names "." so that the
	 * archive is read from the app itself.
	 */
	public static String getApkPath(Context context) {
		return context.getApplicationInfo().sourceDir; // the apk location
	}
}
