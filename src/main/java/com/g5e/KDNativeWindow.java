package com.g5e;

import android.app.Activity;
import android.view.SurfaceView;

// The view that the engine draws on.
class KDNativeWindow extends SurfaceView
{
	final int m_NativeWindow;

	/**
	 * No view id is set here; kdCreateWindow gives MAIN_VIEW_ID.
	 */
	KDNativeWindow(Activity activity, int nativeWindow)
	{
		super(activity);
		m_NativeWindow = nativeWindow;
	}
}
