// Stands in for the platform's enum of that name.
package com.ds.bpm.client;

public enum RouteToType {
    Reload, RouteTo, Multirouteto, MultiSelect, SelectPersons, RouteBack, TackBack, ReSend, SignReceive, EndRead, AutoNext, SaveOnly, RouteToEnd, View
}
