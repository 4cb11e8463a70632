package fme;

// Homens-mês de cada técnico por ano, a contar do ano de início em Params.
class CBTabela_ActRecursosInt extends CBTabela {

	String ano_val = "ano_cand";

	CBTabela_ActRecursosInt() {
		super("RecursosInt","tecnico","ano_0","ano_1","ano_2","ano_3","ano_4");
	} // CBTabela_ActRecursosInt

} // CBTabela_ActRecursosInt
