package com.renrovik.p2p.edingtou;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
