/*
 * Checks that PiratesActivity keeps the screen on and passes each lifecycle step and activity
 * result to the kernel and the feature pack. The calls are read back from the two log tags in the
 * order they happened.
 */
package com.g5e.nightmaresdeep.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PiratesActivityTest
{
	@Test
	public void lifecycleReachesKernelAndFeaturePackInOrder()
	{
		ActivityController<PiratesActivity> controller = Robolectric.buildActivity(PiratesActivity.class).create();
		PiratesActivity activity = controller.get();
		// FLAG_KEEP_SCREEN_ON is already set once create has run.
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		controller.start().resume();
		activity.onBackPressed();
		// Pressing back does not finish the activity.
		assertFalse(activity.isFinishing());
		// The result reaches only the feature pack, as authorizeCallback; RESULT_OK shows as -1.
		activity.onActivityResult(7, Activity.RESULT_OK, null);
		controller.pause().stop().destroy();

		List<String> calls = new ArrayList<String>();
		for(ShadowLog.LogItem item : ShadowLog.getLogs())
		{
			if(item.tag.equals("Kernel") || item.tag.equals("FeaturePack"))
			{
				calls.add(item.tag + " " + item.msg);
			}
		}
		// The order depends on the step: the kernel goes first on start, resume and pause, and the
		// feature pack goes first on stop and destroy.
		assertEquals("[Kernel start, FeaturePack start, Kernel resume, FeaturePack resume,"
				+ " FeaturePack authorizeCallback 7 -1 null, Kernel pause, FeaturePack pause,"
				+ " FeaturePack stop, Kernel stop, FeaturePack destroy, Kernel destroy]", calls.toString());
	}
}
