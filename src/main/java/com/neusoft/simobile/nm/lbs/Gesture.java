/*
 * Marks a load as a refresh, a load-more or the initial load.
 */
package com.neusoft.simobile.nm.lbs;

enum Gesture {
	OnRefresh, OnLoadMore, Init,
}
