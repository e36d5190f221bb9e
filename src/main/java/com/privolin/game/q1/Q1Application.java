/*
 * Application subclass adding nothing; all behavior comes from CnApplication.
 */
package com.privolin.game.q1;

import com.wf.sdk.CnApplication;

public class Q1Application extends CnApplication {
}
