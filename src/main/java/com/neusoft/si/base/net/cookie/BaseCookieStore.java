package com.neusoft.si.base.net.cookie;

import com.neusoft.si.base.net.helper.HttpCookieHelper;

import java.io.Serializable;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 基础的Cookie(Jar)管理:要添加处理多个Cookie Domain的问题
 */
public class BaseCookieStore implements CookieStore, Serializable {

	/**
	 * The single shared instance is created lazily on the first getInstance call. All callers
	 * share one cookie map.
	 */
	private static BaseCookieStore baseCookieStore;

	/**
	 * The key is the host-and-port http URI built by parseCookiesURI. Each key holds that origin's
	 * cookies in insertion order.
	 */
	private Map<URI, List<HttpCookie>> httpCookieMap = new HashMap<URI, List<HttpCookie>>();

	public static BaseCookieStore getInstance() {
		if (baseCookieStore == null) {
			baseCookieStore = new BaseCookieStore();
		}
		return baseCookieStore;
	}

	private BaseCookieStore() {
	}

	/**
	 * add Cookie with baseUrl cookieKey low cookieValue
	 * 
	 * @param baseUrl
	 *            e.g. http://www.***.com
	 * 
	 * @param cookieKey
	 *            e.g.JSESSIONID
	 * 
	 * @param cookieValue
	 *            e.g.hdshd456dshdsdsdswwhk
	 * */
	public void add(String baseUrl, String cookieKey, String cookieValue) {
		// URI.create throws IllegalArgumentException for malformed text. The URI is normalized to
		// a host-and-port key inside add(URI, HttpCookie).
		URI uri = URI.create(baseUrl);
		HttpCookie httpCookie = HttpCookieHelper.genCookie(uri, cookieKey,
				cookieValue);
		add(uri, httpCookie);
	}

	/**
	 * add Cookie with uri cookieKey low cookieValue
	 * 
	 * @param uri
	 *            {@link URI} of cookie
	 * 
	 * @param cookieKey
	 *            e.g.JSESSIONID
	 * 
	 * @param cookieValue
	 *            e.g.hdshd456dshdsdsdswwhk
	 * */
	public void add(URI uri, String cookieKey, String cookieValue) {
		HttpCookie httpCookie = HttpCookieHelper.genCookie(uri, cookieKey,
				cookieValue);
		add(uri, httpCookie);
	}

	/**
	 * add Cookie with baseUrl and cookie
	 * 
	 * @param baseUrl
	 *            e.g. http://www.***.com
	 * 
	 * @param cookie
	 *            the cookie to add
	 * */
	public void add(String baseUrl, HttpCookie cookie) {
		URI uri = URI.create(baseUrl);
		add(uri, cookie);
	}

	/**
	 * add Cookie with uri and cookie; an equal cookie already stored for the
	 * uri is replaced
	 * 
	 * @param uri
	 *            {@link URI} of cookie
	 * 
	 * @param cookie
	 *            the cookie to add
	 * 
	 * @throws NullPointerException
	 *             if {@code cookie} is {@code null}
	 * */
	@Override
	public void add(URI uri, HttpCookie cookie) {
		// A null cookie is rejected before the map is touched, so no empty list is created for it.
		if (cookie == null) {
			throw new NullPointerException("cookie == null");
		}
		URI baseURI = parseCookiesURI(uri);
		List<HttpCookie> httpCookies = httpCookieMap.get(baseURI);
		if (httpCookies == null) {
			httpCookies = new ArrayList<HttpCookie>();
			httpCookieMap.put(baseURI, httpCookies);
		} else {
			// Removing first makes an equal cookie (same name, domain and path under
			// HttpCookie.equals) get replaced rather than duplicated, and the new one moves to the
			// end of the list.
			httpCookies.remove(cookie);
		}
		httpCookies.add(cookie);

	}

	/**
	 * Retrieves HTTP cookies associated with the given URL, plus cookies of
	 * other entries whose domain matches the URL's host. Expired cookies are
	 * removed. An empty list is returned if there are none.
	 * 
	 * @param url
	 *            the URL to retrieve cookies
	 * @return a list of cookies associated with the given URL; or an empty list
	 *         if there are none.
	 * @throws NullPointerException
	 *             if {@code url} is {@code null}.
	 * 
	 * @see #add
	 */
	public List<HttpCookie> get(String url) {
		if (url == null) {
			throw new NullPointerException("uri == null");
		}

		URI uri = parseCookiesURI(url);

		List<HttpCookie> cookies = new ArrayList<HttpCookie>();

		List<HttpCookie> httpCookies = httpCookieMap.get(uri);
		if (httpCookies != null) {
			for (Iterator<HttpCookie> it = httpCookies.iterator(); it.hasNext();) {
				HttpCookie cookie = it.next();
				// Reading has a side effect: expired cookies are deleted from the store, not just
				// skipped.
				if (cookie.hasExpired()) {
					// Remove expired cookies
					it.remove();
				} else {
					cookies.add(cookie);
				}
			}
		}

		// Cookies stored under other keys are also returned when their Domain attribute matches
		// this host. contains() keeps a cookie that is equal to one already collected from being
		// listed twice. domainMatches is false when either the domain or the host is null.
		for (Map.Entry<URI, List<HttpCookie>> entry : httpCookieMap.entrySet()) {
			if (!uri.equals(entry.getKey())) {
				List<HttpCookie> lst = entry.getValue();
				for (Iterator<HttpCookie> it = lst.iterator(); it.hasNext();) {
					HttpCookie cookie = it.next();
					if (HttpCookie.domainMatches(cookie.getDomain(),
							uri.getHost())) {
						if (cookie.hasExpired()) {
							// Remove expired cookies
							it.remove();
						} else if (!cookies.contains(cookie)) {
							// Add matching cookies
							cookies.add(cookie);
						}
					}
				}
			}
		}

		// The result is a fresh unmodifiable snapshot. Later adds or removals do not change it.
		return Collections.unmodifiableList(cookies);

	}

	/**
	 * get cookie associated with the given uri. The returned HttpCookies should
	 * be put in request header "Cookie".
	 * 
	 * @param uri
	 *            the {@link URI} of cookie
	 * @return the <tt>List</tt> of HttpCookies.
	 * 
	 * @throws NullPointerException
	 *             if {@code uri} is {@code null}
	 * 
	 * @see #add
	 */
	@Override
	public List<HttpCookie> get(URI uri) {

		if (uri == null) {
			throw new NullPointerException("uri == null");
		}

		uri = parseCookiesURI(uri);
		
		List<HttpCookie> cookies = new ArrayList<HttpCookie>();

		List<HttpCookie> httpCookies = httpCookieMap.get(uri);
		if (httpCookies != null) {
			for (Iterator<HttpCookie> it = httpCookies.iterator(); it.hasNext();) {
				HttpCookie cookie = it.next();
				if (cookie.hasExpired()) {
					// Remove expired cookies
					it.remove();
				} else {
					cookies.add(cookie);
				}
			}
		}

		// Like get(String), this also pulls in domain-matching cookies from other keys and deletes
		// expired ones while reading.
		for (Map.Entry<URI, List<HttpCookie>> entry : httpCookieMap.entrySet()) {
			if (!uri.equals(entry.getKey())) {
				List<HttpCookie> lst = entry.getValue();
				for (Iterator<HttpCookie> it = lst.iterator(); it.hasNext();) {
					HttpCookie cookie = it.next();
					if (HttpCookie.domainMatches(cookie.getDomain(),
							uri.getHost())) {
						if (cookie.hasExpired()) {
							// Remove expired cookies
							it.remove();
						} else if (!cookies.contains(cookie)) {
							// Add matching cookies
							cookies.add(cookie);
						}
					}
				}
			}
		}

		return Collections.unmodifiableList(cookies);

	}

	/**
	 * Get all cookies in cookie store, except those have expired
	 * 
	 * @return all the cookies.
	 */
	@Override
	public List<HttpCookie> getCookies() {
		List<HttpCookie> result = new ArrayList<HttpCookie>();
		for (List<HttpCookie> lst : httpCookieMap.values()) {
			for (Iterator<HttpCookie> it = lst.iterator(); it.hasNext();) {
				HttpCookie cookie = it.next();
				// Expired cookies are purged as a side effect. Equal cookies stored under several
				// keys are returned once.
				if (cookie.hasExpired()) {
					it.remove();
				} else if (!result.contains(cookie)) {
					result.add(cookie);
				}
			}
		}
		return Collections.unmodifiableList(result);
	}

	/**
	 * Get all URIs which identify the cookies in this cookie store.
	 * 
	 * @return all URIs associated with the cookies
	 */
	@Override
	public List<URI> getURIs() {
		List<URI> uris = new ArrayList<URI>(httpCookieMap.keySet());
		// A null key can exist because add with a null URI stores cookies under null, and HashMap
		// allows that key. It is not a URI, so it is left out of the result.
		uris.remove(null);
		return Collections.unmodifiableList(uris);
	}

	/**
	 * remove cookie with baseUrl cookieKey
	 * 
	 * @param baseUrl
	 *            e.g. http://www.***.com
	 * 
	 * @param cookieKey
	 *            e.g.JSESSIONID
	 */
	public boolean remove(String baseUrl, String cookieKey) {
		boolean result = false;
		if (cookieKey == null) {
			throw new NullPointerException("cookie == null");
		}
		URI uri = parseCookiesURI(baseUrl);
		List<HttpCookie> httpCookies = httpCookieMap.get(uri);
		if (httpCookies != null) {
			for (HttpCookie cookie : httpCookies) {
				if (cookieKey.equals(cookie.getName())) {
					// The break is required. After removing during a for-each, the next step would
					// throw ConcurrentModificationException, so only the first cookie with this
					// name is removed.
					result = httpCookies.remove(cookie);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * remove cookie with uri cookieKey
	 * 
	 * @param uri
	 *            {@link URI} of cookie
	 * 
	 * @param cookieKey
	 *            e.g.JSESSIONID
	 */
	public boolean remove(URI uri, String cookieKey) {
		boolean result = false;
		if (cookieKey == null) {
			throw new NullPointerException("cookie == null");
		}
		// This overload reduces the URI to host and port before the lookup, matching the key used
		// by add.
		uri = parseCookiesURI(uri);
		List<HttpCookie> httpCookies = httpCookieMap.get(uri);
		if (httpCookies != null) {
			for (HttpCookie cookie : httpCookies) {
				if (cookieKey.equals(cookie.getName())) {
					result = httpCookies.remove(cookie);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * remove cookie with baseUrl cookieKey low cookieValue
	 * 
	 * @param baseUrl
	 *            e.g. http://www.***.com
	 * 
	 * @param cookieKey
	 *            e.g.JSESSIONID
	 * 
	 * @param cookieValue
	 *            e.g.hdshd456dshdsdsdswwhk
	 */
	public boolean remove(String baseUrl, String cookieKey, String cookieValue) {
		boolean result = false;
		if (cookieKey == null || cookieValue == null) {
			throw new NullPointerException("cookie == null");
		}
		URI uri = parseCookiesURI(baseUrl);
		List<HttpCookie> httpCookies = httpCookieMap.get(uri);
		if (httpCookies != null) {
			for (HttpCookie cookie : httpCookies) {
				if (cookieKey.equals(cookie.getName())
						&& cookieValue.equals(cookie.getValue())) {
					result = httpCookies.remove(cookie);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * remove cookie with uri cookieKey low cookieValue
	 * 
	 * @param uri
	 *            {@link URI} of cookie
	 * 
	 * @param cookieKey
	 *            e.g.JSESSIONID
	 * 
	 * @param cookieValue
	 *            e.g.hdshd456dshdsdsdswwhk
	 */
	public boolean remove(URI uri, String cookieKey, String cookieValue) {
		boolean result = false;
		if (cookieKey == null || cookieValue == null) {
			throw new NullPointerException("cookie == null");
		}
		uri = parseCookiesURI(uri);
		List<HttpCookie> httpCookies = httpCookieMap.get(uri);
		if (httpCookies != null) {
			for (HttpCookie cookie : httpCookies) {
				if (cookieKey.equals(cookie.getName())
						&& cookieValue.equals(cookie.getValue())) {
					result = httpCookies.remove(cookie);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * remove cookie with baseUrl cookie
	 * 
	 * @param baseUrl
	 *            e.g. http://www.***.com
	 * 
	 * @param httpCookie
	 *            the cookie to remove
	 */
	public boolean remove(String baseUrl, HttpCookie httpCookie) {
		boolean result = false;
		if (httpCookie == null) {
			throw new NullPointerException("cookie == null");
		} else {
			URI uri = parseCookiesURI(baseUrl);
			List<HttpCookie> httpCookies = httpCookieMap.get(uri);
			if (httpCookies != null) {
				// This relies on HttpCookie.equals, so any stored cookie with the same name,
				// domain and path is removed, whatever its value.
				result = httpCookies.remove(httpCookie);
			}
		}
		return result;
	}

	/**
	 * remove cookie with uri cookie
	 * 
	 * @param uri
	 *            {@link URI} of cookie
	 * @param httpCookie
	 *            the cookie to remove
	 */
	@Override
	public boolean remove(URI uri, HttpCookie httpCookie) {
		boolean result = false;
		if (httpCookie == null) {
			throw new NullPointerException("cookie == null");
		} else {
			uri = parseCookiesURI(uri);
			List<HttpCookie> httpCookies = httpCookieMap.get(uri);
			if (httpCookies != null) {
				result = httpCookies.remove(httpCookie);
			}
		}
		return result;
	}

	/**
	 * clear all the cookie
	 *
	 */
	@Override
	public boolean removeAll() {
		// This returns true whenever any key exists, even if all its cookie lists are already
		// empty.
		boolean result = !httpCookieMap.isEmpty();
		httpCookieMap.clear();
		return result;
	}

	// Reduces the URL to an http URI of host and port only, used as map key
	private URI parseCookiesURI(String baseUrl) {
		URI uri = null;
		if (baseUrl != null) {
			uri = URI.create(baseUrl);
			try {
				uri = new URI("http", null, uri.getHost(), uri.getPort(), null,
						null, null);
			} catch (URISyntaxException e) {

			}
		}
		return uri;
	}

	// Reduces the URI to an http URI of host and port only, used as map key
	private URI parseCookiesURI(URI baseUrl) {
		URI uri = null;
		if (baseUrl != null) {
			try {
				uri = new URI("http", null, baseUrl.getHost(),
						baseUrl.getPort(), null, null, null);
			} catch (URISyntaxException e) {
				// If the reduced form cannot be built, the full URI is used as the key, so it will
				// only match an identical URI.
				uri = baseUrl;
			}
		}
		return uri;
	}

}
