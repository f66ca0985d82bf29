package zallavo.BQJEP100.config;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import sogei.BQJAA000.models.Item;

/**
 * Fornisce l'elenco degli anni.
  */
public class ListaAnni {

    /**
     * Built on first use and kept until refresh, so the range follows the year at construction,
     * not at each call.
     */
    private static ListaAnni instance = null;
    private Vector<Item> vAnni = null;
	private Vector<Item> vAnniPlus = null;

    /**
     * Costruisce il vettore degli anni
     */
    public ListaAnni() {

            vAnni = new Vector<Item>();
            vAnniPlus = new Vector<Item>();
            
            // For current year Y, vAnni holds Y down to 1985 in descending order, and vAnniPlus
            // holds Y+1 in front of the same years.
            int currentYear = new GregorianCalendar().get(Calendar.YEAR);
            String sAnno = Integer.toString(currentYear + 1);
            vAnniPlus.addElement(new Item(sAnno, sAnno));

            for(int anno = currentYear; anno >= 1985 ; anno --) {
                    sAnno = Integer.toString(anno);
                    vAnni.addElement(new Item(sAnno, sAnno));
                    vAnniPlus.addElement(new Item(sAnno, sAnno));
            }
    }


    private synchronized static ListaAnni getIstance() {
        if (instance != null)
            return instance;
        else
                instance = new ListaAnni();

        return instance;
    }

	/**
	 * Fornisce l'item dell'ano indicato (ad es. "2008" -> Item("2008", "2008"))
	 * Viene utilizzato, ad esempio per inizializzare una ComboBox
	 * @param anno l'anno da cercare
	 * @return l'item dell'anno, null se non presente
	 */
	public static Item getItemAnno(String anno)
	{
		// Searching vAnniPlus means the next year is found too. anno must not be null.
		Vector<Item> v = getVAnniPlus();
		for (int r = 0; r < v.size(); r++) {
		   Item elem = v.elementAt(r);

		   String valore = (String)elem.getItemHide();
		   if(anno.equals(valore))
			   return elem;
        }
		return null;
	}

    /**
     * Fornisce l'elenco degli anni dal corrente al 1985
     * @return l'elenco degli anni
     */
    public static Vector<Item> getVAnni() { return getIstance().vAnni; }

	/**
	 * Fornisce l'elenco degli anni a partire da quello successivo al corrente
	 * @return l'elenco degli anni
	 */
	public static  Vector<Item> getVAnniPlus() { return getIstance().vAnniPlus; }
		
    public static void refresh() {
        instance = null;
    }
}
