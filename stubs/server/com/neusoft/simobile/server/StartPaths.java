package com.neusoft.simobile.server;

import java.io.IOException;

/** The server stand-in's paths for the start: update check and what the launcher, login and home screens call (issue 7). */
class StartPaths {

	static void register(SiServer server) throws IOException {
	}
}
