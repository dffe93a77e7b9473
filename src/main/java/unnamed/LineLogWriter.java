package unnamed;

import android.util.Log;

import java.io.Writer;

/**
 * A Writer that collects characters into lines, splitting them on '\n'.
 */
public final class LineLogWriter extends Writer {
	private StringBuilder lineBuffer;
	private final String tag;

	public LineLogWriter(String tag) {
		this.lineBuffer = new StringBuilder(128);
		this.tag = tag;
	}

	/**
	 * Logs the current line under the tag and empties the buffer. With nothing buffered it does
	 * nothing, so blank lines produce no output.
	 */
	private void flushLine() {
		if (this.lineBuffer.length() > 0) {
			String tag = this.tag;
			String line = this.lineBuffer.toString();
			Log.d(tag, line);
			this.lineBuffer.delete(0, this.lineBuffer.length());
		}
	}

	public final void close() {
		flushLine();
	}

	/**
	 * A trailing line with no '\n' is ended only here or in close.
	 */
	public final void flush() {
		flushLine();
	}

	public final void write(char[] buffer, int offset, int count) {
		int end = offset + count;
		// Reads buffer[offset] through buffer[offset + count - 1]. A '\n' ends the line and is not
		// stored; every other char, '\r' included, is appended.
		for (int i = offset; i < end; i++)
			if (buffer[i] == '\n')
				flushLine();
			else
				this.lineBuffer.append(buffer[i]);
	}
}
