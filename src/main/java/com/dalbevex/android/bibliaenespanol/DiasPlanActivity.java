/*
 * Runs the day list of one reading plan. onCreate resolves the plan title and id, loads a PlanData
 * by title and lists its days, and later adapter rebuilds reuse that same PlanData instead of
 * loading it again. onSaveInstanceState captures the title, id and scroll spot. onRestart checks
 * that day data still loads and that planData is set, then rebuilds the adapter, scrolls back and
 * may start an interstitial ad when the stored last screen is STATE_SHOW_AD. A tapped day opens
 * VersiculosPlanActivity with the day number, the day title and the plan title.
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
import o.Constants;
import o.DayAdapter;
import o.DayItem;
import o.InterstitialAdHelper;
import o.PlanData;
import o.PlanInterstitialAdListener;
import o.PlanOverflowMenuListener;
import o.PlanPurchaseCancelListener;
import o.PlanPurchaseConfirmListener;
import o.PlanToastRunnable;

/**
 * Keyed by plan title, with the shown days always taken from the planData field.
 */
public class DiasPlanActivity extends ListActivity {

	/**
	 * The title, not the id, selects the plan to load and is what gets sent to the verse screen
	 * and to search.
	 */
	private String planTitle = "";
	/**
	 * Carried through saved state alongside the title.
	 */
	private String planId = "";

	/**
	 * Set once in onCreate and reused by every adapter rebuild; onRestart treats null as a failure
	 * and goes home.
	 */
	private PlanData planData;

	/**
	 * Integer.MIN_VALUE in both fields means no scroll spot has been captured; they are set in
	 * onSaveInstanceState and read in onRestart.
	 */
	private int scrollPosition;
	private int scrollOffset;

	/**
	 * Null until onRestart creates a helper to load an ad.
	 */
	private InterstitialAdHelper interstitialAd;

	public static InterstitialAdHelper getInterstitialAd(DiasPlanActivity activity) {
		return activity.interstitialAd;
	}

	/**
	 * Exposes the loaded plan to code that holds the activity.
	 */
	public static PlanData getPlanData(DiasPlanActivity activity) {
		return activity.planData;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista_dias);

		AppSettings.setLastScreen(getApplicationContext(), Constants.SCREEN_LIST);

		scrollPosition = Integer.MIN_VALUE;
		scrollOffset = Integer.MIN_VALUE;

		// A missing key gives a null title or id here, and loadPlan then receives that null title.
		if (savedInstanceState != null) {
			planTitle = savedInstanceState.getString(Constants.KEY_PLAN_TITLE);
			planId = savedInstanceState.getString(Constants.KEY_PLAN_ID);
		} else {
			// Null extras make getString throw, and the catch starts the home screen while
			// onCreate keeps running.
			try {
				Bundle b = getIntent().getExtras();
				planTitle = b.getString(Constants.KEY_PLAN_TITLE);
				planId = b.getString(Constants.KEY_PLAN_ID);
			} catch (Exception e) {
				Context context = getApplicationContext();
				Intent inicio = new Intent(context, BibliaEnEspanolActivity.class);
				inicio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(inicio);
			}
		}

		TextView tv = findViewById(R.id.textoArribaListaDias);
		tv.setText(planTitle);

		// Loaded once from the title and the resources; the font and restart paths build new
		// adapters over this same days list.
		planData = BibleData.loadPlan(planTitle, getResources());
		DayAdapter adapter = new DayAdapter(this, planData.days);
		setListAdapter(adapter);

		// applyDayTheme at the end overrides the two layout backgrounds and the divider that this
		// theme call may have styled.
		AppSettings.applyTheme(getApplicationContext(), findViewById(android.R.id.content));

		// Creación del menú emergente:
		String[] textosFlotantes = { getString(R.string.busqueda), getString(R.string.menuZoomMas),
				getString(R.string.menuZoomMenos), getString(R.string.menuZoomReiniciar),
				getString(R.string.menuComprarPro) };
		int[] iconosFlotantes = { R.drawable.buscaremergente, R.drawable.massel, R.drawable.menossel,
				R.drawable.resetletra, R.drawable.emergentepro };

		ArrayList<HashMap<String, String>> lista = new ArrayList<HashMap<String, String>>();
		int longitud = textosFlotantes.length;

		// Menu maps use texto1, ign and icono1 with the icon id as a decimal string; the text and
		// icon arrays must match in length and order.
		for (int i = 0; i < longitud; ++i) {
			HashMap<String, String> elementos = new HashMap<String, String>();
			elementos.put("texto1", textosFlotantes[i]);
			elementos.put("ign", "");
			elementos.put("icono1", Integer.toString(iconosFlotantes[i]));
			lista.add(elementos);
		}

		String[] idsMapa = { "icono1", "texto1" };
		int[] idsLayout = { R.id.icono1, R.id.texto1 };

		ImageButton botonPuntos = findViewById(R.id.botonPuntosListaDias);
		// The plan-specific listener receives the rows, the key-to-view pairing and the button it
		// anchors to.
		botonPuntos.setOnClickListener(new PlanOverflowMenuListener(this, lista, idsMapa, idsLayout, botonPuntos));

		applyDayTheme();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		outState.putString(Constants.KEY_PLAN_TITLE, planTitle);
		outState.putString(Constants.KEY_PLAN_ID, planId);

		// Row 5 shown with its top 12 px above the list edge saves position 5 and offset -12; with
		// no visible child the offset is 0.
		int position = getListView().getFirstVisiblePosition();
		View view = getListView().getChildAt(0);
		int offset = view == null ? 0 : view.getTop();

		outState.putInt(Constants.KEY_SCROLL_POSITION, position);
		outState.putInt(Constants.KEY_SCROLL_OFFSET, offset);

		// Stored in fields because onRestart reads these fields, not the bundle.
		scrollPosition = position;
		scrollOffset = offset;

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestart() {
		super.onRestart();

		// Comprueba si los datos se pueden cargar; si no, vuelve al inicio:
		boolean necesitoIniciar = false;
		// This checks the result of loadDays, a separate call from the one that built planData;
		// the null check below covers the held plan.
		try {
			if (BibleData.loadDays(getResources()).size() <= 0) {
				necesitoIniciar = true;
			}
		} catch (Exception e) {
			necesitoIniciar = true;
		}

		if (planData == null) {
			necesitoIniciar = true;
		}

		if (necesitoIniciar) {
			Context context = getApplicationContext();
			Intent inicio = new Intent(context, BibliaEnEspanolActivity.class);
			inicio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inicio);
		} else {
			// Nothing is reloaded: the adapter wraps the same planData.days, and the scroll spot
			// is reapplied afterwards.
			DayAdapter adapter = new DayAdapter(this, planData.days);
			setListAdapter(adapter);

			// Restores only when both values were captured; any exception here is ignored.
			if ((scrollPosition > Integer.MIN_VALUE) && (scrollOffset > Integer.MIN_VALUE)) {
				try {
					getListView().setSelectionFromTop(scrollPosition, scrollOffset);
				} catch (Exception e) {

				}
			}
		}
		
		applyDayTheme();

		// Runs only when the stored last screen is STATE_SHOW_AD, then resets it to SCREEN_LIST so
		// the next restart skips the ad unless the mark is set again.
		if (AppSettings.getLastScreen(getApplicationContext()) == Constants.STATE_SHOW_AD) {
			Time now = new Time();
			now.setToNow();

			// Si hay publicidad para mostrar:
			if (Constants.ADS_ENABLED && AppSettings.shouldShowAd(getApplicationContext(), now.toMillis(false))) {
				// Crea la publicidad interestitial y la carga:
				interstitialAd = new InterstitialAdHelper(this);
				// This screen has its own ad unit id and the plan variant of the listener.
				interstitialAd.setAdUnitId(Constants.AD_UNIT_ID_DIAS);
				interstitialAd.setAdListener(new PlanInterstitialAdListener(this));
				AdRequest request = new AdRequest.Builder().build();
				interstitialAd.loadAd(request);
			}

			AppSettings.setLastScreen(getApplicationContext(), Constants.SCREEN_LIST);
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// Getting select item data
		DayItem item = (DayItem) getListAdapter().getItem(position);

		// The verse screen gets the day number and title, the plan title and mode 1; no book id is
		// sent from here.
		Bundle bundle = new Bundle();
		bundle.putInt(Constants.EXTRA_DAY_NUMBER, item.dayNumber);
		bundle.putString(Constants.EXTRA_DAY_NAME, item.dayTitle);
		bundle.putString(Constants.KEY_PLAN_TITLE, planTitle);
		bundle.putInt(Constants.EXTRA_MODE, 1);

		Intent newActivity = new Intent(this, VersiculosPlanActivity.class);
		newActivity.putExtras(bundle);

		startActivity(newActivity);
	}

	/**
	 * Public void with one View parameter, the signature an android:onClick attribute uses; it
	 * returns home with CLEAR_TOP.
	 */
	public void funcionIrAHome(View v) {
		Context context = v.getContext();
		Intent inicio = new Intent(context, BibliaEnEspanolActivity.class);
		inicio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(inicio);
	}

	@Override
	public boolean onSearchRequested() {
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		if (searchManager != null) {
			Bundle appDataBundle = new Bundle();
			appDataBundle.putBoolean(Constants.KEY_SEARCH_ALL_BOOKS, false);
			appDataBundle.putBoolean(Constants.KEY_SEARCH_WHOLE_WORDS, false);
			// The plan title fills both the book id and the title slots, and item 0 with
			// KEY_SEARCH_FROM_PLAN set to true marks the search as coming from a plan.
			appDataBundle.putString(Constants.KEY_BOOK_ID, planTitle);
			appDataBundle.putString(Constants.KEY_BOOK_TITLE, planTitle);
			appDataBundle.putInt(Constants.EXTRA_ITEM_NUMBER, 0);
			appDataBundle.putBoolean(Constants.KEY_SEARCH_FROM_PLAN, true);
			// Names this activity as the searchable one, with no initial query and no global
			// search.
			searchManager.startSearch(null, false,
					new ComponentName(this, DiasPlanActivity.class),
					appDataBundle, false);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_recomendar, menu);
		return true;
	} // onCreateOptionsMenu()

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.menu_aumentar_letra:

			// At the size limit the increase or decrease call returns false, so only the maximum
			// or minimum toast shows; reset shows nothing on false.
			if (AppSettings.increaseFontSize(getApplicationContext())) {
				String mensajeTexto = getString(R.string.fuenteaumentada);
				runOnUiThread(new PlanToastRunnable(this, mensajeTexto));
				// A new adapter over the same days list replaces the old one.
				DayAdapter adapter = new DayAdapter(this, planData.days);
				setListAdapter(adapter);
			} else {
				String mensajeTexto = getString(R.string.tamanhomaximo);
				runOnUiThread(new PlanToastRunnable(this, mensajeTexto));
			}

			return true;

		case R.id.menu_disminuir_letra:

			if (AppSettings.decreaseFontSize(getApplicationContext())) {
				String mensajeTexto = getString(R.string.fuentedisminuida);
				runOnUiThread(new PlanToastRunnable(this, mensajeTexto));
				DayAdapter adapter = new DayAdapter(this, planData.days);
				setListAdapter(adapter);
			} else {
				String mensajeTexto = getString(R.string.tamanhominimo);
				runOnUiThread(new PlanToastRunnable(this, mensajeTexto));
			}

			return true;

		case R.id.menu_reiniciar_letra:

			if (AppSettings.resetFontSize(getApplicationContext(), Constants.DEFAULT_FONT_SIZE)) {
				String mensajeTexto = getString(R.string.fuentereiniciada);
				runOnUiThread(new PlanToastRunnable(this, mensajeTexto));
				DayAdapter adapter = new DayAdapter(this, planData.days);
				setListAdapter(adapter);
			}

			return true;

		case R.id.menu_comprar_pro:

			// Built new on each selection and shown at once.
			AlertDialog alert = buildProDialog();
			alert.show();

			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * Sets fixed day colours on the two layouts and a one-pixel divider without reading any
	 * setting.
	 */
	private void applyDayTheme() {
		ListView lista = findViewById(android.R.id.list);

		View medio = findViewById(R.id.layoutMedioListaDias);
		medio.setBackgroundColor(getResources().getColor(R.color.fondo_texto_dia));

		View principal = findViewById(R.id.relativeListaDias);
		principal.setBackgroundColor(getResources().getColor(R.color.fondo_texto_dia));
		lista.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_dia)));
		lista.setDividerHeight(1);
	}

	/**
	 * Returns a new, unshown dialog on each call.
	 */
	public static AlertDialog getProDialog(DiasPlanActivity activity) {
		return activity.buildProDialog();
	}

	private AlertDialog buildProDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setTitle(getString(R.string.googleplay));

		// set dialog message
		alertDialogBuilder.setMessage(new SpannableString(getApplicationContext().getString(R.string.vaaserpro)))
				.setIcon(R.drawable.biblia);

		// Plan variants of the purchase listeners, each of which receives the activity.
		alertDialogBuilder.setPositiveButton(getString(R.string.continuar),
				new PlanPurchaseConfirmListener(this));

		alertDialogBuilder.setNegativeButton(getString(R.string.cancelar),
				new PlanPurchaseCancelListener(this));
		
		// crear el dialog:
		return alertDialogBuilder.create();
	}

}
