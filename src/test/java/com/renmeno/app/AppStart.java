/*
 * Replays a script of bridge calls against a started MainActivity and prints what changed after
 * each one. It reports the last loaded URL, new toasts, new dialogs, started activities, and
 * whether the splash and spinner are showing. Each script line is matched by reflection to a
 * WebAppInterface method. report runs the main looper long enough for background work and delayed
 * posts to land before it looks.
 */
package com.renmeno.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.Session;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: MainActivity in Robolectric, with the web game's calls read from the file that -Dcalls names, one a line:
 * a WebAppInterface method, then its arguments split by " | ". Prints what the app did after each call.
 */
public class AppStart extends AppTestBase {
	/**
	 * Hold the toast count, dialog count and last URL already printed, so each report shows only
	 * what is new.
	 */
	private int toasts;
	private int dialogs;
	private String javascript;

	@Test
	public void run() throws Exception {
		// An account is set so Facebook logins in the script succeed.
		Session.setAccount("start-user", "start-facebook-token");
		report("start");
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			// Blank lines and lines starting with # are skipped.
			if (!line.isBlank() && !line.startsWith("#")) {
				call(line.trim());
			}
		}
	}

	private void call(String line) throws Exception {
		String[] parts = line.split(" ", 2);
		// Splits at the first space into name and rest, and only " | " separates arguments. For
		// example, "updateSpinnerStatusText Loading squad" gives one argument, Loading squad, and
		// "minimiseApp" gives none.
		String[] args = parts.length > 1 ? parts[1].split(" \\| ") : new String[0];
		for (Method method : WebAppInterface.class.getMethods()) {
			// The first method with that name and argument count wins.
			if (method.getName().equals(parts[0]) && method.getParameterCount() == args.length) {
				Object[] values = new Object[args.length];
				for (int i = 0; i < args.length; i++) {
					Class<?> type = method.getParameterTypes()[i];
					// Only long and boolean parameters are parsed; every other parameter receives
					// the raw text as a String. For example, "updateSpinnerDate 1700000000" passes
					// Long 1700000000.
					values[i] = type == long.class ? Long.valueOf(args[i])
							: type == boolean.class ? Boolean.valueOf(args[i]) : (Object) args[i];
				}
				Object result = method.invoke(bridge, values);
				// A returned value is printed after "->", such as the boolean from hasRewardVideo.
				report(line + (result == null ? "" : " -> " + result));
				return;
			}
		}
		System.out.println("> " + line + ": no such call");
	}

	private void report(String call) throws InterruptedException {
		// Twenty rounds of 20 ms real sleep and 100 ms of looper time give 2000 ms on the looper.
		// That covers SPLASH_DELAY plus the 500 ms fade, and the sleeps let background threads
		// post their results.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		System.out.println("> " + call);
		// javascript starts as null, so the first report always prints the game URL.
		if (!shadowOf(activity.webView).getLastLoadedUrl().equals(javascript)) {
			javascript = shadowOf(activity.webView).getLastLoadedUrl();
			System.out.println("  loaded: " + javascript);
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		List<Dialog> opened = ShadowDialog.getShownDialogs();
		// dialogs keeps counting through the shown list, so each dialog is printed once.
		for (; dialogs < opened.size(); dialogs++) {
			Dialog dialog = opened.get(dialogs);
			System.out.println("  dialog: " + (dialog instanceof AlertDialog
					? ((ShadowAlertDialog) shadowOf(dialog)).getTitle() : dialog.getClass().getSimpleName()));
		}
		// Drains the queue of started activities, printing each with its extras.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;) {
			System.out.println("  started: " + intent + " " + intent.getExtras());
		}
		System.out.println("  splash " + (activity.splashImage.getVisibility() == View.VISIBLE ? "shown" : "gone")
				+ ", spinner " + (activity.progressLayout.getVisibility() == View.VISIBLE ? "shown" : "gone")
				+ (shadowOf(activity).isTaskMovedToBack() ? ", app in the background" : ""));
	}
}
