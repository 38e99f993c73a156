package com.g5e;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for NativeActivity's native code loading, which Robolectric can't run: onCreate runs
 * Activity's own onCreate and loads no native code.
 */
@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity
{
	@RealObject
	NativeActivity m_Real;

	@Implementation
	protected void onCreate(Bundle savedInstanceState)
	{
		Shadow.directlyOn(m_Real, Activity.class, "onCreate", ClassParameter.from(Bundle.class, savedInstanceState));
	}
}
