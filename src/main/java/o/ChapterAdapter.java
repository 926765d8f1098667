/*
 * Shows each chapter item as a list row labelled with its chapter title.
 */
package o;

import android.content.Context;

import com.dalbevex.android.bibliaenespanol.R;

import java.util.ArrayList;

/**
 * Rows of the chapter list: "Capítulo 1", "Capítulo 2", ...
 */
public class ChapterAdapter extends TextRowAdapter<ChapterItem> {

	public ChapterAdapter(Context context, ArrayList<ChapterItem> chapters) {
		super(context, chapters);
	}

	@Override
	protected String rowText(ChapterItem item) {
		// The label is the capitulo string, a space and the number, as "Capítulo 3".
		return item.formatName(getContext().getString(R.string.capitulo));
	}
}
