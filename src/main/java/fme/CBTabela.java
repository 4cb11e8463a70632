/*
 * Base of every table. The rows are String arrays aligned with cols, and their cells are filled
 * with "" rather than null. Reading and saving use an element named tag with one linha child per
 * row. Subclasses hook in through getPagina, on_update, ler_linha, gravar_linha and overrides of
 * init_dados and add_row. handler binds the rows to a JTable once init_handler has been called.
 */
package fme;

import java.util.Arrays;
import java.util.Vector;
import javax.swing.JTable;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base de todas as tabelas: as linhas em dados, uma String por coluna de cols, e a gravação no
 * ficheiro de dados sob tag, uma <linha> por linha não vazia.
 */
class CBTabela {

	String tag;
	boolean started = false;
	/**
	 * Each column's name is both the lookup key for getColValue and its XML attribute name.
	 */
	CHTabColModel[] cols;
	Vector<String[]> dados = new Vector<String[]>();
	CHTabHandler handler;

	/**
	 * Leaves tag and cols null, so add_row or any column lookup fails until they are set.
	 */
	CBTabela() {
	} // CBTabela

	CBTabela(String _tag, String... nomes) {
		tag = _tag;
		cols = new CHTabColModel[nomes.length];
		// Columns built here are all saved, editable, visible and without a pattern, and their
		// title equals their name.
		for (int i=0;i<nomes.length;i++) cols[i] = new CHTabColModel(nomes[i],nomes[i],true,true,true,null);
		// This call dispatches to subclass overrides, such as ActLista's, before the subclass's
		// own field initializers run, so such an override must not depend on them.
		init_dados(0);
	} // CBTabela

// =================================================================================================

	public String getPagina() { return null;}

// =================================================================================================

	void init_dados(int n) {
		// Replaces the Vector rather than clearing it, so a reference kept to the old one still
		// holds the old rows.
		dados = new Vector<String[]>();
		for (int i=0;i<n;i++) add_row();
	} // init_dados

// =================================================================================================

	void init_handler(JTable j) {
		// The handler installs itself as the JTable's model.
		handler = new CHTabHandler(this,j);
	} // init_handler

// =================================================================================================

	void add_row() {
		String[] linha = new String[cols.length];
		// Starting every cell at "" keeps getters free of null and lets isRowEmpty test lengths.
		Arrays.fill(linha,"");
		dados.add(linha);
	} // add_row

// =================================================================================================

	boolean isRowEmpty(int r) {
		// A row counts as empty only if every cell is "", hidden and unsaved columns included.
		for (String v : dados.elementAt(r)) if (v.length()>0) return false;
		return true;
	} // isRowEmpty

// =================================================================================================

	int getColIndex(String name) {
		for (int i=0;i<cols.length;i++) if (cols[i].name.equals(name)) return i;
		// With -1, getColValue and setColValue throw an array index exception for an unknown
		// column name.
		return -1;
	} // getColIndex

// =================================================================================================

	String getColValue(String name, int r) {
		return dados.elementAt(r)[getColIndex(name)];
	} // getColValue

// =================================================================================================

	// Escrever na linha a seguir à última acrescenta-a.
	void setColValue(String name, int r, String v) {
		// Only r equal to the row count appends a row; any larger r throws.
		if (r==dados.size()) add_row();
		dados.elementAt(r)[getColIndex(name)] = v;
	} // setColValue

// =================================================================================================

	double getColSum(String col, String val, String sum_col) {
		// Sums sum_col over the rows whose col equals val, e.g. custo "100" and "50.5" give 150.5;
		// text that does not parse adds 0.
		double s = 0;
		for (int r=0;r<dados.size();r++)
			if (getColValue(col,r).equals(val)) s += _lib.to_double(getColValue(sum_col,r));
		return s;
	} // getColSum

// =================================================================================================

	// Chamado depois de o utilizador alterar uma célula.
	void on_update(String name, int r, String v) {
	} // on_update

// =================================================================================================

	void ler_xml(Element pai) {
		// If the file has no element named tag, the table ends up with no rows.
		init_dados(0);
		for (Element e : filhos(pai,tag)) for (Element l : filhos(e,"linha")) {
			add_row();
			for (CHTabColModel c : cols)
				if (c.xml) setColValue(c.name,dados.size()-1,l.getAttribute(c.name));
			// Runs after the row's cells are set and while it is still the last row; ActLista
			// relies on that.
			ler_linha(l);
		}
	} // ler_xml

// =================================================================================================

	void ler_linha(Element l) {
	} // ler_linha

// =================================================================================================

	void gravar_xml(Element pai) {
		// The tag element is written even when every row is empty.
		Element e = (Element)pai.appendChild(pai.getOwnerDocument().createElement(tag));
		for (int r=0;r<dados.size();r++) {
			// Empty rows are not saved, so after reopening, the rows that follow them have lower
			// indices.
			if (isRowEmpty(r)) continue;
			Element l = (Element)e.appendChild(pai.getOwnerDocument().createElement("linha"));
			for (CHTabColModel c : cols)
				if (c.xml && getColValue(c.name,r).length()>0) l.setAttribute(c.name,getColValue(c.name,r));
			// r is the row's index in dados, not its position among the saved linha elements.
			gravar_linha(l,r);
		}
	} // gravar_xml

// =================================================================================================

	void gravar_linha(Element l, int r) {
	} // gravar_linha

// =================================================================================================

	static Vector<Element> filhos(Element pai, String nome) {
		// Only direct children whose node name equals nome are returned, in document order; nested
		// matches are not searched.
		Vector<Element> v = new Vector<Element>();
		for (Node n=pai.getFirstChild();n!=null;n=n.getNextSibling())
			if (n.getNodeName().equals(nome)) v.add((Element)n);
		return v;
	} // filhos

} // CBTabela
