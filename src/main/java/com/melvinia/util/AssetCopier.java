package com.melvinia.util;

import android.content.res.AssetManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {

	/**
	 * Copies only the entries listed directly under sourceDir. Failures on single entries are
	 * printed, and that entry's streams are closed and its partial file removed.
	 */
	public static void copyAssetDir(final AssetManager assetManager,
			String sourceDir, String toPath) {
		File dir;
		dir = new File(toPath);
		// True only when the directory was just created, so nothing in it can already exist.
		boolean destCleaned = false;
		if (!dir.exists()) {
			if (dir.mkdirs()) {
				destCleaned = true;
			} else {
				// No copy is attempted when the target directory cannot be created.
				return;
			}
		}

		String[] resources = null;
		try {
			resources = assetManager.list(sourceDir);
		} catch (Exception e) {
			e.printStackTrace();
		}

		byte[] buffer = new byte[1024];
		int count;
		InputStream in;
		OutputStream out;

		for (int i = 0; i < resources.length; i++) {
			// existing files are kept unless the directory was just created
			if (!destCleaned) {
				File file = new File(toPath + "/" + resources[i]);
				if (file.exists()) {
					continue;
				}
			}
			in = null;
			out = null;
			try {
				in = assetManager.open(sourceDir + "/" + resources[i]);
				out = new FileOutputStream(toPath + "/" + resources[i]);
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
				in.close();
				out.flush();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
				close(in);
				close(out);
				new File(toPath + "/" + resources[i]).delete();
			}
		}
	}

	private static void close(Closeable stream) {
		try {
			if (stream != null) {
				stream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
