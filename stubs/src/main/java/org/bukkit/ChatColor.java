package org.bukkit;

import java.util.regex.Pattern;

/** Stand-in for the Bukkit API: colour code translation only. */
public final class ChatColor {

    /** altColorChar followed by a colour or format code character becomes '§' and that code. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "§");
    }
}
