package win.dlp8.config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads JSON with comments, which Gson's lenient parser skips outside strings.
 */
public class JsoncParser {
    
    /**
     * Anything but a top-level object, such as an array, makes getAsJsonObject throw
     * IllegalStateException.
     */
    public static JsonObject parseJsonc(String content) {
        // A malformed file throws an unchecked exception, which the reload command reports.
        return JsonParser.parseString(content).getAsJsonObject();
    }
}
