/*
 * Keeps one shared static list that activities add themselves to and remove themselves from;
 * adding the same activity twice stores it twice.
 */
package com.renrovik.p2p.edingtou.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开中的Activity
 */
public class ActivityCollector {

	public static List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
