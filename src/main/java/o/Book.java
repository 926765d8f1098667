package o;

import java.util.ArrayList;

/**
 * A book of the Bible, or a reading plan read as a book whose chapters are its days.
 */
public class Book {
	public String id;
	/** Order in the Bible, 1 for Génesis; 0 for a plan. */
	public int number;
	public String name;
	public String shortName;
	public ArrayList<Chapter> chapters = new ArrayList<Chapter>();

	public Book(String id, int number, String name, String shortName) {
		this.id = id;
		this.number = number;
		this.name = name;
		this.shortName = shortName;
	}
}
