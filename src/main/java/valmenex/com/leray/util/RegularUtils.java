/*
 * Checks a mobile number and an 18-character ID number with regular expressions; the ID must also
 * pass a weighted checksum.
 */
package valmenex.com.leray.util;

import android.text.TextUtils;

public class RegularUtils {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * A mainland mobile number: 11 digits starting 13-19.
     */
    public static boolean isPhoneLegal(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * An 18-character resident ID number with a valid birth date and check character.
     */
    public static boolean isIDCard(String id) {
        // The pattern limits the year to 18xx–20xx, the month to 01–12 and the day to 01–31, and
        // the string ends in a digit or X.
        if (TextUtils.isEmpty(id) || !id.matches("[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]"))
            return false;
        int sum = 0;
        for (int i = 0; i < 17; i++)
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        // The 17 weighted digits are summed and sum % 11 picks the expected last character.
        // Example: a sum of 100 gives 1, so the last character must be '0'. A lower-case x is
        // accepted.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK[sum % 11];
    }
}
