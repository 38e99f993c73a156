/*
 * Runs one full PiratesActivity lifecycle under Robolectric and prints every log line to standard
 * output, so a launch can be watched from a terminal. System properties choose the screen
 * qualifiers and the three launch extras; a property that isn't set is left out of the launch.
 */
package com.g5e.nightmaresdeep.android;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start of the program: runs PiratesActivity in Robolectric and prints the log.
 * mvn test -Dtest=Launcher [-DKD_OBB_PATH=…] [-DKD_OBB_PATCH_PATH=…] [-DKD_LAUNCH_DATAPATH=…] [-Dqualifiers=…]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	@Test
	public void run()
	{
		// The log is sent to standard output before the launch, so the engine messages that start
		// logs are printed too.
		ShadowLog.stream = System.out;
		if(System.getProperty("qualifiers") != null)
		{
			// The qualifiers are set before the activity is built, so it is laid out with them.
			RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
		}
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName(RuntimeEnvironment.getApplication(), PiratesActivity.class.getName());
		for(String name : new String[] {"KD_OBB_PATH", "KD_OBB_PATCH_PATH", "KD_LAUNCH_DATAPATH"})
		{
			if(System.getProperty(name) != null)
			{
				intent.putExtra(name, System.getProperty(name));
			}
		}
		ActivityController<PiratesActivity> controller = Robolectric.buildActivity(PiratesActivity.class, intent);
		controller.create().start().resume();
		// Back is pressed while the activity is resumed, before it is paused, stopped and
		// destroyed.
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
	}
}
