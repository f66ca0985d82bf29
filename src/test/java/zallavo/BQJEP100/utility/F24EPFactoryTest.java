/*
 * Builds F24 EP files from two fixed payments using the DatiDiProva helpers, then reads named
 * fields back with getContenutoCampo to check how rows are paged into V records, the totals and
 * counters, and that validation finds no errors. Other tests save the file into a JUnit temporary
 * folder, read it back with a row limit, or edit single fields with setContenutoCampo and check
 * how the validation code, summary or signature changes. Each test builds its own factory; the
 * only state they share is CtrlFile's static percentage.
 */
package zallavo.BQJEP100.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static zallavo.BQJEP100.DatiDiProva.anno;
import static zallavo.BQJEP100.DatiDiProva.dati;
import static zallavo.BQJEP100.DatiDiProva.pagamento;
import static zallavo.BQJEP100.DatiDiProva.riga;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.zip.CRC32;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.BQJEP100.main.CtrlFile;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.DatiF24EP;
import zallavo.BQJEP100.strutture.DatiPagamentoEP;
import zallavo.BQJEP100.strutture.F24EPStruttura;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.RigaF24EPVD;
import zallavo.BQJEP100.strutture.StrErroreF24;

public class F24EPFactoryTest {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards; salvato writes into its
	 * root.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// Pagamento 1: 25 righe, con crediti e righe di ufficio, atto e identificativo operazione.
	private static DatiPagamentoEP pagamentoGrande() {
		// The last two riga arguments are debit and credit in cents. There are 3 + 20 + 1 + 1 = 25
		// rows. Debits are 5000 + 20×1000 + 7000 + 3000 = 35000 and credits are 4000 + 2000 =
		// 6000, so the balance is 29000, shown as 290,00.
		DatiPagamentoEP p = pagamento(riga("F", "610E", "", "", "", anno(), 0, 4000),
				riga("R", "383E", "08", "", "", anno(), 0, 2000), riga("F", "731E", "TK1", "", "", anno(), 5000, 0));
		for (int i = 0; i < 20; i++)
			p.addRiga(riga("F", "100E", "", "", "0011", anno(), 1000, 0));
		p.addRiga(riga("F", "741E", "TK2", "12345678901", "", anno(), 7000, 0));
		RigaF24EPVD s = riga("S", "3902", "RM", "", "", anno(), 3000, 0);
		s.setIdOperazione("OP000123");
		p.addRiga(s);
		return p;
	}

	// Pagamento 2: il credito supera il debito del primo ufficio e va diviso tra due pagine.
	private static DatiPagamentoEP pagamentoConEsubero() {
		// Debits of 1000 + 2000 minus the 1500 credit give a balance of 1500 (15,00). The test
		// expects 1000 of the credit on the TK1 page and the remaining 500 on the TK2 page.
		return pagamento(riga("F", "731E", "TK1", "", "", anno(), 1000, 0), riga("F", "731E", "TK2", "", "", anno(), 2000, 0),
				riga("F", "610E", "", "", "", anno(), 0, 1500));
	}

	/**
	 * Appends the trimmed operation id to each fixed-width row string and sorts the list, so two
	 * payments compare equal whatever order their rows come back in.
	 */
	private static List<String> righe(DatiPagamentoEP p) {
		List<String> l = new ArrayList<String>();
		for (RigaF24EPVD r : p.getRigheF24EP())
			l.add(r.getString() + r.getIdOperazione().trim());
		Collections.sort(l);
		return l;
	}

	@Test
	public void costruisceFileFinale() throws Exception {
		F24EPFactory fact = new F24EPFactory(dati(pagamentoGrande(), pagamentoConEsubero()));
		FileF24EP f24 = fact.getF24EP();
		// The 25 rows take two records: TK1 is on record 1, and TK2, with the act code and
		// operation id, is on record 2.
		assertEquals(2, f24.getPagamento(1).getNumRecV());
		assertEquals("F", fact.getContenutoCampo(1, 1, "VD", "E_R22_C1"));
		assertEquals("TK1", fact.getContenutoCampo(1, 1, "VD", "COD_UFF"));
		assertEquals("TK2", fact.getContenutoCampo(1, 2, "VD", "COD_UFF"));
		assertEquals("12345678901", fact.getContenutoCampo(1, 2, "VD", "COD_ATTO"));
		assertEquals("OP000123", fact.getContenutoCampo(1, 2, "VD", "IDENT_OPERAZ").trim());
		// The credit on the first page is capped at TK1's 1000 debit, and the 500 left over goes
		// to page 2, whose PROG_MOD is 2.
		assertEquals(2, f24.getPagamento(2).getNumRecV());
		assertEquals("000000000001000", fact.getContenutoCampo(2, 1, "VD", "E_TO_CRE"));
		assertEquals("000000000000500", fact.getContenutoCampo(2, 2, "VD", "E_R01_C8"));
		assertEquals("00000002", fact.getContenutoCampo(2, 2, "VD", "PROG_MOD"));
		assertEquals("002", fact.getContenutoCampo(0, 0, "A", "NUM_INVII_TELEM"));
		// Two payments with two V records each give 4.
		assertEquals("000000004", fact.getContenutoCampo(0, 0, "Z", "N_REC_V"));
		assertEquals("290,00", fact.getContenutoCampo(1, 0, "M", "DISPLAY_SALDO_TOT").trim());
		// The error list is the failure message, so a non-zero code shows which checks failed.
		assertEquals(fact.getErrori().toString(), 0, new F24EPValidate(f24).getMaxRc(fact.getErrori()));
	}

	@Test
	public void costruisceFileTemporaneoEIntervallo() throws Exception {
		DatiF24EP dati = dati(pagamentoGrande(), pagamentoConEsubero());
		dati.setTemporaneo(true);
		F24EPFactory temp = new F24EPFactory(dati);
		assertEquals(2, temp.getF24EP().getPagamento(1).getNumRecV());
		assertEquals("TK2", temp.getContenutoCampo(2, 2, "VD", "COD_UFF"));
		assertEquals("000000000", temp.getContenutoCampo(0, 0, "Z", "N_REC_M"));
		dati.setTemporaneo(false);
		// The result keeps only the second payment, renumbered 1 and carrying its 15,00 balance.
		F24EPFactory range = new F24EPFactory(dati, 2, 5);
		assertEquals(1, range.getF24EP().getNumeroPagamenti());
		assertEquals("00000001", range.getContenutoCampo(1, 0, "M", "PROG_MOD"));
		assertEquals("15,00", range.getContenutoCampo(1, 0, "M", "DISPLAY_SALDO_TOT").trim());
		// temporaneo con 23 righe a debito e nessun credito: le pagine non si pareggiano
		DatiPagamentoEP soloDebiti = pagamento();
		// 23 debit rows of 1000 with no credit still need two records, and row 22 of the first
		// record carries 1000.
		for (int i = 0; i < 23; i++)
			soloDebiti.addRiga(riga("F", "100E", "", "", "0011", anno(), 1000, 0));
		DatiF24EP datiDebiti = dati(soloDebiti);
		datiDebiti.setTemporaneo(true);
		F24EPFactory debiti = new F24EPFactory(datiDebiti, 1, 1);
		assertEquals(2, debiti.getF24EP().getPagamento(1).getNumRecV());
		assertEquals("000000000001000", debiti.getContenutoCampo(1, 1, "VD", "E_R22_C7"));
	}

	/**
	 * The file name is always the same, so a second call within one test overwrites the first
	 * file.
	 */
	private File salvato(F24EPFactory fact) throws Exception {
		File f = new File(tmp.getRoot(), "f24ep.txt");
		fact.getF24EP().salva(f.getPath());
		return f;
	}

	@Test
	public void salvaERicarica() throws Exception {
		File f = salvato(new F24EPFactory(dati(pagamentoGrande(), pagamentoConEsubero())));
		// 30 is the row limit for reading; the first payment comes back with all 25 rows from both
		// records.
		DatiF24EP letti = new F24EPFactory(f.getPath(), 30).getDatiF24();
		assertEquals(2, letti.getNumPagamenti());
		assertEquals(righe(pagamentoGrande()), righe(letti.getPagamento(1)));
		assertEquals(29000, letti.getPagamento(1).getSaldoFinale());
		assertEquals(1500, letti.getPagamento(2).getSaldoFinale());
		letti.getPagamento(2).replaceAllRow(letti.getPagamento(2).getRigheF24EP());
		assertEquals(1500, letti.getPagamento(2).getSaldoFinale());
		// un record C dopo un record D si rilegge con tutte le sue 28 righe
		F24EPFactory conC = new F24EPFactory(dati(pagamentoConEsubero()));
		// Adds a default VC record as the third record and fills its row 28; after reloading, that
		// row is the last one, with a 15-digit debit.
		conC.getF24EP().getPagamento(1).addRecV(F24EPStruttura.getDefaultRecVC());
		conC.setContenutoCampo(1, 3, "VC", "E_R28_C1", "F");
		conC.setContenutoCampo(1, 3, "VC", "E_R28_C7", "700");
		Vector<RigaF24EPVD> righeC = new F24EPFactory(salvato(conC).getPath(), 30).getDatiF24().getPagamento(1).getRigheF24EP();
		assertEquals("000000000000700", righeC.lastElement().getDebito());
		try {
			// This path now holds conC's file, saved under the same name at the previous step;
			// with a limit of 3 rows the read fails.
			new F24EPFactory(f.getPath(), 3);
			fail();
		} catch (CtrlSysException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("numero massimo di '3' righe"));
		}
	}

	@Test
	public void riepilogoDiUnFileCaricato() throws Exception {
		File f = salvato(new F24EPFactory(dati(pagamentoGrande(), pagamentoConEsubero())));
		F24EPFactory fact = new F24EPFactory(f.getPath(), -1);
		String riepilogo = fact.getRiepilogo();
		assertTrue(riepilogo, riepilogo.contains("di EURO 290,00\r\n  a nome di 'COMUNE DI PROVA'"));
		assertTrue(riepilogo, riepilogo.contains("di EURO 15,00"));
		// Moving the displayed total away from 15,00 makes the summary report one severe error.
		fact.setContenutoCampo(2, 0, "M", "DISPLAY_SALDO_TOT", "16,00");
		riepilogo = fact.getRiepilogo();
		assertTrue(riepilogo, riepilogo.contains("ERRORE GRAVE.......: 1"));
		assertTrue(riepilogo, riepilogo.contains("anomalie che non ne consentono la validazione"));
	}

	@Test
	public void controllaEFirma() throws Exception {
		F24EPFactory fact = new F24EPFactory(dati(pagamentoConEsubero()));
		// With ABI 03069, getF24EPCorretto throws for severe errors; with 01000 it returns the
		// file and sets FLAG_CONTROLLATO to 1.
		fact.setContenutoCampo(1, 0, "M", "CONTO_ABI", "03069");
		try {
			fact.getF24EPCorretto();
			fail();
		} catch (CtrlSysException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("errori di tipo grave"));
		}
		fact.setContenutoCampo(1, 0, "M", "CONTO_ABI", "01000");
		FileF24EP f24 = fact.getF24EPCorretto();
		assertEquals("1", fact.getContenutoCampo(0, 0, "A", "FLAG_CONTROLLATO"));
		fact.firma();
		byte[] b = Files.readAllBytes(salvato(fact).toPath());
		// Eight bytes, the width of the %08X hash, are blanked at offsets 1712–1719 before
		// computing CRC32, and the result must equal HASH_CODE_CONTR after firma.
		for (int i = 1712; i < 1720; i++)
			b[i] = ' ';
		CRC32 crc = new CRC32();
		crc.update(b);
		assertEquals(String.format("%08X", crc.getValue()), fact.getContenutoCampo(0, 0, "A", "HASH_CODE_CONTR"));
		// clear blanks the one-character flag and the eight-character hash, giving nine spaces.
		new F24EPValidate(f24).clear();
		assertEquals("         ", fact.getContenutoCampo(0, 0, "A", "FLAG_CONTROLLATO") + fact.getContenutoCampo(0, 0, "A", "HASH_CODE_CONTR"));
	}

	@Test
	public void modificaUnCampo() throws Exception {
		F24EPFactory fact = new F24EPFactory(dati(pagamentoConEsubero()));
		assertEquals(0, new F24EPValidate(fact.getF24EP()).getMaxRc(fact.getErrori()));
		// The value is zero-padded to nine digits; after this edit the highest return code goes
		// from 0 to 8.
		fact.setContenutoCampo(0, 0, "Z", "N_REC_M", "5");
		assertEquals("000000005", fact.getContenutoCampo(0, 0, "Z", "N_REC_M"));
		assertEquals(8, new F24EPValidate(fact.getF24EP()).getMaxRc(fact.getErrori()));
	}

	@Test
	public void percentualeDelControllo() throws Exception {
		F24EPValidate ctrl = new F24EPValidate(new F24EPFactory(dati(pagamentoConEsubero())).getF24EP());
		// The percentage is static, so the expected value is taken from the one read before
		// controlla, not a fixed number.
		int prima = CtrlFile.getPercentuale();
		Vector<StrErroreF24> errors = new Vector<StrErroreF24>();
		ctrl.controlla(errors);
		assertEquals(0, ctrl.getMaxRc(errors));
		assertEquals(prima + 80, CtrlFile.getPercentuale());
	}
}
