/*
 * Mutable wrapper holding one public int that any code with the reference can read or overwrite.
 */
package app.holder4;

public class IntHolder {
	public int value;

	public IntHolder(int value) {
		this.value = value;
	}
}
