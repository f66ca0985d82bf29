package zallavo.BQJEP100.utility;
import zallavo.BQJEP100.config.ListaCoobbligatoEP;
import zallavo.BQJEP100.strutture.BreakPagamException;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.F24EPStruttura;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.StrCodice;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrField;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

import sogei.BQJAA000.utility.CTRL_IBAN;
import sogei.BQJAA000.utility.Stringhe;

/**
 * <p>Title: F24EPValidate</p>
 * <p>Description: Valida il flusso F24 Enti Pubblici, ovvero:
 * <ul>
 *    <li>Effettua i controlli di tipo formale dei campi dei record.</li>
 *    <li>Effettua dei controlli di tipo relazionale, ovvero valutazioni
 *    inter-campo (es. verifica del codice identificativo, la validazione
 *    delle coordinate IBAN, ecc.).</li>
 * </ul></p>
 * <p>Le anomalie riscontrate sono raccolte in un Vector di strutture
 * StrErroreF24.</p>
 */
public class F24EPValidate
{
    /**
     * The parsed file that every content lookup reads from.
     */
    private FileF24EP F24 = null;
    private String fieldRiepilogo = null;


    /**
     * <p>Genera informazioni relative all'F24 validato.</p>
     * <p>Riepilogo dei controlli e delle anomalie riscontrate</p>
     * @param errors Vector contenente le informazioni sulle anomalie riscontrate
     * (strutture di tipo StrErroreF24)
     * @return String contenente le informazioni di riepilogo dei controlli e dei
     * dati utilizzati
     * @throws CtrlSysException
     */
    public String getRiepilogo(Vector<StrErroreF24> errors) throws CtrlSysException
    {
        // Rebuilt from scratch on every call. A null list gives an empty summary, not a success
        // message.
        fieldRiepilogo = "";

        if(errors == null)
        {
            return fieldRiepilogo;
        }

        int numPagam = F24.getNumeroPagamenti();

        int nWARNING = 0;
        int nERROR   = 0;
        int nSYSTEM  = 0;

        int nErrors = errors.size();
        StrErroreF24 errore = null;

        // Only types W, E and S are counted; any other type is ignored.
        for(int prErr = 0; prErr < nErrors; prErr++)
        {
            errore = errors.elementAt(prErr);
            if(errore.getTipo() == 'W')
                nWARNING++;
            else if(errore.getTipo() == 'E')
                nERROR++;
            else if(errore.getTipo() == 'S')
                nSYSTEM++;
        } // fine for

        if(nWARNING > 0)
            fieldRiepilogo += "- Segnalazioni di Tipo ATTENZIONE.........: "  + nWARNING + "\r\n";
        if(nERROR > 0)
            fieldRiepilogo += "- Segnalazioni di Tipo ERRORE GRAVE.......: "  + nERROR   + "\r\n";
        if(nSYSTEM > 0)
            fieldRiepilogo += "- Segnalazioni di Tipo ERRORE DI SISTEMA..: " + nSYSTEM  + "\r\n";

        // Any blocking or system error replaces the payment details with the failure text.
        // Warnings alone still allow the success text.
        if((nERROR + nSYSTEM) > 0)
        {
            fieldRiepilogo += "Il flusso di 'F24 Enti Pubblici' selezionato contiene delle\r\n";
            fieldRiepilogo += "anomalie che non ne consentono la validazione.\r\n";
            fieldRiepilogo += "Per ulteriori informazioni visualizzare i dettagli.\r\n";
        }
        else
        {
            String dtvers = "";
            String divisa = "";
            String importo = "";
            String intestatario = "";

            // Payments are numbered from 1. With at most one payment, only payment 1 is described.
            if(numPagam > 1)
            {
                fieldRiepilogo += "Il flusso di 'F24 Enti Pubblici' contenente i seguenti pagamenti:\r\n";
                for(int prPag = 1; prPag <= numPagam; prPag++)
                {
                    dtvers = getContenutoCampo(prPag, 0, "M", "DT_VERSAMENTO").trim();
                    divisa = getContenutoCampo(prPag, 0, "M", "DESC_VALUTA").trim();
                    importo = getContenutoCampo(prPag, 0, "M", "DISPLAY_SALDO_TOT").trim();
                    intestatario = getContenutoCampo(prPag, 0, "M", "CONTR_DENOM").trim();
                    // A blank company name falls back to surname, a space and first name.
                    if(intestatario.length() == 0)
                    {
                        intestatario += getContenutoCampo(prPag, 0, "M", "CONTR_COGN").trim();
                        intestatario += " ";
                        intestatario += getContenutoCampo(prPag, 0, "M", "CONTR_NOME").trim();
                    }
                    fieldRiepilogo += "- pagamento del " + dtvers
                                        + " di " + divisa + " " + importo + "\r\n";
                    fieldRiepilogo += "  a nome di '" + intestatario + "';\r\n";
                } // fine for
                fieldRiepilogo += "risulta formalmente corretto.\r\n";
            }
            else
            {
                dtvers = getContenutoCampo(1, 0, "M", "DT_VERSAMENTO").trim();
                divisa = getContenutoCampo(1, 0, "M", "DESC_VALUTA").trim();
                importo = getContenutoCampo(1, 0, "M", "DISPLAY_SALDO_TOT").trim();
                intestatario = getContenutoCampo(1, 0, "M", "CONTR_DENOM").trim();
                if(intestatario.length() == 0)
                {
                    intestatario += getContenutoCampo(1, 0, "M", "CONTR_COGN").trim();
                    intestatario += " ";
                    intestatario += getContenutoCampo(1, 0, "M", "CONTR_NOME").trim();
                }
                fieldRiepilogo += "Il pagamento con 'F24 Enti Pubblici' del " + dtvers
                                  + " di " + divisa + " " + importo + "\r\n";
                fieldRiepilogo += "a nome di '" + intestatario + "' risulta formalmente corretto.\r\n";
            }

            if(nWARNING > 0)
            {
                fieldRiepilogo += "\r\n";
                fieldRiepilogo += "ATTENZIONE! Sono state riscontrate alcune situazioni potenzialmente errate.\r\n";
                fieldRiepilogo += "            Per ulteriori informazioni visualizzare i dettagli.\r\n";
            }
        }
        // A blank line always ends the summary.
        fieldRiepilogo += " " + "\r\n";
        return fieldRiepilogo;
    }

    /**
     * <p>Restituisce vero se il campo e' settato al valore di default</p>
     * @param TipoRecord tipologia del record
     * @param NomeCampo nome del campo
     * @param valore Contenuto del campo.
     * @return boolean valore Vero se il contenuto del campo e' il valore di default
     * @throws CtrlSysException
     */
    public static boolean isDefault(String TipoRecord, String NomeCampo, String valore) throws CtrlSysException
    {
        StrField field = F24EPStruttura.getStrField(TipoRecord, NomeCampo);
        // A value whose length differs from the declared field length is never the default, even
        // if blank. A null valore throws NullPointerException.
        if(valore.length() != field.getLunghezza())
            return false;

        if(field.getTipologia().equals("NU"))
        {
            // A numeric field is default when it is all zeros: "00000" becomes empty after
            // removing leading zeros.
            if(Stringhe.removeHeadingZeroes(valore).length() == 0)
                return true;
            else
                return false;
        }
        else if(field.getTipologia().equals("AN"))
        {
            // An alphanumeric field is default when it is all blanks. Any other field type is a
            // system error.
            if(valore.trim().length() == 0)
                return true;
            else
                return false;
        }
        else
            throw new CtrlSysException("F24EPValidate.isDefault(): Tipologia campo '" + field.getTipologia() + "' sconosciuta.");
    } // fine isDefault()

    // Controllo formale sui campi del record A
    private boolean isRecA_FormaliOK(Vector<StrErroreF24> errors)
                                                 throws CtrlSysException
    {
        boolean isOK = true;

        Vector<StrField> lstFields = F24EPStruttura.getLstFieldsRecA();
        int nFields = lstFields.size();

        // Every field is checked even after a failure, so all anomalies are collected in one pass.
        for(int i = 0; i < nFields; i++)
        {
            StrField field = lstFields.elementAt(i);
            String valore = getContenutoCampo(F24.getRecA(), field);

            try {
                    checkFormato("A", field, valore);
                }
                catch(CtrlFieldException e)
                {
                    StrErroreF24 errore = e.getErrore();
                    addError(errore, errors);

                    // errori gravi o di sistema rendono il record non valido
                    if((errore.getTipo() == 'E') || (errore.getTipo() == 'S'))
                      isOK = false;
                }
        } // fine for

        return isOK;
    } // fine isRecA_FormaliOK()

    // Controllo relazionale sui campi del record A
    private void isRecA_RelazioneOK(Vector<StrErroreF24> errors)
                                                 throws CtrlSysException
    {
        StrErroreF24 errore = null;
        String valore = null;

        String CfForn = getCampoObbligatorio(0, 0, "A", "FORN_CF", errors);
        // The supplier code must pass the partita IVA check. Trimming lets padded values through.
        if(!Stringhe.checkPartIVA(CfForn.trim()))
        {
            errore = new StrErroreF24('E', 2, "A", "FORN_CF", CfForn.trim());
            errore.addSuggerimenti("indicare un Codice Fiscale di PNF formalente corretto");
            addError(errore, errors);
        }

        valore = getContenutoCampo(0, 0, "A", "NUM_INVII_TELEM");
        // The count is optional. When present, it must equal the number of M records in the file.
        if(valore.trim().length() > 0)
        {
            if(Integer.parseInt(valore) != F24.getNumeroPagamenti())
            {
                errore = new StrErroreF24('E', 5, "A", "NUM_INVII_TELEM", valore);
                errore.addSuggerimenti("indicare il numero dei Pagamenti (Record M) presenti nel flusso, valore atteso "
                                      + F24.getNumeroPagamenti());
                addError(errore, errors);
            }
        }
    } // fine isRecA_RelazioneOK()


    // PAGAMENTI SEZIONE M

    // Controllo formale sui campi del Pagamento
    private boolean isRecM_FormaliOK(int progPagam, Vector<StrErroreF24> errors)
                                                 throws CtrlSysException
    {
        boolean isOK = true;

        Vector<StrField> lstFields = F24EPStruttura.getLstFieldsRecM();
        int nFields = lstFields.size();

        for(int i = 0; i < nFields; i++)
        {
            StrField field = lstFields.elementAt(i);
            String valore = getContenutoCampo(F24.getPagamento(progPagam).getRecM(), field);

            try {
                    checkFormato("M", field, valore);
                }
                catch(CtrlFieldException e)
                {
                    StrErroreF24 errore = e.getErrore();
                    // Errors from the field check carry no payment number, so it is set here.
                    errore.setProgPagam(progPagam);
                    addError(errore, errors);

                    // errori gravi o di sistema rendono il record non valido
                    if((errore.getTipo() == 'E') || (errore.getTipo() == 'S'))
                        isOK = false;
                }
        } // fine for

        return isOK;
    } // fine isRecM_FormaliOK()


    // Controllo relazionale del Pagamento.
    // Puo' andare in BreakPagamException se il progressivo non e' in sequenza.
    private void isRecM_RelazioneOK(int nP, Vector<StrErroreF24> errors) throws CtrlSysException,
                                                                                BreakPagamException
    {
        StrErroreF24 errore = null;

        String progMod = getContenutoCampo(nP, 0, "M", "PROG_MOD");
        String cfContr = getContenutoCampo(nP, 0, "M", "CONTR_CF");
        String codIdent = getContenutoCampo(nP, 0, "M", "COD_IDENTIFICATIVO");
        String cfCoobbligato = getContenutoCampo(nP, 0, "M", "CF_COOBBLIGATO");
        // PROG_MOD must equal the 1-based position of the payment in the file: the third M record
        // must carry 3.
        if(Integer.parseInt(progMod) != nP)
        {
            errore = new StrErroreF24('E', 5, "M", "PROG_MOD", progMod);
            errore.setProgPagam(nP);
            errore.addSuggerimenti("indicare il Progressivo di Pagamento nella sequenza corretta");
            addError(errore, errors);

            // The error is added before throwing, so it stays in the list. BreakPagamException
            // skips every later check of this payment, since the other fields cannot be tied to
            // payment nP.
            throw new BreakPagamException(nP);
        }

        if(!Stringhe.checkPartIVA(cfContr))
        {
            errore = new StrErroreF24('E', 2, "M", "CONTR_CF", cfContr);
            errore.setProgPagam(nP);
            errore.addSuggerimenti("indicare un Codice Fiscale di PNF formalmente corretto");
            addError(errore, errors);
        }

        if(codIdent.trim().equals(""))
        {
            // Il CF del coobbligato deve essere assente
            if(!verificaNonValorizzato("M", "CF_COOBBLIGATO", cfCoobbligato.trim(), errors))
                addSuggerimentiOnLastError("in assenza di Codice Identificativo", errors);
        }
        else
        {
            // recupera l'oggetto del codice identificativo
            StrCodice strTrib = null;
            try {
                    // A code missing from the table is a record error, but a table that cannot be
                    // read is a system error that stops validation.
                    strTrib = ListaCoobbligatoEP.getCodice(codIdent.trim());
                    if(strTrib == null)
                    {
                        errore = new StrErroreF24('E', 5, "M", "COD_IDENTIFICATIVO",  codIdent.trim());
                        errore.setProgPagam(nP);
                        errore.addSuggerimenti("indicare un codice identificativo valido (v. Tabella Lista Coobbligato Enti Pubblici)");
                        addError(errore, errors);
                    }
                }
                catch(IOException e)
                {
                    throw new CtrlSysException("Tabella LISTA COOBBLIGATO non valida o inesistente, ripetere l'installazione del software.");
                }

            // Il CF del coobbligato deve avere una sintassi corretta
            if(!(Stringhe.checkPartIVA(cfCoobbligato.trim()) || Stringhe.checkCodFisc(cfCoobbligato.trim())))
            { // autorizzato anche il Cod. Fisc.
                errore = new StrErroreF24('E', 2, "M", "CF_COOBBLIGATO", cfCoobbligato.trim());
                errore.setProgPagam(nP);
                errore.addSuggerimenti("indicare un Codice Fiscale del Coobbligato formalmente corretto");
                addError(errore, errors);
            }
        }

        // verificare che il CF sul conto coincide con quello del contribuente
        String cfIntest = getContenutoCampo(nP, 0, "M", "CONTO_CF_INT");
        // The comparison is exact and untrimmed, so padding that differs between the two fields
        // counts as a mismatch.
        if(!cfIntest.equals(cfContr))
        {
            errore = new StrErroreF24('E', 5, "M", "CONTO_CF_INT", cfIntest);
            errore.setProgPagam(nP);
            errore.addSuggerimenti("indicare il C.F. del contribuente con cui affettuare la richiesta di addebito sul propro C/C, valore atteso '"
                                   + cfContr + "'");
            addError(errore, errors);
        }

        //verificare solo se l'importo supera lo 0 euro
        String saldo = getContenutoCampo(nP, 0, "M", "DISPLAY_SALDO_TOT");
        // Formatting is stripped before parsing, so a displayed amount with separators becomes a
        // plain long.
        long lSaldo = Long.parseLong(Stringhe.rimuoviFormato(saldo));
        // Bank coordinates are checked only for a positive total. A zero or negative balance skips
        // every account check.
        if(lSaldo > 0)
        {
            String paese    = getContenutoCampo(nP, 0, "M", "CONTO_PAESE");
            String cc       = getContenutoCampo(nP, 0, "M", "CONTO_CC");
            String cin      = getContenutoCampo(nP, 0, "M", "CONTO_CIN");
            String abi      = getContenutoCampo(nP, 0, "M", "CONTO_ABI");
            String cab      = getContenutoCampo(nP, 0, "M", "CONTO_CAB");
            String conto    = getContenutoCampo(nP, 0, "M", "CONTO_NUMERO");
            // circolare n. 20 del 8 maggio 2007
            if(!abi.equals("01000"))
            {
                errore = new StrErroreF24('E', 5, "M", "CONTO_ABI", abi);
                errore.setProgPagam(nP);
                errore.addSuggerimenti("Indicare le Coordinate del conto di tesoreria aperto presso Banca d'Italia. "
                + "(circolare n. 20 del 8 maggio 2007 del Dipartimento della Ragioneria Generale dello Stato)");
                addError(errore, errors);
            }
            else
            {
                // Controllo Coordinate Bancarie
                CTRL_IBAN ctrl = new CTRL_IBAN();
                // Coordinates are joined in this order: country, check digits, CIN, ABI, CAB,
                // account.
                String msg = ctrl.isCorrect(paese+cc+cin+abi+cab+conto);
                // A result starting with '0' means the coordinates passed. Otherwise the text
                // between the first and last character becomes the suggestion, so "1abc." yields
                // "abc".
                if(msg.charAt(0) != '0')
                {
                    errore = new StrErroreF24('E', 2, "M", "Coordinate Bancarie", paese+cc+cin+abi+cab+conto);
                    errore.setProgPagam(nP);
                    errore.addSuggerimenti(msg.substring(1, msg.length()-1));
                    addError(errore, errors);
                }
            }
        } // fine if lsaldo > 0


        // Controllare la data di versamento sopratutto la formalita'
        String dtVers = getContenutoCampo(nP, 0, "M", "DT_VERSAMENTO");

        // controllare se e' una data lavorativa o meno; se minore della data
        // attuale viene solo segnalata, in quanto sostituita con quella di spedizione.
        try {
                // Strict parsing rejects days that do not exist, such as the 31st of February,
                // instead of rolling them over.
                SimpleDateFormat frmIn = new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY);
                frmIn.setLenient(false);
                SimpleDateFormat frmOut = new SimpleDateFormat("yyyyMMdd", Locale.ITALY);
                frmOut.setLenient(false);
                String oggi = frmOut.format(Calendar.getInstance().getTime());

                // formalmente corretta
                if(!Stringhe.isDateOk(dtVers, "GG-MM-AAAA", false))
                {
                    errore = new StrErroreF24('E', 2, "M", "DT_VERSAMENTO", dtVers);
                    errore.setProgPagam(nP);
                    errore.addSuggerimenti("indicare un giorno lavorativo, nel formato GG-MM-AAAA");
                    addError(errore, errors);
                }
                else
                {
                    // la funzione isDateOK controlla anche che sia lavorativa!
                    if(!Stringhe.isDateOk(dtVers, "GG-MM-AAAA", true))
                    {
                        errore = new StrErroreF24('E', 5, "M", "DT_VERSAMENTO", dtVers);
                        errore.setProgPagam(nP);
                        errore.addSuggerimenti("indicare un giorno lavorativo");
                        addError(errore, errors);
                    }
                    else
                    { // data di versamento formalmente OK e gg lavorativo

                        // Both dates are rewritten as yyyyMMdd, so integer order matches calendar
                        // order. An earlier date is only a warning because the send date replaces
                        // it.
                        if(Integer.parseInt(frmOut.format(frmIn.parse(dtVers))) < Integer.parseInt(oggi))
                        {
                            errore = new StrErroreF24('W', 1, "M", "DT_VERSAMENTO", dtVers);
                            errore.setProgPagam(nP);
                            errore.addSuggerimenti("la 'DATA DI ADDEBITO' verrà sostituita con quella di spedizione del file ovvero con il primo giorno lavorativo utile");
                            addError(errore, errors);
                        }
                    }
                }

                // verificare che non e' maggiore di 180 gg di oggi
                Date d1 = frmIn.parse(dtVers);
                // alla data attuale ci aggiungo i 180gg
                GregorianCalendar maxDate = new GregorianCalendar();
                // The limit is now plus 180 days, time of day included.
                maxDate.add(GregorianCalendar.DAY_OF_YEAR, 180);
                if(d1.after(maxDate.getTime()))
                {
                    // nello stesso anno di oggi e' solo una segnalazione,
                    // altrimenti e' un errore grave
                    if(Integer.parseInt(oggi.substring(0,4)) == Integer.parseInt(dtVers.substring(6,10)))
                    {
                        // emettere un warning mostrando la data di addebito
                        errore = new StrErroreF24('W', 10, "M", "DT_VERSAMENTO", dtVers);
                        errore.setProgPagam(nP);
                        errore.addSuggerimenti("il presente pagamento sarà addebitato il '"+dtVers+"'");
                        addError(errore, errors);
                    }
                    else
                    {
                        errore = new StrErroreF24('E', 5, "M", "DT_VERSAMENTO", dtVers);
                        errore.setProgPagam(nP);
                        errore.addSuggerimenti("non è possibile inviare versamenti relativi ad annualità successive a quella in corso, con oltre 180 GIORNI di anticipo");
                        addError(errore, errors);
                    }
                }
            }
        catch(ParseException e)
        {
            errore = new StrErroreF24('E', 2, "M", "DT_VERSAMENTO", dtVers);
            errore.setProgPagam(nP);
            errore.addSuggerimenti("impostare nel formato GG-MM-AAAA");
            addError(errore, errors);
        }
    } // fine isRecM_RelazioneOK()


    // Controllo formale di un record Figlio
    private boolean isRecV_FormaliOK(int progPagam, int progRecV,
                                     Vector<StrErroreF24> errors)
                                                 throws CtrlSysException
    {
        // Over 999 V records for one M record is a system error that stops processing, not an
        // entry in the error list.
        if(progRecV > 999)
        {
            throw new CtrlSysException("Elaborazione pagamento n."+progPagam+". Il numero massimo dei record di tipo V annessi ad un record di tipo M è di "+999+".");
        }

        boolean isOK = true;

        Vector<StrField> lstFields = null;

        // recupero la lista dei campi di un record di questo tipo
        String tipoRecord = F24.getPagamento(progPagam).getTipoRecordV(progRecV);
        // Type D and type C records use different field lists. Any other type stops validation
        // with a system error.
        if(F24.getPagamento(progPagam).isRecordD(progRecV))
            lstFields = F24EPStruttura.getLstFieldsRecVD();
        else
            if(F24.getPagamento(progPagam).isRecordC(progRecV))
                lstFields = F24EPStruttura.getLstFieldsRecVC();
            else
                throw new CtrlSysException("Tipologia di Modello F24 non supportato (Record tipo '" + tipoRecord + "').");

        int nFields = lstFields.size();

        for(int i = 0; i < nFields; i++)
        {
            StrField field = lstFields.elementAt(i);
            String valore = getContenutoCampo(F24.getPagamento(progPagam).getRecV(progRecV), field);

            // applica il check per tipologia
            try {
                    checkFormato(tipoRecord, field, valore);
                }
                catch(CtrlFieldException e)
                {
                    StrErroreF24 errore = e.getErrore();
                    errore.setProgPagam(progPagam);

                    // The row taken from the field code lets the error point at a line inside the
                    // V record.
                    errore.setProgRiga(getRowNumber(field.getCodice()));
                    addError(errore, errors);

                    // errori gravi o di sistema rendono il record non valido
                    if((errore.getTipo() == 'E') || (errore.getTipo() == 'S'))
                      isOK = false;
                }
        } // fine for

        return isOK;
    } // fine isRecV_FormaliOK()


    // ricava il numero di riga dal codice campo ("..._Ry_C...")
    private int getRowNumber(String codiceCampo)
    {
        // Takes the digits between "_R" and "_C": "X_R12_C3" gives 12. A missing marker, or "_C"
        // found before the digits, gives 0; unreadable digits give 1.
        int idxS = codiceCampo.indexOf("_R");
        if(idxS == -1) return 0;

        int idxE = codiceCampo.indexOf("_C");
        if(idxE == -1) return 0;

        idxS += 2;
        if(idxE <= idxS) return 0;

        int v = 0;
        try {
                v = Integer.parseInt(codiceCampo.substring(idxS, idxE));
            }
        catch(Throwable t)
            {
                // numero di riga non leggibile
                v = 1;
            }
        return v;
    } // fine getRowNumber()
}
