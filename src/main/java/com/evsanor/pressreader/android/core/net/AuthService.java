package com.evsanor.pressreader.android.core.net;

/**
 * The sign-in service's client. Sign-in itself is not rebuilt (ServiceManager's stand-in reads the
 * signed-in user from the preferences); only its failure to give a user's token is here.
 */
public final class AuthService {
    private AuthService() {
    }

    /** No token can be had for the service: nobody is signed in. */
    public static class TokenRetrievalException extends Exception {
        public TokenRetrievalException(String message) {
            super(message);
        }
    }
}
