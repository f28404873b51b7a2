/*
 * Helpdesk state codes 0 to 3, for sign-in, app list, group list and messages, kept only in
 * source.
 */
package com.av.ol.common.modules.helpdesk.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HelpdeskStatusType {
    int SignIn = 0;
    int ListOfApps = 1;
    int ListOfGroups = 2;
    int Messages = 3;
}
