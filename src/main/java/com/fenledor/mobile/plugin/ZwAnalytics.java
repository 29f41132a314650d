/*
 * Holds one ZwAnalytics instance, created lazily by getInstance and then reused.
 */
package com.fenledor.mobile.plugin;

public class ZwAnalytics {

	private static ZwAnalytics instance;
    public static ZwAnalytics getInstance(){
    	if(instance==null){
    		instance = new ZwAnalytics();
    	}
    	return instance;
    }
}
