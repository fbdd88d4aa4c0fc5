// Stand-in for the JUnique library (not served by any registry), written from its callers.
package it.sauronsoftware.junique;

/** Another instance on this machine holds the lock. */
public class AlreadyLockedException extends Exception {

	private static final long serialVersionUID = 1L;

	public AlreadyLockedException(String id) {
		super(id);
	}
}
