// Stands in for the platform's query condition: it renders itself as an SQL condition with bound values.
package com.ds.bpm.engine.query;

import com.ds.common.query.JoinOperator;
import com.ds.common.query.Operator;

import java.util.ArrayList;
import java.util.List;

public class BPMCondition {
    private String sql;
    private final List<Object> params = new ArrayList<>();

    // EQUALS binds the value (an enum by its type); IN takes the given subquery as it stands.
    public BPMCondition(BPMConditionKey key, Operator operator, Object value) {
        if (operator == Operator.IN) {
            sql = key.getColumn() + " IN (" + value + ")";
        } else {
            sql = key.getColumn() + " = ?";
            params.add(value instanceof Enum ? ((Enum<?>) value).name() : value);
        }
    }

    public void addCondition(BPMCondition condition, JoinOperator operator) {
        sql = "(" + sql + ") " + (operator == JoinOperator.JOIN_OR ? "OR" : "AND") + " (" + condition.sql + ")";
        params.addAll(condition.params);
    }

    public String getSql() {
        return sql;
    }

    public List<Object> getParams() {
        return params;
    }
}
