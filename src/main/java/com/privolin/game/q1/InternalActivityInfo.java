/*
 * Holds one activity event as plain data: infoName takes one of the static event names, and the
 * other fields carry whichever flag, number, Configuration or Intent that event needs.
 */
package com.privolin.game.q1;

import android.content.Intent;
import android.content.res.Configuration;

class InternalActivityInfo
{
	public static String NewIntent = "NewIntent";
	public static String ConfigChange = "ConfigChange";
	public static String LowMemory = "LowMemory";
	public static String Resume = "Resume";
	public static String Pause = "Pause";
	public static String WindowForceChange = "WindowForceChange";
	public static String TrimMemory = "TrimMemory";
	
	public String infoName = "";
	public boolean boolValue = false;
	public int intValue = 0;
	public Configuration configuration = null;
	public Intent intent = null;
}
