package a.a.a.a;

/** Stand-in for the image loader's null check (obfuscated name kept). */
public final class a_2 {
	public static <T> T a(T object, String message) {
		if (object == null) {
			throw new NullPointerException(message);
		}
		return object;
	}
}
