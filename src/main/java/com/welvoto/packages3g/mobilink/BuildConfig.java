package com.welvoto.packages3g.mobilink;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
