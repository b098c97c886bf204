/*
 * An empty support-library Fragment with no views or behavior of its own.
 */
package com.renrovik.p2p.edingtou.activity;

import android.support.v4.app.Fragment;

public class Imagefra extends Fragment {

}
