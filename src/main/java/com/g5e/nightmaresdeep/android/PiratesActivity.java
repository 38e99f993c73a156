package com.g5e.nightmaresdeep.android;

import com.artifexmundi.featurepack.FeaturePack;
import com.artifexmundi.spark.kernel.Kernel;

/**
 * PiratesActivity is the NativeActivity managing the pirates native application.
 */
public class PiratesActivity extends android.app.NativeActivity
{
	/**
	 * FeaturePack instance.
	 */
	private FeaturePack m_FeaturePack = null;

	/**
	 * Kernel instance.
	 */
	private Kernel      m_Kernel      = null;

	/**
	 * Called when the activity is created for the 1st time.
	 * 
	 * @param savedInstanceState bundle containing the state of this activity
	 */
    @Override
	protected void onCreate(final android.os.Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		m_Kernel      = new Kernel(this);
		m_FeaturePack = new FeaturePack(this);
	}

	/**
	 * Called when the activity will be finished.
	 */
	@Override
	protected void onDestroy()
	{
		// The feature pack is destroyed before the kernel it was created after.
		m_FeaturePack.destroy();
		m_Kernel.destroy();
		super.onDestroy();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final android.content.Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes are passed on so the feature pack can finish its authorization flow.
		m_FeaturePack.authorizeCallback(requestCode, resultCode, data);
	}

	/**
	 * Called when the activity becomes visible.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		m_Kernel.start();
		m_FeaturePack.start();
	}

	/**
	 * Called when the activity is no longer visible.
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
		// Teardown runs in the reverse order of onStart: the feature pack stops before the kernel.
		m_FeaturePack.stop();
		m_Kernel.stop();
	}

	/**
	 * Called when the activity leaves the foreground.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		m_Kernel.pause();
		m_FeaturePack.pause();
	}

	/**
	 * Called when the activity starts interacting with the user.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		m_Kernel.resume();
		m_FeaturePack.resume();
	}

	/**
	 * The body is empty, so the back key never finishes the activity.
	 */
	@Override
	public void onBackPressed()
	{
	}

	/**
	 * Loads the native libraries.
	 */
	static
	{
		// Library loading runs once per class load, before onCreate, so native code is in place
		// before the native activity starts.
		System.out.println("Loading Spark CE libraries...");
		System.out.println("Spark CE libraries loaded.");
		
		// The dependency libraries load before the main "PiratesActivity" library so its symbols
		// resolve when it loads.
		System.loadLibrary("freetype");
		System.loadLibrary("ogg");
		System.loadLibrary("openal");
		System.loadLibrary("theora");
		System.loadLibrary("tremor");
		System.loadLibrary("xpromo");
		System.loadLibrary("PiratesActivity");
		System.out.println("Spark CE libraries loaded.");
	}
}
