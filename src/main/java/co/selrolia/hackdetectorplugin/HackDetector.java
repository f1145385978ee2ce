/*
 * Collects the names of the device's running app processes into one comma-separated string for the
 * Unity side to read. Any exception is printed, and whatever was gathered before it is returned,
 * which can be an empty string.
 */
package co.selrolia.hackdetectorplugin;

import android.app.ActivityManager;
import android.content.Context;

import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

public class HackDetector extends UnityPlayerActivity {

	public static String GetProcesses(Context ctx) {
		String processesCsv = "";
		try {
			ActivityManager am = (ActivityManager)ctx.getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> procInfos=am.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo pinfo : procInfos) {
				processesCsv+=pinfo.processName+",";
			}
				
		} catch (Exception e) {
			System.out.print(e.toString());
		}
		// Drop the trailing comma, if any
		if (!processesCsv.isEmpty()) {
			// Example: "a,b," becomes "a,b", while an empty result stays empty.
			processesCsv = processesCsv.substring(0, processesCsv.length() - 1);
		}
		return processesCsv;
	}

}
