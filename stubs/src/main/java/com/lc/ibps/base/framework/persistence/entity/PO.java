// Replacement of the outside framework type: a persistent object with an id.
package com.lc.ibps.base.framework.persistence.entity;

import java.io.Serializable;

public interface PO<PK extends Serializable> extends Serializable {
	PK getId();

	void setId(PK id);
}
