/*
 * Row kind constants, incoming 0 and outgoing 1; the annotation is discarded after compiling.
 */
package com.av.ol.common.modules.helpdesk.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HelpdeskMessageRowType {
    int Incoming = 0;
    int Outgoing = 1;
}
