/*
 * Builds, reads back and signs fixed-width F24EP payment files: one A header record, then for each
 * payment an M record followed by its V records, then a Z trailer, each record held as a string
 * inside a FileF24EP. setContenutoCampo and getContenutoCampo reach any named field through the
 * start and length that F24EPStruttura gives for it, and formatta pads each value to its width.
 * The constructors either parse an existing file into DatiF24EP through loadFile, or generate the
 * records from DatiF24EP through storeT24 or storeF24; storeF24 balances each V record and then
 * renumbers counters in validate. Afterwards firma writes a CRC32 into the header, and
 * getF24EPCorretto, getErrori and getRiepilogo use F24EPValidate on the records. The progress
 * counters are static, so every instance feeds the same getPercentuale value.
 */
package zallavo.BQJEP100.utility;

import zallavo.BQJEP100.config.ListaTributiEntiLocali;
import zallavo.BQJEP100.config.ListaTributiErario;
import zallavo.BQJEP100.config.ListaTributiIMUEP;
import zallavo.BQJEP100.config.ListaTributiTaresEP;
import zallavo.BQJEP100.strutture.AnagPNF;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.DatiF24EP;
import zallavo.BQJEP100.strutture.DatiPagamentoEP;
import zallavo.BQJEP100.strutture.F24EPStruttura;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.PagamentoF24EP;
import zallavo.BQJEP100.strutture.RigaF24EPVD;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrField;
import zallavo.BQJEP100.strutture.StrTributoEntiLoc;
import zallavo.BQJEP100.strutture.StrTributoErario;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import java.util.zip.CRC32;

import sogei.BQJAA000.utility.Stringhe;

public class F24EPFactory {
        
    /**
     * Progress counters read by getPercentuale. totRecords is an estimate of the records a build
     * will produce, set by storeT24 and storeF24, and processedRec grows by one for each record
     * written. Both are static and shared by all instances, so two builds running at once mix
     * their counts.
     */
    private static long totRecords = 0;
    private static long processedRec = 0;
    
    /**
     * Padding strings built once per instance by getNumericDefault: 100 rounds of 20 characters
     * give 2000 zeros and 2000 spaces, which formatta cuts down to each field's length.
     */
    private String _NumericDefault = null;
    private String _StringDefault = null;
    /**
     * Results of the last F24EPValidate run. Null means the checks must be run again, which
     * getErrori does. Every setContenutoCampo call sets it back to null, because any field change
     * can alter the outcome.
     */
    private Vector<StrErroreF24> _errori = null;
    /**
     * The record strings being built or read: the A record, one PagamentoF24EP per payment holding
     * its M and V records, and the Z record.
     */
    private FileF24EP _f24EP = null;
    /**
     * Structured data behind the records. It comes from the generating constructors, or loadFile
     * rebuilds it from the records and marks it temporary.
     */
    private DatiF24EP _dati = null;

    /* Costruttore1: utilizzato per la storicizzazione delle 
     * informazioni di un F24 temporaneo già esistente
     */
    public F24EPFactory(String fileName, int maxRows) throws CtrlSysException {
        // Loads an existing file by name. loadFile checks that the file exists and is readable
        // before parsing. maxRows caps the rows kept across all payments, and any negative value
        // means no cap.
        loadFile(fileName, maxRows);
    }

    /* Costruttore1: utilizzato per la storicizzazione delle 
     * informazioni di un F24 (tradizionale o temporaneo)
     * già esistente
     */
    public F24EPFactory(FileF24EP f24, int maxRows) throws CtrlSysException {
        // Parses records already held in a FileF24EP; the factory then works on that same object,
        // so later field writes change it.
        loadFile(f24, maxRows);
    }

    /* Costruttore1: utilizzato per la generazione iniziale 
     *  delle informazioni di un F24 (tradizionale o temporaneo)
     */    
    public F24EPFactory(DatiF24EP dati) throws CtrlSysException {
        // Temporary data goes through storeT24 over every payment. Final data goes through
        // storeF24 with the range 1..MAX_RECORD_M, which storeF24 clamps down to the number of
        // payments actually present.
        _dati = dati;
        if (_dati.isTemporaneo())
            storeT24();
        else
            storeF24(1,F24EPStruttura.MAX_RECORD_M);
    }
    
    /* Costruttore1: utilizzato per la generazione iniziale 
     *               delle informazioni di un F24 (tradizionale o temporaneo)
     */    
    public F24EPFactory(DatiF24EP dati, int from, int to) throws CtrlSysException {
        // Builds only payments from..to and calls storeF24 even for temporary data. storeF24 then
        // skips its balance checks, the page trimming and the work of validate, because each of
        // these tests isTemporaneo.
        _dati = dati;
        storeF24(from,to);
    }
    
    /**
     * Fills both padding strings on the first call and caches them. formatta can only pad fields
     * up to the 2000 characters these strings hold.
     */
    private String getNumericDefault() {
        if (_NumericDefault != null)
            return _NumericDefault;
        _NumericDefault = "";
        _StringDefault = "";
        for (int i=0; i<100; i++)
        {
            _NumericDefault = _NumericDefault + "00000000000000000000";
            _StringDefault  = _StringDefault  + "                    ";
        }
        return _NumericDefault;
    }
    
    /**
     * _StringDefault is only ever set together with _NumericDefault, so building the numeric
     * string also yields this one.
     */
    private String getStringDefault() {
        if (_StringDefault == null)
        {
            // Lancio per avere entrambi
            getNumericDefault();
        }
        return _StringDefault;
    }
    
    /**
     * Builds a temporary file. Each payment's rows are grouped onto V records of at most 22 rows,
     * and a new V record starts whenever no remaining row matches the current office, act or
     * operation key. No balancing or validation is done, so the Z record and the header's module
     * count keep their defaults.
     */
    private void storeT24() throws CtrlSysException {
        
        resetPercentuale();
        // Estimate for the progress value: one A record, then for each payment one M record plus
        // floor(rows/22)+1 V records, then one Z record. For 45 rows that gives 2+1 = 3 V records;
        // breaks on office, act or operation can make the real count differ.
        totRecords = 1;
        
        for (int nP = 1; nP <= _dati.getNumPagamenti(); nP++)
        {
            totRecords += 1;
            int nRighe = _dati.getPagamento(nP).getRigheF24EP().size();
            totRecords += (int) Math.floor(nRighe / (double) 22) + 1;
        }
        totRecords += 1;
        
        // Inizializzo la struttura del file con il riempimento
        // di default per ogni carattere
        _errori = new Vector<StrErroreF24>();
        // Each record is first set to its default content from F24EPStruttura, because
        // setContenutoCampo splices values into an existing string and needs the record present at
        // full length.
        _f24EP = new FileF24EP();
        _f24EP.setRecA(F24EPStruttura.getDefaultRecA());
        storeRecA();
        processedRec += 1;
        doEvents();
        
        // Payments are numbered from 1, and _f24EP receives them in the same order, so nP indexes
        // both _dati and _f24EP here.
        for (int nP = 1; nP <= _dati.getNumPagamenti(); nP++)
        {
            DatiPagamentoEP P = _dati.getPagamento(nP);
            Vector<RigaF24EPVD> v = P.getRigheF24EP();
            int nRighe = v.size();

            PagamentoF24EP pagamento = new PagamentoF24EP();
            _f24EP.addPagamento(pagamento);
            pagamento.setRecM(F24EPStruttura.getDefaultRecM());
            
            storeRecM(P, nP);
            processedRec += 1;
            doEvents();
            
            // --------------------------------------------------
            // Se ho almeno una riga potrebbe esserci almeno un RecV
            // --------------------------------------------------
            Vector<RigaF24EPVD> appo = new Vector<RigaF24EPVD>();
            // Rows are copied into a work list, so removing each placed row leaves the payment's
            // own row vector unchanged.
            for (int nR=0; nR<nRighe; nR++)
                appo.addElement(v.elementAt(nR));
            
            int nRecV = 0;
            Vector<RigaF24EPVD> importiRecV = new Vector<RigaF24EPVD>();
            String codUff = "";
            String codAtto = "";
            String idOperaz = "";
            // Each pass places one row. findNext returns the first remaining row whose office, act
            // or operation id fits the keys set by earlier rows of this V record, or -1 when none
            // fits. The loop ends because after a break the keys are cleared, and findNext then
            // returns the first row of any non-empty list.
            while (appo.size() != 0)
            {
                int idx = findNext(appo,codUff,codAtto,idOperaz);
                // -----------------------------------------------------
                // Memorizzo i valori correnti di Uff, Atto e IdOperaz
                // per determinare il break dal RecordV succesisvo
                // -----------------------------------------------------
                if (idx != -1) 
                {
                    // The row moves from the work list onto the pending V record; its tribute then
                    // decides which break keys it sets.
                    RigaF24EPVD riga = appo.elementAt(idx);
                    importiRecV.add(riga);
                    appo.remove(idx);
                    // For an F row, the erario tribute list says whether the row carries an office
                    // code and an act reference. Each one it carries becomes a key, so later rows
                    // with a different office or act are held back for another V record.
                    if (riga.getTipoRiga().equals("F"))
                    {
                        StrTributoErario strTrib = null;
                        try {
                            strTrib = ListaTributiErario.getTributo(riga.getCodTributo().trim());
                            // -- Memorizzo il codUffuicio corrente
                            if (strTrib.withCodUfficio())
                                codUff = riga.getCodEnte();
                            // -- Memorizzo il codAtto corrente
                            if (strTrib.withCodAtto())
                                codAtto = riga.getElemIdent();
                        } catch (IOException e) {
                            // An IOException from the tribute lookup is reported as an invalid
                            // tribute code, which stops the build.
                            throw new CtrlSysException("Codice Tributo '" + riga.getCodTributo().trim()+"' non valido.");
                        }
                    }
                    else
                    if (riga.getTipoRiga().equals("S") || riga.getTipoRiga().equals("G") || riga.getTipoRiga().equals("5"))
                    {
                        // For S, G and 5 rows the tribute is looked up in ListaTributiEntiLocali,
                        // then ListaTributiIMUEP, then ListaTributiTaresEP, and the first hit
                        // wins. A tribute that requires an operation id makes this row's id the
                        // key.
                        StrTributoEntiLoc strTrib = null;
                        try {
                            strTrib = ListaTributiEntiLocali.getTributo(riga.getCodTributo().trim());
                            if (strTrib == null)
                            {
                                strTrib  = ListaTributiIMUEP.getTributo(riga.getCodTributo().trim());
                                if (strTrib == null)
                                    strTrib  = ListaTributiTaresEP.getTributo(riga.getCodTributo().trim());
                            }
                            // -- Memorizzo il idOperazione
                            if (strTrib.isIdObblig())
                                idOperaz = riga.getIdOperazione();
                        } catch (IOException e) {
                            throw new CtrlSysException("Codice Tributo '" + riga.getCodTributo().trim()+"' non valido.");
                        }
                    }
                }
                // -----------------------------------------------------
                // Possiamo creare un recV
                // -----------------------------------------------------
                if (idx == -1 || importiRecV.size() == 22)
                {
                    // A V record is closed either when no remaining row fits the current keys or
                    // when it holds 22 rows; the keys are then cleared so the next row starts a
                    // fresh record. With 23 rows sharing one office, the first 22 fill V1 and the
                    // last one is written after the loop.
                    nRecV++;
                    pagamento.addRecV(F24EPStruttura.getDefaultRecVD());
                    // storeRecV receives the payment's position nP and the new record's number
                    // nRecV, which addRecV has just made valid.
                    storeRecV(P, nP, nRecV, importiRecV);
                    processedRec += 1;
                    doEvents();
                    
                    importiRecV = new Vector<RigaF24EPVD>();
                    codUff = "";
                    codAtto = "";
                    idOperaz = "";
                }
            }
            
            // -----------------------------------------------------
            // Ultimo recV con le righe rimanenti
            // -----------------------------------------------------
            if (importiRecV.size() > 0)
            {
				// Rows still pending when the work list ran out form the last V record of the
				// payment.
				nRecV++;
                pagamento.addRecV(F24EPStruttura.getDefaultRecVD());
                storeRecV(P, nP, nRecV,importiRecV);
                processedRec += 1;
                doEvents();
            }
        }
        
        // The Z record keeps its default content, because no counts are written for a temporary
        // file.
        _f24EP.setRecZ(F24EPStruttura.getDefaultRecZ());
        processedRec += 1;
        doEvents();
    }

    /**
     * Builds a final file for payments prFrom..prTo. Rows are split into credits and debits and
     * placed on V records of at most 22 rows. At each break the page of final data is trimmed so
     * its net (debit minus credit) is not below zero and not above the final balance still to be
     * placed. An amount that does not fit is split off and placed on a later V record.
     */
    private void storeF24(int prFrom, int prTo) throws CtrlSysException {
    	
    	// Clears the shared progress counters before the new estimate.
    	resetPercentuale();
        
    	// Controllo che il range sia valido
    	int from = prFrom;
        int to = prTo;
        if (from > to)
        {
        	int appo = to;
        	to = from;
        	from = appo;
        }
        if (from < 1) 
        	from = 1;
        if (to > _dati.getNumPagamenti())
        	to = _dati.getNumPagamenti();
        
        // Same estimate as in storeT24, but at 28 rows per V record, although these records take
        // at most 22 rows, so the estimate can fall short of the real count.
        totRecords = 1;
        for (int nP = from; nP <= to; nP++)
        {
        	totRecords += 1;
            int nRighe = _dati.getPagamento(nP).getRigheF24EP().size();
            totRecords += (int) Math.floor(nRighe / (double) 28) + 1;
        }
        totRecords += 1;
        
        // Inizializzo la struttura del file con il riempimento
        // di default per ogni carattere
        _errori = new Vector<StrErroreF24>();
        _f24EP = new FileF24EP();
        _f24EP.setRecA(F24EPStruttura.getDefaultRecA());
        storeRecA();
        processedRec += 1;
        doEvents();
        
        // Only payments in the range are written, and _f24EP numbers them from 1, so a payment's
        // position in the output is nP - from + 1.
        for (int nP = from; nP <= to; nP++)
        {
            DatiPagamentoEP P = _dati.getPagamento(nP);
            Vector<RigaF24EPVD> v = P.getRigheF24EP();
            int nRighe = v.size();
            PagamentoF24EP pagamento = new PagamentoF24EP();
            _f24EP.addPagamento(pagamento);
            pagamento.setRecM(F24EPStruttura.getDefaultRecM());
            
            // -- Il secondo parametro rappresenta il nuovo progr modulo
            // -- da inserire nel record 
            storeRecM(P, nP - from + 1);
            processedRec += 1;
            doEvents();
            
            // --------------------------------------------------
            // Se ho almeno una riga potrebbe esserci almeno un RecV
            // --------------------------------------------------
            Vector<RigaF24EPVD> crediti = new Vector<RigaF24EPVD>();
            // Rows are split by amount. A row with a positive credit goes to crediti; otherwise a
            // row with a positive debit goes to debiti. Null rows and rows with both amounts zero
            // are dropped, and a row with both amounts positive counts only as a credit.
            Vector<RigaF24EPVD> debiti = new Vector<RigaF24EPVD>();

            long totCredito = 0;
            long totDebito = 0;
            int nCrediti = 0;
            int nDebiti = 0;
            // Amounts are digit strings parsed with Long.parseLong, so a non-numeric amount stops
            // the build with a NumberFormatException.
            for (int nR=0; nR<nRighe; nR++)
            {
                if (v.elementAt(nR) != null)
                {
                    RigaF24EPVD rF24 = v.elementAt(nR);
                    if (Long.parseLong(rF24.getCredito()) > 0)
                    {
                        crediti.addElement(rF24);
                        totCredito += Long.parseLong(rF24.getCredito());
                    }
                    else
                    if (Long.parseLong(rF24.getDebito()) > 0)
                    {
                        debiti.addElement(rF24);
                        totDebito += Long.parseLong(rF24.getDebito());
                    }
                }
            }
            
            // For temporary data the checks are skipped, and so is the trimming of the pages at
            // each break below: as in storeT24, its V records are not balanced.
            long saldoFinaleCalc = 0;
            // Final data must carry some amount, its debit minus credit must equal the payment's
            // declared final balance, and that balance must not be negative. Example: debits 500
            // and credits 200 give 300, which must match getSaldoFinale.
            if (!_dati.isTemporaneo()) 
            {
                // Check generale
                if (totDebito + totCredito == 0)
                    throw new CtrlSysException("storeF24(): Nessun importo rilevato.");
        
                // saldoFinaleCalc then becomes the upper limit on a page's net when pages are
                // trimmed at breaks below.
                saldoFinaleCalc = totDebito - totCredito;
                if (saldoFinaleCalc != P.getSaldoFinale())
                    throw new CtrlSysException("storeF24(): Squadratura su Saldo Finale.");
        
                if (P.getSaldoFinale() < 0)
                    throw new CtrlSysException("storeF24(): Saldo Finale negativo.");
            }
            
            // Counts the V records of this payment and is the index passed to storeRecV.
            int nRecV = 0;
            
            Vector<RigaF24EPVD> importiRecV = new Vector<RigaF24EPVD>();
            String codUff = "";
            String codAtto = "";
            String idOperaz = "";
            
            // Net of the page being filled: each credit taken subtracts its amount and each debit
            // adds it. It is reset to 0 whenever a V record is closed.
            long saldoCorrente = 0;

            nCrediti = crediti.size();
            nDebiti = debiti.size();
            int idx = -1;
            RigaF24EPVD riga = null;
            
            // The last credit and the last debit placed. Every trim at a break splits or returns
            // one of these two rows. They start as empty rows.
            RigaF24EPVD lastCredito = new RigaF24EPVD();
            RigaF24EPVD lastDebito = new RigaF24EPVD();
            
            // Credits are drawn while the page net is zero or positive, and debits otherwise, so
            // each page swings back toward zero. Example: credits [100] and debits [300, 50] give
            // credit 100 (net -100), then debit 300 (net 200), then, with no credit left, debit 50
            // (net 250). If the chosen list has no row fitting the current keys, riga stays null
            // and the page is closed, even when the other list has such a row.
            while (nCrediti + nDebiti > 0)
            {
                riga = null;
                idx = -1;
                if (saldoCorrente >= 0 && nCrediti > 0)
                {
                    idx = findNext(crediti,codUff,codAtto,idOperaz);
                    if (idx != -1)
                    {
                        riga = crediti.elementAt(idx);
                        
                        importiRecV.add(riga);
                        saldoCorrente -= Long.parseLong(riga.getCredito());

                        lastCredito = riga;
                        crediti.remove(idx);
                    }
                }
                else
                {
                    idx = findNext(debiti,codUff,codAtto,idOperaz);
                    if (idx != -1)
                    {
                        riga = debiti.elementAt(idx);
                        
                        importiRecV.add(riga);
                        saldoCorrente += Long.parseLong(riga.getDebito());
                        
                        lastDebito = riga;
                        debiti.remove(idx);
                    }
                }
                //    BREAK    
                if (riga != null)
                {
                    // As in storeT24, the placed row sets the office, act or operation keys that
                    // findNext uses for the rest of this page.
                    if (riga.getTipoRiga().equals("F"))
                    {
                        StrTributoErario strTrib = null;
                        try {
                            strTrib = ListaTributiErario.getTributo(riga.getCodTributo().trim());
                            // -- Memorizzo il codUffuicio corrente
                            if (strTrib.withCodUfficio())
                                codUff = riga.getCodEnte();
                            // -- Memorizzo il codAtto corrente
                            if (strTrib.withCodAtto())
                                codAtto = riga.getElemIdent();
                        } catch (IOException e) {
                            throw new CtrlSysException("Codice Tributo '" + riga.getCodTributo().trim()+"' non valido.");
                        }
                    }
                    else
                    if (riga.getTipoRiga().equals("S") || riga.getTipoRiga().equals("G") || riga.getTipoRiga().equals("5"))
                    {
                        StrTributoEntiLoc strTrib = null;
                        try {
                            strTrib = ListaTributiEntiLocali.getTributo(riga.getCodTributo().trim());
                            if (strTrib == null)
                            {
                                strTrib  = ListaTributiIMUEP.getTributo(riga.getCodTributo().trim());
                                if (strTrib == null)
                                    strTrib  = ListaTributiTaresEP.getTributo(riga.getCodTributo().trim());
                            }
                            // -- Memorizzo il idOperazione
                            if (strTrib.isIdObblig())
                                idOperaz = riga.getIdOperazione();
                        } catch (IOException e) {
                            throw new CtrlSysException("Codice Tributo '" + riga.getCodTributo().trim()+"' non valido.");
                        }
                    }
                }
                
                // -----------------------------------------------------
                // Possiamo creare un recV
                // - Se entro nell'IF vuol dire che ho rotto per il max
                //   numero di righe (22)
                // - Oppure vuol dire che non ho trovato una riga
                //   compatibile con il break corrente
                // -----------------------------------------------------
                if (importiRecV.size() == 22 || riga == null)
                {

                    // -----------------------------------------------------
                    // Esubero Debito/Credito memorizzare nella variabile
                    // -----------------------------------------------------
                    if (saldoCorrente < 0 && !_dati.isTemporaneo())
                    {
                        // A page whose net is negative has taken too much credit, and the excess
                        // comes off the last credit placed. Example: credit 500 then debit 300
                        // leave a net of -200; the page keeps a clone of the credit for 300, which
                        // brings its net to 0, and a clone for 200 is queued at the end of crediti
                        // for a later page. If the last credit equals the excess, the whole row
                        // goes back instead.
                        long esubero = Math.abs(saldoCorrente);
                        if (Long.parseLong(lastCredito.getCredito()) == esubero)
                        {
                            crediti.addElement(lastCredito);
                            importiRecV.removeElement(lastCredito);
                        }
                        else
                        {
                        	// clonazioneRiga copies the row with both amounts zeroed, so each
                        	// clone carries only the amount set on it here.
                        	RigaF24EPVD rigaDaRielaborare = clonazioneRiga(lastCredito);
                        	rigaDaRielaborare.setCredito(esubero);
                            crediti.addElement(rigaDaRielaborare);

                            RigaF24EPVD rigaFinePagina = clonazioneRiga(lastCredito);
                            rigaFinePagina.setCredito(Long.parseLong(lastCredito.getCredito()) - esubero);
                            importiRecV.removeElement(lastCredito);
                            importiRecV.addElement(rigaFinePagina);
                        }
                    }
                    else
                    if (saldoCorrente > saldoFinaleCalc && !_dati.isTemporaneo())
                    {
                    	// A page whose net exceeds saldoFinaleCalc gives back the excess from its
                    	// last debit, split the same way. Example: with saldoFinaleCalc 250, a
                    	// page with net 400 whose last debit is 300 keeps 150 of that debit, so
                    	// its net is 250, and 150 is queued for later.
                    	long esubero = saldoCorrente - saldoFinaleCalc;
                        if (Long.parseLong(lastDebito.getDebito()) == esubero)
                        {
                            debiti.addElement(lastDebito);
                            importiRecV.removeElement(lastDebito);
                        }
                        else
                        {
                        	RigaF24EPVD rigaDaRielaborare = clonazioneRiga(lastDebito);
                        	rigaDaRielaborare.setDebito(esubero);
                            debiti.addElement(rigaDaRielaborare);
                            
                            RigaF24EPVD rigaFinePagina = clonazioneRiga(lastDebito);
                            rigaFinePagina.setDebito(Long.parseLong(lastDebito.getDebito())-esubero);
                            importiRecV.removeElement(lastDebito);
                            importiRecV.addElement(rigaFinePagina);
                        }
                        // Once a page has been trimmed down to the limit, the limit becomes 0, so
                        // any later page closed at a break is trimmed to a net of zero. Pages
                        // closed without trimming do not lower the limit.
                        saldoFinaleCalc = 0;
                    }
                    
                    
                    // The V record is written from the trimmed row list, with the page position nP
                    // - from + 1 as its module number.
                    nRecV++;
                    pagamento.addRecV(F24EPStruttura.getDefaultRecVD());
                    storeRecV(P, nP - from + 1, nRecV, importiRecV);
                    processedRec += 1;
                    doEvents();
                    
                    // Keys and net are cleared so the next page starts fresh; any amounts trimmed
                    // off now sit at the end of their list.
                    importiRecV = new Vector<RigaF24EPVD>();
                    codUff = "";
                    codAtto = "";
                    idOperaz = "";
                    saldoCorrente = 0;
                }
                // Counts are read again, because trimming can put rows back into crediti or
                // debiti.
                nCrediti = crediti.size();
                nDebiti = debiti.size();
            }
 
            // -----------------------------------------------------
            // Ultimo recV con le righe rimanenti
            // -----------------------------------------------------
            if (importiRecV.size() > 0)
            {
                // The last page is written as it stands. Trimming happens only at breaks, so this
                // page is not checked against saldoFinaleCalc.
                nRecV++;
                pagamento.addRecV(F24EPStruttura.getDefaultRecVD());
                storeRecV(P, nP - from + 1, nRecV, importiRecV);
                processedRec += 1;
                doEvents();
            }
        }
        
        // The Z record starts from its defaults. validate, which runs right after, writes the M
        // and V record counts into it and renumbers the modules.
        _f24EP.setRecZ(F24EPStruttura.getDefaultRecZ());
        processedRec += 1;
        doEvents();
        
        // -- Eseguo la validazione
        validate();
    }


    
    /* Ricerca la voce successiva nel vettore indicato in funzione del BREAK degli attributi passati 
     */    
    private static int findNext(Vector<RigaF24EPVD> appo, String codUff ,String codAtto, String idOperaz) throws CtrlSysException {
        
        // Returns the index of the first row compatible with the current keys, or -1 when the list
        // is empty or no row fits. With all keys blank, the first row is taken at once. Example:
        // with office key "A1" and rows [F with office B2, F with office A1], the result is 1.
        int nRighe = appo.size();
        for (int nR=0; nR<nRighe; nR++)
        {
            RigaF24EPVD riga = appo.elementAt(nR);
            
            // ---------------------------------------------------------
            //  Nessun attributo di break impostato: restituisco il primo record
            // ---------------------------------------------------------
            if (codUff.trim().length() == 0 &&
                codAtto.trim().length() == 0 &&
                idOperaz.trim().length() == 0)
            {
                return nR;
            }
            
            // ---------------------------------------------------------
            //  Tipo Riga Erario
            // ---------------------------------------------------------
            if (riga.getTipoRiga().equals("F"))
            {
            	// An F row is held back only when its tribute uses an office or an act, that key
            	// is set, and the trimmed values differ; the operation key plays no part for F
            	// rows.
            	StrTributoErario strTrib = null;
				try {
					strTrib = ListaTributiErario.getTributo(riga.getCodTributo().trim());
				} catch (IOException e) {
					throw new CtrlSysException("Codice Tributo '" + riga.getCodTributo().trim()+"' non valido.");
				}
				
	            // -- Ufficio valorizzato
	            if (strTrib.withCodUfficio() && codUff.trim().length() > 0) 
	            {
	                if (!codUff.trim().equals(riga.getCodEnte().trim()))
	                    continue;
	            }
	
	            // -- Atto valorizzato
	            if (strTrib.withCodAtto() && codAtto.trim().length() > 0) 
	            {
	                if (!codAtto.trim().equals(riga.getElemIdent().trim()))
	                    continue;
	            }
	            return nR;
            }
            else
            // ---------------------------------------------------------
            //  Tipo Riga Ente Locale
            // ---------------------------------------------------------
            if (riga.getTipoRiga().equals("S") || riga.getTipoRiga().equals("G") || riga.getTipoRiga().equals("5"))
            {
                // Same three-list lookup order as in storeT24. An S, G or 5 row is held back only
                // when its tribute requires an operation id and that key is set and differs;
                // office and act keys are not checked.
                StrTributoEntiLoc strTrib = null;
                try {
                    strTrib  = ListaTributiEntiLocali.getTributo(riga.getCodTributo().trim());
                    if (strTrib == null)
                    {
                        strTrib  = ListaTributiIMUEP.getTributo(riga.getCodTributo().trim());
                        if (strTrib == null)
                            strTrib  = ListaTributiTaresEP.getTributo(riga.getCodTributo().trim());
                    }
                } catch (IOException e) {
                    throw new CtrlSysException("Codice Tributo '" + riga.getCodTributo().trim()+"' non valido.");
                }
    
                // -- Operazione Valorizzata;
                if (strTrib.isIdObblig() && idOperaz.trim().length() > 0)
                {
                    if (!idOperaz.trim().equals(riga.getIdOperazione().trim()))
                        continue;
                }
                return nR;
            }
            else
                return nR;
        }
        // -1 makes the callers close the current V record.
        return -1;
    }
    
    private void storeRecA() throws CtrlSysException {

		// Requires the supplier registry. Every field is written by name through
		// setContenutoCampo, so an empty value leaves the field filled with spaces or zeros,
		// according to its layout type.
		if (_dati.getAnagraficaFornitore() == null)
			throw new CtrlSysException("updateRecA(): Anagrafica del fornitore non impostata.");
    	
    	AnagPNF pnf = _dati.getAnagraficaFornitore();
    	
    	setContenutoCampo(0,0,"A","TP_REC","A");
    	setContenutoCampo(0,0,"A","FILLER1","");
    	setContenutoCampo(0,0,"A","COD_FORN","F24EP");
    	
        // -------------------------------------------------
        // Inserisco il codice fiscale del soggetto fornitore
        // -------------------------------------------------
    	setContenutoCampo(0,0,"A","FORN_TIPO","14");
    	setContenutoCampo(0,0,"A","FORN_CF",pnf.getCodiceFiscale());
    
        // Inserisco la denominazione del soggetto fornitore
        setContenutoCampo(0,0,"A","FILLER2","");
        setContenutoCampo(0,0,"A","FORN_DENOM",pnf.getDenominazione());
    	setContenutoCampo(0,0,"A","FILLER3","");
    	
    	setContenutoCampo(0,0,"A","FLAG_ORIGINE","A");
    
        // Versione Pacchetto compilazione e data
    	setContenutoCampo(0,0,"A","VER_PACCH_COMPILAZ","");
    	setContenutoCampo(0,0,"A","DT_PACCH_COMPILAZ","");
    	setContenutoCampo(0,0,"A","FILLER4","");
    
    	// The module count is written as 000 here. For final files validate replaces it with the
    	// number of payments, and temporary files keep it.
    	setContenutoCampo(0,0,"A","PROG_INVIO_TELEM","001");
    	// -- Rappresenta i Recordm Modulo del file
    	setContenutoCampo(0,0,"A","NUM_INVII_TELEM","000");  
    
    	// -- Riempio con spazi vuoti
    	setContenutoCampo(0,0,"A","CAMPO_UTENTE","");
    
    	// -- Codice di accettazione
    	setContenutoCampo(0,0,"A","FLAG_ACCETTAZIONE","1");
    	setContenutoCampo(0,0,"A","FILLER5","");
    	
    	setContenutoCampo(0,0,"A","FLAG_COORD_BANCA",""); 
    
    	// Also written again by validate for final files.
    	setContenutoCampo(0,0,"A","FLAG_SALDO_ZERO","1");
    
        // -- Riempimento di default
    	setContenutoCampo(0,0,"A","FILLER6","");
    	
    	// -- Versione Modulo controllo
    	setContenutoCampo(0,0,"A","VER_MOD_CONTROLLI","");
    	setContenutoCampo(0,0,"A","DT_MOD_CONTROLLI","");
    
    	// -- Flag Controllato
    	setContenutoCampo(0,0,"A","FLAG_CONTROLLATO","");
    
        // -----------------------------------------------------------
        // Lo determino calcolandolo con lo standard CRC a 32 bit
        // -----------------------------------------------------------
    	setContenutoCampo(0,0,"A","HASH_CODE_CONTR",""); 
    
        // Codice PIN
    	setContenutoCampo(0,0,"A","PINCODE","");
        
    	// The control hash stays blank until firma computes it, and FLAG_CONTROLLATO stays blank
    	// until getF24EPCorretto passes the checks.
    	setContenutoCampo(0,0,"A","HASH_CODE_AUTENTICA","");
    
    	setContenutoCampo(0,0,"A","COD_APPLICAZIONE","");    
    	
    	setContenutoCampo(0,0,"A","FLAG_TRASM_ENTRATEL","0");
    
    	setContenutoCampo(0,0,"A","FLAG_COMP_CONTR","");
    	
    	setContenutoCampo(0,0,"A","FILLER7","");
    	setContenutoCampo(0,0,"A","FINE","A");
    }
    
    private void storeRecM(DatiPagamentoEP pagam, int nP) throws CtrlSysException {
    	
    	// Writes the M record at position nP and requires the taxpayer registry. nP is also
    	// written as PROG_MOD and selects the payment in _f24EP, so the caller must have added
    	// that payment already.
    	if (pagam.getAnagraficaContribuente() == null)
			throw new CtrlSysException("updateRecM(): Anagrafica del contribuente non impostata.");
    	
    	AnagPNF pnf = pagam.getAnagraficaContribuente();
    
    	setContenutoCampo(nP,0,"M","TP_REC","M");
    
    	// -----------------------------------------------------------
        // Inserisco il codice fiscale del soggetto contribuente
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","CONTR_CF",pnf.getCodiceFiscale()); 
            
        // -----------------------------------------------------------
        // Gestione PROGRESSIVO MODULO
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","FILLER1",""); 
    	// For final files validate rewrites this module number with the payment's position.
    	setContenutoCampo(nP,0,"M","PROG_MOD",Integer.toString(nP)); 
    
        // -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","SPAZIO_UTENTE1","");
    	setContenutoCampo(nP,0,"M","FILLER2","");
    	setContenutoCampo(nP,0,"M","SPAZIO_UTENTE2","");
    	setContenutoCampo(nP,0,"M","FILLER3","");
    
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","FILLER4","");
    	
    
    	// -----------------------------------------------------------
    	// Gestione DIVISA
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","DIVISA","E");
    	
    
    	setContenutoCampo(nP,0,"M","FILLER5","");
    	
    	
        // -----------------------------------------------------------
        // Inserisco la denominazione del soggetto contribuente
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","CONTR_DENOM",pnf.getDenominazione());
    
    	// -----------------------------------------------------------
        // Inserisco il codice identificativo del contribuente
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","COD_IDENTIFICATIVO",pagam.getCodiceIdentificativo()); 
    
    
    
    	// -----------------------------------------------------------
        // Inserisco il codice fiscale coobbligato
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","CF_COOBBLIGATO",pagam.getCfCoobbligato());
    	
        // -----------------------------------------------------------
        // Riempimento di default
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","FILLER6","");
    
    	// -----------------------------------------------------------
        // Coordinate bancarie Tipologia = Interno
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","CONTO_TIPO_INT","14");
    
    	// -----------------------------------------------------------
        // Coordinate bancarie Codice Fiscale Interno
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","CONTO_CF_INT",pnf.getCodiceFiscale());
    	
        // -----------------------------------------------------------
        // Coordinate bancarie Paese
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","CONTO_PAESE",pagam.getCONTO_PAESE());
    
        // -----------------------------------------------------------
        // Coordinate bancarie Codice Controllo
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","CONTO_CC",pagam.getCONTO_CC());
        
        // -----------------------------------------------------------
        // Coordinate bancarie CIN
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","CONTO_CIN",pagam.getCONTO_CIN());
        
        // -----------------------------------------------------------
        // Coordinate bancarie ABI
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","CONTO_ABI",pagam.getCONTO_ABI());
        
        // -----------------------------------------------------------
        // Coordinate bancarie CAB
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","CONTO_CAB",pagam.getCONTO_CAB());
        
        // -----------------------------------------------------------
        // Coordinate bancarie CC Bancario
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","CONTO_NUMERO",pagam.getCONTO_NUMERO());
    	
    	// -----------------------------------------------------------
    	// Indirizzo EMAIL
    	// -----------------------------------------------------------
    	setContenutoCampo(nP,0,"M","FILLER7","");
    	setContenutoCampo(nP,0,"M","E_MAIL",pnf.getEMail());
    	
    	setContenutoCampo(nP,0,"M","DESC_VALUTA","EURO");
    
    	// -----------------------------------------------------------
    	// Imposto il saldo finale
    	// -----------------------------------------------------------
    	String saldo = Stringhe.formattaEuro(pagam.getSaldoFinale());
        // The balance text from Stringhe.formattaEuro loses its '.' characters when it is longer
        // than 15 characters; formatta then fits the result to the field's length.
        if (saldo.length() > 15)
            saldo = Stringhe.replace(saldo,".","");
    	setContenutoCampo(nP,0,"M","DISPLAY_SALDO_TOT",saldo);
    		
    	// -----------------------------------------------------------
    	// Imposto la data di versamento
    	// -----------------------------------------------------------
        SimpleDateFormat frm = new SimpleDateFormat("dd-MM-yyyy");
    	// The M record stores the date as dd-MM-yyyy, the pattern loadFile parses it with, while V
    	// records carry the same date as ddMMyyyy.
    	setContenutoCampo(nP,0,"M","DT_VERSAMENTO",frm.format(pagam.getDataVersamento()));
    }
    
    private void storeRecV(DatiPagamentoEP pagam, int nP, int nV, Vector<RigaF24EPVD> importiRecV) throws CtrlSysException {
		    
        // Writes one V record of type D from up to 22 rows: header fields, then fields
        // E_Rnn_C1..C8 for row n, then totals. Requires the taxpayer registry and the payment
        // date.
        String cf = pagam.getAnagraficaContribuente().getCodiceFiscale();
        SimpleDateFormat frm = new SimpleDateFormat("ddMMyyyy");
    	String dtVers = frm.format(pagam.getDataVersamento());
    	
    	// Variabili utente
    	long totaleDebito  = 0;
    	// Sums of all row amounts, parsed as long, used for the footer.
    	long totaleCredito = 0;
        RigaF24EPVD selectedRow=null;
    
        /* -----------------------------------------------------------
				RECORD BASE -- row(1..22)
            ----------------------------------------------------------- */

    	// Inserisco il codice fiscale del soggetto contribuente
    	setContenutoCampo(nP,nV,"VD", "CONTR_CF",cf); 
        // Gestione Progressivo Modulo
    	setContenutoCampo(nP,nV,"VD", "PROG_MOD",Integer.toString(nP));
    	// Gestione Tipologia Modulo
    	setContenutoCampo(nP,nV,"VD", "TIPO_MOD","D");

        int nRows = importiRecV.size();
        for (int nRiga = 1; nRiga <= nRows; nRiga++)
        {
        	// C3 gets the entity code only for non-F rows, because an F row's office goes to the
        	// header. C4 gets the row's identifier for rows of any type other than F, S, G and 5,
        	// and for F rows whose code appears quoted in F24EPValidate.elemIdentObblig.
        	selectedRow = importiRecV.elementAt(nRiga-1);
        	
            totaleDebito += Long.parseLong(selectedRow.getDebito());
            totaleCredito += Long.parseLong(selectedRow.getCredito());
            
            // Row numbers have two digits: "00"+7 gives "007", cut to "07", and 12 gives "0012",
            // cut to "12".
            String prRiga = "00" + nRiga;
            prRiga = prRiga.substring(prRiga.length()-2);
            
            // The header office, act and operation fields are written by every row whose tribute
            // uses them, so the last such row wins. findNext's keys keep these values consistent
            // within a page.
            if (selectedRow.getTipoRiga().equals("F"))
            {
                StrTributoErario strTrib = null;
                //Imposto controlli per singola riga
                try {
                    strTrib = ListaTributiErario.getTributo(selectedRow.getCodTributo().trim());
                    // Gestisco il codice ufficio nella testata del file
                    if (strTrib.withCodUfficio())
                    setContenutoCampo(nP,nV,"VD", "COD_UFF",selectedRow.getCodEnte().trim());
                    // Gestisco il riferimento ad atto solo per i tributi che ne prevedono l'uso
                    if (strTrib.withCodAtto())
                    setContenutoCampo(nP,nV,"VD", "COD_ATTO",selectedRow.getElemIdent().trim());
                } catch (IOException e) {
                    throw new CtrlSysException("Codice Tributo '" + selectedRow.getCodTributo().trim()+"' non valido.");
                }
            }
            else
            
            if (selectedRow.getTipoRiga().equals("S") || selectedRow.getTipoRiga().equals("G") || selectedRow.getTipoRiga().equals("5"))
            {
            
                StrTributoEntiLoc strTrib = null;
            
                //Imposto controlli per singola riga
                try {
                    strTrib = ListaTributiEntiLocali.getTributo(selectedRow.getCodTributo().trim());
                    if (strTrib == null)
                    {
                        strTrib  = ListaTributiIMUEP.getTributo(selectedRow.getCodTributo().trim());
                        if (strTrib == null)
                            strTrib  = ListaTributiTaresEP.getTributo(selectedRow.getCodTributo().trim());
                    }
                    // Gestisco idOperazione nella testata del file
                    if (strTrib.isIdObblig())
                    setContenutoCampo(nP,nV,"VD", "IDENT_OPERAZ",selectedRow.getIdOperazione().trim());
                    
                } catch (IOException e) {
                    throw new CtrlSysException("Codice Tributo '" + selectedRow.getCodTributo().trim()+"' non valido.");
                }
            }
            
            // Riga x di tipo
            setContenutoCampo(nP,nV,"VD", "E_R"+prRiga+"_C1",selectedRow.getTipoRiga());
            	
            // Codice tributo
            setContenutoCampo(nP,nV,"VD", "E_R"+prRiga+"_C2",selectedRow.getCodTributo().trim());
        
            // Codice ufficio/Codice Ente inserito solo ed esclusivamente se vado a scrivere il giusto tipo di riga
            if (!selectedRow.getTipoRiga().equals("F"))
                setContenutoCampo(nP,nV,"VD", "E_R"+prRiga+"_C3",selectedRow.getCodEnte());
        
            // Riferimento atto/idOperazione inserita solo ed esclusivamente se vado a scrivere il giusto tipo di riga
            if (!selectedRow.getTipoRiga().equals("F") && !selectedRow.getTipoRiga().equals("S") && !selectedRow.getTipoRiga().equals("G") && !selectedRow.getTipoRiga().equals("5"))
                setContenutoCampo(nP,nV,"VD", "E_R"+prRiga+"_C4",selectedRow.getElemIdent());
            
            // -- Gestisco il codice atto per i tipi di tributi le cui specifiche lo prevedono
            if (selectedRow.getTipoRiga().equals("F") && 
                F24EPValidate.elemIdentObblig.indexOf("'"+selectedRow.getCodTributo().trim()+"'") > -1)
            setContenutoCampo(nP,nV,"VD", "E_R"+prRiga+"_C4",selectedRow.getElemIdent());

            // Riferimento A
            setContenutoCampo(nP,nV,"VD", "E_R"+prRiga+"_C5",selectedRow.getRiferimentoA());
                
            // Riferimento B
            setContenutoCampo(nP,nV,"VD", "E_R"+prRiga+"_C6",selectedRow.getRiferimentoB());
            
            // Debito
            setContenutoCampo(nP,nV,"VD", "E_R"+prRiga+"_C7",selectedRow.getDebito());
            
            // Credito
            setContenutoCampo(nP,nV,"VD", "E_R"+prRiga+"_C8",selectedRow.getCredito());
        }
        
        /* -----------------------------------------------------------
        				FOOTER (Totale etc..)
            ----------------------------------------------------------- */
            	
    	// Inserisco il totale Debito (somma righe)
        long totale = totaleDebito - totaleCredito;
    	// Footer: the debit and credit totals, the sign always P, and both E_TO_SA and SALDO set
    	// to debit minus credit. Example: debits 300 and credits 100 give 200.
    	setContenutoCampo(nP,nV,"VD", "E_TO_DE",Long.toString(totaleDebito));
        	
    	// Inserisco il totale Credito (somma righe)
    	setContenutoCampo(nP,nV,"VD", "E_TO_CRE",Long.toString(totaleCredito));
    
    	// Inserisco il segno del saldo
    	setContenutoCampo(nP,nV,"VD", "E_SG_SA","P");
    
    	// Inserisco il saldo (importo de versato)
    	setContenutoCampo(nP,nV,"VD", "E_TO_SA",Long.toString(totale));
    	
    	// Inserisco il saldo
    	setContenutoCampo(nP,nV,"VD", "SALDO",Long.toString(totale));
    	
    
    	// Inserisco la data di versamento
	    setContenutoCampo(nP,nV,"VD", "DT_VERSAMENTO",dtVers);
        
        	
    }

    
    /**
    * Restituisce il contenuto del campo indicato
    */
	public String getContenutoCampo(int progInvio, int progRecV, String TpRec, String NomeCampo) throws CtrlSysException {
		// Reads a field as the slice [start, start+length) of its record. The first letter of
		// TpRec picks the record, so "VD" and "VC" both read V record progRecV of payment
		// progInvio, while the full TpRec picks the layout. progInvio and progRecV are 1-based and
		// are ignored for A and Z.
		String Area = "";
		int inizio = 0;
		int fine = 0;
		StrField strField = F24EPStruttura.getStrField(TpRec,NomeCampo);
		if (TpRec.charAt(0) =='A')
			Area = _f24EP.getRecA();
		else
		if (TpRec.charAt(0) =='M')
			Area = _f24EP.getPagamento(progInvio).getRecM();
		else
		if (TpRec.charAt(0) =='V')
			Area = _f24EP.getPagamento(progInvio).getRecV(progRecV);
		else
		if (TpRec.charAt(0) =='Z')
			Area = _f24EP.getRecZ();
		else
			throw new CtrlSysException("FactoryF24.getContenutoCampo(): Tipo Record '"+TpRec+"' non previsto.");
		inizio = strField.getInizio();
		fine = inizio + strField.getLunghezza();
		return Area.substring(inizio,fine);
	}
	
	/**
	* Imposta il contenuto del campo indicato
	*/
    public void setContenutoCampo(int progInvio,int progRecV, String TpRec, String NomeCampo, String valore) throws CtrlSysException {    
    	// Any write invalidates earlier check results, so getErrori will run the checks again.
    	_errori=null;
    	String Area = "";
    	int inizio = 0;
    	int fine = 0;
    	StrField strField = F24EPStruttura.getStrField(TpRec,NomeCampo);
    	inizio = strField.getInizio();
    	fine = inizio + strField.getLunghezza();
    	if (TpRec.charAt(0) =='A')
	    	Area = _f24EP.getRecA();
    	else
		if (TpRec.charAt(0) =='M')
			Area = _f24EP.getPagamento(progInvio).getRecM();
    	else
		if (TpRec.charAt(0) =='V')
			Area = _f24EP.getPagamento(progInvio).getRecV(progRecV);
    	else
		if (TpRec.charAt(0) =='Z')
			Area = _f24EP.getRecZ();
    	else
    		throw new CtrlSysException("FactoryF24.getContenutoCampo(): Tipo Record '"+TpRec+"' non previsto.");
    	// formatta returns exactly the field's length, so splicing its result in keeps the
    	// record's length and the offset of every later field unchanged.
    	Area = Area.substring(0,inizio) + formatta(strField,valore) + Area.substring(fine);
    	// Strings are immutable, so the rebuilt record must be stored back into the slot it was
    	// read from.
    	if (TpRec.charAt(0) =='A') 
        	_f24EP.setRecA(Area);
        else	
        if (TpRec.charAt(0) =='M') 
        	_f24EP.getPagamento(progInvio).setRecM(Area);
        else
    	if (TpRec.charAt(0) =='V') 
    		_f24EP.getPagamento(progInvio).setRecV(progRecV,Area);
        else
        if (TpRec.charAt(0) =='Z') 
        	_f24EP.setRecZ(Area);
    }
    
    /**
	 * Formatta un valore secondo le indicazioni della struttura
	 */
	private String formatta(StrField fld, String valore) throws CtrlSysException{
		String outValore="";
		// AN values are trimmed, except for fields whose code is CONTO, which keep their leading
		// spaces. The value is then left-aligned, padded with spaces and cut on the right.
		// Example: "AB" in a 5-wide field gives "AB   ".
		if (fld.getTipologia().equalsIgnoreCase("AN")){
            if (!fld.getCodice().equalsIgnoreCase("CONTO"))
                outValore = valore.trim() + getStringDefault();
            else
                outValore = valore + getStringDefault();
            outValore = outValore.substring(0,fld.getLunghezza());
            return outValore;
		}
		// NU values are right-aligned with leading zeros and keep only their last characters.
		// Example: "123" in a 5-wide field gives "00123", and "1234567" gives "34567".
		if (fld.getTipologia().equalsIgnoreCase("NU")){
            outValore = getNumericDefault()+valore;
			outValore=outValore.substring(outValore.length()-fld.getLunghezza());
			return outValore;
		}
        // Any other layout type stops the write.
        throw new CtrlSysException("Formato '"+fld.getTipologia()+"' non previsto.");
	}

    /**
     * Esegue il controllo dei dati memorizzati
     */
    private void validate() throws CtrlSysException {

        // -- I controlli si eseguono solo sugli F24 finali, non sui T24
        if (_dati.isTemporaneo())
            return;

		// Runs only for final files. It renumbers PROG_MOD in each M record and its V records to
		// the payment's position, then writes the payment count into the header and the Z record
		// and the total V count into Z. Example: two payments with 3 and 1 V records give N_REC_M
		// 2 and N_REC_V 4.
		int nPagam = _f24EP.getNumeroPagamenti();
        
		int totRecV = 0;
        for (int nP = 1; nP <= nPagam; nP++)
        {
            // Gestione Progressivo Modulo in testata
    		setContenutoCampo(nP,0,"M","PROG_MOD",Integer.toString(nP));
            
            // Devo riuadattare il progresso mod per ogni record V appartenente ad un record M
            int nRecV = _f24EP.getPagamento(nP).getNumRecV();
            for (int nV = 1; nV <= nRecV; nV++)
            {
                // -- Gestione Progressivo Modulo nel VD di main
                setContenutoCampo(nP,nV,"VD", "PROG_MOD",Integer.toString(nP));
            }
            // Accumulates V records over all payments for the Z trailer.
            totRecV+=nRecV;
        }
    
    	// -- Se è stato salvato a '0' ne memorizzo per sicurezza un '1'
    	setContenutoCampo(0,0,"A","FLAG_SALDO_ZERO","1");
    	
    	// -- Aggiorno il numero di moduli finali scrittti nella testata del pacchetoto
    	setContenutoCampo(0,0,"A","NUM_INVII_TELEM",Integer.toString(nPagam));
        
		// Costruisco i test in coda del file
		setContenutoCampo(0,0,"Z","N_REC_M",Integer.toString(nPagam));
		
		// Costruisco i test in coda del file
		setContenutoCampo(0,0,"Z","N_REC_V",Integer.toString(totRecV));    
    }
	
	/**
	 * Fornisce la struttura del file corretta
	 */
	public FileF24EP getF24EPCorretto() throws CtrlSysException {
		// Runs the checks into a fresh error list and refuses the file when the worst return code
		// is above the warning level; otherwise it marks the header as checked. That header write
		// resets _errori, so a later getErrori runs the checks again. The object returned is the
		// factory's own FileF24EP.
		F24EPValidate ctrl = new F24EPValidate(_f24EP);
		_errori = new Vector<StrErroreF24>();
		ctrl.controlla(_errori);
		
		// Non restituisco la struttura in presenza di errori.
		if (ctrl.getMaxRc(_errori) > F24EPValidate.rcWarning)
			throw new CtrlSysException("getF24Corretto(): Il file contiene errori di tipo grave!");

		// Imposto lo stato del file come controllato
		setContenutoCampo(0,0,"A","FLAG_CONTROLLATO","1");
		
		return _f24EP;
	}

	/**
	 * Fornisce la struttura del file senza eseguire controlli
	 */
	public FileF24EP getF24EP() {
		return _f24EP;
	}
    
    /* Restituisce gli errori rilevati sul file F24, eseguendo
     * i controlli se non sono ancora stati effettuati
     */
    public Vector<StrErroreF24> getErrori() throws CtrlSysException {
        // The checks run only when no results are held, which is the case after any field write.
        if (_errori == null)
        {
            F24EPValidate ctrl = new F24EPValidate(_f24EP);
            _errori = new Vector<StrErroreF24>();
            ctrl.controlla(_errori);
        }
        return _errori;
    }

    
    /**
     * Restituisce un riepilogo dei dati memorizzati nel file F24
     */
    public String getRiepilogo() throws CtrlSysException {
       F24EPValidate ctrl = new F24EPValidate(_f24EP);
       // The summary uses getErrori's results, so it can run the checks first.
       return ctrl.getRiepilogo(getErrori());
    }
    
    /**
     * @throws CtrlSysException
     */
	public void firma() throws CtrlSysException {
		
		// Serialises the file as it is now, A record first, then each M record followed by its V
		// records, then Z, each line ended by CRLF, and stores the CRC32 of those bytes in the
		// header. Field writes made after this call are not reflected in the stored value.
		String stringa_file = "";
        
		stringa_file = _f24EP.getRecA();
        stringa_file = stringa_file + "\r\n";
		PagamentoF24EP pf24 = null;
		int nPagam = _f24EP.getNumeroPagamenti();
		
        for (int nP = 1; nP <= nPagam; nP++)
		{
            pf24 = _f24EP.getPagamento(nP);
            stringa_file = stringa_file + pf24.getRecM();
            stringa_file = stringa_file + "\r\n";
			
            int nRecV = pf24.getNumRecV();
			for (int nV=1;nV<=nRecV;nV++){
				stringa_file +=pf24.getRecV(nV)+"\r\n";
			}
		}
		
        stringa_file = stringa_file + _f24EP.getRecZ();
        stringa_file = stringa_file + "\r\n";	
		
		// String.getBytes uses the platform's default charset.
		String hashcode = computeHash(stringa_file.getBytes());
		setContenutoCampo(0,0,"A","HASH_CODE_CONTR",hashcode);
	}
	
    /**
     * Ritorna un hashcode CRC32 di 8 caratteri esadecimali
     */
    private String computeHash(byte[] contenuto) throws CtrlSysException {
        // Messaggio di default
        String CRCHex = "        ";
        
        // Lettura dimensioni file, verifica file vuoto e lunghezza minima
        int size = contenuto.length;
        


        // An empty input, or one shorter than 7600 bytes, gets eight spaces instead of a hash, and
        // a warning is printed to standard output.
        if (size== 0){
            System.out.println("Attenzione! Il file '"+contenuto+"' è vuoto.");
            return CRCHex;
        }
        if (size< 7600){
            System.out.println("Attenzione! La lunghezza del file '"+contenuto+"' non è un multiplo di 1900.");
            return CRCHex;
        }
        
        // The CRC is fed the first 1712 bytes, then eight spaces in place of the next eight bytes,
        // so that slice's content never changes the result, then the rest in chunks of up to 65335
        // bytes. The 7600-byte minimum means the first 1720 bytes are always present.
        CRC32 crc = new CRC32();
        crc.reset();
        ByteArrayInputStream fin = null;
        boolean finOpened = false;
        try {
            fin = new ByteArrayInputStream(contenuto);
            finOpened = true;
            byte[] b1 = new byte[1712];
            byte[] b3 = new byte[65335];
            
            int bytes_letti = 0;
            while (bytes_letti < size)
            {
                int bytes_scritti = 0;
                if (bytes_letti == 0) 
                {
                    bytes_scritti = fin.read(b1);
                    bytes_letti += bytes_scritti;
                    crc.update(b1,0,bytes_scritti);
                    bytes_scritti = fin.read(b1,0,8);
                    bytes_letti += bytes_scritti;
                    crc.update("        ".getBytes(),0,8);
                }
                bytes_scritti = fin.read(b3);
                bytes_letti += bytes_scritti;
                if (bytes_letti <= size)
                    crc.update(b3,0,bytes_scritti);
            }
        } catch (IOException e) {
            throw new CtrlSysException("computehash(): " + e.getMessage() );  
        } finally {
        	try {
                if (fin != null && finOpened)
                     fin.close();
            } catch (IOException e1) {
                throw new CtrlSysException("computehash(): " + e1.getMessage() );  
            }
        }
       	// The value is written as uppercase hex padded to eight digits: a CRC of 0x1A2B gives
       	// "00001A2B".
       	CRCHex  = "00000000" + Long.toHexString(crc.getValue()).toUpperCase();
       	CRCHex = CRCHex.substring(CRCHex.length()-8);
       	
        return CRCHex;
    }
     
    /**
     * Carica il file indicato e crea una struttura dati gestibile dati
     */
    private void loadFile(String fileName, int maxRows) throws CtrlSysException {
        // Existence and readability are checked first so that the error names the file; the
        // FileF24EP constructor does the parsing.
        File f = new File(fileName);
        if (f == null)
            throw new CtrlSysException("Nome file '"+fileName+"' non valido.");
        if (!f.exists())
            throw new CtrlSysException("File '"+fileName+"' non trovato.");
        if (!f.canRead())
            throw new CtrlSysException("Il file '"+fileName+"' non può essere letto.");
        loadFile(new FileF24EP(fileName), maxRows);
    }
    

    /**
     * Carica il file indicato e crea una struttura dati gestibile dati
     */
    private void loadFile(FileF24EP f24EP, int maxRows) throws CtrlSysException {

        // Rebuilds DatiF24EP from the records: the supplier from A, then for each payment the
        // taxpayer, bank fields and date from M, and the rows of every V record. The result is
        // marked temporary and unmodified.
        if (f24EP == null)
            throw new CtrlSysException("L'oggetto FileF24 è nullo.");
        
        _f24EP = f24EP;
        
        // Counts the rows kept over the whole file, not per payment, for the maxRows cap.
        int numRows = 0;
        
        AnagPNF anagPnf = null;
        Date dt = null;
        String sDt = "";
        SimpleDateFormat frm = new SimpleDateFormat("dd-MM-yyyy");
        _dati = new DatiF24EP();
        // Memorizzo che sto gestendo un file temporaneo
        _dati.setTemporaneo(true);
        
        anagPnf = _dati.getAnagraficaFornitore();
        // Header values are trimmed, while the M values below are stored with their padding.
        anagPnf.setCodiceFiscale(getContenutoCampo(0,0,"A","FORN_CF").trim());
        anagPnf.setDenominazione(getContenutoCampo(0,0,"A","FORN_DENOM").trim());
        
        if (_f24EP.getNumeroPagamenti() > F24EPStruttura.MAX_RECORD_M)
            throw new CtrlSysException("Attenzione! E' stato superato il numero massimo di '"+F24EPStruttura.MAX_RECORD_M+"' record M gestibili." );
        
        for (int nP = 1; nP <= _f24EP.getNumeroPagamenti(); nP++)
        {
            PagamentoF24EP pagam = _f24EP.getPagamento(nP);
            
            // Popolo l'oggetto principale:
            // CONTRIBUENTE
            DatiPagamentoEP datiPagam  = new DatiPagamentoEP(); 
            anagPnf = datiPagam.getAnagraficaContribuente();
            anagPnf.setCodiceFiscale(getContenutoCampo(nP,0,"M","CONTR_CF"));
            anagPnf.setDenominazione(getContenutoCampo(nP,0,"M","CONTR_DENOM"));
            anagPnf.setEMail(getContenutoCampo(nP,0,"M","E_MAIL"));
            
            // COORDINATE BANCARIE
            datiPagam.setCodiceIdentificativo(getContenutoCampo(nP,0,"M","COD_IDENTIFICATIVO"));
            datiPagam.setCfCoobbligato(getContenutoCampo(nP,0,"M","CF_COOBBLIGATO"));
            datiPagam.setCONTO_PAESE(getContenutoCampo(nP,0,"M","CONTO_PAESE"));
            datiPagam.setCONTO_CC(getContenutoCampo(nP,0,"M","CONTO_CC"));
            datiPagam.setCONTO_CIN(getContenutoCampo(nP,0,"M","CONTO_CIN"));
            datiPagam.setCONTO_ABI(getContenutoCampo(nP,0,"M","CONTO_ABI"));
            datiPagam.setCONTO_CAB(getContenutoCampo(nP,0,"M","CONTO_CAB"));
            datiPagam.setCONTO_NUMERO(getContenutoCampo(nP,0,"M","CONTO_NUMERO"));
            
            // DATA VERSAMENTO
            sDt = getContenutoCampo(nP,0,"M","DT_VERSAMENTO");
            try {
                // The date must match dd-MM-yyyy, the pattern storeRecM writes; otherwise the load
                // stops and the message names the payment and the text read.
                dt = frm.parse(sDt);
            } catch (ParseException e) {
                throw new CtrlSysException("Pagamento n°"+nP+": La 'DATA VERSAMENTO' valorizzata con '"+sDt+"' risulta formalmente errata.");
            }
            datiPagam.setDataVersamento(dt);
            
            if (pagam.getNumRecV() > F24EPStruttura.MAX_RECORD_V_x_M)
                throw new CtrlSysException("Attenzione! E' stato superato il numero massimo di '"+F24EPStruttura.MAX_RECORD_V_x_M+"' record V gestibili per il pagamento n."+"'" + nP + "'.");
            
            // Popolo le righe del pagamento
            int numRighe = 28;
            // A record D holds 22 rows, otherwise 28 are read; numRighe is set again for each V
            // record.
            for (int nV = 1; nV <= pagam.getNumRecV(); nV++)
            {
                numRighe = pagam.isRecordD(nV) ? 22 : 28;
                
                for (int r = 1; r <= numRighe; r++)
                {
                    RigaF24EPVD riga = new RigaF24EPVD();
                    // Two-digit row number, built the same way as in storeRecV.
                    String sRow = "00" + Integer.toString(r);
                    sRow = sRow.substring(sRow.length()-2);
                    
                    // Il tipo record cambia in base alla tipologia (D o C) 
                    if (pagam.isRecordD(nV)) 
                    {
                    
                        // Memorizzo il tipo riga
                        String tpRiga  = getContenutoCampo(nP,nV,"VD", "E_R"+sRow+"_C1");
                        riga.setTipoRiga(tpRiga);
                        
                        // Memorizzo il tributo
                        String tributo = getContenutoCampo(nP,nV,"VD", "E_R"+sRow+"_C2");
                        riga.setCodTributo(tributo);
                        
                        // Memorizzo il codice ufficio
                        String ente    = getContenutoCampo(nP,nV,"VD", "E_R"+sRow+"_C3");
        
                        // Memorizzo l'atto
                        String elemId  = getContenutoCampo(nP,nV,"VD", "E_R"+sRow+"_C4");
        
                        // Se non c'e' l'atto posso recuperare il codice ufficio dal
                        // record di testata
                        if (tpRiga.equals("F")) {
                        
                            // F rows mirror storeRecV. An office or act that storeRecV wrote to
                            // the header is read back from COD_UFF or COD_ATTO, but a tribute
                            // listed in elemIdentObblig keeps the row's own C4. Lookup failures
                            // are ignored and leave the row's own C3 and C4.
                            try {
                                StrTributoErario trib = ListaTributiErario.getTributo(tributo);
                                if (trib != null && trib.withCodUfficio())
                                    ente = getContenutoCampo(nP,nV,"VD", "COD_UFF");
                                if (trib != null && trib.withCodAtto())
                                    elemId = getContenutoCampo(nP,nV,"VD", "COD_ATTO");
                                if (trib != null && F24EPValidate.elemIdentObblig.indexOf("'"+trib.getCodTributo()+"'") > -1)
                                    elemId = getContenutoCampo(nP,nV,"VD", "E_R"+sRow+"_C4");
                            } catch (IOException e) {;}
                        }
                        else
                        if (tpRiga.equals("S") || tpRiga.equals("G") || tpRiga.equals("5")) {
                            try {
                                // The first list is searched with the code as read, and the
                                // fallback lists with the trimmed code. A required operation id
                                // comes from the header's IDENT_OPERAZ.
                                StrTributoEntiLoc tribLoc = ListaTributiEntiLocali.getTributo(tributo);
                                if (tribLoc == null)
                                {
                                    tribLoc  = ListaTributiIMUEP.getTributo(riga.getCodTributo().trim());
                                    if (tribLoc == null)
                                    tribLoc  = ListaTributiTaresEP.getTributo(riga.getCodTributo().trim());
                                }
                                if (tribLoc != null && tribLoc.isIdObblig())
                                    riga.setIdOperazione(getContenutoCampo(nP,nV,"VD", "IDENT_OPERAZ"));
                            } catch (IOException e) {;}
                        }
        
                        // Memorizzo il codice ufficio/identificativo operazza
                        riga.setCodEnte(ente);  
        
        
        
                        // C4, or the header value chosen above, becomes the row's identifier.
                        riga.setElemIdent(elemId);
                        
                        // Memorizzo il rif. A
                        riga.setRiferimentoA(getContenutoCampo(nP,nV,"VD", "E_R"+sRow+"_C5"));
            
                        // Memorizzo il rif. B
                        riga.setRiferimentoB(getContenutoCampo(nP,nV,"VD", "E_R"+sRow+"_C6"));
                        
                        // Memorizzo il debito 
                        riga.setDebito(getContenutoCampo(nP,nV,"VD", "E_R"+sRow+"_C7"));
        
                        // Memorizzo il credito
                        riga.setCredito(getContenutoCampo(nP,nV,"VD", "E_R"+sRow+"_C8"));
                    }
                    else
                    if (pagam.isRecordC(nV))
                    {
                        // Memorizzo il tipo riga
                        String tpRiga  = getContenutoCampo(nP,nV,"VC", "E_R"+sRow+"_C1");
                        // VC records are read with the VC layout, and no credit field is read from
                        // them.
                        riga.setTipoRiga(tpRiga);
                        
        
        
                        // Memorizzo il tributo
                        String tributo = getContenutoCampo(nP,nV,"VC", "E_R"+sRow+"_C2");
                        riga.setCodTributo(tributo);
                        
        
        
                        // Memorizzo il codice ufficio
                        String ente    = getContenutoCampo(nP,nV,"VC", "E_R"+sRow+"_C3");
        
        
        
                        // Memorizzo l'atto
                        String elemId  = getContenutoCampo(nP,nV,"VC", "E_R"+sRow+"_C4");
        
                        // Se non c'e' l'atto posso recuperare il codice ufficio dal
                        // record di testata
                        if (tpRiga.equals("F")) {
                        
                            try {
                                StrTributoErario trib = ListaTributiErario.getTributo(tributo);
                                if (trib != null && trib.withCodUfficio())
                                    ente = getContenutoCampo(nP,nV,"VC", "COD_UFF");
                                if (trib != null && trib.withCodAtto())
                                    elemId = getContenutoCampo(nP,nV,"VC", "COD_ATTO");
                                if (trib != null && F24EPValidate.elemIdentObblig.indexOf("'"+trib.getCodTributo()+"'") > -1)
                                elemId = getContenutoCampo(nP,nV,"VC", "E_R"+sRow+"_C4");
                            } catch (IOException e) {;}
                        }
        
        
                        else
                        if (tpRiga.equals("S") || tpRiga.equals("G") || tpRiga.equals("5")) {
                            try {
                                StrTributoEntiLoc tribLoc = ListaTributiEntiLocali.getTributo(tributo);
                                if (tribLoc == null)
                                {
                                    tribLoc  = ListaTributiIMUEP.getTributo(riga.getCodTributo().trim());
                                    if (tribLoc == null)
                                    tribLoc  = ListaTributiTaresEP.getTributo(riga.getCodTributo().trim());
                                }
                                if (tribLoc != null && tribLoc.isIdObblig())
                                    riga.setIdOperazione(getContenutoCampo(nP,nV,"VC", "IDENT_OPERAZ"));
                            } catch (IOException e) {;}
                        }
        
        
        
                        // Memorizzo il codice ufficio/identificativo operazza
                        riga.setCodEnte(ente);  
        
        
        
                        riga.setElemIdent(elemId);
                        
                        // Memorizzo il rif. A
                        riga.setRiferimentoA(getContenutoCampo(nP,nV,"VC", "E_R"+sRow+"_C5"));
        
        
                        
                        // Memorizzo il rif. B
                        riga.setRiferimentoB(getContenutoCampo(nP,nV,"VC", "E_R"+sRow+"_C6"));
                        
        
        
                        // Memorizzo il debito 
                        riga.setDebito(getContenutoCampo(nP,nV,"VC", "E_R"+sRow+"_C7"));
        
                    }                   
                    
                    // -- Registro la riga SOLO SE è stata valorizzata con almeno 1 dato verificato sotto
                    if (!riga.getTipoRiga().equals("?") && (
                        riga.getCodTributo().trim().length() != 0 ||
                        riga.getCodEnte().trim().length() != 0 ||
                        riga.getElemIdent().trim().length() != 0 ||
                        riga.getRiferimentoA().trim().length() != 0 ||
                        riga.getRiferimentoB().trim().length() != 0 ||
                        Long.parseLong(riga.getDebito()) != 0 ||
                        Long.parseLong(riga.getCredito()) != 0))
                    {
                        // A row is kept only if its type is not "?" and at least one field is
                        // non-blank or one amount is non-zero, so empty slots of a V record are
                        // dropped. The cap counts only kept rows, and exceeding it stops the load.
                        numRows++;
                        if (maxRows > -1)
                        {
                            if (numRows > maxRows)
                                throw new CtrlSysException("Attenzione! E' stato superato il numero massimo di '"+maxRows+"' righe gestibili!");
                        }
                        
                        // -- Aggiungo la riga corrente
                        datiPagam.addRiga(riga);   
                    }
                }
            }
            
            // Payments are added in file order, so their numbering matches _f24EP.
            _dati.addPagamento(datiPagam);
        }
        
        _dati.setModificato(false);
    }

    /* Restituisce i dati dell'F24 gestito
     */
    public DatiF24EP getDatiF24() {
        // After loadFile this holds the data rebuilt from the records.
        return _dati;
    }   

    /**
     * Azzera i contatori di avanzamento della procedura di estrazione
    */
     public static void resetPercentuale()
    {
        // Called at the start of every build.
        totRecords = 0;
        processedRec = 0;
    }
    
    /**
     * Restituisce il valore percentuale di copletamento della procedura di estrazione
    */
    public static int getPercentuale()
    {
        // Returns 0 before any record has been counted. Otherwise it returns the rounded
        // percentage: 3 of 8 records gives 37.5, rounded to 38. totRecords is only an estimate,
        // and the result is not capped at 100.
        if (totRecords == 0)
            return 0;
        if (processedRec == 0)
            return 0;
        return Math.round((processedRec / (float) totRecords) * 100);
    }
    
    private void doEvents() {
        try {
            // Sleeps 1 ms after each record so that other threads, such as one polling
            // getPercentuale, get a chance to run; an interrupt is caught and ignored.
            Thread.sleep(1); 
        } catch (InterruptedException e) {}
    }

    private RigaF24EPVD clonazioneRiga(RigaF24EPVD rF24) throws CtrlSysException {

        // Copies the row through its string form and zeroes both amounts, so the caller sets
        // exactly the one amount the clone should carry.
        RigaF24EPVD newRigaF24 = new RigaF24EPVD(rF24.getString());
        
        if (newRigaF24 == null)
            throw new CtrlSysException("Impossibile clonare l'oggetto indicato!");
        
        
        // -----------------------------------------------------
        // Nel clone azzero permettendo la modifica da parte dei
        // chiamanti interessati al clone
        // -----------------------------------------------------
        newRigaF24.setDebito(0L);
        newRigaF24.setCredito(0L);
        return newRigaF24;
    }


}
