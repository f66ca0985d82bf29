package zallavo.BQJEP100.config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.CRC32;

import sogei.utility.Application;
import sogei.utility.Context;

/**
 * Implementazione dei sorgenti comuni a tutte le liste.
 * <p>Classe base da estendere per l'implementazione
 * di una lista concreta
 *
 */
public abstract  class Lista {

/**
 * Until the header is parsed these fields hold placeholders; the subclasses' static getters return
 * the same "000000" version and epoch date when the load fails.
 */
private boolean _autenticato = false;
    private String _fileName = "";
    private String _version = "000000";
    private Date _releaseDate = new Date(0);
    private String _hashCode = "        ";
    private InputStream  _is = null;
    private static SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALIAN);

    static {
        // Non-lenient parsing rejects dates such as 31/02/2005 instead of rolling them over, so a
        // malformed [DATA] field fails the load.
        fmt = new SimpleDateFormat ("dd/MM/yyyy", Locale.ITALIAN);
        fmt.setLenient(false);
    }

    /**
     * Costruttore effettivo della lista. Viene utilizzato dal costruttore della Classe concreta.
     * <p>Questo costruttore effettua i seguenti controlli sul file indicato:
     * <ul>
     * <li>se il file è disponibile tra le risorse o nella directory prog/Resources</li>
     * <li>Lunghezza del file</li>
     * <li>Verifica dei token [VERSIONE] e [DATA]</li>
     * <li>Verifica della data di rilascio del file</li>
     * <li>Verifica del valore del token [FIRMA]</li>
     * </ul>
     * <p> Se uno qualsiasi di questi controlli fallisce viene sollevata una eccezione.
     * @param fileName il nome del file da caricare
     * @throws IOException if the file not exists or errors reading the file.
     */
    protected Lista(String fileName) throws IOException {
        _fileName = fileName;

        // Sources are tried in this order: Resources/ under Java Web Start, then the package
        // Resources path, then prog/Resources under the application root. The first one that
        // yields a stream is used.
        try
        {
            String relativePathName = "";
            if(Context.onJws()) {
                relativePathName = "Resources/" + fileName;

                _is = Context.getResourceAsStream(relativePathName);
                if(_is == null)
                    if(Context.onDebug) System.out.println("Risorsa '" + relativePathName + "' non trovato!");

            } // onJws

            if(_is == null){
                relativePathName = "zallavo/BQJEP100/Resources/" + fileName;
                _is = Context.getResourceAsStream(relativePathName);
                if(_is == null)
                    if(Context.onDebug) System.out.println("Risorsa '" + relativePathName + "' non trovato!");
            }

            // Tentiamo di leggere da una directory locale
            if(_is == null)
            {
                // A RuntimeException during the local lookup is swallowed, so the outcome falls
                // through to the "non disponibile" IOException below.
                try
                {
                    Application appl = Context.getMainApplication();

                    // For these two application ids no local file is looked up; only the bundled
                    // resources count.
                    if(appl.applId.equals("Entratel") ||
                       appl.applId.equals("FileInternet"))
                    {
                       // no local file, no debug
                    }
                    else
                    {
                        // la directory prog/Resources sotto la root dell'applicazione
                        relativePathName = "prog" + File.separator + "Resources"+ File.separator + fileName;
                        relativePathName = Context.getRootPath() + File.separator + relativePathName;

                        File    f = new File(relativePathName);
                        if(f.exists())
                            _is = new FileInputStream(f);

                        if(_is == null)
                        {
                            if(Context.onDebug) System.out.println("Risorsa '" + relativePathName + "' non trovato!");
                        }
                    }

                }
                catch(RuntimeException e){}
            }

            if(_is == null) throw new IOException("Risorsa '" + fileName + "' non disponibile!");

            // Trasferiamo il contenuto del file in memoria e poi usiamo la memoria.

            if(!_is.markSupported()){  // lo stream non supporta mark/reset, necessari per l'autenticazione

                // The whole file is copied into memory so that mark/reset works during
                // authentication. The original stream is closed here.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[65335];
                int bytesLetti  = 0;
                while ((bytesLetti = _is.read(buffer)) != -1)
                    baos.write(buffer, 0, bytesLetti);

                _is.close();
                _is = new ByteArrayInputStream(baos.toByteArray());
            }

            // After this call the stream sits just past the header line, so getLine returns the
            // first data line.
            checkAutentica();

        }catch(IOException e){
            e.printStackTrace();
            // The stream is closed and swapped for an empty one before rethrowing, so getLine on
            // this object returns null instead of reading a partial file.
            releaseAll();
            _is = new ByteArrayInputStream(new byte[0]); // zero length stream
            throw e;
        }
    }

    /**
     * Fornisce  il nome del file utilizzato dalla lista.
     * <p>Il nome del file è solitamente utilizzato per i messaggi di errore
     * generati a fronte di errori nel caricamento del file.
     * <p> Esempio:
     * <pre>
     * if(!lst.isAutenticato())
     * throw new IOException(lst.getFN() + " manomessa");
     * </pre>
     *
     * @return il nome del file (senza alcuna indicazione del path) utilizzato dalla lista
     */
    public String getFN() {
        return _fileName;
    }
    /**
     * Fornisce la versione del file utilizzato dalla lista
     * @return la versione del file.
     */
    public String getVersion() {
        return _version;
    }

    /**
     * Fornisce la data di rilascio del file utilizzato dalla lista
     * @return la data di rilascio del file.
     */
    public Date getVersionDate() {
        return _releaseDate;
    }

    /**
     * Fornisce il codice di autenticazione del file utilizzato dalla lista
     * @return il codice di autenticazione del file.
     */
    public String getHashCode() {
        return _hashCode;
    }

    /**
     * Normalises to six digits, e.g. "42" becomes "000042". Non-numeric text throws
     * NumberFormatException, which checkAutentica turns into an IOException.
     */
    private void setVersion(String strVersion) throws java.lang.NumberFormatException {
       int n = Integer.parseInt(strVersion);
       _version = "000000" + Integer.toString(n);
       _version = _version.substring(_version.length() - 6);
    }

    private void setVersionDate(String strDate) throws java.text.ParseException {
        _releaseDate = fmt.parse(strDate);
    }

    /**
     * Eight uppercase hex digits, left-padded, e.g. 0x1A2B gives "00001A2B". This matches the CRC
     * string built in checkAutentica.
     */
    private void setHashCode(long hashCode) {
        _hashCode = "0000000000" + Long.toHexString(hashCode).toUpperCase();
        _hashCode = _hashCode.substring(_hashCode.length() - 8);
    }

    /**
     * Indica se il file e' stato correttamente caricato ed autenticato.
     * @return true se il file e' stato correttamente autenticato false altrimenti.
     */

    public boolean isAutenticato() {
        return _autenticato;
    }
     /**
     * Restituisce una linea del file cui fa riferimento la lista.
     * <br>Il metodo usa il byte di codice 10 come separatore di linea.
     * <br>I cprrenti "carriage return" (byte di codice 13) vengono eliminati.
     * <p> Il metodo ritorna "" nel caso verifichi una fine linea "anticipata".
     * <p> il metodo ritorna null se viene raggiunta la fina del file.
     * @return una linea del file
     */
    public String getLine() throws IOException {
        // Throws after releaseAll, since that sets the stream to null.
        if(_is == null) throw new IOException("Il file '" + _fileName + "' è chiuso.");

        String line = "";
        int c = 0;

        // Each byte becomes the char with the same value (ISO-8859-1 style). CR is dropped
        // anywhere in the line and LF ends it.
        while(((c = _is.read()) != -1) && (c != 10))
            if(c != 13)
                line = line + (char)c;
        // A blank line yields "". Null comes only at end of file with nothing read, so a last line
        // without LF is still returned.
        return ((c == -1) && (line.equals(""))) ? null : line;

    }

    /**
     * The header is 54 bytes: "[VERSIONE=" + 6 digits + "] [DATA=" + dd/MM/yyyy + "] [FIRMA=" + 8
     * hex digits + "]\r\n". Each field must arrive from a single read at full length, otherwise
     * the file counts as too short.
     */
    private void  checkAutentica() throws IOException {

        byte[] buffer = new byte[10];
        if(_is.read(buffer) != 10)
            throw new IOException("Lunghezza del file '" + _fileName + "' errata.");

        if(!(new String(buffer)).equals("[VERSIONE="))
            throw new IOException("Formato del file '" + _fileName + "' non congruente." +
                                  " E' necessario ripetere l'installazione del software.");

        buffer = new byte[6];
        if(_is.read(buffer) != 6)
            throw new IOException("Lunghezza del file '" + _fileName + "' errata.");
        try {
            setVersion(new String(buffer));
        }catch(NumberFormatException e){
            throw new IOException("Errore nella determinazione della versione del file '" + _fileName + "'.");
        }
        // A version of zero is refused; "000000" is also what is reported when nothing was loaded.
        if(getVersion().compareTo("000000") <= 0)
            throw new IOException("Errore nella determinazione della versione del file '" + _fileName + "'.");

        buffer = new byte[8];
        if(_is.read(buffer) != 8)
            throw new IOException("Lunghezza del file '" + _fileName + "' errata.");

        if(!(new String(buffer)).equals("] [DATA="))
            throw new IOException("Formato del file '" + _fileName + "' non congruente." +
                                  " E' necessario ripetere l'installazione del software.");
        try {
            buffer = new byte[10];
            if(_is.read(buffer) != 10)
                throw new IOException("Lunghezza del file '" + _fileName + "' errata.");

            // Release dates earlier than this fixed minimum are refused.
            Date dataMinima = fmt.parse ("01/12/2004");
            setVersionDate(new String(buffer));
            if(getVersionDate().before(dataMinima))
                throw new IOException("Errore nella determinazione della Data di Rilascio del file '" + _fileName + "'.");
                
        }catch(java.text.ParseException e){
            throw new IOException("Errore nella determinazione della Data di Rilascio del file '" + _fileName + "'.");
        }


        buffer = new byte[9];
        if(_is.read(buffer) != 9)
            throw new IOException("Lunghezza del file '" + _fileName + "' errata.");

        if(!(new String(buffer)).equals("] [FIRMA="))
            throw new IOException("Formato del file '" + _fileName + "' non congruente." +
                                  " E' necessario ripetere l'installazione del software.");
        buffer = new byte[8];
        if(_is.read(buffer) != 8)
            throw new IOException("Lunghezza del file '" + _fileName + "' errata.");
        // The signature is read as hex; a non-hex character makes the file count as altered.
        try {
            setHashCode(Long.parseLong(new String(buffer), 16));
        }catch(NumberFormatException e){
            throw new IOException("Il file '" + _fileName + "' risulta alterato." +
                                  " E' necessario ripetere l'installazione del software.");
        }

        buffer = new byte[3];
        if(_is.read(buffer) != 3)
            throw new IOException("Lunghezza del file '" + _fileName + "' errata.");

        if(!(new String(buffer)).equals("]\r\n"))
            throw new IOException("Formato del file '" + _fileName + "' non congruente." +
                                  " E' necessario ripetere l'installazione del software.");



        // Autenticazione della stringa.

        _is.mark(999999999);

        // The mark was set right after the header, so the reset below returns to the first data
        // line.
        String CRCHex = "";
        CRC32 crc = new CRC32 ();

        crc.reset ();

        // The CRC covers the header rebuilt from the parsed values, with the signature field as
        // eight spaces, followed by the rest of the file as stored. Because version and date are
        // reformatted, the stored header must already be in this exact form, or the CRC differs.
        buffer =  ("[VERSIONE=" + getVersion() +
                   "] [DATA=" + fmt.format (getVersionDate()) +
                   "] [FIRMA=        ]\r\n").getBytes();
        crc.update (buffer);

        buffer = new byte[65335];
        int bytesLetti  = 0;
        while ((bytesLetti = _is.read (buffer)) != -1)
            crc.update (buffer, 0, bytesLetti);

        // Same padding as setHashCode, e.g. CRC 0xBEEF gives "0000BEEF".
        CRCHex = "00000000" + Long.toHexString(crc.getValue()).toUpperCase();
        CRCHex = CRCHex.substring (CRCHex.length() - 8);
        crc = null;

        _is.reset();

        if(!CRCHex.equals(getHashCode()))
            throw new IOException("Il file '" + _fileName + "' risulta alterato." +
                                  " E' necessario ripetere l'installazione del software.");

        // This is reached only when every header check and the CRC comparison have passed.
        _autenticato = true;
    }
    /**
     * Libera tutte le risorse utilizzate dalla lista
     */
    public void releaseAll() {
            // Close errors are ignored; afterwards getLine throws because the stream is null.
            try { if (_is != null) _is.close(); } catch(Exception e){}
            _is = null;
    }
}
