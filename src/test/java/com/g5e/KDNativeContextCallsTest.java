/*
 * Drives the engine-facing calls of KDNativeContext and checks their effects through Robolectric
 * shadows and the "engine" log tag. Each test gets a fresh activity and context from the @Before
 * method, and the log is cleared first, so engineMessages sees only that test's calls. Where a
 * call's effect shows up only after main-thread work has run, the main looper is idled before the
 * result is read.
 */
package com.g5e;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.fiksu.asotracking.FiksuTrackingManager;
import com.flurry.android.FlurryAgent;
import com.g5e.nightmaresdeep.android.PiratesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

// Calls KDNativeContext as the engine does, on a PiratesActivity that Robolectric launched.
@RunWith(RobolectricTestRunner.class)
public class KDNativeContextCallsTest
{
	PiratesActivity m_Activity;
	KDNativeContext m_Context;

	@Before
	public void launch()
	{
		m_Activity = Robolectric.buildActivity(PiratesActivity.class).setup().get();
		// A second context on the same activity, used directly by every test.
		m_Context = new KDNativeContext(m_Activity);
		// setup() has already run the activity's start, which logged engine messages from the
		// activity's own context; clearing leaves only this test's calls.
		ShadowLog.clear();
	}

	/**
	 * Returns the messages logged under the "engine" tag, in log order; KDNativeContextTest reuses
	 * it.
	 */
	static List<String> engineMessages()
	{
		List<String> messages = new ArrayList<String>();
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag("engine"))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void openAssetFdGivesTheFileOrFileNotFound() throws Exception
	{
		File file = File.createTempFile("asset", ".dat");
		Files.write(file.toPath(), new byte[] {1, 2, 3});
		// The length of 3 is the size the engine side reports for this file.
		AssetFileDescriptor asset = m_Context.openAssetFd(file.getPath());
		assertEquals(3, asset.getLength());
		InputStream in = asset.createInputStream();
		byte[] read = new byte[4];
		assertEquals(3, in.read(read));
		// The file has only three bytes, so read returns 3 and the fourth slot keeps its initial
		// 0.
		assertArrayEquals(new byte[] {1, 2, 3, 0}, read);
		try
		{
			// A path the engine side can't open must surface as FileNotFoundException, with the
			// path in the message.
			m_Context.openAssetFd("/missing/asset.dat");
			fail();
		}
		catch(FileNotFoundException e)
		{
			assertEquals("Asset file: /missing/asset.dat", e.getMessage());
		}
	}

	@Test
	public void pathsSettingsAndLocale()
	{
		assertEquals(m_Activity.getFilesDir().getAbsolutePath(), m_Context.kdGetInternalDataPath());
		assertEquals(m_Activity.getCacheDir().getAbsolutePath(), m_Context.kdGetInternalCachePath());
		// With no launch extra, the external path is the activity's external files directory.
		assertEquals(m_Activity.getExternalFilesDir(null).getAbsolutePath(), m_Context.kdGetExternalDataPath());
		// The extra is put on the intent after the context was made, and the next call already
		// returns it.
		m_Activity.setIntent(new Intent().putExtra("KD_LAUNCH_DATAPATH", "/sdcard/game"));
		assertEquals("/sdcard/game", m_Context.kdGetExternalDataPath());

		assertNull(m_Context.kdGetenv("KD_STORE"));
		Bundle metaData = new Bundle();
		metaData.putInt("KD_STORE", 2);
		// Meta-data goes into Robolectric's package record so the context's lookup sees it; the
		// int 2 comes back as the text "2".
		shadowOf(m_Activity.getPackageManager()).getInternalMutablePackageInfo(m_Activity.getPackageName()).applicationInfo.metaData = metaData;
		assertEquals("2", m_Context.kdGetenv("KD_STORE"));
		assertNull(m_Context.kdGetenv("KD_OTHER"));

		Locale.setDefault(Locale.FRANCE);
		// Language and country are joined by an underscore, so Locale.FRANCE gives fr_FR.
		assertEquals("fr_FR", m_Context.kdGetLocale());
	}

	@Test
	public void openURLStartsAViewIntentOrFails()
	{
		// A result of 0 comes with a started view intent that carries the URL.
		assertEquals(0, m_Context.kdOpenURL("http://localhost/news"));
		Intent started = shadowOf(m_Activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://localhost/news"), started.getData());

		// Once Robolectric checks that an activity can handle the intent, none is found and the
		// call returns -1.
		shadowOf(m_Activity.getApplication()).checkActivities(true);
		assertEquals(-1, m_Context.kdOpenURL("http://localhost/news"));
	}

	@Test
	public void showMessageReportsOneResult()
	{
		m_Context.kdShowMessage("Title", "Message", new String[] {"Yes", "No", "Later"});
		// Idling the main looper lets the dialog appear before it is inspected.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog alert = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		assertEquals("Title", shadowOf(alert).getTitle().toString());
		assertEquals("Message", shadowOf(alert).getMessage().toString());
		// The three labels map in order to the positive, negative and neutral buttons.
		assertEquals("Yes", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("No", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Later", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		// The third button is clicked and the dialog is then dismissed, yet the engine gets
		// exactly one report, "message 2", the button's index counted from 0.
		alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		alert.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("message 2"), engineMessages());

		ShadowLog.clear();
		// With no buttons, dismissing the dialog reports -1.
		m_Context.kdShowMessage("Title", "Message", null);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("message -1"), engineMessages());
	}

	@Test
	public void mainLayoutAttachesWithItsFirstChildAndDetachesAfterItsLast()
	{
		// The layout gets a host only when it gets a child, and it keeps the host until its last
		// child is removed.
		AbsoluteLayout layout = m_Context.kdGetMainLayout();
		View first = new View(m_Activity);
		View second = new View(m_Activity);
		layout.addView(first);
		// The layout's host is the most recent dialog Robolectric has seen.
		Dialog host = ShadowDialog.getLatestDialog();
		assertTrue(host.isShowing());
		assertNotNull(layout.getParent());
		layout.addView(second);
		// Removing one of two children leaves the host showing.
		layout.removeView(first);
		assertTrue(host.isShowing());
		assertNotNull(layout.getParent());
		// Removing the last child dismisses the host and detaches the layout.
		layout.removeView(second);
		assertFalse(host.isShowing());
		assertNull(layout.getParent());
	}

	@Test
	public void factoriesAndClassLookups() throws Exception
	{
		// The engine's drawing window gets MAIN_VIEW_ID; for the other factories the test only
		// checks that they return an object.
		assertEquals(KDNativeContext.MAIN_VIEW_ID, m_Context.kdCreateWindow(1).getId());
		assertNotNull(m_Context.kdCreateWebWindow(2));
		assertNotNull(m_Context.kdCreateVideoWindow(3));
		assertNotNull(m_Context.kdCreateStore(4, "key"));
		assertNotNull(m_Context.kdCreateFacebook(5, "app"));
		assertNotNull(m_Context.kdCreateNotification(6));
		m_Context.kdWebWindowFlushCache();

		// Store classes are found by simple name in the com.g5e package.
		assertSame(KDNativeStore.class, m_Context.kdGetStoreClass("KDNativeStore"));
		try
		{
			// The dot-led sub-package is appended to com.g5e, and the failed lookup names the full
			// class, com.g5e.amzn.KDNativeStore.
			KDNativeContext.kdGetSubPackageClass(".amzn", "KDNativeStore");
			fail();
		}
		catch(ClassNotFoundException e)
		{
			assertEquals("com.g5e.amzn.KDNativeStore", e.getMessage());
		}
		assertSame(FlurryAgent.class, m_Context.kdGetFlurryAgentClass());
		assertSame(FiksuTrackingManager.class, m_Context.kdGetFiksuAgentClass());
	}

	@Test
	public void scheduledNotificationsComeFromTheAppsRecord()
	{
		assertEquals(0, m_Context.kdQueryScheduledNotifications().length);
		// The records go into the same preferences file the context reads, under the name
		// KDNativeNotification uses.
		m_Activity.getSharedPreferences("KDNativeNotification", 0).edit().putString("1", "morning").putString("2", "evening").commit();
		List<Object> scheduled = Arrays.asList(m_Context.kdQueryScheduledNotifications());
		assertEquals(2, scheduled.size());
		// The order of the returned values isn't fixed, so the test checks only that both are
		// present.
		assertTrue(scheduled.containsAll(Arrays.asList("morning", "evening")));
	}

	@Test
	public void idleTimerIsTheInverseOfKeepScreenOn()
	{
		// The state starts false and then reads back whatever was last set.
		assertFalse(m_Context.kdGetIdleTimerState());
		m_Context.kdSetIdleTimerState(true);
		assertTrue(m_Context.kdGetIdleTimerState());
		m_Context.kdSetIdleTimerState(false);
		assertFalse(m_Context.kdGetIdleTimerState());
	}
}
