/*
 * Builds the "PessoalSC2" page's table of external-staff costs and copies each new row into
 * CBData.QInv. The constructor uses the same 25-column layout as the internal-staff table, binds
 * it to the page's QInv3 table, and stops early when the page is not registered.
 * custos_pessoal_xml takes each non-empty CBData.PessoalSC row's custo as given and multiplies it
 * by the five yearly amounts from each activity's external-resources table. Each result is merged
 * into a matching row or appended as a new one, with qinv appending the same row to CBData.QInv.
 * The source row's classe goes with the cost and is part of the merge key.
 */
package fme;

class CBTabela_QInv_CP_Ext extends CBTabela {

	Frame_PessoalSC2 P;

	@Override
	public String getPagina() { return "PessoalSC2";}
	
	CBTabela_QInv_CP_Ext() {
		super();
		
		tag = "Inv_CP_Ext";
		
		// The cast assumes the page registered as "PessoalSC2" is a Frame_PessoalSC2; if it is
		// absent, no columns or handler are set up.
		P = (Frame_PessoalSC2)fmeApp.Paginas.getPage("PessoalSC2");
		if (P==null) return;

		started = true;
		
		// Positions must match the handler.set_col_* indexes below, and the name strings are what
		// getColValue/setColValue look up.
		cols = new CHTabColModel[25];
		cols[ 0] = new CHTabColModel("n_ordem","Nº",true,true,true,CFLib.VLD_INT);
		cols[ 1] = new CHTabColModel("design","Designação",true,true,true,null);
		cols[ 2] = new CHTabColModel("excepcao","Exceção",true,true,true,null);
		cols[ 2].is_check = true;
		cols[ 3] = new CHTabColModel("calendario","Aquisição<br>(aaaa-mm)",true,true,true,CFLib.VLD_ANO_MES);
		cols[ 4] = new CHTabColModel("unidade","Unidade",true,true,true,null);		
		cols[ 5] = new CHTabColModel("quantidade","Quantidade",true,true,true,CFLib.VLD_VALOR);
		cols[ 6] = new CHTabColModel("custo_unit","Custo<br>Unitário",true,true,true,CFLib.VLD_VALOR);
		cols[ 7] = new CHTabColModel("investimento","Investimento",true,true,true,CFLib.VLD_VALOR);
		cols[ 8] = new CHTabColModel("elegivel","Elegível",true,true,true,CFLib.VLD_VALOR_0);
		cols[ 9] = new CHTabColModel("classe","Classificação das Despesas (id)",true,true,false,null);
		cols[10] = new CHTabColModel("classe_d","Classificação das Despesas",true,true,true,null);
		cols[11] = new CHTabColModel("actividade","Atividade",true,true,true,null);
		cols[12] = new CHTabColModel("activ","Atividade",false,true,false,null);
		cols[13] = new CHTabColModel("activ_d","Atividade",false,true,false,null);
		cols[14] = new CHTabColModel("activ_idt","Cód. Ativ.<br>I&DT",true,true,false,null);
		cols[15] = new CHTabColModel("snc","SNC (id)",true,true,false,null);
		cols[16] = new CHTabColModel("snc_d","SNC",true,true,true,null);
		cols[17] = new CHTabColModel("tx_amort","%<br>Amortização",false,true,false,CFLib.VLD_PERC);
		cols[18] = new CHTabColModel("coprom","Copromotor (id)",true,true,false,null);
		cols[19] = new CHTabColModel("coprom_d","Copromotor",true,true,true,null);
		cols[20] = new CHTabColModel("estab","Estab.",true,true,true,null);		
		cols[21] = new CHTabColModel("concelho","Concelho (id)",true,true,false,null);
		cols[22] = new CHTabColModel("concelho_d","Concelho",true,false,true,null);		
		cols[23] = new CHTabColModel("nuts_ii","NUTS II (id)",true,true,false,null);
		cols[24] = new CHTabColModel("nuts_ii_d","NUTS II",true,false,true,null);		
				
		this.init_dados(0);
				
		init_handler(P.getJTable_QInv3());
		P.getJTable_QInv3().addKeyListener(new TableKeyListener(this));
		// Widths are shares of the scroll pane width read at construction; columns 9, 12-15, 18,
		// 21 and 23 get no width settings here.
		handler.width = P.getJScrollPane_QInv3().getWidth();
		handler.set_col_text (0,0.08,"C");
		handler.set_col_text (1,0.25,null);
		handler.set_col_check(2,0.08);
		handler.set_col_text (3,0.10,null);
		handler.set_col_text (4,0.10,"C");
		handler.set_col_text (5,0.10,"R");
		handler.set_col_text (6,0.10,"R");
		handler.set_col_text (7,0.15,"R");
		handler.set_col_text (8,0.15,"R");
		handler.set_col_text (10,0.25,null);
		handler.set_col_text (11,0.10,"C");
		handler.set_col_text (16,0.25,null);
		handler.set_col_text (17,0.10,"R");
		handler.set_col_text (19,0.20,null);
		handler.set_col_text (20,0.075,"C");
		handler.set_col_text (22,0.15,null);
		handler.set_col_text (24,0.15,null);
		
		started = true;
		
	} // CBTabela_QInv_CP_Ext
	
// =================================================================================================

	void custos_pessoal_xml() {
		
		// Runs the same initialisation as the constructor before the rows are rebuilt from
		// CBData.PessoalSC and the activity list.
		init_dados(0);

		for (int i=0;i<CBData.PessoalSC.dados.size();i++) {
			
			CBTabela_PessoalSC t = CBData.PessoalSC;
			if (t.isRowEmpty(i)) continue;
						
			// custo is used directly as the rate, with no contract or social-security adjustment;
			// classe, coprom and estab go into every generated row.
			double custo = _lib.to_double(t.getColValue("custo",i));			
			String n_ordem = t.getColValue("n_ordem",i);
			String classe = t.getColValue("classe",i);
			String coprom = t.getColValue("coprom",i);
			String estab = t.getColValue("estab",i);			
			
			// Percorrer todas as atividades
			for (int j=0;j<CBData.ActLista.dados.size();j++) {

				// Lista_RecursosExt is indexed with the same j as the ActLista rows, so the two
				// must stay aligned.
				CBTabela_ActRecursosExt rec_ext = CBData.ActLista.Lista_RecursosExt.elementAt(j);
				
				// The base year is read from the Params entry named by rec_ext.ano_val;
				// ano_0..ano_4 hold that year and the next four.
				int ano_cand = _lib.numUnNull(CBData.Params.getByName(rec_ext.ano_val).v);
				
				// A zero base year ends the whole method, so the remaining staff and activities
				// are not processed and the final revalidate/repaint does not run.
				if (ano_cand==0) return;
				
				// Per-year amounts for this person in this activity, from getColSum keyed on the
				// tecnico column matching n_ordem.
				double n_h_0 = rec_ext.getColSum("tecnico",n_ordem,"ano_0");
				double n_h_1 = rec_ext.getColSum("tecnico",n_ordem,"ano_1");
				double n_h_2 = rec_ext.getColSum("tecnico",n_ordem,"ano_2");
				double n_h_3 = rec_ext.getColSum("tecnico",n_ordem,"ano_3");
				double n_h_4 = rec_ext.getColSum("tecnico",n_ordem,"ano_4");
				
				String n_activ = CBData.ActLista.getColValue("n_ordem",j);
													
				// Percorrer todos os anos
				for (int ii=ano_cand;ii<=ano_cand+4;ii++) {
					
					// Each year uses its own n_h value, and a zero amount skips the year. Example:
					// n_h_0 = 40 with custo 55 gives inv 2200 for ano_cand.
					double inv = 0;
					
					if (ii==ano_cand) {
						if (n_h_0==0) continue;
						inv =_lib.round(n_h_0 * custo);
					}
					if (ii==ano_cand+1) {
						if (n_h_1==0) continue;
						inv =_lib.round(n_h_1 * custo);
					}
					if (ii==ano_cand+2) {
						if (n_h_2==0) continue;
						inv =_lib.round(n_h_2 * custo);
					}
					if (ii==ano_cand+3) {
						if (n_h_3==0) continue;
						inv =_lib.round(n_h_3 * custo);
					}
					if (ii==ano_cand+4) {
						if (n_h_4==0) continue;
						inv =_lib.round(n_h_4 * custo);
					}											
					
					// Verificar se já existe alguma linha de despesa registada - ano/activ/classe/coprom/estab
					boolean existe=false;
					// Dated December of the year, except in dt_fim's year, where the date is
					// capped at dt_fim's yyyy-mm. Example: dt_fim 2025-06-30 with ii 2025 gives
					// 2025-06.
					String calend = ii+"-12";										
					if (CBData.DadosProjecto.getByName("dt_fim").v.length()>0) {
						int ano_f = _lib.to_int(CBData.DadosProjecto.getByName("dt_fim").v.substring(0,4));
						if (ii==ano_f) {
							if (calend.compareTo(CBData.DadosProjecto.getByName("dt_fim").v.substring(0,7))>0)
								 calend = CBData.DadosProjecto.getByName("dt_fim").v.substring(0,7);
						}
					}				
					// Because classe is in the key, the same activity, date and location with a
					// different class gives separate rows. The first match gets its old
					// investimento added, and the sum goes into both investimento and elegivel.
					for (int qi=0;qi<this.dados.size();qi++) {						
						if (this.getColValue("actividade",   qi).equals(n_activ) && 
							this.getColValue("calendario",qi).equals(calend) && 						
							this.getColValue("classe",       qi).equals(classe) &&
							this.getColValue("coprom",      qi).equals(coprom) && 
							this.getColValue("estab",       qi).equals(estab)
						)
						{														
							inv += _lib.round(_lib.to_double(this.getColValue("investimento",qi)));
							this.setColValue("investimento",qi,_lib.to_string(inv));
							this.setColValue("elegivel",qi,_lib.to_string(inv));
							
							existe=true;
							break;
						}
					}					
					// Zero amounts were skipped above, so every unmatched combination gets a new
					// row.
					if (!existe && inv!=0) {
					
						// Tabela de Investimento
						add_row();
						int n = this.dados.size()-1;
						
						// Acrescentar também a linha ao Quadro de Investimento
						qinv(inv,n_activ,classe,coprom,estab,calend);							
												
						// qinv has already written the same values into CBData.QInv; both use SNC
						// s622.
						this.setColValue("design",n,"Pessoal técnico externo");
						this.setColValue("calendario",n,calend);

						this.setColValue("investimento",n,_lib.to_string(inv));
						this.setColValue("elegivel",n,_lib.to_string(inv));
						
						// An empty classe leaves class and description unset. Otherwise classe
						// also goes through on_update, and its description is Honorarios column 1
						// for that code.
						if (classe.length()>0) {						
							this.setColValue("classe",n,classe);
							this.on_update("classe",n,classe);
							this.setColValue("classe_d",n,CTabelas.Honorarios.lookup(0,classe,1));
						}						

						this.setColValue("actividade",n,n_activ);
						this.setColValue("snc",n,"s622");
						this.setColValue("snc_d",n,"62.2 - Serviços especializados");

						this.setColValue("coprom",n,coprom);
						this.setColValue("coprom_d",n,coprom.length()==0 ? "" : CTabelas.Empresas.lookup(0,coprom,1));
						this.setColValue("estab",n,estab);
						
						String concelho="";
						String concelho_d="";
						String nuts_ii = "";
						String nuts_ii_d = "";
						// The establishment's concelho comes from EstabsF1 filtered by copromotor.
						// NUTS II is the first two characters of column 2 of the Concelhos entry
						// after the concelho's index; all four fields stay blank when estab is
						// empty.
						if (estab.length()>0) {
							CTabelas.EstabsF1.set_filter(3,coprom);												
							concelho = CTabelas.EstabsF1.lookup(0,estab,2);
							if (concelho.length()>0) {
								concelho_d = CTabelas.Concelhos.lookup(0,concelho,1);
								int idx = CTabelas.Concelhos.getIndexFromCode(concelho);
								idx++;
								nuts_ii = CTabelas.Concelhos.getColFromIndex(idx, 2).substring(0,2);
								if (nuts_ii.length()>0) nuts_ii_d = CTabelas.NUTS_II.lookup(0,nuts_ii,1);
							}
						}
						
						this.setColValue("concelho",n,concelho);
						this.setColValue("concelho_d",n,concelho_d);
						this.setColValue("nuts_ii",n,nuts_ii);
						this.setColValue("nuts_ii_d",n,nuts_ii_d);										
					}
				}
			}
		}
		
		// Refreshes the bound JTable once, after all the changes.
		handler.j.revalidate();
		handler.j.repaint();
				
	} // custos_pessoal_xml
	
// =================================================================================================
	
	void qinv(double inv,String n_activ,String classe,String coprom, String estab, String calend) {
		
		// Writes to the row after the last non-empty QInv row, so earlier empty rows are not
		// reused. Example: filled rows 0-6 give linha 7; with no filled rows it is 0.
		int linha = -1;
		for (int i=CBData.QInv.dados.size()-1;i>=0;i--) {
			if (!CBData.QInv.isRowEmpty(i)) {
				linha = i;
				break;
			}
		}
		linha++;
				
		CBData.QInv.setColValue("design",             linha,"Pessoal técnico externo");
		CBData.QInv.setColValue("calendario",         linha,calend);

		CBData.QInv.setColValue("investimento",       linha,_lib.to_string(inv));
		CBData.QInv.setColValue("elegivel",           linha,_lib.to_string(inv));
		
		// Same class handling as this table's own rows: it is skipped when classe is empty and
		// otherwise passed through on_update, with the description from Honorarios.
		if (classe.length()>0) {
			CBData.QInv.setColValue("classe",linha,classe);
			CBData.QInv.on_update("classe",linha,classe);
			CBData.QInv.setColValue("classe_d",linha,CTabelas.Honorarios.lookup(0,classe,1));
		}		

		CBData.QInv.setColValue("actividade",         linha,n_activ);
		CBData.QInv.setColValue("snc",                linha,"s622");
		CBData.QInv.setColValue("snc_d",              linha,"62.2 - Serviços especializados");

		CBData.QInv.setColValue("coprom",             linha,coprom);
		CBData.QInv.setColValue("coprom_d",           linha,coprom.length()==0 ? "" : CTabelas.Empresas.lookup(0,coprom,1));
		CBData.QInv.setColValue("estab",              linha,estab);
		
		// estab is set and then passed through QInv.on_update, while most other fields use
		// setColValue only.
		CBData.QInv.on_update("estab",linha,estab);
		
		// Rows that this method writes into QInv are marked calculado = "S".
		CBData.QInv.setColValue("calculado", linha,"S");
		
	} // qinv
	
// =================================================================================================
		
} // CBTabela_QInv_CP_Ext
