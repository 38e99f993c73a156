package com.g5e;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's native libraries: it implements the native methods of KDNativeContext
 * that the Java code calls, logging each under the tag "engine". There is no game loop.
 */
@Implements(KDNativeContext.class)
public class ShadowKDNativeContext
{
	static final String TAG = "engine";

	@RealObject
	KDNativeContext m_Real;

	// The opened assets stay referenced, so that their descriptors are not closed under the caller.
	final List<ParcelFileDescriptor> m_Assets = new ArrayList<ParcelFileDescriptor>();

	@Implementation
	protected int kdPutenvNative(String envvar)
	{
		Log.i(TAG, "putenv " + envvar);
		return 0;
	}

	@Implementation
	protected void kdInitNative(int width, int height, int dpi, String androidID)
	{
		Log.i(TAG, "init " + width + "x" + height + " dpi " + dpi + " id " + androidID);
		// The engine's thread enters the game's main once.
		m_Real.yield();
	}

	@Implementation
	protected boolean kdMainNative(String[] commandline)
	{
		Log.i(TAG, "main " + TextUtils.join(" ", commandline));
		return false;
	}

	@Implementation
	protected void kdShutdownNative()
	{
		Log.i(TAG, "shutdown");
	}

	@Implementation
	protected int kdOpenAssetFd(String filename, long[] params)
	{
		File file = new File(filename);
		try
		{
			ParcelFileDescriptor asset = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
			m_Assets.add(asset);
			params[0] = 0;
			params[1] = file.length();
			return asset.getFd();
		}
		catch(IOException e)
		{
			return -1;
		}
	}

	@Implementation
	protected void kdShowMessageNative(int result)
	{
		Log.i(TAG, "message " + result);
	}
}
