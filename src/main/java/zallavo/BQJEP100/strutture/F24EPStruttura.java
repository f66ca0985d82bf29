/*
 * Keeps the fixed-width layouts of five 1898-character record kinds, A, M, VC, VD and Z, and
 * builds descriptions and default records from them. Each layout is a table of string rows that a
 * private loader turns, on the first call of its getter, into StrField objects placed end to end
 * and stored in both a name-keyed Hashtable and an ordered Vector. getStrField routes a record
 * code to one of these tables, and the description helpers and getDefaultRec methods read the
 * fields it returns. replaceField renames a field in both containers; reset rewrites record A
 * fields in place or drops record A so it reloads.
 */
package zallavo.BQJEP100.strutture;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Struttura dei files supportati per la generazione di tracciati record
 */

public class F24EPStruttura
{
    public static final int MAX_RECORD_M = 999;
    public static final int MAX_RECORD_V_x_M = 999;
    public static final int MAX_ROWS_x_M = 21978;

    /**
     * Record A fields in the order of the row table, so list position follows the start offsets
     * the loader assigns. It is null until the first getter call and is set back to null by reset
     * with any value other than 'A'. The same StrField objects also sit in strRecA, so a change
     * made through one container shows in the other.
     */
    private static Vector<StrField> lstFieldsRecA = null; 
    /**
     * Record M fields in row order, filled by loadRecM together with strRecM. Each StrField
     * instance appears in both containers.
     */
    private static Vector<StrField> lstFieldsRecM = null; 
    /**
     * VC variant of the V record: 28 payment row groups of seven fields each, with TIPO_MOD
     * defaulting to 'C'. When a name repeats in the row table, as FILLER1 does, this list keeps
     * every row but the table keeps only the later one.
     */
    private static Vector<StrField> lstFieldsRecVC = null; 
    /**
     * VD variant of the V record: 22 row groups of eight fields each, adding the C8 column, with
     * TIPO_MOD defaulting to 'D'. FILLER1 repeats here in the same way as in VC.
     */
    private static Vector<StrField> lstFieldsRecVD = null; 
    /**
     * Record Z fields, six in all, filled by loadRecZ.
     */
    private static Vector<StrField> lstFieldsRecZ = null; 
    /**
     * Name-keyed view of record A, read by getStrField and getDefaultRecA. replaceField finds the
     * matching list by comparing the reference of this table, not its contents, so a table
     * obtained before reset cleared record A no longer matches afterwards.
     */
    private static Hashtable<String, StrField> strRecA = null; 
    /**
     * Each table pairs with the list of the same suffix. Both are created in the same loader call
     * and hold the same StrField objects, so the table size equals the list size unless a name
     * repeats in the rows.
     */
    private static Hashtable<String, StrField> strRecM = null;
    private static Hashtable<String, StrField> strRecVC = null;
    private static Hashtable<String, StrField> strRecVD = null;
    private static Hashtable<String, StrField> strRecZ = null;


    
    
    /** Sezioni all'interno dei record */
    public static final String sezRecA = "A0";
    /**
     * Section codes. The first character names the record kind and is what the one-argument
     * getDescSezione switches on, and the digit picks a section within it. A code ending in 0
     * marks fields of the record itself rather than of a named section. Every layout row carries
     * one of these codes in its sixth column.
     */
    public static final String sezRecA_ANAG_FORN = "A1";
    public static final String sezRecA_INFO      = "A2";
    public static final String sezRecA_INVIO     = "A3";
    /**
     * Record M codes: M0 for the record itself, M1 to M4 for the groups of fields inside the M
     * layout.
     */
    public static final String sezRecM = "M0";
    public static final String sezRecM_ALTRI        = "M1";
    public static final String sezRecM_ANAG_CONTR   = "M2";
    public static final String sezRecM_INFO_CONTO   = "M3";
    public static final String sezRecM_RIEP_DELEGA  = "M4";
    /**
     * The V codes are shared by the VC and VD layouts, so a section description cannot tell the
     * two variants apart.
     */
    public static final String sezRecV = "V0";
    public static final String sezRecV_VERSAM = "V1";
    public static final String sezRecV_ESTREMI = "V2";
    /**
     * Record Z has only its record-level code, and every Z row uses it.
     */
    public static final String sezRecZ = "Z0";

    /**
     * Ritorna la struttura dei campi del record 'A'
     * @return Hashtable contenente la struttura dei campi del record 'A'
     */
    public static synchronized Hashtable<String, StrField> getStrRecA()
    {
        // The class lock is already held here, so the load runs at most once until reset clears
        // the table. The returned Hashtable is the shared instance itself; callers that put or
        // remove entries change what every later lookup, including getStrField and getDefaultRecA,
        // sees.
        if( strRecA == null )
        {
            loadRecA();
        }
        return strRecA;
    }

    /**
     * Ritorna la struttura dei campi del record 'M'
     * @return Hashtable contenente la struttura dei campi del record 'M'
     */
    public static synchronized Hashtable<String, StrField> getStrRecM()
    {
        // Same lazy pattern as record A. Unlike record A, nothing in this class sets strRecM back
        // to null, so once loaded the M layout stays for the life of the class. It changes only
        // through replaceField or through setters on its StrField objects.
        if( strRecM == null )
        {
            loadRecM();
        }
        return strRecM;
    }

    /**
     * Ritorna la struttura dei campi del record 'V' ENTI PUBBLICI
     * @return Hashtable contenente la struttura dei campi del record 'V'
     */
    public static synchronized Hashtable<String, StrField> getStrRecVC()
    {
        // Reached by getStrField only for the exact code "VC". VC and VD are loaded independently,
        // so asking for one does not load the other.
        if( strRecVC == null )
        {
            loadRecVC();
        }
        return strRecVC;
    }

    /**
     * Ritorna la struttura dei campi del record 'V' ENTI PUBBLICI
     * @return Hashtable contenente la struttura dei campi del record 'V'
     */
    public static synchronized Hashtable<String, StrField> getStrRecVD()
    {
        // VD counterpart of getStrRecVC. Its table has the C8 credit columns and the E_TO_CRE
        // total, which VC lacks.
        if( strRecVD == null )
        {
            loadRecVD();
        }
        return strRecVD;
    }


    /**
     * Ritorna la struttura dei campi del record 'Z'
     * @return Hashtable contenente la struttura dei campi del record 'Z'
     */
    public static synchronized Hashtable<String, StrField> getStrRecZ()
    {
        // Getter for the Z layout, the smallest with six fields. Like M, it is never cleared by
        // reset.
        if( strRecZ == null )
        {
            loadRecZ();
        }
        return strRecZ;
    }

    /**
     * Returns the ordered field list, loading it together with the table when the list is still
     * null. reset nulls both references under the same lock, and loadRecA assigns both, so a null
     * list here goes with a null table and loadRecA does not skip the load.
     */
    public static synchronized Vector<StrField> getLstFieldsRecA()
    {
        if( lstFieldsRecA == null )
        {
            loadRecA();
        }
        return lstFieldsRecA;
    }

    /**
     * Ordered M fields. Walking this list gives the fields in the order of their start offsets,
     * which enumerating the Hashtable view does not promise.
     */
    public static synchronized Vector<StrField> getLstFieldsRecM()
    {
        if( lstFieldsRecM == null )
        {
            loadRecM();
        }
        return lstFieldsRecM;
    }

    /**
     * Ordered VC fields, including both FILLER1 rows. The list has 218 entries while the VC table
     * has 217 because of that repeated name.
     */
    public static synchronized Vector<StrField> getLstFieldsRecVC()
    {
        if( lstFieldsRecVC == null )
        {
            loadRecVC();
        }
        return lstFieldsRecVC;
    }

    /**
     * Ordered VD fields. Like VC, the list is one entry longer than its table, 198 against 197,
     * because FILLER1 appears twice.
     */
    public static synchronized Vector<StrField> getLstFieldsRecVD()
    {
        if( lstFieldsRecVD == null )
        {
            loadRecVD();
        }
        return lstFieldsRecVD;
    }

    /**
     * Ordered Z fields. The two NU counters start at 15 and 24, each nine characters wide, between
     * two space fillers.
     */
    public static synchronized Vector<StrField> getLstFieldsRecZ()
    {
        if( lstFieldsRecZ == null )
        {
            loadRecZ();
        }
        return lstFieldsRecZ;
    }
    
    /**
     * Ritorna la descrizione della sezione
     * @param codSez String, codice Sezione
     * @return String, descrizione della Sezione, vuota se errore
     */
    public static String getDescSezione( String codSez )
    {
        // A null or empty code gives an empty string rather than an exception, so any section
        // value read from a field can be passed in.
        if( codSez == null || codSez.length() == 0 ) return "";

        // The first character selects the record kind and the full code then selects the section.
        // A code with a known first character but an unknown rest falls back to the record-wide
        // description: "M9" gives "DATI ANAGRAFICI DEL CONTRIBUENTE (Record M)", while "X1"
        // reaches default and gives "".
        switch (codSez.charAt(0))
        {
            case 'A': 
                     // Comparisons use equals and the switch uses the exact char, so case matters:
                     // "a0" never reaches this branch because 'a' differs from 'A'.
                     if( codSez.equals( sezRecA ) )       return "Intestazione del File (Record A)";
                else if( codSez.equals( sezRecA_ANAG_FORN ) )       return "SEZIONE - DATI ANAGRAFICI DEL FORNITORE PNF";
                else if( codSez.equals( sezRecA_INFO ) )       return "SEZIONE - Altre informazioni modelli F24 EP";
                else if( codSez.equals( sezRecA_INVIO ) )       return "SEZIONE - Dati dell'invio F24 EP";
                else    return "DATI ANAGRAFICI DEL FORNITORE (Record A)";

            // M codes M0 to M4 each have their own text; any other code starting with 'M' gets the
            // record-wide contribuente text.
            case 'M': 
                     if( codSez.equals( sezRecM ) )       return "Intestazione del Pagamento (Record M)";
                else if( codSez.equals( sezRecM_ALTRI ) )       return "SEZIONE - Altri dati della delega";
                else if( codSez.equals( sezRecM_ANAG_CONTR ) )       return "SEZIONE - Dati anagrafici del contribuente";
                else if( codSez.equals( sezRecM_INFO_CONTO ) )       return "SEZIONE - INFORMAZIONI CONTO DI ADDEBITO";
                else if( codSez.equals( sezRecM_RIEP_DELEGA ) )       return "SEZIONE - Dati di riepilogo della delega";
                else    return "DATI ANAGRAFICI DEL CONTRIBUENTE (Record M)";

            // Fields of both VC and VD land here, since they share the V codes. V2 returns a text
            // without the "SEZIONE -" prefix used by V1.
            case 'V': 
                     if( codSez.equals( sezRecV ) )       return "Intestazione dati contabili (Record V)";
                else if( codSez.equals( sezRecV_VERSAM ) )       return "SEZIONE - Versamenti";
                else if( codSez.equals( sezRecV_ESTREMI ) )       return "Saldo Finale / Estremi del versamento";
                else    return "DATI CONTABILI (Record V)";

            // Z has one section code; any other code starting with 'Z' gets the flow-totals
            // description.
            case 'Z': 
                     if( codSez.equals( sezRecZ ) )             return "Record di Coda (Record Z)";
                else    return "DATI DI QUADRATURA DEL FLUSSO (Record Z)";

            // Any first character other than A, M, V or Z, including lower case, returns the empty
            // string.
            default: return "";
        }
    }


    /**
     * Builds record A from the row table inside the method. Each row becomes one StrField whose
     * start is the sum of all earlier lengths, and the running total is then checked against 1898.
     * Only the two A getters call it, and both already hold the class lock.
     */
    private static synchronized void loadRecA()
    {
        // Re-check under the class lock. The getters and reset hold the same lock, so no caller
        // sees the layout half built or half cleared. Only the table is tested, so this relies on
        // the list having been assigned together with it.
        if( strRecA != null ) return;

        // The pair is assigned before any row is parsed. If a row throws while parsing, both
        // references stay non-null and partly filled, and the null tests in the getters do not
        // start a new load.
        strRecA = new Hashtable<String, StrField>();
        lstFieldsRecA = new Vector<StrField>();
        StrField strField = null;

        // Columns, in order: field name, length as a zero-padded decimal, type (AN or NU), range
        // or default, one-character formal-error type, section code, description, print Y, print
        // X, print font size and print format. A range written as a quoted literal exactly two
        // characters longer than the field becomes the field's default in getDefault, e.g.
        // "'F24EP'" for the five-character COD_FORN.
        String[][] strA = {
             { "TP_REC"                   , "0001" , "AN" , "'A'"        , "E" , sezRecA           , "Tipo record"                                                                                                   , "000", "000", "00", ""}
            ,{ "FILLER1"                  , "0014" , "AN" , "spaces"     , "W" , sezRecA           , "Filler"                                                                                                        , "000", "000", "00", ""}
            ,{ "COD_FORN"                 , "0005" , "AN" , "'F24EP'"    , "E" , sezRecA           , "Codice fornitura"                                                                                              , "000", "000", "00", ""}
            ,{ "FORN_TIPO"                , "0002" , "AN" , "'14'"       , "E" , sezRecA_ANAG_FORN , "Tipo fornitore"                                                                                                , "000", "000", "00", ""}
            ,{ "FORN_CF"                  , "0011" , "NU" , "obblig"     , "E" , sezRecA_ANAG_FORN , "Codice fiscale del fornitore**"                                                                                , "000", "000", "00", ""}
            ,{ "FILLER2"                  , "0182" , "AN" , "spaces"     , "W" , sezRecA           , "Filler"                                                                                                        , "000", "000", "00", ""}
            ,{ "FORN_DENOM"               , "0060" , "AN" , "obblig"     , "E" , sezRecA_ANAG_FORN , "Denominazione"                                                                                                  , "000", "000", "00", ""}
            ,{ "FILLER3"                  , "0164" , "AN" , "spaces"     , "W" , sezRecA           , "Filler"                                                                                                        , "000", "000", "00", ""}
            ,{ "FLAG_ORIGINE"             , "0001" , "AN" , "' ','A'"    , "E" , sezRecA_INFO      , "Flag origine"                                                                                                  , "000", "000", "00", ""}
            ,{ "VER_PACCH_COMPILAZ"      , "0006" , "AN" , "spaces"     , "W" , sezRecA_INFO      , "Spazio riservato al Servizio Telematico"  , "000", "000", "00", ""}
            ,{ "DT_PACCH_COMPILAZ"       , "0008" , "AN" , "spaces"     , "W" , sezRecA_INFO      , "Spazio riservato al Servizio Telematico"       , "000", "000", "00", ""}
            ,{ "FILLER4"                  , "0067" , "AN" , "spaces"     , "W" , sezRecA_INFO      , "Spazio riservato al Servizio Telematico"                                                                                     , "000", "000", "00", ""}
            ,{ "PROG_INVIO_TELEM"         , "0003" , "NU" , "'001'"      , "E" , sezRecA_INVIO     , "Progressivo dell'invio telematico"        , "000", "000", "00", ""}
            ,{ "NUM_INVII_TELEM"          , "0003" , "NU" , "obblig"     , "E" , sezRecA_INVIO     , "Numero totale degli invii telematici"     , "000", "000", "00", ""}
            ,{ "CAMPO_UTENTE"             , "0100" , "AN" , ""           , " " , sezRecA_INVIO     , "Campo utente"                                                                                                          , "000", "000", "00", ""}
            ,{ "FLAG_ACCETTAZIONE"        , "0001" , "AN" , "'1'"        , "E" , sezRecA_INVIO     , "Flag di Accettazione"                                                                                                           , "000", "000", "00", ""}
            ,{ "FILLER5"                  , "1044" , "AN" , "spaces"     , "W" , sezRecA_INVIO     , "Spazio riservato al Servizio Telematico"               , "000", "000", "00", ""}
            ,{ "FLAG_COORD_BANCA"         , "0001" , "AN" , "spaces"     , "W" , sezRecA_INVIO     , "Spazio riservato al Servizio Telematico"         , "000", "000", "00", ""}
            ,{ "FLAG_SALDO_ZERO"          , "0001" , "AN" , ""           , " " , sezRecA_INVIO     ,  "Spazio riservato al Servizio Telematico"                  , "000", "000", "00", ""}
            ,{ "FILLER6"                  , "0023" , "AN" , "spaces"     , "W" , sezRecA_INVIO     , "Spazio riservato al Servizio Telematico"                              , "000", "000", "00", ""}
            ,{ "VER_MOD_CONTROLLI"        , "0006" , "AN" , "spaces"     , "W" , sezRecA_INVIO     , "Spazio riservato al Servizio Telematico"            , "000", "000", "00", ""}
            ,{ "DT_MOD_CONTROLLI"         , "0008" , "AN" , "spaces"     , "W" , sezRecA_INVIO     , "Spazio riservato al Servizio Telematico"                     , "000", "000", "00", ""}
            ,{ "FLAG_CONTROLLATO"         , "0001" , "AN" , "spaces"     , "W" , sezRecA_INVIO     , "Spazio riservato al Servizio Telematico"                , "000", "000", "00", ""}
            ,{ "HASH_CODE_CONTR"          , "0008" , "AN" , "spaces"     , "W" , sezRecA_INVIO     , "Spazio riservato al Servizio Telematico"                  , "000", "000", "00", ""}
            ,{ "PINCODE"                  , "0010" , "AN" , "spaces"     , "W" , sezRecA_INVIO     , "Spazio riservato al Servizio Telematico"                                           , "000", "000", "00", ""}
            ,{ "HASH_CODE_AUTENTICA"      , "0040" , "AN" , "spaces"     , "W" , sezRecA_INVIO     , "Spazio riservato al Servizio Telematico"             , "000", "000", "00", ""}
            ,{ "COD_APPLICAZIONE"         , "0016" , "AN" , "spaces"     , "W" , sezRecA_INVIO     , "Spazio riservato al Servizio Telematico"                 , "000", "000", "00", ""}
            ,{ "FLAG_TRASM_ENTRATEL"      , "0001" , "AN" , "'0'"        , " " , sezRecA_INVIO     , "Spazio riservato al Servizio Telematico"              , "000", "000", "00", ""}
            ,{ "FLAG_COMP_CONTR"          , "0001" , "AN" , "spaces"     , "W" , sezRecA_INVIO     , "Spazio riservato al Servizio Telematico"                                   , "000", "000", "00", ""}
            ,{ "FILLER7"                  , "0109" , "AN" , "spaces"     , "W" , sezRecA_INVIO     , "Spazio riservato al Servizio Telematico"                                                                                 , "000", "000", "00", ""}
            ,{ "FINE"                     , "0001" , "AN" , "'A'"        , "E" , sezRecA           , "Filler"                                                                                                     , "000", "000", "00", ""}
        };
        // Running start offset, zero-based. The first field starts at 0 and each row moves it on
        // by its own length, so the row order alone fixes every position.
        int absPos  = 0;
        int lun     = 0;

        // max is the row count. It bounds the loop and is also the expected list size after the
        // loop.
        int max = strA.length;
        for( int r=0; r < max; r++ )
        {
            // Lengths are stored as zero-padded strings and parsed as decimal, so "0014" gives 14.
            // A non-numeric length would throw NumberFormatException here.
            lun = Integer.parseInt( strA[r][1] );
            // Columns 7 to 9 are parsed to int the same way, so "000" gives 0. Column 4
            // contributes only its first character; an empty string there would make charAt(0)
            // throw, and every row supplies one character, a space where no error type applies.
            strField = new StrField(
                strA[r][0]
                ,absPos
                ,lun
                ,strA[r][2]
                ,strA[r][3]
                ,strA[r][4].charAt(0)
                ,strA[r][5]
                ,strA[r][6]
                ,Integer.parseInt(strA[r][7])
                ,Integer.parseInt(strA[r][8])
                ,Integer.parseInt(strA[r][9])
                ,strA[r][10]
            );
            // The table and the list receive the same object, so later setters on it, as in reset,
            // are seen through both. A repeated name would overwrite the earlier table entry while
            // the list kept both; record A has no repeated names.
            strRecA.put( strA[r][0], strField );
            lstFieldsRecA.addElement( strField );
            // Worked positions: TP_REC starts at 0, FILLER1 at 1, COD_FORN at 15, FORN_TIPO at 20,
            // FORN_CF at 22 and FILLER2 at 33. The last row, FINE, starts at 1897 and brings the
            // total to 1898.
            absPos += lun ;
        }
        strA = null;

        // 1898 is the length every layout must reach, and the same length getDefaultRecA fills
        // with spaces. A mismatch is only printed to standard output; loading carries on and the
        // layout stays in use with its wrong total.
        if( absPos != 1898 )
        {
            System.out.println( "**** Errore nella definizione del record A ****" );
        }
        if( lstFieldsRecA.size() != max )
        {
            System.out.println( "**** Errore nella definizione del Record A - Chiave duplicata ****" );
        }

    }

    /**
     * Builds record M with the same steps as record A: re-check of the table under the class lock,
     * rows turned into end-to-end fields, then the 1898 check.
     */
    private static synchronized void loadRecM()
    {
        if( strRecM != null ) return;

        strRecM = new Hashtable<String, StrField>();
        lstFieldsRecM = new Vector<StrField>();
        StrField strField = null;

        // Record M positions: CONTR_CF at 1, PROG_MOD at 17, DIVISA at 90, CONTR_DENOM at 517, the
        // CONTO_ group from 1767 to 1806, and FINE at 1897. Rows with nonzero print columns carry
        // Y, X, font size and a print format code. CONTO_PAESE to CONTO_NUMERO share Y 77 and step
        // X from 176 to 391; "77" parses to 77 whatever its padding.
        String[][] strM = {
             { "TP_REC"                 , "0001" , "AN" , "'M'"        , "E" , sezRecM             , "Tipo record"                                                                                                                            , "000", "000", "00", ""}
            ,{ "CONTR_CF"               , "0011" , "NU" , "obblig"     , "E" , sezRecM_ANAG_CONTR  , "Codice Fiscale del contribuente**"  , "700", "133", "12", "AS"}
            ,{ "FILLER1"                , "0005" , "AN" , "spaces"     , "W" , sezRecM             , "Filler" , "000", "000", "00", ""}
            ,{ "PROG_MOD"               , "0008" , "NU" , "obblig"     , "E" , sezRecM             , "Progressivo modulo"             , "000", "000", "00", ""}
            ,{ "SPAZIO_UTENTE1"         , "0003" , "AN" , ""           , " " , sezRecM             , "Spazio a disposizione dell'utente" , "000", "000", "00", ""}
            ,{ "FILLER2"                , "0025" , "AN" , "spaces"     , "W" , sezRecM             , "Filler" , "000", "000", "00", ""}
            ,{ "SPAZIO_UTENTE2"         , "0020" , "AN" , ""           , " " , sezRecM             , "Spazio a disposizione dell'utente" , "000", "000", "00", ""}
            ,{ "FILLER3"                , "0016" , "AN" , "spaces"     , "W" , sezRecM             , "Filler" , "000", "000", "00", ""}
            ,{ "FILLER4"                , "0001" , "AN" , "spaces"     , "W" , sezRecM             , "Filler" , "000", "000", "00", ""}
            ,{ "DIVISA"                 , "0001" , "AN" , "'E'"        , "E" , sezRecM_ALTRI       , "Valuta delega"                                                                                                                               , "000", "000", "00", ""}
            ,{ "FILLER5"                , "0426" , "AN" , "spaces"     , "W" , sezRecM             , "Filler" , "000", "000", "00", ""}
            ,{ "CONTR_DENOM"            , "0055" , "AN" , "obblig"     , "E" , sezRecM_ANAG_CONTR  , "Denominazione"                                                                                                                        , "677", "132", "12", "AN"}
            ,{ "COD_IDENTIFICATIVO"     , "0002" , "AN" , ""           , "E" , sezRecM_ANAG_CONTR  , "Codice Identificativo"                                                                                                                       , "628", "133", "12", "AS"}
            ,{ "CF_COOBBLIGATO"         , "0016" , "AN" , ""           , "E" , sezRecM_ANAG_CONTR  , "C.F. coobbligato"                                                                                                                              , "604", "342", "12", "AS"}
            ,{ "DENOM_COOBBLIGATO"      , "0060" , "AN" , "spaces"     , "W" , sezRecM             , "Spazio riservato al Servizio Telematico"       , "000", "000", "00", ""}
            ,{ "FILLER6"                , "1117" , "AN" , "spaces"     , "W" , sezRecM             , "Filler" , "000", "000", "00", ""}
            ,{ "CONTO_TIPO_INT"         , "0002" , "AN" , "'14'"       , "E" , sezRecM_INFO_CONTO  , "Tipo titolare del conto" , "000", "000", "00", ""}
            ,{ "CONTO_CF_INT"           , "0011" , "NU" , "obblig"     , "E" , sezRecM_INFO_CONTO  , "Codice Fiscale del titolare del conto" , "000", "000", "00", ""}
            ,{ "CONTO_PAESE"            , "0002" , "AN" , ""           , "E" , sezRecM_INFO_CONTO  , "Codice Paese"                          , "77" , "176", "12", "AS"}
            ,{ "CONTO_CC"               , "0002" , "AN" , ""           , "E" , sezRecM_INFO_CONTO  , "Codice di Controllo"                   , "77" , "205", "12", "AS"}
            ,{ "CONTO_CIN"              , "0001" , "AN" , ""           , "E" , sezRecM_INFO_CONTO  , "CIN"                                   , "77" , "234", "12", "AS"}
            ,{ "CONTO_ABI"              , "0005" , "AN" , ""           , "E" , sezRecM_INFO_CONTO  , "ABI"                                   , "77" , "248", "12", "AS"}
            ,{ "CONTO_CAB"              , "0005" , "AN" , ""           , "E" , sezRecM_INFO_CONTO  , "CAB"                                   , "77" , "320", "12", "AS"}
            ,{ "CONTO_NUMERO"           , "0012" , "AN" , ""           , "E" , sezRecM_INFO_CONTO  , "Numero di Conto"                       , "77" , "391", "12", "AS"}
            ,{ "FILLER7"                , "0001" , "AN" , "spaces"     , "W" , sezRecM             , "Filler"  , "000", "000", "00", ""}
            ,{ "E_MAIL"                 , "0060" , "AN" , ""           , "W" , sezRecM             , "E-Mail del contribuente"                                                                                                                       , "000", "000", "00", ""}
            ,{ "DESC_VALUTA"            , "0004" , "AN" , "'EURO'"     , "E" , sezRecM_RIEP_DELEGA , "Valuta"                                                                                                                    , "000", "000", "00", ""}
            ,{ "DISPLAY_SALDO_TOT"      , "0015" , "AN" , "obblig"     , "E" , sezRecM_RIEP_DELEGA , "Saldo totale a debito"                                                                                                                           , "000", "000", "00", ""}
            ,{ "DT_VERSAMENTO"          , "0010" , "AN" , "obblig"     , "E" , sezRecM_RIEP_DELEGA , "Data di versamento"                                                                                                                          , "000", "000", "00", ""}
            ,{ "FINE"                   , "0001" , "AN" , "'A'"        , "E" , sezRecM             , "Chiusura del Record"                                                                                                                               , "000", "000", "00", ""}
        };
        // Start offset of the next M field, advanced by each row's length.
        int absPos  = 0;
        int lun     = 0;

        int max = strM.length;
        for( int r=0; r < max; r++ )
        {
            // Same decimal parse as in record A. FILLER6, 1117 wide, is the widest M field and
            // starts at 650.
            lun = Integer.parseInt( strM[r][1] );
            // The first argument is the row name as written, which also becomes the key
            // getStrField looks up.
            strField = new StrField(
                  strM[r][0]
                ,absPos
                ,lun
                ,strM[r][2]
                ,strM[r][3]
                ,strM[r][4].charAt(0)
                ,strM[r][5]
                ,strM[r][6]
                ,Integer.parseInt(strM[r][7])
                ,Integer.parseInt(strM[r][8])
                ,Integer.parseInt(strM[r][9])
                ,strM[r][10]
            );
            // Every M name is distinct, so the table and the list end with the same number of
            // entries, thirty.
            strRecM.put( strM[r][0], strField );
            lstFieldsRecM.addElement( strField );
            absPos += lun ;
        }
        strM = null;

        // The M rows reach 1898 with DT_VERSAMENTO ending at 1897 and FINE filling the last
        // character. As for record A, a mismatch is only printed.
        if( absPos != 1898 )
        {
            System.out.println( "**** Errore nella definizione del Record M ****" );
        }
        if( lstFieldsRecM.size() != max )
        {
            System.out.println( "**** Errore nella definizione del Record M - Chiave duplicata ****" );
        }

    }

    /**
     * Builds the VC layout with the same steps as record A. Its rows differ from VD in having 28
     * payment row groups of seven columns instead of 22 of eight.
     */
    private static synchronized void loadRecVC()
    {
        if( strRecVC != null ) return;

        strRecVC = new Hashtable<String, StrField>();
        lstFieldsRecVC = new Vector<StrField>();
        StrField strField = null;

        // Header: TP_REC to TIPO_MOD end at 90, with TIPO_MOD at 89, and COD_UFF to IDENT_OPERAZ
        // fill 90 to 121. Each group E_Rnn_C1..C7 is 1+6+5+17+6+6+15 = 56 characters, so row n
        // starts at 122 + 56*(n-1): E_R01_C1 at 122, E_R02_C1 at 178, and row 28 ends at 1690.
        // Print Y falls by 12 per row, from 509 for row 1 to 185 for row 28, while each column
        // keeps its X.
        String[][] strVC = {
             { "TP_REC"                   , "0001" , "AN" , "'V'"        , "E" , sezRecV         , "Tipo record"                                                                                                                                                            , "000", "000", "00", ""}
            ,{ "CONTR_CF"                 , "0011" , "AN" , "obblig"     , "E" , sezRecV         , "Codice fiscale cotribuente**"                                                                                                                     , "000", "000", "00", ""}
            ,{ "FILLER1"                  , "0005" , "AN" , "spaces"     , "W" , sezRecV         , "Filler"  , "000", "000", "00", ""}
            ,{ "PROG_MOD"                 , "0008" , "NU" , "obblig"     , "E" , sezRecV         , "Progressivo modulo"             , "000", "000", "00", ""}
            ,{ "SPAZIO_UTENTE1"           , "0003" , "AN" , ""           , " " , sezRecV         , "Spazio a disposizione dell'utente" , "000", "000", "00", ""}
            ,{ "FILLER1"                  , "0025" , "AN" , "spaces"     , "W" , sezRecV         , "Filler" , "000", "000", "00", ""}
            ,{ "SPAZIO_UTENTE2"           , "0020" , "AN" , ""           , " " , sezRecV         , "Spazio a disposizone dell'utente per l'identificazione del modello F24 E.P." , "000", "000", "00", ""}
            ,{ "FILLER2"                  , "0016" , "AN" , "spaces"     , "W" , sezRecV         , "Filler"                                                                                                                                                            , "000", "000", "00", ""}
            ,{ "TIPO_MOD"                 , "0001" , "AN" , "'C'"        , "E" , sezRecV         , "TIPO MODELLO"                                                                                                                                             , "000", "000", "00", ""}
            ,{ "COD_UFF"                  , "0003" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice Ufficio Finanziario" , "555", "033", "12", "AS"}
            ,{ "COD_ATTO"                 , "0011" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Codice Atto" , "555", "089", "12", "NS"}
            ,{ "IDENT_OPERAZ"             , "0018" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Identificativo Operazione" , "555", "314", "12", "AS"}
            ,{ "E_R01_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "509", "031", "09", "SEZIONE"}
            ,{ "E_R01_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "509", "164", "09", "AN"}
            ,{ "E_R01_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "509", "210", "09", "AN"}
            ,{ "E_R01_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "509", "300", "09", "AN"}
            ,{ "E_R01_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "509", "401", "09", "AN"}
            ,{ "E_R01_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "509", "449", "09", "AN"}
            ,{ "E_R01_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "509", "571", "09", "IM"}
            ,{ "E_R02_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "497", "031", "09", "SEZIONE"}
            ,{ "E_R02_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "497", "164", "09", "AN"}
            ,{ "E_R02_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "497", "210", "09", "AN"}
            ,{ "E_R02_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "497", "300", "09", "AN"}
            ,{ "E_R02_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "497", "401", "09", "AN"}
            ,{ "E_R02_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "497", "449", "09", "AN"}
            ,{ "E_R02_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "497", "571", "09", "IM"}
            ,{ "E_R03_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "485", "031", "09", "SEZIONE"}
            ,{ "E_R03_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "485", "164", "09", "AN"}
            ,{ "E_R03_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "485", "210", "09", "AN"}
            ,{ "E_R03_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "485", "300", "09", "AN"}
            ,{ "E_R03_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "485", "401", "09", "AN"}
            ,{ "E_R03_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "485", "449", "09", "AN"}
            ,{ "E_R03_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "485", "571", "09", "IM"}
            ,{ "E_R04_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "473", "031", "09", "SEZIONE"}
            ,{ "E_R04_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "473", "164", "09", "AN"}
            ,{ "E_R04_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "473", "210", "09", "AN"}
            ,{ "E_R04_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "473", "300", "09", "AN"}
            ,{ "E_R04_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "473", "401", "09", "AN"}
            ,{ "E_R04_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "473", "449", "09", "AN"}
            ,{ "E_R04_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "473", "571", "09", "IM"}
            ,{ "E_R05_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "461", "031", "09", "SEZIONE"}
            ,{ "E_R05_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "461", "164", "09", "AN"}
            ,{ "E_R05_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "461", "210", "09", "AN"}
            ,{ "E_R05_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "461", "300", "09", "AN"}
            ,{ "E_R05_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "461", "401", "09", "AN"}
            ,{ "E_R05_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "461", "449", "09", "AN"}
            ,{ "E_R05_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "461", "571", "09", "IM"}
            ,{ "E_R06_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "449", "031", "09", "SEZIONE"}
            ,{ "E_R06_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "449", "164", "09", "AN"}
            ,{ "E_R06_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "449", "210", "09", "AN"}
            ,{ "E_R06_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "449", "300", "09", "AN"}
            ,{ "E_R06_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "449", "401", "09", "AN"}
            ,{ "E_R06_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "449", "449", "09", "AN"}
            ,{ "E_R06_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "449", "571", "09", "IM"}
            ,{ "E_R07_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "437", "031", "09", "SEZIONE"}
            ,{ "E_R07_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "437", "164", "09", "AN"}
            ,{ "E_R07_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "437", "210", "09", "AN"}
            ,{ "E_R07_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "437", "300", "09", "AN"}
            ,{ "E_R07_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "437", "401", "09", "AN"}
            ,{ "E_R07_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "437", "449", "09", "AN"}
            ,{ "E_R07_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "437", "571", "09", "IM"}
            ,{ "E_R08_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "425", "031", "09", "SEZIONE"}
            ,{ "E_R08_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "425", "164", "09", "AN"}
            ,{ "E_R08_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "425", "210", "09", "AN"}
            ,{ "E_R08_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "425", "300", "09", "AN"}
            ,{ "E_R08_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "425", "401", "09", "AN"}
            ,{ "E_R08_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "425", "449", "09", "AN"}
            ,{ "E_R08_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "425", "571", "09", "IM"}
            ,{ "E_R09_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "413", "031", "09", "SEZIONE"}
            ,{ "E_R09_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "413", "164", "09", "AN"}
            ,{ "E_R09_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "413", "210", "09", "AN"}
            ,{ "E_R09_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "413", "300", "09", "AN"}
            ,{ "E_R09_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "413", "401", "09", "AN"}
            ,{ "E_R09_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "413", "449", "09", "AN"}
            ,{ "E_R09_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "413", "571", "09", "IM"}
            ,{ "E_R10_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "401", "031", "09", "SEZIONE"}
            ,{ "E_R10_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "401", "164", "09", "AN"}
            ,{ "E_R10_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "401", "210", "09", "AN"}
            ,{ "E_R10_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "401", "300", "09", "AN"}
            ,{ "E_R10_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "401", "401", "09", "AN"}
            ,{ "E_R10_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "401", "449", "09", "AN"}
            ,{ "E_R10_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "401", "571", "09", "IM"}
            ,{ "E_R11_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "389", "031", "09", "SEZIONE"}
            ,{ "E_R11_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "389", "164", "09", "AN"}
            ,{ "E_R11_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "389", "210", "09", "AN"}
            ,{ "E_R11_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "389", "300", "09", "AN"}
            ,{ "E_R11_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "389", "401", "09", "AN"}
            ,{ "E_R11_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "389", "449", "09", "AN"}
            ,{ "E_R11_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "389", "571", "09", "IM"}
            ,{ "E_R12_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "377", "031", "09", "SEZIONE"}
            ,{ "E_R12_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "377", "164", "09", "AN"}
            ,{ "E_R12_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "377", "210", "09", "AN"}
            ,{ "E_R12_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "377", "300", "09", "AN"}
            ,{ "E_R12_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "377", "401", "09", "AN"}
            ,{ "E_R12_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "377", "449", "09", "AN"}
            ,{ "E_R12_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "377", "571", "09", "IM"}
            ,{ "E_R13_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "365", "031", "09", "SEZIONE"}
            ,{ "E_R13_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "365", "164", "09", "AN"}
            ,{ "E_R13_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "365", "210", "09", "AN"}
            ,{ "E_R13_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "365", "300", "09", "AN"}
            ,{ "E_R13_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "365", "401", "09", "AN"}
            ,{ "E_R13_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "365", "449", "09", "AN"}
            ,{ "E_R13_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "365", "571", "09", "IM"}
            ,{ "E_R14_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "353", "031", "09", "SEZIONE"}
            ,{ "E_R14_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "353", "164", "09", "AN"}
            ,{ "E_R14_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "353", "210", "09", "AN"}
            ,{ "E_R14_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "353", "300", "09", "AN"}
            ,{ "E_R14_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "353", "401", "09", "AN"}
            ,{ "E_R14_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "353", "449", "09", "AN"}
            ,{ "E_R14_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "353", "571", "09", "IM"}
            ,{ "E_R15_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "341", "031", "09", "SEZIONE"}
            ,{ "E_R15_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "341", "164", "09", "AN"}
            ,{ "E_R15_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "341", "210", "09", "AN"}
            ,{ "E_R15_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "341", "300", "09", "AN"}
            ,{ "E_R15_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "341", "401", "09", "AN"}
            ,{ "E_R15_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "341", "449", "09", "AN"}
            ,{ "E_R15_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "341", "571", "09", "IM"}
            ,{ "E_R16_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "329", "031", "09", "SEZIONE"}
            ,{ "E_R16_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "329", "164", "09", "AN"}
            ,{ "E_R16_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "329", "210", "09", "AN"}
            ,{ "E_R16_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "329", "300", "09", "AN"}
            ,{ "E_R16_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "329", "401", "09", "AN"}
            ,{ "E_R16_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "329", "449", "09", "AN"}
            ,{ "E_R16_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "329", "571", "09", "IM"}
            ,{ "E_R17_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "317", "031", "09", "SEZIONE"}
            ,{ "E_R17_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "317", "164", "09", "AN"}
            ,{ "E_R17_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "317", "210", "09", "AN"}
            ,{ "E_R17_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "317", "300", "09", "AN"}
            ,{ "E_R17_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "317", "401", "09", "AN"}
            ,{ "E_R17_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "317", "449", "09", "AN"}
            ,{ "E_R17_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "317", "571", "09", "IM"}
            ,{ "E_R18_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "305", "031", "09", "SEZIONE"}
            ,{ "E_R18_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "305", "164", "09", "AN"}
            ,{ "E_R18_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "305", "210", "09", "AN"}
            ,{ "E_R18_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "305", "300", "09", "AN"}
            ,{ "E_R18_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "305", "401", "09", "AN"}
            ,{ "E_R18_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "305", "449", "09", "AN"}
            ,{ "E_R18_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "305", "571", "09", "IM"}
            ,{ "E_R19_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "293", "031", "09", "SEZIONE"}
            ,{ "E_R19_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "293", "164", "09", "AN"}
            ,{ "E_R19_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "293", "210", "09", "AN"}
            ,{ "E_R19_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "293", "300", "09", "AN"}
            ,{ "E_R19_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "293", "401", "09", "AN"}
            ,{ "E_R19_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "293", "449", "09", "AN"}
            ,{ "E_R19_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "293", "571", "09", "IM"}
            ,{ "E_R20_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "281", "031", "09", "SEZIONE"}
            ,{ "E_R20_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "281", "164", "09", "AN"}
            ,{ "E_R20_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "281", "210", "09", "AN"}
            ,{ "E_R20_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "281", "300", "09", "AN"}
            ,{ "E_R20_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "281", "401", "09", "AN"}
            ,{ "E_R20_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "281", "449", "09", "AN"}
            ,{ "E_R20_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "281", "571", "09", "IM"}
            ,{ "E_R21_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "269", "031", "09", "SEZIONE"}
            ,{ "E_R21_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "269", "164", "09", "AN"}
            ,{ "E_R21_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "269", "210", "09", "AN"}
            ,{ "E_R21_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "269", "300", "09", "AN"}
            ,{ "E_R21_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "269", "401", "09", "AN"}
            ,{ "E_R21_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "269", "449", "09", "AN"}
            ,{ "E_R21_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "269", "571", "09", "IM"}
            ,{ "E_R22_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "257", "031", "09", "SEZIONE"}
            ,{ "E_R22_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "257", "164", "09", "AN"}
            ,{ "E_R22_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "257", "210", "09", "AN"}
            ,{ "E_R22_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "257", "300", "09", "AN"}
            ,{ "E_R22_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "257", "401", "09", "AN"}
            ,{ "E_R22_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "257", "449", "09", "AN"}
            ,{ "E_R22_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "257", "571", "09", "IM"}
            ,{ "E_R23_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "245", "031", "09", "SEZIONE"}
            ,{ "E_R23_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "245", "164", "09", "AN"}
            ,{ "E_R23_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "245", "210", "09", "AN"}
            ,{ "E_R23_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "245", "300", "09", "AN"}
            ,{ "E_R23_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "245", "401", "09", "AN"}
            ,{ "E_R23_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "245", "449", "09", "AN"}
            ,{ "E_R23_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "245", "571", "09", "IM"}
            ,{ "E_R24_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "233", "031", "09", "SEZIONE"}
            ,{ "E_R24_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "233", "164", "09", "AN"}
            ,{ "E_R24_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "233", "210", "09", "AN"}
            ,{ "E_R24_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "233", "300", "09", "AN"}
            ,{ "E_R24_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "233", "401", "09", "AN"}
            ,{ "E_R24_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "233", "449", "09", "AN"}
            ,{ "E_R24_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "233", "571", "09", "IM"}
            ,{ "E_R25_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "221", "031", "09", "SEZIONE"}
            ,{ "E_R25_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "221", "164", "09", "AN"}
            ,{ "E_R25_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "221", "210", "09", "AN"}
            ,{ "E_R25_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "221", "300", "09", "AN"}
            ,{ "E_R25_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "221", "401", "09", "AN"}
            ,{ "E_R25_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "221", "449", "09", "AN"}
            ,{ "E_R25_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "221", "571", "09", "IM"}
            ,{ "E_R26_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "209", "031", "09", "SEZIONE"}
            ,{ "E_R26_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "209", "164", "09", "AN"}
            ,{ "E_R26_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "209", "210", "09", "AN"}
            ,{ "E_R26_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "209", "300", "09", "AN"}
            ,{ "E_R26_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "209", "401", "09", "AN"}
            ,{ "E_R26_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "209", "449", "09", "AN"}
            ,{ "E_R26_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "209", "571", "09", "IM"}
            ,{ "E_R27_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "197", "031", "09", "SEZIONE"}
            ,{ "E_R27_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "197", "164", "09", "AN"}
            ,{ "E_R27_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "197", "210", "09", "AN"}
            ,{ "E_R27_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "197", "300", "09", "AN"}
            ,{ "E_R27_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "197", "401", "09", "AN"}
            ,{ "E_R27_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "197", "449", "09", "AN"}
            ,{ "E_R27_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "197", "571", "09", "IM"}
            ,{ "E_R28_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Tipo Riga" , "185", "031", "09", "SEZIONE"}
            ,{ "E_R28_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice tributo" , "185", "164", "09", "AN"}
            ,{ "E_R28_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Codice ente" , "185", "210", "09", "AN"}
            ,{ "E_R28_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Elementi identificativi" , "185", "300", "09", "AN"}
            ,{ "E_R28_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento A" , "185", "401", "09", "AN"}
            ,{ "E_R28_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  , "Riferimento B" , "185", "449", "09", "AN"}
            ,{ "E_R28_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  , "Importo a debito" , "185", "571", "09", "IM"}
            ,{ "FILLER3"                  , "0052" , "AN" , ""           , "W" , sezRecV_VERSAM  , "Filler" , "000", "000", "00", ""}
            ,{ "E_TO_DE"                  , "0015" , "NU" , "obblig"     , "E" , sezRecV_VERSAM  , "Totale a debito" , "000", "000", "09", "IM"}
            ,{ "FILLER4"                  , "0015" , "NU" , "zeroes"     , "W" , sezRecV_VERSAM  , "Filler" , "000", "000", "00", ""}
            ,{ "E_SG_SA"                  , "0001" , "AN" , "'P'"        , "E" , sezRecV_VERSAM  , "Segno saldo" , "000", "000", "00", ""}
            ,{ "E_TO_SA"                  , "0015" , "NU" , "obblig"     , "E" , sezRecV_VERSAM  , "Saldo di Sezione" , "000", "000", "00", ""}
            ,{ "FILLER5"                  , "0004" , "AN" , "spaces"     , "W" , sezRecV         , "Filler"  , "000", "000", "00", ""}
            ,{ "SALDO"                    , "0015" , "NU" , "obblig"     , "E" , sezRecV_ESTREMI , "Saldo finale modello F24" , "147", "571", "09", "IM"}
            ,{ "DT_VERSAMENTO"            , "0008" , "NU" , "obblig"     , "E" , sezRecV_ESTREMI , "Data di versamento" , "77", "030", "12", "NS"}
            ,{ "FILLER6"                  , "0082" , "AN" , "spaces"     , "W" , sezRecV         , "Filler"  , "000", "000", "00", ""}
            ,{ "FINE"                     , "0001" , "AN" , "'A'"        , "E" , sezRecV         , "Chiusura del Record" , "000", "000", "00", ""}
        };
        // After the row groups, FILLER3 (52) reaches 1742. Then come E_TO_DE at 1742, FILLER4 at
        // 1757, E_SG_SA at 1772, E_TO_SA at 1773, FILLER5 at 1788, SALDO at 1792, DT_VERSAMENTO at
        // 1807, FILLER6 at 1815 and FINE at 1897.
        int absPos  = 0;
        int lun     = 0;

        // max is 218 here: 12 header rows, 196 group rows and 10 trailing rows, counting both
        // FILLER1 rows.
        int max = strVC.length;
        for( int r=0; r < max; r++ )
        {
            // Row lengths in each group are 1, 6, 5, 17, 6, 6 and 15. A wrong value in any one row
            // shifts every later start offset and is caught only by the 1898 check below.
            lun = Integer.parseInt( strVC[r][1] );
            strField = new StrField(
                  strVC[r][0]
                ,absPos
                ,lun
                ,strVC[r][2]
                ,strVC[r][3]
                ,strVC[r][4].charAt(0)
                ,strVC[r][5]
                ,strVC[r][6]
                ,Integer.parseInt(strVC[r][7])
                ,Integer.parseInt(strVC[r][8])
                ,Integer.parseInt(strVC[r][9])
                ,strVC[r][10]
            );
            // The second FILLER1 row, start 28 and length 25, replaces the first, start 12 and
            // length 5, in strRecVC, so getStrField("VC", "FILLER1") returns the later one.
            // lstFieldsRecVC still holds both.
            strRecVC.put( strVC[r][0], strField );
            lstFieldsRecVC.addElement( strField );
            absPos += lun ;
        }
        strVC = null;

        // Prints the same text as the VD loader, so the console message alone does not say which V
        // variant failed.
        if( absPos != 1898 )
        {
            System.out.println( "**** Errore nella definizione del Record V Enti Pubblici ****" );
        }
        if( lstFieldsRecVC.size() != max )
        {
            System.out.println( "**** Errore nella definizione del Record V Enti Pubblici - Chiave duplicata ****" );
        }

    }






    /**
     * Builds the VD layout with the same steps as VC. Both loaders take the same class lock, so
     * the two never run at the same time.
     */
    private static synchronized void loadRecVD()
    {
        if( strRecVD != null ) return;

        strRecVD = new Hashtable<String, StrField>();
        lstFieldsRecVD = new Vector<StrField>();
        StrField strField = null;

        // Header identical to VC apart from TIPO_MOD 'D', ending at 122. Each row group adds C8,
        // making it 56 + 15 = 71 characters, so row n starts at 122 + 71*(n-1): E_R01_C1 at 122,
        // E_R02_C1 at 193, and row 22 ends at 1684. X positions differ from VC to make room for
        // the credit column, e.g. C7 at 468 instead of 571, and C8 at 566.
        String[][] strVD = {
             { "TP_REC"                   , "0001" , "AN" , "'V'"        , "E" , sezRecV         ,"Tipo record", "000", "000", "00", ""}
            ,{ "CONTR_CF"                 , "0011" , "AN" , "obblig"     , "E" , sezRecV         ,"Codice fiscale cotribuente**", "000", "000", "00", ""}
            ,{ "FILLER1"                  , "0005" , "AN" , "spaces"     , "W" , sezRecV         ,"Filler", "000", "000", "00", ""}
            ,{ "PROG_MOD"                 , "0008" , "NU" , "obblig"     , "E" , sezRecV         ,"Progressivo modulo", "000", "000", "00", ""}
            ,{ "SPAZIO_UTENTE1"           , "0003" , "AN" , ""           , " " , sezRecV         ,"Spazio a disposizione dell'utente", "000", "000", "00", ""}
            ,{ "FILLER1"                  , "0025" , "AN" , "spaces"     , "W" , sezRecV         ,"Filler", "000", "000", "00", ""}
            ,{ "SPAZIO_UTENTE2"           , "0020" , "AN" , ""           , " " , sezRecV         ,"Spazio a disposizone dell'utente per l'identificazione del modello F24 E.P.", "000", "000", "00", ""}
            ,{ "FILLER2"                  , "0016" , "AN" , "spaces"     , "W" , sezRecV         ,"Filler", "000", "000", "00", ""}
            ,{ "TIPO_MOD"                 , "0001" , "AN" , "'D'"        , "E" , sezRecV         ,"TIPO MODELLO", "000", "000", "00", ""}
            ,{ "COD_UFF"                  , "0003" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice Ufficio Finanziario", "555", "033", "12", "AS"}
            ,{ "COD_ATTO"                 , "0011" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Codice Atto", "555", "089", "12", "NS"}
            ,{ "IDENT_OPERAZ"             , "0018" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Identificativo Operazione", "555", "314", "12", "AS"}

            ,{ "E_R01_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "509", "031", "09", "SEZIONE"}
            ,{ "E_R01_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "509", "125", "09", "AN"}
            ,{ "E_R01_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "509", "169", "09", "AN"}
            ,{ "E_R01_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "509", "241", "09", "AN"}
            ,{ "E_R01_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "509", "315", "09", "AN"}
            ,{ "E_R01_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "509", "354", "09", "AN"}
            ,{ "E_R01_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "509", "468", "09", "IM"}
            ,{ "E_R01_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "509", "566", "09", "IM"}

            ,{ "E_R02_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "497", "031", "09", "SEZIONE"}
            ,{ "E_R02_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "497", "125", "09", "AN"}
            ,{ "E_R02_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "497", "169", "09", "AN"}
            ,{ "E_R02_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "497", "241", "09", "AN"}
            ,{ "E_R02_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "497", "315", "09", "AN"}
            ,{ "E_R02_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "497", "354", "09", "AN"}
            ,{ "E_R02_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "497", "468", "09", "IM"}
            ,{ "E_R02_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "497", "566", "09", "IM"}

            ,{ "E_R03_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "485", "031", "09", "SEZIONE"}
            ,{ "E_R03_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "485", "125", "09", "AN"}
            ,{ "E_R03_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "485", "169", "09", "AN"}
            ,{ "E_R03_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "485", "241", "09", "AN"}
            ,{ "E_R03_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "485", "315", "09", "AN"}
            ,{ "E_R03_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "485", "354", "09", "AN"}
            ,{ "E_R03_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "485", "468", "09", "IM"}
            ,{ "E_R03_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "485", "566", "09", "IM"}

            ,{ "E_R04_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "473", "031", "09", "SEZIONE"}
            ,{ "E_R04_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "473", "125", "09", "AN"}
            ,{ "E_R04_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "473", "169", "09", "AN"}
            ,{ "E_R04_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "473", "241", "09", "AN"}
            ,{ "E_R04_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "473", "315", "09", "AN"}
            ,{ "E_R04_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "473", "354", "09", "AN"}
            ,{ "E_R04_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "473", "468", "09", "IM"}
            ,{ "E_R04_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "473", "566", "09", "IM"}

            ,{ "E_R05_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "461", "031", "09", "SEZIONE"}
            ,{ "E_R05_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "461", "125", "09", "AN"}
            ,{ "E_R05_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "461", "169", "09", "AN"}
            ,{ "E_R05_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "461", "241", "09", "AN"}
            ,{ "E_R05_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "461", "315", "09", "AN"}
            ,{ "E_R05_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "461", "354", "09", "AN"}
            ,{ "E_R05_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "461", "468", "09", "IM"}
            ,{ "E_R05_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "461", "566", "09", "IM"}

            ,{ "E_R06_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "449", "031", "09", "SEZIONE"}
            ,{ "E_R06_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "449", "125", "09", "AN"}
            ,{ "E_R06_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "449", "169", "09", "AN"}
            ,{ "E_R06_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "449", "241", "09", "AN"}
            ,{ "E_R06_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "449", "315", "09", "AN"}
            ,{ "E_R06_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "449", "354", "09", "AN"}
            ,{ "E_R06_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "449", "468", "09", "IM"}
            ,{ "E_R06_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "449", "566", "09", "IM"}

            ,{ "E_R07_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "437", "031", "09", "SEZIONE"}
            ,{ "E_R07_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "437", "125", "09", "AN"}
            ,{ "E_R07_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "437", "169", "09", "AN"}
            ,{ "E_R07_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "437", "241", "09", "AN"}
            ,{ "E_R07_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "437", "315", "09", "AN"}
            ,{ "E_R07_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "437", "354", "09", "AN"}
            ,{ "E_R07_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "437", "468", "09", "IM"}
            ,{ "E_R07_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "437", "566", "09", "IM"}

            ,{ "E_R08_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "425", "031", "09", "SEZIONE"}
            ,{ "E_R08_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "425", "125", "09", "AN"}
            ,{ "E_R08_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "425", "169", "09", "AN"}
            ,{ "E_R08_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "425", "241", "09", "AN"}
            ,{ "E_R08_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "425", "315", "09", "AN"}
            ,{ "E_R08_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "425", "354", "09", "AN"}
            ,{ "E_R08_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "425", "468", "09", "IM"}
            ,{ "E_R08_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "425", "566", "09", "IM"}

            ,{ "E_R09_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "413", "031", "09", "SEZIONE"}
            ,{ "E_R09_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "413", "125", "09", "AN"}
            ,{ "E_R09_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "413", "169", "09", "AN"}
            ,{ "E_R09_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "413", "241", "09", "AN"}
            ,{ "E_R09_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "413", "315", "09", "AN"}
            ,{ "E_R09_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "413", "354", "09", "AN"}
            ,{ "E_R09_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "413", "468", "09", "IM"}
            ,{ "E_R09_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "413", "566", "09", "IM"}

            ,{ "E_R10_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "401", "031", "09", "SEZIONE"}
            ,{ "E_R10_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "401", "125", "09", "AN"}
            ,{ "E_R10_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "401", "169", "09", "AN"}
            ,{ "E_R10_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "401", "241", "09", "AN"}
            ,{ "E_R10_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "401", "315", "09", "AN"}
            ,{ "E_R10_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "401", "354", "09", "AN"}
            ,{ "E_R10_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "401", "468", "09", "IM"}
            ,{ "E_R10_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "401", "566", "09", "IM"}

            ,{ "E_R11_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "389", "031", "09", "SEZIONE"}
            ,{ "E_R11_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "389", "125", "09", "AN"}
            ,{ "E_R11_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "389", "169", "09", "AN"}
            ,{ "E_R11_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "389", "241", "09", "AN"}
            ,{ "E_R11_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "389", "315", "09", "AN"}
            ,{ "E_R11_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "389", "354", "09", "AN"}
            ,{ "E_R11_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "389", "468", "09", "IM"}
            ,{ "E_R11_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "389", "566", "09", "IM"}

            ,{ "E_R12_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "377", "031", "09", "SEZIONE"}
            ,{ "E_R12_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "377", "125", "09", "AN"}
            ,{ "E_R12_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "377", "169", "09", "AN"}
            ,{ "E_R12_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "377", "241", "09", "AN"}
            ,{ "E_R12_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "377", "315", "09", "AN"}
            ,{ "E_R12_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "377", "354", "09", "AN"}
            ,{ "E_R12_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "377", "468", "09", "IM"}
            ,{ "E_R12_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "377", "566", "09", "IM"}

            ,{ "E_R13_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "365", "031", "09", "SEZIONE"}
            ,{ "E_R13_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "365", "125", "09", "AN"}
            ,{ "E_R13_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "365", "169", "09", "AN"}
            ,{ "E_R13_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "365", "241", "09", "AN"}
            ,{ "E_R13_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "365", "315", "09", "AN"}
            ,{ "E_R13_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "365", "354", "09", "AN"}
            ,{ "E_R13_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "365", "468", "09", "IM"}
            ,{ "E_R13_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "365", "566", "09", "IM"}

            ,{ "E_R14_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "353", "031", "09", "SEZIONE"}
            ,{ "E_R14_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "353", "125", "09", "AN"}
            ,{ "E_R14_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "353", "169", "09", "AN"}
            ,{ "E_R14_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "353", "241", "09", "AN"}
            ,{ "E_R14_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "353", "315", "09", "AN"}
            ,{ "E_R14_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "353", "354", "09", "AN"}
            ,{ "E_R14_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "353", "468", "09", "IM"}
            ,{ "E_R14_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "353", "566", "09", "IM"}

            ,{ "E_R15_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "341", "031", "09", "SEZIONE"}
            ,{ "E_R15_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "341", "125", "09", "AN"}
            ,{ "E_R15_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "341", "169", "09", "AN"}
            ,{ "E_R15_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "341", "241", "09", "AN"}
            ,{ "E_R15_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "341", "315", "09", "AN"}
            ,{ "E_R15_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "341", "354", "09", "AN"}
            ,{ "E_R15_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "341", "468", "09", "IM"}
            ,{ "E_R15_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "341", "566", "09", "IM"}

            ,{ "E_R16_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "329", "031", "09", "SEZIONE"}
            ,{ "E_R16_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "329", "125", "09", "AN"}
            ,{ "E_R16_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "329", "169", "09", "AN"}
            ,{ "E_R16_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "329", "241", "09", "AN"}
            ,{ "E_R16_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "329", "315", "09", "AN"}
            ,{ "E_R16_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "329", "354", "09", "AN"}
            ,{ "E_R16_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "329", "468", "09", "IM"}
            ,{ "E_R16_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "329", "566", "09", "IM"}

            ,{ "E_R17_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "317", "031", "09", "SEZIONE"}
            ,{ "E_R17_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "317", "125", "09", "AN"}
            ,{ "E_R17_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "317", "169", "09", "AN"}
            ,{ "E_R17_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "317", "241", "09", "AN"}
            ,{ "E_R17_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "317", "315", "09", "AN"}
            ,{ "E_R17_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "317", "354", "09", "AN"}
            ,{ "E_R17_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "317", "468", "09", "IM"}
            ,{ "E_R17_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "317", "566", "09", "IM"}

            ,{ "E_R18_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "305", "031", "09", "SEZIONE"}
            ,{ "E_R18_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "305", "125", "09", "AN"}
            ,{ "E_R18_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "305", "169", "09", "AN"}
            ,{ "E_R18_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "305", "241", "09", "AN"}
            ,{ "E_R18_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "305", "315", "09", "AN"}
            ,{ "E_R18_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "305", "354", "09", "AN"}
            ,{ "E_R18_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "305", "468", "09", "IM"}
            ,{ "E_R18_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "305", "566", "09", "IM"}

            ,{ "E_R19_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "293", "031", "09", "SEZIONE"}
            ,{ "E_R19_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "293", "125", "09", "AN"}
            ,{ "E_R19_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "293", "169", "09", "AN"}
            ,{ "E_R19_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "293", "241", "09", "AN"}
            ,{ "E_R19_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "293", "315", "09", "AN"}
            ,{ "E_R19_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "293", "354", "09", "AN"}
            ,{ "E_R19_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "293", "468", "09", "IM"}
            ,{ "E_R19_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "293", "566", "09", "IM"}

            ,{ "E_R20_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "281", "031", "09", "SEZIONE"}
            ,{ "E_R20_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "281", "125", "09", "AN"}
            ,{ "E_R20_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "281", "169", "09", "AN"}
            ,{ "E_R20_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "281", "241", "09", "AN"}
            ,{ "E_R20_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "281", "315", "09", "AN"}
            ,{ "E_R20_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "281", "354", "09", "AN"}
            ,{ "E_R20_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "281", "468", "09", "IM"}
            ,{ "E_R20_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "281", "566", "09", "IM"}

            ,{ "E_R21_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "269", "031", "09", "SEZIONE"}
            ,{ "E_R21_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "269", "125", "09", "AN"}
            ,{ "E_R21_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "269", "169", "09", "AN"}
            ,{ "E_R21_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "269", "241", "09", "AN"}
            ,{ "E_R21_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "269", "315", "09", "AN"}
            ,{ "E_R21_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "269", "354", "09", "AN"}
            ,{ "E_R21_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "269", "468", "09", "IM"}
            ,{ "E_R21_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "269", "566", "09", "IM"}

            ,{ "E_R22_C1"                 , "0001" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Tipo Riga", "257", "031", "09", "SEZIONE"}
            ,{ "E_R22_C2"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice tributo", "257", "125", "09", "AN"}
            ,{ "E_R22_C3"                 , "0005" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Codice ente", "257", "169", "09", "AN"}
            ,{ "E_R22_C4"                 , "0017" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Elementi identificativi", "257", "241", "09", "AN"}
            ,{ "E_R22_C5"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento A", "257", "315", "09", "AN"}
            ,{ "E_R22_C6"                 , "0006" , "AN" , ""           , "E" , sezRecV_VERSAM  ,"Riferimento B", "257", "354", "09", "AN"}
            ,{ "E_R22_C7"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a debito", "257", "468", "09", "IM"}
            ,{ "E_R22_C8"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Importo a credito", "257", "566", "09", "IM"}

            ,{ "FILLER3"                  , "0058" , "AN" , ""           , "W" , sezRecV_VERSAM  ,"Filler", "000", "000", "00", ""}

            ,{ "E_TO_DE"                  , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Totale a debito", "233", "468", "09", "IM"}
            ,{ "E_TO_CRE"                 , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Totale a credito", "233", "566", "09", "IM"}
            ,{ "E_SG_SA"                  , "0001" , "AN" , "'P'"        , "E" , sezRecV_VERSAM  ,"Segno saldo", "000", "000", "00", ""}
            ,{ "E_TO_SA"                  , "0015" , "NU" , ""           , "E" , sezRecV_VERSAM  ,"Saldo di Sezione", "196", "566", "09", "SALDO"}

            ,{ "FILLER5"                  , "0004" , "AN" , "spaces"     , "W" , sezRecV         ,"Filler", "000", "000", "00", ""}
            ,{ "SALDO"                    , "0015" , "NU" , ""           , "E" , sezRecV_ESTREMI ,"Saldo finale modello F24", "000", "000", "00", ""}
            ,{ "DT_VERSAMENTO"            , "0008" , "NU" , "obblig"     , "E" , sezRecV_ESTREMI ,"Data di versamento", "77", "030", "12", "NS"}

            ,{ "FILLER6"                  , "0082" , "AN" , "spaces"     , "W" , sezRecV         ,"Filler", "000", "000", "00", ""}
            ,{ "FINE"                     , "0001" , "AN" , "'A'"        , "E" , sezRecV         ,"Chiusura del Record", "000", "000", "00", ""}
        };
        // FILLER3 is 58 wide here against 52 in VC, so both variants reach 1742 where E_TO_DE
        // starts. From there VD has E_TO_CRE at 1757 where VC has its zero-filled FILLER4, and the
        // fields from E_SG_SA at 1772 to FINE at 1897 sit at the same offsets in both.
        int absPos  = 0;
        int lun     = 0;

        // max is 198 rows: 12 header rows, 176 group rows and 10 trailing rows. The table ends
        // with 197 entries because FILLER1 repeats.
        int max = strVD.length;
        for( int r=0; r < max; r++ )
        {
            lun = Integer.parseInt( strVD[r][1] );
            // Print data moves between the totals here: E_TO_SA carries the print format "SALDO"
            // and SALDO has none. In VC it is SALDO that prints, with format IM at Y 147.
            strField = new StrField(
                 strVD[r][0]
                ,absPos
                ,lun
                ,strVD[r][2]
                ,strVD[r][3]
                ,strVD[r][4].charAt(0)
                ,strVD[r][5]
                ,strVD[r][6]
                ,Integer.parseInt(strVD[r][7])
                ,Integer.parseInt(strVD[r][8])
                ,Integer.parseInt(strVD[r][9])
                ,strVD[r][10]
            );
            // Same overwrite as in VC: the table keeps the FILLER1 at start 28, length 25.
            strRecVD.put( strVD[r][0], strField );
            lstFieldsRecVD.addElement( strField );
            absPos += lun ;
        }
        strVD = null;

        // Same 1898 target as the other layouts, checked only after every row has been added.
        if( absPos != 1898 )
        {
            // Both messages are identical to the VC loader's.
            System.out.println( "**** Errore nella definizione del Record V Enti Pubblici ****" );
        }
        if( lstFieldsRecVD.size() != max )
        {
            System.out.println( "**** Errore nella definizione del Record V Enti Pubblici - Chiave duplicata ****" );
        }

    }






    /**
     * Builds the Z layout. With six rows it is the shortest, and most of its width is the
     * 1864-character FILLER2.
     */
    private static synchronized void loadRecZ()
    {
        if( strRecZ != null ) return;

        strRecZ = new Hashtable<String, StrField>();
        lstFieldsRecZ = new Vector<StrField>();
        StrField strField = null;

        // Offsets: TP_REC 0, FILLER1 1, N_REC_V 15, N_REC_M 24, FILLER2 33, FINE 1897;
        // 1+14+9+9+1864+1 = 1898. The two counters are NU with range obblig, which is not a quoted
        // literal, so getDefault fills them with zeros.
        String[][] strZ = {
             { "TP_REC"                   , "0001" , "AN" , "'Z'"        , "E" , sezRecZ         , "Tipo record"                                                                      , "000", "000", "00", ""}
            ,{ "FILLER1"                  , "0014" , "AN" , "spaces"     , "W" , sezRecZ         , "Filler"                                                                           , "000", "000", "00", ""}
            ,{ "N_REC_V"                  , "0009" , "NU" , "obblig"     , "E" , sezRecZ         , "Numero Record V contenuti nel File"                                               , "000", "000", "00", ""}
            ,{ "N_REC_M"                  , "0009" , "NU" , "obblig"     , "E" , sezRecZ         , "Numero Record M contenuti nel File"                                               , "000", "000", "00", ""}
            ,{ "FILLER2"                  , "1864" , "AN" , "spaces"     , "W" , sezRecZ         , "Filler"                                                                           , "000", "000", "00", ""}
            ,{ "FINE"                     , "0001" , "AN" , "'A'"        , "E" , sezRecZ         , "Chiusura del Record"                                                              , "000", "000", "00", ""}
        };
        int absPos  = 0;
        int lun     = 0;

        int max = strZ.length;
        for( int r=0; r < max; r++ )
        {
            lun = Integer.parseInt( strZ[r][1] );
            strField = new StrField(
                strZ[r][0]
                ,absPos
                ,lun
                ,strZ[r][2]
                ,strZ[r][3]
                ,strZ[r][4].charAt(0)
                ,strZ[r][5]
                ,strZ[r][6]
                ,Integer.parseInt(strZ[r][7])
                ,Integer.parseInt(strZ[r][8])
                ,Integer.parseInt(strZ[r][9])
                ,strZ[r][10]
            );
            // Six distinct names, so the table and the list each hold six entries.
            strRecZ.put( strZ[r][0], strField );
            lstFieldsRecZ.addElement( strField );
            absPos += lun ;
        }
        strZ = null;

        // A mismatch is printed only, as in the other loaders.
        if( absPos != 1898 )
        {
            System.out.println( "**** Errore nella definizione del Record Z ****" );
        }
        if( lstFieldsRecZ.size() != max )
        {
            System.out.println( "**** Errore nella definizione del Record Z - Chiave duplicata ****" );
        }

    }


    /**
     * Ritorna la struttura del dato
     * @param TipoRecord String, tipo record
     * @param NomeCampo  String, nome campo
     * @return StrField istanza dell'oggetto
     * @throws CtrlSysException se il tipo record o il campo sono sconosciuti
     */
    public static StrField getStrField(
        String TipoRecord
        , String NomeCampo
    )
        throws CtrlSysException
    {
        // Resolves a record code and a field name to the shared StrField, loading that layout
        // through its getter on first use. A, M and Z are matched on the first character only, so
        // "A", "AX" and "Axyz" all reach record A, while V needs the exact code "VC" or "VD"; "V"
        // alone throws the unknown-type exception. A null code throws NullPointerException at
        // charAt, an empty one StringIndexOutOfBoundsException.
        StrField field = null;
        if( TipoRecord.charAt(0) == 'A' )
        {
            // Hashtable.get throws NullPointerException for a null key, so a null NomeCampo never
            // reaches the not-found branch.
            field = getStrRecA().get( NomeCampo );
        }
        else if( TipoRecord.charAt(0) == 'M' )
        {
            field = getStrRecM().get( NomeCampo );
        }
        else if( TipoRecord.equals( "VC" ) )
        {
            // Exact match, so "vc" or "VC " with a trailing space are unknown types.
            field = getStrRecVC().get( NomeCampo );
        }
        else if( TipoRecord.equals( "VD" ) )
        {
            field = getStrRecVD().get( NomeCampo );
        }
        else if( TipoRecord.charAt(0) == 'Z' )
        {
            field = getStrRecZ().get( NomeCampo );
        }
        else
        {
            // Unknown record codes are reported as a checked CtrlSysException. getDescField and
            // getDescSezione catch it and return their fallbacks.
            throw new CtrlSysException(
                new StringBuilder("F24EPStruttura.getStrField(): Tipo Record '").append( TipoRecord  ).append("' sconosciuto."            ).toString()
            );
        }

        // error
        if( field == null )
        {
            // A known layout with an unknown name, e.g. ("Z", "N_REC_X"), ends here, so the method
            // returns a non-null field or throws.
            throw new CtrlSysException(
                new StringBuilder("F24EPStruttura.getStrField(): Nome Campo '").append( NomeCampo ).append( "' del record di tipo '" ).append( TipoRecord ).append( "', sconosciuto." ).toString()
            );
        }

        return field;
    }

    /**
     * Ritorna la descrizione del campo fra apici semplici
     * @param TipoRecord String, tipo record
     * @param NomeCampo String, nome campo
     * @return String descrizione
     */
    public static String getDescField( String TipoRecord, String NomeCampo )
    {
        // Returns the field's description in upper case, wrapped in single quotes:
        // getDescField("Z", "N_REC_V") gives "'NUMERO RECORD V CONTENUTI NEL FILE'". When
        // getStrField throws CtrlSysException, the name itself is quoted instead, so ("Z", "NOPE")
        // gives "'NOPE'". Unchecked exceptions, such as the NullPointerException from a null code,
        // are not caught.
        StrField field = null;
        try
        {
            field = getStrField( TipoRecord, NomeCampo );
            if( field != null )
            {
                // toUpperCase without a locale argument follows the JVM default locale. For record
                // A, descriptions changed by reset('A') show here once reset has run.
                return new StringBuilder("'").append( field.getDescrizione().toUpperCase() ).append("'").toString();
            }
        }
        catch( CtrlSysException e )
        {
        }
        // Fallback reached when the lookup throws CtrlSysException: the caller still gets a quoted
        // label, built from the name it passed in.
        return new StringBuilder("'").append( NomeCampo ).append("'").toString();
    }

    /**
     * Ritorna la descrizione della sezione fra apici semplici
     * @param TipoRecord String, tipo record
     * @param NomeCampo  String, nome campo
     * @return String descrizione
     */
    public static String getDescSezione( String TipoRecord, String NomeCampo )
    {
        // Looks up the field, maps its section code through the one-argument getDescSezione and
        // wraps the result in single quotes. For example ("M", "CONTO_ABI") has section M3 and
        // gives "'SEZIONE - INFORMAZIONI CONTO DI ADDEBITO'". An unknown record code or name
        // returns an empty string without quotes.
        StrField field = null;
        try
        {
            field = getStrField( TipoRecord, NomeCampo );
            if( field == null ) return "";
            // A section code the one-argument method does not recognise still comes back quoted,
            // as "''" when that method returns an empty description.
            return new StringBuilder("'").append( getDescSezione( field.getSezione() ) ).append("'").toString();
        }
        catch( CtrlSysException e )
        {
        }
        return "";
    }

    /**
     * @return String, il record con i defaults in base alla definizione
     */
    public static String getDefaultRecA()
    {
        // Starts from 1898 spaces and overwrites each field's span with getDefault for that field.
        // Hashtable enumeration order is unspecified, but the loader's spans never overlap and
        // each default is exactly the field's length, so the order does not change the result and
        // the string stays 1898 long. Example: COD_FORN at 15 gets "F24EP", and FORN_CF, NU with
        // obblig, gets eleven zeros at 22.
        String fieldRecA = getSpazi( 1898 );
        // The first getStrRecA call here loads record A if needed, so this method works before any
        // other getter has run.
        for( Enumeration<String> e = F24EPStruttura.getStrRecA().keys(); e.hasMoreElements(); )
        {
            String k = e.nextElement();
            StrField strField = F24EPStruttura.getStrRecA().get( k );

            // Splice: the prefix up to the field start, then the default, then everything from
            // start plus length onward. For FINE at 1897, length 1, the tail substring starts at
            // 1898 and is empty, so the last character becomes "A".
            fieldRecA = new StringBuilder( fieldRecA.substring( 0, strField.getInizio() ) ).append( F24EPStruttura.getDefault( strField ) ).append( fieldRecA.substring( strField.getInizio() + strField.getLunghezza() ) ).toString();
        }
        return fieldRecA;
    }

    /**
     * @return String, il record con i defaults in base alla definizione
     */
    public static String getDefaultRecM()
    {
        // Same splice over the M layout: TP_REC becomes "M", DIVISA "E", DESC_VALUTA "EURO" and
        // CONTO_TIPO_INT "14". NU fields such as PROG_MOD, CONTR_CF and CONTO_CF_INT are
        // zero-filled to their lengths of 8 and 11.
        String fieldRecM = getSpazi( 1898 );
        for( Enumeration<String> e = F24EPStruttura.getStrRecM().keys(); e.hasMoreElements(); )
        {
            String k = e.nextElement();
            StrField strField = F24EPStruttura.getStrRecM().get( k );

            // DISPLAY_SALDO_TOT and DT_VERSAMENTO are AN, so despite their obblig range they stay
            // blank in the default M record.
            fieldRecM = new StringBuilder( fieldRecM.substring( 0, strField.getInizio() ) ).append( F24EPStruttura.getDefault( strField ) ).append( fieldRecM.substring( strField.getInizio() + strField.getLunghezza() ) ).toString();
        }
        return fieldRecM;
    }
    
    /**
     * @return String, il record con i defaults in base alla definizione
     */
    public static String getDefaultRecVC()
    {
        // VC defaults: TIPO_MOD at 89 becomes "C" and E_SG_SA "P"; every C7 amount, the NU totals
        // and COD_ATTO become zeros. Only one FILLER1 is in the table, but the span of the other
        // one at 12 keeps its initial spaces, which is its default anyway.
        String fieldRecV = getSpazi( 1898 );
        for( Enumeration<String> e = F24EPStruttura.getStrRecVC().keys(); e.hasMoreElements(); )
        {
            String k = e.nextElement();
            StrField strField = F24EPStruttura.getStrRecVC().get( k );

            // FILLER4 is NU with range zeroes, which is not a quoted literal, so it is zero-filled
            // by the NU rule rather than from the range text.
            fieldRecV = new StringBuilder( fieldRecV.substring( 0, strField.getInizio() ) ).append( F24EPStruttura.getDefault( strField ) ).append( fieldRecV.substring( strField.getInizio() + strField.getLunghezza() ) ).toString();
        }
        return fieldRecV;
    }

    /**
     * @return String, il record con i defaults in base alla definizione
     */
    public static String getDefaultRecVD()
    {
        // VD defaults differ from VC at TIPO_MOD, which becomes "D", and in the C8 and E_TO_CRE
        // spans, which are NU and therefore zero-filled.
        String fieldRecV = getSpazi( 1898 );
        for( Enumeration<String> e = F24EPStruttura.getStrRecVD().keys(); e.hasMoreElements(); )
        {
            String k = e.nextElement();
            StrField strField = F24EPStruttura.getStrRecVD().get( k );

            // SALDO is NU with an empty range; an empty string is not a quoted literal, so it
            // still gets fifteen zeros.
            fieldRecV = new StringBuilder( fieldRecV.substring( 0, strField.getInizio() ) ).append( F24EPStruttura.getDefault( strField ) ).append( fieldRecV.substring( strField.getInizio() + strField.getLunghezza() ) ).toString();
        }
        return fieldRecV;
    }

    /**
     * @return String, il record con i defaults in base alla definizione
     */
    public static String getDefaultRecZ()
    {
        // Z defaults: "Z" at 0, nine zeros at 15 and again at 24, "A" at 1897, and spaces
        // everywhere else.
        String fieldRecZ = getSpazi( 1898 );
        for( Enumeration<String> e = F24EPStruttura.getStrRecZ().keys(); e.hasMoreElements(); )
        {
            String k = e.nextElement();
            StrField strField = F24EPStruttura.getStrRecZ().get( k );

            fieldRecZ = new StringBuilder( fieldRecZ.substring( 0, strField.getInizio() ) ).append( F24EPStruttura.getDefault( strField ) ).append( fieldRecZ.substring( strField.getInizio() + strField.getLunghezza() ) ).toString();
        }
        return fieldRecZ;
    }

    /**
     * @param field StrField iesimo campo da caricare
     * @return String, il field con defaults in base al tipo
     */
    public static String getDefault( StrField field )
    {
        // A range counts as a literal default only when it starts and ends with a single quote and
        // is exactly two characters longer than the field: "'001'" for the three-character
        // PROG_INVIO_TELEM gives "001". FLAG_ORIGINE's "' ','A'" is seven characters for a
        // one-character field, so it fails the test and falls through to the type rule. The length
        // test comes first, so an empty range never reaches charAt.
        if( field.getRange().length() == field.getLunghezza() + 2
         && field.getRange().charAt( 0 ) == '\''
         && field.getRange().charAt( field.getRange().length() - 1 ) == '\''
          )
        {
            return field.getRange().substring( 1, field.getRange().length() - 1 );
        }

        // NU fields get zeros of their length; every other type, AN included, gets spaces. A null
        // type or range would throw NullPointerException in these tests.
        if( field.getTipologia().equals( "NU" ) )
        {
            return getZeri( field.getLunghezza() );
        }

        // Default for AN fields whose range is not a matching quoted literal, e.g. "spaces",
        // "obblig" or "".
        return getSpazi( field.getLunghezza() );
    }

    /**
     * Genera la stringa completamente di spazi per la lunghezza indicata
     * @param lunghezza int
     * @return String, stringa di spazi
     */
    public static String getSpazi( int lunghezza )
    {
        // Grows a string by repeated appends of a fixed block of spaces until it is at least the
        // requested length, then cuts it to that length. Zero gives the empty string; a negative
        // length makes substring throw StringIndexOutOfBoundsException.
        String filler = "                                                  ";
        String appo = filler;
        while( appo.length() < lunghezza )
        {
            appo = new StringBuilder(appo).append(filler).toString();
        }
        // The cut returns exactly lunghezza characters, which the getDefaultRec splices rely on to
        // keep each record at 1898.
        return appo.substring( 0, lunghezza );
    }

    /**
     * Genera la stringa completamente di zeri per la lunghezza indicata
     * @param lunghezza int
     * @return String, stringa di zeri
     */
    public static String getZeri( int lunghezza )
    {
        // Same grow-then-cut method as getSpazi, with a block of zeros; getDefault uses it for NU
        // fields, e.g. lunghezza 9 gives "000000000" for the Z counters.
        String zeri = "00000000000000000000";
        String appo = zeri;
        while( appo.length() < lunghezza )
        {
            appo = new StringBuilder(appo).append(zeri).toString();
        }
        // Returns exactly lunghezza characters; zero gives an empty string and a negative value
        // throws StringIndexOutOfBoundsException.
        return appo.substring( 0, lunghezza );
    }

    /**
     * Sostituisce il nome del campo
     * @param table Hashtable con gli oggetti StrField 
     * @param oldFieldName String, vecchio nome
     * @param newFieldName String, nuovo nome
     * @return StrField oggetto sostituito
     * @throws CtrlSysException
     */
    public static StrField replaceField(
         Hashtable<String, StrField> table 
        ,String oldFieldName
        ,String newFieldName
    )
    throws CtrlSysException
    {
        // Renames a field in one layout while keeping its position: a new StrField copies every
        // attribute of the old one and takes over its Hashtable key and its Vector slot. The table
        // must be the very object a getStrRec getter returned, since it is matched by reference.
        // Every check that throws runs before the first change, so a rejected call leaves both
        // containers as they were.
        Vector<StrField> fields = null;
        // Reference comparisons: a table taken before reset cleared record A matches none of the
        // current fields and ends at the unmanaged-type exception.
        if( table == F24EPStruttura.strRecA ) fields = F24EPStruttura.lstFieldsRecA;
        if( table == F24EPStruttura.strRecM ) fields = F24EPStruttura.lstFieldsRecM;
        if( table == F24EPStruttura.strRecVC ) fields = F24EPStruttura.lstFieldsRecVC;
        if( table == F24EPStruttura.strRecVD ) fields = F24EPStruttura.lstFieldsRecVD;
        if( table == F24EPStruttura.strRecZ ) fields = F24EPStruttura.lstFieldsRecZ;
        // Reached when the table is not one of the five current layouts.
        if( fields == null ) throw new CtrlSysException( "replaceField(): Tipo Struttura non gestita." );
        // The new name must be free, so renaming a field to its own name is rejected here, before
        // the old name is even looked up.
        if( table.get( newFieldName  ) != null ) throw new CtrlSysException( new StringBuilder("replaceField(): Il campo '").append( newFieldName  ).append("' esiste già.").toString() );
        // The old field is taken from the table, so for VC and VD a rename of FILLER1 acts on the
        // table's entry, the later FILLER1 row.
        StrField oldField = table.get( oldFieldName );
        if( oldField == null ) throw new CtrlSysException( new StringBuilder("replaceField(): Campo '").append( oldFieldName ).append("' non trovato nell'oggetto Hashtable.").toString() );
        // The slot found here is where the new field goes, so the field keeps its place in the
        // list and, with it, its place in offset order.
        int idx = fields.indexOf( oldField );
        if( idx == -1 ) throw new CtrlSysException( new StringBuilder("replaceField(): Campo '").append( oldFieldName ).append("' non trovato nell'oggetto Vector.").toString() );
        // The old StrField object itself is left unchanged, so a caller still holding it keeps
        // seeing the old name.
        table.remove( oldFieldName );
        // Every attribute is copied, start and length included, so offsets and the 1898 total stay
        // as they were. Any description or range set earlier, for example by reset('A'), carries
        // over to the renamed field.
        StrField newField = new StrField(
              newFieldName
            , oldField.getInizio()
            , oldField.getLunghezza()
            , oldField.getTipologia()
            , oldField.getRange()
            , oldField.getTipoErroreFormale()
            , oldField.getSezione()
            , oldField.getDescrizione()
            , oldField.getPrintY()
            , oldField.getPrintX()
            , oldField.getPrintFontSize()
            , oldField.getPrintFormat()
        );
        // Keyed by the new field's code, built here from newFieldName.
        table.put( newField.getCodice(), newField );
        // setElementAt replaces rather than inserts, so the list keeps its size and every other
        // field keeps its index.
        fields.setElementAt( newField, idx );
        return newField;
    }

    /**
     * Con flagOrigine 'A' imposta le descrizioni dei seguenti campi del record A
     * (per VER_PACCH_COMPILAZ e DT_PACCH_COMPILAZ azzera anche range e tipo errore formale):
     *  - VER_PACCH_COMPILAZ    : Versione Pacchetto di Compilazione A.E.
     *  - DT_PACCH_COMPILAZ     : Data del pacchetto di compilazione A.E.
     *  - FLAG_SALDO_ZERO       : Flag saldo zero
     *  - VER_MOD_CONTROLLI     : Versione Modulo di Controllo A.E.
     *  - DT_MOD_CONTROLLI      : Data Modulo di Controllo A.E.
     *  - FLAG_CONTROLLATO      : File Controllato
     *  - HASH_CODE_CONTR       : Firma del pacchetto di controllo
     *  - PINCODE               : Pincode
     *  - HASH_CODE_AUTENTICA   : Firma di autenticazione del messagio
     *  - COD_APPLICAZIONE      : Identificativo applicazione di firma
     *  - FLAG_TRASM_ENTRATEL   : File trasmissibile solo via ENTRATEL
     *  - FLAG_COMP_CONTR       : Flag di Compilazione/Controllo
     * Con altri valori azzera la struttura del record A, che viene ricaricata al successivo accesso.
     * @param flagOrigine AN Tipo di riferimento dei dati
     * @throws CtrlSysException
     */
    public static synchronized void reset( char flagOrigine )
        throws CtrlSysException
    {
        // With 'A', rewrites the descriptions of twelve record A fields in place on the shared
        // StrField objects, and for the two compilation-package fields also clears the range and
        // sets the formal-error type to a space. With any other value, drops both record A
        // containers, so the next getter rebuilds them from the row table and undoes earlier 'A'
        // changes and renames. Records M, V and Z are never touched.
        StrField field=null;
        if( flagOrigine == 'A' )
        {
            // A CtrlSysException from the guard lookup is swallowed, for instance when
            // VER_PACCH_COMPILAZ has been renamed with replaceField. The next lookup below then
            // throws the same kind of exception out of reset before any field has been changed.
            try
            {
                // This guard makes the 'A' branch run once per load: a fresh load gives
                // VER_PACCH_COMPILAZ the type 'W', the steps below set it to a space, and a second
                // reset('A') then returns here. After a reset with another value reloads the rows,
                // the type is 'W' again and the branch runs again.
                if( F24EPStruttura.getStrField( "A", "VER_PACCH_COMPILAZ" ).getTipoErroreFormale() == ' ' )
                {
                    // già forzato tipoErroreFormale = ' '
                    return;
                }
            }
            catch( CtrlSysException e )
            {
            }

            // The nested getStrField calls re-enter the class lock this synchronized method
            // already holds, which Java monitors allow. Clearing the range does not change the
            // default record: both fields are AN, so getDefault gives spaces for "" just as it did
            // for "spaces".
            field = F24EPStruttura.getStrField( "A",  "VER_PACCH_COMPILAZ");
            field.setDescrizione("Versione Pacchetto di Compilazione A.E.");
            field.setRange("");
            field.setTipoErroreFormale(' ');

            field = F24EPStruttura.getStrField( "A",  "DT_PACCH_COMPILAZ");
            field.setDescrizione("Data del pacchetto di compilazione A.E.");
            field.setRange("");
            field.setTipoErroreFormale(' ');

            // From here on only descriptions change; range and error type stay as loaded, so
            // FLAG_TRASM_ENTRATEL, for example, keeps its "'0'" literal default.
            field = F24EPStruttura.getStrField( "A",  "FLAG_SALDO_ZERO");
            field.setDescrizione("Flag saldo zero");

            field = F24EPStruttura.getStrField( "A",  "VER_MOD_CONTROLLI");
            field.setDescrizione("Versione Modulo di Controllo A.E.");

            field = F24EPStruttura.getStrField( "A",  "DT_MOD_CONTROLLI");
            field.setDescrizione("Data Modulo di Controllo A.E.");

            field = F24EPStruttura.getStrField( "A",  "FLAG_CONTROLLATO");
            field.setDescrizione("File Controllato");

            field = F24EPStruttura.getStrField( "A",  "HASH_CODE_CONTR");
            field.setDescrizione("Firma del pacchetto di controllo");

            field = F24EPStruttura.getStrField( "A",  "PINCODE");
            field.setDescrizione("Pincode");

            field = F24EPStruttura.getStrField( "A",  "HASH_CODE_AUTENTICA");
            field.setDescrizione("Firma di autenticazione del messagio");

            field = F24EPStruttura.getStrField( "A",  "COD_APPLICAZIONE");
            field.setDescrizione("Identificativo applicazione di firma");

            field = F24EPStruttura.getStrField( "A",  "FLAG_TRASM_ENTRATEL");
            field.setDescrizione("File trasmissibile solo via ENTRATEL");

            field = F24EPStruttura.getStrField( "A",  "FLAG_COMP_CONTR");
            field.setDescrizione("Flag di Compilazione/Controllo");
        }
        else
        {
            // Both references are nulled under the class lock that every getter also takes, so a
            // getter sees either the old pair or two nulls, and in the latter case it calls
            // loadRecA.
            F24EPStruttura.lstFieldsRecA = null;
            F24EPStruttura.strRecA = null;
        }

    }

}
