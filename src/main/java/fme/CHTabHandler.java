package fme;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Mostra as linhas de uma CBTabela em j. O modelo lê sempre os dados atuais da tabela; as colunas
 * escondidas saem da vista.
 */
class CHTabHandler extends AbstractTableModel {

	CBTabela t;
	JTable j;
	int width;

	CHTabHandler(CBTabela _t, JTable _j) {
		t = _t;
		j = _j;
		j.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		j.setModel(this);
		// Com um renderer próprio em cada coluna, a altura do cabeçalho conta com todos os títulos.
		for (int c=t.cols.length-1;c>=0;c--)
			if (!t.cols[c].visible) j.removeColumn(j.getColumnModel().getColumn(c));
			else j.getColumnModel().getColumn(c).setHeaderRenderer(j.getTableHeader().getDefaultRenderer());
	} // CHTabHandler

// =================================================================================================

	public int getRowCount() { return t.dados.size();}
	public int getColumnCount() { return t.cols.length;}

	public String getColumnName(int c) {
		return "<html><div align='center'>"+t.cols[c].title+"</div></html>";
	} // getColumnName

	public Class<?> getColumnClass(int c) {
		return t.cols[c].is_check ? Boolean.class : String.class;
	} // getColumnClass

	public boolean isCellEditable(int r, int c) { return t.cols[c].editable;}

// =================================================================================================

	public Object getValueAt(int r, int c) {
		String v = t.getColValue(t.cols[c].name,r);
		if (t.cols[c].is_check) return v.equals("S");
		return v;
	} // getValueAt

// =================================================================================================

	public void setValueAt(Object o, int r, int c) {
		String v = t.cols[c].is_check ? (Boolean.TRUE.equals(o) ? "S" : "") : o.toString();
		t.setColValue(t.cols[c].name,r,v);
		t.on_update(t.cols[c].name,r,v);
		fireTableRowsUpdated(r,r);
	} // setValueAt

// =================================================================================================

	// A coluna do modelo col na vista, ou null se estiver escondida.
	TableColumn coluna(int col) {
		for (int i=0;i<j.getColumnCount();i++)
			if (j.getColumnModel().getColumn(i).getModelIndex()==col) return j.getColumnModel().getColumn(i);
		return null;
	} // coluna

// =================================================================================================

	void set_col_text(int col, double fraction, String align) {
		TableColumn tc = coluna(col);
		if (tc==null) return;
		tc.setPreferredWidth((int)(fraction*width));
		DefaultTableCellRenderer r = new DefaultTableCellRenderer();
		r.setHorizontalAlignment("C".equals(align) ? JLabel.CENTER : "R".equals(align) ? JLabel.RIGHT : JLabel.LEFT);
		tc.setCellRenderer(r);
	} // set_col_text

// =================================================================================================

	void set_col_check(int col, double fraction) {
		TableColumn tc = coluna(col);
		if (tc!=null) tc.setPreferredWidth((int)(fraction*width));
	} // set_col_check

} // CHTabHandler
