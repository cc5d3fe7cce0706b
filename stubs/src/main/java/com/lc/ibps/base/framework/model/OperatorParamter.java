// Replacement of the outside framework class: a named extra parameter passed to user-center calls.
package com.lc.ibps.base.framework.model;

import java.util.ArrayList;
import java.util.List;

public class OperatorParamter {
	private final String key;
	private final Object value;

	public OperatorParamter(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public static class Builder {
		private final List<OperatorParamter> params = new ArrayList<OperatorParamter>();

		public static Builder create() {
			return new Builder();
		}

		public Builder add(String key, Object value) {
			params.add(new OperatorParamter(key, value));
			return this;
		}

		public OperatorParamter[] build() {
			return params.toArray(new OperatorParamter[0]);
		}
	}
}
