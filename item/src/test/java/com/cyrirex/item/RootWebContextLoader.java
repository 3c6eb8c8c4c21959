package com.cyrirex.item;

import org.springframework.context.ApplicationContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.context.ContextLoader;
import org.springframework.web.context.support.XmlWebApplicationContext;

/**
 * Loads the test context as a web application's root context, the way ContextLoaderListener does,
 * so the beans that act only in the root web application context do so here too.
 */
public class RootWebContextLoader implements ContextLoader {

	@Override
	public String[] processLocations(Class<?> clazz, String... locations) {
		return locations;
	}

	@Override
	public ApplicationContext loadContext(String... locations) {
		XmlWebApplicationContext context = new XmlWebApplicationContext();
		context.setServletContext(new MockServletContext());
		context.setConfigLocations(locations);
		context.refresh();
		context.registerShutdownHook();
		return context;
	}
}
