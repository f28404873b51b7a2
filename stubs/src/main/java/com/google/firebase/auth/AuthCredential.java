/* Stand-in for Firebase Auth (com.google.firebase.auth, not served by any registry; sign-in service): a credential to sign in with. */
package com.google.firebase.auth;

public class AuthCredential {
    /** Google ID token (a JWT) of the account, or null. */
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
