package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// Insert acrescenta uma linha vazia, Delete apaga a linha selecionada.
class TableKeyListener extends KeyAdapter {

	CBTabela t;

	TableKeyListener(CBTabela _t) {
		t = _t;
	} // TableKeyListener

// =================================================================================================

	public void keyPressed(KeyEvent e) {
		int r = t.handler.j.getSelectedRow();
		if (e.getKeyCode()==KeyEvent.VK_INSERT) t.add_row();
		else if (e.getKeyCode()==KeyEvent.VK_DELETE && r>=0) t.dados.remove(r);
		else return;
		t.handler.fireTableDataChanged();
	} // keyPressed

} // TableKeyListener
