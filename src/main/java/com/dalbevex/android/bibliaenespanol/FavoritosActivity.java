package com.dalbevex.android.bibliaenespanol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import o.BibleLibrary;
import o.Book;
import o.Chapter;
import util.FavoritesAdapter;
import util.FavoritesStore;
import o.IntentExtras;
import util.ResourceHelper;
import o.Verse;
import util.VerseComparator;

/**
 * The type Favoritos activity.
 */
public class FavoritosActivity extends Activity {
	ExpandableListView expandableList;
	/**
	 * The Adapters.*/
	FavoritesAdapter[] adapters = new FavoritesAdapter[1];
	private ArrayList<Verse> items;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista_versiculos_favoritos);
		expandableList = findViewById(R.id.expandable_list);
		// Runs before loadFavorites, which looks books up through BibleLibrary.
		BibleLibrary.initialize(getResources(),getApplicationContext(), false,  true,  true);

		loadFavorites();
		// Applied after loadFavorites, so it reaches the views that call has already filled.
		FavoritesStore.applyTheme(getApplicationContext(), findViewById(android.R.id.content));

		expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, 
						    int groupPosition, int childPosition, long id) {
				// adapters[0] is replaced on every reload. The listener reads the array slot each
				// time, so it always uses the current adapter.
				final Verse verse = (Verse) adapters[0].getChild(groupPosition, childPosition);
				Bundle bundle = new Bundle();
				// The target title is the word for chapter, a space, then the number, for example
				// chapter 5 gives that word plus " 5".
				final String cap = getString(R.string.capitulo) + " " + verse.chapterNumber;
				bundle.putString(IntentExtras.TITLE, cap);
				bundle.putString(IntentExtras.BOOK_NAME, verse.bookName);
				bundle.putInt(IntentExtras.CHAPTER, verse.chapterNumber);
				bundle.putInt(IntentExtras.VERSE, verse.verseNumber);
                Intent intent = new Intent(FavoritosActivity.this, VersiculosPlanActivity.class);
			    intent.putExtras(bundle);
			    startActivity(intent);
            	// Returning false leaves the click unconsumed after the verse screen starts.
            	return false;
            }
        });
		AdapterView.OnItemLongClickListener listener = new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                           int position, long id) {
                try{
                    // Position counts group and child rows together. If the row there is not a
                    // Verse, the cast throws and the outer catch drops the long-click without
                    // showing a dialog.
                    final Verse verse = (Verse) expandableList.getAdapter().getItem(position);
                    final Context context = FavoritosActivity.this;
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle(getString(R.string.eliminarFavorito));
                    String short_verse;
                    try{
	                    // The message shows at most the first 20 characters. A null text makes
	                    // length() throw, the catch keeps null, and the message shows it as
	                    // "null".
	                    if(verse.text.length() > 20)
	                    	short_verse = verse.text.substring(0, 20);
	                    else
	                    	short_verse = verse.text; 
                    }catch(Exception e){short_verse = verse.text;}

                    dialog.setMessage(getString(R.string.deseaeliminarfavorito) + " " + short_verse + "... ?");

                    // This key must match the format FavoritesStore stores, or removeFavorite
                    // finds nothing. For book "Juan", chapter 3, verse 16 it is "Juan", SEPARATOR,
                    // "3", SEPARATOR, "16". A null bookName becomes "null".
                    final String text = FavoritesStore.verseKey(verse.bookName, verse.chapterNumber, verse.verseNumber);

                    dialog.setPositiveButton(getString(R.string.eliminar), new DialogInterface.OnClickListener() {

                        /*
                         * (non-Javadoc)
                         * 
                         * @see
                         * android.content.DialogInterface.OnClickListener#onClick
                         * (android.content.DialogInterface, int)
                         */
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Context cont = getApplicationContext();
                            // Keys are reread from the store when the button is pressed, not
                            // captured when the dialog opened. This keeps changes made in between.
                            ArrayList<String> favorites = FavoritesStore.loadFavoriteKeys(cont);
                            favorites = FavoritesStore.removeFavorite(text, favorites);								
                            FavoritesStore.saveFavorites(getApplicationContext(), favorites);
                            // Saving must come before the reload, because loadFavorites rebuilds
                            // the list from the stored keys.
                            loadFavorites();
                        }
                    });

                    dialog.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {

                        /*
                         * (non-Javadoc)
                         * 
                         * @see
                         * android.content.DialogInterface.OnClickListener#onClick
                         * (android.content.DialogInterface, int)
                         */
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // no hacer nada.
                        }
                    });
                    dialog.show();
                }catch(Exception e){}
                // Returning true consumes the long-click even when building the dialog failed, so
                // no child click follows it.
                return true;
            }};
            expandableList.setOnItemLongClickListener(listener);

		      // POPUP //
		      String[] popupData = {getString(R.string.menuZoomMas),getString(R.string.menuZoomMenos),getString(R.string.menuZoomReiniciar),getString(R.string.eliminartodosfavoritos),getString(R.string.menuComprarPro)};
		      // ICONOS POPUP //
		      int[] iconData = {R.drawable.massel,R.drawable.menossel,R.drawable.resetletra,R.drawable.borraremergente,R.drawable.emergentepro};
				final ArrayList<HashMap<String,String>> menuItems = new ArrayList<HashMap<String,String>>();
				// popupData and iconData are read with the same index, so iconData must be at
				// least as long as popupData.
				for(int i=0; i < popupData.length; i++)
				{
					HashMap<String,String> map = new HashMap<String, String>();
					map.put("texto1", popupData[i]);
					map.put("ign","");
					// SimpleAdapter gets the drawable id as a string for the ImageView. It parses
					// the string back to an int resource id.
					map.put("icono1", Integer.toString(iconData[i]));
					menuItems.add(map);
				}
				// These keys must match the map keys above, and their order must match matriz_ids.
				// "ign" is never bound.
				final String[] matriz_nombres = new String[]{"icono1","texto1"};
				final int[] matriz_ids = new int[]{ R.id.icono1 , R.id.texto1};
				
				final ImageButton botonPuntos = findViewById(R.id.botonPuntosListaFavoritos);
				View.OnClickListener botonPuntosListener = new View.OnClickListener(){
					@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
					@Override
					public void onClick(View v) {
					    LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);  
					    final View popupView = layoutInflater.inflate(R.layout.emergente, null);  
					    // A focusable popup takes input focus, so the back key dismisses it.
					    final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT,true);  
					    final ListView listView = popupView.findViewById(R.id.listView1);
					    final SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), menuItems, R.layout.elementopopup, matriz_nombres, matriz_ids);
					    listView.setAdapter(adapter);
					    listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id){
								// Cases follow the order of popupData and iconData: 0 bigger, 1
								// smaller, 2 reset, 3 delete all, 4 buy pro. Reordering those
								// arrays means renumbering these cases.
								switch(position)
								{
								case 3: // ELIMINAR TODOS LOS FAVORITOS
									// dialogo emergente
									final AlertDialog dialog = createDeleteAllDialog();
									dialog.show();
									break;
								case 4: // BOTON COMPRAR VERSION PRO
									// dialogo emergente
									final AlertDialog dialog1 = createBuyProDialog();
									dialog1.show();
									break;
								case 0: // BOTON AUMENTAR LETRA
									if(FavoritesStore.increaseFontSize(getApplicationContext(), 1))
									{ // el valor era correcto
										final String fuenteaumentada = getString(R.string.fuenteaumentada);
										// Toasts here are already posted from the UI thread, so
										// runOnUiThread runs each one immediately.
										runOnUiThread(new Runnable(){
											@Override
											public void run(){Toast.makeText(FavoritosActivity.this, fuenteaumentada, Toast.LENGTH_SHORT).show();}});
										// The adapter is rebuilt so the rows pick up the new font
										// size.
										loadFavorites(); // recargar lista para que se vea el cambio
									}
									else
									{ // el valor es mayor al maximo, poner el maximo, es decir no cambiar el valor
										final String tamanhomaximo = getString(R.string.tamanhomaximo);
										runOnUiThread(new Runnable(){
											@Override
											public void run(){Toast.makeText(FavoritosActivity.this, tamanhomaximo, Toast.LENGTH_SHORT).show();}});
									}
									break;
								case 1: // BOTON DISMINUIR LETRA
									if(FavoritesStore.decreaseFontSize(getApplicationContext(), 1))
									{ // el valor era correcto
										final String fuentedisminuida = getString(R.string.fuentedisminuida);
										runOnUiThread(new Runnable(){
											@Override
											public void run(){Toast.makeText(FavoritosActivity.this, fuentedisminuida, Toast.LENGTH_SHORT).show();}});
										loadFavorites(); // recargar lista para que se vea el cambio
									}
									else
									{ // el valor es menor o igual a 0, poner valor 1, es decir no cambiar el valor
										final String tamanhominimo = getString(R.string.tamanhominimo);
										runOnUiThread(new Runnable(){
											@Override
											public void run(){Toast.makeText(FavoritosActivity.this, tamanhominimo, Toast.LENGTH_SHORT).show();}});
									}
									break;
								case 2: // BOTON REINICIAR LETRA
									// When resetFontSize returns false, nothing is reloaded and no
									// message is shown.
									if(FavoritesStore.resetFontSize(getApplicationContext(), IntentExtras.DEFAULT_FONT_SIZE))
									{ // CAMBIO TAMANHO DE LETRA, RECARGAR VISTA	
										// DECIR AL USUARIO QUE SE REINICIO EL TAMANHO DE FUENTE
										final String fuentereiniciada = getString(R.string.fuentereiniciada);
										runOnUiThread(new Runnable(){
											@Override
											public void run(){Toast.makeText(FavoritosActivity.this, fuentereiniciada, Toast.LENGTH_SHORT).show();}});
										loadFavorites(); // recargar lista para que se vea el cambio
									}
									break;
								}
								// The popup closes after any row, including a font change that
								// reached its limit.
								popupWindow.dismiss();
							}
						});

					    
					    popupWindow.setOutsideTouchable(true);
					    popupWindow.setTouchable(true);
					    // Set background drawable for the popup
					    popupWindow.setBackgroundDrawable(null);

						// cerrar el popup al tocar fuera de el
						popupWindow.setTouchInterceptor(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) 
							{
								// ACTION_OUTSIDE reaches this listener only because
								// setOutsideTouchable(true) was set.
								if(event.getAction() == MotionEvent.ACTION_OUTSIDE)
								{
									popupWindow.dismiss();
									return true;
								}
								return false;
							}
						});
						// MeasureSpec.UNSPECIFIED used as a whole spec means size 0 with mode
						// UNSPECIFIED. The list then reports its natural width, and the popup is
						// sized to the widest row.
						listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
						int popupWidth = listView.getMeasuredWidth();
						popupWindow.setWidth(popupWidth);
						 
					    popupWindow.showAsDropDown(botonPuntos, IntentExtras.POPUP_X_OFFSET, getBaseContext().getResources().getInteger(R.integer.paddingpopout));
					}
				};
				botonPuntos.setOnClickListener(botonPuntosListener);
		        // FIN POPUP //
		        
		        applyThemeColors();
	}

	protected void onResume(){
		super.onResume();
		loadFavorites();
	}
	
	/**
	 * Rebuilds the verse list, the groups, the adapter, the empty-list text and the count from the
	 * stored keys. It runs from onCreate and again from onResume, so the first display builds it
	 * twice.
	 */
	void loadFavorites()
	{
		// A new list on every call, so earlier results never add up.
		items = new ArrayList<Verse>();
		Book libro;
		int total_favoritos = 0;
		final ArrayList<Chapter> chapters = new ArrayList<Chapter>();
		final Context cont = getApplicationContext();
		final ArrayList<String> favorites = FavoritesStore.loadFavoriteKeys(cont);
		// Keys are sorted before grouping. Groups then appear in the order of their first sorted
		// key, and verses inside a group keep the sorted order.
		Collections.sort(favorites, new VerseComparator());      
		for(String text : favorites)
		{
			try{
				// CREAR OBJETO VERSICULO CON INFORMACION DEL ITERADOR ACTUAL //
				final Verse verse = FavoritesStore.loadVerse(text,cont, getResources());
				if(verse != null)
				{
					// The verse joins items before the book lookup. A favorite whose lookup throws
					// therefore still hides the empty-list text, but it is not counted in
					// total_favoritos.
					items.add(verse); // agregar versiculo a la lista de versiculos
					libro = BibleLibrary.findBook(verse.bookName);

					// BUSCAR CAPITULO, SI NO EXISTE CREARLO //
					boolean chapterFound = false;
					// Groups are keyed by the book's number, not the verse's chapter, so each
					// expandable group holds every favorite from one book. If findBook returns
					// null, reading libro.number throws, and the empty catch below skips this
					// favorite.
					final Chapter chapter = new Chapter(libro.number);
					for (final Chapter chapterVector : chapters) 
					{ // buscarlo
						if (chapterVector.number == chapter.number) 
						{ // si lo encuentras, agrega el versiculo al capitulo y decir que ya se encontro el capitulo
							chapterVector.verses.add(verse);
							chapterFound = true;
							total_favoritos++;
							break;
						}
					} 
					if (!chapterFound) 
					{ // si no existe crear el capitulo
						chapter.verses.add(verse);
						chapters.add(chapter); // agregar capitulo a la lista de capitulos
						total_favoritos++;
					}	
					// FIN BUSCAR CAPITULO, SI NO EXISTE CREARLO . FIN GUARDAR VERSICULO EN LISTA CAPITULO//
				}	
			}catch(Exception e){}
		}
		// FIN CREAR OBJETO VERSICULO CON INFORMACION DEL ITERADOR ACTUAL . FIN LEER INFORMACION VERSICULOS FAVORITOS //

		// SETTEAR ADAPTADOR DE EXPANDABLE LIST VIEW TENIENDO EN CUENTA LOS CAPITULOS DE VERSICULOS FAVORITOS //
		adapters[0] = new FavoritesAdapter(this, chapters); 
		expandableList.setAdapter(adapters[0]);
		// FIN SETTEAR ADAPTADOR DE EXPANDABLE LIST VIEW TENIENDO EN CUENTA LOS CAPITULOS DE VERSICULOS FAVORITOS //

		final TextView textoNoHayResultados = findViewById(R.id.textoNoResultadosFavoritos);
		// The "no results" text is shown only while items is empty.
		if(items.size() > 0){textoNoHayResultados.setVisibility(View.GONE);}
		else{textoNoHayResultados.setVisibility(View.VISIBLE);}

		// ESCRIBIR CANTIDAD DE VERSICULOS EN LISTA FAVORITOS //
		final TextView textoCantidadFavorito = findViewById(R.id.textoArribaListaVersiculos);
		textoCantidadFavorito.setText(R.string.favoritos);
		// Appends the count to the label, for example " (3)" for three grouped verses.
		textoCantidadFavorito.setText(textoCantidadFavorito.getText() + " ("+total_favoritos+")");
		// FIN ESCRIBIR CANTIDAD DE VERSICULOS FAVORITOS//

	    applyThemeColors(); // COLORES DE LETRA DE ACUERDO A CONFIGURACION DE COLORES. DIA, NOCHE, SEPIA, ETC.
	}


    // IR A HOME //
	/**
	 * Fun ir a home.
	 *
	 * @param v the v
	 */
	public void funcionIrAHome(View v)
	{
		final Context myContext = v.getContext();
		final Intent myIntent = new Intent(myContext, BibliaEnEspanolActivity.class);
		// CLEAR_TOP returns to an existing home activity and drops the activities above it instead
		// of stacking a new one.
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // limpiar el historial de activities para que no se torne muy pesada.
		startActivity(myIntent);
	}
	// FIN IR A HOME //

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_favoritos, menu);
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.eliminartodosfavoritos:
			// dialogo emergente
			final AlertDialog dialog = createDeleteAllDialog();
			dialog.show();
			return true;
		case R.id.menu_comprar_pro:
			final AlertDialog dialog2 = createBuyProDialog();
			dialog2.show();
			return true;
		// Same actions as the popup menu, each step changing the size by 1.
		case R.id.menu_aumentar_letra:
			if(FavoritesStore.increaseFontSize(getApplicationContext(), 1)){
				final String fuenteaumentada = getString(R.string.fuenteaumentada);
				runOnUiThread(new Runnable(){
					@Override
					public void run(){Toast.makeText(FavoritosActivity.this, fuenteaumentada, Toast.LENGTH_SHORT).show();}});
				loadFavorites();}
			else{
				final String tamanhomaximo = getString(R.string.tamanhomaximo);
				runOnUiThread(new Runnable(){
					@Override
					public void run(){Toast.makeText(FavoritosActivity.this, tamanhomaximo, Toast.LENGTH_SHORT).show();}});}
			return true;
		case R.id.menu_disminuir_letra:if(FavoritesStore.decreaseFontSize(getApplicationContext(), 1))
		{
			final String fuentedisminuida = getString(R.string.fuentedisminuida);
			runOnUiThread(new Runnable(){
				@Override
				public void run(){Toast.makeText(FavoritosActivity.this, fuentedisminuida, Toast.LENGTH_SHORT).show();}});
			loadFavorites();}
		else{
			final String tamanhominimo = getString(R.string.tamanhominimo);
			runOnUiThread(new Runnable(){
				@Override
				public void run(){Toast.makeText(FavoritosActivity.this, tamanhominimo, Toast.LENGTH_SHORT).show();}});
		}
		return true;
		// A reset that returns false shows no message and does not reload.
		case R.id.menu_reiniciar_letra: if(FavoritesStore.resetFontSize(getApplicationContext(), IntentExtras.DEFAULT_FONT_SIZE))
		{
			final String fuentereiniciada = getString(R.string.fuentereiniciada);
			runOnUiThread(new Runnable(){
				@Override
				public void run(){Toast.makeText(FavoritosActivity.this, fuentereiniciada, Toast.LENGTH_SHORT).show();}});
			loadFavorites();}
		return true;

		default: return super.onOptionsItemSelected(item);

		}}
	
    /**
	 * Create delete all dialog.
	 *
	 * @return the alert dialog
	 */
	final AlertDialog createDeleteAllDialog(){
		final Context context = FavoritosActivity.this;
    	final AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle(getString(R.string.eliminarFavorito));
        builder.setMessage(getString(R.string.deseaeliminartodos));

        builder.setPositiveButton(getString(R.string.eliminar), new DialogInterface.OnClickListener() {

			/* (non-Javadoc)
			 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
			 */
			@Override
			public void onClick(DialogInterface arg0, int arg1) {

				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); // obtener el preferences
				SharedPreferences.Editor  editor = settings.edit();
				// This removes the whole IntentExtras.FAVORITES_PREF entry from the default
				// preferences. commit writes synchronously, so the reload below already sees an
				// empty list.
				editor.remove(IntentExtras.FAVORITES_PREF); // eliminar referencia del favorito
				editor.commit(); //  realizar efectivamente eliminacion del favorito
				final String favoritoseliminados = getString(R.string.favoritoseliminados);
				final Activity myActivity = FavoritosActivity.this;// this es para q tome el contexto del listener anonimo
				myActivity.runOnUiThread(new Runnable(){
					@Override
					public void run(){Toast.makeText(myActivity, favoritoseliminados, Toast.LENGTH_SHORT).show();}});
				loadFavorites(); // ACTUALIZAR LISTA
			}
		});
		builder.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		return builder.create();
    }
	
    /**
	 * Aqui setteo el color de la letra, el color del background y los divisores del listview
	 */
	private void applyThemeColors()
    {
    	// FONDO //
    	findViewById(R.id.layoutMedioListaVersiculosFavoritos).setBackgroundColor(ResourceHelper.getColor(this, R.color.fondo_texto_dia));
    		
		// LAYOUT PRINCIPAL SIN ICONO PRO //
    	findViewById(R.id.relativeListaFavoritos).setBackgroundColor(ResourceHelper.getColor(this, R.color.fondo_texto_dia));
    	((TextView)findViewById(R.id.textoNoResultadosFavoritos)).setTextColor(FavoritesStore.getTextColor(this));
    	expandableList.setDivider(new ColorDrawable(ResourceHelper.getColor(this, R.color.divider_dia)));
    	expandableList.setChildDivider(new ColorDrawable(ResourceHelper.getColor(this, R.color.divider_dia)));
    	// The holo group indicator is set only on API 11 and later. Older versions keep the
    	// default.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
    	expandableList.setGroupIndicator(ResourceHelper.getDrawable(this, R.drawable.expander_group_holo_light));
    	// A divider height of 1 pixel between groups and between children.
    	expandableList.setDividerHeight(1);
			
    
    }
    
    /**
	 * Create buy pro dialog.
	 *
	 * @return the alert dialog
	 */
	final AlertDialog createBuyProDialog(){
    	final Context context = this;
    	final AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle(getString(R.string.googleplay));
		final String vaaserpro = getApplicationContext().getString(R.string.vaaserpro);
        builder.setMessage(new SpannableString(vaaserpro));
        builder.setIcon(R.drawable.biblia);	

        builder.setPositiveButton(getString(R.string.continuar), new DialogInterface.OnClickListener() {

			/* (non-Javadoc)
			 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
			 */
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
	    			// Opens the store page for PACKAGE_NAME. If no app handles the market scheme,
	    			// startActivity throws ActivityNotFoundException.
	    			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+IntentExtras.PACKAGE_NAME));
	    			startActivity(intent);
			}
		});
		builder.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();		        	
			}
		});

    	return builder.create();
    }
}
