/*
 * Holds the application's data in static fields and moves it between them and one XML file. init
 * builds the two records and six tables, abrir parses a file into them, gravar writes them back
 * under a root fme element, and validar checks filled cells against their column patterns. tabelas
 * fixes the order of the table list, which reading, writing, validation and fmeApp.ir all share.
 * abrir and gravar need init to have run first, because they read into and write from the objects
 * it creates.
 */
package fme;

import java.io.File;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

// Os dados da candidatura e o ficheiro XML onde são gravados.
class CBData {

	/**
	 * DadosProjecto and Params are name/value records and the rest are row tables; all of them
	 * stay null until init runs.
	 */
	static CBRegisto DadosProjecto;
	static CBRegisto Params;
	static CBTabela_Tecnicos Tecnicos;
	static CBTabela_PessoalSC PessoalSC;
	static CBTabela_ActLista ActLista;
	static CBTabela_QInv QInv;
	static CBTabela_QInv_CP Inv_CP;
	static CBTabela_QInv_CP_Ext Inv_CP_Ext;

	// As tabelas das páginas procuram a sua página: fmeApp.Paginas tem de existir antes.
	static void init() {
		DadosProjecto = new CBRegisto("DadosProjecto");
		Params = new CBRegisto("Params");
		Tecnicos = new CBTabela_Tecnicos();
		PessoalSC = new CBTabela_PessoalSC();
		ActLista = new CBTabela_ActLista();
		QInv = new CBTabela_QInv();
		Inv_CP = new CBTabela_QInv_CP();
		Inv_CP_Ext = new CBTabela_QInv_CP_Ext();
	} // init

// =================================================================================================

	static CBTabela[] tabelas() {
		// The two CTabelas reference tables are read from and saved to the data file together with
		// the data tables, in this order; fmeApp.ir searches this same array by tag.
		return new CBTabela[] {CTabelas.Empresas,CTabelas.EstabsF1,Tecnicos,PessoalSC,ActLista,QInv,Inv_CP,Inv_CP_Ext};
	} // tabelas

// =================================================================================================

	static void abrir(File f) throws Exception {
		// Parses the whole file into a DOM first; a parse or I/O error propagates to the caller
		// before any table is touched.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
		DadosProjecto.ler_xml(root);
		Params.ler_xml(root);
		// Each table's ler_xml drops its old rows before reading; the removal loop below walks
		// backwards so removing a row does not shift the rows still to be checked.
		for (CBTabela t : tabelas()) t.ler_xml(root);
		// As linhas calculadas voltam a ser geradas pelo cálculo.
		for (int r=QInv.dados.size()-1;r>=0;r--)
			if (QInv.getColValue("calculado",r).equals("S")) QInv.dados.remove(r);
		// Runs after the calculated QInv rows are removed, so the recalculation starts from only
		// the rows the user entered.
		Inv_CP.custos_pessoal_xml();
		Inv_CP_Ext.custos_pessoal_xml();
	} // abrir

// =================================================================================================

	static void gravar(File f) throws Exception {
		Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		// Every record and table becomes a direct child of this single root element, which is what
		// abrir later looks under.
		Element root = (Element)d.appendChild(d.createElement("fme"));
		DadosProjecto.gravar_xml(root);
		Params.gravar_xml(root);
		for (CBTabela t : tabelas()) t.gravar_xml(root);
		Transformer tr = TransformerFactory.newInstance().newTransformer();
		tr.setOutputProperty(OutputKeys.INDENT,"yes");
		// StreamResult writes straight to f, replacing any earlier contents of that file.
		tr.transform(new DOMSource(d),new StreamResult(f));
	} // gravar

// =================================================================================================

	// Nas tabelas das páginas, cada célula preenchida cujo texto não cumpre o padrão da coluna.
	static Vector<TabError> validar() {
		Vector<TabError> erros = new Vector<TabError>();
		for (CBTabela t : tabelas()) {
			// The base getPagina returns null, so tables that do not override it, such as the
			// reference tables, are never validated.
			if (t.getPagina()==null) continue;
			for (int r=0;r<t.dados.size();r++) {
				// A row with every cell blank produces no error, even in columns that have a
				// pattern.
				if (t.isRowEmpty(r)) continue;
				for (int c=0;c<t.cols.length;c++) {
					String v = t.dados.elementAt(r)[c];
					// String.matches must match the whole text: for example, "2025-13" fails
					// VLD_ANO_MES because the month can only be 01 to 12, while a blank cell is
					// never checked. The column title comes from the handler, so every table
					// checked here must already have one.
					if (t.cols[c].vld!=null && v.length()>0 && !v.matches(t.cols[c].vld))
						erros.add(new TabError(r,c,'N',t.tag,t.handler.getColumnName(c)));
				}
			}
		}
		return erros;
	} // validar

} // CBData
