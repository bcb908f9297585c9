/*
 * Keeps the set of live nonces. generateNonce adds a random long, BillingService checks and
 * removes it when purchase data arrives, and a failed purchase request removes its own.
 */
package com.fenvibex.app.thefutures;

import java.security.SecureRandom;
import java.util.HashSet;

/**
 * Nonces for billing requests. Purchase data is accepted only with a nonce made here and not yet
 * removed.
 */
final class Security {

	private static final SecureRandom RANDOM = new SecureRandom();
	private static final HashSet<Long> knownNonces = new HashSet<Long>();

	static long generateNonce() {
		long nonce = RANDOM.nextLong();
		knownNonces.add(nonce);
		return nonce;
	}

	static void removeNonce(long nonce) {
		knownNonces.remove(nonce);
	}

	static boolean isNonceKnown(long nonce) {
		return knownNonces.contains(nonce);
	}
}
