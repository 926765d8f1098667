package com.dalbevex.android.bibliaenespanol;

import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.regex.Pattern;

import common.BookRepository;
import o.AppSettings;
import o.BibleLibrary;
import o.Book;
import o.Chapter;
import o.Constants;
import o.TextRowAdapter;
import o.Verse;

/**
 * The searchable activity: lists the verses holding the query in the book or plan named by the
 * search's app data, in every book with the all-books flag, in one chapter or day when one above
 * 0 is given, and as a whole word with that flag. A tap opens the verse screen at that verse.
 */
public class BusquedaActivity extends ListActivity {

	private final ArrayList<Verse> results = new ArrayList<Verse>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busqueda);

		String query = getIntent().getStringExtra(SearchManager.QUERY);
		Bundle data = getIntent().getBundleExtra(SearchManager.APP_DATA);
		if (data == null) {
			// A search started without app data looks in every book.
			data = new Bundle();
			data.putBoolean(Constants.KEY_SEARCH_ALL_BOOKS, true);
		}
		if (query != null && query.trim().length() > 0) {
			search(query.trim(), data);
		}
		setListAdapter(new TextRowAdapter<Verse>(this, results) {
			@Override
			protected String rowText(Verse verse) {
				return verse.bookName + " " + verse.chapterNumber + ":" + verse.verseNumber + " " + verse.text;
			}
		});
		AppSettings.applyTheme(getApplicationContext(), findViewById(android.R.id.content));
	}

	private void search(String query, Bundle data) {
		String expression = Pattern.quote(query);
		if (data.getBoolean(Constants.KEY_SEARCH_WHOLE_WORDS)) {
			expression = "(?<![\\p{L}\\p{N}])" + expression + "(?![\\p{L}\\p{N}])";
		}
		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

		ArrayList<Book> books = new ArrayList<Book>();
		if (data.getBoolean(Constants.KEY_SEARCH_ALL_BOOKS)) {
			books.addAll(BibleLibrary.getBooks(getResources(), getApplicationContext(), false, true, true));
		} else {
			books.add(BookRepository.loadBook(data.getString(Constants.KEY_SEARCH_BOOK_NAME), getResources()));
		}
		int chapterNumber = data.getInt(Constants.KEY_SEARCH_CHAPTER);
		for (Book book : books) {
			for (Chapter chapter : book.chapters) {
				if (chapterNumber <= 0 || chapter.number == chapterNumber) {
					BookRepository.loadChapter(book.name, chapter.number, this, getResources());
					for (Verse verse : chapter.verses) {
						if (pattern.matcher(verse.text).find()) {
							results.add(verse);
						}
					}
				}
			}
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Verse verse = results.get(position);
		Intent intent = new Intent(this, VersiculosPlanActivity.class);
		intent.putExtra(Constants.KEY_BOOK_NAME, verse.bookName);
		intent.putExtra(Constants.KEY_CHAPTER_NUMBER, verse.chapterNumber);
		intent.putExtra(Constants.KEY_CHAPTER_NAME,
				BookRepository.loadBook(verse.bookName, getResources()).chapters.get(verse.chapterNumber - 1).name);
		intent.putExtra(Constants.KEY_VERSE_START, verse.verseNumber);
		startActivity(intent);
	}
}
