package com.av.ol.common.utils;

public class CommonConstantsFeedback {
    /**
     * A compile-time constant; reading classes hold a copy and need recompiling after a change.
     */
    public static final String GMAIL_LOGIN = "support@mail.example";//The full google mail login
}
