/*
 * Checks colour parsing through the text's toString, which prints each coloured run with [#rrggbb]
 * before it.
 */
package win.dlp8.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ColorParserTest {
    
    @Test
    void codesColourTheRunsInOrderAndOtherHashesStayText() {
        // #00FF00 prints in lowercase because the parsed int is reformatted, and after #reset the
        // word plain has no prefix.
        assertEquals("[#ff0000]Red plain[#00ff00]Green", ColorParser.parseFormattedText("#ff0000Red #resetplain#00FF00Green").toString());
        assertEquals("#12 go [#abcdef]#zzzzzz", ColorParser.parseFormattedText("#12 go #abcdef#zzzzzz").toString());
    }
    
    @Test
    void newLineCodeSplitsLinesEachWithItsColours() {
        assertEquals(List.of("[#ff0000]a", "b[#0000ff]c"),
                ColorParser.parseMultilineText("#ff0000a#nb#0000ffc").stream().map(Object::toString).toList());
    }
}
