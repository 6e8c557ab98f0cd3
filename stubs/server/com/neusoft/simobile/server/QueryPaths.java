package com.neusoft.simobile.server;

import java.io.IOException;

/** The server stand-in's paths for social-insurance queries: medical, pension, insured status, monthly bill, resident medical, rural pension (issue 9). */
class QueryPaths {

	static void register(SiServer server) throws IOException {
	}
}
