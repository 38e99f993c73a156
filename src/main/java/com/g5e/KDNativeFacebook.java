package com.g5e;

import android.app.Activity;

// Keeps the engine's handle and the Facebook application id. Sign-in is not part of this project.
class KDNativeFacebook
{
	final Activity m_Activity;
	final int m_NativeHandle;
	final String m_AppId;

	/**
	 * Stores its arguments as given; nothing is checked.
	 */
	KDNativeFacebook(Activity activity, int nativeHandle, String appId)
	{
		m_Activity = activity;
		m_NativeHandle = nativeHandle;
		m_AppId = appId;
	}
}
