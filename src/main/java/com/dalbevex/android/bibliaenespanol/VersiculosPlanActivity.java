package com.dalbevex.android.bibliaenespanol;

import android.annotation.SuppressLint;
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
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import common.BannerAdView;
import common.AppUtils;
import common.BannerAdRequest;
import o.Chapter;
import o.Book;
import o.Verse;
import o.Constants;
import common.SwipeGestureListener;
import common.BuyProClickListener;
import common.CancelBuyProClickListener;
import common.VerseLongClickListener;
import common.VerseClickListener;
import common.BannerAdSize;
import common.ListTouchListener;
import common.OverflowMenuClickListener;
import common.ShowMessageRunnable;
import common.LimitBuyClickListener;
import common.LimitCancelClickListener;
import common.VerseAdapter;
import common.BookRepository;

/**
 * Este Activity muestra una lista con los versículos
 * de un capítulo para que el usuario pueda leerlos.
 */
@SuppressLint("NewApi") public class VersiculosPlanActivity extends ListActivity {

	//Datos sobre el capítulo a mostrar
	private int chapterNumber = -1;
	private Chapter chapter;
	private String chapterName = "";
	private String bookName = "";
	private int verseStart;

	//anuncio
	private BannerAdView adView;
	
	//Vector para controlar los taps simultaneos
	public final Boolean[] limitReached = new Boolean[1];
	
	//Gestor de gestos
	private GestureDetector gestureDetector;
	
	//Inicio del gesto
	public int startX;
	public int startY;

	//Accesos para las clases auxiliares
	public static void setStartX(VersiculosPlanActivity activity, int i) {
		activity.startX = i;
	}

	public static int getStartX(VersiculosPlanActivity activity) {
		return activity.startX;
	}

	public static void setStartY(VersiculosPlanActivity activity, int i) {
		activity.startY = i;
	}

	public static int getStartY(VersiculosPlanActivity activity) {
		return activity.startY;
	}

	/**
	 * Returns the chapter shown now, which changes after each previous/next navigation.
	 */
	public static Chapter getChapter(VersiculosPlanActivity activity) {
		return activity.chapter;
	}

	public static Boolean[] getLimitReached(VersiculosPlanActivity activity) {
		return activity.limitReached;
	}

	public static GestureDetector getGestureDetector(VersiculosPlanActivity activity) {
		return activity.gestureDetector;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);



		setContentView(R.layout.lista_versiculos_plan);

		//Capturamos la información del capítulo a mostrar
		if (savedInstanceState != null) { 

			// A saved state takes precedence over the intent extras, so a recreated screen shows
			// the chapter the user last moved to.
			chapterNumber = savedInstanceState.getInt(Constants.KEY_CHAPTER_NUMBER);
			chapterName = savedInstanceState.getString(Constants.KEY_CHAPTER_NAME);
			bookName = savedInstanceState.getString(Constants.KEY_BOOK_NAME);
			//Para saber desde qué versículo empezar a mostrarlo
			verseStart = savedInstanceState.getInt(Constants.KEY_VERSE_START);

		} else {

			try{

				Bundle extras = getIntent().getExtras();
				chapterNumber = extras.getInt(Constants.KEY_CHAPTER_NUMBER);
				chapterName = extras.getString(Constants.KEY_CHAPTER_NAME);
				bookName = extras.getString(Constants.KEY_BOOK_NAME);
				//Para saber desde qué versículo empezar a mostrarlo
				verseStart = extras.getInt(Constants.KEY_VERSE_START);
				// Missing keys read as null and 0 rather than throwing, so they are sent to the catch.
				if (bookName == null || chapterNumber < 1) throw new IllegalArgumentException(Constants.KEY_BOOK_NAME);

			}catch(Exception excepcion){

				//Si faltan los datos, lanzar el inicio del programa

				Intent lanzador = new Intent(getApplicationContext(), BibliaEnEspanolActivity.class);
				// CLEAR_TOP returns to an existing home instance in the task and finishes the
				// activities above it.
				lanzador.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				startActivity(lanzador);
				// Without a chapter there is nothing to load below.
				finish();
				return;

			}

		}


		//Puntero al libro
		Book libro = BookRepository.loadBook(bookName, getResources());

		//Empezar cargando el capítulo
		BookRepository.loadChapter(bookName, chapterNumber, this, getResources());
		// Chapter numbers start at 1 but the list is 0-based, so chapter 3 is read from index 2.
		// The chapter is loaded before its entry is read.
		chapter = libro.chapters.get(chapterNumber-1);

		//Vincular el texto de arriba de todo y el nombre del libro
		final TextView cabeceraCapitulo = this.findViewById(R.id.textoArribaListaVersiculosPlan);
		final TextView nombreLibro = this.findViewById(R.id.textoNombreLibro);
		nombreLibro.setText(bookName);

		// Header format is name, then the verse count and label in parentheses. For example, a
		// name of "X" and 24 verses gives "X (24 " plus the label plus ")".
		cabeceraCapitulo.setText(chapterName+" ("+chapter.getVerseCount()+" "+getString(R.string.versiculos)+")");

		//Instanciamos el elemento "adaptador" del listView (lo que muestra el contenido)

		ArrayList<Verse> contenidoLista = chapter.getVerses();
		VerseAdapter adaptadorLista = new VerseAdapter(this, contenidoLista);

		setListAdapter(adaptadorLista);

		//Configuración para medir los gestos
		ViewConfiguration configuration = ViewConfiguration.get(this);
		
		//setSlop y setVelocity son los umbrales para detectar el deslizamiento
		DisplayMetrics medidas = getResources().getDisplayMetrics();
		float escala = AppUtils.getScale(this);
		// Swipe threshold in pixels. For example, a slop of 16, density 2 and scale 1 give 32;
		// across is then 64.
		float slop = (configuration.getScaledPagingTouchSlop())*(medidas.density)*escala;
		float velocity= (configuration.getScaledMinimumFlingVelocity())*escala;
		float across= slop*2F;
		
		// The listener gets the three thresholds once. Changing density or scale later has no
		// effect on this detector.
		SwipeGestureListener miListener = new SwipeGestureListener(this, slop, velocity, across);
		gestureDetector=new GestureDetector(this, miListener);
		
		//Traslademos el foco al versículo seleccionado
		ListView lista = getListView();

		//En el array de versículos, es 0 el primer versículo, no 1.
		lista.setSelection(verseStart-1); 


		//Empecemos con el OnItemLongListener de la lista de resultados
		OnItemLongClickListener listenerLongClick = new VerseLongClickListener(this);

		//Añadir a la lista el elemento y su acción
		lista.setOnItemLongClickListener(listenerLongClick); 

		//Empecemos con el OnItemClickListener de la lista de resultados
		OnItemClickListener listenerClick = new VerseClickListener(this);

		//Añadir a la lista el elemento y su acción
		lista.setOnItemClickListener(listenerClick); 


		//Listener táctil para detectar los gestos
		lista.setOnTouchListener(new ListTouchListener(this));



		//Ajustar la vista principal
		AppUtils.adjustContentView(this.getApplicationContext(), this.findViewById(android.R.id.content));

		//Poner listener al botón de menú.
		this.setupOverflowMenu();

		//Colocar la lista sobre el color apropiado

		findViewById(R.id.layoutMedioListaVersiculosPlan).setBackgroundColor(
				getResources().getColor(R.color.fondo_texto_dia));
		findViewById(R.id.relativeListaVersiculosPlan).setBackgroundColor(
				getResources().getColor(R.color.fondo_texto_dia));


		int color = getResources().getColor(R.color.divider_dia);

		lista.setDivider(new ColorDrawable(color));
		// The divider is 1 pixel high and uses the day color.
		lista.setDividerHeight(1);

		lista.setSelector(R.drawable.colorfondolistview);

		// Time uses the local zone. toMillis(false) takes its DST flag into account, and the
		// result in milliseconds is passed to the ad check.
		Time ahora = new Time();
		ahora.setToNow();
		//Mostrar el anuncio si están los anuncios activados y corresponde.

		if(Constants.ADS_ENABLED && AppUtils.shouldShowAd(this.getApplicationContext(), ahora.toMillis(false))){

			this.showAd();

		}


	}

	@Override
	public void onPause() {
		super.onPause();
		ListView misVersos = this.getListView();
		// getFirstVisiblePosition is 0-based and the saved value is a 1-based verse number, the
		// same scale as verseStart in onCreate. A top row at position 4 is saved as verse 5.
		int posicionSeccion = misVersos.getFirstVisiblePosition()+1;

		// Saved on every pause, so the reading position is kept even if the process is later
		// killed without another callback.
		AppUtils.saveReadingPosition(this, Constants.KEY_READING_POSITION, bookName, chapterNumber, posicionSeccion);

		// Pause the AdView.
		if (adView != null) {
			adView.pause();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports that this screen is in front each time it resumes, not only on creation.
		AppUtils.onScreenResumed(getApplicationContext(), Constants.SCREEN_VERSICULOS_PLAN);

		// Resume the AdView.
		if (adView != null) {
			adView.resume();
		}

	}

	@Override
	public void onDestroy() {
		// The banner is destroyed before super.onDestroy, while the view hierarchy still exists.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {

		// The current book, chapter name and number are saved here. After a swipe to another
		// chapter, a restore reopens that chapter rather than the one in the launching intent.
		savedInstanceState.putString(Constants.KEY_BOOK_NAME, bookName);
		savedInstanceState.putString(Constants.KEY_CHAPTER_NAME, chapterName);
		savedInstanceState.putInt(Constants.KEY_CHAPTER_NUMBER, chapterNumber);

		super.onSaveInstanceState(savedInstanceState);
	}

	public void funcionIrAHome (View v){



		Context context = v.getContext();

		Intent i = new Intent(context, BibliaEnEspanolActivity.class);
		// Same CLEAR_TOP return as in onCreate: activities above the home screen are finished.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


		startActivity(i);



	}

	/**
	 * Método que muestra un anuncio.
	 */
	private void showAd(){

		LinearLayout myLayout = this.findViewById(R.id.layoutFooterListaVersiculosPlanLinea2); // find the footerView

		//Crear el anuncio sólo si no existe todavía.
		if(adView==null){
			// The banner is built and added to the footer only once. Later calls only send a new
			// request, so moving between chapters never stacks banners.
			adView = new BannerAdView(this);
			adView.setAdUnitId(Constants.AD_UNIT_ID);
			adView.setAdSize(BannerAdSize.BANNER);
			myLayout.addView(adView);
		}

		BannerAdRequest adRequest= new BannerAdRequest.Builder().build();

		//Cargar el anuncio
		adView.loadAd(adRequest);

	} //fin método showAd

	@Override
	public boolean onCreateOptionsMenu (Menu menu){

		this.getMenuInflater().inflate(R.menu.menu_recomendar, menu);

		return true;

	} //fin onCreateOptionsMenu



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		case R.id.menu_aumentar_letra:

			//Aqui aumentar el TAMANHO DE LA FUENTE

			if(AppUtils.increaseFontSize(getApplicationContext())){ //se ha aumentado

				String mensaje2 = getString(R.string.fuenteaumentada);

				runOnUiThread(new ShowMessageRunnable(this, mensaje2));

				// A new adapter makes every row redraw at the new font size. Only the adapter is
				// replaced; the verse list stays the same.
				VerseAdapter adaptadorLista = new VerseAdapter(this, chapter.getVerses());

				setListAdapter(adaptadorLista);

			}else{

				String mensaje2 = getString(R.string.tamanhomaximo);
				runOnUiThread(new ShowMessageRunnable(this, mensaje2));


			}


			return true;
		case R.id.menu_disminuir_letra:

			//Aqui disminuir el TAMANHO DE LA FUENTE

			if(AppUtils.decreaseFontSize(getApplicationContext())){ //se ha disminuido

				String mensaje2 = getString(R.string.fuentedisminuida);


				runOnUiThread(new ShowMessageRunnable(this, mensaje2));

				VerseAdapter adaptadorLista = new VerseAdapter(this, chapter.getVerses());

				setListAdapter(adaptadorLista);

			}else{

				String mensaje2 = getString(R.string.tamanhominimo);
				runOnUiThread(new ShowMessageRunnable(this, mensaje2));

			}



			return true;
		case R.id.menu_reiniciar_letra:

			//Aqui reiniciar el TAMANHO DE LA FUENTE

			if(AppUtils.resetFontSize(getApplicationContext(), Constants.DEFAULT_FONT_SIZE)){

				String mensaje2 = getString(R.string.fuentereiniciada);
				runOnUiThread(new ShowMessageRunnable(this, mensaje2));
				VerseAdapter adaptadorLista = new VerseAdapter(this, chapter.getVerses());

				setListAdapter(adaptadorLista);

			}



			return true;
		case R.id.menu_comprar_pro:
			createGooglePlayDialog().show();
			return true;
		default:
			// Items not handled here fall through to ListActivity.
			return super.onOptionsItemSelected(item);
		}
	} //fin onOptionsItemSelected


	@Override
	public boolean onSearchRequested() {
		SearchManager buscador = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		if (buscador != null) {

			Book libro = BookRepository.loadBook(bookName, getResources());

			Bundle datosAPasar = new Bundle();
			datosAPasar.putBoolean(Constants.KEY_SEARCH_ALL_BOOKS, false);
			datosAPasar.putBoolean(Constants.KEY_SEARCH_WHOLE_WORDS, false);

			// Ésta es la información que tengo que pasarle
			datosAPasar.putString(Constants.KEY_SEARCH_BOOK_NAME, bookName);
			datosAPasar.putString(Constants.KEY_SEARCH_BOOK_ID, libro.id);
			datosAPasar.putInt(Constants.KEY_SEARCH_CHAPTER, chapterNumber);
			datosAPasar.putBoolean(Constants.KEY_SEARCH_FROM_PLAN, true);

	
			
			// Results go back to this same activity. The app data limits the search to the current
			// book and chapter, without whole-word matching, and marks it as coming from the plan
			// screen.
			buscador.startSearch(null, false, new ComponentName(this, VersiculosPlanActivity.class), datosAPasar, false);

			return true;
		} else {
			return false;
		}
	} //fin onSearchRequested

	/**
	 * Método que pasa al capítulo anterior.
	 */
	public void funcionCapAnterior(final View view){

		//Ese capítulo no existe
		if(chapterNumber<=1){

			return;

		}

		try {

			// Every chapter change clears keep-screen-on for this window.
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			// The number changes before loading. Any exception that follows is swallowed without
			// restoring it.
			chapterNumber=chapterNumber-1;

			//Puntero al libro
			Book libro = BookRepository.loadBook(bookName, getResources());
			//Actualizar el capítulo			
			BookRepository.loadChapter(bookName, chapterNumber, this, getResources());

			//Puntero al capítulo
			chapter = libro.chapters.get(chapterNumber-1);

			//Actualizar el nombre del capítulo
			chapterName=chapter.name;

			//Actualizar el nombre del capítulo en la cabecera				
			final TextView cabeceraCapitulo = this.findViewById(R.id.textoArribaListaVersiculosPlan);
			cabeceraCapitulo.setText(chapterName+" ("+chapter.getVerseCount()+" "+getString(R.string.versiculos)+")");

			//Actualizamos la lista!
			//Instanciamos el elemento "adaptador" del listView (lo que muestra el contenido)

			VerseAdapter adaptadorLista = new VerseAdapter(this, chapter.getVerses());

			//Cargamos la parte nueva (instancia de clase como parámetro, adaptadorLista)
			setListAdapter(adaptadorLista);

			// Same ad check as in onCreate, run on each chapter change.
			Time ahora = new Time();
			ahora.setToNow();
			//Mostrar el anuncio si están los anuncios activados y corresponde.

			if(Constants.ADS_ENABLED && AppUtils.shouldShowAd(this.getApplicationContext(), ahora.toMillis(false))){

				this.showAd();

			}			

		} catch (Exception excepcion) {
		}

	} //fin método funcionCapAnterior

	/**
	 * Método que pasa a mostrar el siguiente capítulo
	 */
	public void funcionCapSiguiente(View view){

		//Puntero al libro elegido
		Book libro = BookRepository.loadBook(bookName, getResources());

		// Moves forward only while chapterNumber is below the chapter count. With 50 chapters, a
		// call on chapter 50 does nothing.
		if(chapterNumber<libro.chapters.size()){

			try {


				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

				// As in funcionCapAnterior, the number is updated first and exceptions are
				// swallowed.
				chapterNumber=chapterNumber+1;

				//Actualizar el capítulo									

				BookRepository.loadChapter(bookName, chapterNumber, this, getResources());
				chapter=libro.chapters.get(chapterNumber-1);

				//Y ahora actualizamos el nombre del capítulo
				chapterName=chapter.name;

				//Actualizar el nombre del capítulo en la cabecera				
				final TextView cabeceraCapitulo = this.findViewById(R.id.textoArribaListaVersiculosPlan);
				cabeceraCapitulo.setText(chapterName+" ("+chapter.getVerseCount()+" "+getString(R.string.versiculos)+")");

				//Actualizamos la lista!
				//Instanciamos el elemento "adaptador" del listView (lo que muestra el contenido)

				VerseAdapter adaptadorLista = new VerseAdapter(this, chapter.getVerses());

				//Cargamos la parte nueva (instancia de clase como parámetro, adaptadorLista)
				setListAdapter(adaptadorLista);

				Time ahora = new Time();
				ahora.setToNow();
				//Mostrar el anuncio si están los anuncios activados y corresponde.


				if(Constants.ADS_ENABLED && AppUtils.shouldShowAd(this.getApplicationContext(), ahora.toMillis(false))){

					this.showAd();

				}			

			} catch (Exception excepcion) {
			}

		}//fin de siguiente capítulo existe

	} //fin funcionCapSiguiente

	/**
	 * Método que activa el menú del botón de abajo a la derecha
	 */
	private void setupOverflowMenu(){
		//Pero lo guarda en la variable usando el listener para su futuro uso, no lo muestra todavía

		final String[] nombres = new String[] {getString(R.string.busqueda), 
				getString(R.string.menuZoomMas), 
				getString(R.string.menuZoomMenos), 
				getString(R.string.menuZoomReiniciar), 
				getString(R.string.cambiarcontraste), 
				getString(R.string.menuComprarPro)
		}; 

		// Must have the same length and order as nombres. The loop reads both by the same index,
		// so an extra name would overrun this array.
		final int[] iconos = new int[] {R.drawable.buscaremergente, R.drawable.massel, R.drawable.menossel, R.drawable.resetletra, R.drawable.contraste, R.drawable.emergentepro};

		ArrayList<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();

		for (int i = 0; i < nombres.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("texto1", nombres[i]);
			map.put("ign", "");
			// The map holds only strings, so the drawable id is stored as text.
			map.put("icono1", Integer.toString(iconos[i])); //el id del icono se guarda como string

			fillMaps.add(map);

		}

		// from and to pair by position: "icono1" fills R.id.icono1 and "texto1" fills R.id.texto1.
		// The "ign" key is not bound to any view.
		String[] from = new String[] {"icono1", "texto1"};
		int[] to = new int[] { R.id.icono1, R.id.texto1};



		ImageButton botonPuntos = findViewById(R.id.botonPuntosListaVersiculosPlan);

		// The menu items are built here but shown only when the button is clicked.
		botonPuntos.setOnClickListener(new OverflowMenuClickListener(this, fillMaps, from, to, botonPuntos));


	} //fin setupOverflowMenu

	/**
	 * Crea un AlertDialog para mostrar un mensaje por el límite de favoritos
	 */
	public static AlertDialog createLimitDialog(VersiculosPlanActivity activity) {
		// The buttons' listeners hold this activity, so the dialog must be built from a live
		// instance.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle(activity.getString(R.string.limitacion));
		builder.setMessage(activity.getString(R.string.limitacionfav));
		builder.setIcon(R.drawable.iconocabecera);
		builder.setPositiveButton(activity.getString(R.string.comprar), new LimitBuyClickListener(activity));

		builder.setNegativeButton(activity.getString(R.string.cancelar), new LimitCancelClickListener(activity));

		return builder.create();	

	}

	/**
	 * Crea un AlertDialog para mostrar un mensaje y que el usuario redirija a Google Play
	 */
	public static AlertDialog createGooglePlayDialogFor(VersiculosPlanActivity activity) {
		
		// Static entry point that lets helper classes open the dialog built by the private method.
		return activity.createGooglePlayDialog();
	}
	
	private AlertDialog createGooglePlayDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(this.getString(R.string.googleplay));
		SpannableString messagetxt = new SpannableString(this.getApplicationContext().getString(R.string.vaaserpro));
		builder.setMessage(messagetxt);
		builder.setIcon(R.drawable.biblia);
		builder.setPositiveButton(getString(R.string.continuar), new BuyProClickListener(this));
		builder.setNegativeButton(getString(R.string.cancelar), new CancelBuyProClickListener(this));

		return builder.create();
	}

} //fin class VersiculosPlanActivity
