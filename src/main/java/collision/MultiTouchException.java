/*
 * Checked exception with no message or cause, made only by its no-argument constructor.
 */
package collision;

public class MultiTouchException extends Exception {
	private static final long serialVersionUID = -5231480372313280777L;

	public MultiTouchException() {
	}
}
