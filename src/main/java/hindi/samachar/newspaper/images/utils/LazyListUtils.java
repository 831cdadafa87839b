package hindi.samachar.newspaper.images.utils;

import java.io.InputStream;
import java.io.OutputStream;

public class LazyListUtils {

	/**
	 * Copies in 1024-byte chunks until end of stream; an exception ends the copy and is passed on,
	 * so the caller drops what was written. Both streams stay open.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

}
