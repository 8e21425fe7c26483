// Stands in for the platform's paging helper: builds each row view from its source bean, keeping the count.
package com.ds.web.util;

import com.ds.config.ListResultModel;

import java.util.ArrayList;
import java.util.List;

public class PageUtil {
    public static <T, V> ListResultModel<List<V>> changPageList(ListResultModel<List<T>> source, Class<V> viewClass) {
        List<V> views = new ArrayList<>();
        try {
            for (T bean : source.getData()) {
                views.add(viewClass.getConstructor(bean.getClass()).newInstance(bean));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ListResultModel<List<V>> result = new ListResultModel<>();
        result.setData(views);
        result.setSize(source.getSize());
        return result;
    }
}
