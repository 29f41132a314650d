package com.lanvadex.msdk.api;

// The ZSmultil config: the game's key, the adapter class, the platform server and the game ids it sends.
public class InitBeanmayi {
	public String key, platform, url, gid, site, aid;
	public boolean isexit;
}
