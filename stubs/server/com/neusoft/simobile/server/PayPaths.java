package com.neusoft.simobile.server;

import java.io.IOException;

/** The server stand-in's paths for contribution approval and payment, and the certification service (issue 11). */
class PayPaths {

	static void register(SiServer server) throws IOException {
	}
}
