/*
 * Turns one tooltip string into a tree of text: each code sets the colour for the run after it,
 * every non-empty run becomes a sibling of one empty root, and multiline input is split on #n
 * before each line is parsed on its own.
 */
package win.dlp8.config;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * Turns a configured tooltip into text: #RRGGBB colours what follows, #reset drops back to the
 * default tooltip colour, #n starts a new line; any other # is plain text.
 */
public class ColorParser {
    /**
     * Only exactly six hex digits or the lowercase word reset match, so #12 stays text.
     */
    private static final Pattern CODE = Pattern.compile("#(reset|[0-9a-fA-F]{6})");
    
    public static class_2561 parseFormattedText(String text) {
        class_5250 result = class_2561.method_43473();
        Matcher matcher = CODE.matcher(text);
        Integer color = null;
        int start = 0;
        while (matcher.find()) {
            append(result, text.substring(start, matcher.start()), color);
            color = matcher.group(1).equals("reset") ? null : Integer.parseInt(matcher.group(1), 16);
            start = matcher.end();
        }
        append(result, text.substring(start), color);
        return result;
    }
    
    public static List<class_2561> parseMultilineText(String text) {
        List<class_2561> lines = new ArrayList<>();
        // The limit of -1 keeps trailing empty pieces, so "a#n" yields two lines, the second
        // empty.
        for (String line : text.split("#n", -1)) {
            lines.add(parseFormattedText(line));
        }
        return lines;
    }
    
    private static void append(class_5250 result, String run, Integer color) {
        // Skips empty runs, such as those from a leading code or from two adjacent codes.
        if (!run.isEmpty()) {
            class_5250 part = class_2561.method_43470(run);
            result.method_10852(color == null ? part : part.method_27694(style -> style.method_36139(color)));
        }
    }
}
