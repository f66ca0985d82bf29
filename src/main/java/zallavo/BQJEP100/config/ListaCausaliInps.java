/*
 * Loads the INPS reason codes from the file CausaliInpsEP.cfg once and keeps them in memory. The
 * Lista constructor finds the file and checks its header and signature. Each later line is parsed
 * into a StrCausaleInps, which is indexed by code in a Hashtable and appended as a combo Item in
 * file order. Static methods share one instance that is created on first use; refresh drops it so
 * the next call reloads the file.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrCausaleInps;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

/**
 * Fornisce l'elenco delle causali INPS.
 */
public class ListaCausaliInps extends Lista {

    private static ListaCausaliInps instance = null;
    /**
     * A duplicate code keeps only the last line in this table, while vCausali keeps every line.
     */
    private Hashtable<String, StrCausaleInps> lstCausali = null;
    private Vector<Item> vCausali = null;

    /**
     * trasferisce alle strutture dati il file caricato
     * @param fileName il nome del file da caricare
     * @throws java.io.IOException
     */
    public ListaCausaliInps(String fileName) throws IOException {
        // The constructor is public, and an instance built directly is not the cached one that the
        // static methods use.
        super(fileName);
        try {

            lstCausali = new Hashtable<String, StrCausaleInps>();
            vCausali = new Vector<Item>();
            String sbuffer = "";
            Item x = null;
            StrCausaleInps elemento = null;

            while ((sbuffer = getLine()) != null) {
                elemento = new StrCausaleInps(sbuffer);
                // A line that fails validation aborts the load, and no partial list is cached.
                if (!elemento.isCorretto()) {
                    throw new IOException("Formato del file '" + fileName + "' non valido.");
                }
                lstCausali.put(elemento.getCodice(), elemento);
                // The label joins code and description, so code "A1" with description "Foo" shows
                // as "A1 - Foo".
                x = new Item(elemento.getCodice() + " - " + elemento.getDescrizione(), elemento);
                vCausali.addElement(x);
            }
        } finally {
            // The stream is closed whether or not parsing succeeded.
            super.releaseAll();
        }
    }

    /**
     * A failed load leaves instance null, so the next caller retries.
     */
    private synchronized static ListaCausaliInps getIstance() throws IOException {
        if (instance != null) {
            return instance;
        } else {
            instance = new ListaCausaliInps("CausaliInpsEP.cfg");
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
            for (int j = 0; j < i; j++) {
                x = (Item) v.elementAt(j);
                // Every hidden object in the combo is assumed to be a StrCausaleInps.
                cod = ((StrCausaleInps) x.getItemHide()).getCodice();
                // Both sides are trimmed, so " A1" matches "A1".
                if (cod.trim().equals(causale.trim())) {
                    return j;
                }
            }
            return -1;
        }
        System.out.println("ListaCausaliInps.findIndex(ModelDocument.ComboBoxDoc cmb, String causale): cmb == Null.");
        return -1;
    }

    public static StrCausaleInps getCausale(String codCausale) throws IOException {
        Hashtable<String, StrCausaleInps> h = getLstCausali();
        if (h != null) {
            // The argument is trimmed before lookup, and a null code throws NullPointerException.
            return h.get(codCausale.trim());
        } else {
            return null;
        }
    }

    private static Hashtable<String, StrCausaleInps> getLstCausali() throws IOException {
        return getIstance().lstCausali;
    }

    public static Vector<Item> getVCausali() throws IOException {
        return getIstance().vCausali;

    }

    /**
     * Fornisce l'item della causale indicata
     * @param causale il codice della causale
     * @return l'item della causale, null se non presente
     */
    public static  Item getItemCausale(String causale) throws IOException
	{
		Vector<Item> v = getVCausali();
		// Scans in file order and returns the first item whose code matches.
		for (int r = 0; r < v.size(); r++) {
		   Item elem = v.elementAt(r);

		   StrCausaleInps t = (StrCausaleInps)elem.getItemHide();
		   // The comparison is exact and untrimmed, unlike findIndex.
		   if(causale.equals(t.getCodice()))
			   return elem;
        }
		return null;
	}


    /**
     * The cached lists are discarded, and the next accessor call reads and validates the file
     * again.
     */
    public static void refresh() {
        instance = null;
    }

    public static String getFileName() {
        try {
            // On a load failure these accessors return the defaults that Lista's fields have
            // before loading.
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
