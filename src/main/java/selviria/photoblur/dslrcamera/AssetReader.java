/*
 * Copies the whole input stream into memory in 4 KB chunks, then decodes the bytes as UTF-8 text.
 */
package selviria.photoblur.dslrcamera;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetReader {

	/** Reads the whole stream as UTF-8 text and closes it. */
	public static String readText(InputStream inputStream) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			for (int n; (n = inputStream.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			inputStream.close();
		} catch (IOException e) {
			// A failed read is only logged: the bytes read before it are still decoded, so a
			// failure gives partial or empty text.
			e.printStackTrace();
		}
		return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
	}
}
