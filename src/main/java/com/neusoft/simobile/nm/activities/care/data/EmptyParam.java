/*
 * Serializable class with no fields; Jackson ignores every unknown property, so any JSON object
 * deserializes into it.
 */
package com.neusoft.simobile.nm.activities.care.data;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 查询条件
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmptyParam implements Serializable {

	private static final long serialVersionUID = -1L;

}
