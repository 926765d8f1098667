package com.dalbevex.android.bibliaenespanol;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import o.BibleData;
import o.BibleLibrary;
import o.Book;
import o.Constants;
import o.IntentExtras;
import o.PlanData;

/**
 * The home screen: the books in Bible order, the reading plans and the favorites. Started by the
 * widget, it opens the verse screen at the widget's verse.
 */
public class BibliaEnEspanolActivity extends ListActivity {

	private ArrayList<Book> books;
	private ArrayList<PlanData> plans;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getInt(IntentExtras.EXTRA_FROM_WIDGET) == IntentExtras.WIDGET_SOURCE) {
			// The widget's extras are the keys the verse screen reads.
			Intent verses = new Intent(this, VersiculosPlanActivity.class);
			verses.putExtras(extras);
			startActivity(verses);
		}

		books = BibleLibrary.getBooks(getResources(), getApplicationContext(), false, true, true);
		plans = BibleData.loadPlans(getResources());
		ArrayList<String> rows = new ArrayList<String>();
		for (Book book : books) {
			rows.add(book.name);
		}
		for (PlanData plan : plans) {
			rows.add(plan.title);
		}
		rows.add(getString(R.string.favoritos));
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	/**
	 * A book opens its chapters, a plan its days, the last row the favorites.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent;
		if (position < books.size()) {
			Book book = books.get(position);
			intent = new Intent(this, CapitulosLibroActivity.class);
			intent.putExtra(Constants.KEY_BOOK_ID, book.name);
			intent.putExtra(Constants.KEY_BOOK_TITLE, book.name);
			intent.putExtra(Constants.KEY_BOOK_INDEX, position);
		} else if (position < books.size() + plans.size()) {
			PlanData plan = plans.get(position - books.size());
			intent = new Intent(this, DiasPlanActivity.class);
			intent.putExtra(Constants.KEY_PLAN_TITLE, plan.title);
			intent.putExtra(Constants.KEY_PLAN_ID, plan.id);
		} else {
			intent = new Intent(this, FavoritosActivity.class);
		}
		startActivity(intent);
	}
}
