/*
 * Base for the home fragments that stores the application object when the fragment attaches, so
 * mApplication is null before onAttach.
 */
package com.renrovik.p2p.edingtou.fragmenthome;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.renrovik.p2p.edingtou.application.DeKuShuApplication;

/**
 * 首页各Fragment的基类
 */
public class BaseBackFragment extends Fragment {

	protected DeKuShuApplication mApplication;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mApplication = (DeKuShuApplication) activity.getApplication();
	}
}
