package fme;

import java.io.File;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

class fmeApp {

	static CPaginas Paginas;

	// Constrói as páginas, depois os dados, e abre o ficheiro indicado, sem janela.
	static void iniciar(String[] args) throws Exception {
		Paginas = new CPaginas();
		Paginas.addTab("Pessoal técnico",new Frame_Tecnicos2());
		Paginas.addTab("Pessoal externo",new Frame_PessoalSC2());
		CBData.init();
		if (args.length>0) CBData.abrir(new File(args[0]));
	} // iniciar

// =================================================================================================

	public static void main(String[] args) throws Exception {
		iniciar(args);
		SwingUtilities.invokeLater(fmeApp::janela);
	} // main

// =================================================================================================

	static void janela() {
		JFrame f = new JFrame("fme");
		JMenu m = new JMenu("Ficheiro");
		m.add("Abrir...").addActionListener(e -> ficheiro(f,true));
		m.add("Gravar...").addActionListener(e -> ficheiro(f,false));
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
		if ((abrir ? fc.showOpenDialog(f) : fc.showSaveDialog(f))!=JFileChooser.APPROVE_OPTION) return;
		try {
			if (abrir) CBData.abrir(fc.getSelectedFile());
			else CBData.gravar(fc.getSelectedFile());
		} catch (Exception e) {
			JOptionPane.showMessageDialog(f,e.toString(),"fme",JOptionPane.ERROR_MESSAGE);
		}
	} // ficheiro

} // fmeApp
