package com.neusoft.simobile.server;

import java.io.IOException;

/** The server stand-in's paths for web container pages, module network calls and token refresh (issue 15). */
class WebPaths {

	static void register(SiServer server) throws IOException {
	}
}
