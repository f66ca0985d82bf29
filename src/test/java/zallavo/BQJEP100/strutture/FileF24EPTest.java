/*
 * Tests FileF24EP reading and saving: a file of default records is parsed into payments, saved
 * back byte for byte, and read again from a stream that returns short reads; broken files must
 * raise CtrlSysException with a given message.
 */
package zallavo.BQJEP100.strutture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileF24EPTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File scrivi(String... record) throws Exception {
		File f = tmp.newFile();
		// Records are joined with CRLF, with one after the last, and written as ISO-8859-1.
		Files.write(f.toPath(), (String.join("\r\n", record) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
		return f;
	}

	@Test
	public void leggeESalva() throws Exception {
		String a = F24EPStruttura.getDefaultRecA(), m = F24EPStruttura.getDefaultRecM();
		String vd = F24EPStruttura.getDefaultRecVD(), vc = F24EPStruttura.getDefaultRecVC();
		// Two payments: the first M has a VD and a VC, the second has only a VD.
		File f = scrivi(a, m, vd, vc, m, vd, F24EPStruttura.getDefaultRecZ());
		FileF24EP f24 = new FileF24EP(f.getPath());
		assertEquals(2, f24.getNumeroPagamenti());
		assertEquals(2, f24.getPagamento(1).getNumRecV());
		assertEquals("VC", f24.getPagamento(1).getTipoRecordV(2));
		File copia = new File(tmp.getRoot(), "copia.txt");
		f24.salva(copia.getPath());
		assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(copia.toPath()));
		// uno stream che consegna al piu' 1000 byte per lettura
		FilterInputStream aPezzi = new FilterInputStream(new ByteArrayInputStream(Files.readAllBytes(f.toPath()))) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				return super.read(b, off, Math.min(len, 1000));
			}

			@Override
			public int available() {
				// With available() at 0 and reads capped at 1000 bytes, a 1898-character record A
				// only arrives over several reads.
				return 0;
			}
		};
		assertEquals(2, new FileF24EP(aPezzi).getNumeroPagamenti());
	}

	@Test
	public void rifiutaFileNonConformi() throws Exception {
		String a = F24EPStruttura.getDefaultRecA(), m = F24EPStruttura.getDefaultRecM();
		String vd = F24EPStruttura.getDefaultRecVD(), z = F24EPStruttura.getDefaultRecZ();
		// The cases are: M one character too long; no Z; M followed straight by Z; a second Z; and
		// a one-character Z as record 5.
		String[][] files = { { a, m + "X", vd, z }, { a, m, vd }, { a, m, z }, { a, m, vd, z, z },
				{ a, m, vd, z, "Z" } };
		// For the last case the test expects the length message, not the one about records after
		// the summary.
		String[] attesi = { "Lunghezza errata per il record n°2", "RECORD Z mancante", "RECORD V assente",
				"record n°5 dopo i dati di riepilogo", "Lunghezza errata per il record n°5" };
		for (int i = 0; i < files.length; i++) {
			try {
				new FileF24EP(scrivi(files[i]).getPath());
				fail(attesi[i]);
			} catch (CtrlSysException e) {
				assertTrue(e.getMessage(), e.getMessage().contains(attesi[i]));
			}
		}
	}
}
