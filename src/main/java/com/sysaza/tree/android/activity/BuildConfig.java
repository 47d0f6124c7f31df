package com.sysaza.tree.android.activity;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
