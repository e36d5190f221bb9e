/*
 * Holds the URL that showWebActivities opens; a null URL opens nothing.
 */
package com.wf.sdk.model;

public class WebActivitiesInfo {
	public String url;
}
