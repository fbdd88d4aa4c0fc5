// Stand-in for the JUnique library (not served by any registry), written from its callers.
package it.sauronsoftware.junique;

/** Answers the messages that other launches send to the instance holding the lock. */
public interface MessageHandler {

	String handle(String message);
}
