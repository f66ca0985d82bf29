package sogei.BQJAA000.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Stand-in della libreria esterna sogei: funzioni sulle stringhe, sugli importi, sulle date e
 * sui codici fiscali usate dai controlli.
 */
public class Stringhe {

	// Valori dei caratteri in posizione dispari (A-Z e 0-9) per carattere di controllo e CIN.
	private static final int[] DISPARI = { 1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10,
			22, 25, 24, 23 };

	/**
	 * Importo in centesimi nel formato italiano: 123456 -> "1.234,56", -5 -> "-0,05".
	 */
	public static String formattaEuro(long centesimi) {
		String segno = centesimi < 0 ? "-" : "";
		String cifre = Long.toString(Math.abs(centesimi));
		while (cifre.length() < 3)
			cifre = "0" + cifre;
		String interi = cifre.substring(0, cifre.length() - 2);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < interi.length(); i++) {
			if (i > 0 && (interi.length() - i) % 3 == 0)
				out.append('.');
			out.append(interi.charAt(i));
		}
		return segno + out + "," + cifre.substring(cifre.length() - 2);
	}

	/**
	 * Come formattaEuro(long) per un importo in cifre; null se la stringa non e' un numero.
	 */
	public static String formattaEuro(String centesimi) {
		try {
			return formattaEuro(Long.parseLong(centesimi.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static String replace(String s, String find, String repl) {
		return s.replace(find, repl);
	}

	/**
	 * Le sole cifre di un importo formattato, col segno: "-1.234,56" -> "-123456".
	 */
	public static String rimuoviFormato(String importo) {
		String cifre = importo.replaceAll("[^0-9]", "");
		if (cifre.length() == 0)
			return "0";
		return importo.trim().startsWith("-") ? "-" + cifre : cifre;
	}

	public static String removeHeadingZeroes(String s) {
		int i = 0;
		while (i < s.length() && s.charAt(i) == '0')
			i++;
		return s.substring(i);
	}

	public static boolean isNumeric(String s) {
		return s != null && s.matches("[0-9]+");
	}

	/**
	 * Data reale nel formato indicato ("GG-MM-AAAA"); con lavorativo anche non sabato, domenica
	 * o festivita' nazionale.
	 */
	public static boolean isDateOk(String data, String formato, boolean lavorativo) {
		String pattern = formato.replace("GG", "dd").replace("AAAA", "yyyy");
		if (data == null || data.length() != pattern.length())
			return false;
		SimpleDateFormat frm = new SimpleDateFormat(pattern);
		frm.setLenient(false);
		Date d;
		try {
			d = frm.parse(data);
		} catch (ParseException e) {
			return false;
		}
		if (!lavorativo)
			return true;
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(d);
		int giorno = c.get(Calendar.DAY_OF_WEEK);
		if (giorno == Calendar.SATURDAY || giorno == Calendar.SUNDAY)
			return false;
		String ggmm = new SimpleDateFormat("dd/MM").format(d);
		if ("01/01 06/01 25/04 01/05 02/06 15/08 01/11 08/12 25/12 26/12".contains(ggmm))
			return false;
		// Lunedi' dell'Angelo: il giorno dopo Pasqua (calcolo gregoriano)
		int a = c.get(Calendar.YEAR), g = a % 19, s = a / 100;
		int h = (s - s / 4 - (8 * s + 13) / 25 + 19 * g + 15) % 30;
		int i = h - (h / 28) * (1 - (h / 28) * (29 / (h + 1)) * ((21 - g) / 11));
		int j = (a + a / 4 + i + 2 - s + s / 4) % 7;
		int l = i - j;
		int mese = 3 + (l + 40) / 44;
		int gg = l + 28 - 31 * (mese / 4);
		GregorianCalendar pasquetta = new GregorianCalendar(a, mese - 1, gg);
		pasquetta.add(Calendar.DAY_OF_MONTH, 1);
		return c.get(Calendar.DAY_OF_YEAR) != pasquetta.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Partita IVA: 11 cifre con l'ultima di controllo.
	 */
	public static boolean checkPartIVA(String piva) {
		if (piva == null || !piva.matches("[0-9]{11}"))
			return false;
		int somma = 0;
		for (int i = 0; i < 11; i++) {
			int c = piva.charAt(i) - '0';
			if (i % 2 == 1) {
				c *= 2;
				if (c > 9)
					c -= 9;
			}
			somma += c;
		}
		return somma % 10 == 0;
	}

	/**
	 * Codice fiscale di persona fisica: 16 caratteri (lettere di omocodia ammesse) con l'ultimo
	 * di controllo.
	 */
	public static boolean checkCodFisc(String cf) {
		if (cf == null
				|| !cf.matches("[A-Z]{6}[0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{3}[A-Z]"))
			return false;
		return carattereControllo(cf.substring(0, 15)) == cf.charAt(15);
	}

	/**
	 * Carattere di controllo (A-Z) di una stringa di cifre e lettere maiuscole: i caratteri in
	 * posizione dispari valgono secondo la tabella DISPARI, quelli in posizione pari il loro
	 * ordinale; la somma modulo 26 e' la lettera.
	 */
	static char carattereControllo(String s) {
		int somma = 0;
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			int v = Character.isDigit(ch) ? ch - '0' : ch - 'A';
			somma += (i % 2 == 0) ? DISPARI[v] : v;
		}
		return (char) ('A' + somma % 26);
	}

	/**
	 * Codice atto: 11 cifre, non tutte zero.
	 */
	public static boolean checkCodAtto(String codAtto) {
		return codAtto != null && codAtto.matches("[0-9]{11}") && removeHeadingZeroes(codAtto).length() > 0;
	}

	/**
	 * Matricola INPS nel formato della causale: "1" e "7" sono 10 cifre, non tutte zero.
	 */
	public static boolean isMatrINPS(String matricola, String formato, String causale, String debito, String credito,
			String periodo, String sede) {
		if (formato.equals("1") || formato.equals("7"))
			return matricola.matches("[0-9]{10}") && removeHeadingZeroes(matricola).length() > 0;
		return false;
	}

	/**
	 * Identificativo nel formato indicato: una 'N' per cifra, una 'A' per lettera, una 'X' per
	 * cifra o lettera; il valore, allineato a sinistra, non puo' essere tutto zeri.
	 */
	public static boolean isAcciseIdent(String ident, String tipo, String formato) {
		String valore = ident.trim();
		if (valore.length() != formato.length() || (ident.length() > 0 && ident.charAt(0) == ' ')
				|| removeHeadingZeroes(valore).length() == 0)
			return false;
		String regex = formato.replace("N", "[0-9]").replace("A", "[A-Z]").replace("X", "[0-9A-Z]");
		return valore.matches(regex);
	}
}
