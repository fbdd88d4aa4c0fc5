package com.zenvetec.e2500.ui;

/** Invoice pagination: loads the page asked for. */
final class o implements com.allerex.m.h {

	o(final StatusPanel panel) {
	}

	public void run(final Object page) {
		com.allerex.j.w.getInstance().cargar((Integer) page);
	}
}
