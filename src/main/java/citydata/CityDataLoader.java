/*
 * Loads the raw city reading list in one pass into a map from each name to its syllables, and
 * closes the resource afterwards.
 */
package citydata;

import android.content.Context;

import com.lordavo.mobile.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the city names whose characters have several readings, one city a line: the name, then
 * the syllables of its reading, separated by spaces (res/raw/cn_city_dict.txt).
 */
public class CityDataLoader {

    /**
     * IOException from reading passes to the caller, and the reader is still closed by
     * try-with-resources. A failure midway returns no partial map.
     */
    public static Map<String, String[]> loadCities(Context context) throws IOException {
        Map<String, String[]> cities = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.cn_city_dict), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // For example, the line "  X y z " trims to "X y z" and splits into [X, y, z],
                // which is stored as X → [y, z].
                String[] parts = line.trim().split("\\s+");
                // Skips a line that has only a name, and also a blank line, which splits into one
                // empty string.
                if (parts.length > 1) {
                    // If a name appears twice, the later line's syllables replace the earlier
                    // ones.
                    cities.put(parts[0], Arrays.copyOfRange(parts, 1, parts.length));
                }
            }
        }
        return cities;
    }
}
