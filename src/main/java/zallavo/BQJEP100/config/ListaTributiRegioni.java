/*
 * Builds one shared catalogue of StrTributoRegioni records from the configuration file named in
 * getIstance and serves lookups from it. The constructor parses each line, indexes the record by
 * code in lstTributi and appends an Item to vTributi for combo lists. The static accessors create
 * the instance on first use, and refresh drops it so that the next access reads the file again.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrTributoRegioni;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

public class ListaTributiRegioni extends Lista{
    private static ListaTributiRegioni instance=null;
    private Hashtable<String,StrTributoRegioni> lstTributi=null; 
    private Vector<Item> vTributi=null;
    
    public ListaTributiRegioni(String fileName) throws IOException{
        super(fileName);
        try {
            lstTributi = new Hashtable<String,StrTributoRegioni>();
            vTributi = new Vector<Item>();
            String sbuffer="";
            Item x=null;
            StrTributoRegioni elemento=null;
            while ((sbuffer=getLine()) != null ) {         
                elemento = new StrTributoRegioni(sbuffer);              
                // Any line that fails validation stops the load with an IOException, and
                // releaseAll still runs through the finally block.
                if (elemento.isCorretto()==false) throw new IOException("Formato del file '" +fileName+"' non valido.");
                lstTributi.put(elemento.getCodTributo(),elemento);
                x=new Item(elemento.getCodTributo() + " - " + elemento.getDescrizTributo(),elemento);
                vTributi.addElement(x);
            }
        } finally {super.releaseAll();}
    }
    
    /**
     * Synchronized so that concurrent first calls build only one instance; a failed build leaves
     * instance null, and the next call retries.
     */
    private synchronized static ListaTributiRegioni getIstance() throws IOException{
        if(instance != null) return instance;
        instance = new ListaTributiRegioni("TributiRegioniEP.cfg");
        return instance;
    }
    
    public static int findIndex(ComboBoxDoc cmb,String codice){
        if (cmb == null) return -1;
        else{
            Vector<?> v = cmb.getElencoCombo();
            if (v != null) {
                int i = v.size();
                Item x = null;
                String cod = "";
                for(int j = 0;j < i;j++){
                    x = (Item) v.elementAt(j);
                    cod = ((StrTributoRegioni)x.getItemHide()).getCodTributo();
                    // A combo entry " A1" matches codice "A1 " because both are trimmed; the
                    // method returns -1 for a null combo, a null entry list or no match.
                    if (cod.trim().equals(codice.trim())) return j;
                }
                return -1;
            }
            else{
                System.out.println("ListaTributiRegioni.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == null.");
                return -1;
            }
        }
    }
    
    private static Hashtable<String,StrTributoRegioni> getLstTributi() throws IOException{
        return getIstance().lstTributi;
    }
    
    public static StrTributoRegioni getTributo(String codTributo) throws IOException{
        Hashtable<String,StrTributoRegioni> h = getLstTributi();
        // Only the argument is trimmed, so the lookup finds a record only if its stored code has
        // no padding.
        if(h != null) return h.get(codTributo.trim());
        return null;
    }
    
    /**
     * Scans vTributi in file order and compares untrimmed codes, so for a repeated code it returns
     * the first record while getTributo returns the last.
     */
    public static Item getItemTributo(String codTributo) throws IOException{	
        Item elem = null;
        StrTributoRegioni t = null;
    	Vector<Item> v = getVTributi();
    	for(int r = 0;r < v.size(); r++){
    		elem = v.elementAt(r);
    		t = (StrTributoRegioni)elem.getItemHide();
    		if(codTributo.equals(t.getCodTributo())) return elem;
    	}
    	return null;
    }
    
    public static Vector<Item> getVTributi() throws IOException{
        return getIstance().vTributi;
    }
    
    /**
     * On a load failure these three accessors return fallbacks instead of throwing: an empty name,
     * "000000" or the epoch date.
     */
    public static String getFileName(){
        try {
            return getIstance().getFN();
        } catch (IOException e) {return "";}
    }
    
    public static String getVersione(){
        try {
            return getIstance().getVersion();
        } catch (IOException e) {return "000000";}
    }
    
    public static Date getVersioneData(){
        try {
            return getIstance().getVersionDate();
        } catch (IOException e) {return new Date(0);}
    }    
    
    public static void refresh(){
        instance = null;
    }
        
}
