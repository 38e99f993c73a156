/*
 * Keeps the activity and engine handle for notifications, and reads the scheduled ones back as the
 * values of a private SharedPreferences file.
 */
package com.g5e;

import android.app.Activity;
import android.content.Context;

class KDNativeNotification
{
	// The SharedPreferences file that holds the scheduled notifications, one record each.
	static final String PREFERENCES = "KDNativeNotification";

	final Activity m_Activity;
	final int m_NativeHandle;

	KDNativeNotification(Activity activity, int nativeHandle)
	{
		m_Activity = activity;
		m_NativeHandle = nativeHandle;
	}

	static Object[] queryScheduledNotifications(Activity activity)
	{
		// Only values are returned and keys are dropped, so an empty file gives an empty array.
		return activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getAll().values().toArray();
	}
}
