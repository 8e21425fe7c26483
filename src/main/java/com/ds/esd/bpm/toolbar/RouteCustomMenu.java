package com.ds.esd.bpm.toolbar;

import com.ds.bpm.client.RouteToType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a route handler to its route type, read at run time for the route menu.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RouteCustomMenu {

    RouteToType routeType();

}
