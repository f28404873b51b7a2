/* Stand-in for Firebase Auth (com.google.firebase.auth, not served by any registry; sign-in service): result of a sign-in. */
package com.google.firebase.auth;

public interface AuthResult {
}
