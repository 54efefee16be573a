package com.taldevel.traindrive;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
