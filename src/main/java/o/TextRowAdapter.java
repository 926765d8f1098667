package o;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list adapter with one text a row, drawn at the font size and in the colour of the settings.
 */
public abstract class TextRowAdapter<T> extends ArrayAdapter<T> {

	public TextRowAdapter(Context context, List<T> items) {
		super(context, android.R.layout.simple_list_item_1, items);
	}

	protected abstract String rowText(T item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(rowText(getItem(position)));
		AppSettings.styleRow(getContext(), row);
		return row;
	}
}
