// Stands in for the platform's search request body.
package com.ds.bpm.client.data;

public class SearchData {
}
