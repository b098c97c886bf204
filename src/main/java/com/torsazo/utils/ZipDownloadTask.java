/*
 * Downloads a zip by HTTP POST and saves it in a given directory under the version name. It then
 * unpacks the file of that version name in the SDK directory through ZipExtractor, and records the
 * version in the "staticResource" preferences. Before downloading, it deletes any file in the
 * directory named like the business name. An exception in the request, copy or unzip stores false
 * under "upzipFlag_" plus the business name, while a non-200 status is only logged.
 */
package com.torsazo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsazo.http.HttpClientProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;

/**
 * 下载并解压Zip包的线程
 */
final class ZipDownloadTask implements Runnable {
	private final String bizName;

	private final String directory;

	private final String downloadUrl;

	private final String version;

	private final Context context;

	ZipDownloadTask(final String directory, final String bizName, final String downloadUrl, final String version, final Context context) {
		this.directory = directory;
		this.bizName = bizName;
		this.downloadUrl = downloadUrl;
		this.version = version;
		this.context = context;
	}

	@Override
	public final void run() {
		FileOutputStream out = null;
		InputStream in = null;
		// mkdir creates only the last level, so the parent directory must already exist.
		File file = new File(this.directory);
		if (!file.exists()) {
			file.mkdir();
		}
		// 删除同名的未下载完的Zip包
		File[] files = new File(this.directory).listFiles();
		// listFiles returns null when the directory cannot be listed, which skips the loop.
		for (int j = 0; files != null && j < files.length; j++) {
			String fileName = files[j].getName();
			if (fileName.equals(this.bizName)) {
				files[j].delete();
				LogUtils.v("SumaPaySDK", "删除未下载完的Zip包成功");
			}
		}

		// 交给HttpClient去执行这个请求
		final HttpPost post = new HttpPost(this.downloadUrl);
		try {
			final HttpResponse response = HttpClientProvider.getHttpClient().execute(post);
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				LogUtils.v("SumaPaySDK", "下载Zip包失败" + statusCode);
			} else {
				in = response.getEntity().getContent();
				// The download goes to directory/version, and FileOutputStream replaces any
				// existing file of that name.
				final File zipFile = new File(this.directory + "/" + this.version);
				out = new FileOutputStream(zipFile);

				// Copies in 8 KB chunks until read returns -1 at the end of the stream.
				final byte[] data = new byte[1024 * 8];
				while (true) {
					final int len = in.read(data);
					if (len == -1) {
						break;
					}
					out.write(data, 0, len);
				}
				LogUtils.v("SumaPaySDK", "下载Zip===" + this.version + "包成功");

				// 解压下载好了的zip包
				final File unzipFile = new File(CallbackUtils.getSdkDirectory() + File.separator + this.version);

				LogUtils.v("SumaPaySDK解压路径====", unzipFile + "==" + CallbackUtils.getSdkDirectory() + "===" + this.context + "====" + this.version + "===upzipFlag_" + this.bizName);
				// The flag key passed here is the same one the catch block sets to false on
				// failure.
				ZipExtractor.unzip(unzipFile, CallbackUtils.getSdkDirectory(), this.context, this.bizName, "upzipFlag_" + this.bizName);

				// 解压完成后存储版本号
				final SharedPreferences sp = this.context.getSharedPreferences("staticResource", Context.MODE_PRIVATE);
				final String staticVersion = "staticResVersion_" + this.version;
				// Stores the version with a "staticResVersion_" prefix under the single key
				// staticVersion. For example, version 3 gives "staticResVersion_3", and each
				// success overwrites the previous value.
				sp.edit().putString("staticVersion", staticVersion).commit();
			}
		} catch (final Exception e) {
			e.printStackTrace();
			final SharedPreferences sp = this.context.getSharedPreferences("staticResource", Context.MODE_PRIVATE);
			// A non-200 status never reaches here, so in that case the flag keeps its earlier
			// value.
			sp.edit().putBoolean("upzipFlag_" + this.bizName, false).commit();
		} finally {
			// The streams are closed whether the copy succeeded or not, and a failure to close is
			// only printed.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
