/*
 * Declares MyLocationMapView as an empty class with no fields or methods.
 */
package com.neusoft.simobile.nm.lbs.util;

public class MyLocationMapView 
{
  
 }
