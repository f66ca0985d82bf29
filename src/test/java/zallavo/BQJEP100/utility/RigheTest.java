/*
 * Tests F24EPValidate.isRigaVDOK on rows from each section code group, with every call given the
 * same date DATA. For each group, verifica takes one list of rows that must pass and one list of
 * rows, each paired with an error text, that must fail. rigaVC makes two direct calls to
 * isRigaVCOK.
 */
package zallavo.BQJEP100.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zallavo.BQJEP100.DatiDiProva.riga;

import java.util.Vector;

import org.junit.Test;

import zallavo.BQJEP100.strutture.RigaF24EPVD;
import zallavo.BQJEP100.strutture.StrErroreF24;

/**
 * Righe di ciascuna sezione controllate con isRigaVDOK: le righe corrette non hanno errori gravi,
 * ogni riga errata riporta l'errore atteso.
 */
public class RigheTest {

	/**
	 * The same ddMMyyyy date goes to every call, so year and period outcomes do not depend on the
	 * day the tests run.
	 */
	private static final String DATA = "15062026";

	/**
	 * Sets the operation id and returns the same row, so it can be used inside array literals.
	 */
	private static RigaF24EPVD conId(RigaF24EPVD r, String id) {
		r.setIdOperazione(id);
		return r;
	}

	/**
	 * A correct row must return true, and any errors it produces must have a tipo other than 'E'.
	 * Each wrong case is a pair {row, text}: the row must return false and the text must appear in
	 * the error list's toString.
	 */
	private static void verifica(RigaF24EPVD[] corrette, Object[][] errate) throws Exception {
		for (RigaF24EPVD r : corrette) {
			Vector<StrErroreF24> errori = new Vector<StrErroreF24>();
			boolean ok = F24EPValidate.isRigaVDOK(1, r, DATA, errori);
			assertTrue(r.getString() + errori, ok);
			for (StrErroreF24 e : errori)
				assertTrue(r.getString() + e, e.getTipo() != 'E');
		}
		for (Object[] caso : errate) {
			RigaF24EPVD r = (RigaF24EPVD) caso[0];
			Vector<StrErroreF24> errori = new Vector<StrErroreF24>();
			assertFalse(r.getString(), F24EPValidate.isRigaVDOK(1, r, DATA, errori));
			assertTrue(r.getString() + errori, errori.toString().contains((String) caso[1]));
		}
	}

	@Test
	public void erario() throws Exception {
		// Arguments are section, tax code, entity code, identifier, reference A, reference B,
		// debit and credit in cents. The wrong cases confirm the order: a bad third, fourth, fifth
		// or sixth argument yields 'CODICE ENTE', 'ELEMENTI IDENTIFICATIVI', 'RIFERIMENTO A' or
		// 'RIFERIMENTO B'. 610E and 260E pass with only a credit. 612E fails with both amounts set
		// ('valori alternativi') and with both zero.
		verifica(new RigaF24EPVD[] { riga("F", "100E", "", "", "0006", "2026", 1000, 0),
				riga("F", "165E", "", "", "", "2026", 1000, 0), riga("F", "2506", "", "", "0000", "2027", 1000, 0),
				riga("F", "620E", "", "", "0102", "2025", 1000, 0), riga("F", "610E", "", "", "", "2025", 0, 500),
				riga("F", "383T", "", "", "0008", "2026", 1000, 0), riga("F", "384T", "", "", "0001", "2026", 1000, 0),
				riga("F", "385T", "", "", "00RM", "2026", 1000, 0), riga("F", "386T", "", "", "0001", "2026", 1000, 0),
				riga("F", "387T", "", "", "00H501", "2026", 1000, 0), riga("F", "731E", "TK1", "", "", "2026", 1000, 0),
				riga("F", "741E", "TK1", "12345678901", "", "2026", 1000, 0),
				riga("F", "260E", "", "1234567890123456", "", "2026", 0, 1000),
				riga("F", "8060", "", "", "", "2026", 1000, 0), riga("F", "9400", "", "12345678901", "", "2026", 1000, 0) },
				new Object[][] { { riga("F", "999E", "", "", "", "2026", 1000, 0), "'CODICE TRIBUTO'" },
						{ riga("F", "100E", "", "", "0013", "2026", 1000, 0), "'RIFERIMENTO A'" },
						{ new RigaF24EPVD(riga("F", "100E", "", "", "0006", "2026", 1000, 0).getString().replace("0006  ", " 0006 ")), "'RIFERIMENTO A'" },
						{ riga("F", "100E", "", "", "0006", "2027", 1000, 0), "'RIFERIMENTO B'" },
						{ riga("F", "620E", "", "", "0201", "2025", 1000, 0), "formato errato" },
						{ riga("F", "383T", "", "", "0099", "2026", 1000, 0), "valore '0099'" },
						{ riga("F", "387T", "", "", "00Z999", "2026", 1000, 0), "valore '00Z999'" },
						{ riga("F", "731E", "", "", "", "2026", 1000, 0), "campo obbligatorio" },
						{ riga("F", "741E", "TK1", "123", "", "2026", 1000, 0), "'ELEMENTI IDENTIFICATIVI'" },
						{ riga("F", "260E", "", "", "", "2026", 0, 1000), "campo obbligatorio" },
						{ riga("F", "610E", "", "", "", "2025", 500, 0), "'IMPORTO A DEBITO'" },
						{ riga("F", "612E", "", "", "", "2025", 500, 500), "valori alternativi" },
						{ riga("F", "612E", "", "", "", "2025", 0, 0), "'IMPORTO A DEBITO'" } });
	}

	@Test
	public void inps() throws Exception {
		// A DM10 matricola of five digits gives 'formato errato' where ten are accepted. With DATA
		// in June 2026, a 072026–072026 period fails on reference A.
		verifica(new RigaF24EPVD[] { riga("I", "DM10", "7000", "1234567890", "052026", "062026", 1000, 0),
				riga("I", "CXX", "4900", "", "012026", "032026", 0, 300) },
				new Object[][] { { riga("I", "DM10", "9999", "1234567890", "052026", "062026", 1000, 0), "'CODICE ENTE'" },
						{ riga("I", "DM10", "7000", "12345", "052026", "062026", 1000, 0), "formato errato" },
						{ riga("I", "RC01", "7000", "", "052026", "062026", 1000, 0), "'ELEMENTI IDENTIFICATIVI'" },
						{ riga("I", "DM10", "7000", "1234567890", "072026", "072026", 1000, 0), "'RIFERIMENTO A'" },
						{ riga("I", "CF10", "7000", "1234567890", "052026", "062026", 1000, 0), "'IMPORTO A DEBITO'" } });
	}

	@Test
	public void regioni() throws Exception {
		// 383E with a debit fails with 'IMPORTO A DEBITO'; pagamentoGrande in F24EPFactoryTest
		// uses it only as a credit.
		verifica(new RigaF24EPVD[] { riga("R", "380E", "08", "", "0005", "2026", 1000, 0),
				riga("R", "382E", "21", "", "0102", "2026", 0, 1000) },
				new Object[][] { { riga("R", "380E", "99", "", "0005", "2026", 1000, 0), "'CODICE ENTE'" },
						{ riga("R", "383E", "08", "", "", "2026", 1000, 0), "'IMPORTO A DEBITO'" } });
	}

	@Test
	public void entiLocali() throws Exception {
		// The entity code is checked against the tax code: H501 passes for 3931, F839 passes for
		// 3932 but fails for 3931. An operation id passes on 3902 but fails on 3931.
		verifica(new RigaF24EPVD[] { riga("S", "3901", "01", "", "0102", "2026", 1000, 0),
				conId(riga("S", "3902", "RM", "", "", "2026", 1000, 0), "OP1"), riga("S", "3931", "H501", "", "", "2026", 1000, 0),
				riga("S", "3932", "F839", "", "0005", "2026", 1000, 0), riga("S", "3933", "A944", "", "", "2026", 1000, 0) },
				new Object[][] { { riga("S", "3931", "F839", "", "", "2026", 1000, 0), "'CODICE ENTE'" },
						{ riga("S", "3901", "99", "", "0102", "2026", 1000, 0), "'CODICE ENTE'" },
						{ riga("S", "3902", "TN", "", "", "2026", 1000, 0), "'CODICE ENTE'" },
						{ conId(riga("S", "3931", "H501", "", "", "2026", 1000, 0), "OP1"), "'IDENTIFICATIVO OPERAZIONE'" } });
	}

	@Test
	public void imuETares() throws Exception {
		// In section 5, a credit on 365E fails with 'IMPORTO A CREDITO'.
		verifica(new RigaF24EPVD[] { riga("G", "357E", "H501", "", "UNN001", "2026", 1000, 0),
				riga("5", "365E", "F205", "", "002026", "010101", 1000, 0) },
				new Object[][] { { riga("G", "357E", "Z999", "", "UNN001", "2026", 1000, 0), "'CODICE ENTE'" },
						{ riga("5", "999E", "F205", "", "002026", "010101", 1000, 0), "'CODICE TRIBUTO'" },
						{ riga("5", "365E", "F205", "", "002026", "010101", 0, 500), "'IMPORTO A CREDITO'" } });
	}

	@Test
	public void altriEnti() throws Exception {
		// The all-blank row passes only with both amounts zero; the same row with a 1000 debit
		// fails. For W, the tax code must be valid for that section: P101 is rejected there.
		verifica(new RigaF24EPVD[] { riga("N", "123456", "09100", "12345678", "P", "", 1000, 0),
				riga("Q", "P101", "RM", "", "012026", "052026", 1000, 0),
				riga("W", "TN01", "TN01", "", "122025", "012026", 1000, 0),
				riga("P", "C01", "", "12345", "0005", "2026", 1000, 0), riga(" ", "", "", "", "", "", 0, 0) },
				new Object[][] { { riga("N", "123456", "09100", "12345678", "X", "", 1000, 0), "'RIFERIMENTO A'" },
						{ riga("Q", "P101", "RM", "", "052026", "012026", 1000, 0), "'RIFERIMENTO A'" },
						{ riga("W", "P101", "TN01", "", "122025", "012026", 1000, 0), "'CODICE TRIBUTO'" },
						{ riga("P", "C01", "", "123", "0005", "2026", 1000, 0), "'ELEMENTI IDENTIFICATIVI'" },
						{ new RigaF24EPVD(riga("P", "C01", "", "12345", "0005", "2026", 1000, 0).getString().replace("0005  ", " 0005 ")), "'RIFERIMENTO A'" },
						{ riga(" ", "", "", "", "", "", 1000, 0), "'IMPORTO A DEBITO'" } });
	}

	@Test
	public void rigaVC() throws Exception {
		// Both calls add to one error list, and only the boolean results are asserted; a row with
		// zero debit and credit is refused.
		Vector<StrErroreF24> errori = new Vector<StrErroreF24>();
		assertTrue(F24EPValidate.isRigaVCOK(1, riga("F", "100E", "", "", "0006", "2026", 1000, 0), DATA, errori));
		assertFalse(F24EPValidate.isRigaVCOK(1, riga("F", "100E", "", "", "0006", "2026", 0, 0), DATA, errori));
	}
}
