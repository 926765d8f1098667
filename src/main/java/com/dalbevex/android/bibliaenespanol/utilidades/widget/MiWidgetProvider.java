/*
 * Fills each home-screen widget with a randomly chosen verse and wires its two tap targets. For
 * every widget id, onUpdate picks a book, then a chapter, then a verse with one Random, shows the
 * verse text and a "book, chapter:verse" label, and attaches two PendingIntents. Tapping the text
 * launches the main activity with extras naming the chosen book, chapter and verse. Tapping the
 * button broadcasts an update for that one widget, which runs onUpdate again and draws a new
 * verse. The fields are overwritten on each pass, so afterwards they hold only the last widget's
 * choice.
 */
package com.dalbevex.android.bibliaenespanol.utilidades.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.dalbevex.android.bibliaenespanol.BibliaEnEspanolActivity;
import com.dalbevex.android.bibliaenespanol.R;

import java.util.ArrayList;
import java.util.Random;

import o.BibleLibrary;
import o.Chapter;
import o.Book;
import o.Verse;
import o.IntentExtras;

public class MiWidgetProvider extends AppWidgetProvider {
	Book book;
	String bookName;
	String bookShortName;
	Verse verse;
	int chapterNumber;
	int verseNumber;
	String chapterName;
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
		int[] appWidgetIds) {
		for (int i = 0; i < appWidgetIds.length; i++) {
			// Now is a good time to update the widget					
			Intent intent = new Intent(context, BibliaEnEspanolActivity.class);			

			RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget);
			
			ArrayList<Book> books = BibleLibrary.getBooks(context.getResources(), context, false, true, true);
			Random random = new Random();
			// nextInt throws IllegalArgumentException when its bound is zero, so an empty book,
			// chapter or verse list here and below ends the update.
			book = books.get(random.nextInt(books.size()));
			BibleLibrary.prepareBook(book.name, context, context.getResources());
			bookName = book.name;
			bookShortName = book.shortName;
			Chapter chapter = book.chapters.get(random.nextInt(book.chapters.size()));
			chapterName = chapter.getTitle(context.getString(R.string.capitulo));
			chapterNumber = chapter.number;
			verse = chapter.verses.get(random.nextInt(chapter.verses.size()));
			verseNumber = verse.verseNumber;
			
			updateViews.setTextViewText(R.id.message, verse.text);
			// For example, short name "Gn", chapter 1 and verse 3 give the label "Gn, 1:3".
			updateViews.setTextViewText(R.id.librocapitulo, bookShortName + ", " + chapterNumber + ":" + verseNumber);
			
			Bundle bundle = new Bundle();
			bundle.putString(IntentExtras.EXTRA_CHAPTER_NAME, chapterName);
			bundle.putString(IntentExtras.EXTRA_BOOK_NAME, bookName);
			bundle.putInt(IntentExtras.EXTRA_CHAPTER_NUMBER, chapterNumber);
			bundle.putInt(IntentExtras.EXTRA_VERSE_NUMBER, verseNumber);
			bundle.putInt(IntentExtras.EXTRA_FROM_WIDGET, IntentExtras.WIDGET_SOURCE);
			
			intent.putExtras(bundle);			

			// NEW_TASK is needed because the launch comes from outside an activity; CLEAR_TOP
			// removes activities above an existing instance of the target.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
						
			// clicking the verse text opens the app at that verse
			updateViews.setOnClickPendingIntent(R.id.message, PendingIntent.getActivity(context, appWidgetIds[i], intent, PendingIntent.FLAG_UPDATE_CURRENT));
			// make sure that the update actually shows up on the widget...
			appWidgetManager.updateAppWidget(appWidgetIds[i], updateViews);
	
			// Get a random verse button
			Intent nextVerseIntent = new Intent(context, MiWidgetProvider.class);
			nextVerseIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			// Passing only this widget's id makes the resulting onUpdate redraw just this widget.
			nextVerseIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { appWidgetIds[i] });
			// the button broadcasts an update for this widget
			updateViews.setOnClickPendingIntent(R.id.button2, PendingIntent.getBroadcast(context, appWidgetIds[i], nextVerseIntent, PendingIntent.FLAG_UPDATE_CURRENT));
			// make sure that the update actually shows up on the widget...
			appWidgetManager.updateAppWidget(appWidgetIds[i], updateViews);
		}
	}
}
