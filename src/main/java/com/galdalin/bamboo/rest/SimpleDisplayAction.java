package com.galdalin.bamboo.rest;

import com.atlassian.bamboo.ww2.BambooActionSupport;

/*
** Simple action that only displays its input view.
*/
public class SimpleDisplayAction extends BambooActionSupport {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns the "input" result name, which selects this action's input view.
	 */
	public String input() {
		return "input";
	}
	
}
