package fme;

class CHTabColModel {

	String name;
	String title;
	boolean xml;      // gravado no ficheiro de dados
	boolean editable;
	boolean visible;  // as colunas de id ficam escondidas
	String vld;       // padrão CFLib que o texto da célula tem de cumprir, ou null
	boolean is_check = false;

	CHTabColModel(String _name, String _title, boolean _xml, boolean _editable, boolean _visible, String _vld) {
		name = _name;
		title = _title;
		xml = _xml;
		editable = _editable;
		visible = _visible;
		vld = _vld;
	} // CHTabColModel

} // CHTabColModel
