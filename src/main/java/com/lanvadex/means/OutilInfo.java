/*
 * Supplies device values under the platform's names by delegating to the channel utilities, and
 * finds a local IPv4 address by scanning the network interfaces.
 */
package com.lanvadex.means;

import android.content.Context;

import com.fenledor.mobile.util.DeviceUtil;
import com.fenledor.mobile.util.GUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

// Device details; the channel SDK's DeviceUtil/GUtils do the work.
public class OutilInfo {
	/**
	 * Returns the ANDROID_ID through DeviceUtil.
	 */
	public String getZsandroidid(Context c) { return DeviceUtil.getIMEI(c); }
	public String getZsdevtye() { return DeviceUtil.getBrand(); }
	public String getZsdev() { return DeviceUtil.getModel(); }
	public String getZsscreen(Context c) { return GUtils.getScreenDpi(c); }
	public String getNm(Context c) { return GUtils.NetworkType(c); }

	public String getZsip() {
		try {
			// The first non-loopback IPv4 address wins, in the order the interfaces are listed; if
			// none is found or an exception occurs, the result is 127.0.0.1.
			for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces()))
				for (InetAddress a : Collections.list(n.getInetAddresses()))
					if (!a.isLoopbackAddress() && a instanceof Inet4Address) return a.getHostAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "127.0.0.1";
	}
}
