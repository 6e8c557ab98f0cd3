package com.neusoft.simobile.server;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

/** The server stand-in's paths for the start: update check and what the launcher, login and home screens call. */
class StartPaths {

	static void register(SiServer server) throws IOException {
		JsonNode versions = server.seed("start").path("versions");
		// update check (do_update_version): the published version with the highest versioncode, as APKVersion
		server.on("/update_version.do", call -> {
			JsonNode latest = null;
			for (JsonNode v : versions)
				if (latest == null || v.path("versioncode").asInt() > latest.path("versioncode").asInt())
					latest = v;
			if (latest == null)
				throw new SiServer.Fail(404, "没有发布的版本");
			return latest;
		});
	}
}
