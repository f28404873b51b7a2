/*
 * Builds request URLs that carry the account email, account id and app version, picks one of a
 * fixed set of error-response URLs at random, and renders an HttpURLConnection as a multi-line
 * curl command string.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonApiUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ApiUtils {

    public static String generateUrlAccountParams(String url) {
        // Uses the revealed account email from AccountsSettingsUtils together with the stored
        // account id and the application version name and code.
        return CommonApiUtils.generateUrlAccountParams(
                url,
                AccountsSettingsUtils.getAccountEmail(),
                AccountsSettingsUtils.getAccountId(),
                CommonAccountsSettingsUtils.getApplicationVersionName(),
                CommonAccountsSettingsUtils.getApplicationVersionCode()
        );
    }

    public static String generateUrlAccountParams(String url, String email) {
        // Same as the one-argument form, but with a caller-supplied email instead of the stored
        // one.
        return CommonApiUtils.generateUrlAccountParams(
                url,
                email,
                AccountsSettingsUtils.getAccountId(),
                CommonAccountsSettingsUtils.getApplicationVersionName(),
                CommonAccountsSettingsUtils.getApplicationVersionCode()
        );
    }

    public static String getRandomErrorUrl() {
        List<String> errorMessages = new ArrayList<>();
        errorMessages.add("https://run.mocky.io/v3/83242ad0-e607-4554-acbd-8a54358d9f13");
        errorMessages.add("https://run.mocky.io/v3/9ddfe4eb-ce0a-4dbd-961b-87f4df0189f2");
        errorMessages.add("https://run.mocky.io/v3/58461b55-ba59-498e-999a-fb3912216311");
        errorMessages.add("https://run.mocky.io/v3/ad4e5464-8eba-4013-aa43-e6d85e5e6bf4");
        errorMessages.add("https://run.mocky.io/v3/f781ded1-c80b-446f-927c-d8cf412291f8");
        errorMessages.add("https://run.mocky.io/v3/95147dda-e4db-4d9f-920d-52b69c0effef");
        errorMessages.add("https://run.mocky.io/v3/72093d0c-b652-4a23-8091-40ed173e29ae");
        errorMessages.add("https://run.mocky.io/v3/056f685a-3d8f-476a-822d-11310d46d609");

        Random rand = new Random();
        // nextInt(size) gives an index from 0 to 7, so each of the eight URLs is equally likely.
        int randomIndex = rand.nextInt(errorMessages.size());
        return errorMessages.get(randomIndex);
    }

    /**
     * Each part ends with a backslash and a newline, so the output pastes as one shell command.
     * The order is method, headers, optional body, then the quoted URL.
     */
    public static String toCurlRequest(HttpURLConnection connection, byte[] body) {
        StringBuilder curl = new StringBuilder();
        curl.append("curl -v ");

        // method
        // -X POST
        curl.append("-X ");
        curl.append(connection.getRequestMethod());
        curl.append(" ");
        curl.append("\\");
        curl.append("\n  ");

        // request properties
        // -H "Content-Type: application/json"
        Map<String, List<String>> headers = connection.getRequestProperties();
        for (Map.Entry<String, List<String>> stringListEntry : headers.entrySet()) {
            curl.append("-H ");
            curl.append("\"");
            curl.append(stringListEntry.getKey());
            curl.append(":");
            List<String> value = stringListEntry.getValue();
            // A header with several values is written once, with its values separated by spaces
            // inside the same quotes.
            for (String s : value) {
                curl.append(" ");
                curl.append(s);
            }
            curl.append("\"");
            curl.append(" ");
            curl.append("\\");
            curl.append("\n  ");
        }

        // Body
        // -d '{"login":"my_login","password":"my_password"}'
        if (body != null) {
            curl.append("-d ");
            curl.append("'");
            // The body bytes are decoded with the platform default charset and wrapped in single
            // quotes; a null body leaves out the -d part entirely.
            curl.append(new String(body));
            curl.append("'");
            curl.append(" ");
            curl.append("\\");
            curl.append("\n  ");
        }

        // URL
        curl.append("\"");
        curl.append(connection.getURL());
        curl.append("\"");

        return curl.toString();
    }
}
