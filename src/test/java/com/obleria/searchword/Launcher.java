/*
 * Walks the app's startup chain under Robolectric. It resolves the launcher activity through the
 * package manager, then builds each activity from the intent the previous one started. A PNG of
 * each window is saved. The walk stops at Home, or earlier if an activity starts nothing, because
 * the next intent is then null.
 */
package com.obleria.searchword;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher would, under Robolectric: the manifest's launcher activity, then
 * each activity that it starts, up to Home; saves a picture of each screen under target/.
 * Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) takes the first matching activity. If the manifest declares no launcher activity,
		// the list is empty and this throws.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
		Intent intent = launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		while (intent != null) {
			// The class comes from the intent's component, so every activity on the chain is built
			// without being named here.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Idling the main looper runs the tasks posted to it before the window is drawn.
			shadowOf(Looper.getMainLooper()).idle();
			save(activity, new File("target", type.getSimpleName() + ".png"));
			// Home ends the walk even if it starts another activity itself.
			intent = type.getSimpleName().equals("Home") ? null : shadowOf(activity).getNextStartedActivity();
		}
	}

	private static void save(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Each side is at least one pixel, because createBitmap rejects a zero width or height, as
		// a view that was never laid out would have.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + file.getAbsolutePath());
	}
}
