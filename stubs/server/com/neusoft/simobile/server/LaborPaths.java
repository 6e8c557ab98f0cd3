package com.neusoft.simobile.server;

import java.io.IOException;

/** The server stand-in's paths for employment services: the Cordova plugins gateway and the labour web pages (issue 13). */
class LaborPaths {

	static void register(SiServer server) throws IOException {
	}
}
