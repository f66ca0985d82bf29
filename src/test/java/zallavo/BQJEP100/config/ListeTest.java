/*
 * Checks that each configuration list loads its table and finds a known entry, that lookups
 * outside a table or group give null, and that ListaComuni rejects damaged or missing tables with
 * an IOException whose message names the fault.
 */
package zallavo.BQJEP100.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class ListeTest {

	@Test
	public void ogniListaCaricaLaSuaTabella() throws Exception {
		assertEquals("ROMA", ListaComuni.getComune("H501").getDescrizione());
		assertNotNull(ListaComuni.getComuneXGruppo("G", "F839"));
		// F839 is in group G but not in group H, so the group narrows the lookup.
		assertNull(ListaComuni.getComuneXGruppo("H", "F839"));
		assertNotNull(ListaEntiLocali.getEnte("01"));
		assertNotNull(ListaAltriEnti.getEnte("0003"));
		assertNotNull(ListaEntiT3.getEnte("0001"));
		assertNotNull(ListaCoobbligatoEP.getCodice("01"));
		assertEquals("1", ListaCausaliInps.getCausale("DM10").getFormatMatr());
		assertNotNull(ListaCausaliAltriEnti.getCausale("0004", "TN01"));
		assertNull(ListaCausaliAltriEnti.getItemCausale("TN01", "9999"));
		assertEquals("00MMAAAA", ListaTributiRegioni.getTributo("380E").getTipoPeriodo());
		assertNotNull(ListaTributiIMUEP.getTributo("357E"));
		assertNotNull(ListaTributiTaresEP.getTributo("365E"));
		assertEquals("TK1", ListaUffici.getUfficio("TK1").getCodice());
		// The trailing space is trimmed away by the lookup.
		assertTrue(ListaTributiErario.getTributo("741E ").withCodAtto());
		assertTrue(ListaTributiEntiLocali.getTributo("3902").isIdObblig());
		assertEquals("NNNNN", ListaTributiAccise.getTributo("P", "C01").getFormatoIdent());
		assertNull(ListaTributiAccise.getTributo("F", "C01"));
		assertNotNull(ListaRegioni.getRegione("08"));
		assertNotNull(ListaProvincie.getProvRisco("TN"));
		// TN is in the riscossione table but not in the Enti Locali one, so the two tables are
		// separate.
		assertNull(ListaProvincie.getProvEntiLoc("TN"));
		assertNotNull(ListaSediInps.getSede("7000"));
		assertNotNull(ListaSediInail.getSede("09100"));
		assertNotNull(ListaSediCovip.getSede("TN01"));
	}

	@Test
	public void rifiutaTabelleAlterateOMalformate() {
		// Each pair is a table file and a fragment that its error message must contain.
		String[][] casi = { { "Alterata.cfg", "risulta alterato" }, { "Malformata.cfg", "non valido" },
				{ "Assente.cfg", "non disponibile" }, { "VersioneErrata.cfg", "versione" },
				{ "FirmaErrata.cfg", "risulta alterato" } };
		for (String[] caso : casi) {
			try {
				// A fresh instance reads each named file; fail is reached only if no IOException
				// was thrown.
				new ListaComuni(caso[0]);
				fail(caso[0]);
			} catch (IOException e) {
				assertTrue(e.getMessage(), e.getMessage().contains(caso[1]));
			}
		}
	}
}
