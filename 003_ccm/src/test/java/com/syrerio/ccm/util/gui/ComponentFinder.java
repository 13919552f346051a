package com.syrerio.ccm.util.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;

/**
 * The shown windows and the components in them that the GUI tests drive, waited for where they
 * come later.
 */
public class ComponentFinder {

	/**
	 * Every component of the type in the container, depth first.
	 */
	public static List<Component> findAll(Container container, Class type) {
		List<Component> found = new ArrayList<>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(child);
			}
			if (child instanceof Container) {
				found.addAll(findAll((Container) child, type));
			}
		}
		return found;
	}

	/**
	 * The first component of the type in the container, a button with that text or tool tip if
	 * text is given; null if there is none.
	 */
	public static Component find(Container container, Class type, String text) {
		for (Component component : findAll(container, type)) {
			AbstractButton button = text == null ? null : (AbstractButton) component;
			if (text == null || text.equals(button.getText()) || text.equals(button.getToolTipText())) {
				return component;
			}
		}
		return null;
	}

	/**
	 * The shown window of the type, null if there is none.
	 */
	public static <T extends Window> T window(Class<T> type) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				return type.cast(window);
			}
		}
		return null;
	}

	/**
	 * The first component of the type in a shown window, null if there is none.
	 */
	public static Component shown(Class type) {
		for (Window window : Window.getWindows()) {
			Component component = window.isShowing() ? find(window, type, null) : null;
			if (component != null) {
				return component;
			}
		}
		return null;
	}

	/**
	 * The shown window of the type, waited for.
	 */
	public static <T extends Window> T waitFor(final Class<T> type) throws Exception {
		return waitFor(() -> window(type));
	}

	/**
	 * The condition's result once it is neither null nor false, asked every 100 ms for up to 30 s.
	 */
	public static <T> T waitFor(Callable<T> condition) throws Exception {
		for (int i = 0; i < 300; i++) {
			T result = condition.call();
			if (result != null && !Boolean.FALSE.equals(result)) {
				return result;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}
}
