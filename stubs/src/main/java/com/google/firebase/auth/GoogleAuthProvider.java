/* Stand-in for Firebase Auth (com.google.firebase.auth, not served by any registry; sign-in service): credentials from Google sign-in. */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GoogleAuthProvider {

    /** The stand-in signs in from the ID token alone; the access token is not used. */
    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        return new AuthCredential(idToken);
    }
}
