/*
 * Five columns from the generic constructor, all saved, editable and without a pattern; with no
 * page, validar skips this table.
 */
package fme;

class CBTabela_PessoalSC extends CBTabela {

	CBTabela_PessoalSC() {
		super("PessoalSC","n_ordem","classe","custo","coprom","estab");
	} // CBTabela_PessoalSC

} // CBTabela_PessoalSC
