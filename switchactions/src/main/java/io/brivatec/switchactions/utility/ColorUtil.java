package io.brivatec.switchactions.utility;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class ColorUtil {

    /**
     * Turns '&' colour codes into '§' codes. A null passes through, so an item configured without a
     * name or lore still works.
     */
    public static String translate(String text) {
        if(text == null)
            return null;

        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static List<String> translate(List<String> lines) {
        if(lines == null)
            return null;

        List<String> translated = new ArrayList<>();
        for(String line : lines)
            translated.add(translate(line));

        return translated;
    }

}
