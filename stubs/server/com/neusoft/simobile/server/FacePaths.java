package com.neusoft.simobile.server;

import java.io.IOException;

/** The server stand-in's paths for face check, retiree certification and the electronic social security card (issue 16). */
class FacePaths {

	static void register(SiServer server) throws IOException {
	}
}
