package com.android.medicine;

import com.android.medicineCommon.utils.FinalDataBase;

import server.StandInServer;

/** Starts the stand-in server in the test's JVM and points the app at it. */
public class Backend {

	/** A server seeded from its data file, on a free port of this machine, with the app's URLs on it. */
	public static StandInServer start() throws java.io.IOException {
		StandInServer server = StandInServer.start(0, StandInServer.DEFAULT_DATA);
		String domain = "http://127.0.0.1:" + server.port();
		FinalDataBase.domian_api = domain;
		FinalDataBase.domian_h5 = domain;
		FinalDataBase.initURL(domain, domain);
		return server;
	}
}
