/*
 * A form page with a heading label above a table in a scroll pane, all positioned by absolute
 * bounds. Its component name is what CPaginas.getPage matches. The JTable starts with a default
 * empty model and shows rows only after a CHTabHandler installs itself as its model.
 */
package fme;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

// Página das despesas com o pessoal técnico externo (tabela Inv_CP_Ext).
class Frame_PessoalSC2 extends JPanel {

	private JScrollPane jScrollPane_QInv3 = null;
	private JTable jTable_QInv3 = null;

	Frame_PessoalSC2() {
		// With a null layout, a child shows only at the bounds set on it.
		setLayout(null);
		// This name must equal what the matching table's getPagina returns, or fmeApp.ir cannot
		// select the page.
		setName("PessoalSC2");
		JLabel l = new JLabel("Despesas com pessoal técnico externo");
		l.setBounds(10,10,900,20);
		add(l);
		add(getJScrollPane_QInv3());
	} // Frame_PessoalSC2

// =================================================================================================

	JScrollPane getJScrollPane_QInv3() {
		// Lazy getters create each component once, so repeated calls return the same instance that
		// was placed on the page.
		if (jScrollPane_QInv3 == null) {
			jScrollPane_QInv3 = new JScrollPane(getJTable_QInv3());
			jScrollPane_QInv3.setBounds(10,40,960,480);
		}
		return jScrollPane_QInv3;
	} // getJScrollPane_QInv3

// =================================================================================================

	JTable getJTable_QInv3() {
		if (jTable_QInv3 == null) jTable_QInv3 = new JTable();
		return jTable_QInv3;
	} // getJTable_QInv3

} // Frame_PessoalSC2
