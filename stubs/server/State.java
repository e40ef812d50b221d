/* Part of the stand-in backend (see StandInServer): its state, seeded from data.json. */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public class State {

	/** The app's config values by key (h5/system/getQwConfigInfo). */
	Map<String, String> config = new LinkedHashMap<>();
}
