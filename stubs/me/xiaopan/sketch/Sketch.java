/* Stand-in for the outside library me.xiaopan.sketch (Sketch image loader), which no registry serves:
 * the process-wide loader state: its configuration (memory cache) and the display options stored
 * under a name. */
package me.xiaopan.sketch;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Sketch {
    private static Sketch instance;
    private static final Map<Enum<?>, DisplayOptions> optionsMap = new HashMap<Enum<?>, DisplayOptions>();

    private final Configuration configuration;

    private Sketch() {
        configuration = new Configuration();
    }

    public static synchronized Sketch with(Context context) {
        if (instance == null) {
            instance = new Sketch();
        }
        return instance;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /** Stores options under a name, for SketchImageView.setDisplayOptions(Enum). */
    public static void putOptions(Enum<?> optionsName, DisplayOptions options) {
        synchronized (optionsMap) {
            optionsMap.put(optionsName, options);
        }
    }

    /** The options stored under the name, or null. */
    public static DisplayOptions getOptions(Enum<?> optionsName) {
        synchronized (optionsMap) {
            return optionsMap.get(optionsName);
        }
    }
}
