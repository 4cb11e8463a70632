/*
 * Holds one table error's position, kind code and title, and builds a one-line message from it by
 * picking a format string for the kind, replacing %L with the 1-based row and %T with the title
 * stripped of HTML wrapper and break tags.
 */
package fme;

import java.util.regex.Matcher;

class TabError {

	int row;
	int col;
	char tipo; // 'R', 'N' or 'X'
	String tag;
	String title;

	TabError(int _row, int _col, char _tipo, String _tag, String _title) {
		row = _row;
		col = _col;
		tipo = _tipo;
		tag = _tag;
		title = _title;
	}

	/**
	 * Kinds without a format here, such as 'X', give an empty message; the cleaned title is stored
	 * back into the field.
	 */
	String msg(String formatR, String formatN) {
		String m = "";

		if (tipo == 'R')
			m = formatR;
		if (tipo == 'N')
			m = formatN;
		// Row 0 prints as "1".
		m = m.replaceAll("%L", Integer.toString(row + 1));
		title = title.replaceAll("\n", " ");
		// Runs before the plain "<br>" rule so a hyphenated break joins the word: "Va-<br>lue"
		// becomes "Value".
		title = title.replaceAll("-<br>", "");
		title = title.replaceAll("<br>", " ");
		title = title.replaceAll("<html>", "");
		title = title.replaceAll("</html>", "");
		title = title.replaceAll("<div align='center'>", "");
		title = title.replaceAll("</div>", "");

		// Quoting keeps a "$" or "\" in the title literal rather than a group reference.
		m = m.replaceAll("%T", Matcher.quoteReplacement(title));
		return m;
	}

	String msg(String formatR, String formatN, String formatX) {
		String m = "";

		if (tipo == 'R')
			m = formatR;
		if (tipo == 'N')
			m = formatN;
		if (tipo == 'X')
			m = formatX;
		m = m.replaceAll("%L", Integer.toString(row + 1));
		title = title.replaceAll("\n", " ");
		title = title.replaceAll("-<br>", "");
		title = title.replaceAll("<br>", " ");
		title = title.replaceAll("<html>", "");
		title = title.replaceAll("</html>", "");
		title = title.replaceAll("<div align='center'>", "");
		title = title.replaceAll("</div>", "");

		m = m.replaceAll("%T", Matcher.quoteReplacement(title));
		return m;
	}

	/**
	 * Only 'R' errors get text; every other kind returns "".
	 */
	String msg(String formatR) {
		return msg(formatR, "");
	}
}
