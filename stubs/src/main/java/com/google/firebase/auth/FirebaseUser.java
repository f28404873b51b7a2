/* Stand-in for Firebase Auth (com.google.firebase.auth, not served by any registry; sign-in service): the signed-in user. */
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseUser {
    private String displayName;
    private Uri photoUrl;

    /** Takes name and picture from the claims of a Google ID token; other tokens give neither. */
    FirebaseUser(@Nullable String idToken) {
        try {
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(idToken.split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            displayName = claims.optString("name", null);
            String picture = claims.optString("picture", null);
            photoUrl = picture == null ? null : Uri.parse(picture);
        } catch (Exception e) {
            // No token, or not a JWT: the user has no name or photo.
        }
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
