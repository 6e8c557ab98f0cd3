package com.neusoft.simobile.server;

import java.io.IOException;

/** The server stand-in's paths for nearby services, off-site medical filing, policy knowledge base, feedback (issue 14). */
class LbsPaths {

	static void register(SiServer server) throws IOException {
	}
}
