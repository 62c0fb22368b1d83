package com.raltatec.android.dreamEN;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
