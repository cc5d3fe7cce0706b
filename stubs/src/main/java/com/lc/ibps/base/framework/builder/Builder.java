// Replacement of the outside framework class: fluent building of an object through its setters.
package com.lc.ibps.base.framework.builder;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

public class Builder<T> {
	private final T instance;

	private Builder(T instance) {
		this.instance = instance;
	}

	public static <T> Builder<T> of(Supplier<T> supplier) {
		return new Builder<T>(supplier.get());
	}

	public <V> Builder<T> with(BiConsumer<T, V> setter, V value) {
		setter.accept(instance, value);
		return this;
	}

	public T build() {
		return instance;
	}
}
