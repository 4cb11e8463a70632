/*
 * A form page with a heading label above a table in a scroll pane, laid out with fixed bounds. Its
 * component name lets CPaginas.getPage find it. The table has no data model of its own until a
 * CHTabHandler is bound to it.
 */
package fme;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

// Página das despesas com o pessoal técnico do beneficiário (tabela Inv_CP).
class Frame_Tecnicos2 extends JPanel {

	private JScrollPane jScrollPane_QInv2 = null;
	private JTable jTable_QInv2 = null;

	Frame_Tecnicos2() {
		// No layout manager is used, so the label and scroll pane appear only at the bounds set on
		// them.
		setLayout(null);
		// getPage and fmeApp.ir find this page by this exact name; fmeAppTest also reaches the
		// table through it.
		setName("Tecnicos2");
		JLabel l = new JLabel("Despesas com pessoal técnico do beneficiário");
		l.setBounds(10,10,900,20);
		add(l);
		add(getJScrollPane_QInv2());
	} // Frame_Tecnicos2

// =================================================================================================

	JScrollPane getJScrollPane_QInv2() {
		if (jScrollPane_QInv2 == null) {
			jScrollPane_QInv2 = new JScrollPane(getJTable_QInv2());
			jScrollPane_QInv2.setBounds(10,40,960,480);
		}
		return jScrollPane_QInv2;
	} // getJScrollPane_QInv2

// =================================================================================================

	JTable getJTable_QInv2() {
		// Created on first call and reused afterwards, so the model a test or handler reaches here
		// is the one actually shown.
		if (jTable_QInv2 == null) jTable_QInv2 = new JTable();
		return jTable_QInv2;
	} // getJTable_QInv2

} // Frame_Tecnicos2
