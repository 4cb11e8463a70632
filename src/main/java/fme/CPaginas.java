package fme;

import java.awt.Component;
import javax.swing.JTabbedPane;

// As páginas do formulário, cada uma com o seu nome.
class CPaginas extends JTabbedPane {

	Component getPage(String name) {
		for (Component c : getComponents()) if (name.equals(c.getName())) return c;
		return null;
	} // getPage

} // CPaginas
