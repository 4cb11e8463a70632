/*
 * A named set of string fields kept in insertion order and saved as the attributes of one XML
 * element named tag. getByName creates a missing field on first use, so callers never get null,
 * and fields with empty values are left out when saving.
 */
package fme;

import java.util.LinkedHashMap;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

// Registo de campos com nome, gravado como um elemento com os campos em atributos.
class CBRegisto {

	/**
	 * Holds the value in a mutable field so callers can assign through getByName(name).v.
	 */
	static class Campo {
		String v = "";
	} // Campo

	String tag;
	LinkedHashMap<String,Campo> campos = new LinkedHashMap<String,Campo>();

	CBRegisto(String _tag) {
		tag = _tag;
	} // CBRegisto

// =================================================================================================

	Campo getByName(String name) {
		// Asking for an unknown name adds an empty field to campos, so reads also grow the map.
		return campos.computeIfAbsent(name,k -> new Campo());
	} // getByName

// =================================================================================================

	void ler_xml(Element pai) {
		// Clearing first keeps fields from an earlier file from surviving; if several tag elements
		// exist, a later attribute overwrites an earlier one with the same name.
		campos.clear();
		for (Element e : CBTabela.filhos(pai,tag)) {
			NamedNodeMap a = e.getAttributes();
			for (int i=0;i<a.getLength();i++) getByName(a.item(i).getNodeName()).v = a.item(i).getNodeValue();
		}
	} // ler_xml

// =================================================================================================

	void gravar_xml(Element pai) {
		Element e = (Element)pai.appendChild(pai.getOwnerDocument().createElement(tag));
		// Empty fields are not written, so after saving and reopening they come back only when
		// asked for, as "".
		for (String k : campos.keySet()) if (campos.get(k).v.length()>0) e.setAttribute(k,campos.get(k).v);
	} // gravar_xml

} // CBRegisto
