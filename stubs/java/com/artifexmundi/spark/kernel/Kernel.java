package com.artifexmundi.spark.kernel;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the engine kernel, which is outside code that can't be had: it logs each call.
 */
public class Kernel
{
	static final String TAG = "Kernel";

	public Kernel(Activity activity)
	{
	}

	public void start()
	{
		Log.i(TAG, "start");
	}

	public void stop()
	{
		Log.i(TAG, "stop");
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
}
