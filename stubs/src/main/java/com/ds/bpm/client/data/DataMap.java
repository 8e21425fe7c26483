// Stands in for the workflow engine's data map.
package com.ds.bpm.client.data;

import java.util.HashMap;

public class DataMap extends HashMap<String, Object> {
}
