/*
 * Number helpers for cell text. Text that does not parse gives 0 instead of an exception, and
 * amounts are rounded and formatted to two decimals.
 */
package fme;

import java.util.Locale;

class _lib {

	static double to_double(String s) {
		// Surrounding spaces are ignored, so " 12.5 " gives 12.5, while "1,5" or null gives 0.
		try { return Double.parseDouble(s.trim()); } catch (Exception e) { return 0; }
	} // to_double

// =================================================================================================

	static int to_int(String s) {
		try { return Integer.parseInt(s.trim()); } catch (Exception e) { return 0; }
	} // to_int

// =================================================================================================

	static int numUnNull(String s) {
		// The explicit null check gives the same 0 that to_int would give.
		return s==null ? 0 : to_int(s);
	} // numUnNull

// =================================================================================================

	// Arredonda ao cêntimo.
	static double round(double v) {
		// For example, 12.3456 becomes 1234.56, rounds to 1235 and returns 12.35.
		return Math.round(v*100)/100.0;
	} // round

// =================================================================================================

	static String to_string(double v) {
		// Locale.ROOT keeps the decimal point whatever the default locale is, so 1575 becomes
		// "1575.00".
		return String.format(Locale.ROOT,"%.2f",v);
	} // to_string

} // _lib
