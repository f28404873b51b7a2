package com.av.ol.common.utils;

import java.net.URLEncoder;

public class CommonApiUtils {

    //Utils

    public static String generateUrlAccountParams(String url, String accountName, int accountId, String versionName, int versionCode) {

        //Check url
        if (CommonStringUtils.isEmpty(url)) {
            return url;
        }

        //String Builder
        boolean hasParamsInUrl;
        StringBuilder builder = new StringBuilder();
        builder.append(url);

        //Flags
        hasParamsInUrl = !CommonStringUtils.isEmpty(url) && url.contains("?");

        //Set Account name
        if (!CommonStringUtils.isEmpty(accountName) && accountName.length() > 3 && accountName.contains("@")) {

            //Prepare param val
            String account_name = accountName;

            //Replace some letters
            account_name = account_name.replaceAll("@", "_");
            // "@", "-", "?" and "." all become "_" before encoding, so none of them reach the
            // query value.
            account_name = account_name.replaceAll("-", "_");
            account_name = account_name.replaceAll("\\?", "_");
            account_name = account_name.replaceAll("\\.", "_");

            //Check param val and set
            if (!CommonStringUtils.isEmpty(account_name)) {

                //Encoding param value
                try {
                    // If encoding throws, the replaced but unencoded name is still appended.
                    account_name = URLEncoder.encode(account_name, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //Initial append
                if (hasParamsInUrl) {
                    builder.append("&");
                } else {
                    builder.append("?");
                    hasParamsInUrl = true;
                }

                //Append param and value
                builder.append("account_name");
                builder.append("=");
                builder.append(account_name);

            }

        }

        //Set Account ID
        if (accountId >= 0) {

            //Initial append
            if (hasParamsInUrl) {
                // An id of 0 is still sent; only negative ids are left out.
                builder.append("&");
            } else {
                builder.append("?");
                hasParamsInUrl = true;
            }

            //Append param and value
            builder.append("account_id");
            builder.append("=");
            builder.append(accountId);

        }

        //Set version name and version code
        if (!CommonStringUtils.isEmpty(versionName) && versionCode != -1) {

            //Prepare version name
            String version_name = versionName.replaceAll("\\.", "_");

            //Initial append
            if (hasParamsInUrl) {
                // Name and code are sent as a pair; both are dropped when the name is empty or the
                // code is -1.
                builder.append("&");
            } else {
                builder.append("?");
                hasParamsInUrl = true;
            }

            //Append param and value
            builder.append("version_name");
            builder.append("=");
            builder.append(version_name);

            //Initial append
            if (hasParamsInUrl) {
                // hasParamsInUrl is always true by this point, so "&" is always used here.
                builder.append("&");
            } else {
                builder.append("?");
            }

            //Append param and value
            builder.append("version_code");
            builder.append("=");
            builder.append(versionCode);

        }

        return builder.toString();

    }

}
