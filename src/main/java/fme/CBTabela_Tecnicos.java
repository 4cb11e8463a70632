/*
 * Seven columns from the generic constructor, all saved and without a pattern; with no page,
 * validar skips this table.
 */
package fme;

class CBTabela_Tecnicos extends CBTabela {

	CBTabela_Tecnicos() {
		super("Tecnicos","n_ordem","vinculo","venc_mes","venc_ano","taxa_segs","coprom","estab");
	} // CBTabela_Tecnicos

} // CBTabela_Tecnicos
