// Replacement of the outside framework class: refuses a Po whose unique columns another row already holds.
package com.lc.ibps.base.framework.validation.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.context.annotation.Scope;
import org.springframework.data.util.Pair;
import org.springframework.stereotype.Component;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.base.framework.persistence.entity.PO;
import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.base.framework.table.model.Column;

import cn.hutool.core.bean.BeanUtil;

@Component
@Scope("prototype")
public class UniquePropertyValidator {
	private UniquePropertyValidation validation;
	private IRepository<?, ?, ?> repository;
	private Function<Object, Pair<Boolean, Object>> existInDBExecutionForInsert;
	private Function<Object, Pair<Boolean, Object>> existInDBExecutionForUpdate;
	private boolean singleUniqueValue;
	private boolean tenantUnique;
	private final ThreadLocal<Boolean> skipValidation = new ThreadLocal<Boolean>();

	public void setValidation(UniquePropertyValidation validation) {
		this.validation = validation;
	}

	public void setRepository(IRepository<?, ?, ?> repository) {
		this.repository = repository;
	}

	public void setExistInDBExecutionForInsert(Function<Object, Pair<Boolean, Object>> execution) {
		this.existInDBExecutionForInsert = execution;
	}

	public void setExistInDBExecutionForUpdate(Function<Object, Pair<Boolean, Object>> execution) {
		this.existInDBExecutionForUpdate = execution;
	}

	public void setSingleUniqueValue(boolean singleUniqueValue) {
		this.singleUniqueValue = singleUniqueValue;
	}

	public void setTenantUnique(boolean tenantUnique) {
		this.tenantUnique = tenantUnique;
	}

	public void setSkipValidation() {
		skipValidation.set(Boolean.TRUE);
	}

	public void removeSkipValidation() {
		skipValidation.remove();
	}

	/** Throws when the unique columns of the Po are held by another row. */
	public void validate(PO<?> po, boolean insert) {
		if (validation == null || Boolean.TRUE.equals(skipValidation.get())) {
			return;
		}
		List<Column> columns = validation.getColumns();
		Function<Object, Pair<Boolean, Object>> execution = insert ? existInDBExecutionForInsert : existInDBExecutionForUpdate;
		boolean exists;
		if (execution != null) {
			Map<String, Object> input = new HashMap<String, Object>();
			input.put("data", po);
			input.put("uniqueProperties", columns);
			exists = execution.apply(input).getFirst();
		} else if (singleUniqueValue) {
			exists = false;
			for (Column column : columns) {
				exists = exists || existsInRepository(po, List.of(column));
			}
		} else {
			exists = existsInRepository(po, columns);
		}
		if (exists) {
			String labels = columns.stream().map(Column::getLabel).collect(Collectors.joining(","));
			throw new BaseException(labels + "已存在");
		}
	}

	private boolean existsInRepository(PO<?> po, List<Column> columns) {
		QueryFilter filter = new DefaultQueryFilter();
		List<Column> used = new ArrayList<Column>();
		for (Column column : columns) {
			Object value = BeanUtil.getFieldValue(po, column.getName());
			if (BeanUtils.isNotEmpty(value)) {
				filter.addFilterWithRealValue(column.getColumn(), value, value, QueryOP.EQUAL);
				used.add(column);
			}
		}
		if (used.isEmpty() || repository == null) {
			return false;
		}
		if (po.getId() != null) {
			filter.addFilterWithRealValue("ID_", po.getId(), po.getId(), QueryOP.NOT_EQUAL);
		}
		return BeanUtils.isNotEmpty(repository.query(filter));
	}
}
