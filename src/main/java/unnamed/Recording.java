/*
 * A plain value holder with public mutable fields; nothing checks duration or type.
 */
package unnamed;

/**
 * One row of the recordings table; duration is in milliseconds, type 1 a voice note, 2 a call.
 */
public final class Recording {
	public String title;
	public String path;
	public long duration;
	public int type;

	public Recording(String title, String path, long duration, int type) {
		this.title = title;
		this.path = path;
		this.duration = duration;
		this.type = type;
	}
}
