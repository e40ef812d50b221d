package com.android.medicine;

import com.android.medicineCommon.utils.FinalDataBase;

import org.junit.After;
import org.junit.Before;

import server.StandInServer;

/**
 * A test against the stand-in server: before each test the app's singletons of the test before
 * are dropped and the server starts in the test's JVM, with the app pointed at it; after each
 * test the app ends and the server stops.
 */
public abstract class Backend {

	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		FreshProcess.start();
		server = start();
	}

	@After
	public void stopServer() {
		Steps.closeAll();
		server.stop();
	}

	/** The port of the first server: the app keeps some URLs in constants, made once per test run. */
	private static int port;

	/**
	 * A server seeded from its data file, on a free port of this machine (the same one each time),
	 * with the app's URLs on it.
	 */
	static StandInServer start() throws java.io.IOException {
		// On the first start port is still 0; every later server reuses the first one's port,
		// since the app's URL constants keep it for the whole run.
		StandInServer server = StandInServer.start(port, StandInServer.DEFAULT_DATA);
		port = server.port();
		String domain = "http://127.0.0.1:" + server.port();
		// Every base URL the app reads is pointed at the server, so no request leaves this
		// machine.
		FinalDataBase.domian_api = domain;
		FinalDataBase.domian_h5 = domain;
		FinalDataBase.initURL(domain, domain);
		FinalDataBase.BASE_URL_M_SITE = domain;
		return server;
	}
}
