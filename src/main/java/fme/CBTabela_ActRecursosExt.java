package fme;

// Homens-mês de cada pessoa externa por ano: as mesmas colunas dos recursos internos.
class CBTabela_ActRecursosExt extends CBTabela_ActRecursosInt {

	CBTabela_ActRecursosExt() {
		tag = "RecursosExt";
	} // CBTabela_ActRecursosExt

} // CBTabela_ActRecursosExt
