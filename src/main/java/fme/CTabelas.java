/*
 * Static lookup tables shared by the whole program: two are filled from the data file and three
 * are fixed code lists built from semicolon-separated rows.
 */
package fme;

class CTabelas {

	// Do ficheiro de dados
	static CTabelaRef Empresas = new CTabelaRef("Empresas","codigo;nome");
	/**
	 * QInv.on_update filters on column 3 (coprom) and takes the concelho code from column 2.
	 */
	static CTabelaRef EstabsF1 = new CTabelaRef("EstabsF1","codigo;nome;concelho;coprom");

	// codigo; nome; NUTS III, cujos dois primeiros carateres são a NUTS II
	static CTabelaRef Concelhos = new CTabelaRef(null,"codigo;nome;nuts_iii",
			"0105;Aveiro;16D",
			"0303;Braga;112",
			"0603;Coimbra;16E",
			"0705;Évora;187",
			"0805;Faro;150",
			"1106;Lisboa;170",
			"1312;Porto;11A",
			"3103;Funchal;300",
			"4201;Ponta Delgada;200");

	/**
	 * A concelho's NUTS II code is the first two characters of its NUTS III, e.g. Coimbra's "16E"
	 * gives "16", Centro.
	 */
	static CTabelaRef NUTS_II = new CTabelaRef(null,"codigo;nome",
			"11;Norte",
			"15;Algarve",
			"16;Centro",
			"17;Área Metropolitana de Lisboa",
			"18;Alentejo",
			"20;Região Autónoma dos Açores",
			"30;Região Autónoma da Madeira");

	static CTabelaRef Honorarios = new CTabelaRef(null,"classe;descricao",
			"1;Doutorado",
			"2;Mestre",
			"3;Licenciado");

} // CTabelas
