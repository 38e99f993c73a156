/*
 * Stateless static helpers that each wrap one Android service for the rest of the package; a
 * failed meta-data lookup comes back as null, not an exception.
 */
package com.g5e;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;

class KDUtils
{
	static DisplayMetrics getDisplayMetrics(Activity activity)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	static ParcelFileDescriptor adoptParcelFd(int fd)
	{
		// The returned descriptor takes ownership of fd, so closing it closes fd and the caller
		// must not close fd again.
		return ParcelFileDescriptor.adoptFd(fd);
	}

	static Intent intentForURL(String url)
	{
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	static String getMetaDataString(Activity activity, String name)
	{
		try
		{
			Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// Any meta-data type is turned into text, so an int entry 2 comes back as "2"; a
			// missing bundle or key gives null.
			Object value = (metaData == null) ? null : metaData.get(name);
			return (value == null) ? null : value.toString();
		}
		catch(PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}

	static void runOnUiThread(Runnable runnable)
	{
		// Always queues the runnable, even when called on the main thread, so it runs later and
		// not inside this call.
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
