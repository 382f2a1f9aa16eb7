/*
 * Cursor contract of position, length and next; DEFAULT_STATE is implicitly static and shared.
 */
package app.request;

import app.logging.Logger2;

public interface Cursor2 {
	Logger2 DEFAULT_STATE = new Logger2(21);

	long getPosition();
	long getLength();
	boolean next();
}
