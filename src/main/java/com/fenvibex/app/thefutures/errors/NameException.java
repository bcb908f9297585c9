/*
 * Checked exception, constructed either with no detail message or with one.
 */
package com.fenvibex.app.thefutures.errors;

@SuppressWarnings("serial")
public final class NameException extends Exception {

    public NameException() {
	super();
    }

    public NameException(String string) {
	super(string);
    }

}
