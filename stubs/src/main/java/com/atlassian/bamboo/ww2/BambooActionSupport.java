// Stand-in for Bamboo's BambooActionSupport: the base class of web actions.
package com.atlassian.bamboo.ww2;

import java.io.Serializable;

public class BambooActionSupport implements Serializable {
}
