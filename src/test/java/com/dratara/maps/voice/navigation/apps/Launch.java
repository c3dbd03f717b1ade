/*
 * Walks the app's launch chain under Robolectric and prints each screen. It starts from the
 * package's launch intent and builds that activity, then prints its class name and every non-empty
 * text in its view tree. It then idles the looper so delayed starts fire, and follows the next
 * started intent. The walk stops when an activity starts nothing more.
 */
package com.dratara.maps.voice.navigation.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does: the manifest's launcher activity, then each activity it starts,
 * printing every screen with the words it shows. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		// Resolves the launcher activity declared in the manifest. A null result ends the walk
		// before it starts.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dratara.maps.voice.navigation.apps");
		while (intent != null) {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			StringBuilder words = new StringBuilder();
			collect(activity.getWindow().getDecorView(), words);
			System.out.println(screen.getSimpleName() + ":" + words);
			// Two seconds covers the splash's delayed start, so its next intent is recorded before
			// it is read.
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			// A null intent means the screen started nothing, which ends the loop.
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	/**
	 * Walks the view tree depth-first, adding a view's own text before its children's. For
	 * example, a splash showing "Picture Book" adds " [Picture Book]".
	 */
	static void collect(View view, StringBuilder words) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			words.append(" [").append(((TextView) view).getText()).append(']');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), words);
	}
}
