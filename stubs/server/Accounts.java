/* Part of the stand-in backend (see StandInServer): the start's and the account's endpoints. */
package server;

class Accounts {

	static void register(final StandInServer server) {
		final State state = server.state;
		server.on("time", request -> StandInServer.ok("check_timestamp", System.currentTimeMillis()));
		server.on("h5/system/getQwConfigInfo", request -> StandInServer.ok("value", state.config.get(request.get("key"))));
	}
}
