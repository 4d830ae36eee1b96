package com.obvalio.commongroup.Utils.helper;

public class AccountHelper {

    /**
     * Keeps the first and last character of the name part: "john.doe@mail.com" gives
     * "j******e@mail.com". Names of two characters or fewer are fully masked.
     */
    public static String maskAccount(String account) {
        if (account == null) {
            return null;
        }
        int at = account.indexOf('@');
        // Without '@' the whole text is the name, and no domain is appended.
        String name = at >= 0 ? account.substring(0, at) : account;
        String domain = at >= 0 ? account.substring(at) : "";
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            // Names of two or fewer characters keep nothing, since keeping both ends of "ab" would
            // show it whole.
            boolean keep = name.length() > 2 && (i == 0 || i == name.length() - 1);
            masked.append(keep ? name.charAt(i) : '*');
        }
        return masked.append(domain).toString();
    }
}
