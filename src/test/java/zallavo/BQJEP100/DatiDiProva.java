/*
 * Builds F24 EP data for tests from fixed fornitore, contribuente and account values; riga,
 * pagamento and dati nest, so a test writes a whole file as dati(pagamento(riga(...))).
 */
package zallavo.BQJEP100;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import sogei.BQJAA000.utility.Stringhe;
import zallavo.BQJEP100.strutture.DatiF24EP;
import zallavo.BQJEP100.strutture.DatiPagamentoEP;
import zallavo.BQJEP100.strutture.RigaF24EPVD;

/**
 * Dati F24 EP per i test: fornitore e contribuenti con partita IVA corretta, conto di tesoreria
 * presso Banca d'Italia, data di versamento nel primo giorno lavorativo dopo oggi.
 */
public class DatiDiProva {

	public static final String PIVA_FORNITORE = "80012345676";
	public static final String PIVA_CONTRIBUENTE = "02123456788";

	public static Date dataVersamento() {
		GregorianCalendar c = new GregorianCalendar();
		// The do-while adds a day before the first check, so today is never chosen; the loop ends
		// at the first date Stringhe.isDateOk accepts in the "GG-MM-AAAA" form.
		do {
			c.add(Calendar.DAY_OF_MONTH, 1);
		} while (!Stringhe.isDateOk(String.format("%1$td-%1$tm-%1$tY", c), "GG-MM-AAAA", true));
		return c.getTime();
	}

	public static String anno() {
		// Recomputes the payment date, so near the end of the year this can be the next year, not
		// the current one.
		return String.format("%tY", dataVersamento());
	}

	public static RigaF24EPVD riga(String tipo, String tributo, String ente, String ident, String rifA, String rifB,
			long debito, long credito) {
		RigaF24EPVD r = new RigaF24EPVD();
		r.setTipoRiga(tipo);
		r.setCodTributo(tributo);
		r.setCodEnte(ente);
		r.setElemIdent(ident);
		r.setRiferimentoA(rifA);
		r.setRiferimentoB(rifB);
		r.setDebito(debito);
		r.setCredito(credito);
		return r;
	}

	public static DatiPagamentoEP pagamento(RigaF24EPVD... righe) {
		DatiPagamentoEP p = new DatiPagamentoEP();
		p.getAnagraficaContribuente().setCodiceFiscale(PIVA_CONTRIBUENTE);
		p.getAnagraficaContribuente().setDenominazione("COMUNE DI PROVA");
		p.setCONTO_PAESE("IT");
		p.setCONTO_CC("98");
		p.setCONTO_CIN("C");
		p.setCONTO_ABI("01000");
		p.setCONTO_CAB("03245");
		p.setCONTO_NUMERO("000000012345");
		p.setDataVersamento(dataVersamento());
		// Rows are added in argument order.
		for (RigaF24EPVD r : righe)
			p.addRiga(r);
		return p;
	}

	public static DatiF24EP dati(DatiPagamentoEP... pagamenti) {
		DatiF24EP d = new DatiF24EP();
		d.getAnagraficaFornitore().setCodiceFiscale(PIVA_FORNITORE);
		d.getAnagraficaFornitore().setDenominazione("FORNITORE DI PROVA");
		// Payments are added in argument order, so the first one is pagamento 1 for getPagamento.
		for (DatiPagamentoEP p : pagamenti)
			d.addPagamento(p);
		return d;
	}
}
