package com.zenvetec.e2500.ui;

/** Client pagination: loads the page asked for. */
final class p implements com.allerex.m.h {

	p(final StatusPanel panel) {
	}

	public void run(final Object page) {
		com.allerex.j.s.getInstance().cargar((Integer) page);
	}
}
