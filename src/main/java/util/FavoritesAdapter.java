/*
 * Expandable-list adapter over a list of Chapter groups, each holding verses. A group row shows
 * its first verse's book name and the group's verse count, and a child row shows "chapter:verse
 * text". Both kinds of row come from one helper that reuses the convert view or inflates the
 * platform's single-text layout, then styles it from the settings.
 */
package util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import o.AppSettings;
import o.Chapter;
import o.Verse;

/**
 * The favorites: a group a book, holding that book's verses; rows at the font size and colour of
 * the settings.
 */
public class FavoritesAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final ArrayList<Chapter> groups;

	public FavoritesAdapter(Context context, ArrayList<Chapter> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The group's verse count; each verse is one child row.
		return groups.get(groupPosition).verses.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).verses.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions and change whenever the list changes, so they are reported as
		// not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * The book's name and its count of favorites.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		Chapter group = groups.get(groupPosition);
		// Needs at least one verse in the group, since an empty group throws
		// IndexOutOfBoundsException. For example, three Juan favorites give "Juan (3)".
		return row(convertView, parent, group.verses.get(0).bookName + " (" + group.verses.size() + ")");
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		Verse verse = groups.get(groupPosition).verses.get(childPosition);
		// For example, chapter 3, verse 16 gives "3:16 " followed by the verse text.
		return row(convertView, parent, verse.chapterNumber + ":" + verse.verseNumber + " " + verse.text);
	}

	private View row(View convertView, ViewGroup parent, String text) {
		// A recycled view is cast to TextView, so it must be one this helper produced.
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
		row.setText(text);
		AppSettings.styleRow(context, row);
		return row;
	}
}
