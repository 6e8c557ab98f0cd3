package com.neusoft.simobile.server;

import java.io.IOException;

/** The server stand-in's paths for care, housing fund and employment filing (issue 12). */
class CarePaths {

	static void register(SiServer server) throws IOException {
	}
}
