/*
 * Holds one ZwDownload instance, created lazily by getInstance and then reused.
 */
package com.fenledor.mobile.plugin;

public class ZwDownload {
	  
	private static ZwDownload instance;
    public static ZwDownload getInstance(){
    	if(instance==null){
    		instance = new ZwDownload();
    	}
    	return instance;
    }
}
