/*
 * Test helpers that build activities under Robolectric, drive them to the resumed state and then
 * read or click what they show. Each helper that starts a screen or clicks something calls idle()
 * afterwards, so work posted to the main looper has run before the caller reads views. nextStarted
 * and follow work as a pair: the first takes the intent a screen just fired, and the second
 * launches the activity that intent names.
 */
package com.dalbevex.android.bibliaenespanol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts screens the way the app does and reads what they show. */
class Screens {

	/** Extras as key, value pairs; a value is a String or an Integer. */
	static Intent intent(Class<? extends Activity> type, Object... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// Extras are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException.
		// For example, intent(X, "a", 3, "b", "x") puts the int 3 under "a" and the String "x"
		// under "b". Any value that is not an Integer is cast to String, so a Boolean would throw
		// ClassCastException.
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Integer) {
				intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
			} else {
				intent.putExtra((String) extras[i], (String) extras[i + 1]);
			}
		}
		return intent;
	}

	static <T extends Activity> ActivityController<T> controller(Class<T> type, Object... extras) {
		// setup() runs create, start, postCreate, resume and visible, so the screen is fully shown
		// before the looper is drained.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent(type, extras)).setup();
		idle();
		return controller;
	}

	static <T extends Activity> T start(Class<T> type, Object... extras) {
		return controller(type, extras).get();
	}

	/** Starts the activity that the intent names, as Android would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Intent intent) throws ClassNotFoundException {
		// The class comes from the intent's explicit component, so an implicit intent, whose
		// getComponent() is null, fails here. The unchecked cast trusts the caller's T to match
		// that class.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	static Intent nextStarted() {
		// Returns the oldest started intent and removes it from the shadow's queue, so each call
		// moves on to the next one; it returns null when none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Only the child views that are laid out are read, so rows scrolled out of view are
		// missing. Each row must be a TextView, or the cast throws.
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		return rows;
	}

	static void clickRow(ListView list, int position) {
		shadowOf(list).performItemClick(position);
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The view under root showing that text, or null. */
	static View withText(View root, String text) {
		// contentEquals compares characters, so styled text matches too. The search is depth-first
		// and returns the first match in child order.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = withText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static void click(Activity activity, String text) {
		// withText returns null when no view shows the text, so this throws NullPointerException.
		withText(activity.getWindow().getDecorView(), text).performClick();
		idle();
	}

	/** Scrolls the list, leaves the screen and comes back; the list must be where it was. */
	static ListView assertScrollKeptOnReturn(ActivityController<? extends ListActivity> controller) {
		ListView list = controller.get().getListView();
		// Selecting position 2 scrolls it to the top; the next assertion checks that the list
		// really moved, which needs at least three rows.
		list.setSelection(2);
		idle();
		int first = list.getFirstVisiblePosition();
		org.junit.Assert.assertTrue(first > 0);
		// The same instance is taken through pause, save, stop, restart and resume, so the
		// ListView fetched earlier is still the one on screen.
		controller.pause().saveInstanceState(new Bundle()).stop().restart().resume();
		idle();
		org.junit.Assert.assertEquals(first, list.getFirstVisiblePosition());
		return list;
	}

	static String extras(Intent intent) {
		Bundle extras = intent.getExtras();
		// Gives "book chapter:verse", for example "Juan 3:2"; a missing int key reads as 0.
		return extras.getString(o.Constants.KEY_BOOK_NAME) + " " + extras.getInt(o.Constants.KEY_CHAPTER_NUMBER) + ":"
				+ extras.getInt(o.Constants.KEY_VERSE_START);
	}
}
