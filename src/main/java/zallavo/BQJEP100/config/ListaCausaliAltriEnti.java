package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrCausaleAltriEnti;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

/**
 * Fornisce l'elenco delle causali degli altri enti.
 */
public class ListaCausaliAltriEnti extends Lista {

    /**
     * Loaded from CausaliAltriEntiEP.cfg on first use and cached until refresh.
     */
    private static ListaCausaliAltriEnti instance = null;
    /**
     * Causali are grouped by ente code, with one lookup table and one combo list per ente.
     */
    private Hashtable<String, Hashtable<String, StrCausaleAltriEnti>> lstHCausali = null;
    private Hashtable<String, Vector<Item>> lstVCausali = null;
    
    /**
     * trasferisce alle strutture dati il file caricato
     * @param fileName il nome del file da caricare
     * @throws java.io.IOException
     */
    public ListaCausaliAltriEnti(String fileName) throws IOException {
        super(fileName);
        try {
            lstHCausali = new Hashtable<String, Hashtable<String, StrCausaleAltriEnti>>();
            lstVCausali = new Hashtable<String, Vector<Item>>();
            String sbuffer = "";
            Item x = null;
            StrCausaleAltriEnti elemento = null;
            Hashtable<String, StrCausaleAltriEnti> lstH = null;
            Vector<Item> lstV = null;
            // A malformed line aborts the load. Each ente's list keeps file order. A duplicate
            // causale code within one ente keeps the last entry in the table but both items in the
            // list.
            while ((sbuffer = getLine()) != null) {
                elemento = new StrCausaleAltriEnti(sbuffer);
                if (!elemento.isCorretto()) {
                    throw new IOException("Formato del file '" + fileName + "' non valido.");
                }
                lstH = lstHCausali.get(elemento.getCodEnte());
                if (lstH == null) {
                    lstH = new Hashtable<String, StrCausaleAltriEnti>();
                    lstHCausali.put(elemento.getCodEnte(), lstH);
                }
                lstH.put(elemento.getCodCausale(), elemento);
                lstV = lstVCausali.get(elemento.getCodEnte());
                if (lstV == null) {
                    lstV = new Vector<Item>();
                    lstVCausali.put(elemento.getCodEnte(), lstV);
                }
                // The label reads "code - description"; the element itself is the hidden value
                // that findIndex and getItemCausale read.
                x = new Item(elemento.getCodCausale() + " - " + elemento.getDescrizione(), elemento);
                lstV.addElement(x);
            }
        } finally {
            // Closes the stream whether parsing succeeded or not.
            super.releaseAll();
        }
    }

    /**
     * A failed load leaves instance null, so the next call retries.
     */
    private synchronized static ListaCausaliAltriEnti getIstance() throws IOException {
        if (instance != null) {
            return instance;
        } else {
            instance = new ListaCausaliAltriEnti("CausaliAltriEntiEP.cfg");
        }
        return instance;
    }

    /**
     * Restituisce l'indice della causale richiesta.
     * @param cmb il componente combobox.
     * @param causale la causale da cercare.
     * @return l'indice della causale cercata nella combo con l'elenco delle causali,
     * -1 se non lo trova.
     */
    public static int findIndex(ComboBoxDoc cmb, String causale) {
        if (cmb == null) {
            return -1;
        }
        Vector<?> v = cmb.getElencoCombo();
        if (v != null) {
            int i = v.size();
            Item x = null;
            String cod = "";
            // Every combo item must hold a StrCausaleAltriEnti, otherwise the cast throws
            // ClassCastException. Only the causale code is compared, both sides trimmed, and the
            // first match wins.
            for (int j = 0; j < i; j++) {
                x = (Item) v.elementAt(j);
                cod = ((StrCausaleAltriEnti) x.getItemHide()).getCodCausale();
                if (cod.trim().equals(causale.trim())) {
                    return j;
                }
            }
            return -1;
        }
        System.out.println("ListaCausaliAltriEnti.findIndex(ModelDocument.ComboBoxDoc cmb, String causale): cmb == Null.");
        return -1;
    }

    public static StrCausaleAltriEnti getCausale(String codEnte, String causale) throws IOException {
        // An ente with no causali gives null. Both keys are trimmed and must not be null.
        Hashtable<String, StrCausaleAltriEnti> h = getLstHCausali().get(codEnte.trim());
        if (h != null) {
            return h.get(causale.trim());
        } else {
            return null;
        }
    }

/**
 * Fornisce l'item della causale indicata
 * @param causale il codice della causale
 * @param ente il codice dell'ente
 * @return l'item della causale, null se non presente
 */
    public static  Item getItemCausale(String causale, String ente) throws IOException
	{
		// getVCausali returns null for an ente not in the file, and so does this method. The match
		// here is exact, without trimming, unlike findIndex.
		Vector<Item> v = getVCausali(ente);
		for (int r = 0; v != null && r < v.size(); r++) {
		   Item elem = v.elementAt(r);

		   StrCausaleAltriEnti t = (StrCausaleAltriEnti)elem.getItemHide();
		   if(causale.equals(t.getCodCausale()))
			   return elem;
        }
		return null;
	}


    private static Hashtable<String, Hashtable<String, StrCausaleAltriEnti>> getLstHCausali() throws IOException {
        return getIstance().lstHCausali;
    }

    private static Hashtable<String, Vector<Item>> getLstVCausali() throws IOException {
        return getIstance().lstVCausali;
    }

    public static Vector<Item> getVCausali(String codEnte) throws IOException {
        // Returns null for an ente code not present in the file.
        return getLstVCausali().get(codEnte.trim());
    }

    /**
     * The next access re-reads and re-authenticates the file.
     */
    public static void refresh() {
        instance = null;
    }

    public static String getFileName() {
        try {
            return getIstance().getFN();
        } catch (IOException e) {
            return "";
        }
    }

    public static String getVersione() {
        try {
            return getIstance().getVersion();
        } catch (IOException e) {
            return "000000";
        }
    }

    public static java.util.Date getVersioneData() {
        try {
            return getIstance().getVersionDate();
        } catch (IOException e) {
            return new java.util.Date(0);
        }
    }
}
