package com.g5e;

import android.app.Activity;
import android.webkit.WebView;

class KDNativeWebWindow extends WebView
{
	final int m_NativeWindow;

	KDNativeWebWindow(Activity activity, int nativeWindow)
	{
		super(activity);
		m_NativeWindow = nativeWindow;
	}

	/**
	 * A throwaway WebView is built only to reach the shared cache.
	 */
	static void flushCache(Activity activity)
	{
		// The cache is shared by all WebViews of the application; disk files are cleared too.
		new WebView(activity).clearCache(true);
	}
}
