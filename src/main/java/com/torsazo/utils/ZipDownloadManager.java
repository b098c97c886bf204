/*
 * Starts a new thread per call that downloads and unpacks a zip through ZipDownloadTask. The
 * caller returns at once and receives no result or completion signal.
 */
package com.torsazo.utils;

import android.content.Context;

/**
 * 下载Zip包的管理类
 */
public final class ZipDownloadManager implements Constants {
	
	public static void startDownload(final String url, final String path, final String version, final Context context, final String bizName) {
		
		// Arguments are passed in the task constructor's order, which differs from this method's.
		new Thread(new ZipDownloadTask(path, bizName, url, version, context)).start();
	}
}
