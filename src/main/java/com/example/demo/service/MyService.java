package com.example.demo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started once by DeKuShuApplication.onCreate. Nothing binds to it or sends it work, so it is a
 * plain started service that only keeps running.
 */
public class MyService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
