package quavinia.vn.autocare.utils;

public class StringUtils {

    /**
     * Capitalize the first letter
     * @param str text to change
     * @return the text with its first letter in upper case, or null
     */
    public static String capitializeFirstWord(String str) {
        if(str != null) {
            // An empty string is returned as it is, because charAt(0) would throw on it.
            if (str.isEmpty()) {
                return str;
            }
            StringBuilder sb = new StringBuilder(str);
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            return sb.toString();
        }
        return null;
    }
}
