package com.neusoft.simobile.server;

import java.io.IOException;

/** The server stand-in's paths for card services of the card menu (issue 10). */
class CardPaths {

	static void register(SiServer server) throws IOException {
	}
}
