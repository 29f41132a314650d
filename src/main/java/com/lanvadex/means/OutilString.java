/*
 * Holds the name of the asset properties file that ZSwanCore reads at init.
 */
package com.lanvadex.means;

public class OutilString {
	public static final String CONFIG_FILE = "ZSmultil";
}
