/*
 * Collects one row's columns in insertion order under a log id and exposes them as streams or name
 * lists. A caller can ask for all columns, or for only key or only non-key columns, split by each
 * ColumnVo's primary-key flag. Every view is built from the single backing list when it is called,
 * so it reflects only the columns added before that call.
 */
package com.zenronix.notify.unc.data;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Data;
import org.springframework.util.CollectionUtils;

@Data
public class RowVo implements Serializable {

    private static final long serialVersionUID = -4458450650488056902L;

    private static final Predicate<ColumnVo> IS_PRIMARY_KEY = ColumnVo::isPrimaryKey;

    /**
     * Defined as the negation of the key filter, so each column lands in exactly one of the key
     * and non-key views.
     */
    private static final Predicate<ColumnVo> IS_NOT_PRIMARY_KEY = IS_PRIMARY_KEY.negate();

    private String logId;

    /**
     * Final and created once, so Lombok generates a getter but no setter; columns are only ever
     * appended, keeping their order.
     */
    private final List<ColumnVo> columnVoList = new LinkedList<>();

    public boolean addColumns(List<ColumnVo> columnList) {
        return columnVoList.addAll(columnList);
    }

    public boolean addColumn(ColumnVo column) {
        return columnVoList.add(column);
    }

    /**
     * True until a column is added; CollectionUtils would also treat a null list as empty.
     */
    public boolean isEmpty() {
        return CollectionUtils.isEmpty(columnVoList);
    }

    public Stream<ColumnVo> getColumnVoStream() {
        return columnVoList.stream();
    }

    public List<String> getColumnNames() {
        return getColumnVoStream()
                .map(ColumnVo::getName)
                .collect(Collectors.toList());
    }

    public Stream<ColumnVo> getPrimaryKeyColumnVoStream() {
        return getColumnVoStream()
                .filter(IS_PRIMARY_KEY);
    }

    public List<String> getPrimaryKeyColumnNames() {
        return getPrimaryKeyColumnVoStream()
                .map(ColumnVo::getName)
                .collect(Collectors.toList());
    }

    public Stream<ColumnVo> getNotPrimaryKeyColumnVoStream() {
        return getColumnVoStream()
                .filter(IS_NOT_PRIMARY_KEY);
    }

    public List<String> getNotPrimaryKeyColumnNames() {
        return getNotPrimaryKeyColumnVoStream()
                .map(ColumnVo::getName)
                .collect(Collectors.toList());
    }

    public int getColumnsCount() {
        return columnVoList.size();
    }
}
