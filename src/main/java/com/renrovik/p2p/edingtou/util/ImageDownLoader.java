/*
 * Image downloader for Universal Image Loader with a 5-second connect timeout and a 20-second read
 * timeout, both given in milliseconds.
 */
package com.renrovik.p2p.edingtou.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * 图片加载器的下载器：连接超时5秒，读取超时20秒
 */
public class ImageDownLoader extends BaseImageDownloader {

	public ImageDownLoader(Context context) {
		super(context, 5 * 1000, 20 * 1000);
	}
}
