package zallavo.BQJEP100.utility;

import zallavo.BQJEP100.config.ListaTributiEntiLocali;
import zallavo.BQJEP100.config.ListaTributiErario;
import zallavo.BQJEP100.config.ListaTributiIMUEP;
import zallavo.BQJEP100.config.ListaTributiTaresEP;
import zallavo.BQJEP100.strutture.BreakPagamException;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.F24EPStruttura;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.RigaF24EPVD;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrField;
import zallavo.BQJEP100.strutture.StrTributoEntiLoc;
import zallavo.BQJEP100.strutture.StrTributoErario;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Vector;
import sogei.BQJAA000.utility.Stringhe;

public class F24EPValidate {

  private FileF24EP F24 = null;



  /**
   * Controllo della Relazione tra il Record Pagamento (M) e
   * il Record Modello (V)
   *   
   * @param int numero progressivo del pagamento da validare
   * @param int numero progressivo del modello F24 da validare
   * @param String tipo record del modello F24 (VC o VD)
   * @param Vector vettore in cui riportare gli eventuali errori riscontrati
   * 
   * @exception CtrlSysException
   * @exception BreakPagamException
   */
  private void isRecV_RelazioneOK(int nP, int nV, String tipoRecord, Vector<StrErroreF24> errors) throws CtrlSysException, BreakPagamException {
    StrErroreF24 errore = null;


    // CONTR_CF: Codice Fiscale contribuente
    String cfContr = getContenutoCampo(nP, 0, "M", "CONTR_CF");
    String cfPagam = getContenutoCampo(nP, nV, tipoRecord, "CONTR_CF");
    if (!cfPagam.trim().equals(cfContr.trim())) {
      errore = new StrErroreF24('E', 5, tipoRecord, "CONTR_CF", cfPagam);
      errore.setProgPagam(nP);
      errore.setProgModello(nV);
      errore.addSuggerimenti("indicare su ciascun Modello F24 (record V), il Codice Fiscale del contribuente indicato nel Pagamento (record M), valore atteso '"+cfContr+"'");
      addError(errore, errors);
    }


    // PROG_MOD: Progressivo Modello F24
    String prMod = getContenutoCampo(nP, nV, tipoRecord, "PROG_MOD");
    // PROG_MOD must equal the payment's progressive nP, not the model's nV. A non-numeric value is
    // not caught here and ends the check with NumberFormatException.
    if (Integer.parseInt(prMod) != nP) {
      errore = new StrErroreF24('E', 5, tipoRecord, "PROG_MOD", prMod);
      errore.setProgPagam(nP);
      errore.setProgModello(nV);
      errore.addSuggerimenti("indicare su ciascun Modello F24 (record V), lo stesso progressivo del pagamento (record M), valore atteso "+nP);
      addError(errore, errors);
    }


    String dtVers = getContenutoCampo(nP, 0, "M", "DT_VERSAMENTO");
    String dtMod = getContenutoCampo(nP, nV, tipoRecord, "DT_VERSAMENTO");
    // Strict parsing rejects impossible dates such as day 32, instead of rolling them into the
    // next month.
    SimpleDateFormat frmIn = new SimpleDateFormat ("dd-MM-yyyy");
    frmIn.setLenient(false);
    SimpleDateFormat frmOut = new SimpleDateFormat ("ddMMyyyy");
    try {
      // The M date is converted from "dd-MM-yyyy" to "ddMMyyyy", the form held on the V record.
      // The comparison below and the row checks both use this converted form.
      dtVers = frmOut.format(frmIn.parse(dtVers));
    }
    catch (ParseException e) {
      // se la data di versamento del Record M non
      // e' formalmente corretta interrompo il controllo
      // sul pagamento
      errore = new StrErroreF24('E', 2, "M", "DT_VERSAMENTO", dtVers);
      errore.setProgPagam(nP);
      errore.setProgModello(nV);
      errore.addSuggerimenti("indicare la data di versamento nel formato GG-MM-AAAA");
      addError(errore, errors);
      // Errors already recorded for this payment stay in the list. The break stops every further
      // check on the payment, including rows and totals.
      throw new BreakPagamException(nP);
    }
    if (!dtMod.equals(dtVers)) {
      errore = new StrErroreF24('E', 5, tipoRecord, "DT_VERSAMENTO", dtMod);
      errore.setProgPagam(nP);
      errore.setProgModello(nV);
      errore.addSuggerimenti("indicare su ciascun Modello F24 (record V) la stessa data di versamento indicata nel pagamento (record M), valore atteso '"+dtVers+"'");
      addError(errore, errors);
    }

    // se si e' verificato un errore sulle righe inibisco
    // il controllo sui totali per evitare il
    // ripetere degli stessi errori
    long totale = 0;
    // Set when any row fails its own check. The totals are then skipped, because a rejected row is
    // missing from totale and would cause a second, misleading totals error.
    boolean onError = false;

    if (F24.getPagamento(nP).isRecordD(nV)) {
      boolean isEmptyRow = false;
      // A D page has 22 rows and a C page has 28. Rows must be filled from the top. Trailing empty
      // rows are allowed, but a filled row after an empty one is a system error. The message names
      // the row just before the filled one.
      for (int nR=1; nR <= 22; nR++) {
        // Each row gets its own list so its errors can be stamped with payment, model and row
        // before they are added. They are added straight to errors, not through addError.
        Vector<StrErroreF24> vErrors = new Vector<StrErroreF24>();
        RigaF24EPVD riga = getRigaVD(nP, nV, nR);
        if (riga != null) {
          if (isEmptyRow) {
            throw new CtrlSysException("Riscontrato un'errore di compilazione a riga "+
                                       (nR-1)+" del pagamento n°"+nP+" a pagina "+nV+
                                       ". Non è possibile lasciare righe inutilizzate all'interno della pagina.");
          }
          if (isRigaVDOK(nR, riga, dtVers, vErrors)) {
            // Only rows that pass add to totale, as debit minus credit. Amounts are whole numbers
            // in the smallest unit, as formattaEuro shows them.
            totale += Long.parseLong(riga.getDebito());
            totale -= Long.parseLong(riga.getCredito());
          } else {
            onError = true;
          }
          for (int i=0; i < vErrors.size(); i++) {
            StrErroreF24 err = (StrErroreF24)vErrors.elementAt(i);
            err.setProgPagam(nP);
            err.setProgModello(nV);
            err.setProgRiga(nR);
            errors.add(err);
          }
        } else {
          isEmptyRow = true;
        }
      }
    } else if (F24.getPagamento(nP).isRecordC(nV)) {
      boolean isEmptyRow = false;
      for (int nR=1; nR <= 28; nR++) {
        Vector<StrErroreF24> vErrors = new Vector<StrErroreF24>();
        RigaF24EPVD riga = getRigaVC(nP, nV, nR);
        if (riga != null) {
          if (isEmptyRow) {
            throw new CtrlSysException("Riscontrato un'errore di compilazione a riga "+
                                       (nR-1)+" del pagamento n°"+nP+" a pagina "+nV+
                                       ". Non è possibile lasciare righe inutilizzate all'interno della pagina.");
          }
          if (isRigaVCOK(nR, riga, dtVers, vErrors)) {
            // VC rows carry no credit (getRigaVC appends a zero credit), so only the debit is
            // summed.
            totale += Long.parseLong(riga.getDebito());
          } else {
            onError = true;
          }
          for (int i=0; i < vErrors.size(); i++) {
            StrErroreF24 err = (StrErroreF24)vErrors.elementAt(i);
            err.setProgPagam(nP);
            err.setProgModello(nV);
            err.setProgRiga(nR);
            errors.add(err);
          }
        } else {
          isEmptyRow = true;
        }
      }
    }


    if (!onError) {
      errore = null;
      String totaleDebito = getContenutoCampo(nP, nV, tipoRecord, "E_TO_DE");
      String saldoSezione = getContenutoCampo(nP, nV, tipoRecord, "E_TO_SA");
      String saldoTotale = getContenutoCampo(nP, nV, tipoRecord, "SALDO");
      // Any record type other than VD is checked by the debit-only chain further down.
      if (tipoRecord.equals("VD")) {
        // - se E_TO_DE + E_TO_CRE == 0 avverto che l'importo
        //   non e' stato compilato
        // - se E_TO_CRE > E_TO_DE segnalo l'errore
        // - se E_TO_DE - E_TO_CRE != totale -> errore
        String totaleCredito = getContenutoCampo(nP, nV, tipoRecord, "E_TO_CRE");
        // The leading "0" lets an empty field parse as zero. A field of spaces still fails to
        // parse.
        long totDebiti = Long.parseLong("0"+totaleDebito);
        long totCrediti = Long.parseLong("0"+totaleCredito);
        // A page with both totals at zero is rejected as empty, whatever its rows hold.
        if (totDebiti+totCrediti == 0) {
          // l'importo totale non e' stato compilato
          errore = new StrErroreF24('E', 5, tipoRecord, "E_TO_SA", "0,00");
          errore.setProgPagam(nP);
          errore.setProgModello(nV);
          errore.addSuggerimenti("nel presente Modello F24 (record V) non risulta indicato alcun importo pertanto deve essere eliminato");
          addError(errore, errors);
        } else if (totCrediti > totDebiti) {
          // il totale dei crediti e' maggiore dei debiti
          errore = new StrErroreF24('E', 5, tipoRecord, "E_TO_SA", Stringhe.formattaEuro(totDebiti-totCrediti));
          errore.setProgPagam(nP);
          errore.setProgModello(nV);
          errore.addSuggerimenti("non è possibile indicare IMPORTI A CREDITO per un totale superiore agli IMPORTI A DEBITO");
          addError(errore, errors);
        } else {
          // totDebiti-totCrediti == totale delle righe
          if (totDebiti-totCrediti != totale) {
              errore = new StrErroreF24('E', 5, tipoRecord, "E_TO_SA", Stringhe.formattaEuro(totDebiti-totCrediti));
              errore.setProgPagam(nP);
              errore.setProgModello(nV);
              errore.addSuggerimenti("riportare il TOTALE IMPORTI A DEBITO - TOTALE IMPORTI A CREDITO, valore atteso '"+Stringhe.formattaEuro(totale)+"'");
              addError(errore, errors);
          }
          // SALDO == totDebiti-totCrediti
          long saldoFinale = Long.parseLong(saldoTotale);
          if (totDebiti-totCrediti != saldoFinale) {
            errore = new StrErroreF24('E', 5, tipoRecord, "SALDO", Stringhe.formattaEuro(saldoFinale));
            errore.setProgPagam(nP);
            errore.setProgModello(nV);
            errore.addSuggerimenti("riportare il TOTALE IMPORTI A DEBITO - TOTALE IMPORTI A CREDITO, valore atteso '"+
                Stringhe.formattaEuro(totDebiti-totCrediti)+"'");
            addError(errore, errors);
          }
          // E_TO_SA == totDebiti-totCrediti
          long saldoRecord = Long.parseLong(saldoSezione);
          if (totDebiti-totCrediti != saldoRecord) {
            errore = new StrErroreF24('E', 5, tipoRecord, "E_TO_SA", Stringhe.formattaEuro(saldoRecord));
            errore.setProgPagam(nP);
            errore.setProgModello(nV);
            errore.addSuggerimenti("riportare il TOTALE IMPORTI A DEBITO - TOTALE IMPORTI A CREDITO, valore atteso '"+
                Stringhe.formattaEuro(totDebiti-totCrediti)+"'");
            addError(errore, errors);
          }
        }
      } else if (Long.parseLong(totaleDebito) != totale) {
        errore = new StrErroreF24('E', 5, tipoRecord, "E_TO_DE", Stringhe.formattaEuro(totaleDebito));
        errore.setProgPagam(nP);
        errore.setProgModello(nV);
        errore.addSuggerimenti("riportare la SOMMA degli IMPORTI A DEBITO indicati nella sezione, valore atteso "+
                               Stringhe.formattaEuro(totale));
        addError(errore, errors);
      } else if (!saldoSezione.equals(totaleDebito)) {
        errore = new StrErroreF24('E', 5, tipoRecord, "E_TO_SA", Stringhe.formattaEuro(saldoSezione));
        errore.setProgPagam(nP);
        errore.setProgModello(nV);
        errore.addSuggerimenti("riportare il TOTALE DEBITI nel TOTALE DI SEZIONE, valore atteso "+
                               Stringhe.formattaEuro(totaleDebito));
        addError(errore, errors);
      } else if (!saldoTotale.equals(totaleDebito)) {
        errore = new StrErroreF24('E', 5, tipoRecord, "SALDO", Stringhe.formattaEuro(saldoTotale));
        errore.setProgPagam(nP);
        errore.setProgModello(nV);
        errore.addSuggerimenti("riportare il TOTALE DEBITI nel SALDO del modello, valore atteso "+
                               Stringhe.formattaEuro(totaleDebito));
        addError(errore, errors);
      }
    }
    return;
  }


  /**
   * Restituisce la riga del record VC del modello F24EP
   * 
   * @param nP numero progressivo del pagamento
   * @param nV numero progressivo del modello associato
   * @param nRow numero progressivo della riga
   * @return RigaF24EPVD struttura con i campi nella riga del modello
   * @exception CtrlSysException
   */
  private RigaF24EPVD getRigaVC(int nP, int nV, int nRow) throws CtrlSysException {
    // Pads the row number to two digits, e.g. 7 becomes "07" and 22 stays "22". This builds field
    // names such as E_R07_C1.
    String sRow = "00"+Integer.toString(nRow);
    sRow = sRow.substring(sRow.length()-2);
    String fieldTipoRiga = getContenutoCampo(nP, nV, "VC", "E_R"+sRow+"_C1");
    String fieldCodTributo = getContenutoCampo(nP, nV, "VC", "E_R"+sRow+"_C2");
    String fieldCodEnte = getContenutoCampo(nP, nV, "VC", "E_R"+sRow+"_C3");
    String fieldElemIdent = getContenutoCampo(nP, nV, "VC", "E_R"+sRow+"_C4");
    String fieldRiferimA = getContenutoCampo(nP, nV, "VC", "E_R"+sRow+"_C5");
    String fieldRiferimB = getContenutoCampo(nP, nV, "VC", "E_R"+sRow+"_C6");
    String fieldDebito = getContenutoCampo(nP, nV, "VC", "E_R"+sRow+"_C7");
    String fieldIdOperazione = "";


    if (fieldTipoRiga.equals("F")) {
      try {
        StrTributoErario tributo = ListaTributiErario.getTributo(fieldCodTributo);
        // For these tributes, COD_UFF followed by two spaces takes the place of C3. If the tribute
        // list cannot be read, the IOException is ignored and the fields stay as read.
        if (tributo != null && tributo.withCodUfficio()) {
          // il codice ufficio s'intende gia' appeso
          fieldCodEnte = getContenutoCampo(nP, nV, "VC", "COD_UFF")+"  ";
        }
        // Likewise, COD_ATTO followed by six spaces takes the place of C4.
        if (tributo != null && tributo.withCodAtto()) {
          // il codice atto s'intende gia' appeso
          fieldElemIdent = getContenutoCampo(nP, nV, "VC", "COD_ATTO")+"      ";
        }
      } catch (IOException e) {
      }
    }
    else if (fieldTipoRiga.equals("S")
             || fieldTipoRiga.equals("G")
             || fieldTipoRiga.equals("5")) {
      // The local-entity, IMU and TARES lists are tried in that order, and the first match is
      // used. IDENT_OPERAZ is attached only when that tribute requires it.
      try {
        // test ulteriore vs linea tributi di uno o piu' enti locali
        StrTributoEntiLoc tribLoc = ListaTributiEntiLocali.getTributo(fieldCodTributo);
        // test ulteriore vs linea tributi IMU
        if (tribLoc == null) {
          tribLoc = ListaTributiIMUEP.getTributo(fieldCodTributo);
          // test ulteriore vs linea tributi TARES
          if (tribLoc == null) {
            tribLoc = ListaTributiTaresEP.getTributo(fieldCodTributo);
          }
        }
        if (tribLoc != null && tribLoc.isIdObblig()) {
          fieldIdOperazione = getContenutoCampo(nP, nV, "VC", "IDENT_OPERAZ");
        }
      } catch (IOException e) {
      }
    }


    // A row is empty only when every text field is blank and the debit is zero. A blank debit
    // field makes parseLong throw.
    if (fieldTipoRiga.trim().length() == 0 &&
        fieldCodTributo.trim().length() == 0 &&
        fieldCodEnte.trim().length() == 0 &&
        fieldElemIdent.trim().length() == 0 &&
        fieldRiferimA.trim().length() == 0 &&
        fieldRiferimB.trim().length() == 0 &&
        fieldIdOperazione.trim().length() == 0 && 
        Long.parseLong(fieldDebito) == 0) {
      // Null means an unused row. The caller relies on this to enforce that rows are filled from
      // the top.
      return null;
    } else {
      // la riga VC non ha importo a credito: si accoda un credito a zero
      return new RigaF24EPVD(fieldTipoRiga+
                             fieldCodTributo+
                             fieldCodEnte+
                             fieldElemIdent+
                             fieldRiferimA+
                             fieldRiferimB+
                             fieldDebito+
                             "000000000000000", fieldIdOperazione);
    } 
  }



  /**
   * Restituisce la riga del record VD del modello F24EP
   * 
   * @param nP numero progressivo del pagamento
   * @param nV numero progressivo del modello associato
   * @param nRow numero progressivo della riga
   * @return RigaF24EPVD struttura con i campi nella riga del modello
   * @exception CtrlSysException
   */
  private RigaF24EPVD getRigaVD(int nP, int nV, int nRow) throws CtrlSysException {
    // Same layout as getRigaVC, plus the credit column C8.
    String sRow = "00"+Integer.toString(nRow);
    sRow = sRow.substring(sRow.length()-2);
    String fieldTipoRiga = getContenutoCampo(nP, nV, "VD", "E_R"+sRow+"_C1");
    String fieldCodTributo = getContenutoCampo(nP, nV, "VD", "E_R"+sRow+"_C2");
    String fieldCodEnte = getContenutoCampo(nP, nV, "VD", "E_R"+sRow+"_C3");
    String fieldElemIdent = getContenutoCampo(nP, nV, "VD", "E_R"+sRow+"_C4");
    String fieldRiferimA = getContenutoCampo(nP, nV, "VD", "E_R"+sRow+"_C5");
    String fieldRiferimB = getContenutoCampo(nP, nV, "VD", "E_R"+sRow+"_C6");
    String fieldDebito = getContenutoCampo(nP, nV, "VD", "E_R"+sRow+"_C7");
    String fieldCredito = getContenutoCampo(nP, nV, "VD", "E_R"+sRow+"_C8");
    String fieldIdOperazione = "";


    if (fieldTipoRiga.equals("F")) {
      try {
        StrTributoErario tributo = ListaTributiErario.getTributo(fieldCodTributo);
        if (tributo != null && tributo.withCodUfficio()) {
          // il codice ufficio s'intende gia' appeso
          fieldCodEnte = getContenutoCampo(nP, nV, "VD", "COD_UFF")+"  ";
        }
        if (tributo != null && tributo.withCodAtto()) {
          // il codice atto s'intende gia' appeso
          fieldElemIdent = getContenutoCampo(nP, nV, "VD", "COD_ATTO")+"      ";
        }
      } catch (IOException e) {
      }
    }
    else if (fieldTipoRiga.equals("S")
             || fieldTipoRiga.equals("G")
             || fieldTipoRiga.equals("5")) {
      try {
        // test ulteriore vs linea tributi di uno o piu' enti locali
        StrTributoEntiLoc tribLoc = ListaTributiEntiLocali.getTributo(fieldCodTributo);
        // test ulteriore vs linea tributi IMU
        if (tribLoc == null) {
          tribLoc = ListaTributiIMUEP.getTributo(fieldCodTributo);
          // test ulteriore vs linea tributi TARES
          if (tribLoc == null) {
            tribLoc = ListaTributiTaresEP.getTributo(fieldCodTributo);
          }
        }
        if (tribLoc != null && tribLoc.isIdObblig()) {
          fieldIdOperazione = getContenutoCampo(nP, nV, "VD", "IDENT_OPERAZ");
        }
      } catch (IOException e) {
      }
    }

    if (fieldTipoRiga.trim().length() == 0 &&
        fieldCodTributo.trim().length() == 0 &&
        fieldCodEnte.trim().length() == 0 &&
        fieldElemIdent.trim().length() == 0 &&
        fieldRiferimA.trim().length() == 0 &&
        fieldRiferimB.trim().length() == 0 &&
        fieldIdOperazione.trim().length() == 0 && 
        Long.parseLong(fieldDebito) == 0 &&
        Long.parseLong(fieldCredito) == 0) {
      return null;
    } else {
      // The concatenated text follows the field order C1 to C8. VC rows use the same order with a
      // zero credit, so one RigaF24EPVD layout serves both.
      return new RigaF24EPVD(fieldTipoRiga+
                             fieldCodTributo+
                             fieldCodEnte+
                             fieldElemIdent+
                             fieldRiferimA+
                             fieldRiferimB+
                             fieldDebito+
                             fieldCredito, fieldIdOperazione);
    } 
  }



  /**
   * Controllo della Formalita' del record Z
   *   
   * @param int prRec numero progressivo del record di coda da validare
   * @param Vector vettore in cui riportare gli eventuali errori riscontrati
   * @return boolean true=OK; false=KO
   * 
   * @exception CtrlSysException
   */
  private boolean isRecZ_FormaliOK(int prRec, Vector<StrErroreF24> errors) throws CtrlSysException {
    // Every field is checked even after a failure, so all format errors are collected. Only types
    // 'E' and 'S' make the result false. Other types are recorded without failing.
    boolean isOK = true;
    Vector<StrField> lstFields = F24EPStruttura.getLstFieldsRecZ();
    StrField field;
    String valore;
    StrErroreF24 errore;
    int nFields = lstFields.size();

    for (int i=0; i<nFields; i++) {
      field = (StrField)lstFields.elementAt(i);
      valore = getContenutoCampo(F24.getRecZ(), field);
      // controllo del contenuto del campo
      try {
        checkFormato("Z", field, valore);
      }
      catch (CtrlFieldException e) {
        errore = e.getErrore();
        errore.setProgRecord(prRec);
        addError(errore, errors);
        if (errore.getTipo() == 'E' || errore.getTipo() == 'S') {
          isOK = false;
        }
      }
    }
    return isOK;
  }


  /**
   * Controllo della Relazione tra il Record di Coda a Modello F24EP
   *   
   * @param int prRec numero progressivo del record di coda
   * @param Vector vettore in cui riportare gli eventuali errori riscontrati
   * 
   * @exception CtrlSysException
   */
  private void isRecZ_RelazioneOK(int prRec, Vector<StrErroreF24> errors) throws CtrlSysException {
    StrErroreF24 errore = null;
    // N_REC_V: numero di Modelli F24 (record V) presenti nel file
    int nPagam = F24.getNumeroPagamenti();
    // The expected count is the sum of V records over payments 1 to nPagam.
    int nRecV = 0;

    for (int np=1; np <= nPagam; np++) {
      nRecV += F24.getPagamento(np).getNumRecV();
    }

    int numero=0;
    String strNRecV = "";
    try {
      strNRecV = getContenutoCampo(0, 0, "Z", "N_REC_V");
      numero = Integer.parseInt(strNRecV);
    } catch (NumberFormatException e) {
      // -1 can never equal a count, so a non-numeric field is always reported, with the text as
      // read.
      numero = -1;
    }
    if (numero != nRecV) {
      errore = new StrErroreF24('E', 5, "Z", "N_REC_V", strNRecV);
      errore.setProgRecord(prRec);
      errore.addSuggerimenti("indicare il numero di Modelli F24 (Record V) presenti nel file (valore atteso "+nRecV+")");
      addError(errore, errors);
    }

    // N_REC_M: numero di Pagamenti presenti nel file
    String strNRecM = "";
    try {
      strNRecM = getContenutoCampo(0, 0, "Z", "N_REC_M");
      numero = Integer.parseInt(strNRecM);
    } catch (NumberFormatException e) {
      // numero is set again here, so a parse failure on N_REC_V does not affect this check.
      numero = -1;
    }
    if (numero != nPagam) {
      errore = new StrErroreF24('E', 5, "Z", "N_REC_M", strNRecM);
      errore.setProgRecord(prRec);
      errore.addSuggerimenti("indicare il numero di Pagamenti (Record M) presenti nel file (valore atteso "+nPagam+")");
      addError(errore, errors);
    }
    return;
  }
}
