package fme;

/**
 * Tabela de consulta. Para as escolhas de uma lista, a entrada 0 é a escolha em branco e a linha r
 * é a entrada r+1.
 */
class CTabelaRef extends CBTabela {

	int filtro_col = -1;
	String filtro_val;

	// nomes e linhas com os campos separados por ';'.
	CTabelaRef(String _tag, String nomes, String... linhas) {
		super(_tag,nomes.split(";"));
		for (String l : linhas) dados.add(l.split(";"));
	} // CTabelaRef

// =================================================================================================

	// As consultas seguintes só veem as linhas cuja coluna col é val.
	void set_filter(int col, String val) {
		filtro_col = col;
		filtro_val = val;
	} // set_filter

// =================================================================================================

	String lookup(int col, String val, int ret) {
		for (String[] l : dados)
			if ((filtro_col<0 || l[filtro_col].equals(filtro_val)) && l[col].equals(val)) return l[ret];
		return "";
	} // lookup

// =================================================================================================

	int getIndexFromCode(String code) {
		for (int i=0;i<dados.size();i++) if (dados.elementAt(i)[0].equals(code)) return i;
		return -1;
	} // getIndexFromCode

// =================================================================================================

	String getColFromIndex(int i, int col) {
		return i==0 ? "" : dados.elementAt(i-1)[col];
	} // getColFromIndex

} // CTabelaRef
