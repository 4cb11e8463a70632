/*
 * Activity list in which each row owns an internal and an external resources table, kept in two
 * vectors parallel to dados. The overrides of init_dados and add_row keep all three the same
 * length. In the file, each row's resource tables are nested inside that row's linha element.
 */
package fme;

import java.util.Vector;
import org.w3c.dom.Element;

// As atividades, cada linha com as suas tabelas de recursos, pela ordem das linhas.
class CBTabela_ActLista extends CBTabela {

	/**
	 * Element r belongs to row r of dados.
	 */
	Vector<CBTabela_ActRecursosInt> Lista_RecursosInt;
	Vector<CBTabela_ActRecursosExt> Lista_RecursosExt;

	CBTabela_ActLista() {
		super("ActLista","n_ordem");
	} // CBTabela_ActLista

// =================================================================================================

	@Override
	void init_dados(int n) {
		// Created before super.init_dados, because the add_row it calls appends to them; this also
		// runs from the CBTabela constructor.
		Lista_RecursosInt = new Vector<CBTabela_ActRecursosInt>();
		Lista_RecursosExt = new Vector<CBTabela_ActRecursosExt>();
		super.init_dados(n);
	} // init_dados

// =================================================================================================

	@Override
	void add_row() {
		super.add_row();
		// One new pair of resource tables per row keeps the index alignment with dados.
		Lista_RecursosInt.add(new CBTabela_ActRecursosInt());
		Lista_RecursosExt.add(new CBTabela_ActRecursosExt());
	} // add_row

// =================================================================================================

	@Override
	void ler_linha(Element l) {
		// lastElement is the pair that add_row created for the row ler_xml just added; each looks
		// for its own tag among this linha element's children.
		Lista_RecursosInt.lastElement().ler_xml(l);
		Lista_RecursosExt.lastElement().ler_xml(l);
	} // ler_linha

// =================================================================================================

	@Override
	void gravar_linha(Element l, int r) {
		// Each resource table writes its element as a child of row r's linha element.
		Lista_RecursosInt.elementAt(r).gravar_xml(l);
		Lista_RecursosExt.elementAt(r).gravar_xml(l);
	} // gravar_linha

} // CBTabela_ActLista
