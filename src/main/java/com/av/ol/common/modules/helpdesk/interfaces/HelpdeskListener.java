/*
 * Callbacks for sign-in, revoking access and sign-out; implementing sendSuccess is optional, since
 * its default does nothing.
 */
package com.av.ol.common.modules.helpdesk.interfaces;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public interface HelpdeskListener {
    void signIn(GoogleSignInClient signInClient);
    void revokeAccess();
    void signOut();
    default void sendSuccess() { }
}
