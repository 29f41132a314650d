/*
 * Reads an asset properties file and looks up resource ids in a given package.
 */
package com.lanvadex.means;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class OutilTool {
	public static Properties readPropertites(Context context, String asset) {
		Properties p = new Properties();
		try (InputStream in = context.getAssets().open(asset)) {
			p.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return p;
	}

	public static int getIdByName(String name, String type, String pkg, Context context) {
		// Returns 0 when no such resource exists.
		return context.getResources().getIdentifier(name, type, pkg);
	}
}
