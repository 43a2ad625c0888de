package com.obtabex.loveringtones;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
