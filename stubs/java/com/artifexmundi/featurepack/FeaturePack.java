package com.artifexmundi.featurepack;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.g5e.KDNativeContext;

/**
 * Stand-in for the publisher's feature pack, which is outside code that can't be had. It creates
 * the activity's KDNativeContext, starts and stops it, and logs the rest.
 */
public class FeaturePack
{
	static final String TAG = "FeaturePack";

	final KDNativeContext m_Context;

	public FeaturePack(Activity activity)
	{
		m_Context = new KDNativeContext(activity);
	}

	public void start()
	{
		Log.i(TAG, "start");
		m_Context.start();
	}

	public void stop()
	{
		Log.i(TAG, "stop");
		m_Context.stop();
	}

	public void pause()
	{
		Log.i(TAG, "pause");
	}

	public void resume()
	{
		Log.i(TAG, "resume");
	}

	public void destroy()
	{
		Log.i(TAG, "destroy");
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data)
	{
		Log.i(TAG, "authorizeCallback " + requestCode + " " + resultCode + " " + data);
	}
}
