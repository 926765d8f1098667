package o;

import android.content.Context;
import android.content.res.Resources;

import com.dalbevex.android.bibliaenespanol.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The books of the sample Bible text (res/raw/biblia), and the one parser of the app's text
 * resources. The books are indexed once; a book's verses are read when it is prepared.
 */
public class BibleLibrary {

	/** Books up to this number belong to the Old Testament. */
	private static final int LAST_OLD_TESTAMENT_BOOK = 39;

	private static ArrayList<Book> all;
	private static ArrayList<Book> books = new ArrayList<Book>();
	private static final HashSet<String> prepared = new HashSet<String>();

	/**
	 * Selects the books of the testaments asked for; loadText reads their verses now as well.
	 */
	public static void initialize(Resources res, Context context, boolean loadText, boolean oldTestament,
			boolean newTestament) {
		if (all == null) {
			all = new ArrayList<Book>();
			String capitulo = res.getString(R.string.capitulo);
			for (String[] line : parse(res, R.raw.biblia)) {
				if (line[0].startsWith("@")) {
					all.add(new Book(line[0].substring(1), Integer.parseInt(line[1]), line[2], line[3]));
				} else if (line[0].startsWith("=")) {
					Chapter chapter = new Chapter(Integer.parseInt(line[0].substring(1)));
					chapter.name = chapter.getTitle(capitulo);
					all.get(all.size() - 1).chapters.add(chapter);
				}
			}
		}
		books = new ArrayList<Book>();
		for (Book book : all) {
			if (book.number <= LAST_OLD_TESTAMENT_BOOK ? oldTestament : newTestament) {
				books.add(book);
				if (loadText) {
					prepareBook(book.name, context, res);
				}
			}
		}
	}

	public static ArrayList<Book> getBooks(Resources res, Context context, boolean loadText, boolean oldTestament,
			boolean newTestament) {
		initialize(res, context, loadText, oldTestament, newTestament);
		return books;
	}

	/**
	 * The selected book of that name, or null.
	 */
	public static Book findBook(String name) {
		for (Book book : books) {
			if (book.name.equals(name)) {
				return book;
			}
		}
		return null;
	}

	/**
	 * Reads the verses of the named book into its chapters, the first time only.
	 */
	public static void prepareBook(String name, Context context, Resources res) {
		Book book = findBook(name);
		if (book == null || !prepared.add(name)) {
			return;
		}
		boolean inBook = false;
		Chapter chapter = null;
		for (String[] line : parse(res, R.raw.biblia)) {
			if (line[0].startsWith("@")) {
				inBook = line[2].equals(name);
			} else if (inBook && line[0].startsWith("=")) {
				chapter = book.chapters.get(Integer.parseInt(line[0].substring(1)) - 1);
			} else if (inBook) {
				chapter.verses.add(new Verse(name, chapter.number, Integer.parseInt(line[0]), line[1]));
			}
		}
	}

	/**
	 * The lines of a raw UTF-8 text resource, each split into its fields at '|'; blank lines and
	 * lines starting with '#' are left out. A line starting with '@' opens an entry (a book, a
	 * plan), one starting with '=' a part of it (a chapter, a day), and the others are its items
	 * (verses, passages).
	 */
	static ArrayList<String[]> parse(Resources res, int id) {
		ArrayList<String[]> lines = new ArrayList<String[]>();
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(res.openRawResource(id), StandardCharsets.UTF_8))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (line.trim().length() > 0 && !line.startsWith("#")) {
					lines.add(line.split("\\|"));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return lines;
	}
}
