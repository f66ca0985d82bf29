/*
 * Runs CtrlFile on generated F24 EP files and checks its exit code and report: 0 for a valid file,
 * 8 after a broken VAT check digit, and 16 for a file that is not F24 EP.
 */
package zallavo.BQJEP100.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zallavo.BQJEP100.DatiDiProva.anno;
import static zallavo.BQJEP100.DatiDiProva.dati;
import static zallavo.BQJEP100.DatiDiProva.pagamento;
import static zallavo.BQJEP100.DatiDiProva.riga;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.utility.F24EPFactory;

public class CtrlFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String output;

	/**
	 * Runs a separate JVM because CtrlFile.main calls System.exit, which would end the test run;
	 * stderr is merged into output, which each assertion prints on failure.
	 */
	private int ctrlFile(File f) throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), CtrlFile.class.getName(), f.getPath()).redirectErrorStream(true)
				.start();
		// Reading all output before waitFor keeps the child from blocking on a full pipe.
		output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return p.waitFor();
	}

	private File fileDiProva() throws Exception {
		F24EPFactory fact = new F24EPFactory(dati(
				pagamento(riga("F", "100E", "", "", "0011", anno(), 150000, 0), riga("R", "380E", "08", "", "0010", anno(), 20000, 0)),
				pagamento(riga("I", "DM10", "7000", "1234567890", "01" + anno(), "01" + anno(), 30000, 0))));
		fact.setContenutoCampo(0, 0, "A", "VER_PACCH_COMPILAZ", "000100");
		fact.setContenutoCampo(0, 0, "A", "DT_PACCH_COMPILAZ", "01122026");
		FileF24EP f24 = fact.getF24EP();
		File f = new File(tmp.getRoot(), "f24ep.txt");
		f24.salva(f.getPath());
		return f;
	}

	@Test
	public void fileCorretto() throws Exception {
		assertEquals(output, 0, ctrlFile(fileDiProva()));
		assertTrue(output, output.contains("hanno dato ESITO POSITIVO"));
	}

	@Test
	public void fileConErroreGrave() throws Exception {
		File f = fileDiProva();
		byte[] b = Files.readAllBytes(f.toPath());
		// Any digit other than '1' becomes '1', and '1' becomes '2', so the byte always changes.
		b[32] = (byte) (b[32] == '1' ? '2' : '1'); // ultima cifra della partita IVA del fornitore
		Files.write(f.toPath(), b);
		assertEquals(output, 8, ctrlFile(f));
		assertTrue(output, output.contains("ERRORE GRAVE - record A: campo 'CODICE FISCALE DEL FORNITORE**'"));
	}

	@Test
	public void fileNonF24EP() throws Exception {
		File f = tmp.newFile();
		Files.write(f.toPath(), "non e' un file F24 EP\r\n".getBytes(StandardCharsets.ISO_8859_1));
		assertEquals(output, 16, ctrlFile(f));
	}
}
