/*
 * isInAndroidSdk = false lets Robolectric shadow this hidden internal class, which the public SDK
 * does not list.
 */
package com.torvivan.marathi_recipe;

import android.content.Context;
import android.os.Looper;
import android.os.UserHandle;

import com.android.internal.content.PackageMonitor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's package manager lacks registerPackageMonitorCallback, which ShareActionProvider
 * reaches through PackageMonitor when a screen builds its share action: here the monitor
 * registers nothing.
 */
@Implements(value = PackageMonitor.class, isInAndroidSdk = false)
public class ShadowPackageMonitor {

	/**
	 * Registers nothing, so during tests the monitor receives no package changes.
	 */
	@Implementation
	protected void register(Context context, Looper thread, UserHandle user, boolean externalStorage) {
	}
}
