/*
 * Program entry point. iniciar builds the pages and the data and optionally loads a file without
 * opening any window, which lets the tests call it directly. main then builds the frame on the
 * Swing event thread. The Ficheiro menu sends open and save through CBData, and the validation
 * dialog jumps to an error's cell through ir, which matches tables by tag.
 */
package fme;

import java.io.File;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

class fmeApp {

	/**
	 * Set by iniciar; CBData.init needs it to exist already.
	 */
	static CPaginas Paginas;
	/**
	 * TabError.msg fills %L with the row number starting at 1 and %T with the column title, as
	 * TabErrorTest shows.
	 */
	static final String MSG_R = "Linha %L: \"%T\" tem de ser preenchido.";
	static final String MSG_N = "Linha %L: \"%T\" tem um valor inválido.";

	// Constrói as páginas, depois os dados, e abre o ficheiro indicado, sem janela.
	static void iniciar(String[] args) throws Exception {
		// The pages are built before CBData.init, because the tables look up their page.
		Paginas = new CPaginas();
		Paginas.addTab("Pessoal técnico",new Frame_Tecnicos2());
		Paginas.addTab("Pessoal externo",new Frame_PessoalSC2());
		CBData.init();
		// Only the first argument is used; a failure to read it propagates out of main before any
		// window appears.
		if (args.length>0) CBData.abrir(new File(args[0]));
	} // iniciar

// =================================================================================================

	public static void main(String[] args) throws Exception {
		iniciar(args);
		// The frame is built later on the event thread, once the data has been loaded.
		SwingUtilities.invokeLater(fmeApp::janela);
	} // main

// =================================================================================================

	static void janela() {
		JFrame f = new JFrame("fme");
		JMenu m = new JMenu("Ficheiro");
		m.add("Abrir...").addActionListener(e -> ficheiro(f,true));
		m.add("Gravar...").addActionListener(e -> ficheiro(f,false));
		m.add("Validar").addActionListener(e -> validar(f));
		f.setJMenuBar(new JMenuBar());
		f.getJMenuBar().add(m);
		f.add(Paginas);
		f.setSize(1000,620);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setVisible(true);
	} // janela

// =================================================================================================

	static void ficheiro(JFrame f, boolean abrir) {
		JFileChooser fc = new JFileChooser(".");
		// Cancelling either dialog returns without touching the data.
		if ((abrir ? fc.showOpenDialog(f) : fc.showSaveDialog(f))!=JFileChooser.APPROVE_OPTION) return;
		try {
			// abrir reads directly into the existing static tables, so if reading fails partway,
			// the data already replaced stays replaced.
			if (abrir) CBData.abrir(fc.getSelectedFile());
			else CBData.gravar(fc.getSelectedFile());
		} catch (Exception e) {
			JOptionPane.showMessageDialog(f,e.toString(),"fme",JOptionPane.ERROR_MESSAGE);
		}
	} // ficheiro

// =================================================================================================

	// Lista os erros; escolher um mostra a página e a célula dele.
	static void validar(JFrame f) {
		// The dialog's list and the selection handler both index this same Vector, so list
		// position i is error i.
		Vector<TabError> erros = CBData.validar();
		if (erros.isEmpty()) {
			JOptionPane.showMessageDialog(f,"Não foram encontrados erros.","Validar",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		Vector<String> msgs = new Vector<String>();
		for (TabError e : erros) msgs.add(e.msg(MSG_R,MSG_N));
		JList<String> l = new JList<String>(msgs);
		l.addListSelectionListener(e -> {
			// Adjusting events are skipped so that one click jumps only once.
			if (!e.getValueIsAdjusting() && l.getSelectedIndex()>=0) ir(erros.elementAt(l.getSelectedIndex()));
		});
		// The dialog is not modal, so the user can edit cells while the list stays open.
		JDialog d = new JDialog(f,"Validar");
		d.add(new JScrollPane(l));
		d.setSize(500,300);
		d.setLocationRelativeTo(f);
		d.setVisible(true);
	} // validar

// =================================================================================================

	static void ir(TabError e) {
		for (CBTabela t : CBData.tabelas()) {
			if (!t.tag.equals(e.tag)) continue;
			// Validation reports only tables that have a page, so the errors listed here can be
			// shown on a page.
			Paginas.setSelectedComponent(Paginas.getPage(t.getPagina()));
			// e.col is a model index; it is converted to its view position because hidden columns
			// are removed from the view.
			t.handler.j.changeSelection(e.row,t.handler.j.convertColumnIndexToView(e.col),false,false);
			t.handler.j.requestFocusInWindow();
		}
	} // ir

} // fmeApp
