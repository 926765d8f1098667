package common;

import android.content.Context;

import java.util.ArrayList;

import o.TextRowAdapter;
import o.Verse;

/**
 * Rows of the verse screen: chapter, verse number and text, as "3:16 Porque ...".
 */
public class VerseAdapter extends TextRowAdapter<Verse> {

	public VerseAdapter(Context context, ArrayList<Verse> verses) {
		super(context, verses);
	}

	@Override
	protected String rowText(Verse verse) {
		return verse.chapterNumber + ":" + verse.verseNumber + " " + verse.text;
	}
}
