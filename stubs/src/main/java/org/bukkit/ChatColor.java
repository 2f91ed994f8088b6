// Stand-in for the Bukkit server API (not the real server): colour code translation only.
package org.bukkit;

public final class ChatColor {

    private static final String CODES = "0123456789abcdefklmnorx";

    /** Replaces altColorChar followed by a colour or format code with '§' and the lower-case code. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            char code = Character.toLowerCase(chars[i + 1]);
            if (chars[i] == altColorChar && CODES.indexOf(code) >= 0) {
                chars[i] = '§';
                chars[i + 1] = code;
            }
        }
        return new String(chars);
    }
}
