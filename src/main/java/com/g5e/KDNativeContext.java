/*
 * Bridges an Android activity and a native engine through JNI. The constructor builds a command
 * line once. start() publishes paths as environment variables through kdPutenvNative before
 * calling kdInitNative, and yield() hands that command line to kdMainNative. The remaining methods
 * serve paths, URLs, locale, message boxes and screen-on state, and create windows, stores and
 * other sub-systems. The activity in m_Activity is the state they all share. A lazily built
 * MainLayout overlays views on that activity: it attaches itself when its first child arrives and
 * detaches when its last child leaves.
 */
package com.g5e;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NativeActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import com.fiksu.asotracking.FiksuTrackingManager;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KDNativeContext
{
	/**
	 * Id given to every window made by kdCreateWindow.
	 */
	protected static final int MAIN_VIEW_ID = 0;

	final Activity m_Activity;
	/**
	 * Arguments passed to kdMainNative: the package name first, then "-2x" only when the display
	 * is large enough and the benchmark does not rule it out.
	 */
	final String[]   m_CommandLine;
	
	public KDNativeContext(Activity activity)
	{
		m_Activity = activity;
		
		List<String> commandline = new ArrayList<String>();
		commandline.add(m_Activity.getPackageName());
		{
			boolean retina = false;
	
			DisplayMetrics display = KDUtils.getDisplayMetrics(m_Activity);
			// Uses raw pixel sizes, so orientation at construction matters. For example, 1280x720
			// and 800x480 both add "-2x", but 480x800 does not, because its width is below 720.
			if (display.widthPixels >= 720 && display.heightPixels >= 480)
			{
				retina = true;
				commandline.add("-2x");
			}
			if(retina)
			{
				// drop the high resolution mode on devices slower than the reference device
				KDBenchmark benchmark = new KDBenchmark();
				final Integer benchmarkResult = benchmark.get(KDBenchmark.SELF);
				final Integer apple4Result = benchmark.get("iphone4");
				// If either score is missing, "-2x" stays on the command line.
				if(benchmarkResult != null && apple4Result != null)
				{
					if(benchmarkResult.intValue() < apple4Result.intValue())
					{
						commandline.remove("-2x");
					}
				}
			}
		}
		m_CommandLine = commandline.toArray(new String[commandline.size()]);
	}
	

	/**
	 * Must run before yield(), because the environment variables and kdInitNative are set up here.
	 * An unreadable OBB path throws Error at this point instead of being handed to native code.
	 */
	public void start()
	{
		Intent intent = m_Activity.getIntent();
		if(intent != null)
		{
			if (intent.hasExtra("KD_OBB_PATH"))
			{
				String obbPath = intent.getExtras().get("KD_OBB_PATH").toString();
				if(!new File(obbPath).canRead())
				{
					throw new Error("can't read "+obbPath);
				}
				// The absolute path gets a "/native" prefix, so /mnt/sdcard/main.obb becomes
				// /native/mnt/sdcard/main.obb. The APK path gets the same prefix, but the data and
				// cache paths do not.
				kdPutenvNative("KD_OBB_PATH=/native"+obbPath);
			}

			if (intent.hasExtra("KD_OBB_PATCH_PATH"))
			{
				String obbPath = intent.getExtras().get("KD_OBB_PATCH_PATH").toString();
				if(!new File(obbPath).canRead())
				{
					throw new Error("can't read "+obbPath);
				}
				kdPutenvNative("KD_OBB_PATCH_PATH=/native"+obbPath);
			}
		}
		
		// apk path
		kdPutenvNative("KD_APK_PATH=/native"+m_Activity.getApplicationInfo().sourceDir);
		
		// important paths
		kdPutenvNative("KD_APP_PATH="+kdGetExternalDataPath());
		kdPutenvNative("KD_DATA_PATH="+kdGetInternalDataPath());
		kdPutenvNative("KD_CACHE_PATH="+kdGetInternalCachePath());
		
		DisplayMetrics display = KDUtils.getDisplayMetrics(m_Activity);
		// The dpi is the average of the two axes. The cast covers the sum and integer division
		// then halves it: 320.6+319.6=640.2 gives 640, then 320.
		kdInitNative(display.widthPixels,
					 display.heightPixels,
					 (int)(display.xdpi+display.ydpi)/2,
					 Settings.Secure.getString(m_Activity.getContentResolver(), Settings.Secure.ANDROID_ID));
	}
	
	public void stop()
	{
		kdShutdownNative();
	}
	
	/**
	 * Makes one call into the native main with the same command line each time; the boolean comes
	 * straight from native code.
	 */
	boolean yield()
	{
		return kdMainNative(m_CommandLine);
	}
	
	
	native boolean kdMainNative(String[] commandline);
	native void    kdInitNative(int width, int height, int dpi, String androidID);
	native void    kdShutdownNative();
	native int     kdOpenAssetFd(String filename, long[] params);
	native void    kdLowMemNative();
	native int     kdPutenvNative(String envvar);
	
	native void    kdShowMessageNative(int result);
	
	native void    kdPauseNative();
	native void    kdResumeNative();
	native int     kdEventsPendingNative();
	


	/**
	 * kdOpenAssetFd fills params with the start offset and the length within the file, and returns
	 * -1 when the asset is not found. The raw fd is wrapped by KDUtils.adoptParcelFd.
	 */
	AssetFileDescriptor openAssetFd(String name) throws IOException
	{
		long[] params = new long[2];
		int fd = kdOpenAssetFd(name, params);
		if(-1 == fd)
		{
			throw new FileNotFoundException("Asset file: " + name);
		}
		return new AssetFileDescriptor(KDUtils.adoptParcelFd(fd), params[0], params[1]);
	}
	
	String kdGetInternalDataPath()
	{
		String result;
		// If getFilesDir throws, the path is built by hand, e.g. /data/data/<package>/files/.
		// Unlike the first branch, this one ends with a slash.
		try
		{
			result = m_Activity.getFilesDir().getAbsolutePath();
		}
		catch(Throwable e)
		{
			result = Environment.getDataDirectory().getAbsolutePath()+"/data/"+m_Activity.getPackageName()+"/files/";
		}
		return result;
	}
	
	/**
	 * Same fallback pattern as kdGetInternalDataPath, with cache in place of files.
	 */
	String kdGetInternalCachePath()
	{
		String result;
		try
		{
			result = m_Activity.getCacheDir().getAbsolutePath();
		}
		catch(Throwable e)
		{
			result = Environment.getDataDirectory().getAbsolutePath()+"/data/"+m_Activity.getPackageName()+"/cache/";
		}
		return result;
	}
	
	@TargetApi(Build.VERSION_CODES.FROYO)
	String kdGetExternalDataPath()
	{
		String result;
		Intent intent = m_Activity.getIntent();
		// A KD_LAUNCH_DATAPATH launch extra overrides the external directory entirely.
		if(intent!=null && intent.hasExtra("KD_LAUNCH_DATAPATH"))
		{
			result = intent.getExtras().get("KD_LAUNCH_DATAPATH").toString();
		}
		else
		{
			// getExternalFilesDir can return null when external storage is unavailable. The
			// resulting NullPointerException is caught by the Throwable handler, and the path is
			// then built from the storage root.
			try
			{
				result = m_Activity.getExternalFilesDir(null).getAbsolutePath();
			}
			catch(Throwable e)
			{
				result = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+m_Activity.getPackageName()+"/files/";
			}
		}
		return result;
	}
	
	/**
	 * Returns 0 when an activity was started for the URL and -1 on any exception, such as no app
	 * handling the intent.
	 */
	int kdOpenURL(String url)
	{
		int result = 0;
		try
		{
			m_Activity.startActivity(KDUtils.intentForURL(url));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			result = -1;
		}
		return result;
	}

	String kdGetenv(String envvar)
	{
		return KDUtils.getMetaDataString(m_Activity,envvar);
	}
	
	String kdGetLocale()
	{
		return Locale.getDefault().toString();
	}
	
	
	
	/**
	 * Returns at once: the dialog is built on the UI thread, and the choice reaches native code
	 * later through kdShowMessageNative. At most three buttons are used, and any extra entries are
	 * ignored.
	 */
	void kdShowMessage(final String title, final String message, final String buttons[])
	{
		KDUtils.runOnUiThread(new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run()
			{
				// Shared flag that keeps the result to a single report. dismiss() in onClick also
				// fires onDismiss, which must not report -1 after a button was chosen.
				final boolean[] reported = new boolean[]{false};
				
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						if(!reported[0])
						{
							// Maps the platform button constants to indexes in buttons: positive
							// (-1) gives 0, negative (-2) gives 1 and neutral (-3) gives 2.
							kdShowMessageNative(-(which+1));
							reported[0] = true;
							dialog.dismiss();
						}
					}
				};
				
				AlertDialog alert = new AlertDialog.Builder(m_Activity).create();
				alert.setTitle(title);
				alert.setMessage(message);
				alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog)
					{
						if(!reported[0])
						{
							// A dismissal with no button press, such as a cancel by the back key,
							// reports -1.
							kdShowMessageNative(-1);
							reported[0] = true;
						}
					}
				});


				if(buttons!=null)
				{
					if(buttons.length > 0)
					{
						alert.setButton(DialogInterface.BUTTON_POSITIVE, buttons[0], listener);
					}
					if(buttons.length > 1)
					{
						alert.setButton(DialogInterface.BUTTON_NEGATIVE, buttons[1], listener);
					}
					if(buttons.length > 2)
					{
						alert.setButton(DialogInterface.BUTTON_NEUTRAL, buttons[2], listener);
					}
				}
				alert.show();
			}
		});
	}

	
	private AbsoluteLayout m_MainLayout;
	/**
	 * Created on the first call and reused afterwards; it is not attached to any window until a
	 * child is added.
	 */
	AbsoluteLayout kdGetMainLayout()
	{
		if(m_MainLayout == null)
		{
			m_MainLayout = new MainLayout(m_Activity);
		}
		return m_MainLayout;
	}


	/**
	 * Overlay container that listens to its own hierarchy changes, so it is attached only while it
	 * holds children.
	 */
	class MainLayout extends AbsoluteLayout implements ViewGroup.OnHierarchyChangeListener
	{
		final boolean isNativeActivity;
		public MainLayout(Context context)
		{
			super(context);
			// The Gingerbread check comes before the instanceof test so that NativeActivity is only
			// referenced where it exists.
			isNativeActivity = (Build.VERSION_CODES.GINGERBREAD <= Build.VERSION.SDK_INT) && (m_Activity instanceof NativeActivity);
			setOnHierarchyChangeListener(this);
		}

		@TargetApi(Build.VERSION_CODES.GINGERBREAD)
		@Override
		public boolean dispatchKeyEvent(KeyEvent event)
		{
			if(!event.isSystem()) // system keys are forwarded to the activity or the previously focused view, others are handled here.
			{
				return super.dispatchKeyEvent(event);
			}

			// With neither a native activity nor a remembered focus, system keys return false and
			// stay unhandled here.
			boolean result = false;
			if(isNativeActivity)
			{
				// In the native-activity case the layout sits in its own dialog window, so system
				// keys are passed back to the activity explicitly.
				result = ((NativeActivity)getContext()).dispatchKeyEvent(event);
			}
			else if(m_layoutFocus != null)
			{
				result = m_layoutFocus.dispatchKeyEvent(event);
			}
			return result;
		}

		Dialog m_layoutHost;
		View m_layoutFocus;
		@Override
		public void onChildViewAdded(View parent, View child)
		{
			// Only the first child attaches the layout; later children are added to it in place.
			if(getChildCount()==1)
			{
				if(isNativeActivity)
				{
					// The dialog is full-screen, translucent and cannot be cancelled. The layout
					// becomes its content in onCreate, which runs when show() is called.
					m_layoutHost = new Dialog(m_Activity,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
					{
						@Override
						protected void onCreate(Bundle savedInstanceState)
						{
							super.onCreate(savedInstanceState);
							this.requestWindowFeature(Window.FEATURE_NO_TITLE);
							this.setCancelable(false);
								
							addContentView(MainLayout.this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,Gravity.CENTER|Gravity.FILL));
						}
					};
					m_layoutHost.show();
				}
				else
				{
					// Focus is captured before the overlay is added, so system keys can later go
					// to the view that held it.
					m_layoutFocus = m_Activity.getCurrentFocus();
					m_Activity.addContentView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,Gravity.CENTER|Gravity.FILL));
				}
			}
		}
		@Override
		public void onChildViewRemoved(View parent, View child)
		{
			// The child has already left when this runs, so a count of 0 means the last child is
			// gone. This is the point where the layout detaches itself and closes its host dialog.
			if(getChildCount()==0)
			{
				ViewGroup p = (ViewGroup)getParent();
				if(p != null)
				{
					p.removeView(this);
				}

				if(m_layoutHost != null)
				{
					m_layoutHost.dismiss();
					// Cleared so that the next first child builds a new dialog.
					m_layoutHost = null;
				}
			}
		}
	}

	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//
	//  NATIVE SUB-SYSTEM FACTORIES SECTION - create sub-system native context objects
	//
	//
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	KDNativeWindow kdCreateWindow(int nativeWindow)
	{
		KDNativeWindow window = new KDNativeWindow(m_Activity, nativeWindow);
		window.setId(MAIN_VIEW_ID);
		return window;
	}
	KDNativeWebWindow kdCreateWebWindow(int nativeWindow)
	{
		return new KDNativeWebWindow(m_Activity, nativeWindow);
	}
	KDNativeVideoWindow kdCreateVideoWindow(int nativeWindow)
	{
		return new KDNativeVideoWindow(this, nativeWindow);
	}
	void kdWebWindowFlushCache()
	{
		KDNativeWebWindow.flushCache(m_Activity);
	}
	
	KDNativeStore kdCreateStore(int nativeHandle, String publicKey)
	{
		return KDNativeStore.create(this, nativeHandle, publicKey);
	}
	KDNativeFacebook kdCreateFacebook(int nativeHandle, String appId)
	{
		return new KDNativeFacebook(m_Activity, nativeHandle, appId);
	}
	KDNativeNotification kdCreateNotification(int nativeHandle)
	{
		return new KDNativeNotification(m_Activity, nativeHandle);
	}
	
	boolean kdGetIdleTimerState()
	{
		// True means the screen may turn off, because the keep-screen-on flag is clear.
		return (0 == (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON & m_Activity.getWindow().getAttributes().flags));
	}
	/**
	 * Inverse of kdGetIdleTimerState: true clears keep-screen-on and false sets it.
	 */
	void kdSetIdleTimerState(boolean value)
	{
		if(value)
		{
			m_Activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		else
		{
			m_Activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	Object[] kdQueryScheduledNotifications()
	{
		return KDNativeNotification.queryScheduledNotifications(m_Activity);
	}
	
	Class<FlurryAgent> kdGetFlurryAgentClass()
	{
		return FlurryAgent.class;
	}
	Class<FiksuTrackingManager> kdGetFiksuAgentClass()
	{
		return FiksuTrackingManager.class;
	}


	/**
	 * Builds a class name from this class's package, com.g5e. subPackName is appended with no dot
	 * added, so it must begin with one: ".x" and "Y" give com.g5e.x.Y, while null gives com.g5e.Y.
	 * Throws ClassNotFoundException if no such class loads.
	 */
	static Class<?> kdGetSubPackageClass(String subPackName, String clazzName) throws ClassNotFoundException
	{
		String prefix = KDNativeContext.class.getName();
		prefix = prefix.substring(0,prefix.lastIndexOf('.'));
		if(subPackName!=null)
		{
			prefix += subPackName;
		}
		return Class.forName(prefix+"."+clazzName);
	}
	
	
	/**
	 * Checked in order, and the first suffix found anywhere in the package name wins.
	 */
	static final String KNOWN_STORE_SUFFIXES[] = new String[] {".amzn",".nook",".smsn", ".chmb", ".tstr"};
	
	/**
	 * A package name containing ".nook" loads com.g5e.nook.<name>. A package with none of the
	 * listed suffixes loads com.g5e.<name>.
	 */
	Class<?> kdGetStoreClass(String name) throws ClassNotFoundException
	{
		String suffix = null;
		String packName = m_Activity.getPackageName();
		for(String s : KNOWN_STORE_SUFFIXES)
		{
			if(packName.contains(s))
			{
				suffix = s;
				break;
			}
		}
		return kdGetSubPackageClass(suffix,name);
	}
}
