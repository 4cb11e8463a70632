/*
 * Checks how TabError.msg builds messages: kind 'R' uses the first template and 'N' the second,
 * while any other kind uses a third template if one is given and otherwise gives "". %L is the row
 * plus 1, and %T is the title without its HTML and line-break hyphenation.
 */
package fme;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TabErrorTest {

	static final String TITULO = "<html><div align='center'>Amorti-<br>zação<br>em $</div></html>";

	@Test
	public void mensagens() {
		assertEquals("Linha 3: falta Amortização em $",
				new TabError(2,17,'R',"Inv_CP",TITULO).msg("Linha %L: falta %T","Linha %L: %T inválido"));
		assertEquals("Linha 1: Amortização em $ inválido",
				new TabError(0,17,'N',"Inv_CP",TITULO).msg("Linha %L: falta %T","Linha %L: %T inválido"));
		assertEquals("", new TabError(0,17,'X',"Inv_CP",TITULO).msg("R %L","N %L"));
		assertEquals("Linha 5: Amortização em $ repetido",
				new TabError(4,17,'X',"Inv_CP",TITULO).msg("R","N","Linha %L: %T repetido"));
	}

}
