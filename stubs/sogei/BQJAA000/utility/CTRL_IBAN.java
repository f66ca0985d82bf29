package sogei.BQJAA000.utility;

import java.math.BigInteger;

/**
 * Stand-in della libreria esterna sogei: controllo delle coordinate IBAN italiane (27 caratteri:
 * paese, cifre di controllo, CIN, ABI, CAB, conto). isCorrect risponde con un codice, il
 * messaggio e un carattere di chiusura; il codice '0' indica coordinate corrette.
 */
public class CTRL_IBAN {

	public String isCorrect(String iban) {
		if (iban == null || !iban.matches("[A-Z]{2}[0-9]{2}[A-Z][0-9]{10}[0-9A-Z]{12}"))
			return "1le coordinate IBAN devono essere di 27 caratteri: paese, 2 cifre di controllo, CIN, ABI, CAB e conto.";
		if (!iban.startsWith("IT"))
			return "2indicare il codice paese IT.";
		if (Stringhe.carattereControllo(iban.substring(5)) != iban.charAt(4))
			return "3il CIN non corrisponde ad ABI, CAB e conto indicati.";
		String riordinato = iban.substring(4) + iban.substring(0, 4);
		StringBuilder numero = new StringBuilder();
		for (char c : riordinato.toCharArray())
			numero.append(Character.getNumericValue(c));
		if (new BigInteger(numero.toString()).mod(BigInteger.valueOf(97)).intValue() != 1)
			return "4le cifre di controllo non corrispondono alle coordinate indicate.";
		return "0coordinate IBAN corrette.";
	}
}
