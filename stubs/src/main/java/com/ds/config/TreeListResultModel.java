// Stands in for the platform's tree result model.
package com.ds.config;

public class TreeListResultModel<T> extends ListResultModel<T> {
}
