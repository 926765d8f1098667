/*
 * Runs a chapter list for one book through the activity lifecycle. onCreate fills the list and
 * wires an overflow menu. onSaveInstanceState records the book and the scroll spot. onRestart
 * checks that the chapters still load, rebuilds the list, scrolls back and may start an
 * interstitial ad. The book id held in bookId feeds every chapter load, each chapter tap and the
 * search bundle, while font-size menu items change a stored setting and replace the adapter on
 * success. Static accessors hand the ad helper, the book id and a new purchase dialog to code that
 * only holds the activity.
 */
package com.dalbevex.android.bibliaenespanol;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.format.Time;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import o.AppSettings;
import o.AdRequest;
import o.BibleData;
import o.ChapterAdapter;
import o.ChapterItem;
import o.Constants;
import o.InterstitialAdHelper;
import o.InterstitialAdListener;
import o.OverflowMenuListener;
import o.PurchaseCancelListener;
import o.PurchaseConfirmListener;
import o.ShowToastRunnable;

/**
 * Lists the chapters of one book; a tap opens VersiculosPlanActivity for that chapter. The book
 * comes from saved state on recreation, otherwise from the launching intent's extras.
 */
public class CapitulosLibroActivity extends ListActivity {

	/**
	 * Empty until onCreate reads it; if the extras are missing, an empty or null id still reaches
	 * BibleData.loadChapters.
	 */
	private String bookId = "";
	private String bookTitle = "";
	/**
	 * Read on creation and written back in onSaveInstanceState so it survives recreation; getInt
	 * gives 0 when the key is absent, replacing this -1.
	 */
	private int bookIndex = -1;

	/**
	 * Integer.MIN_VALUE in both fields means no scroll spot has been captured yet; only
	 * onSaveInstanceState sets real values and only onRestart reads them.
	 */
	private int scrollPosition;
	private int scrollOffset;

	/**
	 * Null until onRestart decides to load an ad, and replaced by a new helper each time it does.
	 */
	private InterstitialAdHelper interstitialAd;

	/**
	 * Gives code that holds the activity its private ad helper, which is null when no ad was
	 * created.
	 */
	public static InterstitialAdHelper getInterstitialAd(CapitulosLibroActivity activity) {
		return activity.interstitialAd;
	}

	public static String getBookId(CapitulosLibroActivity activity) {
		return activity.bookId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista_capitulos);

		// onRestart loads an ad only if this stored value has since become STATE_SHOW_AD.
		AppSettings.setLastScreen(getApplicationContext(), Constants.SCREEN_LIST);

		scrollPosition = Integer.MIN_VALUE;
		scrollOffset = Integer.MIN_VALUE;

		// A missing key yields null from getString and 0 from getInt, replacing the field
		// defaults.
		if (savedInstanceState != null) {
			bookId = savedInstanceState.getString(Constants.KEY_BOOK_ID);
			bookTitle = savedInstanceState.getString(Constants.KEY_BOOK_TITLE);
			bookIndex = savedInstanceState.getInt(Constants.KEY_BOOK_INDEX);
		} else {
			// With no extras, getExtras returns null and the first getString throws, so the catch
			// starts the home screen; onCreate still runs on afterwards with whatever the fields
			// hold.
			try {
				Bundle b = getIntent().getExtras();
				bookId = b.getString(Constants.KEY_BOOK_ID);
				bookTitle = b.getString(Constants.KEY_BOOK_TITLE);
				bookIndex = b.getInt(Constants.KEY_BOOK_INDEX);
			} catch (Exception e) {
				Context context = getApplicationContext();
				Intent inicio = new Intent(context, BibliaEnEspanolActivity.class);
				// CLEAR_TOP finishes the activities above an existing home activity in the task
				// instead of stacking a second copy.
				inicio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(inicio);
			}
		}

		TextView tv = findViewById(R.id.textoArribaListaCapitulos);
		tv.setText(bookTitle);

		// The adapter is rebuilt the same way after each successful font change and on restart.
		ArrayList<ChapterItem> chapters = BibleData.loadChapters(bookId, getApplicationContext());
		ChapterAdapter adapter = new ChapterAdapter(this, chapters);
		setListAdapter(adapter);

		// applyTheme styles the whole content view, and applyDayTheme at the end then overrides
		// the backgrounds of the middle and outer layouts and the divider, so its colours win on
		// those views.
		AppSettings.applyTheme(getApplicationContext(), findViewById(android.R.id.content));

		// Creación del menú emergente:
		String[] textosFlotantes = { getString(R.string.busqueda), getString(R.string.menuZoomMas),
				getString(R.string.menuZoomMenos), getString(R.string.menuZoomReiniciar),
				getString(R.string.menuComprarPro) };
		int[] iconosFlotantes = { R.drawable.buscaremergente, R.drawable.massel, R.drawable.menossel,
				R.drawable.resetletra, R.drawable.emergentepro };

		// Each menu row is a map with the text under texto1, an empty ign entry and the icon
		// resource id as a decimal string under icono1. The two arrays must keep the same length
		// and order, because the loop indexes the icon array by the text array's length.
		ArrayList<HashMap<String, String>> lista = new ArrayList<HashMap<String, String>>();
		int longitud = textosFlotantes.length;

		for (int i = 0; i < longitud; ++i) {
			HashMap<String, String> elementos = new HashMap<String, String>();
			elementos.put("texto1", textosFlotantes[i]);
			elementos.put("ign", "");
			elementos.put("icono1", Integer.toString(iconosFlotantes[i]));
			lista.add(elementos);
		}

		// Paired by index: icono1 goes to R.id.icono1 and texto1 to R.id.texto1, and ign has no
		// view.
		String[] idsMapa = { "icono1", "texto1" };
		int[] idsLayout = { R.id.icono1, R.id.texto1 };

		ImageButton botonPuntos = findViewById(R.id.botonPuntosListaCapitulos);
		botonPuntos.setOnClickListener(new OverflowMenuListener(this, lista, idsMapa, idsLayout, botonPuntos));

		applyDayTheme();
	}

	/**
	 * Sets fixed day colours on the two layouts and a one-pixel divider without reading any
	 * setting.
	 */
	private void applyDayTheme() {
		ListView lista = findViewById(android.R.id.list);

		View medio = findViewById(R.id.layoutMedioListaCapitulos);
		medio.setBackgroundColor(getResources().getColor(R.color.fondo_texto_dia));

		View principal = findViewById(R.id.relativeListaCapitulos);
		principal.setBackgroundColor(getResources().getColor(R.color.fondo_texto_dia));
		lista.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_dia)));
		lista.setDividerHeight(1);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString(Constants.KEY_BOOK_ID, bookId);
		outState.putString(Constants.KEY_BOOK_TITLE, bookTitle);
		outState.putInt(Constants.KEY_BOOK_INDEX, bookIndex);

		// The first visible position plus the pixel top of the first child restore the exact
		// scroll. Row 12 with its top 30 px above the list edge saves position 12 and offset -30,
		// later passed as setSelectionFromTop(12, -30). A list with no children gives offset 0.
		int position = getListView().getFirstVisiblePosition();
		View view = getListView().getChildAt(0);
		int offset = view == null ? 0 : view.getTop();

		outState.putInt(Constants.KEY_SCROLL_POSITION, position);
		outState.putInt(Constants.KEY_SCROLL_OFFSET, offset);

		// Also kept in fields because onRestart restores from these fields, not from the bundle.
		scrollPosition = position;
		scrollOffset = offset;

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestart() {
		super.onRestart();

		// Comprueba si los capítulos se pueden cargar; si no, vuelve al inicio:
		boolean necesitoIniciar = false;
		// A size of zero counts as a failure just like an exception, so a book id with no chapters
		// also leads home.
		try {
			ArrayList<ChapterItem> datos = BibleData.loadChapters(bookId, getApplicationContext());
			if (datos.size() <= 0) {
				necesitoIniciar = true;
			}
		} catch (Exception e) {
			necesitoIniciar = true;
		}

		if (necesitoIniciar) {
			Context context = getApplicationContext();
			Intent inicio = new Intent(context, BibliaEnEspanolActivity.class);
			inicio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inicio);
		} else {
			// The chapters are loaded a second time and a new adapter is set, and only then is the
			// scroll spot reapplied.
			ArrayList<ChapterItem> chapters = BibleData.loadChapters(bookId, getApplicationContext());
			ChapterAdapter adapter = new ChapterAdapter(this, chapters);
			setListAdapter(adapter);

			// Restores only when both values were captured; any exception is swallowed so a stale
			// position never stops the restart.
			if ((scrollPosition > Integer.MIN_VALUE) && (scrollOffset > Integer.MIN_VALUE)) {
				try {
					getListView().setSelectionFromTop(scrollPosition, scrollOffset);
				} catch (Exception e) {

				}
			}
		}
		
		// Runs in both branches, including the one that has just started the home screen.
		applyDayTheme();

		// The stored value is reset to SCREEN_LIST whether or not an ad loads, so one restart
		// consumes the STATE_SHOW_AD mark.
		if (AppSettings.getLastScreen(getApplicationContext()) == Constants.STATE_SHOW_AD) {
			// The current time in milliseconds is what shouldShowAd receives to decide on an ad.
			Time now = new Time();
			now.setToNow();

			// Si hay publicidad para mostrar:
			if (Constants.ADS_ENABLED && AppSettings.shouldShowAd(getApplicationContext(), now.toMillis(false))) {
				// Crea la publicidad interestitial y la carga:
				interstitialAd = new InterstitialAdHelper(this);
				// This screen uses its own ad unit id, and its listener receives the activity.
				interstitialAd.setAdUnitId(Constants.AD_UNIT_ID_CAPITULOS);
				interstitialAd.setAdListener(new InterstitialAdListener(this));
				AdRequest request = new AdRequest.Builder().build();
				interstitialAd.loadAd(request);
			}

			AppSettings.setLastScreen(getApplicationContext(), Constants.SCREEN_LIST);
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// Getting select item data
		ChapterItem item = (ChapterItem) getListAdapter().getItem(position);

		// The verse screen gets the item number, mode 1, a display name built by formatName from
		// the localized chapter word, and the book id.
		Bundle bundle = new Bundle();
		bundle.putInt(Constants.EXTRA_ITEM_NUMBER, item.number);
		bundle.putInt(Constants.EXTRA_MODE, 1);
		bundle.putString(Constants.EXTRA_CHAPTER_NAME, item.formatName(getString(R.string.capitulo)));
		bundle.putString(Constants.KEY_BOOK_ID, bookId);

		Intent newActivity = new Intent(this, VersiculosPlanActivity.class);
		newActivity.putExtras(bundle);

		startActivity(newActivity);
	}

	/**
	 * Public with one View parameter, which is the form an android:onClick layout attribute calls;
	 * it returns home with CLEAR_TOP like the error paths.
	 */
	public void funcionIrAHome(View v) {
		Context context = v.getContext();
		Intent inicio = new Intent(context, BibliaEnEspanolActivity.class);
		inicio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(inicio);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_recomendar, menu);
		return true;
	} // onCreateOptionsMenu()

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Increase and decrease return false at their limit, which shows the maximum or minimum
		// toast and leaves the adapter alone. Reset has no else branch, so a false result shows
		// nothing.
		switch (item.getItemId()) {
		case R.id.menu_aumentar_letra:

			if (AppSettings.increaseFontSize(getApplicationContext())) {
				String mensajeTexto = getString(R.string.fuenteaumentada);
				// This callback already runs on the UI thread, so runOnUiThread runs the toast at
				// once.
				runOnUiThread(new ShowToastRunnable(this, mensajeTexto));
				ArrayList<ChapterItem> chapters = BibleData.loadChapters(bookId, getApplicationContext());
				ChapterAdapter adapter = new ChapterAdapter(this, chapters);
				setListAdapter(adapter);
			} else {
				String mensajeTexto = getString(R.string.tamanhomaximo);
				runOnUiThread(new ShowToastRunnable(this, mensajeTexto));
			}

			return true;

		case R.id.menu_disminuir_letra:

			if (AppSettings.decreaseFontSize(getApplicationContext())) {
				String mensajeTexto = getString(R.string.fuentedisminuida);
				runOnUiThread(new ShowToastRunnable(this, mensajeTexto));
				ArrayList<ChapterItem> chapters = BibleData.loadChapters(bookId, getApplicationContext());
				ChapterAdapter adapter = new ChapterAdapter(this, chapters);
				setListAdapter(adapter);
			} else {
				String mensajeTexto = getString(R.string.tamanhominimo);
				runOnUiThread(new ShowToastRunnable(this, mensajeTexto));
			}

			return true;

		case R.id.menu_reiniciar_letra:

			if (AppSettings.resetFontSize(getApplicationContext(), Constants.DEFAULT_FONT_SIZE)) {
				String mensajeTexto = getString(R.string.fuentereiniciada);
				runOnUiThread(new ShowToastRunnable(this, mensajeTexto));
				ArrayList<ChapterItem> chapters = BibleData.loadChapters(bookId, getApplicationContext());
				ChapterAdapter adapter = new ChapterAdapter(this, chapters);
				setListAdapter(adapter);
			}

			return true;

		case R.id.menu_comprar_pro:

			// A new dialog is built on every selection.
			AlertDialog alert = buildProDialog();
			alert.show();

			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public boolean onSearchRequested() {
		// The ComponentName names this activity as the searchable one, and the bundle travels with
		// the search as app data. Returning false when no search service exists reports that no
		// search started.
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		if (searchManager != null) {
			Bundle appDataBundle = new Bundle();
			// Both false: the search stays within this book and does not require whole-word
			// matches.
			appDataBundle.putBoolean(Constants.KEY_SEARCH_ALL_BOOKS, false);
			appDataBundle.putBoolean(Constants.KEY_SEARCH_WHOLE_WORDS, false);
			appDataBundle.putString(Constants.KEY_BOOK_ID, bookId);
			appDataBundle.putString(Constants.KEY_BOOK_TITLE, bookTitle);
			// -1 here, while DiasPlanActivity sends 0 and sets KEY_SEARCH_FROM_PLAN to true.
			appDataBundle.putInt(Constants.EXTRA_ITEM_NUMBER, -1);
			appDataBundle.putBoolean(Constants.KEY_SEARCH_FROM_PLAN, false);
			// No initial query, no preselected text and no global search, so the app's own search
			// UI opens.
			searchManager.startSearch(null, false,
					new ComponentName(this, CapitulosLibroActivity.class),
					appDataBundle, false);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds a new dialog on each call, and the caller has to show it.
	 */
	public static AlertDialog getProDialog(CapitulosLibroActivity activity) {
		return activity.buildProDialog();
	}

	/**
	 * Creates the dialog without showing it; the confirm and cancel listeners each receive the
	 * activity.
	 */
	private AlertDialog buildProDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setTitle(getString(R.string.googleplay));

		// set dialog message
		alertDialogBuilder.setMessage(new SpannableString(getApplicationContext().getString(R.string.vaaserpro)))
				.setIcon(R.drawable.biblia);

		alertDialogBuilder.setPositiveButton(getString(R.string.continuar),
				new PurchaseConfirmListener(this));

		alertDialogBuilder.setNegativeButton(getString(R.string.cancelar),
				new PurchaseCancelListener(this));
		
		// crear el dialog:
		return alertDialogBuilder.create();
	}
}
