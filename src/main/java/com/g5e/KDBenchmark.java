package com.g5e;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Scores are looked up by exact model name; a model not listed gives null.
 */
class KDBenchmark
{
	// Stands for the running device, whose score is looked up by its model name.
	static final String SELF = "self";

	// Device scores: cores times CPU MHz.
	static final Map<String, Integer> SCORES = new HashMap<String, Integer>();
	static
	{
		// One 800 MHz core scores 1 * 800 = 800.
		SCORES.put("iphone4", 1 * 800);
		SCORES.put("Nexus One", 1 * 1000);
		SCORES.put("HTC Wildfire", 1 * 528);
	}

	// Returns null when there is no score for the device.
	Integer get(String name)
	{
		return SCORES.get(SELF.equals(name) ? Build.MODEL : name);
	}
}
