/*
 * A VideoView on the context's activity that keeps the engine's window handle.
 */
package com.g5e;

import android.widget.VideoView;

class KDNativeVideoWindow extends VideoView
{
	final KDNativeContext m_Context;
	final int m_NativeWindow;

	KDNativeVideoWindow(KDNativeContext context, int nativeWindow)
	{
		super(context.m_Activity);
		m_Context = context;
		m_NativeWindow = nativeWindow;
	}
}
