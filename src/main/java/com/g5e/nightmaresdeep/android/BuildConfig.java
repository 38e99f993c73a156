package com.g5e.nightmaresdeep.android;

/** 
 * Indicates whether an apk should be built in debug mode or not.
 */
public final class BuildConfig
{
   public final static boolean DEBUG = true;
}
