/*
 * Unpacks every entry of a Zip file under targetDir, creating parent folders as needed. Only after
 * all entries are written does it set flagKey to true in the staticResource preferences that
 * SumaPaySDK reads. An IOException on any entry leaves the flag unset.
 */
package com.torsazo.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压静态资源Zip包, 成功后记下解压标志
 */
final class ZipExtractor {
	static void unzip(File zipFile, String targetDir, Context context, String bizName, String flagKey) throws IOException {
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
		try {
			byte[] buffer = new byte[1024 * 8];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File file = new File(targetDir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				try {
					int len;
					// A ZipInputStream read stops at the end of the current entry, so this loop
					// copies exactly one file.
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			in.close();
		}
		context.getSharedPreferences("staticResource", Context.MODE_PRIVATE).edit().putBoolean(flagKey, true).commit();
		LogUtils.v("SumaPaySDK", "解压" + bizName + "包成功");
	}
}
