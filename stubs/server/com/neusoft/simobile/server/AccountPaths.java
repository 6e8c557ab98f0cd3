package com.neusoft.simobile.server;

import java.io.IOException;

/** The server stand-in's paths for account jobs: register, reset password, rebind phone, update download, my page, messages (issue 8). */
class AccountPaths {

	static void register(SiServer server) throws IOException {
	}
}
