package zallavo.BQJEP100.main;

import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.F24EPStruttura;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.utility.F24EPValidate;

import java.util.Vector;

/**
 * Controlla un file F24 EP e ne stampa il report; il codice di uscita e' il codice di ritorno
 * massimo dei controlli (0, 4, 8 o 16).
 */
public class CtrlFile {

	// percentuale di avanzamento dei controlli
	private static int percentuale = 0;

	public static int getPercentuale() {
		return percentuale;
	}

	public static void refreshPercentuale(long totale, long parziale) {
		percentuale = (totale == 0) ? 0 : (int) (parziale * 100 / totale);
	}

	public static void main(String[] args) {
		if (args.length != 1) {
			System.out.println("Uso: java zallavo.BQJEP100.main.CtrlFile <file F24 EP>");
			System.exit(F24EPValidate.rcSystemError);
		}
		try {
			FileF24EP f24 = new FileF24EP(args[0]);
			F24EPStruttura.reset(f24.getFlagOrigine());
			F24EPValidate ctrl = new F24EPValidate(f24);
			Vector<StrErroreF24> errors = new Vector<StrErroreF24>();
			ctrl.controlla(errors);
			ctrl.setEsitoFinale(errors);
			for (int i = 0; i < errors.size(); i++)
				System.out.println(errors.elementAt(i));
			System.exit(ctrl.getMaxRc(errors));
		} catch (CtrlSysException e) {
			System.out.println(e.getMessage());
			System.exit(F24EPValidate.rcSystemError);
		}
	}
}
