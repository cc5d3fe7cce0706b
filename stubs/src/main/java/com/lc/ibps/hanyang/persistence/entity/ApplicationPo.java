// Replacement of the outside application module entity (used as a type only).
package com.lc.ibps.hanyang.persistence.entity;

import java.io.Serializable;

public class ApplicationPo implements Serializable {
	private static final long serialVersionUID = 1L;
}
