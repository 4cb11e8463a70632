/*
 * Patterns for CHTabColModel.vld, applied with String.matches to the whole cell text; for example,
 * VLD_VALOR rejects "0.00" while VLD_VALOR_0 accepts it.
 */
package fme;

class CFLib {

	static final String VLD_INT     = "\\d+";
	static final String VLD_ANO_MES = "\\d{4}-(0[1-9]|1[0-2])";
	static final String VLD_VALOR   = "(?!0*(\\.0*)?$)\\d+(\\.\\d{1,2})?";
	static final String VLD_VALOR_0 = "\\d+(\\.\\d{1,2})?";
	static final String VLD_PERC    = "100(\\.0{1,2})?|\\d{1,2}(\\.\\d{1,2})?";

} // CFLib
