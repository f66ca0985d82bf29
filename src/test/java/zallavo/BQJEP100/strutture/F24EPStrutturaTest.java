/*
 * Checks the default records that F24EPStruttura builds: their length and fixed values at given
 * offsets, plus the start and quoted description of one field of record M.
 */
package zallavo.BQJEP100.strutture;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class F24EPStrutturaTest {

	@Test
	public void recordDiDefault() throws Exception {
		String a = F24EPStruttura.getDefaultRecA();
		assertEquals(1898, a.length());
		assertEquals("F24EP", a.substring(15, 20));
		assertEquals("001", a.substring(521, 524));
		assertEquals('A', a.charAt(1897));
		assertEquals("E", F24EPStruttura.getDefaultRecM().substring(90, 91));
		String vc = F24EPStruttura.getDefaultRecVC();
		String vd = F24EPStruttura.getDefaultRecVD();
		// Index 89 holds the letter that separates VC from VD.
		assertEquals('C', vc.charAt(89));
		assertEquals('D', vd.charAt(89));
		assertEquals("000000000000000", vd.substring(1757, 1772));
		// Record Z starts with "Z", 14 spaces and 18 zeros.
		assertEquals("Z" + F24EPStruttura.getSpazi(14) + "000000000000000000", F24EPStruttura.getDefaultRecZ().substring(0, 33));
		StrField saldo = F24EPStruttura.getStrField("M", "DISPLAY_SALDO_TOT");
		assertEquals(1872, saldo.getInizio());
		assertEquals("'SALDO TOTALE A DEBITO'", F24EPStruttura.getDescField("M", "DISPLAY_SALDO_TOT"));
	}
}
