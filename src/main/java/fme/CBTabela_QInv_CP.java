/*
 * Builds the "Tecnicos2" page's table of internal technical-staff costs and copies each new row
 * into the main investment table CBData.QInv. The constructor defines 25 columns and binds them to
 * the page's JTable, and returns before setting started when that page is not registered.
 * custos_pessoal_xml turns each CBData.Tecnicos row into a monthly cost and multiplies it by the
 * five yearly amounts that each activity's internal-resources table holds for that person. Each
 * result is either added to a matching row or appended as a new row, with qinv appending the same
 * row to CBData.QInv.
 */
package fme;

class CBTabela_QInv_CP extends CBTabela {

	/**
	 * Page the table is drawn on; it also supplies the JTable and the scroll pane used for sizing.
	 */
	Frame_Tecnicos2 P;

	@Override
	public String getPagina() { return "Tecnicos2";}
	
	CBTabela_QInv_CP() {
		super();
		
		tag = "Inv_CP";
		
		// The cast assumes the page registered as "Tecnicos2" is a Frame_Tecnicos2; if no such
		// page exists, the constructor stops before any columns or handler exist.
		P = (Frame_Tecnicos2)fmeApp.Paginas.getPage("Tecnicos2");
		if (P==null) return;

		started = true;
		
		// The handler.set_col_* calls below address columns by these positions, and
		// getColValue/setColValue look them up by these name strings, so both must stay in step.
		cols = new CHTabColModel[25];
		cols[ 0] = new CHTabColModel("n_ordem","Nº",true,true,true,CFLib.VLD_INT);
		cols[ 1] = new CHTabColModel("design","Designação",true,true,true,null);
		cols[ 2] = new CHTabColModel("excepcao","Exceção",true,true,true,null);
		// Column 2 is a checkbox, matching set_col_check(2, ...) below.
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
				
		init_handler(P.getJTable_QInv2());
		P.getJTable_QInv2().addKeyListener(new TableKeyListener(this));
		// The fractions below are shares of the scroll pane's width as read at construction;
		// columns 9, 12-15, 18, 21 and 23 get no width settings here.
		handler.width = P.getJScrollPane_QInv2().getWidth();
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
				
	} // CBTabela_QInv_CP

// =================================================================================================
		
	void custos_pessoal_xml() {
		
		// Runs the same initialisation as the constructor before the rows are rebuilt from
		// CBData.Tecnicos and the activity list.
		init_dados(0);
								
		for (int i=0;i<CBData.Tecnicos.dados.size();i++) {
			
			CBTabela_Tecnicos t = CBData.Tecnicos;
			if (t.isRowEmpty(i)) continue;
						
			double taxa_segs = _lib.to_double(t.getColValue("taxa_segs",i));
			double venc_mes  = _lib.to_double(t.getColValue("venc_mes",i));
			double venc_ano  = _lib.to_double(t.getColValue("venc_ano",i));			
			
			String vinculo = t.getColValue("vinculo",i);			

			// The contract code sets the salary basis: codes starting with "02" use 12 payments
			// spread over 12 months, and all others use 14 payments spread over 11.
			int mult = vinculo.startsWith("02") ? 12 : 14;
			int div  = vinculo.startsWith("02") ? 12 : 11;
					
			// Custo bruto anual			
			double custo_ano = venc_ano;			
			// A stated annual salary wins; only a zero venc_ano is derived from monthly pay plus
			// the social-security rate. Example: venc_mes 1000, taxa_segs 23.75 and a non-"02"
			// contract give 1000 × 1.2375 × 14 = 17325, so custo = 17325 / 11 = 1575; an "02"
			// contract gives 14850 / 12 = 1237.5.
			if (custo_ano==0) {				
				custo_ano = _lib.round(venc_mes * (1+(taxa_segs/100)) * mult);				
			}
			
			// Ajustar o Custo anual para custo mensal
			double custo = _lib.round(custo_ano/div); 
			
			// n_ordem ties this person to rows of each activity's resource table; coprom and estab
			// go into every generated row and into the merge key.
			String n_ordem = t.getColValue("n_ordem",i);
			String coprom = t.getColValue("coprom",i);
			String estab = t.getColValue("estab",i);
						
			// Percorrer todas as atividades
			for (int j=0;j<CBData.ActLista.dados.size();j++) {

				// Lista_RecursosInt is read with the same index j as the ActLista rows, so the two
				// lists must stay aligned one-to-one.
				CBTabela_ActRecursosInt rec_int = CBData.ActLista.Lista_RecursosInt.elementAt(j);
				
				// The activity's base year comes from the Params entry named by rec_int.ano_val;
				// columns ano_0..ano_4 hold that year and the four after it.
				int ano_cand = _lib.numUnNull(CBData.Params.getByName(rec_int.ano_val).v);
				
				// A zero base year ends the whole method, not just this activity, so later staff
				// and activities are not processed and the revalidate/repaint at the end does not
				// run.
				if (ano_cand==0) return;
				
				// getColSum is keyed on the tecnico column matching this person's n_ordem, giving
				// one amount per year column.
				double n_h_0 = rec_int.getColSum("tecnico",n_ordem,"ano_0");
				double n_h_1 = rec_int.getColSum("tecnico",n_ordem,"ano_1");
				double n_h_2 = rec_int.getColSum("tecnico",n_ordem,"ano_2");
				double n_h_3 = rec_int.getColSum("tecnico",n_ordem,"ano_3");
				double n_h_4 = rec_int.getColSum("tecnico",n_ordem,"ano_4");
				
				String n_activ = CBData.ActLista.getColValue("n_ordem",j);
													
				// Percorrer todos os anos
				for (int ii=ano_cand;ii<=ano_cand+4;ii++) {
					
					// Each of the five years maps to one n_h value, and a zero amount skips the
					// year without a row. Example: n_h_1 = 120 with custo 1575 gives inv 189000
					// for ano_cand + 1.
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
					
					// Verificar se já existe alguma linha de despesa registada - ano/activ/coprom/estab
					boolean existe=false;
					// Costs are dated December of their year. In the project's end year, a
					// December later than dt_fim's yyyy-mm is pulled back to that month; the
					// string compare is valid because both are fixed-width yyyy-mm. Example:
					// dt_fim 2025-06-30 with ii 2025 gives calend 2025-06.
					String calend = ii+"-12";										
					if (CBData.DadosProjecto.getByName("dt_fim").v.length()>0) {
						int ano_f = _lib.to_int(CBData.DadosProjecto.getByName("dt_fim").v.substring(0,4));
						if (ii==ano_f) {
							if (calend.compareTo(CBData.DadosProjecto.getByName("dt_fim").v.substring(0,7))>0)
								 calend = CBData.DadosProjecto.getByName("dt_fim").v.substring(0,7);
						}
					}				
					// A row with the same activity, date, copromotor and establishment absorbs the
					// amount: its investimento is added to inv and the sum goes into both
					// investimento and elegivel. Only the first match is updated, and QInv is not
					// touched for it.
					for (int qi=0;qi<this.dados.size();qi++) {						
						if (this.getColValue("actividade",   qi).equals(n_activ) && 
							this.getColValue("calendario",qi).equals(calend) && 						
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
					// The skips above leave inv nonzero here, so each unmatched year and activity
					// yields a new row.
					if (!existe && inv!=0) {
					
						// Tabela de Investimento
						add_row();
						// add_row appends at the end, so the new row has the last index.
						int n = this.dados.size()-1;
						
						// Acrescentar também a linha ao Quadro de Investimento
						qinv(inv,n_activ,coprom,estab,calend);							
												
						// qinv has already copied the same values into CBData.QInv. The values set
						// here match it, with fixed class 101 and SNC s632.
						this.setColValue("design",n,"Pessoal técnico");
						this.setColValue("calendario",n,calend);

						this.setColValue("investimento",n,_lib.to_string(inv));
						this.setColValue("elegivel",n,_lib.to_string(inv));
						
						this.setColValue("classe",n,"101");
						this.setColValue("classe_d",n,"a.i) Pessoal técnico do beneficiário");
						this.setColValue("actividade",n,n_activ);
						this.setColValue("snc",n,"s632");
						this.setColValue("snc_d",n,"63.2 - Remunerações do pessoal");

						this.setColValue("coprom",n,coprom);
						// The copromotor name comes from Empresas column 1 for the row whose
						// column 0 is coprom; with no copromotor, the name is left blank.
						this.setColValue("coprom_d",n,coprom.length()==0 ? "" : CTabelas.Empresas.lookup(0,coprom,1));
						this.setColValue("estab",n,estab);
						
						String concelho="";
						String concelho_d="";
						String nuts_ii = "";
						String nuts_ii_d = "";
						// Without an establishment the location columns stay blank. EstabsF1 is
						// filtered on column 3 by copromotor before the establishment is looked
						// up, so the concelho (column 2) comes from that copromotor's
						// establishments.
						if (estab.length()>0) {
							CTabelas.EstabsF1.set_filter(3,coprom);												
							concelho = CTabelas.EstabsF1.lookup(0,estab,2);
							if (concelho.length()>0) {
								concelho_d = CTabelas.Concelhos.lookup(0,concelho,1);
								// The NUTS II code is the first two characters of column 2 of the
								// Concelhos entry at the index after getIndexFromCode(concelho);
								// its name is then looked up in NUTS_II.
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
		
		// Refreshes the bound JTable once, after all the rows have changed.
		handler.j.revalidate();
		handler.j.repaint();
				
	} // custos_pessoal_xml
	
// =================================================================================================
	
	void qinv(double inv,String n_activ, String coprom, String estab, String calend) {
		
		// The target is the QInv row after the last non-empty one, found by scanning from the
		// bottom, so empty gaps earlier in the table are not reused. Example: rows 0-3 filled and
		// 4 onward empty give linha 4; a table with no filled rows gives 0.
		int linha = -1;
		for (int i=CBData.QInv.dados.size()-1;i>=0;i--) {
			if (!CBData.QInv.isRowEmpty(i)) {
				linha = i;
				break;
			}
		}
		linha++;
				
		CBData.QInv.setColValue("design",             linha,"Pessoal técnico");
		CBData.QInv.setColValue("calendario",         linha,calend);

		CBData.QInv.setColValue("investimento",       linha,_lib.to_string(inv));
		CBData.QInv.setColValue("elegivel",           linha,_lib.to_string(inv));

		CBData.QInv.setColValue("classe",             linha,"101");
		CBData.QInv.setColValue("classe_d",           linha,"a.i) Pessoal técnico do beneficiário");
		CBData.QInv.setColValue("actividade",         linha,n_activ);
		CBData.QInv.setColValue("snc",                linha,"s632");
		CBData.QInv.setColValue("snc_d",              linha,"63.2 - Remunerações do pessoal");

		CBData.QInv.setColValue("coprom",             linha,coprom);
		CBData.QInv.setColValue("coprom_d",           linha,coprom.length()==0 ? "" : CTabelas.Empresas.lookup(0,coprom,1));
		CBData.QInv.setColValue("estab",              linha,estab);
		
		// Unlike the other fields, which use setColValue only, estab is also passed through
		// QInv.on_update after being set.
		CBData.QInv.on_update("estab",linha,estab);
		
		// Rows this method writes into QInv are marked calculado = "S"; rows in this class's own
		// table get no such mark.
		CBData.QInv.setColValue("calculado", linha,"S");

	} // qinv

// =================================================================================================
	
} // CBTabela_QInv_CP
