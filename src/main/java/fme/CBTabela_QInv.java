package fme;

// Quadro de Investimento. As linhas com calculado "S" vêm do cálculo dos custos com pessoal.
class CBTabela_QInv extends CBTabela {

	CBTabela_QInv() {
		super("QInv","design","calendario","investimento","elegivel","classe","classe_d","actividade",
				"snc","snc_d","coprom","coprom_d","estab","concelho","concelho_d","nuts_ii","nuts_ii_d","calculado");
	} // CBTabela_QInv

// =================================================================================================

	// O estabelecimento dá o concelho e a NUTS II, procurado entre os do copromotor da linha.
	@Override
	void on_update(String name, int r, String v) {
		if (!name.equals("estab")) return;
		CTabelas.EstabsF1.set_filter(3,getColValue("coprom",r));
		String concelho = CTabelas.EstabsF1.lookup(0,v,2);
		String nuts_ii = CTabelas.Concelhos.getColFromIndex(CTabelas.Concelhos.getIndexFromCode(concelho)+1,2);
		if (nuts_ii.length()>0) nuts_ii = nuts_ii.substring(0,2);
		setColValue("concelho",r,concelho);
		setColValue("concelho_d",r,CTabelas.Concelhos.lookup(0,concelho,1));
		setColValue("nuts_ii",r,nuts_ii);
		setColValue("nuts_ii_d",r,CTabelas.NUTS_II.lookup(0,nuts_ii,1));
	} // on_update

} // CBTabela_QInv
