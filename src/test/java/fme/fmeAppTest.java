/*
 * End-to-end tests that load exemplo.xml from the working directory through fmeApp.iniciar before
 * each test. They check the computed internal and external personnel cost rows and their
 * calculated QInv rows, a save and reopen round trip, an empty start year, and cell validation
 * through a page's table model.
 */
package fme;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;
import javax.swing.table.TableModel;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class fmeAppTest {

	/**
	 * JUnit deletes the folder and its files after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void abrir() throws Exception {
		// iniciar rebuilds the pages and calls CBData.init, so every test starts from freshly
		// loaded data.
		fmeApp.iniciar(new String[] {"exemplo.xml"});
	}

	/**
	 * Joins the named columns of each row with '|', e.g. "2025-12|1|4635.00"; substring(1) drops
	 * the leading separator.
	 */
	static Vector<String> linhas(CBTabela t, String... nomes) {
		Vector<String> v = new Vector<String>();
		for (int r=0;r<t.dados.size();r++) {
			String s = "";
			for (String n : nomes) s += "|"+t.getColValue(n,r);
			v.add(s.substring(1));
		}
		return v;
	}

	static Vector<String> calculadas(String design) {
		Vector<String> v = new Vector<String>();
		for (String l : linhas(CBData.QInv,"design","calendario","actividade","classe_d","snc","estab","nuts_ii_d","calculado"))
			if (l.startsWith(design+"|")) v.add(l.substring(design.length()+1));
		return v;
	}

	// Abre uma cópia do exemplo sem a tabela tirar e com o QInv só com uma linha em branco.
	void abrirComQInvEmBranco(String tirar) throws Exception {
		File f = tmp.newFile();
		// (?s) lets .* cross line breaks, and the greedy match runs from the first opening tag to
		// the last closing one; the single empty linha is still read in as a blank row.
		Files.writeString(f.toPath(),Files.readString(new File("exemplo.xml").toPath())
				.replaceAll("(?s)<QInv>.*</QInv>","<QInv><linha/></QInv>").replaceAll("(?s)<"+tirar+">.*</"+tirar+">",""));
		fmeApp.iniciar(new String[] {f.getPath()});
	}

	@Test
	public void custosInternos() throws Exception {
		// 1000 a 23.75% × 14 / 11 = 1575 e 1200 a 23.75% × 12 / 12 = 1485 juntam-se em 2025-12;
		// o fim do projeto em 2026-06 corta o segundo ano; 30000 / 11 = 2727.27.
		assertEquals(Arrays.asList(
				"2025-12|1|4635.00|4635.00|0603|16|Centro",
				"2026-06|1|1575.00|1575.00|0603|16|Centro",
				"2026-06|1|8181.81|8181.81|||",
				"2025-12|2|2727.27|2727.27|||"),
				linhas(CBData.Inv_CP,"calendario","actividade","investimento","elegivel","concelho","nuts_ii","nuts_ii_d"));
		// The calculated QInv rows follow the Inv_CP rows one for one and in the same order, each
		// marked calculado "S".
		assertEquals(Arrays.asList(
				"2025-12|1|a.i) Pessoal técnico do beneficiário|s632|1|Centro|S",
				"2026-06|1|a.i) Pessoal técnico do beneficiário|s632|1|Centro|S",
				"2026-06|1|a.i) Pessoal técnico do beneficiário|s632|||S",
				"2025-12|2|a.i) Pessoal técnico do beneficiário|s632|||S"),
				calculadas("Pessoal técnico"));
		// A primeira linha gerada fica na linha em branco.
		abrirComQInvEmBranco("PessoalSC");
		// With PessoalSC removed, only the four internal rows are generated and no blank row is
		// left over.
		assertEquals(Collections.nCopies(4,"Pessoal técnico"),linhas(CBData.QInv,"design"));
	}

	@Test
	public void custosExternos() throws Exception {
		assertEquals(Arrays.asList(
				"2025-12|2|450.00|450.00|2|Mestre|s622|62.2 - Serviços especializados|0603|16",
				"2026-06|2|180.00|180.00|2|Mestre|s622|62.2 - Serviços especializados|0603|16"),
				linhas(CBData.Inv_CP_Ext,"calendario","actividade","investimento","elegivel","classe","classe_d","snc","snc_d","concelho","nuts_ii"));
		assertEquals(Arrays.asList(
				"2025-12|2|Mestre|s622|1|Centro|S",
				"2026-06|2|Mestre|s622|1|Centro|S"),
				calculadas("Pessoal técnico externo"));
		abrirComQInvEmBranco("Tecnicos");
		// With Tecnicos removed, the two external rows fill QInv, again with no leftover blank
		// row.
		assertEquals(Collections.nCopies(2,"Pessoal técnico externo"),linhas(CBData.QInv,"design"));
	}

	static Vector<Vector<String>> todas() {
		Vector<Vector<String>> v = new Vector<Vector<String>>();
		// One entry per table, in tabelas order, with every column of every row.
		for (CBTabela t : CBData.tabelas()) v.add(linhas(t,Arrays.stream(t.cols).map(c -> c.name).toArray(String[]::new)));
		return v;
	}

	@Test
	public void gravarAbrir() throws Exception {
		Vector<Vector<String>> antes = todas();
		File f = tmp.newFile("gravado.xml");
		CBData.gravar(f);
		// Reopening runs the cost calculation again, so matching the snapshot shows that saved
		// calculated rows are not duplicated.
		fmeApp.iniciar(new String[] {f.getPath()});
		assertEquals(antes,todas());
	}

	@Test
	public void semAnoDeInicio() {
		// Clearing the start year leaves both cost tables with no rows after recalculation.
		CBData.Params.getByName("ano_cand").v = "";
		CBData.Inv_CP.custos_pessoal_xml();
		CBData.Inv_CP_Ext.custos_pessoal_xml();
		assertEquals(0,CBData.Inv_CP.dados.size());
		assertEquals(0,CBData.Inv_CP_Ext.dados.size());
	}

	@Test
	public void validar() {
		// Going through the model on the page's JTable means setValueAt passes through
		// CHTabHandler, which sets the cell and calls on_update; 3 and 5 are model column indices.
		TableModel m = ((Frame_Tecnicos2)fmeApp.Paginas.getPage("Tecnicos2")).getJTable_QInv2().getModel();
		m.setValueAt("2025-11",0,3);
		assertEquals(0,CBData.validar().size());
		// "2025-13" breaks the 01 to 12 month range and "1,5" uses a comma, so the two errors come
		// out in table order and then row order: rows 1 and 3.
		m.setValueAt("2025-13",0,3);
		m.setValueAt("1,5",2,5);
		Vector<String> v = new Vector<String>();
		for (TabError e : CBData.validar()) v.add(e.msg(fmeApp.MSG_R,fmeApp.MSG_N));
		assertEquals(Arrays.asList(
				"Linha 1: \"Aquisição (aaaa-mm)\" tem um valor inválido.",
				"Linha 3: \"Quantidade\" tem um valor inválido."),v);
	}

}
