// Stands in for the platform's database row map.
package com.ds.common.database.dao;

import java.util.HashMap;

public class DBMap extends HashMap<String, Object> {
}
