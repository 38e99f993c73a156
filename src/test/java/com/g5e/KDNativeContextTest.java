/*
 * Checks what KDNativeContext hands the engine when a PiratesActivity launch starts it:
 * environment entries, display size and density, and the command line. The screen qualifiers on
 * the class give 640 by 360 dp at xhdpi, that is 1280x720 pixels at 320 dpi. The tests vary the
 * launch extras, the device model and the qualifiers to see which of them change the result.
 */
package com.g5e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.g5e.nightmaresdeep.android.PiratesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-xhdpi")
public class KDNativeContextTest
{
	// Launches PiratesActivity, whose feature pack starts the context, and returns what the engine was handed.
	static List<String> launch(Intent intent)
	{
		ShadowLog.clear();
		// Only create and start run; start reaches the context through the feature pack.
		Robolectric.buildActivity(PiratesActivity.class, intent).create().start();
		return KDNativeContextCallsTest.engineMessages();
	}

	static String commandLine()
	{
		List<String> engine = launch(null);
		// The command line is always the last message the engine gets.
		return engine.get(engine.size() - 1);
	}

	@Test
	public void startHandsTheEngineItsPathsDisplayAndCommandLine() throws Exception
	{
		File obb = File.createTempFile("main", ".obb");
		Intent intent = new Intent().putExtra("KD_OBB_PATH", obb.getPath()).putExtra("KD_LAUNCH_DATAPATH", "/sdcard/game");
		List<String> engine = launch(intent);
		String app = RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir;
		String files = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
		String cache = RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
		// The OBB and APK paths get a /native prefix, while the launch data path passes through
		// unchanged; the Android ID shows as null.
		assertEquals("[putenv KD_OBB_PATH=/native" + obb.getPath() + ", putenv KD_APK_PATH=/native" + app
				+ ", putenv KD_APP_PATH=/sdcard/game, putenv KD_DATA_PATH=" + files + ", putenv KD_CACHE_PATH=" + cache
				+ ", init 1280x720 dpi 320 id null, main com.g5e.nightmaresdeep.android -2x]", engine.toString());
	}

	@Test
	public void retinaFlagFollowsScreenAndBenchmark()
	{
		// The default model is "robolectric", which has no score, and it still gets -2x on this
		// 1280x720 screen.
		assertEquals("main com.g5e.nightmaresdeep.android -2x", commandLine());
		ShadowBuild.setModel("Nexus One");
		assertEquals("main com.g5e.nightmaresdeep.android -2x", commandLine());
		// "Nexus One" (score 1000) keeps -2x, but "HTC Wildfire" (score 528) loses it.
		ShadowBuild.setModel("HTC Wildfire");
		assertEquals("main com.g5e.nightmaresdeep.android", commandLine());
		ShadowBuild.setModel("robolectric");
		// On a 640x480 mdpi screen, a model with no score gets no -2x.
		RuntimeEnvironment.setQualifiers("w640dp-h480dp-mdpi");
		assertEquals("main com.g5e.nightmaresdeep.android", commandLine());
	}

	@Test
	public void unreadableObbStopsTheStart()
	{
		try
		{
			// A patch OBB that can't be read stops start with an Error naming the path.
			launch(new Intent().putExtra("KD_OBB_PATCH_PATH", "/missing/patch.obb"));
			fail();
		}
		catch(Error e)
		{
			assertEquals("can't read /missing/patch.obb", e.getMessage());
		}
	}
}
